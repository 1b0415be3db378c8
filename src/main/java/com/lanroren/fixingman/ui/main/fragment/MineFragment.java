/*
 * Builds the 我的 tab. initListener wires each row once to a fixed Intent, and a click either starts
 * that Intent or posts JumpLogin on the default EventBus. It posts JumpLogin when the row needs a
 * login and no user is logged in. The login check runs at click time, so a row wired before login
 * works as soon as the user logs in. dataResume asks the server for the logged-in user's info and
 * copies the name and avatar into the stored user held by AppGlobals.
 */
package com.lanroren.fixingman.ui.main.fragment;

import android.content.Intent;
import android.view.View;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.LoginBean;
import com.lanroren.fixingman.model.event.JumpLogin;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.address.AddressActivity;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.mine.CardBagActivity;
import com.lanroren.fixingman.ui.mine.MineActivity;
import com.lanroren.fixingman.ui.mine.WalletActivity;
import com.lanroren.fixingman.ui.order.OrderActivity;
import com.lanroren.fixingman.ui.setting.SettingActivity;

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
        // Settings is the only row that opens without a login; rows 114 to 117 open the same
        // SettingActivity, each with its own WHICH value from 1 to 4.
        row(R.id.txt_setting, false, new Intent(getActivity(), SettingActivity.class).putExtra(SettingActivity.WHICH, 1));
        row(R.id.txt_user_info, true, new Intent(getActivity(), SettingActivity.class).putExtra(SettingActivity.WHICH, 2));
        row(R.id.txt_stuff, true, new Intent(getActivity(), SettingActivity.class).putExtra(SettingActivity.WHICH, 3));
        row(R.id.txt_invite_code, true, new Intent(getActivity(), SettingActivity.class).putExtra(SettingActivity.WHICH, 4));
        // from here the list only manages addresses; picking one is for the order screens
        row(R.id.txt_address, true, new Intent(getActivity(), AddressActivity.class).putExtra(AddressActivity.TYPE, false));
        row(R.id.txt_wallet, true, new Intent(getActivity(), WalletActivity.class));
        // Both order rows open OrderActivity: WHICH 0 from the repair-order row, 1 from the
        // mall-order row.
        row(R.id.txt_repair_order, true, new Intent(getActivity(), OrderActivity.class).putExtra(OrderActivity.WHICH, 0));
        row(R.id.txt_mall_order, true, new Intent(getActivity(), OrderActivity.class).putExtra(OrderActivity.WHICH, 1));
        row(R.id.txt_card_bag, true, new Intent(getActivity(), CardBagActivity.class));
        // MineActivity likewise: WHICH 0 from the coupon row, 1 from the collection row.
        row(R.id.txt_coupon, true, new Intent(getActivity(), MineActivity.class).putExtra(MineActivity.WHICH, 0));
        row(R.id.txt_collection, true, new Intent(getActivity(), MineActivity.class).putExtra(MineActivity.WHICH, 1));
    }

    /**
     * Shown logged in: the stored user takes the server's current name and avatar (the profile
     * page shows the stored user).
     */
    @Override
    public void dataResume() {
        if (!AppGlobals.isLogin()) {
            return;
        }
        // The user id is read when the request is sent, but the reply is applied to whichever user
        // is stored when it arrives.
        FixController.getUserInfo(AppGlobals.getUser().getUser_id(), new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                LoginBean info = response.isSuccessful() ? (LoginBean) response.getResult(LoginBean.class) : null;
                // Login is checked again because the user may have logged out while the request
                // was in flight; a failed response or a null result leaves the stored user
                // unchanged.
                if (info != null && AppGlobals.isLogin()) {
                    // The setters are chained and their result is passed to setUser, so the
                    // changed user object is stored back.
                    AppGlobals.setUser(AppGlobals.getUser().setName(info.getName()).setImgHead(info.getImgHead()));
                }
            }

            @Override
            public void onError(BaseResponse response, String description) {
            }
        });
    }

    /**
     * A row opening its screen; the user's own screens need a login first.
     */
    private void row(int id, final boolean needsLogin, final Intent intent) {
        // getView() must be non-null, so row may only be called once the fragment's view exists,
        // as in initListener.
        getView().findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needsLogin && !AppGlobals.isLogin()) {
                    EventBus.getDefault().post(new JumpLogin());
                    return;
                }
                // The same Intent object is reused on every click of this row.
                startActivity(intent);
            }
        });
    }
}
