/*
 * Checks that start() attaches the overlay with its item bar and reads handle version 1. It then
 * draws one key and checks where its button sits on screen.
 */
package com.sylelix.gamecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sylelix.gamecloud.activitys.MainActivity;
import com.sylelix.gamecloud.utils.KeyInfo;
import com.sylelix.gamecloud.utils.Utils;
import com.sylelix.gamecloud.view.DragViewGroup;
import com.sylelix.gamecloud.view.FloatMenu;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void startShowsOverlayWithItemBarAndDrawsTheKeyMap() {
        start();
        assertTrue(menu.isAttachedToWindow());
        assertEquals(1, MainActivity.gamehandle_ver);
        assertTrue(find(R.id.item_save).isShown());
        KeyInfo a = FloatMenu.buff_keybitinfo.k1;
        a.key_id = (byte) 0xa6;
        a.type = 1;
        a.x = 100;
        a.y = 150;
        menu.DisplayAllBtn(true, 0);
        DragViewGroup b = button(0xa6);
        assertNotNull(b);
        // Key coordinates are drawn turned: key y 150 becomes the button's left edge less half its
        // size, and key x 100 counts upward from mid-height, giving a top of currscreenHeight/2 -
        // 100 - dis_size/2.
        assertEquals(150 - Utils.dis_size / 2, b.getX(), 0);
        assertEquals(MainActivity.currscreenHeight / 2 - 100 - Utils.dis_size / 2, b.getY(), 0);
    }
}
