/*
 * Builds MainActivity through its full setup, then idles the main looper so that work it posted
 * also runs. It then prints the class name and size of every root window, including overlays added
 * outside the activity's own view.
 */
package com.sylelix.gamecloud;

import android.view.View;
import android.view.WindowManagerGlobal;

import com.sylelix.gamecloud.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android would, with Robolectric as the host and the gamepad stand-in from
 * stubs/ as the handle, and prints the windows it shows. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View window = WindowManagerGlobal.getInstance().getRootView(name);
            System.out.println(window.getClass().getSimpleName() + " " + window.getWidth() + "x" + window.getHeight());
        }
    }
}
