/*
 * Switches the context's resource locale between simplified and traditional Chinese according to a
 * saved preference.
 */
package com.lanroren.fixingman.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;

import java.util.Locale;

public class LangageUtils {

    private Context context;
    private static final String TAG = "LangageUtils";

    public LangageUtils(Context context) {
        this.context = context;
    }

    /**
     * Reads SET_LANGUAGE with default CN; CN sets Locale.CHINA and TW sets Locale.TAIWAN on the
     * current configuration, and any other value leaves the configuration unchanged.
     */
    private void initLanguage() {
        Configuration config = context.getResources().getConfiguration();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        String result = FixingManApp.getSpUtils().getString(AppGlobals.SET_LANGUAGE, "CN");
        Log.d(TAG, "onNewIntent: " + result);
        if (result.equals("CN")) {
            config.locale=Locale.CHINA;
            context.getResources().updateConfiguration(config,dm);
        } else if (result.equals("TW")) {
            config.locale= Locale.TAIWAN;
            context.getResources().updateConfiguration(config,dm);
        }
    }
}
