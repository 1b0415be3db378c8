/*
 * Hosts a single mall screen in a portrait-locked activity and picks the root fragment for
 * fl_content from the int extra stored under WHICH. The values are: 0 category, 1 goods detail
 * (the goods_id extra is forwarded), 2 the car fragment, 3 the hot list, 4 search, and 5 the hot
 * list built with state ALL. Any other value, including the -1 used when the extra is missing,
 * loads no fragment, leaving the content area empty. setTopBar hands the bound TopBar to the base
 * class through mTopBar.
 */
package com.lanroren.fixingman.ui.mall;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.ui.mall.fragment.MallCarFragment;
import com.lanroren.fixingman.ui.mall.fragment.MallCategory;
import com.lanroren.fixingman.ui.mall.fragment.MallGoodDetail;
import com.lanroren.fixingman.ui.mall.fragment.MallHotListFragment;
import com.lanroren.fixingman.ui.mall.fragment.SearchGoodsFragment;
import com.lanroren.fixingman.view.TopBar;

public class MallActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Intent extra key callers use to choose which fragment initData loads.
     */
    public static final String WHICH = "which";
    private static final String TAG = "MallActivity";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_mall;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // -1 is the default when the extra is absent; it matches none of the branches below.
        int which = intent.getIntExtra(WHICH, -1);
        Log.d(TAG, "initData: " + which);
        if (which == 1) {
            // The id is copied into the fragment's arguments under the same key; if the intent
            // carries no goods_id, a null value is passed on.
            String goodsId = intent.getStringExtra("goods_id");
            MallGoodDetail mallGoodDetail = new MallGoodDetail();
            Bundle bundle = new Bundle();
            bundle.putString("goods_id", goodsId);
            mallGoodDetail.setArguments(bundle);
            loadRootFragment(R.id.fl_content, mallGoodDetail);
        } else if (which == 0) {
            loadRootFragment(R.id.fl_content, new MallCategory());
        } else if (which == 2) {
            MallCarFragment mallCarFragment = new MallCarFragment();
            loadRootFragment(R.id.fl_content, mallCarFragment);
        } else if (which == 3) {
            MallHotListFragment mallHotListFragment = new MallHotListFragment();
            loadRootFragment(R.id.fl_content, mallHotListFragment);
        } else if (which == 4) {
            loadRootFragment(R.id.fl_content, new SearchGoodsFragment());
        } else if (which == 5) {
            // Unlike case 3, the hot list here is created through its factory with state set to
            // MallHotListFragment.ALL.
            Bundle bundle = new Bundle();
            bundle.putInt("state", MallHotListFragment.ALL);
            MallHotListFragment fragment = MallHotListFragment.onNewInstace(bundle);
            loadRootFragment(R.id.fl_content, fragment);
        }
    }

    @Override
    public void setTopBar() {
        // Exposes the bound TopBar through the base class's mTopBar field.
        mTopBar = topBar;
    }
}
