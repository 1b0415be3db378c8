package com.lanroren.fixingman.ui.main.fragment;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseFragment;

/**
 * 我的: the rows that open the user's orders, wallet, cards, coupons, collections, addresses and
 * settings.
 */
public class MineFragment extends BaseFragment {

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initTopBar() {
        getTopBar().setTitle(R.string.tab_mine).setBackImage(0);
    }
}
