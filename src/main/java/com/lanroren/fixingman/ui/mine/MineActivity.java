/*
 * Portrait-locked host activity that shows one of two fragments in fl_content, chosen by the int
 * extra under WHICH in its launch intent. It passes its bound top bar to the base class through
 * setTopBar, and it reuses the activity_fix layout.
 */
package com.lanroren.fixingman.ui.mine;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.ui.mine.fragment.FragCollection;
import com.lanroren.fixingman.ui.mine.fragment.FragMallCoupon;
import com.lanroren.fixingman.view.TopBar;

public class MineActivity extends BaseActivity {

    private static final String TAG = "MineActivity";
    /**
     * Intent extra key read by initData: 0, which is also the default when the extra is absent,
     * shows FragMallCoupon; 1 shows FragCollection.
     */
    public static final String WHICH = "MineActivity_which";
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.top_bar)
    TopBar topBar;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_fix;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏
        ButterKnife.bind(this);
    }


    @Override
    public void initData() {
        int which = getIntent().getIntExtra(WHICH, 0);
        // Any other value loads no fragment, which leaves the container empty.
        if (which == 0) {
            loadRootFragment(R.id.fl_content, new FragMallCoupon());
        } else if (which == 1) {
            loadRootFragment(R.id.fl_content, new FragCollection());
        }
    }


    @Override
    public void setTopBar() {
        mTopBar = topBar;
    }
}
