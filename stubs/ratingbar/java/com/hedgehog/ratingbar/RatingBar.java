/*
 * Stand-in for hedgehog's RatingBar (com.hedgehog.ratingbar; the library is not served): a row of
 * five stars, filled up to the value; tapping a star sets it when clickable.
 */
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RatingBar extends LinearLayout {
    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int COUNT = 5;
    private float star;
    private boolean clickable = true;
    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        // The attributes are passed only to LinearLayout, so the star count and star images are
        // not read from XML here, as the library's RatingBar does.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < COUNT; i++) {
            final int value = i + 1;
            TextView starView = new TextView(context);
            starView.setText("\u2605");
            starView.setTextSize(16);
            starView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickable) {
                        setStar(value);
                        if (listener != null) {
                            listener.onRatingChange(value);
                        }
                    }
                }
            });
            addView(starView);
        }
        setStar(0);
    }

    public void setStar(float count) {
        star = Math.max(0, Math.min(COUNT, count));
        for (int i = 0; i < COUNT; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < Math.round(star) ? Color.parseColor("#FFB400") : Color.LTGRAY);
        }
    }

    public float getStar() {
        return star;
    }

    public void setmClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }
}
