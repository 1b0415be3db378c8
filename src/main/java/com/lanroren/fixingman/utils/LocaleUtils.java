/*
 * Chooses and applies the resource locale from a numeric language type kept in preferences under
 * "lang_type": 0 follows the system, 3 is Traditional, and anything else is Simplified.
 * setKeptLocale reads that type and applies it directly, or, for 0, picks a locale from the stored
 * region. isSameLanguage lets callers check the current configuration before restarting through
 * toRestartMainActvity.
 */
package com.lanroren.fixingman.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.util.Log;

import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.ui.main.StartActivity;

import java.util.Locale;

public class LocaleUtils {

    private static final String TAG = "LocaleUtils";

    public static void setLocale(Context context, int type) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale localeByType = getLocaleByType(type);
        // Mutates the Configuration returned by Resources in place and pushes it back with the
        // deprecated updateConfiguration, so later resource lookups use the new locale.
        config.locale = localeByType;
        Log.d(TAG, "setLocale: " + config.locale.toString());
        resources.updateConfiguration(config, dm);
    }

    // type: 0 跟随系统, 2 简体中文, 3 繁体中文, 其他值按简体处理
    private static Locale getLocaleByType(int type) {
        // Locale.CHINESE carries a language only ("zh"), while Locale.TAIWAN also carries a
        // country ("zh_TW"), which matters to the exact comparison in isSameLanguage.
        Locale localeType = Locale.CHINESE;
        switch (type) {
            case 2:
                localeType = Locale.CHINESE;
                break;
            case 3:
                localeType = Locale.TAIWAN;
                break;
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    LocaleList localeList = LocaleList.getDefault();
                    // With a stored non-zero type and at least two system locales, the second
                    // entry is taken instead of the first.
                    if (getLanguageType(FixingManApp.getContext()) != 0 && localeList.size() > 1) {
                        localeType = localeList.get(1);
                    } else {
                        localeType = localeList.get(0);
                    }
                } else {
                    localeType = Locale.getDefault();
                }
                break;
        }
        return localeType;
    }

    public static void setLocale(Context context) {
        SPUtils spUtils = FixingManApp.getSpUtils();
        String region_id = spUtils.getString("region_id", "");
        Log.d(TAG, "setLocale: region_id " + region_id);
        // An empty region_id counts like Macao, so a first run with no region gets Traditional
        // (type 3); any other region gets Simplified (type 2).
        if (region_id.isEmpty() || FixingManApp.isMacao(region_id)) {
            setLocale(context, 3);
        } else {
            setLocale(context, 2);
        }
    }

    /**
     * At the app's start: the language type kept by the last choice (a city's, or the settings'),
     * else the stored city's.
     */
    public static void setKeptLocale(Context context) {
        int type = getLanguageType(context);
        if (type == 0) {
            setLocale(context);
        } else {
            setLocale(context, type);
        }
    }

    public static boolean isSameLanguage(Context context) {
        return isSameLanguage(context, getLanguageType(context));
    }

    public static boolean isSameLanguage(Context context, int type) {
        Locale localeByType = getLocaleByType(type);
        Locale config = context.getResources().getConfiguration().locale;
        // Locale.equals compares language, country and variant, so "zh" against "zh_CN" is false
        // even though both are Chinese.
        boolean equals = config.equals(localeByType);
        Log.d(TAG, "isSameLanguage: " + localeByType.toString() + " / " + config.toString() + " / " + equals);
        return equals;
    }

    public static void putLanguageType(Context context, int languageType) {
        FixingManApp.getSpUtils().putInt("lang_type", languageType);
    }

    private static int getLanguageType(Context context) {
        SPUtils spUtils = FixingManApp.getSpUtils();
        // An unset key reads as 0, which setKeptLocale treats as choosing by region.
        return spUtils.getInt("lang_type", 0);
    }

    public static void toRestartMainActvity(Activity activity) {
        Intent intent = new Intent(activity,StartActivity.class);
        // NEW_TASK with CLEAR_TASK discards every activity in the task and makes StartActivity the
        // new root, so no screen built with the old locale remains.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
