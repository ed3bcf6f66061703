/*
 * Base for the Robolectric tests. Before each test it installs a fresh Gamepad as Gamepad.nearby,
 * which MainActivity connects to. start() resets the shared statics, builds and resumes
 * MainActivity, and runs the main looper so the posted first draw happens. The helpers find
 * buttons by tag, send real touch events and click views in any window the app has open.
 */
package com.sylelix.gamecloud;

import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.sylelix.gamecloud.activitys.MainActivity;
import com.sylelix.gamecloud.utils.KeyInfo;
import com.sylelix.gamecloud.utils.Utils;
import com.sylelix.gamecloud.view.DialogView;
import com.sylelix.gamecloud.view.DragViewGroup;
import com.sylelix.gamecloud.view.FloatMenu;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import gamepad.Gamepad;

/** Starts the app as the launcher does, with a new handle, and drives it as a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Gamepad handle;
    protected FloatMenu menu;

    @Before
    public void newHandle() {
        // Must be set before start(), because MainActivity.onCreate connects to whatever
        // Gamepad.nearby holds at that moment.
        handle = new Gamepad();
        Gamepad.nearby = handle;
    }

    /** A start of the app, with the statics as a new process has them. */
    protected void start() {
        // Building a new activity does not reset these statics, so they are restored by hand to
        // the values the code starts with.
        MainActivity.preview_mode = false;
        MainActivity.sfrkey_enable = false;
        MainActivity.savekeybitdata_process = false;
        Utils.delete_en = false;
        FloatMenu.macrodis_flag = false;
        FloatMenu.display_btn_tag = 0;
        FloatMenu.currmacrobuttontag = 0;
        FloatMenu.back_currbuttontag = 0;
        // setup() runs create, start and resume.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the DisplayAllBtn call that showFloatItem posted.
        idle();
        menu = FloatWindowManager.floatMenu;
    }

    /** Puts a key into a slot of the key map. */
    protected static KeyInfo key(KeyInfo k, int id, int type, int x, int y, int para) {
        k.key_id = (byte) id;
        k.type = (byte) type;
        k.x = (short) x;
        k.y = (short) y;
        k.para = para;
        return k;
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected static DragViewGroup button(int tag) {
        // Returns null when no button with that tag is drawn, which tests use to check a button is
        // gone.
        for (DragViewGroup d : FloatMenu.drags)
            if ((int) d.getTag() == tag)
                return d;
        return null;
    }

    protected static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Coordinates are relative to the view; only the difference between DOWN and MOVE matters
        // to DragViewGroup.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    /** A touch on the button that does not move: a click. */
    protected static void click(int tag) {
        DragViewGroup b = button(tag);
        assertNotNull("button " + Integer.toHexString(tag), b);
        // (5,5) lies inside the button, and DOWN and UP at the same point stay within the slop, so
        // this counts as a click.
        touch(b, MotionEvent.ACTION_DOWN, 5, 5);
        touch(b, MotionEvent.ACTION_UP, 5, 5);
    }

    /** Drags the button by dx, dy and drops it. */
    protected static void drag(int tag, float dx, float dy) {
        DragViewGroup b = button(tag);
        assertNotNull("button " + Integer.toHexString(tag), b);
        touch(b, MotionEvent.ACTION_DOWN, 5, 5);
        // A single move covers the whole distance, so it passes the slop as soon as it is longer
        // than the slop.
        touch(b, MotionEvent.ACTION_MOVE, 5 + dx, 5 + dy);
        touch(b, MotionEvent.ACTION_UP, 5 + dx, 5 + dy);
    }

    /** The view with this id in any window the app shows, or null. */
    protected static View find(int id) {
        // Searches every window root, meaning the overlay, the item bar and any open dialogs.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View v = WindowManagerGlobal.getInstance().getRootView(name).findViewById(id);
            if (v != null)
                return v;
        }
        return null;
    }

    /** A click on the view with this id in the windows the app shows. */
    protected static void tap(int id) {
        // If no open window holds the id, find returns null and the call throws, failing the test.
        find(id).performClick();
        idle();
    }

    /** A click on a view of the dialog that is shown. */
    protected static void clickDialog(int id) {
        // Uses the layout of the dialog opened last.
        DialogView.root.findViewById(id).performClick();
        idle();
    }

    /** A 0x11 report with centred sticks and the given keys held. */
    protected void press(int... keys) {
        // 0x80 is the centre value for each of the four stick axes.
        handle.press(0x11, 0x80, 0x80, 0x80, 0x80, keys);
        idle();
    }
}
