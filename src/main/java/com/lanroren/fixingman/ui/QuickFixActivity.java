/*
 * Screen that binds its top bar and hands it to the base class through setTopBar. In initData it
 * loads a QuickFixFragment as the root fragment of its container view.
 */
package com.lanroren.fixingman.ui;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.view.TopBar;

public class QuickFixActivity extends BaseActivity {

    private static final String TAG = "QuickFixActivity";

    @BindView(R.id.top_bar)
    TopBar topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FixingManApp.getInstance();
        FixingManApp.getActivitiesByApplication(getApplication(),TAG);
        // topBar stays null until this bind runs, and the bind needs the content view to be set
        // already.
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        super.initData();
        loadRootFragment(R.id.container, new QuickFixFragment());
    }

    @Override
    public void setTopBar() {
        mTopBar = topBar;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_quickfix;
    }
}
