/*
 * Portrait-locked activity that binds its views in onCreate and loads a WalletFragment as the root
 * fragment of fl_content in initData. setTopBar gives its bound top bar to the base class.
 */
package com.lanroren.fixingman.ui.mine;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.ui.mine.fragment.WalletFragment;
import com.lanroren.fixingman.view.TopBar;

public class WalletActivity extends BaseActivity {

    private static final String TAG = "WalletActivity";
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.top_bar)
    TopBar topBar;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏
        ButterKnife.bind(this);
    }


    @Override
    public void initData() {
        loadRootFragment(R.id.fl_content, new WalletFragment());
    }

    @Override
    public void setTopBar() {
        // mTopBar is the base class field that receives the bar; the assignment uses topBar as
        // ButterKnife bound it in onCreate.
        mTopBar = topBar;
    }

}
