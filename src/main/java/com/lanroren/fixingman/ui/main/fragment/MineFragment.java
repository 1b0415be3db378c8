package com.lanroren.fixingman.ui.main.fragment;

import android.content.Intent;
import android.view.View;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.model.event.JumpLogin;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.mine.WalletActivity;

import org.greenrobot.eventbus.EventBus;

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

    @Override
    public void initListener() {
        // 我的钱包: logged out, the login screen comes first
        getView().findViewById(R.id.txt_wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppGlobals.isLogin()) startActivity(new Intent(getActivity(), WalletActivity.class));
                else EventBus.getDefault().post(new JumpLogin());
            }
        });
    }
}
