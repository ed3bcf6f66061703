/*
 * Records the default locale once at start-up and hands the application context to SpUtil before
 * any activity needs a string in another locale; it also holds the overlay's width and height for
 * other code to read.
 */
package com.sylelix.gamecloud;

import android.app.Application;

import com.sylelix.gamecloud.utils.SpUtil;

import java.util.Locale;

public class MyAppclication extends Application {
    public static Locale MyAppclication_Locale;
    /** The overlay's size, set when FloatMenu is measured. */
    private int width;
    private int height;

    @Override
    public void onCreate() {
        super.onCreate();
        // Read only once here, so a later change of the system locale does not change this value.
        MyAppclication_Locale = Locale.getDefault();
        SpUtil.context = this;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
