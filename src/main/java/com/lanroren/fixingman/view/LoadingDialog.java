/*
 * Inflates the loading layout once in the constructor and keeps its text view, so setText can
 * change the message at any time, before or while the dialog is shown.
 */
package com.lanroren.fixingman.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lanroren.fixingman.R;

/**
 * 加载中: a spinner with a line of text while a request runs.
 */
public class LoadingDialog extends Dialog {

    private TextView txtLoading;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        txtLoading = findViewById(R.id.txt_loading);
    }

    public void setText(String text) {
        txtLoading.setText(text);
    }
}
