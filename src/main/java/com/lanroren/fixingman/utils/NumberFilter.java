/*
 * Decimal input filter for text fields. DigitsKeyListener first strips anything that is not an
 * unsigned digit or a decimal point, then this filter caps the digits after the point at digits
 * (default 2). In time mode it lets the first digit after the point be only '0' or '5'.
 */
package com.lanroren.fixingman.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * 说明：输入框限制位数
 */
public class NumberFilter extends DigitsKeyListener {
    private static final String TAG = "NumberFilter";
    private int digits = 2;
    private boolean isTime = false;
    public NumberFilter() {
        super(false, true);
    }

    public NumberFilter setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    public NumberFilter isTime(){
        isTime = true;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        int len = end - start;
        if (len == 0) {
            return source;
        }

        // A leading "." becomes "0."; any non-dot input while the field is exactly "0" is
        // rejected, so "05" cannot form.
        if (source.toString().equals(".") && dstart == 0){
            return "0.";
        }

        if (!source.toString().equals(".")&&dest.toString().equals("0")){
            return "";
        }

        int len2 = dest.length();
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                if (isTime) {
                    if ('0' != source.charAt(0) && source.charAt(0) != '5')
                        return "";
                }
                // With a dot already before the insertion point, the fraction length after
                // insertion is len2-(i+1)+len: for digits 2, typing "5" at the end of "3.4" gives
                // 2 and passes, and a further "6" gives 3 and is rejected.
                return (len2 - (i + 1) + len <= digits
                        ? new SpannableStringBuilder(source, start, end) : "");
            }

        }

        for (int i = start; i <  end; i++) {
            // When the dot arrives in source, the characters after it plus dest's tail after dend
            // must fit: inserting "." after the first character of "123" leaves 2 and yields
            // "1.23".
            if (source.charAt(i) == '.') {

                // In time mode the first digit after the dot must be '0' or '5'.
                if (i + 1 < end && isTime){
                    if ('0' != source.charAt(i + 1) && '5' != source.charAt(i + 1))
                        return "";
                    if(len2 - dend + (end - (i + 1)) > digits)
                        return "";
                }else{
                    if(len2 - dend + (end - (i + 1)) > digits)
                        return "";
                }
                break; //found the dot
            }
        }

        return new SpannableStringBuilder(source, start, end);
    }
}
