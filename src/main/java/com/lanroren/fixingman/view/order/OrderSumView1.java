/*
 * Shows an order summary made of labelled rows inflated from one layout, where each row stays
 * hidden until a setter fills it. Construction inflates the layout into this view, binds it with
 * ButterKnife and then hides thirteen row containers. Each setter writes only its non-empty
 * strings into one row's texts, shows some of those texts, and then shows the row. Nothing clears
 * old text or hides a text again, so values and visibilities from earlier calls remain. The row
 * held in ll8 is not hidden at construction; it is hidden only by setLl8Gone() and shown again by
 * setLl8().
 */
package com.lanroren.fixingman.view.order;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanroren.fixingman.R;

public class OrderSumView1 extends LinearLayout {


    /**
     * Log tag; only setTotal_ll_3 writes log lines with it.
     */
    private static final String TAG = "OrderSumView1";
    /**
     * Each row container llN holds up to four texts named tv_K_ll_N, with K as the column; the
     * setter for that row fills them in the same order as its parameters.
     */
    TextView tv_1_ll_1;
    TextView tv_2_ll_1;
    TextView tv_3_ll_1;
    TextView tv_4_ll_1;
    LinearLayout ll1;

    TextView tv_1_ll_2;
    TextView tv_2_ll_2;
    TextView tv_3_ll_2;
    TextView tv_4_ll_2;
    LinearLayout ll2;

    TextView tv_1_ll_3;
    TextView tv_2_ll_3;
    TextView tv_3_ll_3;
    TextView tv_4_ll_3;
    LinearLayout ll3;

    TextView tv_1_ll_4;
    TextView tv_2_ll_4;
    TextView tv_3_ll_4;
    TextView tv_4_ll_4;
    LinearLayout ll4;

    TextView tv_1_ll_5;
    TextView tv_2_ll_5;
    TextView tv_3_ll_5;
    TextView tv_4_ll_5;
    LinearLayout ll5;

    TextView tv_1_ll_6;
    TextView tv_2_ll_6;
    TextView tv_3_ll_6;
    TextView tv_4_ll_6;
    LinearLayout ll6;

    TextView tv_1_ll_7;
    TextView tv_2_ll_7;
    TextView tv_3_ll_7;
    TextView tv_4_ll_7;
    LinearLayout ll7;

    /**
     * This row has only two texts and keeps its layout visibility at construction, unlike the rows
     * hidden by viewGone().
     */
    TextView tv_1_ll_8;
    TextView tv_2_ll_8;
    LinearLayout ll8;

    TextView tv_1_card_ll_1;
    TextView tv_2_card_ll_1;
    LinearLayout card_ll_1;

    TextView tv_1_card_ll_2;
    TextView tv_2_card_ll_2;
    LinearLayout card_ll_2;

    TextView tv_1_ll_2_1;
    TextView tv_2_ll_2_1;
    TextView tv_3_ll_2_1;
    LinearLayout ll_2_1;

    TextView tv_1_total_ll_1;
    TextView tv_2_total_ll_1;
    LinearLayout total_ll_1;

    TextView tv_1_total_ll_2;
    TextView tv_2_total_ll_2;
    LinearLayout total_ll_2;

    TextView tv_1_total_ll_3;
    TextView tv_2_total_ll_3;
    LinearLayout total_ll_3;






    /**
     * Delegates with null attributes, so a view built in code goes through the same
     * inflate-and-hide setup as one created from XML.
     */
    public OrderSumView1(Context context) {
        this(context, null);
    }


    public OrderSumView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflating with this view as the root attaches the layout's children to it and returns this
     * view, so the view passed to ButterKnife is the summary view itself. viewGone() must come
     * after binding because it dereferences the row fields.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.view_ordersum, this);
        ButterKnife.bind(view);
        viewGone();
    }


    /**
     * Hides the whole rows only; the texts inside keep whatever visibility and content they had,
     * so a row that is shown again shows its old columns unless they are overwritten.
     */
    public void viewGone() {
        ll1.setVisibility(GONE);
        ll2.setVisibility(GONE);
        ll3.setVisibility(GONE);
        ll4.setVisibility(GONE);
        ll5.setVisibility(GONE);
        ll6.setVisibility(GONE);
        ll7.setVisibility(GONE);
        card_ll_1.setVisibility(GONE);
        card_ll_2.setVisibility(GONE);
        ll_2_1.setVisibility(GONE);
        total_ll_1.setVisibility(GONE);
        total_ll_2.setVisibility(GONE);
        total_ll_3.setVisibility(GONE);
    }

    /**
     * ll8 is the only row this class hides outside viewGone(); setLl8() makes it visible again.
     */
    public void setLl8Gone() {
        ll8.setVisibility(GONE);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so those arguments are skipped and the
     * earlier text stays. Columns 2 and 3 are made visible only when given a value, while columns
     * 1 and 4 only get text. For example, setLl1("A", "", "C", null) sets column 1 to "A", leaves
     * column 2 as it was, sets and shows column 3 as "C", leaves column 4 as it was, and shows the
     * row.
     */
    public void setLl1(String string1, String string2, String string3, String string4) {
        if (!TextUtils.isEmpty(string1)) {
            tv_1_ll_1.setText(string1);
        }
        if(!TextUtils.isEmpty(string2)) {
            tv_2_ll_1.setText(string2);
            tv_2_ll_1.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(string3)) {
            tv_3_ll_1.setText(string3);
            tv_3_ll_1.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(string4)) {
            tv_4_ll_1.setText(string4);
        }
        ll1.setVisibility(VISIBLE);
    }


    /**
     * Same rules as setLl1, applied to the texts of row 2.
     */
    public void setLl2(String string1, String string2, String string3, String string4) {
        if (!TextUtils.isEmpty(string1)) {
            tv_1_ll_2.setText(string1);
        }
        if(!TextUtils.isEmpty(string2)) {
            tv_2_ll_2.setText(string2);
            tv_2_ll_2.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(string3)) {
            tv_3_ll_2.setText(string3);
            tv_3_ll_2.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(string4)) {
            tv_4_ll_2.setText(string4);
        }
        ll2.setVisibility(VISIBLE);
    }



    /**
     * Same rules as setLl1, applied to row 3.
     */
    public void setLl3(String string1, String string2, String string3, String string4) {
        if (!TextUtils.isEmpty(string1)) {
            tv_1_ll_3.setText(string1);
        }
        if(!TextUtils.isEmpty(string2)) {
            tv_2_ll_3.setText(string2);
            tv_2_ll_3.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(string3)) {
            tv_3_ll_3.setText(string3);
            tv_3_ll_3.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(string4)) {
            tv_4_ll_3.setText(string4);
        }
        ll3.setVisibility(VISIBLE);
    }
    /**
     * Same rules as setLl1, applied to row 4.
     */
    public void setLl4(String string1, String string2, String string3, String string4) {
        if (!TextUtils.isEmpty(string1)) {
            tv_1_ll_4.setText(string1);
        }
        if(!TextUtils.isEmpty(string2)) {
            tv_2_ll_4.setText(string2);
            tv_2_ll_4.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(string3)) {
            tv_3_ll_4.setText(string3);
            tv_3_ll_4.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(string4)) {
            tv_4_ll_4.setText(string4);
        }
        ll4.setVisibility(VISIBLE);

    }

    /**
     * Same as setLl1, with one more rule for the fourth text: it is recoloured to black_333333
     * only when the value has no "-". For example, "12.00" turns black, while "-12.00" keeps its
     * current colour. Since a "-" value never resets the colour, a row that was once black stays
     * black.
     */
    public void setLl5(String string1, String string2, String string3, String string4) {
        if (!TextUtils.isEmpty(string1)) {
            tv_1_ll_5.setText(string1);
        }
        if(!TextUtils.isEmpty(string2)) {
            tv_2_ll_5.setText(string2);
            tv_2_ll_5.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(string3)) {
            tv_3_ll_5.setText(string3);
            tv_3_ll_5.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(string4)) {
            tv_4_ll_5.setText(string4);
            if(!string4.contains("-")){
                tv_4_ll_5.setTextColor(getContext().getResources().getColor(R.color.black_333333));
            }
        }
        ll5.setVisibility(VISIBLE);

    }

    /**
     * Same rules as setLl5, including the black recolouring of a fourth text that has no "-",
     * applied to row 6.
     */
    public void setLl6(String string1, String string2, String string3, String string4) {
        if (!TextUtils.isEmpty(string1)) {
            tv_1_ll_6.setText(string1);
        }
        if(!TextUtils.isEmpty(string2)) {
            tv_2_ll_6.setText(string2);
            tv_2_ll_6.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(string3)) {
            tv_3_ll_6.setText(string3);
            tv_3_ll_6.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(string4)) {
            tv_4_ll_6.setText(string4);
            if (!string4.contains("-")) {
                tv_4_ll_6.setTextColor(getContext().getResources().getColor(R.color.black_333333));
            }
        }
        ll6.setVisibility(VISIBLE);

    }

    /**
     * Same rules as setLl5, applied to row 7.
     */
    public void setLl7(String string1, String string2, String string3, String string4) {
        if (!TextUtils.isEmpty(string1)) {
            tv_1_ll_7.setText(string1);
        }
        if(!TextUtils.isEmpty(string2)) {
            tv_2_ll_7.setText(string2);
            tv_2_ll_7.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(string3)) {
            tv_3_ll_7.setText(string3);
            tv_3_ll_7.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(string4)) {
            tv_4_ll_7.setText(string4);
            if (!string4.contains("-")) {
                tv_4_ll_7.setTextColor(getContext().getResources().getColor(R.color.black_333333));
            }
        }
        ll7.setVisibility(VISIBLE);

    }

    /**
     * Two-column row: the second text is made visible only when it is non-empty. Showing ll8 at
     * the end undoes an earlier setLl8Gone().
     */
    public void setLl8(String string1, String string2) {
        if (!TextUtils.isEmpty(string1)) {
            tv_1_ll_8.setText(string1);
        }
        if(!TextUtils.isEmpty(string2)) {
            tv_2_ll_8.setText(string2);
            tv_2_ll_8.setVisibility(VISIBLE);
        }
        ll8.setVisibility(VISIBLE);
    }

    /**
     * Sets the texts only and never changes their visibility; an empty or null argument leaves the
     * old text. The row is shown even when both arguments are empty.
     */
    public void setCard_ll_1(String string1, String string2) {
        if (!TextUtils.isEmpty(string1)) {
            tv_1_card_ll_1.setText(string1);
        }
        if(!TextUtils.isEmpty(string2)) {
            tv_2_card_ll_1.setText(string2);
        }
        card_ll_1.setVisibility(VISIBLE);
    }

    /**
     * Same rules as setCard_ll_1, applied to the second card row.
     */
    public void setCard_ll_2(String string1, String string2) {
        if (!TextUtils.isEmpty(string1)) {
            tv_1_card_ll_2.setText(string1);
        }
        if(!TextUtils.isEmpty(string2)) {
            tv_2_card_ll_2.setText(string2);
        }
        card_ll_2.setVisibility(VISIBLE);
    }

    public void setLl_2_1(String string1, String string2, String string3) {
        if (!TextUtils.isEmpty(string1)) {
            tv_1_ll_2_1.setText(string1);
            tv_2_ll_2_1.setVisibility(VISIBLE);
        }
        if(!TextUtils.isEmpty(string2)) {
            tv_2_ll_2_1.setText(string2);
            tv_2_ll_2_1.setVisibility(VISIBLE);
        }

        // The third text is made visible only when a third value is given; otherwise it keeps its
        // earlier text and visibility.
        if(!TextUtils.isEmpty(string3)) {
            tv_3_ll_2_1.setText(string3);
            tv_3_ll_2_1.setVisibility(VISIBLE);
        }

        ll_2_1.setVisibility(VISIBLE);
    }


    /**
     * Like the card rows, only the texts change and their visibility stays as it was; the total
     * row is shown in every case.
     */
    public void setTotal_ll_1(String string1, String string2) {
        if (!TextUtils.isEmpty(string1)) {
            tv_1_total_ll_1.setText(string1);
        }
        if(!TextUtils.isEmpty(string2)) {
            tv_2_total_ll_1.setText(string2);
        }
        total_ll_1.setVisibility(VISIBLE);
    }


    /**
     * Same rules as setTotal_ll_1, applied to the second total row.
     */
    public void setTotal_ll_2(String string1, String string2) {
        if (!TextUtils.isEmpty(string1)) {
            tv_1_total_ll_2.setText(string1);
        }
        if(!TextUtils.isEmpty(string2)) {
            tv_2_total_ll_2.setText(string2);
        }
        total_ll_2.setVisibility(VISIBLE);
    }


    public void setTotal_ll_3(String string1, String string2) {
        // Logs the raw arguments before the emptiness checks, so a null argument is written as
        // "null" by string concatenation. The lines inside the branches are written only for
        // values that were actually set.
        Log.d(TAG, "setTotal_ll_3: string1 " + string1 + " string2 " + string2);
        if (!TextUtils.isEmpty(string1)) {
            tv_1_total_ll_3.setText(string1);
            Log.d(TAG, "setTotal_ll_3: " + string1);
        }
        if(!TextUtils.isEmpty(string2)) {
            tv_2_total_ll_3.setText(string2);
            Log.d(TAG, "setTotal_ll_3: " + string2);
        }
        total_ll_3.setVisibility(VISIBLE);
    }


}
