/*
 * Portrait-only activity that hosts the order screens and loads one of two root fragments into
 * fl_content. The WHICH extra picks the fragment, and the view held in topBar is handed to the
 * base class as its top bar.
 */
package com.lanroren.fixingman.ui.order;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.ui.order.fragment.MyOrderFragment;
import com.lanroren.fixingman.ui.order.fragment.OrderList;
import com.lanroren.fixingman.view.TopBar;

public class OrderActivity extends BaseActivity {
    private static final String TAG = "OrderActivity";
    public static final String WHICH = "OrderActivity_which";
    TopBar topBar;
    FrameLayout flContent;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        // A missing WHICH extra reads as 0 and shows OrderList; any other value shows
        // MyOrderFragment.
        int which = getIntent().getIntExtra(WHICH, 0);
        if (which == 0) {
            loadRootFragment(R.id.fl_content, new OrderList());
        } else {
            loadRootFragment(R.id.fl_content, new MyOrderFragment());
        }

    }

    @Override
    public void setTopBar() {
        mTopBar = topBar;
    }


}
