/*
 * Drives the app through the handle: each test sets up key maps in FloatMenu's buffers, sends key
 * or stick reports, and checks the buttons drawn, the mode flags and what the handle keeps.
 * Redraws with DisplayAllBtn(true, 0) check that a position taken from input is drawn again at the
 * same spot. The save tests write a preset to the handle and expect the next start() to read it
 * back.
 */
package com.sylelix.gamecloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylelix.gamecloud.activitys.MainActivity;
import com.sylelix.gamecloud.utils.KeyBitInfo;
import com.sylelix.gamecloud.utils.KeyInfo;
import com.sylelix.gamecloud.utils.MacroFun;
import com.sylelix.gamecloud.utils.Utils;
import com.sylelix.gamecloud.view.FloatMenu;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The jobs the handle takes part in: place buttons, preview, edit and exit, save and open presets. */
public class HandleTest extends AppTest {
    /**
     * Fills the first macro slot with one point per x,y pair, so macro(0xa6, 10, 20, 30, 40) gives
     * a count of 2, points (10,20) and (30,40), and pause times 5 and 6. A trailing odd value is
     * dropped by the integer division.
     */
    private static void macro(int id, int... xy) {
        MacroFun.MacroKey m = FloatMenu.buff_macro.k[0];
        m.type = 14;
        m.key_id = (byte) id;
        m.macrocout = (byte) (xy.length / 2);
        for (int j = 0; j < xy.length / 2; j++) {
            m.p[j].x = (short) xy[2 * j];
            m.p[j].y = (short) xy[2 * j + 1];
            m.p[j].continuedtime = 16;
            m.p[j].pausetime = (byte) (5 + j);
        }
    }

    @Test
    public void pressedKeysAndMovedSticksMakeTheirButtons() {
        start();
        press(0xa6);
        KeyInfo a = FloatMenu.SearchKeyValue(0xa6);
        assertNotNull(button(0xa6));
        assertEquals(1, a.type);
        assertEquals(Utils.dis_size / 2, a.x);
        assertEquals(MainActivity.realscreenWidth / 2, a.y);

        // Only the fourth axis value, 0xf0, is away from the 0x80 centre, so this report moves one
        // stick alone.
        handle.press(0x11, 0x80, 0x80, 0xf0, 0x80);
        idle();
        assertNotNull(button(0xfd));
        assertEquals(1, FloatMenu.buff_keybitinfo.r_rocker_type);
        assertEquals(MainActivity.realscreenWidth / 2, FloatMenu.buff_keybitinfo.r_rocker_y);
        handle.press(0x11, 0x10, 0x80, 0x80, 0x80);
        idle();
        assertNotNull(button(0xfe));
        assertEquals(200, FloatMenu.buff_keybitinfo.l_rocker_para);
        // These positions are compared with zero tolerance after the redraw, so the stored
        // coordinates must give back exactly the drawn ones.
        float[] drawn = {button(0xa6).getX(), button(0xa6).getY(), button(0xfd).getY(), button(0xfe).getY()};
        menu.DisplayAllBtn(true, 0);
        assertArrayEquals(drawn, new float[]{button(0xa6).getX(), button(0xa6).getY(), button(0xfd).getY(), button(0xfe).getY()}, 0);
    }

    @Test
    public void aHeldCombinationKeyGivesTheCombinedCode() {
        start();
        // With 0x9a as the combination key, holding it together with 0xa6 places a button for 0xa5
        // of type 7, not separate buttons for the two keys.
        FloatMenu.buff_keybitinfo.comb_key = (byte) 0x9a;
        press(0x9a, 0xa6);
        assertNotNull(button(0xa5));
        assertNull(button(0xa6));
        assertNull(button(0x99));
        assertEquals(7, FloatMenu.SearchKeyValue(0xa5).type);
        float x = button(0xa5).getX(), y = button(0xa5).getY();
        menu.DisplayAllBtn(true, 0);
        assertEquals(x, button(0xa5).getX(), 0);
        assertEquals(y, button(0xa5).getY(), 0);
        // After the combination is released, 0xa6 on its own still places its own button.
        press(0xa6);
        assertNotNull(button(0xa6));
    }

    @Test
    public void aKeyWithAMacroMovesTheMacrosFirstPoint() {
        start();
        macro(0xa6, 10, 20, 30, 40);
        menu.DisplayAllBtn(true, 0);
        // A macro's button is found under its key id times 0x10000, so it cannot clash with a
        // plain key's id.
        assertNotNull(button(0xa6 * 0x10000));
        press(0xa6);
        // Only the first macro point moves to the pressed position; the second keeps its x of 30,
        // and no plain KeyInfo is made for the key.
        assertEquals(Utils.dis_size / 2, FloatMenu.buff_macro.k[0].p[0].x);
        assertEquals(MainActivity.realscreenWidth / 2, FloatMenu.buff_macro.k[0].p[0].y);
        assertEquals(30, FloatMenu.buff_macro.k[0].p[1].x);
        assertNull(FloatMenu.SearchKeyValue(0xa6));
    }

    @Test
    public void modeKeysSwitchPreviewAndEditAndExit() {
        start();
        key(FloatMenu.buff_keybitinfo.k1, 0xa6, 1, 100, 150, 0);
        // A 0x15 report holding 0x88 turns on preview, which resizes the buttons to previewsize
        // after a further idle.
        handle.press(0x15, 0x80, 0x80, 0x80, 0x80, 0x88);
        idle();
        assertTrue(MainActivity.preview_mode);
        assertEquals(Utils.previewsize, Utils.dis_size);
        idle();
        assertEquals(Utils.previewsize, button(0xa6).getHeight());
        assertEquals(Utils.previewsize, button(0xa6).getWidth());
        // An empty report comes first so that 0x8a counts as a new press and not as a held key.
        press();
        press(0x8a);
        assertFalse(MainActivity.preview_mode);
        assertEquals(Utils.editsize, Utils.dis_size);
        assertTrue(handle.inSettingMode());
        press();
        press(0x8a);
        assertFalse(handle.inSettingMode());
    }

    @Test
    public void aHeldModeKeySwitchesOnce() {
        start();
        press(0x88);
        press(0x88);
        assertTrue(MainActivity.preview_mode);
        assertTrue(handle.inSettingMode());
        // The held 0x88 toggled the mode only once. After 150 ms of main looper time sfrkey_enable
        // is false, and the next 0x88 takes the handle out of setting mode.
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);
        assertFalse(MainActivity.sfrkey_enable);
        press(0x88);
        assertFalse(handle.inSettingMode());
    }

    @Test
    public void saveSendsThePresetAfterConfirming() {
        start();
        key(FloatMenu.buff_keybitinfo.k1, 0xa6, 1, 100, 150, 0);
        tap(R.id.item_save);
        tap(R.id.custom_okbtn);
        // Confirming stores a preset in the slot for game_index, closes the dialog and clears the
        // save flag.
        assertNotNull(handle.preset(MainActivity.game_index));
        assertNull(find(R.id.custom_okbtn));
        assertFalse(MainActivity.savekeybitdata_process);
    }

    @Test
    public void anEmptyKeyMapIsRefusedAndACancelledSaveSendsNothing() {
        start();
        tap(R.id.item_save);
        assertEquals("The preset cannot be empty", ShadowToast.getTextOfLatestToast());
        assertNull(find(R.id.custom_okbtn));

        key(FloatMenu.buff_keybitinfo.k1, 0xa6, 1, 100, 150, 0);
        tap(R.id.item_save);
        tap(R.id.custom_cancelbtn);
        assertNull(find(R.id.custom_okbtn));
        assertNull(handle.preset(MainActivity.game_index));
    }

    @Test
    public void aSaveUnderWayBlocksAnother() {
        start();
        key(FloatMenu.buff_keybitinfo.k1, 0xa6, 1, 100, 150, 0);
        // While this flag is set, tapping save opens no confirm dialog.
        MainActivity.savekeybitdata_process = true;
        tap(R.id.item_save);
        assertNull(find(R.id.custom_okbtn));
    }

    @Test
    public void aSavedPresetIsOpenedAgainAtTheNextStart() {
        start();
        // para holds 300 in its high 16 bits and 50 in its low 16 bits, and this value must come
        // back unchanged.
        key(FloatMenu.buff_keybitinfo.k1, 0xa6, 3, 100, 150, 300 * 65536 + 50);
        key(FloatMenu.buff_keybitinfo.k2, 0x98, 1, 200, 250, 0);
        FloatMenu.buff_keybitinfo.l_rocker_type = 0;
        FloatMenu.buff_keybitinfo.l_rocker_x = 80;
        FloatMenu.buff_keybitinfo.l_rocker_y = 90;
        FloatMenu.buff_keybitinfo.l_rocker_para = 200;
        macro(0xa4, 94, 64, -188, 128);
        menu.SavePressStart();

        // Clearing the key buffer means every value checked below has to come back from the preset
        // the handle kept.
        FloatMenu.buff_keybitinfo = new KeyBitInfo();
        start();
        KeyInfo a = FloatMenu.SearchKeyValue(0xa6);
        assertEquals(3, a.type);
        assertEquals(100, a.x);
        assertEquals(150, a.y);
        assertEquals(300 * 65536 + 50, a.para);
        assertEquals(250, FloatMenu.SearchKeyValue(0x98).y);
        assertEquals(80, FloatMenu.buff_keybitinfo.l_rocker_x);
        MacroFun.MacroKey m = FloatMenu.buff_macro.k[0];
        assertEquals((byte) 0xa4, m.key_id);
        assertEquals(2, m.macrocout);
        // Macro coordinates come back only within 1 or 4, so they lose precision on the way
        // through the preset. The pause time of 6 comes back exactly.
        assertEquals(94, m.p[0].x, 1);
        assertEquals(-188, m.p[1].x, 4);
        assertEquals(128, m.p[1].y, 1);
        assertEquals(6, m.p[1].pausetime);
        assertNotNull(button(0xa6));
        assertNotNull(button(0x1a6));
        assertNotNull(button(0xfe));
        assertNotNull(button(0xa4 * 0x10000));
    }

    @Test
    public void aPresetFromAnotherScreenIsScaled() {
        start();
        key(FloatMenu.buff_keybitinfo.k1, 0xa6, 3, 200, 300, 400 * 65536 + 100);
        key(FloatMenu.buff_keybitinfo.k2, 0x98, 1, 200, 300, 0);
        // Doubling the width before saving makes the preset look as if it came from a screen twice
        // as wide. At the next start x goes from 200 to 100 and the low half of para from 100 to
        // 50, while y (300) and the high half (400) are kept.
        MainActivity.realscreenWidth *= 2;
        menu.SavePressStart();

        start();
        KeyInfo a = FloatMenu.SearchKeyValue(0xa6);
        assertEquals(100, a.x);
        assertEquals(300, a.y);
        assertEquals(400 * 65536 + 50, a.para);
        assertEquals(100, FloatMenu.SearchKeyValue(0x98).x);
    }
}
