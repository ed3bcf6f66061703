package com.sylelix.gamecloud.view;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylelix.gamecloud.FloatWindowManager;
import com.sylelix.gamecloud.MyAppclication;
import com.sylelix.gamecloud.R;
import com.sylelix.gamecloud.activitys.MainActivity;
import com.sylelix.gamecloud.utils.KeyInfo;
import com.sylelix.gamecloud.utils.MacroFun;
import com.sylelix.gamecloud.utils.SpUtil;
import com.sylelix.gamecloud.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FloatMenu extends LinearLayout {

    private Context mContext;

    private View root;

    /**
     * 按键布局
     */
    public static RelativeLayout layout;
    /**
     * 默认菜单按键
     */
    public static List<DragViewGroup> drags = new ArrayList<>();
    /**
     * 缓存  macro
     */
    public static MacroFun buff_macro = new MacroFun();

    /**
     * 当前 钮的 tag，键码 * 0x10000 + point 序号
     */
    public static int currmacrobuttontag = 0;


    /**
     * 当前 钮的键码 (tag / 0x10000 取低 8 位)
     */
    public static int back_currbuttontag = 0;

    /**
     * 当前选定显示设置界面的按钮 tag
     */
    public static int display_btn_tag=0;

    /**
     * 统计所有 macro key 的 point 总数
     */
    public int macrokeymax100(){
        int keysum=0;
        buff_macro.MacroFun_init();
        for (int i=0;i<24;i++)
        {
            // Only slots of type 0x0e that have a nonzero key and a nonzero point count add to the
            // total. Counts are read unsigned.
            if((buff_macro.k[i].type==0x0e)&&((buff_macro.k[i].key_id&0xff)>0x0)&&((buff_macro.k[i].macrocout&0xff)>0x0)){

                keysum+=buff_macro.k[i].macrocout;
            }

        }

        return keysum;

    }

    /**
     * 显示Macro Key 1个keys 的 n points
     *
     * @param key_id
     */
    public void macroallkeydisplay(int key_id) {
        currmacrobuttontag = key_id * 0x10000;
        // Both branches copy the real screen size, so the current size is the same in either
        // orientation. Only the placement below differs.
        boolean isLand = Device_isLand();
        if (isLand) {
            MainActivity.currscreenWidth =  MainActivity.realscreenWidth;
            MainActivity.currscreenHeight =  MainActivity.realscreenHeight;
        } else {
            MainActivity.currscreenHeight =  MainActivity.realscreenHeight;
            MainActivity.currscreenWidth =  MainActivity.realscreenWidth;
        }
        buff_macro.MacroFun_init();
        FloatWindowManager.getInstance(mContext);
        TextView macro_keycout = MacroDialogView.root.findViewById(R.id.tv_macro_keycout);
        ClearAllBtn();
        for (int i = 0; i < 24; i++) {
            // key_id is compared as a signed byte, so 166 matches a stored -90. Only the first
            // matching slot is shown, because of the break below.
            if (buff_macro.k[i].key_id == (byte) (key_id & 0xff)) {
                macro_keycout.setText(Integer.toString(buff_macro.k[i].macrocout));
                if ((buff_macro.k[i].macrocout & 0xff) > 0x0) {
                    // Points are created from the last one down to index 0, so point 1 is added
                    // last and sits on top of the others.
                    for (int j = (buff_macro.k[i].macrocout & 0xff) - 0x01; j >= 0x0; j--) {
                        if (isLand) {
                            // Landscape swaps axes: the stored y becomes the screen x, and the
                            // stored x is measured back from the right edge. E.g. width 2400 and
                            // point (400, 900) puts the centre at (900, 2000).
                            CreateMacroButton(true, key_id, j,getmacroimage(key_id), buff_macro.k[i].p[j].y, ( (int) MainActivity.currscreenWidth - (int) buff_macro.k[i].p[j].x), (int)Utils.editsize);
                        } else {
                            // Portrait takes the screen y from half the height minus the stored x,
                            // so with height 2400 and x = 400 it is 800.
                            CreateMacroButton(true,key_id, j, getmacroimage(key_id), buff_macro.k[i].p[j].y, ( (int) (MainActivity.currscreenHeight/2 -  (int) buff_macro.k[i].p[j].x)), (int)Utils.editsize);
                        }
                    }
                }
                break;
            }

        }

    }


    public void CreateMacroButton(boolean btn_isdrag, int key_id, int pointNo, int resId, int finalx, int finaly, int size) {
        // Key codes unknown to getmacroimage yield 0, so no button is made for them.
        if (resId == 0) {
            return;
        }
        // The label shows the point 1-based, e.g. index 0 is shown as 1.
        DragViewGroup macrodragViewGroup = new DragViewGroup(mContext, initmacroBtnView(resId, pointNo+0x01), btn_isdrag);
        // Shifting by half the size centres the button on the point rather than placing its
        // top-left corner there.
        int wh = size / 0x2;
        macrodragViewGroup.setX((int)finalx - wh);
        macrodragViewGroup.setY((int)finaly - wh);
        // A tag packs the key code above bit 16 and the zero-based point index below it, e.g. key
        // 166, point 2 gives 166 * 0x10000 + 2 = 10879018. The click handler and
        // macroallbuttonClick undo this with / and % 0x10000.
        macrodragViewGroup.setTag(key_id * 0x10000 + pointNo);
        macrodragViewGroup.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                // In preview mode clicks are ignored, so neither delete nor the edit dialog can
                // run.
                if ( MainActivity.preview_mode == true) {
                    return;
                }
                // Skip the click when isDrag() reports a drag, so that moving a button does not
                // also delete or edit it.
                if (!macrodragViewGroup.isDrag()) {

                  if ( Utils.delete_en) {
                        int id = (int) view.getTag();
                        // This reduces the packed tag to its key code, so delete mode removes
                        // every point of that key, not just the one clicked.
                        if (id > 0x10000) {
                            id = id / 0x10000;
                        }
                        DeleteTag(id);
                        Deletemacrokey(id);
                    } else  if(macrodragViewGroup.isEdit()){
                        macroallbuttonClick((int) view.getTag());

                    } else {
                        macrokeysetClick((int) view.getTag());
                    }


                }


            }
        });

        drags.add(macrodragViewGroup);
        layout.addView(macrodragViewGroup);


    }





    /**
     * 获取macro 的 point 点的 某数据
     *
     * @param key_id
     * @param p
     * @param type
     */
    public int getmacropointdata(int key_id, int p, int type) {
        int data = 0;
        buff_macro.MacroFun_init();
        for (int i = 0; i < 24; i++) {
            // If no slot has this key, or p is not below its point count, the result stays 0.
            if ((buff_macro.k[i].key_id == (byte) (key_id & 0xff)) && (p < (buff_macro.k[i].macrocout & 0xff))) {
                if (type == 0) {
                    data = (int) buff_macro.k[i].p[p].x;
                } else if (type == 1) {
                    data = (int) buff_macro.k[i].p[p].y;
                } else if (type == 2) {
                    // Times are masked to 0..255 because the byte fields are signed.
                    data = (((int) buff_macro.k[i].p[p].continuedtime & 0xff));
                } else if (type == 3) {
                    data = (((int) buff_macro.k[i].p[p].pausetime & 0xff));
                }

                break;
            }

        }

        return data;
    }

    public void setmacropointdata(int key_id, int p, int type, int data) {
        int i;
        buff_macro.MacroFun_init();
        for (i = 0; i < 24; i++) {
            if (buff_macro.k[i].key_id == (byte) (key_id & 0xff)) {
                // An index past the point count is ignored without an error, and only the first
                // slot with this key is changed.
                if (p < (buff_macro.k[i].macrocout)) {

                    if (type == 0) {
                        // x and y keep only the low 16 bits, and the times keep only the low 8,
                        // matching the field widths. A value like 300 stored as a time wraps.
                        buff_macro.k[i].p[p].x = (short) (data & 0xffff);
                    } else if (type == 1) {
                        buff_macro.k[i].p[p].y = (short) (data & 0xffff);
                    } else if (type == 2) {
                        buff_macro.k[i].p[p].continuedtime = (byte) (data & 0xff);
                    } else if (type == 3) {
                        buff_macro.k[i].p[p].pausetime = (byte) (data & 0xff);
                    }
                }
                break;
            }

        }

    }

    /**
     * macro point 按钮点击，显示该点的时间设置
     *
     * @param button_tag 当前key tag
     */
    public void macroallbuttonClick(int button_tag) {
        currmacrobuttontag = button_tag;
        int key_name, pointNo;
        FloatWindowManager.getInstance(mContext).showSettingDialogView(4);
        View view = DialogView.root;
        // This splits the tag built in CreateMacroButton: the high part is the key code, the low
        // part the point index.
        key_name = button_tag / 0x10000;
        pointNo = button_tag % 0x10000;
        String madro_str;
        madro_str = MainActivity.KeyDataToASCII(key_name) + " " + Integer.toString(pointNo + 0x1) + " " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale);
        ((TextView) view.findViewById(R.id.floatdialog_title)).setText(madro_str);
        SeekBar seekBar = view.findViewById(R.id.floatdialog_mode3_slider1);
        SeekBar seekBar2 = view.findViewById(R.id.floatdialog_mode3_slider2);
        TextView title = view.findViewById(R.id.floatdialog_mode3_info1);
        TextView title2 = view.findViewById(R.id.floatdialog_mode3_info2);
        seekBar.setProgress((int) getmacropointdata(key_name, pointNo, 2));
        seekBar2.setProgress((int) getmacropointdata(key_name, pointNo, 3));
        // Slider steps are 15 ms each, e.g. progress 10 is shown as 150 ms.
        title.setText(SpUtil.getStringByLocale(R.string.Executionduration, MyAppclication.MyAppclication_Locale) + Integer.toString((seekBar.getProgress() * 0xf)) + " ms");
        title2.setText(SpUtil.getStringByLocale(R.string.Pausetimeafterexecution, MyAppclication.MyAppclication_Locale) + Integer.toString((seekBar2.getProgress() * 0xf)) + " ms");

    }

    public void macrokeysetClick(int button_tag) {
        currmacrobuttontag = button_tag;
        int key_id = button_tag / 0x10000;


        // Only the low 8 bits of the key code select the case below.
        back_currbuttontag = ( key_id) & 0xff;
        switch (back_currbuttontag) {

            case 166:
                // The setting view is only rebuilt when a different button is chosen. Clicking the
                // same button again leaves it as it is.
                if (display_btn_tag !=button_tag) {
                    disselectview(1, "A " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;

                break;
            case 164:
                if (display_btn_tag !=button_tag) {
                    disselectview(1, "B " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;
                break;
            case 162:
                if (display_btn_tag !=button_tag) {
                    disselectview(1, "X " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;
                 break;
            case 160:
                if (display_btn_tag !=button_tag) {
                    disselectview(1, "Y " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;
                break;
            case 158:
                if (display_btn_tag !=button_tag) {
                    disselectview(0, "LB(L1) "  +SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;

                break;
            case 156:
                if (display_btn_tag !=button_tag) {
                    disselectview(0, "LT(L2) " +SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;

                break;
            case 154:
                if (display_btn_tag !=button_tag) {
                    disselectview(0, "RB(R1) " +SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;

                break;
            case 152:
                if (display_btn_tag !=button_tag) {
                    disselectview(0, "RT(R2) "  +SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;

                break;
            case 150:
                if (display_btn_tag !=button_tag) {
                    disselectview(1, "L3 " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;

                break;
            case 148:
                if (display_btn_tag !=button_tag) {
                    disselectview(1, "R3 " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;
                break;
            case 174:
                if (display_btn_tag !=button_tag) {
                    disselectview(2, SpUtil.getStringByLocale(R.string.DirectionkeyUp, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;
                break;
            case 172:
                if (display_btn_tag !=button_tag) {
                    disselectview(2, SpUtil.getStringByLocale(R.string.DirectionkeyDown, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;
                break;
            case 170:
                if (display_btn_tag !=button_tag) {
                    disselectview(2, SpUtil.getStringByLocale(R.string.DirectionkeyLeft, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;
                break;
            case 168:
                if (display_btn_tag !=button_tag) {
                    disselectview(2, SpUtil.getStringByLocale(R.string.DirectionkeyRight, MyAppclication.MyAppclication_Locale),
                            14, 0);
                }
                display_btn_tag = button_tag;
                break;
            // For codes not listed, display_btn_tag keeps its old value and no view is shown.
            default:
                break;
        }


    }

    /**
     * 当前按键 对应的 keybit 清零
     *
     * @param key_id
     */
    public void clearcurrkey24keybit(int key_id) {
        KeyInfo ki;
        // If no entry has this code, nothing is changed.
        ki = SearchKeyValue(key_id & 0xff);
        if (ki != null) {
            ki.key_id = 0x0;
            ki.x = 0x0;
            ki.y = 0x0;
            ki.type = 0x0;
            ki.para = 0x0;
        }
    }


    /**
     * 删除 Macro Key 1个key 的所有点
     */

    public void Deletemacrokey(int key_id) {

        buff_macro.MacroFun_init();
        // There is no break here, so every slot holding this key code is cleared. The other
        // lookups stop at the first match.
        for (int i = 0; i < 24; i++) {
            if (buff_macro.k[i].key_id == (byte) (key_id & 0xff)) {
                for (int j = 0; j < (buff_macro.k[i].macrocout & 0xff); j++) {
                    buff_macro.k[i].p[j].x = 0;
                    buff_macro.k[i].p[j].y = 0;
                    buff_macro.k[i].p[j].continuedtime = 0;
                    buff_macro.k[i].p[j].pausetime = 0;
                }
                // Setting key_id back to 0 frees the slot: later lookups by key code no longer
                // find it.
                buff_macro.k[i].key_id = 0;
                buff_macro.k[i].macrocout = 0;
                buff_macro.k[i].type = 0;
            }
        }
    }

    /**
     * 键码 对应到自己的key image 资源上去，未知键码返回 0
     */

    public int getmacroimage(int key_id) {
        int image = 0;
        // Must list the same codes as macrokeysetClick. A code left out here gets 0, and no button
        // is drawn for it.
        switch (key_id) {

            case 166:
                image = R.drawable.game_a;
                break;
            case 164:
                image = R.drawable.game_b;
                break;
            case 162:
                image = R.drawable.game_x;
                break;
            case 160:
                image = R.drawable.game_y;
                break;
            case 158:
                image = R.drawable.game_lb;
                break;
            case 156:
                image = R.drawable.game_lt;
                break;
            case 154:
                image = R.drawable.game_rb;
                break;
            case 152:
                image = R.drawable.game_rt;
                break;
            case 150:
                image = R.drawable.game_l3;
                break;
            case 148:
                image = R.drawable.game_r3;
                break;
            case 174:
                image = R.drawable.game_up;
                break;
            case 172:
                image = R.drawable.game_down;
                break;
            case 170:
                image = R.drawable.game_left;
                break;
            case 168:
                image = R.drawable.game_right;
                break;


            default:
                break;
        }


        return image;
    }


}
