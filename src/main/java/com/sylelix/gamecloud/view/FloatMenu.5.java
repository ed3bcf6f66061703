package com.sylelix.gamecloud.view;
import android.widget.LinearLayout;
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
     * Shared by all menus: the key settings and macros being edited live in these static buffers.
     */
    static public KeyBitInfo buff_keybitinfo = new KeyBitInfo();
    static public MacroFun buff_macro = new MacroFun();
    static public int display_btn_tag;
    /**
     * Set to the full tag on every click.
     */
    static public int back_currbuttontag;  //返回的切换按钮
    static public int currmacrobuttontag;//当前的宏按钮

    public void allbuttonClick(int key) {
        // Any button click clears the macro selection, which ButtonSavecoordinate sets again for
        // macro tags.
        currmacrobuttontag = 0;
        back_currbuttontag = key;
        // Tags can carry bits above the low byte; the table lookup uses only the low byte, but
        // display_btn_tag keeps the full tag.
        int keyvaluekey = key & 0xff;
        // Only a bare tag equal to the combination key's low byte gets this branch; it is always
        // shown with type 7 and para 0 instead of its stored settings.
        if (key == (buff_keybitinfo.comb_key & 0xff)) {
            switch (key) {
                case 0x98://右扳机显示
                    disselectview(0, "RT(R2) " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), 7, 0);
                    display_btn_tag = key;
                    break;
                case 0x9a://右握键显示
                    disselectview(0, "RB(R1) " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), 7, 0);
                    display_btn_tag = key;
                    break;
                case 0x9c://左扳机显示
                    disselectview(0, "LT(L2) " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), 7, 0);
                    display_btn_tag = key;
                    break;
                case 0x9e://左握建显示
                    disselectview(0, "LB(L1) " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), 7, 0);
                    display_btn_tag = key;
                    break;
            }
        } else {
            switch (keyvaluekey) {
                case 0xa0://Y键显示
                    // Clicking the tag already shown does not rebuild the panel; display_btn_tag
                    // is still updated either way.
                    if (display_btn_tag != key) {
                        KeyInfo infoy = SearchKeyValue(keyvaluekey);
                        // A key missing from the table shows nothing, yet still becomes the
                        // displayed tag.
                        if (infoy != null)
                            disselectview(1, "Y " +
                                    SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), infoy.type, infoy.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0xa2://X键显示
                    if (display_btn_tag != key) {
                        KeyInfo infox = SearchKeyValue(keyvaluekey);
                        if (infox != null)
                            disselectview(1, "X " +
                                    SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), infox.type, infox.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0xa4://B键显示
                    if (display_btn_tag != key) {
                        KeyInfo infob = SearchKeyValue(keyvaluekey);
                        if (infob != null)
                            disselectview(1, "B " +
                                    SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), infob.type, infob.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0xa6://A键显示
                    if (display_btn_tag != key) {
                        KeyInfo infoa = SearchKeyValue(keyvaluekey);
                        if (infoa != null)
                            disselectview(1, "A " +
                                    SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), infoa.type, infoa.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0xa8://方向右键显示
                    if (display_btn_tag != key) {
                        KeyInfo keyrightBtn = SearchKeyValue(keyvaluekey);
                        if (keyrightBtn != null)
                            disselectview(2, SpUtil.getStringByLocale(R.string.DirectionkeyRight, MyAppclication.MyAppclication_Locale), keyrightBtn.type, keyrightBtn.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0xaa://方向左键显示
                    if (display_btn_tag != key) {
                        KeyInfo keyleftBtn = SearchKeyValue(keyvaluekey);
                        if (keyleftBtn != null)
                            disselectview(2, SpUtil.getStringByLocale(R.string.DirectionkeyLeft, MyAppclication.MyAppclication_Locale), keyleftBtn.type, keyleftBtn.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0xac://方向下键显示
                    if (display_btn_tag != key) {
                        KeyInfo keydownBtn = SearchKeyValue(keyvaluekey);
                        if (keydownBtn != null)
                            disselectview(2, SpUtil.getStringByLocale(R.string.DirectionkeyDown, MyAppclication.MyAppclication_Locale), keydownBtn.type, keydownBtn.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0xae://方向上键显示
                    if (display_btn_tag != key) {
                        KeyInfo keyupBtn = SearchKeyValue(keyvaluekey);
                        if (keyupBtn != null)
                            disselectview(2, SpUtil.getStringByLocale(R.string.DirectionkeyUp, MyAppclication.MyAppclication_Locale), keyupBtn.type, keyupBtn.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0x94://R3
                    if (display_btn_tag != key) {
                        KeyInfo keyR3Btn = SearchKeyValue(keyvaluekey);
                        if (keyR3Btn != null)
                            disselectview(1, "R3 " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), keyR3Btn.type, keyR3Btn.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0x96://L3
                    if (display_btn_tag != key) {
                        KeyInfo keyL3Btn = SearchKeyValue(keyvaluekey);
                        if (keyL3Btn != null)
                            disselectview(1, "L3 " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), keyL3Btn.type, keyL3Btn.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0x98://右扳机显示
                    if (display_btn_tag != key) {
                        KeyInfo keyRTBtn = SearchKeyValue(keyvaluekey);
                        if (keyRTBtn != null)
                            disselectview(0, "RT(R2) " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), keyRTBtn.type, keyRTBtn.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0x9a://右握键显示
                    if (display_btn_tag != key) {
                        KeyInfo keyRBBtn = SearchKeyValue(keyvaluekey);
                        if (keyRBBtn != null)
                            disselectview(0, "RB(R1) " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), keyRBBtn.type, keyRBBtn.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0x9c://左扳机显示
                    if (display_btn_tag != key) {
                        KeyInfo keyLTBtn = SearchKeyValue(keyvaluekey);
                        if (keyLTBtn != null)
                            disselectview(0, "LT(L2) " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), keyLTBtn.type, keyLTBtn.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0x9e://左握建显示
                    if (display_btn_tag != key) {
                        KeyInfo keyLBBtn = SearchKeyValue(keyvaluekey);
                        if (keyLBBtn != null)
                            disselectview(0, "LB(L1) " + SpUtil.getStringByLocale(R.string.keysetting, MyAppclication.MyAppclication_Locale), keyLBBtn.type, keyLBBtn.para);
                    }
                    display_btn_tag = key;
                    break;
                case 0xfd:
                    if (display_btn_tag != key) {
                        disrockersetview(SpUtil.getStringByLocale(R.string.Rightsticksetting, MyAppclication.MyAppclication_Locale), buff_keybitinfo.r_rocker_type, buff_keybitinfo.r_rocker_para);
                    }
                    display_btn_tag = key;
                    break;
                case 0xfe:
                    if (display_btn_tag != key) {
                        disrockersetview(SpUtil.getStringByLocale(R.string.Leftsticksetting, MyAppclication.MyAppclication_Locale), buff_keybitinfo.l_rocker_type, buff_keybitinfo.l_rocker_para);
                    }
                    display_btn_tag = key;
                    break;


            }
        }
    }


    public void ButtonSavecoordinate(int currbuttontag, int target_x, int target_y, int dis_size) {
        boolean land = Device_isLand();
        // The current screen size is reset to the real size on every save, whatever the
        // orientation.
        MainActivity.currscreenWidth = MainActivity.realscreenWidth;
        MainActivity.currscreenHeight = MainActivity.realscreenHeight;
        // 253 and 254 are the right and left stick tags (0xfd and 0xfe in allbuttonClick);
        // positions are truncated to 16 bits.
        if (currbuttontag == 253) {
            buff_keybitinfo.r_rocker_x = (short) (target_x & 0xffff);
            buff_keybitinfo.r_rocker_y = (short) (target_y & 0xffff);
        } else if (currbuttontag == 254) {
            buff_keybitinfo.l_rocker_x = (short) (target_x & 0xffff);
            buff_keybitinfo.l_rocker_y = (short) (target_y & 0xffff);
        } else if (MainActivity.gamehandle_ver == 1 && currbuttontag > 0x10000) {
            for (int id = 0; id < 24; id++) {
                // Macro tags hold the key id in the bits above 0xFFFF and the macro point index in
                // the low 16 bits. Example: 0xA00002 means key 0xA0, point 2. Every matching entry
                // of the 24 is updated.
                if (buff_macro.k[id].key_id == (byte) ((currbuttontag / 0x10000) & 0xff)) {
                    int macro_id = currbuttontag % 0x10000;
                    // A point index at or past macrocout is not written, but currmacrobuttontag is
                    // still set.
                    if ((buff_macro.k[id].macrocout & 0xff) > macro_id) {
                        buff_macro.k[id].p[macro_id].x = (short) (target_x & 0xffff);
                        buff_macro.k[id].p[macro_id].y = (short) (target_y & 0xffff);

                    }
                    currmacrobuttontag = currbuttontag;
                }
            }
        } else {
            KeyInfo temp = SearchKeyValue(currbuttontag & 0xff);
            if (temp != null) {
                // Tags above 0xff address the same KeyInfo as their low byte but store into y or
                // para instead of x.
                if (currbuttontag > 0xff) {
                    if (temp.type == 8) {
                        if (land) {//x为中心点距离左边的距离//y为中心点距离上面的距离
                            // Type 8 packs a position into one short: the high byte is target_y
                            // scaled to 0..255 by screen height and the low byte is target_x
                            // scaled by width, with +0.5 rounding. Example: 1920x1080 and center
                            // (960,540) give 128<<8 plus 128, so 0x8080, which reads as a negative
                            // short.
                            temp.y = (short) ((int) (target_y * (255f / MainActivity.realscreenHeight) + 0.5f) << 8);
                            // The compound += narrows the sum back to 16 bits, so the packed bits
                            // stay intact even when the high byte is 128 or more.
                            temp.y += ((short) (target_x * (255f / MainActivity.realscreenWidth) + 0.5f));
                        } else {
                            // In portrait the axes swap: target_x, mirrored about half of
                            // realscreenHeight, fills the high byte, and target_y scaled by width
                            // fills the low byte.
                            temp.y = (short) ((int) ((MainActivity.realscreenHeight / 2 - target_x) * (255f / MainActivity.realscreenHeight) + 0.5f) << 8);
                            temp.y += (short) (target_y * (255f / MainActivity.realscreenWidth) + 0.5f);
                        }
                    } else {
                        // para holds y in the high 16 bits and x in the low 16. Example: (100,200)
                        // gives 200*65536+100 = 0x00C80064. A y of 0x8000 or more makes para
                        // negative.
                        temp.para = ((target_y & 0xffff) * 65536 + (target_x & 0xffff));
                    }

                } else {
                    if (temp.type == 8) {
                        if (land) {//x为中心点距离左边的距离//y为中心点距离上面的距离
                            temp.x = (short) ((int) (target_y * (255f / MainActivity.realscreenHeight) + 0.5f) << 8);
                            temp.x += ((short) (target_x * (255f / MainActivity.realscreenWidth) + 0.5f));
                        } else {
                            temp.x = (short) ((int) ((MainActivity.realscreenHeight / 2 - target_x) * (255f / MainActivity.realscreenHeight) + 0.5f) << 8);
                            temp.x += (short) (target_y * (255f / MainActivity.realscreenWidth) + 0.5f);
                        }
                    } else {
                        temp.x = (short) (target_x & 0xffff);
                        temp.y = (short) (target_y & 0xffff);
                        // Type 1 keeps a packed copy of the position in para as well as in x and
                        // y.
                        if (temp.type == 1)
                            temp.para = ((target_y & 0xffff) * 65536 + (target_x & 0xffff));
                    }
                }
            }
        }
    }

    /**
     * Portrait uses half of Utils.dis_size for x and half of the real width for y.
     */
    public int getcenter_x(boolean land) {
        if (land)
            return MainActivity.realscreenWidth / 2;
        else
            return Utils.dis_size / 2;
    }

    public int getcenter_y(boolean land) {
        if (land)
            return MainActivity.realscreenHeight / 2;
        else
            return MainActivity.realscreenWidth / 2;
    }

    public void RecgeneralBtn(int key, boolean land, int key_rt, int key_rb, int key_lt, int key_lb) {
        if (SearchTag(key, false)) {
            ButtonSavecoordinate(key, getcenter_x(land), getcenter_y(land), Utils.dis_size);
            DisplayAllBtn(false, key);
        } else
            switch (buff_keybitinfo.comb_key & 0xff) {
                case 0x98:
                    // The centers go in y, x order here, the reverse of the ButtonSavecoordinate
                    // calls.
                    CreateButton(key, key_rt, getcenter_y(land), getcenter_x(land), Utils.dis_size);
                    break;

                case 0x9a:
                    CreateButton(key, key_rb, getcenter_y(land), getcenter_x(land), Utils.dis_size);
                    break;

                case 0x9c:
                    CreateButton(key, key_lt, getcenter_y(land), getcenter_x(land), Utils.dis_size);
                    break;
                case 0x9e:
                    CreateButton(key, key_lb, getcenter_y(land), getcenter_x(land), Utils.dis_size);
                    break;
            }
    }

    public void RecSFRBtn(int key, boolean land, int drawstyle, int key_rt, int key_rb, int key_lt, int key_lb) {
        if (SearchTag(key, false)) {
            ButtonSavecoordinate(key, getcenter_x(land), getcenter_y(land), Utils.dis_size);
            DisplayAllBtn(false, key);
        } else
            switch (buff_keybitinfo.comb_key & 0xff) {
                case 0x98:
                    // drawstyle 1 to 4 suppresses creation for RT, RB, LT and LB respectively.
                    if (drawstyle != 1)
                        CreateButton(key, key_rt, getcenter_y(land), getcenter_x(land), Utils.dis_size);
                    break;

                case 0x9a:
                    if (drawstyle != 2)
                        CreateButton(key, key_rb, getcenter_y(land), getcenter_x(land), Utils.dis_size);
                    break;

                case 0x9c:
                    if (drawstyle != 3)
                        CreateButton(key, key_lt, getcenter_y(land), getcenter_x(land), Utils.dis_size);
                    break;
                case 0x9e:
                    if (drawstyle != 4)
                        CreateButton(key, key_lb, getcenter_y(land), getcenter_x(land), Utils.dis_size);
                    break;
            }
    }

    //同位置按键
    public void RecCommBtn(int key, int key_pair, boolean land, int key_fun) {
        // Version 1 first looks for the key's macro tag, point 0 (key*0x10000), before the plain
        // key tag.
        if (MainActivity.gamehandle_ver == 1) {
            //宏按键
            if (SearchTag(key * 0x10000, false)) {
                ButtonSavecoordinate(key * 0x10000, getcenter_x(land), getcenter_y(land), Utils.dis_size);
                DisplayAllBtn(false, key);

            } else if (SearchTag(key, false)) {//自已按键
                ButtonSavecoordinate(key, getcenter_x(land), getcenter_y(land), Utils.dis_size);
                DisplayAllBtn(false, key);
                // The paired key sharing this position is moved to the same center, but the
                // display call is still made with key, not key_pair.
                if (SearchTag(key_pair, false)) {//另一对称按键
                    ButtonSavecoordinate(key_pair, getcenter_x(land), getcenter_y(land), Utils.dis_size);
                    DisplayAllBtn(false, key);
                }
            } else {
                // A new button is created and its center is then written back through
                // ButtonSavecoordinate.
                CreateButton(key, key_fun, getcenter_y(land), getcenter_x(land), Utils.dis_size);
                ButtonSavecoordinate(key, getcenter_x(land), getcenter_y(land), Utils.dis_size);
            }
        } else {
            if (SearchTag(key, false)) {//自已按键
                ButtonSavecoordinate(key, getcenter_x(land), getcenter_y(land), Utils.dis_size);
                DisplayAllBtn(false, key);
                if (SearchTag(key_pair, false)) {//另一对称按键
                    ButtonSavecoordinate(key_pair, getcenter_x(land), getcenter_y(land), Utils.dis_size);
                    DisplayAllBtn(false, key);
                }
            } else {
                CreateButton(key, key_fun, getcenter_y(land), getcenter_x(land), Utils.dis_size);
                ButtonSavecoordinate(key, getcenter_x(land), getcenter_y(land), Utils.dis_size);
            }
        }
    }
}
