package com.sylelix.gamecloud.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylelix.gamecloud.FloatWindowManager;
import com.sylelix.gamecloud.MyAppclication;
import com.sylelix.gamecloud.R;
import com.sylelix.gamecloud.utils.SpUtil;

/**
 * Custom layout that fills the float settings dialog. selecttable_mode is static, so every
 * instance and any other reader share one value.
 */
public class FloatMenu extends LinearLayout {
    private View root;
    private Context mContext;

    /**
     * Holds the mode of the last dialog built by disselectview. Each call overwrites it.
     */
    public static int selecttable_mode = 0;
    /**
     * Holds the radio-group child index after remapping, not the event code passed in.
     */
    public int selecttable_slectrow;

    // Opens the settings dialog and fills it in for the given mode, touch event type and packed slider values.
    public void  disselectview(int mode,String row_touchEventName,int row_posnum,int row_sliderinfo){
        // Starts as the event code and is rewritten below into a child index of the mode's radio
        // group. A code with no case keeps its own value as that index.
        int row = row_posnum;
        final String touchEventName = row_touchEventName;
        // The dialog is shown first, and only then is DialogView.root read, so every lookup below
        // acts on the view just shown.
        FloatWindowManager.getInstance(mContext).showSettingDialogView(mode);
        // This local shadows the field of the same name. All lookups in this method use the dialog
        // root.
        View root = DialogView.root;
        TextView okbtn = (TextView) root.findViewById(R.id.floatdialog_okbtn);
        ((TextView) root.findViewById(R.id.floatdialog_title)).setText(touchEventName);
        final TextView text = (TextView) root.findViewById(R.id.floatdialog_mode1_info);
        final TextView Radius = (TextView) root.findViewById(R.id.floatdialog_mode1_radius);
        final SeekBar slider = (SeekBar) root.findViewById(R.id.floatdialog_mode1_slider);
        final TextView Radius2 = (TextView) root.findViewById(R.id.floatdialog_mode1_radius2);
        final SeekBar slider2 = (SeekBar) root.findViewById(R.id.floatdialog_mode1_slider2);
        final TextView Radius3 = (TextView) root.findViewById(R.id.floatdialog_mode1_radius3);
        final SeekBar slider3 = (SeekBar) root.findViewById(R.id.floatdialog_mode1_slider3);
        final LinearLayout gunrow = (LinearLayout) root.findViewById(R.id.floatdialog_mode1_gun);
        // The dialog's widgets can carry state from an earlier call, so each branch below sets the
        // visibility of every widget it relies on.
        text.setVisibility(VISIBLE);
        // Stored before the dialog is filled, so it always matches the mode being shown.
        selecttable_mode =  mode;
        // Each mode has its own radio group and its own numbering, so the same event code lands on
        // different children. For example, code 15 becomes 11 in mode 0, 10 in mode 1 and 6 in
        // mode 2.
        if(mode == 0){
            // Mode 0 mapping: 1→0, 3→3, 7→4, 2→7, 8→8, 9→9, 14→10, 15→11. Code 6 is split further
            // by its subtype.
            switch (row) {
                case 14:
                    okbtn.setText(R.string.Setting);
                    text.setText(R.string.Automaticcompletionofaseriesofoperations);
                    row = 10;
                    break;
                case 3:
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Onebuttoncansettwopointsonthescreen);
                    row = 3;
                    break;
                case 1:
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Itslikeclickingonthescreenwithyourfingers);
                    row = 0;
                    break;
                case 2:
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Whenyoupressthekeytoreleaseit);
                    row = 7;
                    break;
                case 7:
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.OnlyoneofL1R1L2R2canbeselected);
                    row = 4;
                    break;
                case 8:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Pressfrommarkpoint1toslidedowntomarkpoint2toliftup);
                    row = 8;
                }break;
                case 9:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Equivalenttoafingertappingthescreencontinuously);
                    row = 9;
                }break;

                case 15:
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Itisusedtopressdownthemuzzleofthegun);
                    row = 11;
                    break;
                case 6:
                    okbtn.setText(R.string.MenuOK);
                    // For code 6 the low byte of row_sliderinfo is a subtype: 2→1, 1→2, 3→5, 5→6.
                    // Any other subtype leaves row at 6 and keeps the previous info text.
                    switch (row_sliderinfo&0xff){
                        case 1:{// 该操作在游戏中的技能发送操作时适用,左摇杆工作;
                            text.setText(R.string.ItisapplicabletotheoperationofskillsendinginthegameTheleftstickworks);
                            row = 2;
                        } break;
                        case 2:{// 该操作在游戏中的技能发送操作时适用,右摇杆工作;
                            text.setText(R.string.ItisapplicabletotheoperationofskillsendinginthegameTherightstickworks);
                            row = 1;
                        } break;
                        case 3:{// 该操作在游戏中的技能发送操作时适用,左右摇杆都工作;
                            text.setText(R.string.ItisapplicabletotheoperationofskillsendinginthegameTheleftandrightstickswork);
                            row = 5;
                        }break;
                        case 5:{//以该点为中心，旋转视角的角度;
                            text.setText(R.string.Rotatetheangleofviewaroundthispoint);
                            row = 6;
                        }break;
                    }

                    break;
            }
            // Slide entry: the low byte is the slide speed, and bits 8–15 select the press,
            // release or hold button.
            if(row == 8){
                RadioGroup type  = ((RadioGroup) root.findViewById(R.id.floatdialog_mode1_typeradioGroup));
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn1)).setText(R.string.Press);
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2)).setText(R.string.Release);
                ((RadioButton)root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn3)).setText(R.string.Holdtoopenandreleasetostop);
                // Bits 8–15 are used directly as the child index, so they must be 0 to 2 to hit
                // one of the three buttons.
                type.setVisibility(VISIBLE);
                ((RadioButton) type.getChildAt((row_sliderinfo>>8)&0xFF)).setChecked(true);

                // The range is set before the progress because SeekBar clamps progress to the
                // current min and max. Otherwise a range left from a previous call could cut the
                // value.
                slider.setMax(13);
                // SeekBar.setMin needs API level 26 or higher.
                slider.setMin(1);
                // The speed is shown as-is. For example, 0x0105 gives speed 5 with the Release
                // button checked.
                slider.setProgress(row_sliderinfo&0xFF);

                slider.setVisibility(VISIBLE);
                // Only this label puts ":" between the text and the number. The other labels join
                // them directly.
                Radius.setText(SpUtil.getStringByLocale(R.string.Slidingspeed,MyAppclication.MyAppclication_Locale)+":"+(row_sliderinfo&0xFF));
                Radius.setVisibility(VISIBLE);
                gunrow.setVisibility(GONE);
            }else if(row == 9){
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn1)).setText(R.string.ClickingfrequencyHigh);
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2)).setText(R.string.ClickingfrequencyMiddle);
                ((RadioButton)root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn3)).setText(R.string.ClickingfrequencyLow);
                RadioGroup type = ((RadioGroup) root.findViewById(R.id.floatdialog_mode1_typeradioGroup));
                // The low byte holds a click frequency from 1 to 3 and is shifted down by one to
                // index the High, Middle or Low button. A 0 or a value above 3 finds no child.
                type.setVisibility(VISIBLE);
                ((RadioButton) type.getChildAt((row_sliderinfo&0xFF)-1)).setChecked(true);
                // Click frequency uses only the radio buttons, so the slider is removed from the
                // layout.
                slider.setVisibility(GONE);
                Radius.setText(R.string.Clickingfrequency);
                Radius.setVisibility(VISIBLE);
                gunrow.setVisibility(GONE);
            }else if (row == 11){
                ((RadioGroup) root.findViewById(R.id.floatdialog_mode1_typeradioGroup)).setVisibility(INVISIBLE);

                // Gun entry packs three values: bits 0–7 are the pressure cycle (0–20), bits 8–15
                // the pressure range (0–50) and bits 24–31 the firing speed (0–10). Bits 16–23 are
                // not read. For example, 0x0A000F05 gives cycle 5, range 15 and speed 10.
                slider.setMax(20);
                slider.setMin(0);
                slider.setProgress(row_sliderinfo&0xFF);
                slider.setVisibility(VISIBLE);
                Radius.setText(SpUtil.getStringByLocale(R.string.Pressurecycle,MyAppclication.MyAppclication_Locale)+(row_sliderinfo&0xFF));
                Radius.setVisibility(VISIBLE);

                slider2.setMax(50);
                slider2.setMin(0);
                slider2.setProgress((row_sliderinfo>>8)&0xFF);
                slider2.setVisibility(VISIBLE);
                Radius2.setText(SpUtil.getStringByLocale(R.string.Pressurerange,MyAppclication.MyAppclication_Locale)+((row_sliderinfo>>8)&0xFF));
                Radius2.setVisibility(VISIBLE);

                slider3.setMax(10);
                slider3.setMin(0);
                slider3.setProgress((row_sliderinfo>>24)&0xFF);
                slider3.setVisibility(VISIBLE);
                Radius3.setText(SpUtil.getStringByLocale(R.string.Firingspeed,MyAppclication.MyAppclication_Locale)+((row_sliderinfo>>24)&0xFF));
                Radius3.setVisibility(VISIBLE);
                // The extra gun sliders sit in gunrow, which only this branch makes visible.
                gunrow.setVisibility(VISIBLE);
            } else if(row == 1 || row == 2 || row == 5) {
                ((RadioGroup) root.findViewById(R.id.floatdialog_mode1_typeradioGroup)).setVisibility(INVISIBLE);
                // Stick entries read a 16-bit radius from bits 8–23 and use the low byte as the
                // subtype. For example, 0x00006401 gives the left stick with radius 100, on a
                // slider from 0 to 200.
                slider.setMax(200);
                slider.setMin(0);
                slider.setProgress((row_sliderinfo>>8)&0xFFFF);
                slider.setVisibility(VISIBLE);
                Radius.setText(SpUtil.getStringByLocale(R.string.Radiussetting,MyAppclication.MyAppclication_Locale)+((row_sliderinfo>>8)&0xFFFF));
                Radius.setVisibility(VISIBLE);
                gunrow.setVisibility(GONE);
            }
            else {
                ((RadioGroup)root.findViewById(R.id.floatdialog_mode1_typeradioGroup)).setVisibility(INVISIBLE);
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2)).setChecked(true);
                // The slider is hidden here, so the value set just before it is never shown to the
                // user.
                slider.setProgress(220);
                slider.setVisibility(INVISIBLE);
                Radius.setVisibility(INVISIBLE);
                gunrow.setVisibility(GONE);
            }

            // The remapped index is stored and then checked in radioGroup1. It must be a valid
            // child index of that group.
            selecttable_slectrow = row;
            ((RadioButton)((RadioGroup)root.findViewById(R.id.floatdialog_mode1_radioGroup1)).getChildAt(row)).setChecked(true);
        }
        else if(mode == 1){
            // Mode 1 mapping: 1→0, 3→3, 2→6, 8→7, 9→8, 14→9, 15→10. Code 7 has no case here and
            // keeps 7 as its index.
            switch (row) {
                case 14:{
                    okbtn.setText(R.string.Setting);
                    text.setText(R.string.Automaticcompletionofaseriesofoperations);
                    row = 9;
                }
                break;
                case 2:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Whenyoupressthekeytoreleaseit);
                    row = 6;
                }break;
                case 3:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Onebuttoncansettwopointsonthescreen);
                    row = 3;
                }break;
                case 1:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Itslikeclickingonthescreenwithyourfingers);
                    row = 0;
                }break;
                case 6:{
                    okbtn.setText(R.string.MenuOK);
                    // The subtype mapping differs from mode 0: 2→1, 1→2, 3→4, 5→5. Any other
                    // subtype leaves row at 6.
                    switch (row_sliderinfo&0xff){
                        case 1:{// 该操作在游戏中的技能发送操作时适用,左摇杆工作;
                            text.setText(R.string.ItisapplicabletotheoperationofskillsendinginthegameTheleftstickworks);
                            row = 2;
                        } break;
                        case 2:{// 该操作在游戏中的技能发送操作时适用,右摇杆工作;
                            text.setText(R.string.ItisapplicabletotheoperationofskillsendinginthegameTherightstickworks);
                            row = 1;
                        } break;
                        case 3:{// 该操作在游戏中的技能发送操作时适用,左右摇杆都工作;
                            text.setText(R.string.ItisapplicabletotheoperationofskillsendinginthegameTheleftandrightstickswork);
                            row = 4;
                        }break;
                        case 5:{//以该点为中心，旋转视角的角度;
                            text.setText(R.string.Rotatetheangleofviewaroundthispoint);
                            row = 5;
                        }break;
                    }
                   break;
                }
                case 8:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Pressfrommarkpoint1toslidedowntomarkpoint2toliftup);
                    row = 7;
                }break;
                case 9:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Equivalenttoafingertappingthescreencontinuously);
                    row = 8;
                }break;

                case 15:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Itisusedtopressdownthemuzzleofthegun);
                    row = 10;
                }break;
            }
            // Same slide layout as in mode 0, but at index 7 in this mode's numbering.
            if(row == 7){
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn1)).setText(R.string.Press);
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2)).setText(R.string.Release);
                ((RadioButton)root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn3)).setText(R.string.Holdtoopenandreleasetostop);
                RadioGroup type  = ((RadioGroup) root.findViewById(R.id.floatdialog_mode1_typeradioGroup));
                ((RadioButton) type.getChildAt((row_sliderinfo>>8)&0xFF)).setChecked(true);
                type.setVisibility(VISIBLE);

                slider.setMax(13);
                slider.setMin(1);
                slider.setProgress(row_sliderinfo&0xFF);
                slider.setVisibility(VISIBLE);
                Radius.setText(SpUtil.getStringByLocale(R.string.Slidingspeed,MyAppclication.MyAppclication_Locale)+":"+(row_sliderinfo&0xFF));
                Radius.setVisibility(VISIBLE);
                gunrow.setVisibility(GONE);
            }else if(row == 8){
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn1)).setText(R.string.ClickingfrequencyHigh);
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2)).setText(R.string.ClickingfrequencyMiddle);
                ((RadioButton)root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn3)).setText(R.string.ClickingfrequencyLow);
                // Same click-frequency layout as in mode 0. The low byte must be 1 to 3.
                RadioGroup type = ((RadioGroup) root.findViewById(R.id.floatdialog_mode1_typeradioGroup));
                type.setVisibility(VISIBLE);
                ((RadioButton) type.getChildAt((row_sliderinfo&0xFF)-1)).setChecked(true);
                slider.setVisibility(GONE);
                Radius.setText(R.string.Clickingfrequency);
                Radius.setVisibility(VISIBLE);
                gunrow.setVisibility(GONE);
            }else if (row == 10){
                ((RadioGroup) root.findViewById(R.id.floatdialog_mode1_typeradioGroup)).setVisibility(INVISIBLE);

                // Same gun packing as in mode 0: cycle in bits 0–7, range in bits 8–15, speed in
                // bits 24–31.
                slider.setMax(20);
                slider.setMin(0);
                slider.setProgress((row_sliderinfo&0xFF));
                slider.setVisibility(VISIBLE);
                Radius.setText(SpUtil.getStringByLocale(R.string.Pressurecycle,MyAppclication.MyAppclication_Locale)+(row_sliderinfo&0xFF));
                Radius.setVisibility(VISIBLE);

                slider2.setMax(50);
                slider2.setMin(0);
                slider2.setProgress(((row_sliderinfo>>8)&0xFF));
                slider2.setVisibility(VISIBLE);
                Radius2.setText(SpUtil.getStringByLocale(R.string.Pressurerange,MyAppclication.MyAppclication_Locale)+((row_sliderinfo>>8)&0xFF));
                Radius2.setVisibility(VISIBLE);

                slider3.setMax(10);
                slider3.setMin(0);
                slider3.setProgress(((row_sliderinfo>>24)&0xFF));
                slider3.setVisibility(VISIBLE);
                Radius3.setText(SpUtil.getStringByLocale(R.string.Firingspeed,MyAppclication.MyAppclication_Locale)+((row_sliderinfo>>24)&0xFF));
                Radius3.setVisibility(VISIBLE);
                gunrow.setVisibility(VISIBLE);
            }
            else if(row == 1 || row == 2 || row == 4) {
                ((RadioGroup) root.findViewById(R.id.floatdialog_mode1_typeradioGroup)).setVisibility(INVISIBLE);
                // This branch sets no min or max, so the radius is clamped to whatever range the
                // slider last had.
                slider.setProgress((row_sliderinfo>>8)&0xFFFF);
                slider.setVisibility(VISIBLE);
                Radius.setText(SpUtil.getStringByLocale(R.string.Radiussetting,MyAppclication.MyAppclication_Locale)+((row_sliderinfo>>8)&0xFFFF));
                Radius.setVisibility(VISIBLE);
                gunrow.setVisibility(GONE);
            }
            else {
                ((RadioGroup)root.findViewById(R.id.floatdialog_mode1_typeradioGroup)).setVisibility(INVISIBLE);
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2)).setChecked(true);
                slider.setProgress(220);
                // GONE removes the slider and label from the layout, while mode 0 uses INVISIBLE
                // and keeps their space.
                slider.setVisibility(GONE);
                Radius.setVisibility(GONE);
                gunrow.setVisibility(GONE);
            }

            // Checked in radioGroup2, which uses mode 1's numbering.
            selecttable_slectrow = row;
            ((RadioButton)((RadioGroup)root.findViewById(R.id.floatdialog_mode1_radioGroup2)).getChildAt(row)).setChecked(true);
        }else if(mode == 2){
            // Mode 2 hides the slider before the switch. Only the slide and gun branches show it
            // again.
            slider.setProgress(220);
            slider.setVisibility(GONE);
            Radius.setVisibility(GONE);
            // Mode 2 mapping: 1→0, 3→1, 2→2, 8→3, 9→4, 14→5, 15→6. Codes 6 and 7 have no case and
            // keep their own value.
            switch (row) {
                case 14:{
                    okbtn.setText(R.string.Setting);
                    text.setText(R.string.Automaticcompletionofaseriesofoperations);
                    row = 5;
                }break;
                case 3:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Onebuttoncansettwopointsonthescreen);
                    row = 1;
                }break;
                case 1:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Itslikeclickingonthescreenwithyourfingers);
                    row = 0;
                }break;
                case 2:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Whenyoupressthekeytoreleaseit);
                    row = 2;
                }break;
                case 8:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Pressfrommarkpoint1toslidedowntomarkpoint2toliftup);
                    row = 3;
                }break;
                case 9:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Equivalenttoafingertappingthescreencontinuously);
                    row = 4;
                }break;
                case 15:{
                    okbtn.setText(R.string.MenuOK);
                    text.setText(R.string.Itisusedtopressdownthemuzzleofthegun);
                    row = 6;
                }break;
            }
            // Same slide layout, at index 3 here.
            if(row == 3){
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn1)).setText(R.string.Press);
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2)).setText(R.string.Release);
                ((RadioButton)root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn3)).setText(R.string.Holdtoopenandreleasetostop);
                RadioGroup type = ((RadioGroup) root.findViewById(R.id.floatdialog_mode1_typeradioGroup));
                type.setVisibility(VISIBLE);
                ((RadioButton) type.getChildAt((row_sliderinfo>>8)&0xFF)).setChecked(true);
                slider.setMax(13);
                slider.setMin(1);
                slider.setProgress(row_sliderinfo&0xFF);
                slider.setVisibility(VISIBLE);
                Radius.setText(SpUtil.getStringByLocale(R.string.Slidingspeed,MyAppclication.MyAppclication_Locale)+":"+(row_sliderinfo&0xFF));
                Radius.setVisibility(VISIBLE);
                gunrow.setVisibility(GONE);
            }else if(row == 4){
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn1)).setText(R.string.ClickingfrequencyHigh);
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2)).setText(R.string.ClickingfrequencyMiddle);
                ((RadioButton)root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn3)).setText(R.string.ClickingfrequencyLow);
                // The low byte must be 1 to 3, as in the other modes.
                RadioGroup type = ((RadioGroup) root.findViewById(R.id.floatdialog_mode1_typeradioGroup));
                type.setVisibility(VISIBLE);
                ((RadioButton) type.getChildAt((row_sliderinfo&0xFF)-1)).setChecked(true);

                slider.setVisibility(GONE);
                Radius.setText(R.string.Clickingfrequency);
                Radius.setVisibility(VISIBLE);
                gunrow.setVisibility(GONE);
            }else if (row == 6){
                ((RadioGroup) root.findViewById(R.id.floatdialog_mode1_typeradioGroup)).setVisibility(INVISIBLE);
                // Same gun packing, at index 6 here.
                slider.setMax(20);
                slider.setMin(0);
                slider.setProgress((row_sliderinfo&0xFF));
                slider.setVisibility(VISIBLE);
                Radius.setText(SpUtil.getStringByLocale(R.string.Pressurecycle,MyAppclication.MyAppclication_Locale)+(row_sliderinfo&0xFF));
                Radius.setVisibility(VISIBLE);
                slider2.setMax(50);
                slider2.setMin(0);
                slider2.setProgress((row_sliderinfo>>8)&0xFF);
                slider2.setVisibility(VISIBLE);
                Radius2.setText(SpUtil.getStringByLocale(R.string.Pressurerange,MyAppclication.MyAppclication_Locale)+((row_sliderinfo>>8)&0xFF));
                Radius2.setVisibility(VISIBLE);
                slider3.setMax(10);
                slider3.setMin(0);
                slider3.setProgress((row_sliderinfo>>24)&0xFF);
                slider3.setVisibility(VISIBLE);
                Radius3.setText(SpUtil.getStringByLocale(R.string.Firingspeed,MyAppclication.MyAppclication_Locale)+((row_sliderinfo>>24)&0xFF));
                Radius3.setVisibility(VISIBLE);
                gunrow.setVisibility(VISIBLE);
            }else {
                ((RadioGroup)root.findViewById(R.id.floatdialog_mode1_typeradioGroup)).setVisibility(INVISIBLE);
                ((RadioButton) root.findViewById(R.id.floatdialog_mode1_typeradioGroup_btn2)).setChecked(true);
                // The slider is hidden in this branch, so this value is not shown.
                slider.setProgress(100);
                slider.setVisibility(INVISIBLE);
                Radius.setVisibility(INVISIBLE);
                gunrow.setVisibility(GONE);
            }

            // Checked in radioGroup3, which uses mode 2's numbering.
            selecttable_slectrow = row;
            ((RadioButton)((RadioGroup)root.findViewById(R.id.floatdialog_mode1_radioGroup3)).getChildAt(row)).setChecked(true);
        }
    }
}
