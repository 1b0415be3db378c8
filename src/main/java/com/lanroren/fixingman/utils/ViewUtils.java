/*
 * Converts dp to pixels, reads the screen width and formats money text to two decimals for
 * display.
 */
package com.lanroren.fixingman.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lanroren.fixingman.ui.base.BaseApp;

import java.math.BigDecimal;

public class ViewUtils {

    public static int dip2px(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        // Same rounding as dip2px, but takes a fractional dp and always uses BaseApp's context.
        return (int) (dp * BaseApp.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 金额保留两位小数; text that is not a number comes back as it is.
     */
    public static String to2Num(String num) {
        // Null or "" gives "0.00". Blank text such as "  " passes this check, fails to parse after
        // trim and comes back unchanged.
        if (TextUtils.isEmpty(num)) {
            return "0.00";
        }
        try {
            // HALF_UP rounds at the third decimal: "12.345" gives "12.35", "7" gives "7.00" and
            // "-1.005" gives "-1.01".
            return new BigDecimal(num.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return num;
        }
    }

    public static String to2Num(Object num) {
        // Any object goes through String.valueOf, so a Double 3.5 gives "3.50" and null gives
        // "0.00".
        return to2Num(num == null ? null : String.valueOf(num));
    }
}
