/*
 * Hosts ServiceCardFragment in the fl_content frame of a portrait-locked screen. setTopBar gives
 * the layout's top bar to the base class through mTopBar.
 */
package com.lanroren.fixingman.ui.card;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.ui.card.fragment.ServiceCardFragment;
import com.lanroren.fixingman.view.TopBar;

public class ServiceCardActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding needs the top_bar and fl_content views to be present in the window already.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_service_card;
    }

    @Override
    public void initData() {
        // Puts ServiceCardFragment in as the root of the fragment stack in fl_content.
        loadRootFragment(R.id.fl_content, new ServiceCardFragment());
    }

    @Override
    public void setTopBar() {
        // Hands the bound bar to the base class field, which uses it for title handling.
        mTopBar = topBar;
    }

    @Override
    public void initListener() {

    }
}
