/*
 * Placeholder view for empty or failed content: a vertical stack of an image and a centered
 * message, built in code by init from every constructor. Callers change the picture and the text
 * through chainable setters. setReload registers a Runnable that runs when the view is tapped.
 */
package com.lanroren.fixingman.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.utils.UIUtils;

public class EmptyCoverView extends LinearLayout implements View.OnClickListener {
    ImageView cover;
    TextView message;
    private boolean canReload = false;
    private Runnable runnable;

    public EmptyCoverView(Context context) {
        super(context);
        init();
    }

    public EmptyCoverView(Context context, int cover, String message) {
        super(context);
        init();
        setCover(cover);
        setMessage(message);
    }

    /**
     * This constructor calls init(), so the child views and click listener are created here.
     */
    public EmptyCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    void init() {
        setOnClickListener(this);
        setOrientation(LinearLayout.VERTICAL);
        cover = new ImageView(getContext());
        // The 200dp width given here is replaced by MATCH_PARENT two lines below, so only the
        // 200dp height and the 96dp top margin take effect.
        LayoutParams params = new LayoutParams(UIUtils.dip2Px(200), UIUtils.dip2Px(200));
        params.height = UIUtils.dip2Px(200);
        params.width = LayoutParams.MATCH_PARENT;
        params.setMargins(0, UIUtils.dip2Px(96), 0, 0);
        cover.setImageResource(R.mipmap.pic_message);
        addView(cover, params);

        message = new TextView(getContext());
        message.setGravity(Gravity.CENTER);
        message.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        message.setText("提示内容");
        addView(message);
    }

    public EmptyCoverView setCover(int resourceId) {
        cover.setImageResource(resourceId);
        return this;
    }

    public EmptyCoverView setMessage(String text) {
        message.setText(text);
        return this;
    }

    /**
     * This enables reload on tap; until it is called, clicks on the view do nothing.
     */
    public void setReload(Runnable reload) {
        runnable = reload;
        canReload = true;
    }

    @Override
    public void onClick(View v) {
        // The children have no click listeners of their own, so a tap anywhere on the cover
        // reaches this handler.
        if(canReload){
            runnable.run();
        }
    }
}
