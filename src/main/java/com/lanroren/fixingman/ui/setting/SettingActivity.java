/*
 * Shows one of four settings screens inside the fl_content container, chosen by the integer extra
 * WHICH on the starting intent. ButterKnife.bind fills flContent and topBar through
 * SettingActivity_ViewBinding. setTopBar hands the bound bar to the base class as mTopBar.
 * initData loads the chosen fragment into fl_content.
 */
package com.lanroren.fixingman.ui.setting;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.ui.setting.fragment.CodeFragment;
import com.lanroren.fixingman.ui.setting.fragment.EditUserInfo;
import com.lanroren.fixingman.ui.setting.fragment.ManagerFragment;
import com.lanroren.fixingman.ui.setting.fragment.SettingFragment;
import com.lanroren.fixingman.view.TopBar;

public class SettingActivity extends BaseActivity {
    FrameLayout flContent;
    TopBar topBar;

    /**
     * Intent extra key read in loadMainFrag; callers put a value from 1 to 4 under it.
     */
    public static final String WHICH = "SettingActivity_which";

    int which;

    private static final String TAG = "SettingActivity";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        loadMainFrag();
    }

    @Override
    public void initListener() {
    }

    private void loadMainFrag() {
        // A missing extra reads as 0. Zero, or any value outside 1 to 4, matches no branch, so no
        // fragment is loaded and the container stays empty.
        which = getIntent().getIntExtra(WHICH, 0);
        // 1: settings, 2: user info, 3: stuff manager, 4: invite code
        if (which == 1) {
            loadRootFragment(R.id.fl_content, new SettingFragment());
        } else if (which == 2) {
            loadRootFragment(R.id.fl_content, new EditUserInfo());
        } else if (which == 3) {
            loadRootFragment(R.id.fl_content, new ManagerFragment());
        } else if (which == 4) {
            loadRootFragment(R.id.fl_content, new CodeFragment());
        }
    }


    @Override
    public void setTopBar() {
        mTopBar = topBar;
    }
}
