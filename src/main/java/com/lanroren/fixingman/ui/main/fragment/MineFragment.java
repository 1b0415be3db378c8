package com.lanroren.fixingman.ui.main.fragment;

import android.content.Intent;
import android.view.View;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.model.event.JumpLogin;
import com.lanroren.fixingman.ui.address.AddressActivity;
import com.lanroren.fixingman.ui.base.BaseFragment;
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
        View root = getView();
        openSetting(root.findViewById(R.id.txt_setting), 1, false);
        openSetting(root.findViewById(R.id.txt_user_info), 2, true);
        openSetting(root.findViewById(R.id.txt_stuff), 3, true);
        openSetting(root.findViewById(R.id.txt_invite_code), 4, true);
        root.findViewById(R.id.txt_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppGlobals.isLogin()) {
                    EventBus.getDefault().post(new JumpLogin());
                    return;
                }
                // from here the list only manages addresses; picking one is for the order screens
                startActivity(new Intent(getActivity(), AddressActivity.class).putExtra(AddressActivity.TYPE, false));
            }
        });
    }

    /**
     * A row opening SettingActivity on screen which; the user's own screens need a login first.
     */
    private void openSetting(View row, final int which, final boolean needsLogin) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needsLogin && !AppGlobals.isLogin()) {
                    EventBus.getDefault().post(new JumpLogin());
                    return;
                }
                startActivity(new Intent(getActivity(), SettingActivity.class).putExtra(SettingActivity.WHICH, which));
            }
        });
    }
}
