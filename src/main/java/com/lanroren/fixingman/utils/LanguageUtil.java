/*
 * Handles Chinese-language switching: it reads the current country, converts text between
 * Simplified and Traditional with JChineseConvertor, and switches language. initLanguage stores a
 * code, sets the resource locale and relaunches the app, calling setLanguage and then reboot in
 * that order.
 */
package com.lanroren.fixingman.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;

import java.io.IOException;
import java.util.Locale;

import taobe.tec.jcc.JChineseConvertor;

public class LanguageUtil {

    private static final String TAG = "LanguageUtil";

    /**
     *  返回系統當前的國家/地區代碼
     */
    public static String getCountry(Context context) {
        Resources resources = context.getResources();
        String country = "";
        // From Android N the configuration holds a locale list whose first entry is the primary
        // locale, while older releases expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = resources.getConfiguration().getLocales().get(0);
            country = locale.getCountry();
        } else {
            country = resources.getConfiguration().locale.getCountry();
        }
        return country;
    }

    /**
     * 語言切換用
     * 简转繁
     */
    public String change(String str) {
        try {
            JChineseConvertor jChineseConvertor = JChineseConvertor.getInstance();
            // s2t turns Simplified into Traditional; if the converter throws IOException, the
            // input string is returned unchanged.
            str = jChineseConvertor.s2t(str);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 语言切换用
     * 繁转简
     */
    public String change1(String str) {
        try {
            JChineseConvertor jChineseConvertor = JChineseConvertor.getInstance();
            str = jChineseConvertor.t2s(str);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    @SuppressWarnings("deprecation")
    public void initLanguage(Context context, String lan) {
        Configuration config = context.getResources()
                .getConfiguration();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        String setLan = FixingManApp.getSpUtils().getString(AppGlobals.SET_LANGUAGE);
        // A non-empty stored code equal to lan returns early with nothing stored and no relaunch;
        // lan must be non-null because equals is called on it.
        if (!TextUtils.isEmpty(setLan) && lan.equals(setLan)) {
            return;
        }
        // The code is stored before the relaunch, so a screen that calls initLanguage again with
        // the same code after restart takes the early return above.
        setLanguage(lan);
        // Only "CN" and "TW" change the locale; any other code is still stored and still triggers
        // the relaunch.
        if (lan.equals("CN")) {
            config.locale = Locale.CHINA;
            context.getResources().updateConfiguration(config, dm);
        } else if (lan.equals("TW")) {
            config.locale = Locale.TAIWAN;
            context.getResources().updateConfiguration(config, dm);
        }
        reboot(context);
    }

    /**
     * 存储语言标识
     */
    private LanguageUtil setLanguage(String language) {
        FixingManApp.getSpUtils().putString(AppGlobals.SET_LANGUAGE, language);
        return this;
    }

    private void reboot(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
        // CLEAR_TOP finishes the activities above an existing instance of the launch activity, and
        // the "REBOOT" extra marks the intent as coming from this restart.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("REBOOT", "reboot");
        context.startActivity(intent);
    }

}
