/*
 * Hosts a CityLocationFragment inside the fl_content container and passes it the boolean "isExit"
 * intent extra, which defaults to false when the extra is absent. initData reads the extra and
 * copies it onto the fragment before loadRootFragment attaches it. setTopBar hands the topBar
 * field to the base class as mTopBar.
 */
package com.lanroren.fixingman.location;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.ui.main.fragment.CityLocationFragment;
import com.lanroren.fixingman.view.TopBar;

public class CityLocationActivity extends BaseActivity {
    TopBar topBar;
    FrameLayout flContent;

    boolean isExit = false;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        isExit = getIntent().getBooleanExtra("isExit", false);
        CityLocationFragment fragment = new CityLocationFragment();
        // The flag is assigned before loadRootFragment, so the fragment already holds it when it
        // is attached.
        fragment.isExit = isExit;
        loadRootFragment(R.id.fl_content, fragment);
    }

    @Override
    public void setTopBar() {
        mTopBar = topBar;
    }


    @Override
    public void finish() {
        super.finish();
    }
}
