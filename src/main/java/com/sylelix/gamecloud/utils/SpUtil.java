/*
 * Looks up a string resource in a chosen locale without changing the app's own locale. It builds a
 * context from a copy of the current configuration with that locale set. context must be set
 * before use, which MyAppclication does when it starts.
 */
package com.sylelix.gamecloud.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class SpUtil {
    /** The application, set when it starts. */
    public static Context context;

    public static String getStringByLocale(int id, Locale locale) {
        // A copy is used so that setLocale does not change the configuration the app itself is
        // using.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration).getString(id);
    }
}
