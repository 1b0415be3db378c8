/*
 * Stand-in for libverify's VerificationView (not served): a field for a code of a fixed number of
 * digits that reports the code once all digits are in.
 */
package me.leefeng.libverify;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class VerificationView extends AppCompatEditText {

    public interface OnFinishListener {
        void onFinish(String code);
    }

    private int length = 4;
    private OnFinishListener listener;

    public VerificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setLength(length);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == length && listener != null) {
                    listener.onFinish(s.toString());
                }
            }
        });
    }

    public void setLength(int length) {
        this.length = length;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setFinish(OnFinishListener listener) {
        this.listener = listener;
    }

    public void clear() {
        setText("");
    }
}
