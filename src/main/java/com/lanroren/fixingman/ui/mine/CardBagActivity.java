/*
 * Hosts the card list screen: a portrait-locked activity whose layout comes from
 * provideContentViewId and whose views are bound in onCreate. initData places a CardBagFragment
 * into the fl_content container as the root fragment. setTopBar hands the bound top bar to the
 * base class field mTopBar.
 */
package com.lanroren.fixingman.ui.mine;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.ui.mine.fragment.CardBagFragment;
import com.lanroren.fixingman.view.TopBar;

public class CardBagActivity extends BaseActivity {
    private static final String TAG = "CardBagActivity";
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.top_bar)
    TopBar topBar;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_card_bag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏
        ButterKnife.bind(this);
    }


    @Override
    public void initData() {
        loadRootFragment(R.id.fl_content, new CardBagFragment());
    }

    @Override
    public void setTopBar() {
        mTopBar = topBar;
    }

    @Override
    public void initListener() {

    }
}
