/*
 * Shows common dialogs built with the support AlertDialog: a tappable list of items, and a
 * title-and-content dialog whose cancel and confirm buttons run optional callbacks. The permission
 * prompt reuses the text dialog without a title. The class extends AlertDialog only through
 * pass-through constructors. MyDialog is a separate Dialog that just stores two views of one type.
 */
package com.lanroren.fixingman.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanroren.fixingman.R;

import java.util.ArrayList;

/**
 * 公共对话框
 */
public class DialogUtil extends AlertDialog {

    Context context;

    public DialogUtil(Context context) {
        super(context);
    }

    public DialogUtil(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public DialogUtil(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 创建列表提示对话框
     *
     * @param context  上下文
     * @param strArrar 提示数据源
     */
    public static void getSimpleListDialog(Context context, ArrayList<String> strArrar, DialogInterface.OnClickListener listener) {
        // Copies the list into an array in the same order, so the listener's which argument is an
        // index into strArrar.
        String[] stringItems = strArrar.toArray(new String[strArrar.size()]);

        // The dialog is shown but not returned, so callers cannot dismiss it themselves; tapping
        // an item closes it and calls the listener.
        android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(context, R.style.MyDatePickerDialogTheme)
                .setItems(stringItems, listener)
                .show();
    }

    public static void getSimpleListDialog(Context context, String[] strArrar, DialogInterface.OnClickListener listener) {
        android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(context, R.style.MyDatePickerDialogTheme)
                .setItems(strArrar, listener)
                .show();
    }

    /**
     * 显示一个简单的提示框
     *
     * @param context  上下文
     * @param title    标题
     * @param content  内容
     * @param negative 取消动作
     * @param positive 确认的动作
     */
    public static void getSimpleTextDialog(Activity context, String title, String content, Runnable negative, Runnable positive) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null);
        Dialog dialog = new android.support.v7.app.AlertDialog.Builder(context, R.style.MyDiaLogTheme).setView(rootView).show();
        // These ids must exist in dialog_layout; the lookups go through rootView because that
        // inflated view is the dialog's content.
        TextView txtTitle = rootView.findViewById(R.id.txt_title);
        TextView txtContent = rootView.findViewById(R.id.txt_content);
        TextView btnCancel = rootView.findViewById(R.id.btn_cancel);
        TextView btnSubmit = rootView.findViewById(R.id.btn_submit);
        txtTitle.setText(title);
        txtContent.setText(content);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first and then the optional callback runs; closing by back
                // press or an outside touch runs neither callback.
                dialog.dismiss();
                if (negative != null) {
                    negative.run();
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (positive != null) {
                    positive.run();
                }
            }
        });
    }


    /**
     * Rejects a null activity with IllegalMonitorStateException before anything is inflated, then
     * shows the text dialog with a null title.
     */
    public static void getPermissionDialog(Activity context, String content, Runnable cancelable, Runnable sureable) {
        if (context == null) {
            throw new IllegalMonitorStateException("context is null");
        }
        getSimpleTextDialog(context, null, content, cancelable, sureable);
    }


    /**
     * Generic Dialog that holds cancel and confirm views of the same View type; it attaches no
     * listeners itself, so callers must wire them.
     */
    public static class MyDialog<T extends View> extends Dialog {

        private T cancelView;
        private T sureView;

        public MyDialog(Context context) {
            super(context);
        }

        public T getCancelView() {
            return cancelView;
        }

        public void setCancelView(T cancelView) {
            this.cancelView = cancelView;
        }

        public T getSureView() {
            return sureView;
        }

        public void setSureView(T sureView) {
            this.sureView = sureView;
        }
    }
}
