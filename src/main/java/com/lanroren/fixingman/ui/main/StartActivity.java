/*
 * Applies the kept locale before calling the base onCreate. provideContentViewId, setTopBar and
 * initData then give the base activity the activity_start layout, the top bar found by id and a
 * new StartFragment as the root fragment.
 */
package com.lanroren.fixingman.ui.main;

import android.os.Bundle;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.ui.main.fragment.StartFragment;
import com.lanroren.fixingman.utils.LocaleUtils;

/**
 * 启动页: hosts StartFragment, which shows the intro pages or goes on to the main screen.
 */
public class StartActivity extends BaseActivity {

    /**
     * The intro pages turn through this fragment (Fragment1, Fragment2).
     */
    public StartFragment startFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the app starts (and restarts) in the kept language, before any view is made
        LocaleUtils.setKeptLocale(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_start;
    }

    @Override
    public void setTopBar() {
        // mTopBar belongs to the base class; here it is only looked up by id, with no title or
        // back action set.
        mTopBar = findViewById(R.id.top_bar);
    }

    @Override
    public void initData() {
        startFragment = new StartFragment();
        // The fragment is loaded as the root into fl_content, the content frame of activity_start.
        loadRootFragment(R.id.fl_content, startFragment);
    }
}
