/*
 * Stand-in for Android-PickerView 4.x (not served): one or two linked lists of options, shown as
 * a list dialog (the second list for the first choice follows it); the choice goes to the
 * listener. Items show IPickerViewData.getPickerViewText() where they have it, else toString().
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String cancelText;
    private String title;
    private List<T> options1;
    private List<? extends List<?>> options2;
    private AlertDialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String cancelText) {
        this.context = context;
        this.listener = listener;
        this.cancelText = cancelText;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<? extends List<?>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    public boolean isDialog() {
        return false;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Unlike the library's wheels and submit button, a tap on an item picks it at once; with two
     * lists, a second dialog follows.
     */
    public void show() {
        showList(options1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, final int first) {
                if (options2 == null) {
                    // v is always null here, unlike the library, which passes the clicked view.
                    listener.onOptionsSelect(first, 0, 0, null);
                    return;
                }
                showList(options2.get(first), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int second) {
                        listener.onOptionsSelect(first, second, 0, null);
                    }
                });
            }
        });
    }

    private void showList(List<?> items, DialogInterface.OnClickListener onClick) {
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(items.get(i));
        }
        dialog = new AlertDialog.Builder(context).setTitle(title).setItems(texts, onClick)
                .setNegativeButton(cancelText, null).show();
    }

    private static String text(Object item) {
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(m.invoke(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }
}
