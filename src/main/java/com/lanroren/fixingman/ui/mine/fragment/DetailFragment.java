/*
 * Shows the detail of one coin transaction. The caller sets the public id before the fragment
 * starts, and initData requests that record. On a success status while still attached, updateUI
 * picks a view type by the record's from code and appends it to ll_content. The top bar's back
 * button returns through the host activity.
 */
package com.lanroren.fixingman.ui.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.WalletInfo;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.RechargeDetailView;
import com.lanroren.fixingman.view.ServerDetailView;

public class DetailFragment extends BaseFragment {

    /**
     * Transaction id sent to getBeecoinInfo. It is not read from arguments, so it must be assigned
     * before initData runs.
     */
    public String id;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    Unbinder unbinder;

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_detail;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // The listener is wrapped by CallBackFactory before it is passed to the request.
        FixController.getBeecoinInfo(AppGlobals.getUser().getUser_id(), id, CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // Only status 40000 is treated as success here; any other status, or a reply
                // after the screen is left, is ignored silently.
                if (baseResponse.getStatus() == 40000 && isAdded()) {
                    WalletInfo result = baseResponse.getResult(WalletInfo.class);
                    updateUI(result);
                }
            }

            @Override
            public void onError(BaseResponse errorResponse, String errMsg) {
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + errMsg);
                }
            }
        }));
    }

    private void updateUI(WalletInfo result) {
        // Case 1 builds a RechargeDetailView that includes the recharge amount and payment method.
        // Cases 2, 3 and 5 build a ServerDetailView that differs only in its type label, and case
        // 4 uses a different layout of fields. Any other code adds no view.
        switch (result.getFrom()) {
            case 1:
                RechargeDetailView rechargeDetailView = new RechargeDetailView(getActivity());
                rechargeDetailView.setType(getString(R.string.bee_coin_recharge));
                rechargeDetailView.setMoney(String.format(getString(R.string.coin_s), result.getBeecoin()));
                rechargeDetailView.setSn(result.getOrder_sn());
                rechargeDetailView.setTime(result.getTime());
                rechargeDetailView.setRechargeMoney(result.getMoney());
                // payment arrives as a string and is parsed to an int here; a non-numeric value
                // throws NumberFormatException.
                rechargeDetailView.setPayWay(getPayWay(Integer.valueOf(result.getPayment())));
                rechargeDetailView.updateUI();
                // The detail view is appended to llContent, not swapped in, so the container keeps
                // any children it already has.
                llContent.addView(rechargeDetailView);
                break;
            case 2:
                ServerDetailView serverDetailView2 = new ServerDetailView(getActivity());
                serverDetailView2.setSn(result.getOrder_sn());
                serverDetailView2.setTime(result.getTime());
                serverDetailView2.setType(getString(R.string.offer_server));
                serverDetailView2.setMoney(String.format(getString(R.string.coin_s), result.getBeecoin()));
                serverDetailView2.updateUI();
                llContent.addView(serverDetailView2);
                break;
            case 3:
                ServerDetailView serverDetailView3 = new ServerDetailView(getActivity());
                serverDetailView3.setSn(result.getOrder_sn());
                serverDetailView3.setTime(result.getTime());
                serverDetailView3.setType(getString(R.string.fix_server));
                serverDetailView3.setMoney(String.format(getString(R.string.coin_s), result.getBeecoin()));
                serverDetailView3.updateUI();
                llContent.addView(serverDetailView3);
                break;
            case 4:
                ServerDetailView serverDetailView4 = new ServerDetailView(getActivity());
                serverDetailView4.setTime(result.getTime());
                serverDetailView4.setType(getString(R.string.buy_insure));
                serverDetailView4.setMoney(String.format(getString(R.string.coin_s), result.getBeecoin()));
                // Case 4 shows the card name in the serial-number slot, with buy_insure as that
                // slot's heading, and sets no order number.
                serverDetailView4.setSnTop(getString(R.string.buy_insure));
                serverDetailView4.setSn(result.getCard_name());
                serverDetailView4.updateUI();
                llContent.addView(serverDetailView4);
                break;
            case 5:
                ServerDetailView serverDetailView5 = new ServerDetailView(getActivity());
                serverDetailView5.setSn(result.getOrder_sn());
                serverDetailView5.setTime(result.getTime());
                serverDetailView5.setType(getString(R.string.cancel_offer_server));
                serverDetailView5.setMoney(String.format(getString(R.string.coin_s), result.getBeecoin()));
                serverDetailView5.updateUI();
                llContent.addView(serverDetailView5);
                break;
        }
    }

    @Override
    public void initTopBar() {
        getTopBar().setTitle(getString(R.string.detail))
                .onBackClick(new Runnable() {
                    @Override
                    public void run() {
                        // Back is routed to the activity only while getSuperActivity returns
                        // non-null.
                        if (getSuperActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }


    /**
     * Maps payment codes to labels: 2 and 4 each return their own string resource, and any other
     * code returns an empty string, leaving the pay-way field blank.
     */
    private String getPayWay(int payment) {
        if (payment == 2) {
            return getString(R.string.wechat);
        } else if (payment == 4) {
            return getString(R.string.alipay);
        }
        return "";
    }
}
