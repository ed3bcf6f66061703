package com.sylelix.gamecloud.view;
import android.widget.LinearLayout;
import com.sylelix.gamecloud.R;
import com.sylelix.gamecloud.activitys.MainActivity;
import com.sylelix.gamecloud.utils.KeyBitInfo;
import com.sylelix.gamecloud.utils.KeyInfo;
import com.sylelix.gamecloud.utils.MacroFun;
import com.sylelix.gamecloud.utils.Utils;

public class FloatMenu extends LinearLayout {
	/**
	 * These buffers are static, so every FloatMenu instance reads and draws from the same key
	 * layout and macro set.
	 */
	public static KeyBitInfo buff_keybitinfo = new KeyBitInfo();
	public static MacroFun buff_macro = new MacroFun();
	/**
	 * This method rebuilds the floating controls from the static buff_keybitinfo and buff_macro.
	 * With flag true, every button is cleared and all keys are redrawn. With flag false, only the
	 * blocks whose tag equals the tag argument run. The two rockers, the combination icon and the
	 * macro buttons are redrawn in both cases.
	 */
	public void DisplayAllBtn(boolean flag, int tag) {
		boolean island = Device_isLand();
		// All positions below are computed from currscreenWidth and currscreenHeight, so these are
		// reset to the real screen size before any button is placed.
		MainActivity.currscreenWidth = MainActivity.realscreenWidth;
		MainActivity.currscreenHeight = MainActivity.realscreenHeight;
		// Removal happens before creation, so a redrawn key does not keep its old button next to
		// the new one.
		if(flag) {
			ClearAllBtn();
		} else {
			DeleteSecodeTag_dis(tag);
		}
		//显示摇杆
		if (buff_keybitinfo.l_rocker_x != 0 || buff_keybitinfo.l_rocker_y != 0 || buff_keybitinfo.l_rocker_para != 0) {
			if(buff_keybitinfo.l_rocker_type != 2) {
				if(island) {
					// Stored coordinates are swapped and mirrored for display. The stored y
					// becomes the first argument and the stored x is subtracted from the width.
					// For width 1920 and x 300, the second argument is 1620.
					CreateButton(254, R.drawable.game_l, buff_keybitinfo.l_rocker_y,MainActivity.currscreenWidth - buff_keybitinfo.l_rocker_x,Utils.dis_size);
				} else {
					// When island is false, the stored x is measured from half the height instead.
					// Height 2400 and x 300 give 1200 - 300 = 900.
					CreateButton(254, R.drawable.game_l, buff_keybitinfo.l_rocker_y,MainActivity.currscreenHeight/2 - buff_keybitinfo.l_rocker_x,Utils.dis_size);
				}
			}
		}
		if (buff_keybitinfo.r_rocker_x != 0 || buff_keybitinfo.r_rocker_y != 0 || buff_keybitinfo.r_rocker_para != 0) {
			if(buff_keybitinfo.r_rocker_type != 2) {
				if(island) {
					CreateButton(253, R.drawable.game_r, buff_keybitinfo.r_rocker_y,MainActivity.currscreenWidth - buff_keybitinfo.r_rocker_x,Utils.dis_size);
				} else {
					CreateButton(253, R.drawable.game_r, buff_keybitinfo.r_rocker_y,MainActivity.currscreenHeight/2 - buff_keybitinfo.r_rocker_x,Utils.dis_size);
				}
			}
		}
		//显示按钮
		//画a
		if(flag || (!flag && tag == 0x00A6)) {
			KeyInfo ki = SearchKeyValue(0x00A6);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				// The type is masked to its low byte, so a value like 0x9A matches the case
				// whether the field holds it signed or unsigned. Types 0x02, 0x03 and 0x08 draw a
				// two-button pair under the key's tag and the key's tag plus 0x100. They clear
				// draw so that the single button is not added on top of the pair. Unknown types
				// fall back to the plain icon.
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_a;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island,0x00A6,0x01A6,R.drawable.game_pa1,R.drawable.game_pa2,ki);
						resid = R.drawable.game_a;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island,0x00A6,0x01A6,R.drawable.game_a1,R.drawable.game_a2,ki);
						resid = R.drawable.game_a;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island,0x00A6,0x01A6,R.drawable.game_sa1,R.drawable.game_sa2,ki);
						resid = R.drawable.game_a;
						draw = false;
						break;
					// Type 0x09 keeps a single button and only changes its icon.
					case 0x09:
						resid = R.drawable.game_ta;
						draw = true;
						break;
					// For type 0x06, the low byte of para picks the icon variant for values 0, 1,
					// 2, 3 and 5. Any other value, including 4, falls back to the plain icon.
					case 0x06:
						switch(ki.para&0xFF) {
							case 0x00:
								resid = R.drawable.game_a;
								break;
							case 0x01:
								resid = R.drawable.game_l_a;
								break;
							case 0x02:
								resid = R.drawable.game_r_a;
								break;
							case 0x03:
								resid = R.drawable.game_lr_a;
								break;
							case 0x05:
								resid = R.drawable.game_w_a;
								break;
							default:
								resid = R.drawable.game_a;
						}
						draw = true;
						break;
					default:
						resid = R.drawable.game_a;
						draw = true;
				}
				if(draw) {
					if(island) {
						CreateButton(0x00A6, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x00A6, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画组合键+a
		if(flag || (!flag && tag == 0x00A5)) {
			KeyInfo ki = SearchKeyValue(0x00A5);
			if (ki != null) {
				int resid = R.drawable.game_rb_a;
				// A type other than 0x07 always keeps the rb combination icon. An unrecognised
				// comb_key also leaves that rb default in place.
				switch (ki.type & 0xFF) {//判断虚拟按钮类型
					case 0x07:
						// The comb_key values 0x98, 0x9A, 0x9C and 0x9E are the same values used
						// as the rt, rb, lt and lb key tags in this method.
						switch (buff_keybitinfo.comb_key & 0xFF) {
							case 0x98:
								resid = R.drawable.game_rt_a;
								break;
							case 0x9a:
								resid = R.drawable.game_rb_a;
								break;
							case 0x9c:
								resid = R.drawable.game_lt_a;
								break;
							case 0x9e:
								resid = R.drawable.game_lb_a;
								break;
						}
						break;
					default:
						resid = R.drawable.game_rb_a;
				}
				if (island) {
					CreateButton(0x00A5, resid, ki.y, MainActivity.currscreenWidth - ki.x, Utils.dis_size);
				} else {
					CreateButton(0x00A5, resid, ki.y, MainActivity.currscreenHeight / 2 - ki.x, Utils.dis_size);
				}
			}
		}
		//画b
		if(flag || (!flag && tag == 0x00A4)) {
			KeyInfo ki = SearchKeyValue(0x00A4);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_b;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island,0x00A4,0x01A4,R.drawable.game_pb1,R.drawable.game_pb2,ki);
						resid = R.drawable.game_b;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island,0x00A4,0x01A4,R.drawable.game_b1,R.drawable.game_b2,ki);
						resid = R.drawable.game_b;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island,0x00A4,0x01A4,R.drawable.game_sb1,R.drawable.game_sb2,ki);
						resid = R.drawable.game_b;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_tb;
						draw = true;
						break;
					case 0x06:
						switch(ki.para&0xFF) {
							case 0x00:
								resid = R.drawable.game_b;
								break;
							case 0x01:
								resid = R.drawable.game_l_b;
								break;
							case 0x02:
								resid = R.drawable.game_r_b;
								break;
							case 0x03:
								resid = R.drawable.game_lr_b;
								break;
							case 0x05:
								resid = R.drawable.game_w_b;
								break;
							default:
								resid = R.drawable.game_b;
						}
						draw = true;
						break;
					default:
						resid = R.drawable.game_b;
						draw = true;
				}
				if(draw) {
					if(island) {
						CreateButton(0x00A4, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x00A4, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画组合键+b
		if(flag || (!flag && tag == 0x00A3)) {
			KeyInfo ki = SearchKeyValue(0x00A3);
			if(ki != null) {
				int resid = R.drawable.game_rb_b;
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x07:
						switch(buff_keybitinfo.comb_key&0xFF) {
							case 0x98:
								resid = R.drawable.game_rt_b;
								break;
							case 0x9a:
								resid = R.drawable.game_rb_b;
								break;
							case 0x9c:
								resid = R.drawable.game_lt_b;
								break;
							case 0x9e:
								resid = R.drawable.game_lb_b;
								break;
						}
						break;
					default:
						resid = R.drawable.game_rb_b;
				}
				if(island) {
					CreateButton(0x00A3, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
				} else {
					CreateButton(0x00A3, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
				}
			}
		}
		//画x
		if(flag || (!flag && tag == 0x00A2)) {
			KeyInfo ki = SearchKeyValue(0x00A2);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_x;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island,0x00A2,0x01A2,R.drawable.game_px1,R.drawable.game_px2,ki);
						resid = R.drawable.game_x;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island,0x00A2,0x01A2,R.drawable.game_x1,R.drawable.game_x2,ki);
						resid = R.drawable.game_x;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island,0x00A2,0x01A2,R.drawable.game_sx1,R.drawable.game_sx2,ki);
						resid = R.drawable.game_x;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_tx;
						draw = true;
						break;
					case 0x06:
						switch(ki.para&0xFF) {
							case 0x00:
								resid = R.drawable.game_x;
								break;
							case 0x01:
								resid = R.drawable.game_l_x;
								break;
							case 0x02:
								resid = R.drawable.game_r_x;
								break;
							case 0x03:
								resid = R.drawable.game_lr_x;
								break;
							case 0x05:
								resid = R.drawable.game_w_x;
								break;
							default:
								resid = R.drawable.game_x;
						}
						draw = true;
						break;
					default:
						resid = R.drawable.game_x;
						draw = true;
				}
				if(draw) {
					if(island) {
						CreateButton(0x00A2, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x00A2, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画组合键+x
		if(flag || (!flag && tag == 0x00A1)) {
			KeyInfo ki = SearchKeyValue(0x00A1);
			if(ki != null) {
				int resid = R.drawable.game_rb_x;
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x07:
						switch(buff_keybitinfo.comb_key&0xFF) {
							case 0x98:
								resid = R.drawable.game_rt_x;
								break;
							case 0x9a:
								resid = R.drawable.game_rb_x;
								break;
							case 0x9c:
								resid = R.drawable.game_lt_x;
								break;
							case 0x9e:
								resid = R.drawable.game_lb_x;
								break;
						}
						break;
					default:
						resid = R.drawable.game_rb_x;
				}
				if(island) {
					CreateButton(0x00A1, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
				} else {
					CreateButton(0x00A1, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
				}
			}
		}
		//画y
		if(flag || (!flag && tag == 0x00A0)) {
			KeyInfo ki = SearchKeyValue(0x00A0);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_y;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island,0x00A0,0x01A0,R.drawable.game_py1,R.drawable.game_py2,ki);
						resid = R.drawable.game_y;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island,0x00A0,0x01A0,R.drawable.game_y1,R.drawable.game_y2,ki);
						resid = R.drawable.game_y;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island,0x00A0,0x01A0,R.drawable.game_sy1,R.drawable.game_sy2,ki);
						resid = R.drawable.game_y;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_ty;
						draw = true;
						break;
					case 0x06:
						switch(ki.para&0xFF) {
							case 0x00:
								resid = R.drawable.game_y;
								break;
							case 0x01:
								resid = R.drawable.game_l_y;
								break;
							case 0x02:
								resid = R.drawable.game_r_y;
								break;
							case 0x03:
								resid = R.drawable.game_lr_y;
								break;
							case 0x05:
								resid = R.drawable.game_w_y;
								break;
							default:
								resid = R.drawable.game_y;
						}
						draw = true;
						break;
					default:
						resid = R.drawable.game_y;
						draw = true;
				}
				if(draw) {
					if(island) {
						CreateButton(0x00A0, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x00A0, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画组合键+y
		if(flag || (!flag && tag == 0x009F)) {
			KeyInfo ki = SearchKeyValue(0x009F);
			if(ki != null) {
				int resid = R.drawable.game_rb_y;
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x07:
						switch(buff_keybitinfo.comb_key&0xFF) {
							case 0x98:
								resid = R.drawable.game_rt_y;
								break;
							case 0x9a:
								resid = R.drawable.game_rb_y;
								break;
							case 0x9c:
								resid = R.drawable.game_lt_y;
								break;
							case 0x9e:
								resid = R.drawable.game_lb_y;
								break;
						}
						break;
					default:
						resid = R.drawable.game_rb_y;
				}
				if(island) {
					CreateButton(0x009F, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
				} else {
					CreateButton(0x009F, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
				}
			}
		}
		//画up
		if(flag || (!flag && tag == 0x00AE)) {
			KeyInfo ki = SearchKeyValue(0x00AE);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_up;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island,0x00AE,0x01AE,R.drawable.game_pup1,R.drawable.game_pup2,ki);
						resid = R.drawable.game_up;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island,0x00AE,0x01AE,R.drawable.game_up1,R.drawable.game_up2,ki);
						resid = R.drawable.game_up;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island,0x00AE,0x01AE,R.drawable.game_sup1,R.drawable.game_sup2,ki);
						resid = R.drawable.game_up;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_tup;
						draw = true;
						break;
					// The direction keys ignore para for type 0x06 and always show their plain
					// icon. The face, shoulder, trigger and stick keys do read para in this case.
					case 0x06:
						resid = R.drawable.game_up;
						draw = true;
						break;
					default:
						resid = R.drawable.game_up;
						draw = true;
				}
				if(draw) {
					if(island) {
						CreateButton(0x00AE, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x00AE, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画组合键+up
		if(flag || (!flag && tag == 0x00AD)) {
			KeyInfo ki = SearchKeyValue(0x00AD);
			if(ki != null) {
				int resid = R.drawable.game_rb_up;
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x07:
						switch(buff_keybitinfo.comb_key&0xFF) {
							case 0x98:
								resid = R.drawable.game_rt_up;
								break;
							case 0x9a:
								resid = R.drawable.game_rb_up;
								break;
							case 0x9c:
								resid = R.drawable.game_lt_up;
								break;
							case 0x9e:
								resid = R.drawable.game_lb_up;
								break;
						}
						break;
					default:
						resid = R.drawable.game_rb_up;
				}
				if(island) {
					CreateButton(0x00AD, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
				} else {
					CreateButton(0x00AD, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
				}
			}
		}
		//画down
		if(flag || (!flag && tag == 0x00AC)) {
			KeyInfo ki = SearchKeyValue(0x00AC);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch (ki.type & 0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_down;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island, 0x00AC, 0x01AC, R.drawable.game_pdown1, R.drawable.game_pdown2, ki);
						resid = R.drawable.game_down;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island, 0x00AC, 0x01AC, R.drawable.game_down1, R.drawable.game_down2, ki);
						resid = R.drawable.game_down;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island, 0x00AC, 0x01AC, R.drawable.game_sdown1, R.drawable.game_sdown2, ki);
						resid = R.drawable.game_down;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_tdown;
						draw = true;
						break;
					case 0x06:
						resid = R.drawable.game_down;
						draw = true;
						break;
					default:
						resid = R.drawable.game_down;
						draw = true;
				}
				if (draw) {
					if (island) {
						CreateButton(0x00AC, resid, ki.y, MainActivity.currscreenWidth - ki.x, Utils.dis_size);
					} else {
						CreateButton(0x00AC, resid, ki.y, MainActivity.currscreenHeight / 2 - ki.x, Utils.dis_size);
					}
				}
			}
		}
		//画组合键+down
		if(flag || (!flag && tag == 0x00AB)) {
			KeyInfo ki = SearchKeyValue(0x00AB);
			if(ki != null) {
				int resid = R.drawable.game_rb_down;
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x07:
						switch(buff_keybitinfo.comb_key&0xFF) {
							case 0x98:
								resid = R.drawable.game_rt_down;
								break;
							case 0x9a:
								resid = R.drawable.game_rb_down;
								break;
							case 0x9c:
								resid = R.drawable.game_lt_down;
								break;
							case 0x9e:
								resid = R.drawable.game_lb_down;
								break;
						}
						break;
					default:
						resid = R.drawable.game_rb_down;
				}
				if(island) {
					CreateButton(0x00AB, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
				} else {
					CreateButton(0x00AB, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
				}
			}
		}
		//画left
		if(flag || (!flag && tag == 0x00AA)) {
			KeyInfo ki = SearchKeyValue(0x00AA);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch (ki.type & 0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_left;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island, 0x00AA, 0x01AA, R.drawable.game_pleft1, R.drawable.game_pleft2, ki);
						resid = R.drawable.game_left;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island, 0x00AA, 0x01AA, R.drawable.game_left1, R.drawable.game_left2, ki);
						resid = R.drawable.game_left;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island, 0x00AA, 0x01AA, R.drawable.game_sleft1, R.drawable.game_sleft2, ki);
						resid = R.drawable.game_left;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_tleft;
						draw = true;
						break;
					case 0x06:
						resid = R.drawable.game_left;
						draw = true;
						break;
					default:
						resid = R.drawable.game_left;
						draw = true;
				}
				if (draw) {
					if (island) {
						CreateButton(0x00AA, resid, ki.y, MainActivity.currscreenWidth - ki.x, Utils.dis_size);
					} else {
						CreateButton(0x00AA, resid, ki.y, MainActivity.currscreenHeight / 2 - ki.x, Utils.dis_size);
					}
				}
			}
		}
		//画组合键+left
		if(flag || (!flag && tag == 0x00A9)) {
			KeyInfo ki = SearchKeyValue(0x00A9);
			if(ki != null) {
				int resid = R.drawable.game_rb_left;
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x07:
						switch(buff_keybitinfo.comb_key&0xFF) {
							case 0x98:
								resid = R.drawable.game_rt_left;
								break;
							case 0x9a:
								resid = R.drawable.game_rb_left;
								break;
							case 0x9c:
								resid = R.drawable.game_lt_left;
								break;
							case 0x9e:
								resid = R.drawable.game_lb_left;
								break;
						}
						break;
					default:
						resid = R.drawable.game_rb_left;
				}
				if(island) {
					CreateButton(0x00A9, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
				} else {
					CreateButton(0x00A9, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
				}
			}
		}
		//画right
		if(flag || (!flag && tag == 0x00A8)) {
			KeyInfo ki = SearchKeyValue(0x00A8);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch (ki.type & 0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_right;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island, 0x00A8, 0x01A8, R.drawable.game_pright1, R.drawable.game_pright2, ki);
						resid = R.drawable.game_right;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island, 0x00A8, 0x01A8, R.drawable.game_right1, R.drawable.game_right2, ki);
						resid = R.drawable.game_right;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island, 0x00A8, 0x01A8, R.drawable.game_sright1, R.drawable.game_sright2, ki);
						resid = R.drawable.game_right;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_tright;
						draw = true;
						break;
					case 0x06:
						resid = R.drawable.game_right;
						draw = true;
						break;
					default:
						resid = R.drawable.game_right;
						draw = true;
				}
				if (draw) {
					if (island) {
						CreateButton(0x00A8, resid, ki.y, MainActivity.currscreenWidth - ki.x, Utils.dis_size);
					} else {
						CreateButton(0x00A8, resid, ki.y, MainActivity.currscreenHeight / 2 - ki.x, Utils.dis_size);
					}
				}
			}
		}
		//画组合键+right
		if(flag || (!flag && tag == 0x00A7)) {
			KeyInfo ki = SearchKeyValue(0x00A7);
			if(ki != null) {
				int resid = R.drawable.game_rb_right;
				switch(ki.type&0xFF) {//判断虚拟按钮类型
					case 0x07:
						switch(buff_keybitinfo.comb_key&0xFF) {
							case 0x98:
								resid = R.drawable.game_rt_right;
								break;
							case 0x9a:
								resid = R.drawable.game_rb_right;
								break;
							case 0x9c:
								resid = R.drawable.game_lt_right;
								break;
							case 0x9e:
								resid = R.drawable.game_lb_right;
								break;
						}
						break;
					default:
						resid = R.drawable.game_rb_right;
				}
				if(island) {
					CreateButton(0x00A7, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
				} else {
					CreateButton(0x00A7, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
				}
			}
		}
		//画rb
		if(flag || (!flag && tag == 0x009A)) {
			KeyInfo ki = SearchKeyValue(0x009A);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch (ki.type & 0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_rb;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island, 0x009A, 0x019A, R.drawable.game_prb1, R.drawable.game_prb2, ki);
						resid = R.drawable.game_rb;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island, 0x009A, 0x019A, R.drawable.game_rb1, R.drawable.game_rb2, ki);
						resid = R.drawable.game_rb;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island, 0x009A, 0x019A, R.drawable.game_srb1, R.drawable.game_srb2, ki);
						resid = R.drawable.game_rb;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_trb;
						draw = true;
						break;
					case 0x06:
						switch (ki.para & 0xFF) {
							case 0x00:
								resid = R.drawable.game_rb;
								break;
							case 0x01:
								resid = R.drawable.game_l_rb;
								break;
							case 0x02:
								resid = R.drawable.game_r_rb;
								break;
							case 0x03:
								resid = R.drawable.game_lr_rb;
								break;
							case 0x05:
								resid = R.drawable.game_w_rb;
								break;
							default:
								resid = R.drawable.game_rb;
						}
						draw = true;
						break;
					default:
						resid = R.drawable.game_rb;
						draw = true;
				}
				if (draw) {
					if (island) {
						CreateButton(0x009A, resid, ki.y, MainActivity.currscreenWidth - ki.x, Utils.dis_size);
					} else {
						CreateButton(0x009A, resid, ki.y, MainActivity.currscreenHeight / 2 - ki.x, Utils.dis_size);
					}
				}
			}
		}
		//画组合键+rb
		if(flag || (!flag && tag == 0x0099)) {
			KeyInfo ki = SearchKeyValue(0x0099);
			if(ki != null) {
				int resid = R.drawable.game_rb;
				boolean draw = true;
				// A combination of rb with itself is not drawn: when comb_key is 0x9A this button
				// is skipped. When the type is not 0x07, or comb_key is unrecognised, the plain rb
				// icon is shown.
				if((ki.type&0xFF) == 0x07) {
					switch(buff_keybitinfo.comb_key&0xFF) {
						case 0x98:
							resid = R.drawable.game_rt_rb;
							draw = true;;
							break;
						case 0x9a:
							resid = R.drawable.game_rb;
							draw = false;
							break;
						case 0x9c:
							resid = R.drawable.game_lt_rb;
							draw = true;;
							break;
						case 0x9e:
							resid = R.drawable.game_lb_rb;
							draw = true;;
							break;
						default:
							draw = true;
					}
				}
				if(draw) {
					if(island) {
						CreateButton(0x0099, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x0099, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画rt
		if(flag || (!flag && tag == 0x0098)) {
			KeyInfo ki = SearchKeyValue(0x0098);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch (ki.type & 0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_rt;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island, 0x0098, 0x0198, R.drawable.game_prt1, R.drawable.game_prt2, ki);
						resid = R.drawable.game_rt;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island, 0x0098, 0x0198, R.drawable.game_rt1, R.drawable.game_rt2, ki);
						resid = R.drawable.game_rt;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island, 0x0098, 0x0198, R.drawable.game_srt1, R.drawable.game_srt2, ki);
						resid = R.drawable.game_rt;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_trt;
						draw = true;
						break;
					case 0x06:
						switch (ki.para & 0xFF) {
							case 0x00:
								resid = R.drawable.game_rt;
								break;
							case 0x01:
								resid = R.drawable.game_l_rt;
								break;
							case 0x02:
								resid = R.drawable.game_r_rt;
								break;
							case 0x03:
								resid = R.drawable.game_lr_rt;
								break;
							case 0x05:
								resid = R.drawable.game_w_rt;
								break;
							default:
								resid = R.drawable.game_rt;
						}
						draw = true;
						break;
					default:
						resid = R.drawable.game_rt;
						draw = true;
				}
				if (draw) {
					if (island) {
						CreateButton(0x0098, resid, ki.y, MainActivity.currscreenWidth - ki.x, Utils.dis_size);
					} else {
						CreateButton(0x0098, resid, ki.y, MainActivity.currscreenHeight / 2 - ki.x, Utils.dis_size);
					}
				}
			}
		}
		//画组合键+rt
		if(flag || (!flag && tag == 0x0097)) {
			KeyInfo ki = SearchKeyValue(0x0097);
			if(ki != null) {
				int resid = R.drawable.game_rt;
				boolean draw = true;
				// This block is drawn unless comb_key selects rt itself (0x98). In that case no
				// rt-with-rt button is created.
				if((ki.type&0xFF) == 0x07) {
					switch(buff_keybitinfo.comb_key&0xFF) {
						case 0x98:
							resid = R.drawable.game_rt;
							draw = false;
							break;
						case 0x9a:
							resid = R.drawable.game_rb_rt;
							draw = true;;
							break;
						case 0x9c:
							resid = R.drawable.game_lt_rt;
							draw = true;;
							break;
						case 0x9e:
							resid = R.drawable.game_lb_rt;
							draw = true;;
							break;
						default:
							draw = true;
					}
				}
				if(draw) {
					if(island) {
						CreateButton(0x0097, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x0097, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画lb
		if(flag || (!flag && tag == 0x009E)) {
			KeyInfo ki = SearchKeyValue(0x009E);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch (ki.type & 0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_lb;
						draw = true;
						break;
					case 0x02:
						// The inline pair for this type skips displaybtn2or3 and always uses the
						// currscreenHeight/2 mapping, whatever island says. The first button is
						// shifted back by half of Utils.dis_size along its first coordinate.
						CreateButton(0x009E, R.drawable.game_plb1, ki.y - Utils.dis_size/2,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
						// ki.para packs the second button's position: the upper 16 bits give the
						// first coordinate and the lower 16 bits the second. For para 0x00C80064
						// the upper part is 200 and the lower part is 100. With dis_size 120 and
						// currscreenHeight 2400, the second button lands at (200 - 60, 1200 - 100)
						// = (140, 1100).
						int x = ((ki.para/65536)&0xFFFF) - Utils.dis_size/2;
						int y = MainActivity.currscreenHeight/2 - ((ki.para%65536)&0xFFFF);
						resid = R.drawable.game_plb2;
						// The second half of the pair takes the key's tag plus 0x100, the same
						// offset the displaybtn2or3 calls pass as their second tag.
						CreateButton(0x019E, R.drawable.game_plb2, x,y,Utils.dis_size);
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island, 0x009E, 0x019E, R.drawable.game_lb1, R.drawable.game_lb2, ki);
						resid = R.drawable.game_lb;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island, 0x009E, 0x019E, R.drawable.game_slb1, R.drawable.game_slb2, ki);
						resid = R.drawable.game_lb;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_tlb;
						draw = true;
						break;
					case 0x06:
						switch (ki.para & 0xFF) {
							case 0x00:
								resid = R.drawable.game_lb;
								break;
							case 0x01:
								resid = R.drawable.game_l_lb;
								break;
							case 0x02:
								resid = R.drawable.game_r_lb;
								break;
							case 0x03:
								resid = R.drawable.game_lr_lb;
								break;
							case 0x05:
								resid = R.drawable.game_w_lb;
								break;
							default:
								resid = R.drawable.game_lb;
						}
						draw = true;;
						break;
					default:
						resid = R.drawable.game_lb;
						draw = true;
				}
				if(draw) {
					if(island) {
						CreateButton(0x009E, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x009E, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画组合键+lb
		if(flag || (!flag && tag == 0x009D)) {
			KeyInfo ki = SearchKeyValue(0x009D);
			if(ki != null) {
				int resid = R.drawable.game_lb;
				boolean draw = true;
				// The button is skipped only when comb_key is 0x9E, which is lb combined with
				// itself.
				if((ki.type&0xFF) == 0x07) {
					switch(buff_keybitinfo.comb_key&0xFF) {
						case 0x98:
							resid = R.drawable.game_rt_lb;
							draw = true;;
							break;
						case 0x9a:
							resid = R.drawable.game_rb_lb;
							draw = true;;
							break;
						case 0x9c:
							resid = R.drawable.game_lt_lb;
							draw = true;;
							break;
						case 0x9e:
							resid = R.drawable.game_lb;
							draw = false;
							break;
						default:
							draw = true;
					}
				}
				if(draw) {
					if(island) {
						CreateButton(0x009D, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x009D, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画lt
		if(flag || (!flag && tag == 0x009C)) {
			KeyInfo ki = SearchKeyValue(0x009C);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch (ki.type & 0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_lt;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island, 0x009C, 0x019C, R.drawable.game_plt1, R.drawable.game_plt2, ki);
						resid = R.drawable.game_lt;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island, 0x009C, 0x019C, R.drawable.game_lt1, R.drawable.game_lt2, ki);
						resid = R.drawable.game_lt;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island, 0x009C, 0x019C, R.drawable.game_slt1, R.drawable.game_slt2, ki);
						resid = R.drawable.game_lt;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_tlt;
						draw = true;
						break;
					case 0x06:
						switch (ki.para & 0xFF) {
							case 0x00:
								resid = R.drawable.game_lt;
								break;
							case 0x01:
								resid = R.drawable.game_l_lt;
								break;
							case 0x02:
								resid = R.drawable.game_r_lt;
								break;
							case 0x03:
								resid = R.drawable.game_lr_lt;
								break;
							case 0x05:
								resid = R.drawable.game_w_lt;
								break;
							default:
								resid = R.drawable.game_lt;
						}
						draw = true;
						break;
					default:
						resid = R.drawable.game_lt;
						draw = true;
				}
				if (draw) {
					if (island) {
						CreateButton(0x009C, resid, ki.y, MainActivity.currscreenWidth - ki.x, Utils.dis_size);
					} else {
						CreateButton(0x009C, resid, ki.y, MainActivity.currscreenHeight / 2 - ki.x, Utils.dis_size);
					}
				}
			}
		}
		//画组合键+lt
		if(flag || (!flag && tag == 0x009B)) {
			KeyInfo ki = SearchKeyValue(0x009B);
			if(ki != null) {
				int resid = R.drawable.game_lt;
				boolean draw = true;
				// The button is skipped only when comb_key is 0x9C, which is lt combined with
				// itself.
				if((ki.type&0xFF) == 0x07) {
					switch(buff_keybitinfo.comb_key&0xFF) {
						case 0x98:
							resid = R.drawable.game_rt_lt;
							draw = true;;
							break;
						case 0x9a:
							resid = R.drawable.game_rb_lt;
							draw = true;;
							break;
						case 0x9c:
							resid = R.drawable.game_lt;
							draw = false;
							break;
						case 0x9e:
							resid = R.drawable.game_lb_lt;
							draw = true;;
							break;
						default:
							draw = true;
					}
				}
				if(draw) {
					if(island) {
						CreateButton(0x009B, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x009B, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画r3
		if(flag || (!flag && tag == 0x0094)) {
			KeyInfo ki = SearchKeyValue(0x0094);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch (ki.type & 0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_r3;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island, 0x0094, 0x0194, R.drawable.game_pr31, R.drawable.game_pr32, ki);
						resid = R.drawable.game_r3;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island, 0x0094, 0x0194, R.drawable.game_r31, R.drawable.game_r32, ki);
						resid = R.drawable.game_r3;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island, 0x0094, 0x0194, R.drawable.game_sr31, R.drawable.game_sr32, ki);
						resid = R.drawable.game_r3;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_tr3;
						draw = true;
						break;
					case 0x06:
						switch (ki.para & 0xFF) {
							case 0x00:
								resid = R.drawable.game_r3;
								break;
							case 0x01:
								resid = R.drawable.game_l_r3;
								break;
							case 0x02:
								resid = R.drawable.game_r_r3;
								break;
							case 0x03:
								resid = R.drawable.game_lr_r3;
								break;
							case 0x05:
								resid = R.drawable.game_w_r3;
								break;
							default:
								resid = R.drawable.game_r3;
						}
						draw = true;;
						break;
					default:
						resid = R.drawable.game_r3;
						draw = true;
				}
				if(draw) {
					if(island) {
						CreateButton(0x0094, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x0094, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画组合键+r3
		if(flag || (!flag && tag == 0x0093)) {
			KeyInfo ki = SearchKeyValue(0x0093);
			if(ki != null) {
				int resid = R.drawable.game_r3;
				boolean draw = true;
				// The stick-press combinations have no self-combination case, so they are drawn
				// for every comb_key value.
				if((ki.type&0xFF) == 0x07) {
					switch(buff_keybitinfo.comb_key&0xFF) {
						case 0x98:
							resid = R.drawable.game_rt_r3;
							draw = true;;
							break;
						case 0x9a:
							resid = R.drawable.game_rb_r3;
							draw = true;;
							break;
						case 0x9c:
							resid = R.drawable.game_lt_r3;
							draw = true;;
							break;
						case 0x9e:
							resid = R.drawable.game_lb_r3;
							draw = true;;
							break;
						default:
							draw = true;
					}
				}
				if(draw) {
					if(island) {
						CreateButton(0x0093, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x0093, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画l3
		if(flag || (!flag && tag == 0x0096)) {
			KeyInfo ki = SearchKeyValue(0x0096);
			if(ki != null) {
				int resid = 0;
				boolean draw = true;
				switch (ki.type & 0xFF) {//判断虚拟按钮类型
					case 0x01:
						resid = R.drawable.game_l3;
						draw = true;
						break;
					case 0x02:
						displaybtn2or3(island, 0x0096, 0x0196, R.drawable.game_pl31, R.drawable.game_pl32, ki);
						resid = R.drawable.game_l3;
						draw = false;
						break;
					case 0x03:
						displaybtn2or3(island, 0x0096, 0x0196, R.drawable.game_l31, R.drawable.game_l32, ki);
						resid = R.drawable.game_l3;
						draw = false;
						break;
					case 0x08:
						displaybtn8(island, 0x0096, 0x0196, R.drawable.game_sl31, R.drawable.game_sl32, ki);
						resid = R.drawable.game_l3;
						draw = false;
						break;
					case 0x09:
						resid = R.drawable.game_tl3;
						draw = true;
						break;
					case 0x06:
						switch (ki.para & 0xFF) {
							case 0x00:
								resid = R.drawable.game_l3;
								break;
							case 0x01:
								resid = R.drawable.game_l_l3;
								break;
							case 0x02:
								resid = R.drawable.game_r_l3;
								break;
							case 0x03:
								resid = R.drawable.game_lr_l3;
								break;
							case 0x05:
								resid = R.drawable.game_w_l3;
								break;
							default:
								resid = R.drawable.game_l3;
						}
						draw = true;;
						break;
					default:
						resid = R.drawable.game_l3;
						draw = true;
				}
				if(draw) {
					if(island) {
						CreateButton(0x0096, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x0096, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画组合键+l3
		if(flag || (!flag && tag == 0x0095)) {
			KeyInfo ki = SearchKeyValue(0x0095);
			if(ki != null) {
				int resid = R.drawable.game_l3;
				boolean draw = true;
				if((ki.type&0xFF) == 0x07) {
					switch(buff_keybitinfo.comb_key&0xFF) {
						case 0x98:
							resid = R.drawable.game_rt_l3;
							draw = true;;
							break;
						case 0x9a:
							resid = R.drawable.game_rb_l3;
							draw = true;;
							break;
						case 0x9c:
							resid = R.drawable.game_lt_l3;
							draw = true;;
							break;
						case 0x9e:
							resid = R.drawable.game_lb_l3;
							draw = true;;
							break;
						default:
							draw = true;
					}
				}
				if(draw) {
					if(island) {
						CreateButton(0x0095, resid, ki.y,MainActivity.currscreenWidth - ki.x,Utils.dis_size);
					} else {
						CreateButton(0x0095, resid, ki.y,MainActivity.currscreenHeight/2 - ki.x,Utils.dis_size);
					}
				}
			}
		}
		//画当前组合键设置图标
		switch(buff_keybitinfo.comb_key&0xFF) {
			case 0x98:
				if(island) {
					// In landscape the first coordinate is a sixth of the height below the
					// vertically centred position. For height 1080 and dis_size 120 that is 180 +
					// 480 = 660. The second coordinate centres the icon on three quarters of the
					// width, so width 1920 gives 1440 - 60 = 1380.
					int screenMidHeight = (MainActivity.currscreenHeight - Utils.dis_size)/2;
					CreateButton(0x0098, R.drawable.game_rtcom, MainActivity.currscreenHeight/6 + screenMidHeight,MainActivity.currscreenWidth*3/4 - Utils.dis_size/2,Utils.dis_size);
				} else {
					// In portrait the two formulas swap roles, and the icon sits a fixed 200
					// beyond the centred position: (2400 - 120)/2 + 200 = 1340.
					CreateButton(0x0098, R.drawable.game_rtcom, MainActivity.currscreenWidth*3/4 - Utils.dis_size/2,(MainActivity.currscreenHeight - Utils.dis_size)/2 + 200,Utils.dis_size);
				}
				break;
			case 0x9a:
				if(island) {
					int screenMidHeight = (MainActivity.currscreenHeight - Utils.dis_size)/2;
					CreateButton(0x009A, R.drawable.game_rbcom, MainActivity.currscreenHeight/6 + screenMidHeight,MainActivity.currscreenWidth*3/4 - Utils.dis_size/2,Utils.dis_size);
				} else {
					CreateButton(0x009A, R.drawable.game_rbcom, MainActivity.currscreenWidth*3/4 - Utils.dis_size/2,(MainActivity.currscreenHeight - Utils.dis_size)/2 + 200,Utils.dis_size);
				}
				break;
			case 0x9c:
				if(island) {
					int screenMidHeight = (MainActivity.currscreenHeight - Utils.dis_size)/2;
					CreateButton(0x009C, R.drawable.game_ltcom, MainActivity.currscreenHeight/6 + screenMidHeight,MainActivity.currscreenWidth*3/4 - Utils.dis_size/2,Utils.dis_size);
				} else {
					CreateButton(0x009C, R.drawable.game_ltcom, MainActivity.currscreenWidth*3/4 - Utils.dis_size/2,(MainActivity.currscreenHeight - Utils.dis_size)/2 + 200,Utils.dis_size);
				}
				break;
			case 0x9e:
				if(island) {
					int screenMidHeight = (MainActivity.currscreenHeight - Utils.dis_size)/2;
					CreateButton(0x009E, R.drawable.game_lbcom, MainActivity.currscreenHeight/6 + screenMidHeight,MainActivity.currscreenWidth*3/4 - Utils.dis_size/2,Utils.dis_size);
				} else {
					CreateButton(0x009E, R.drawable.game_lbcom, MainActivity.currscreenWidth*3/4 - Utils.dis_size/2,(MainActivity.currscreenHeight - Utils.dis_size)/2 + 200,Utils.dis_size);
				}
				break;
		}
		//宏显示
		for(int i=0;i<24;i++) {
			// A slot is shown only when its type is 0x0E, macrocout is above zero and key_id is
			// nonzero. An all-zero slot therefore never produces a button.
			if((buff_macro.k[i].type&0xFF) == 0x0E && (buff_macro.k[i].macrocout&0xFF) > 0 && (buff_macro.k[i].key_id&0xFF) != 0) {
				// Macro buttons are looked up by key_id times 65536, so key_id 3 gives tag
				// 0x30000. This keeps them clear of the key tags, which stay below 0x200.
				if(!SearchTag((buff_macro.k[i].key_id&0xFF)*65536,true)) {
					if(island) {
						// The macro button is placed with its first recorded point p[0], using the
						// same orientation mapping as the key buttons.
						CreateMacroButton(false,(buff_macro.k[i].key_id&0xFF),0,getmacroimage((buff_macro.k[i].key_id&0xFF)),buff_macro.k[i].p[0].y,MainActivity.currscreenWidth - buff_macro.k[i].p[0].x,Utils.dis_size);
					} else {
						CreateMacroButton(false,(buff_macro.k[i].key_id&0xFF),0,getmacroimage((buff_macro.k[i].key_id&0xFF)),buff_macro.k[i].p[0].y,MainActivity.currscreenHeight/2 - buff_macro.k[i].p[0].x,Utils.dis_size);
					}
				}
			}
		}
	}
}
