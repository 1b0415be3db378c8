/*
 * Placeholder view showing an image and a message, where a click anywhere on it can trigger a
 * reload. init inflates and binds the two child views and registers the view as its own click
 * listener. A reload only happens once setReload has supplied a Runnable.
 */
package com.lanroren.fixingman.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanroren.fixingman.R;

public class NoNetView extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.no_net_tv)
    TextView message;
    @BindView(R.id.no_net_iv)
    ImageView cover;

    private Runnable runnable;

    /**
     * Stays false until setReload is called, so clicks before then are ignored instead of running
     * a null runnable.
     */
    private boolean canReload = false;

    public NoNetView(Context context) {
        super(context);
        init();
    }

    public NoNetView(Context context, int resid, String message) {
        super(context);
        // init must run first, since setCover and setMessage write into views that binding fills.
        init();
        this.setCover(resid);
        this.setMessage(message);
    }

    public NoNetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.include_no_net, this);
        ButterKnife.bind(rootView);
        setOnClickListener(this);
    }

    /**
     * Returns this so the cover and message can be set in one chain.
     */
    public NoNetView setCover(int resid) {
        cover.setImageResource(resid);
        return this;
    }

    public NoNetView setMessage(String message) {
        this.message.setText(message);
        return this;
    }

    public void setReload(Runnable runnable) {
        this.runnable = runnable;
        canReload = true;
    }

    @Override
    public void onClick(View v) {
        if (canReload) {
            runnable.run();
        }
    }
}
