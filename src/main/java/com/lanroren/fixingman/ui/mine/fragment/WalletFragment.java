/*
 * Shows the user's wallet: a coin balance, a list of coin records, and links to a full record list
 * and to recharging. initView builds the list adapter and hands it to a RefreshHelper, whose start
 * runnable requests the wallet from FixController for the current user. The success callback feeds
 * the records into that same helper, switches between the record header and an empty cover, and
 * writes the balance. Tapping a record opens a DetailFragment keyed by its rec_id, while the look
 * and recharge views open DetailListFragment or RechargeActivity.
 */
package com.lanroren.fixingman.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.MoneyBean;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.mine.RechargeActivity;
import com.lanroren.fixingman.utils.RefreshHelper;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.EmptyCoverView;

/**
 * 我的钱包界面
 */
public class WalletFragment extends BaseFragment {

    /**
     * Holds the ButterKnife binding created in onCreateView; onDestroyView releases it, so the
     * bound view fields are only usable between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.txt_money)
    TextView       txtMoney;
    @BindView(R.id.empty_ll)
    LinearLayout   llEmpty;
    @BindView(R.id.txt_rechange)
    TextView       txtRechange;
    @BindView(R.id.ll_wallet)
    RelativeLayout llWallet;
    @BindView(R.id.look_tv)
    TextView txtLook;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.top_rl)
    RelativeLayout rlTop;

    /**
     * Typed over MoneyBean.ListBean records; built once in initView and shared with refreshHelper,
     * which receives each fetched list through setData.
     */
    private BaseQuickAdapter adapter;
    private RefreshHelper    refreshHelper;

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_wallet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initTopBar() {
        getTopBar()
                .setReset(true)
                .setTitle(R.string.my_wallet)
                .onBackClick(new Runnable() {
                    @Override
                    public void run() {
                        // Checks that the host activity still exists before handing back
                        // navigation to it.
                        if (getSuperActivity() != null)
                            getActivity().onBackPressed();
                    }
                });
    }

    @Override
    public void initView() {
        super.initView();
        // The recharge entry is hidden when FixingManApp.isMacao() returns true and shown
        // otherwise.
        if (FixingManApp.isMacao()) {
            txtRechange.setVisibility(View.GONE);
        } else {
            txtRechange.setVisibility(View.VISIBLE);
        }
        // The empty cover is added once here; the wallet callback later only toggles llEmpty's
        // visibility.
        llEmpty.addView(new EmptyCoverView(getContext(), R.mipmap.pic_order, getString(R.string.no_detail)));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new BaseQuickAdapter<MoneyBean.ListBean, BaseViewHolder>(R.layout.adapter_wallet) {
            @Override
            protected void convert(BaseViewHolder helper, MoneyBean.ListBean item) {
                // Maps each from code "1" to "5" to one title string; any other code sets no title
                // on this row.
                switch (item.getFrom()) {
                    case "1":
                        helper.setText(R.id.txt_title, getString(R.string.bee_coin_recharge));
                        break;
                    case "2":
                        helper.setText(R.id.txt_title, getString(R.string.offer_server));
                        break;
                    case "3":
                        helper.setText(R.id.txt_title, getString(R.string.fix_server));
                        break;
                    case "4":
                        helper.setText(R.id.txt_title, getString(R.string.buy_insure));
                        break;
                    case "5":
                        helper.setText(R.id.txt_title, getString(R.string.cancel_offer_server));
                        break;
                }
                // The time is shown as received, and the coin amount is placed into the coin_s
                // format string.
                helper.setText(R.id.txt_time, item.getTime()).setText(R.id.txt_price, String.format(getString(R.string.coin_s), item.getBeecoin()));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // getItem returns an untyped object, so it is cast back to the record type before
                // its rec_id is passed to the detail page.
                MoneyBean.ListBean temp = (MoneyBean.ListBean) adapter.getItem(i);
                DetailFragment detailFragment = new DetailFragment();
                detailFragment.id = temp.getRec_id();
                start(detailFragment);
            }
        });
        recyclerView.setAdapter(adapter);
        refreshHelper = RefreshHelper.newInstance(adapter, recyclerView);
        // This runnable is the load action given to RefreshHelper; it issues the wallet request
        // and feeds the result back into the same helper.
        refreshHelper.start(new Runnable() {
            @Override
            public void run() {

                FixController.wallet(AppGlobals.getUser().getUser_id(), new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // ButterKnife's unbind sets the bound fields to null, so a response
                        // arriving after onDestroyView finds rlTop null and is ignored.
                        if (baseResponse.isSuccessful() && rlTop != null) {
                            MoneyBean bean = baseResponse.getResult(MoneyBean.class);
                            // A bean without a list is treated like an empty wallet: header and
                            // look link hidden, empty cover shown.
                            if (bean != null && bean.getList() != null) {
                                refreshHelper.setData(bean.getList());
                                rlTop.setVisibility(View.VISIBLE);
                                txtLook.setVisibility(View.VISIBLE);
                                llEmpty.setVisibility(View.GONE);
                            }else{
                                rlTop.setVisibility(View.GONE);
                                txtLook.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                            }
                            // The balance is written whenever a bean arrives, whether or not its
                            // list was present.
                            if (bean != null) {
                                txtMoney.setText(bean.getBeecoin());
                            }
                        }
                    }

                    @Override
                    public void onError(BaseResponse errResponse, String msg) {
                        // Skips the toast once the fragment has no context; the text is
                        // default_err followed by the server message.
                        if (getContext() != null) {
                            ToastUtils.show(getContext().getString(R.string.default_err) + msg);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.look_tv, R.id.txt_rechange})
    public void onClick(View view) {
        // One handler serves both bound views, dispatching on the clicked view's id.
        switch (view.getId()) {
            case R.id.look_tv:
                start(new DetailListFragment());
                break;
            case R.id.txt_rechange:
                Intent intent = new Intent(getActivity(), RechargeActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings after the base class tears down the view.
        unbinder.unbind();
    }
}
