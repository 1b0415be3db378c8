/*
 * Shows or hides the soft keyboard for a view through the input method service, and rejects a null
 * context with IllegalArgumentException.
 */
package com.lanroren.fixingman.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtil {

    public static void showKeyBoard(Context context, View view) {
        if (context != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(view, InputMethodManager.SHOW_FORCED);
        } else {
            throw new IllegalArgumentException("Can't showKeyBoard for null context");
        }
    }

    public static void hideKeyBoard(Context context, View view) {
        // Hiding uses the view's window token, so the view should be attached to a window when
        // this is called.
        if (context != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        } else {
            throw new IllegalArgumentException("Can't hideKeyBoard for null context");
        }
    }
}
