/*
 * Chooses which fragment fills the content frame of the quick-order and repair screen, using
 * intent extras and two flags in AppGlobals. A true "banner" extra loads a link fragment for the
 * "link" URL. Otherwise, a pending category-search flag loads the search fragment, and a
 * skip-category flag loads the web-view order fragment for the category named in the extras, or
 * posts a login jump. If neither flag is set, the problem list loads. Back presses pop fragments
 * while more than one is stacked and finish the activity otherwise.
 */
package com.lanroren.fixingman.ui.fix;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.model.event.JumpLogin;
import com.lanroren.fixingman.ui.IndexBannerLinkFragment;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.ui.fix.fragment.CatSearchFragment;
import com.lanroren.fixingman.ui.fix.fragment.FixWebViewFragment;
import com.lanroren.fixingman.ui.fix.fragment.ProblemFragment;
import com.lanroren.fixingman.utils.LogUtils;
import com.lanroren.fixingman.view.TopBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 快速下单&修理列表
 */
public class FixActivity extends BaseActivity {

    private static final String TAG = "FixActivity";
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Overwritten from the intent in initData with a default of false, so a missing "banner" extra
     * never selects the link fragment.
     */
    private Boolean isBannerFragment = false;
    private String linkUrl;
    private String cat_names;

    /**
     * Intent extra keys this activity reads. CAT_NAMES equals the literal "cat_names" key that
     * CatSearchFragment puts.
     */
    public static final String CAT_NAMES = "cat_names";
    public static final String FROM_BANNER = "banner";
    public static final String FROM_LINK = "link";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_fix;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        cat_names = getIntent().getStringExtra(CAT_NAMES);
        isBannerFragment = getIntent().getBooleanExtra(FROM_BANNER, false);
        linkUrl = getIntent().getStringExtra(FROM_LINK);
        if (isBannerFragment) {
            Log.d(TAG, "initData: IndexBannerLinkFragment");
            IndexBannerLinkFragment fragment = new IndexBannerLinkFragment();
            fragment.url = linkUrl;
            loadRootFragment(R.id.fl_content, fragment);
        } else {
            if (AppGlobals.isCatSearch) {
                Log.d(TAG, "initData: CatSearchFragment");
                // Clears the flag as it is consumed, so the next FixActivity launched without it
                // set falls through to the other branches.
                AppGlobals.isCatSearch = false;
                loadRootFragment(R.id.fl_content, new CatSearchFragment());
            }else  if (AppGlobals.isSkipCat) {
                Log.d(TAG, "initData: FixWebViewFragment");
                // When the user is not logged in, a JumpLogin event is posted and the method
                // returns before loading any fragment.
                if (!AppGlobals.isLogin()) {
                    EventBus.getDefault().post(new JumpLogin());
                    return;
                }
                FixWebViewFragment fixWebViewFragment = new FixWebViewFragment();
                // "cat_value" and "cat_id" are read by literal key, matching the keys
                // CatSearchFragment puts on its intent.
                fixWebViewFragment.cat_name = getIntent().getStringExtra("cat_value");
                fixWebViewFragment.cat_names = cat_names;
                fixWebViewFragment.id = getIntent().getStringExtra("cat_id");
                loadRootFragment(R.id.fl_content, fixWebViewFragment);
            } else {
                // The lookup prevents a second ProblemFragment from being loaded when one is
                // already present.
                if (findFragment(ProblemFragment.class) == null) {
                    Log.d(TAG, "initData: ProblemFragment");
                    loadRootFragment(R.id.fl_content, new ProblemFragment());
                }
            }
        }
    }

    @Override
    public void setTopBar() {
        mTopBar = topBar;
    }

    /**
     * Fix mode 1 means quick fix. getFixMode returns -1 when the "fix_mode" extra is absent, so
     * isQuickFix is then false.
     */
    private boolean isQuickFix() {
        return getFixMode() == 1;
    }

    private int getFixMode() {
        return getIntent().getIntExtra("fix_mode", -1);
    }

    @Override
    public void onBackPressedSupport() {
        // With two or more back-stack entries the top fragment is popped. With one or none, the
        // activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            LogUtils.d(TAG, getTopFragment().getClass().getSimpleName());
            pop();
        } else {
            finish();
        }
    }
}
