/*
 * Shows short toasts through the application context of whatever context is given; the
 * one-argument form uses BaseApp's context.
 */
package com.lanroren.fixingman.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanroren.fixingman.ui.base.BaseApp;

/**
 * 短提示; an empty text shows nothing.
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        // A null context also returns quietly, just like null or empty text.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(String text) {
        show(BaseApp.getContext(), text);
    }
}
