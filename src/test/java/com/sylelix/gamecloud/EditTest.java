/*
 * Drives the editing features as a user would, through clicks, drags, dialog options and handle
 * reports, then checks FloatMenu's static buffers and the buttons drawn. Each test calls start()
 * first and usually fills key slots directly before a redraw. Tags identify buttons: the key code
 * itself, the code plus 0x100 for a key's second button, and code×0x10000 plus the step number for
 * macro buttons.
 */
package com.sylelix.gamecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylelix.gamecloud.activitys.MainActivity;
import com.sylelix.gamecloud.utils.KeyInfo;
import com.sylelix.gamecloud.view.DialogView;
import com.sylelix.gamecloud.view.DragViewGroup;
import com.sylelix.gamecloud.view.FloatMenu;
import com.sylelix.gamecloud.view.MacroDialogView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The editing jobs: drag, set a key, set a stick, macros, delete and new. */
public class EditTest extends AppTest {
    /**
     * Null means no open window holds that view.
     */
    private static String text(int id) {
        View v = find(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /**
     * Sets the value directly on the open dialog's seek bar, without a drag.
     */
    private static void slider(int id, int progress) {
        ((SeekBar) DialogView.root.findViewById(id)).setProgress(progress);
    }

    /** Clicks the key's button, checks an option of its settings and presses OK. */
    private void setType(int tag, int option) {
        // The first click opens the key's setting dialog; OK stores the chosen option and closes
        // it.
        click(tag);
        clickDialog(option);
        clickDialog(R.id.floatdialog_okbtn);
    }

    /** Drags each button, then redraws: each stands where it was dropped. */
    private void dragAndRedraw(int... tags) {
        // Draws first so that every tag has a button to drag.
        menu.DisplayAllBtn(true, 0);
        float[] dropped = new float[tags.length * 2];
        for (int i = 0; i < tags.length; i++) {
            // A move of 23,-17 is about 28.6 px, so it always becomes a drag.
            drag(tags[i], 23, -17);
            dropped[2 * i] = button(tags[i]).getX();
            dropped[2 * i + 1] = button(tags[i]).getY();
        }
        menu.DisplayAllBtn(true, 0);
        for (int i = 0; i < tags.length; i++) {
            // A 2-px tolerance absorbs rounding through the stored integer coordinates.
            assertEquals(Integer.toHexString(tags[i]), dropped[2 * i], button(tags[i]).getX(), 2);
            assertEquals(Integer.toHexString(tags[i]), dropped[2 * i + 1], button(tags[i]).getY(), 2);
        }
    }

    /**
     * Takes the first macro slot whose key_id is 0 and does nothing when all 24 are taken; the
     * steps keep whatever values they already hold.
     */
    private void macroFor(int id, int count) {
        for (int i = 0; i < 24; i++) {
            if (FloatMenu.buff_macro.k[i].key_id == 0) {
                FloatMenu.buff_macro.k[i].key_id = (byte) id;
                FloatMenu.buff_macro.k[i].type = 14;
                FloatMenu.buff_macro.k[i].macrocout = (byte) count;
                return;
            }
        }
    }

    private void fillTheKeyMap() {
        // Slot k1 holds key 0x98 with type 1.
        key(FloatMenu.buff_keybitinfo.k1, 0x98, 1, 100, 100, 0);
        // 0x19e & 0xff is 0x9e; para holds 250 in its high half and 60 in its low half.
        key(FloatMenu.buff_keybitinfo.k2, 0x19e & 0xff, 2, 150, 200, 250 * 65536 + 60);
        // A type-3 key whose para puts 200 in the high half and 50 in the low half, which gives it
        // a second button tagged 0x1a6.
        key(FloatMenu.buff_keybitinfo.k3, 0xa6, 3, 120, 160, 200 * 65536 + 50);
        // Type 8 packs its place into bytes, which the tests set just before dragging.
        key(FloatMenu.buff_keybitinfo.k4, 0xa4, 8, 0, 0, 0);
        FloatMenu.buff_keybitinfo.l_rocker_type = 0;
        FloatMenu.buff_keybitinfo.l_rocker_x = 90;
        FloatMenu.buff_keybitinfo.l_rocker_y = 80;
        // A two-step macro on 0xa0, drawn as button 0xa00000, whose first step sits at 60,200.
        macroFor(0xa0, 2);
        FloatMenu.buff_macro.k[0].p[0].x = 60;
        FloatMenu.buff_macro.k[0].p[0].y = 200;
    }

    /**
     * In portrait, the stored point is the button's centre, offset by 60 px (half the 120-px edit
     * size) and mapped as x = realscreenHeight/2 − y − 60 and y = left + 60; a button at 300,500
     * on a 2400-high screen stores x 640 and y 360.
     */
    @Test
    public void draggedButtonsStayWhereTheyWereDroppedInPortrait() {
        start();
        fillTheKeyMap();
        // 100 in both the high and the low byte of x and y.
        FloatMenu.buff_keybitinfo.k4.x = FloatMenu.buff_keybitinfo.k4.y = (short) (100 * 256 + 100);
        // Covers a plain key, a second button, a slide key, the left stick and a macro button.
        dragAndRedraw(0x98, 0x1a6, 0xa4, 0xfe, 0xa0 * 0x10000);
        KeyInfo rt = FloatMenu.SearchKeyValue(0x98);
        DragViewGroup b = button(0x98);
        assertEquals(MainActivity.realscreenHeight / 2 - (int) b.getY() - 60, rt.x);
        assertEquals((int) b.getX() + 60, rt.y);
    }

    /**
     * In landscape, the second button's place goes into para: (left+60) in the high 16 bits and
     * realscreenWidth − top − 60 in the low; a button at 400,300 on a 1080-wide screen gives
     * 460×65536 + 720.
     */
    @Test
    @Config(qualifiers = "land")
    public void draggedButtonsStayWhereTheyWereDroppedInLandscape() {
        start();
        // The land qualifier has to make FloatMenu see a landscape screen, or the formula below
        // would not apply.
        assertTrue(menu.Device_isLand());
        fillTheKeyMap();
        FloatMenu.buff_keybitinfo.k4.x = FloatMenu.buff_keybitinfo.k4.y = (short) (100 * 256 + 100);
        dragAndRedraw(0x98, 0x9e, 0x19e, 0x1a6, 0xa4, 0xfe, 0xa0 * 0x10000);
        DragViewGroup second = button(0x1a6);
        assertEquals(((int) second.getX() + 60) * 65536 + MainActivity.realscreenWidth - (int) second.getY() - 60,
                FloatMenu.SearchKeyValue(0xa6).para);
    }

    /**
     * Cancel closes the dialog without storing the option, while OK stores it and redraws.
     */
    @Test
    public void okStoresTheChosenTypeAndCancelStoresNothing() {
        start();
        KeyInfo a = key(FloatMenu.buff_keybitinfo.k1, 0xa6, 1, 100, 150, 0);
        menu.DisplayAllBtn(true, 0);
        click(0xa6);
        // Clicking the A key opens its setting dialog with the matching title.
        assertEquals("A key setting", text(R.id.floatdialog_title));
        // The option for the key's current type 1 comes up checked.
        assertTrue(((RadioButton) find(R.id.floatdialog_mode1_radioGroup2_btn1)).isChecked());
        View dialog = DialogView.root;
        // Clicking the same button while its dialog is open keeps that same dialog instead of
        // making a new one.
        click(0xa6);
        assertSame(dialog, DialogView.root);
        clickDialog(R.id.floatdialog_mode1_radioGroup2_btn4);
        clickDialog(R.id.floatdialog_cacelbtn);
        // No OK button in any window means the dialog is closed.
        assertNull(find(R.id.floatdialog_okbtn));
        assertEquals(1, a.type);

        setType(0xa6, R.id.floatdialog_mode1_radioGroup2_btn4);
        assertNull(find(R.id.floatdialog_okbtn));
        assertEquals(3, a.type);
        // Type 3 stores the key's own place in para: y = 150 in the high half and x = 100 in the
        // low half.
        assertEquals(150 * 65536 + 100, a.para);
        // A type-3 key gains a second button tagged with the key code plus 0x100.
        assertNotNull(button(0x1a6));
    }

    /**
     * Runs every option of the three dialog layouts, for a shoulder key, a face key and a
     * direction key, and checks the type it stores.
     */
    @Test
    public void eachModeMapsItsOptionsToTypes() {
        start();
        // A para byte of -1 means para is not checked for that option.
        int[][] modes = {
                // key, then option id, type, para's low byte
                {0x9e, R.id.floatdialog_mode1_radioGroup1_btn1, 1, -1, R.id.floatdialog_mode1_radioGroup1_btn2, 6, 2,
                        R.id.floatdialog_mode1_radioGroup1_btn3, 6, 1, R.id.floatdialog_mode1_radioGroup1_btn4, 3, -1,
                        R.id.floatdialog_mode1_radioGroup1_btn6, 6, 3, R.id.floatdialog_mode1_radioGroup1_btn7, 6, 5,
                        R.id.floatdialog_mode1_radioGroup1_btn8, 2, -1, R.id.floatdialog_mode1_radioGroup1_btn9, 8, 13,
                        R.id.floatdialog_mode1_radioGroup1_btn10, 9, 2, R.id.floatdialog_mode1_radioGroup1_btn12, 15, 10},
                {0xa6, R.id.floatdialog_mode1_radioGroup2_btn1, 1, -1, R.id.floatdialog_mode1_radioGroup2_btn2, 6, 2,
                        R.id.floatdialog_mode1_radioGroup2_btn3, 6, 1, R.id.floatdialog_mode1_radioGroup2_btn4, 3, -1,
                        R.id.floatdialog_mode1_radioGroup2_btn5, 6, 3, R.id.floatdialog_mode1_radioGroup2_btn6, 6, 5,
                        R.id.floatdialog_mode1_radioGroup2_btn7, 2, -1, R.id.floatdialog_mode1_radioGroup2_btn8, 8, 13,
                        R.id.floatdialog_mode1_radioGroup2_btn9, 9, 2, R.id.floatdialog_mode1_radioGroup2_btn11, 15, 10},
                {0xae, R.id.floatdialog_mode1_radioGroup3_btn1, 1, -1, R.id.floatdialog_mode1_radioGroup3_btn2, 3, -1,
                        R.id.floatdialog_mode1_radioGroup3_btn3, 2, -1, R.id.floatdialog_mode1_radioGroup3_btn4, 8, 13,
                        R.id.floatdialog_mode1_radioGroup3_btn5, 9, 2, R.id.floatdialog_mode1_radioGroup3_btn7, 15, 10}};
        for (int[] mode : modes) {
            for (int i = 1; i < mode.length; i += 3) {
                // The slot is reset to a plain type-1 key before each option, so no result carries
                // over to the next.
                KeyInfo k = key(FloatMenu.buff_keybitinfo.k1, mode[0], 1, 100, 150, 0);
                menu.DisplayAllBtn(true, 0);
                setType(mode[0], mode[i]);
                String at = Integer.toHexString(mode[0]) + " option " + (i / 3 + 1);
                assertEquals(at, mode[i + 1], k.type);
                // Only the low byte is compared, because the rest of para holds other values.
                if (mode[i + 2] >= 0)
                    assertEquals(at, mode[i + 2], k.para & 0xff);
            }
        }
    }

    /**
     * Slide type 8 packs x and y as 73 in the high byte and 120 in the low byte (18808), and para
     * as 1 in its second byte and 13 in the low byte (269).
     */
    @Test
    public void aSlideKeyPacksItsPlace() {
        start();
        KeyInfo b = key(FloatMenu.buff_keybitinfo.k1, 0xa4, 1, 100, 150, 0);
        menu.DisplayAllBtn(true, 0);
        setType(0xa4, R.id.floatdialog_mode1_radioGroup2_btn8);
        assertEquals(8, b.type);
        assertEquals(73 * 256 + 120, b.x);
        assertEquals(b.x, b.y);
        assertEquals(256 + 13, b.para);
        // The slide key also gets a second button.
        assertNotNull(button(0x1a4));
    }

    /**
     * Only one combination key exists at a time: making LB the combination key turns RB back into
     * a type-1 key.
     */
    @Test
    public void aCombinationKeyTakesTheOtherCombinationsWithIt() {
        start();
        KeyInfo lb = key(FloatMenu.buff_keybitinfo.k1, 0x9e, 1, 100, 150, 0);
        KeyInfo rb = key(FloatMenu.buff_keybitinfo.k2, 0x9a, 1, 200, 150, 0);
        menu.DisplayAllBtn(true, 0);
        setType(0x9a, R.id.floatdialog_mode1_radioGroup1_btn5);
        setType(0x9e, R.id.floatdialog_mode1_radioGroup1_btn5);
        // comb_key holds the last key chosen.
        assertEquals((byte) 0x9e, FloatMenu.buff_keybitinfo.comb_key);
        assertEquals(7, lb.type);
        assertEquals((byte) 0x9a, rb.key_id);
        assertEquals(1, rb.type);
        assertNotNull(button(0x9a));
        assertNotNull(button(0x9e));
        // Holding LB and A on the handle adds the combination 0xa5, which KeyDataToASCII names
        // "+A", as a type-7 key.
        press(0x9e, 0xa6);
        assertEquals(7, FloatMenu.SearchKeyValue(0xa5).type);

        // Setting LB back to a normal key clears comb_key and removes its combination key along
        // with that key's button.
        setType(0x9e, R.id.floatdialog_mode1_radioGroup1_btn1);
        assertEquals(0, FloatMenu.buff_keybitinfo.comb_key);
        assertNull(FloatMenu.SearchKeyValue(0xa5));
        assertNull(button(0xa5));
        assertEquals(1, FloatMenu.SearchKeyValue(0x9e).type);
    }

    /**
     * Stick settings are kept apart from the 24 key slots, in r_rocker_type and r_rocker_para.
     */
    @Test
    public void aStickTakesItsModeAndValue() {
        start();
        // Pushing the right stick's x to 0xf0, away from the 0x80 centre, is what makes the R
        // STICK button 0xfd appear for the click below.
        handle.press(0x11, 0x80, 0x80, 0xf0, 0x80);
        idle();
        click(0xfd);
        assertEquals("Right stick setting", text(R.id.floatdialog_title));
        // The second option comes up checked for the stick's starting type.
        assertTrue(((RadioButton) find(R.id.floatdialog_mode2_radioGroup_btn2)).isChecked());
        clickDialog(R.id.floatdialog_mode2_radioGroup_btn1);
        slider(R.id.floatdialog_mode2_slider1, 350);
        clickDialog(R.id.floatdialog_okbtn);
        assertEquals(0, FloatMenu.buff_keybitinfo.r_rocker_type);
        assertEquals(350, FloatMenu.buff_keybitinfo.r_rocker_para);
        click(0xfd);
        // Reopening the dialog shows the stored radius.
        assertEquals("Radius:350", text(R.id.floatdialog_mode2_info1));
    }

    /**
     * 0x12c01 holds radius 300 above the low byte and option code 1 in the low byte.
     */
    @Test
    public void aShoulderKeysStickSkillRadiusReopensWhole() {
        start();
        KeyInfo rb = key(FloatMenu.buff_keybitinfo.k1, 0x9a, 1, 100, 150, 0);
        menu.DisplayAllBtn(true, 0);
        click(0x9a);
        clickDialog(R.id.floatdialog_mode1_radioGroup1_btn3);
        slider(R.id.floatdialog_mode1_slider, 300);
        clickDialog(R.id.floatdialog_okbtn);
        assertEquals(0x12c01, rb.para);
        // Pressing OK again without touching the slider keeps the stored radius rather than
        // resetting it.
        setType(0x9a, R.id.floatdialog_mode1_radioGroup1_btn3);
        assertEquals(0x12c01, rb.para);
    }

    /**
     * Follows a macro from start to finish: choose it, add and remove steps, time one step,
     * finish, then turn it back into a plain key.
     */
    @Test
    public void aMacroIsRecordedTimedAndTurnedBackIntoAKey() {
        start();
        KeyInfo a = key(FloatMenu.buff_keybitinfo.k1, 0xa6, 1, 100, 150, 0);
        menu.DisplayAllBtn(true, 0);
        click(0xa6);
        clickDialog(R.id.floatdialog_mode1_radioGroup2_btn10);
        // The macro option changes the OK label to "Setting".
        assertEquals("Setting", text(R.id.floatdialog_okbtn));
        clickDialog(R.id.floatdialog_okbtn);
        assertNull(find(R.id.floatdialog_okbtn));
        // The item bar is hidden while a macro is being recorded.
        assertFalse(find(R.id.item_save).isShown());
        // A new macro starts with 2 steps, and step 1 is drawn as button 0xa60001.
        assertEquals("2", text(R.id.tv_macro_keycout));
        assertNotNull(button(0xa60001));
        // A handle press while recording does not add a key.
        press(0xa4);
        assertNull(button(0xa4));

        tap(R.id.macro_add);
        assertEquals("3", text(R.id.tv_macro_keycout));
        assertNotNull(button(0xa60002));
        // The second removal is refused because a macro needs at least 2 steps, so the count stays
        // at 2.
        tap(R.id.macro_dec);
        tap(R.id.macro_dec);
        assertEquals("A macro needs at least 2 steps", ShadowToast.getTextOfLatestToast());
        assertEquals(2, FloatMenu.buff_macro.k[0].macrocout);

        // Clicking a step button opens the timing part of the dialog.
        click(0xa60001);
        assertEquals(View.VISIBLE, find(R.id.floatdialog_mode3).getVisibility());
        slider(R.id.floatdialog_mode3_slider1, 20);
        slider(R.id.floatdialog_mode3_slider2, 7);
        clickDialog(R.id.floatdialog_okbtn);
        // The timing sliders apply to the step clicked, which here is step 1.
        assertEquals(20, FloatMenu.buff_macro.k[0].p[1].continuedtime);
        assertEquals(7, FloatMenu.buff_macro.k[0].p[1].pausetime);

        tap(R.id.macro_done);
        // The dialog's root sits inside the MacroDialogView, which no longer has a parent once it
        // is removed from the window.
        assertNull(MacroDialogView.root.getParent().getParent());
        assertTrue(find(R.id.item_save).isShown());
        // After done, the macro replaces the key, so the key slot is empty and only the first
        // step's button is left.
        assertNull(FloatMenu.SearchKeyValue(0xa6));
        assertNotNull(button(0xa60000));
        assertNull(button(0xa60001));

        // Reopening the macro and choosing the plain option brings the key back as type 1, empties
        // the macro slot and swaps the buttons back.
        click(0xa60000);
        assertTrue(((RadioButton) find(R.id.floatdialog_mode1_radioGroup2_btn10)).isChecked());
        clickDialog(R.id.floatdialog_mode1_radioGroup2_btn1);
        clickDialog(R.id.floatdialog_okbtn);
        a = FloatMenu.SearchKeyValue(0xa6);
        assertEquals(1, a.type);
        assertEquals(FloatMenu.buff_macro.k[0].key_id, 0);
        assertNotNull(button(0xa6));
        assertNull(button(0xa60000));
    }

    /**
     * A key macro is capped at 32 steps and all macros together at 100 steps; here 32 + 32 + 32 +
     * 4 = 100, so one more step is refused.
     */
    @Test
    public void macrosKeepTheirLimits() {
        start();
        key(FloatMenu.buff_keybitinfo.k1, 0xa6, 1, 100, 150, 0);
        menu.DisplayAllBtn(true, 0);
        setType(0xa6, R.id.floatdialog_mode1_radioGroup2_btn10);
        // 30 additions take the count from 2 to 32.
        for (int i = 2; i < 32; i++)
            tap(R.id.macro_add);
        assertEquals("32", text(R.id.tv_macro_keycout));
        tap(R.id.macro_add);
        assertEquals("A key macro defines up to 32 steps", ShadowToast.getTextOfLatestToast());
        assertEquals(32, FloatMenu.buff_macro.k[0].macrocout);

        // Adding three more macros fills the 100-step total.
        macroFor(0xa4, 32);
        macroFor(0xa2, 32);
        macroFor(0xa0, 4);
        tap(R.id.macro_add);
        assertEquals("Macros define up to 100 actions", ShadowToast.getTextOfLatestToast());

        tap(R.id.macro_done);
        key(FloatMenu.buff_keybitinfo.k2, 0xac, 1, 100, 150, 0);
        menu.DisplayAllBtn(true, 0);
        // With the total already at 100, finishing a new macro on 0xac leaves it as a plain type-1
        // key.
        setType(0xac, R.id.floatdialog_mode1_radioGroup3_btn6);
        tap(R.id.macro_done);
        assertEquals(1, FloatMenu.SearchKeyValue(0xac).type);
    }

    /**
     * All 24 key slots are filled with distinct codes, so a key pressed on the handle that is not
     * mapped is refused with a toast.
     */
    @Test
    public void aTwentyFifthKeyIsRefused() {
        start();
        int[] codes = {0x94, 0x93, 0x96, 0x95, 0x98, 0x97, 0x9a, 0x99, 0x9c, 0x9b, 0x9e, 0x9d,
                0xa0, 0x9f, 0xa2, 0xa1, 0xa4, 0xa3, 0xa6, 0xa5, 0xa8, 0xa7, 0xaa, 0xa9};
        FloatMenu.SearchKeyValue(0);
        for (int i = 0; i < 24; i++)
            key(FloatMenu.buff_keybit_allkey[i], codes[i], 1, 100, 100, 0);
        press(0xac);
        assertEquals("Button add has reached the upper limit", ShadowToast.getTextOfLatestToast());
        assertNull(FloatMenu.SearchKeyValue(0xac));
    }

    /**
     * In delete mode, a click removes whatever it lands on: a plain key, the combination key
     * together with its combination 0xa3, and a macro, which together empty the map.
     */
    @Test
    public void deleteRemovesAKeyACombinationKeyWithItsCombinationsAndAMacro() {
        start();
        key(FloatMenu.buff_keybitinfo.k1, 0xa6, 1, 100, 150, 0);
        key(FloatMenu.buff_keybitinfo.k2, 0xa3, 7, 100, 150, 0);
        // Setting comb_key gives 0x9e a button even though no slot holds it.
        FloatMenu.buff_keybitinfo.comb_key = (byte) 0x9e;
        macroFor(0xa0, 2);
        menu.DisplayAllBtn(true, 0);
        // The delete item turns on delete mode, so the clicks below remove instead of opening
        // dialogs.
        tap(R.id.item_delete);
        click(0xa6);
        click(0x9e);
        click(0xa0 * 0x10000);
        assertTrue(FloatMenu.drags.isEmpty());
        assertTrue(menu.SaveDataEmpty());
    }

    /**
     * The new item empties both the key slots and the macros.
     */
    @Test
    public void newClearsTheKeyMap() {
        start();
        key(FloatMenu.buff_keybitinfo.k1, 0xa6, 1, 100, 150, 0);
        macroFor(0xa0, 2);
        menu.DisplayAllBtn(true, 0);
        tap(R.id.item_new);
        assertTrue(menu.SaveDataEmpty());
        assertTrue(FloatMenu.drags.isEmpty());
    }

    /**
     * Each option shows its own description as soon as it is checked, before OK is pressed.
     */
    @Test
    public void theDirectionKeysOptionsTellWhatTheyDo() {
        start();
        key(FloatMenu.buff_keybitinfo.k1, 0xae, 1, 100, 150, 0);
        menu.DisplayAllBtn(true, 0);
        click(0xae);
        clickDialog(R.id.floatdialog_mode1_radioGroup3_btn5);
        assertEquals("Like a finger tapping the screen continuously.", text(R.id.floatdialog_mode1_info));
        clickDialog(R.id.floatdialog_mode1_radioGroup3_btn1);
        assertEquals("It's like clicking on the screen with your fingers.", text(R.id.floatdialog_mode1_info));
    }
}
