package com.sylelix.gamecloud.view;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.sylelix.gamecloud.FloatWindowManager;
import com.sylelix.gamecloud.MyAppclication;
import com.sylelix.gamecloud.R;
import com.sylelix.gamecloud.activitys.MainActivity;
import com.sylelix.gamecloud.utils.KeyBitInfo;
import com.sylelix.gamecloud.utils.KeyInfo;
import com.sylelix.gamecloud.utils.MacroFun;
import com.sylelix.gamecloud.utils.SpUtil;
import com.sylelix.gamecloud.utils.Utils;

public class FloatMenu extends LinearLayout {

    /**
     * These buffers are static, so every FloatMenu instance edits the same layout, combo key and
     * macros.
     */
    public static KeyBitInfo buff_keybitinfo = new KeyBitInfo();
    /**
     * The slots stay null until NewPress, SaveDataEmpty or AllBtnSaveCoordinate fills them from
     * k1..k24.
     */
    public static KeyInfo[] buff_keybit_allkey = new KeyInfo[24];
    public static MacroFun buff_macro = new MacroFun();
    public static boolean macrodis_flag = false;

    private Context mContext;

    /**
     * Message 0x3000 re-arms the preview/edit keys 100 ms after the last repeat report. While
     * status[7] stays at 0x88 or 0x8a, each report pushes the delay back, so a held key toggles
     * the mode only once.
     */
    private Handler SELECTorSTARTKeyhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x3000) {
                MainActivity.sfrkey_enable = false;
            }
        }
    };



    public void BLEReceiveData(byte[] event) {
        boolean combflag;
        // Input is ignored entirely while macrodis_flag is set.
        if (macrodis_flag)
            return;
        boolean is_land = Device_isLand();
        // In landscape the current width and height are the real height and width swapped, so the
        // positions computed below follow the orientation.
        if (is_land) {
            MainActivity.currscreenWidth = MainActivity.realscreenHeight;
            MainActivity.currscreenHeight = MainActivity.realscreenWidth;
        } else {
            MainActivity.currscreenWidth = MainActivity.realscreenWidth;
            MainActivity.currscreenHeight = MainActivity.realscreenHeight;
        }
        // Bytes are widened with & 0xff, so every status value is 0..255 and the case constants
        // above 0x7f can match.
        int[] status = new int[event.length];
        for (int i = 0; i < event.length; i++) {
            status[i] = ((event[i] & 0xff));
        }

        // Only 20-byte reports with header 0x15 or 0x11 are read, which keeps indexes 7..19 in
        // range. Other reports are ignored.
        if ((status.length == 20) && ((status[0] == 0x15) || (status[0] == 0x11))) {
            // A zero key byte re-arms the preview/edit keys at once, without waiting for the 100
            // ms message.
            if(status[7] == 0)
                MainActivity.sfrkey_enable = false;

            // 0x88 and 0x8a act only while sfrkey_enable is false, then set it. 0x88 enters
            // preview, or exits with exit_heat when already in preview. 0x8a leaves preview for
            // edit, or exits when already in edit.
            if (status[7] == 0x88)
            {
                if (!MainActivity.sfrkey_enable) {
                    FloatWindowManager manager = FloatWindowManager.getInstance(mContext);
                    manager.hideFloatItem();
                    if (MainActivity.preview_mode == true) {
                        Utils.setting_dis = false;
                        Utils.delete_en = false;
                        MainActivity.Heart_EnableTimer = false;
                        MainActivity.WriteData21(Utils.IntToByte(Utils.exit_heat));
                    } else {
                        MainActivity.preview_mode = true;
                        manager.showFloatItem(false);
                        Utils.dis_size = Utils.previewsize;
                        DisplayAllBtn(true, 0);
                    }
                    MainActivity.sfrkey_enable = true;
                } else {
                    SELECTorSTARTKeyhandle.removeMessages(0x3000);
                    SELECTorSTARTKeyhandle.sendEmptyMessageDelayed(0x3000, 100);
                }

            } else if (status[7] == 0x8a)
            {
                if (!MainActivity.sfrkey_enable) {
                    FloatWindowManager manager = FloatWindowManager.getInstance(mContext);
                    manager.hideFloatItem();
                    if (MainActivity.preview_mode == true) {
                        MainActivity.preview_mode = false;
                        manager.showFloatItem(false);
                        Utils.dis_size = Utils.editsize;
                        DisplayAllBtn(true, 0);
                    } else {
                        Utils.setting_dis = false;
                        Utils.delete_en = false;
                        MainActivity.Heart_EnableTimer = false;
                        MainActivity.WriteData21(Utils.IntToByte(Utils.exit_heat));
                    }
                    MainActivity.sfrkey_enable = true;
                } else {
                    SELECTorSTARTKeyhandle.removeMessages(0x3000);
                    SELECTorSTARTKeyhandle.sendEmptyMessageDelayed(0x3000, 100);
                }
            }

            // Button and stick input is recorded only from 0x11 reports, and only outside preview
            // mode.
            if ((status[0] == 0x11) && (!MainActivity.preview_mode)) {
                // A combo is live only when comb_key's low byte is one of the four shoulder codes
                // 0x98, 0x9a, 0x9c or 0x9e and that same code is also in bytes 7..19 of this
                // report. With comb_key 0x98 and 0x98 held, for example, the 0x98 case below
                // itself takes the RecSFRBtn path with index 1.
                if ((((buff_keybitinfo.comb_key & 0xff) == 0x98) || ((buff_keybitinfo.comb_key & 0xff) == 0x9a) ||
                        ((buff_keybitinfo.comb_key & 0xff) == 0x9c) || ((buff_keybitinfo.comb_key & 0xff) == 0x9e))) {
                    combflag = false;
                    for (int i = 7; i < 20; i++) {
                        if (status[i] == (buff_keybitinfo.comb_key & 0xff)) {
                            combflag = true;
                            break;
                        }
                    }
                } else
                    combflag = false;
                // A combined press records the code one below the pressed code, so 0x94 becomes
                // 0x93. A plain press records the pressed code plus 0x100 as its second id, so
                // 0x94 gives 0x194. Shoulder codes go through RecSFRBtn with slots 1..4.
                for (int i = 7; i < 20; i++) {
                    switch (status[i]) {
                        case 0x94:
                            if (combflag)
                                RecgeneralBtn(0x93, is_land, R.drawable.game_rt_r3, R.drawable.game_rb_r3, R.drawable.game_lt_r3, R.drawable.game_lb_r3);
                            else
                                RecCommBtn(0x94, 0x194, is_land, R.drawable.game_r3);
                            break;
                        case 0x96:
                            if (combflag)
                                RecgeneralBtn(0x95, is_land, R.drawable.game_rt_l3, R.drawable.game_rb_l3, R.drawable.game_lt_l3, R.drawable.game_lb_l3);
                            else
                                RecCommBtn(0x96, 0x196, is_land, R.drawable.game_l3);
                            break;
                        case 0x98:
                            if (combflag)
                                RecSFRBtn(0x97, is_land, 1, R.drawable.game_rb_rt, R.drawable.game_rb_rt, R.drawable.game_lt_rt, R.drawable.game_lb_rt);
                            else
                                RecCommBtn(0x98, 0x198, is_land, R.drawable.game_rt);
                            break;
                        case 0x9a:
                            if (combflag)
                                RecSFRBtn(0x99, is_land, 2, R.drawable.game_rt_rb, R.drawable.game_rt_rb, R.drawable.game_lt_rb, R.drawable.game_lb_rb);
                            else
                                RecCommBtn(0x9a, 0x19a, is_land, R.drawable.game_rb);
                            break;
                        case 0x9c:
                            if (combflag)
                                RecSFRBtn(0x9b, is_land, 3, R.drawable.game_rt_lt, R.drawable.game_rb_lt, R.drawable.game_rb_lt, R.drawable.game_lb_lt);
                            else
                                RecCommBtn(0x9c, 0x19c, is_land, R.drawable.game_lt);
                            break;
                        case 0x9e:
                            if (combflag)
                                RecSFRBtn(0x9d, is_land, 4, R.drawable.game_rt_lb, R.drawable.game_rb_lb, R.drawable.game_lt_lb, R.drawable.game_lt_lb);
                            else
                                RecCommBtn(0x9e, 0x19e, is_land, R.drawable.game_lb);
                            break;
                        case 0xa0:
                            if (combflag)
                                RecgeneralBtn(0x9f, is_land, R.drawable.game_rt_y, R.drawable.game_rb_y, R.drawable.game_lt_y, R.drawable.game_lb_y);
                            else
                                RecCommBtn(0xa0, 0x1a0, is_land, R.drawable.game_y);
                            break;
                        case 0xa2:
                            if (combflag)
                                RecgeneralBtn(0xa1, is_land, R.drawable.game_rt_x, R.drawable.game_rb_x, R.drawable.game_lt_x, R.drawable.game_lb_x);
                            else
                                RecCommBtn(0xa2, 0x1a2, is_land, R.drawable.game_x);
                            break;
                        case 0xa4:
                            if (combflag)
                                RecgeneralBtn(0xa3, is_land, R.drawable.game_rt_b, R.drawable.game_rb_b, R.drawable.game_lt_b, R.drawable.game_lb_b);
                            else
                                RecCommBtn(0xa4, 0x1a4, is_land, R.drawable.game_b);
                            break;
                        case 0xa6:
                            if (combflag)
                                RecgeneralBtn(0xa5, is_land, R.drawable.game_rt_a, R.drawable.game_rb_a, R.drawable.game_lt_a, R.drawable.game_lb_a);
                            else
                                RecCommBtn(0xa6, 0x1a6, is_land, R.drawable.game_a);
                            break;
                        case 0xa8:
                            if (combflag)
                                RecgeneralBtn(0xa7, is_land, R.drawable.game_rt_right, R.drawable.game_rb_right, R.drawable.game_lt_right, R.drawable.game_lb_right);
                            else
                                RecCommBtn(0xa8, 0x1a8, is_land, R.drawable.game_right);
                            break;
                        case 0xaa:
                            if (combflag)
                                RecgeneralBtn(0xa9, is_land, R.drawable.game_rt_left, R.drawable.game_rb_left, R.drawable.game_lt_left, R.drawable.game_lb_left);
                            else
                                RecCommBtn(0xaa, 0x1aa, is_land, R.drawable.game_left);
                            break;
                        case 0xac:
                            if (combflag)
                                RecgeneralBtn(0xab, is_land, R.drawable.game_rt_down, R.drawable.game_rb_down, R.drawable.game_lt_down, R.drawable.game_lb_down);
                            else
                                RecCommBtn(0xac, 0x1ac, is_land, R.drawable.game_down);
                            break;
                        case 0xae:
                            if (combflag)
                                RecgeneralBtn(0xad, is_land, R.drawable.game_rt_up, R.drawable.game_rb_up, R.drawable.game_lt_up, R.drawable.game_lb_up);
                            else
                                RecCommBtn(0xae, 0x1ae, is_land, R.drawable.game_up);
                            break;
                    }
                }

                // A stick counts as moved when an axis leaves the 0x70..0x90 center range; the left stick wins
                if ((status[3] <= 0x90) && (status[3] >= 0x70) && (status[4] <= 0x90) && (status[4] >= 0x70) || MainActivity.preview_mode) {
                    if (((status[5] > 0x90) || (status[5] < 0x70) || (status[6] > 0x90) || (status[6] < 0x70)) && !MainActivity.preview_mode) {
                        // CreateButton takes y before x, while ButtonSavecoordinate takes x before
                        // y. Keep each argument order when editing either call.
                        CreateButton(0xfd, R.drawable.game_r, getcenter_y(is_land), getcenter_x(is_land), Utils.dis_size);
                        ButtonSavecoordinate(0xfd, getcenter_x(is_land), getcenter_y(is_land), Utils.dis_size);
                    }
                } else {
                    CreateButton(0xfe, R.drawable.game_l, getcenter_y(is_land), getcenter_x(is_land), Utils.dis_size);
                    ButtonSavecoordinate(0xfe, getcenter_x(is_land), getcenter_y(is_land), Utils.dis_size);
                }

            }

        }
    }

    /**
     * Clears the layout to its defaults: both rockers type 0x02 at 0,0, no combo key, all 24 key
     * slots zeroed, and the macros reinitialised.
     */
    public void NewPress() {
        ClearAllBtn();
        buff_keybitinfo.deviceh = (short) MainActivity.realscreenWidth;
        buff_keybitinfo.devicew = (short) MainActivity.realscreenHeight;
        buff_keybitinfo.l_rocker_x = 0;
        buff_keybitinfo.l_rocker_y = 0;
        buff_keybitinfo.l_rocker_para = 0;
        buff_keybitinfo.l_rocker_type = 0x02;
        buff_keybitinfo.r_rocker_x = 0;
        buff_keybitinfo.r_rocker_y = 0;
        buff_keybitinfo.r_rocker_para = 0;
        buff_keybitinfo.r_rocker_type = 0x02;
        buff_keybitinfo.comb_key = 0;

        // The array is refilled from k1..k24 so that writes through it change the fields of
        // buff_keybitinfo.
        buff_keybit_allkey[0] = buff_keybitinfo.k1;
        buff_keybit_allkey[1] = buff_keybitinfo.k2;
        buff_keybit_allkey[2] = buff_keybitinfo.k3;
        buff_keybit_allkey[3] = buff_keybitinfo.k4;
        buff_keybit_allkey[4] = buff_keybitinfo.k5;
        buff_keybit_allkey[5] = buff_keybitinfo.k6;
        buff_keybit_allkey[6] = buff_keybitinfo.k7;
        buff_keybit_allkey[7] = buff_keybitinfo.k8;
        buff_keybit_allkey[8] = buff_keybitinfo.k9;
        buff_keybit_allkey[9] = buff_keybitinfo.k10;
        buff_keybit_allkey[10] = buff_keybitinfo.k11;
        buff_keybit_allkey[11] = buff_keybitinfo.k12;
        buff_keybit_allkey[12] = buff_keybitinfo.k13;
        buff_keybit_allkey[13] = buff_keybitinfo.k14;
        buff_keybit_allkey[14] = buff_keybitinfo.k15;
        buff_keybit_allkey[15] = buff_keybitinfo.k16;
        buff_keybit_allkey[16] = buff_keybitinfo.k17;
        buff_keybit_allkey[17] = buff_keybitinfo.k18;
        buff_keybit_allkey[18] = buff_keybitinfo.k19;
        buff_keybit_allkey[19] = buff_keybitinfo.k20;
        buff_keybit_allkey[20] = buff_keybitinfo.k21;
        buff_keybit_allkey[21] = buff_keybitinfo.k22;
        buff_keybit_allkey[22] = buff_keybitinfo.k23;
        buff_keybit_allkey[23] = buff_keybitinfo.k24;
        for (int i = 0; i < 24; i++) {
            buff_keybit_allkey[i].type = 0;
            buff_keybit_allkey[i].key_id = 0;
            buff_keybit_allkey[i].x = 0;
            buff_keybit_allkey[i].y = 0;
            buff_keybit_allkey[i].para = 0;
        }
        buff_macro.Init();
    }

    /**
     * Returns false as soon as any rocker, combo or key field, or any macro count, differs from
     * the NewPress defaults.
     */
    public boolean SaveDataEmpty() {
        long total;
        total = buff_keybitinfo.l_rocker_x + 0L + buff_keybitinfo.l_rocker_y + buff_keybitinfo.l_rocker_para + buff_keybitinfo.l_rocker_type;
        total += buff_keybitinfo.r_rocker_x + 0L + buff_keybitinfo.r_rocker_y + buff_keybitinfo.r_rocker_para + buff_keybitinfo.r_rocker_type;
        total += buff_keybitinfo.comb_key;
        // Two rocker types of 0x02 with every other field zero sum to exactly 4, the state
        // NewPress leaves behind. The + 0L makes the sums use long arithmetic.
        if (total != 0x04)
            return false;

        buff_keybit_allkey[0] = buff_keybitinfo.k1;
        buff_keybit_allkey[1] = buff_keybitinfo.k2;
        buff_keybit_allkey[2] = buff_keybitinfo.k3;
        buff_keybit_allkey[3] = buff_keybitinfo.k4;
        buff_keybit_allkey[4] = buff_keybitinfo.k5;
        buff_keybit_allkey[5] = buff_keybitinfo.k6;
        buff_keybit_allkey[6] = buff_keybitinfo.k7;
        buff_keybit_allkey[7] = buff_keybitinfo.k8;
        buff_keybit_allkey[8] = buff_keybitinfo.k9;
        buff_keybit_allkey[9] = buff_keybitinfo.k10;
        buff_keybit_allkey[10] = buff_keybitinfo.k11;
        buff_keybit_allkey[11] = buff_keybitinfo.k12;
        buff_keybit_allkey[12] = buff_keybitinfo.k13;
        buff_keybit_allkey[13] = buff_keybitinfo.k14;
        buff_keybit_allkey[14] = buff_keybitinfo.k15;
        buff_keybit_allkey[15] = buff_keybitinfo.k16;
        buff_keybit_allkey[16] = buff_keybitinfo.k17;
        buff_keybit_allkey[17] = buff_keybitinfo.k18;
        buff_keybit_allkey[18] = buff_keybitinfo.k19;
        buff_keybit_allkey[19] = buff_keybitinfo.k20;
        buff_keybit_allkey[20] = buff_keybitinfo.k21;
        buff_keybit_allkey[21] = buff_keybitinfo.k22;
        buff_keybit_allkey[22] = buff_keybitinfo.k23;
        buff_keybit_allkey[23] = buff_keybitinfo.k24;
        for (int i = 0; i < 24; i++) {
            total = buff_keybit_allkey[i].type;
            total += buff_keybit_allkey[i].key_id;
            total += buff_keybit_allkey[i].x;
            total += buff_keybit_allkey[i].y;
            total += buff_keybit_allkey[i].para;
            // A slot counts as empty only when all its fields and its macro count add up to 0.
            total += buff_macro.k[i].macrocout;
            if (total != 0)
                return false;
        }

        return true;
    }

    /**
     * Scales every stored position by p_w horizontally and p_h vertically. Results are cast back
     * to short, so scaled values outside the short range wrap.
     */
    public void AllBtnSaveCoordinate(float p_w, float p_h) {
        KeyInfo tempInfo;
        // A rocker type of 0x02 is the unset default from NewPress, so those coordinates are left
        // unscaled.
        if (buff_keybitinfo.r_rocker_type != 0x02) {
            buff_keybitinfo.r_rocker_y = (short) ((buff_keybitinfo.r_rocker_y & 0xffff) * (p_h));
            buff_keybitinfo.r_rocker_x = (short) ((buff_keybitinfo.r_rocker_x & 0xffff) * (p_w));
        }
        if (buff_keybitinfo.l_rocker_type != 0x02) {
            buff_keybitinfo.l_rocker_y = (short) ((buff_keybitinfo.l_rocker_y & 0xffff) * (p_h));
            buff_keybitinfo.l_rocker_x = (short) ((buff_keybitinfo.l_rocker_x & 0xffff) * (p_w));
        }

        buff_keybit_allkey[0] = buff_keybitinfo.k1;
        buff_keybit_allkey[1] = buff_keybitinfo.k2;
        buff_keybit_allkey[2] = buff_keybitinfo.k3;
        buff_keybit_allkey[3] = buff_keybitinfo.k4;
        buff_keybit_allkey[4] = buff_keybitinfo.k5;
        buff_keybit_allkey[5] = buff_keybitinfo.k6;
        buff_keybit_allkey[6] = buff_keybitinfo.k7;
        buff_keybit_allkey[7] = buff_keybitinfo.k8;
        buff_keybit_allkey[8] = buff_keybitinfo.k9;
        buff_keybit_allkey[9] = buff_keybitinfo.k10;
        buff_keybit_allkey[10] = buff_keybitinfo.k11;
        buff_keybit_allkey[11] = buff_keybitinfo.k12;
        buff_keybit_allkey[12] = buff_keybitinfo.k13;
        buff_keybit_allkey[13] = buff_keybitinfo.k14;
        buff_keybit_allkey[14] = buff_keybitinfo.k15;
        buff_keybit_allkey[15] = buff_keybitinfo.k16;
        buff_keybit_allkey[16] = buff_keybitinfo.k17;
        buff_keybit_allkey[17] = buff_keybitinfo.k18;
        buff_keybit_allkey[18] = buff_keybitinfo.k19;
        buff_keybit_allkey[19] = buff_keybitinfo.k20;
        buff_keybit_allkey[20] = buff_keybitinfo.k21;
        buff_keybit_allkey[21] = buff_keybitinfo.k22;
        buff_keybit_allkey[22] = buff_keybitinfo.k23;
        buff_keybit_allkey[23] = buff_keybitinfo.k24;
        for (int i = 0; i < 24; i++) {
            tempInfo = SearchKeyValue(buff_keybit_allkey[i].key_id & 0xff);
            // SearchKeyValue looks up the key by the low byte of key_id. Null results and type 8
            // entries are not scaled.
            if (tempInfo != null && tempInfo.type != 8) {
                if (tempInfo.type != 3 && tempInfo.type != 2) {
                    tempInfo.y = (short) (tempInfo.y * (p_h));
                    tempInfo.x = (short) (tempInfo.x * (p_w));
                } else {
                    // Types 2 and 3 read x and y as unsigned 16-bit before scaling. A stored short
                    // of -25536 is read as 40000, and with a factor of 0.5 it becomes 20000.
                    tempInfo.y = (short) ((tempInfo.y & 0xffff) * (p_h));
                    tempInfo.x = (short) ((tempInfo.x & 0xffff) * (p_w));
                    // para packs a second point: high half scales with height, low half with width
                    int para_h = (int) (tempInfo.para / 65536 * (p_h));
                    // para holds a second point: para / 65536 is the height part, para % 65536 the
                    // width part. With para = 200*65536 + 100, p_w = 2 and p_h = 0.5, it becomes
                    // 100*65536 + 200.
                    tempInfo.para = (int) ((tempInfo.para % 65536 & 0xffff) * (p_w)) + para_h * 65536;
                }
            }
        }
    }

    /**
     * Sets the save-in-progress flag first, then passes these same buffer objects, not copies, to
     * MainActivity before starting the save for the current game_index.
     */
    public void SavePressStart() {
        MainActivity.savekeybitdata_process = true;
        buff_keybitinfo.deviceh = (short) MainActivity.realscreenWidth;
        buff_keybitinfo.devicew = (short) MainActivity.realscreenHeight;
        MainActivity.currkeybitinfo = buff_keybitinfo;
        MainActivity.currkeybitmacro = buff_macro;
        MainActivity.StartSaveKeyBitData(MainActivity.game_index, 0);
    }

    public void SavePress() {
        // An empty layout is rejected with a toast before the in-progress check. Otherwise a save
        // already running makes a second press do nothing.
        if (SaveDataEmpty()) {
            Utils.MyToast(mContext, SpUtil.getStringByLocale(R.string.Thepresetcannotbeempty, MyAppclication.MyAppclication_Locale));
            return;
        }
        if (MainActivity.savekeybitdata_process)
            return;
        FloatWindowManager manager = FloatWindowManager.getInstance(mContext);
        // Opens a confirmation dialog with arguments 0x02 and 1.
        manager.showcutomDialogView(SpUtil.getStringByLocale(R.string.Savepresettohandle, MyAppclication.MyAppclication_Locale), 0x02, 1);
    }

}
