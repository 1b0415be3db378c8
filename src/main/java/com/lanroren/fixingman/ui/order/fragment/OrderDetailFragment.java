/*
 * Shows one mall order loaded from the server by its id, and lets the user act on it according to
 * its status. initData reads the id and calls getMallOrderInfo. When that succeeds it stores the
 * detail in mData, picks the currency pattern in unit, fills the goods list adapter and calls
 * initInfo, which writes the labels and wires the two bottom buttons for the order status.
 * Pull-to-refresh and the BocFinish event reload the order. Taps on a goods row open a follow-up
 * screen chosen by that item's own status. The fragment is registered on EventBus from
 * onCreateView until onDestroyView.
 */
package com.lanroren.fixingman.ui.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.boc.BocFinish;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.MallOrderDetail;
import com.lanroren.fixingman.model.bean.UrlBean;
import com.lanroren.fixingman.model.event.PaypalSuccessEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.mall.fragment.FragApplyMoney;
import com.lanroren.fixingman.ui.mall.fragment.FragBackSelect;
import com.lanroren.fixingman.ui.mall.fragment.FragComment;
import com.lanroren.fixingman.ui.mall.fragment.FragMallBackDetail;
import com.lanroren.fixingman.ui.web.BaseWebViewActivity;
import com.lanroren.fixingman.utils.DialogUtil;
import com.lanroren.fixingman.utils.ImageLoader;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.PayPopup;
import com.zyyoona7.lib.EasyPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailFragment extends BaseFragment {
    private static final String TAG = "OrderDetailFragment";

    /**
     * Views bound by ButterKnife in onCreateView. After unbinder.unbind() in onDestroyView these
     * fields are null again, which is why initInfo and the swipe callbacks check some of them
     * before use.
     */
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.ll_delivery)
    LinearLayout llDelivery;
    @BindView(R.id.tv_delivery_name)
    TextView tvDeliveryName;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;

    @BindView(R.id.tv_info_name)
    TextView tvInfoName;

    @BindView(R.id.tv_info_address)
    TextView tvInfoAddress;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_postage)
    TextView tvPostage;

    @BindView(R.id.tv_bonus)
    TextView tvBonus;

    @BindView(R.id.tv_goods_value)
    TextView tvGoodsValue;

    @BindView(R.id.tv_describe_sum)
    TextView tvDescribeSum;

    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_serial)
    TextView tvSerial;
    @BindView(R.id.flContent)
    FrameLayout flContent;
    @BindView(R.id.tv_option)
    TextView tvOption;

    @BindView(R.id.scroll_View)
    ScrollView scrollView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    /**
     * Not read or assigned anywhere in this class.
     */
    private EasyPopup easyPopup;
    /**
     * Taken from the "order_id" argument in initData. It is sent in the detail, payment and
     * shipping requests and compared against PaypalSuccessEvent ids.
     */
    String order_id;
    /**
     * Last successfully loaded order detail; null until the first load succeeds. Button handlers
     * read it at tap time, so they act on whatever the latest reload stored.
     */
    MallOrderDetail mData;
    /**
     * Created once in initView and kept across view re-creation, so a rebuilt view shows the rows
     * it already had until a reload replaces them.
     */
    BaseQuickAdapter adapter;
    /**
     * Format pattern from R.string.mop_unit or R.string.rmb_unit, chosen per order region. Every
     * amount on the screen and in the goods rows goes through String.format(unit, value). It stays
     * null until the first successful load, which is why it is set before the adapter gets data.
     */
    private String unit;
    // cleared once a delete request has been sent, so the order is not deleted twice
    boolean isClick = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view; binding must happen before any bound field is
        // touched.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so a rebuilt view only works because the old view's unregister ran
        // first.
        EventBus.getDefault().register(this);
        return rootView;
    }


    @Override
    public void initData() {
        // Requires arguments containing "order_id"; getArguments() returns null if none were set,
        // and this line would then throw.
        order_id = getArguments().getString("order_id");
        getMallOrderInfo();
    }

    /**
     * Sends the detail request for order_id as the current user. Both the first load and every
     * reload (swipe, BocFinish) come through here. Failures are ignored, so the screen keeps its
     * previous contents.
     */
    private void getMallOrderInfo() {
        Log.d(TAG, "getMallOrderInfo: " + order_id);
        FixController.getMallOrderInfo(
                AppGlobals.getUser().getUser_id(),
                order_id,
                new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Log.d(TAG, "onSuccess: " + response.getStatus());
                        // isAdded guards the getString calls below, which throw once the fragment
                        // is detached. A response that arrives after leaving the screen is simply
                        // dropped.
                        if (response.isSuccessful() && isAdded()) {
                            MallOrderDetail result = response.getResult(MallOrderDetail.class);
                            mData = result;
                            // Set before setNewData and initInfo, since both the row binding and
                            // the summary labels format amounts with this pattern.
                            unit = FixingManApp.isMacao(result.getRegion_id()) ? getString(R.string.mop_unit) : getString(R.string.rmb_unit);
                            Log.d(TAG, "onSuccess: " + mData.toString());
                            adapter.setNewData(mData.getGoods_list());
                            initInfo();
                            getTopBar().setBadgeHide();

                        }
                    }

                    @Override
                    public void onError(BaseResponse response, String msg) {

                    }
                }
        );
    }

    private void initInfo() {

        // The response can arrive after onDestroyView has unbound the views, leaving the fields
        // null. In that case nothing is written and mData keeps the new data.
        if (tvSerial == null) {
            return;
        }
        //基础信息
        tvSerial.setText(String.format(getString(R.string.order_number_s), mData.getOrder_sn()));
        tvSupplier.setText(mData.getSupplier_name());
        tvInfoName.setText(mData.getConsignee());
        tvInfoAddress.setText(mData.getAddress());
        tvMobile.setText(mData.getMobile());
        tvPostage.setText(String.format(unit, mData.getPostage()));
        // The bonus is shown with a leading minus because it is subtracted in the order total.
        tvBonus.setText("-" + String.format(unit, mData.getBonus()));
        tvGoodsValue.setText(String.format(unit, mData.getGoods_amount()));
        tvSum.setText(String.format(unit, mData.getOrder_amount()));

        // Each branch sets only the views it changes; the rest keep their state from the layout or
        // an earlier call. A status outside 1 to 8 leaves msg null, so setText(null) at the end
        // clears the status label and the buttons keep their old setup.
        String msg = null;
        int order_status = mData.getOrder_status();
        Log.d(TAG, "initInfo: " + order_status);
        switch (order_status) {
            case 1://未付款
                // Status 1 offers cancel and pay. Confirming cancel sends cancelMallOrder, and a
                // successful cancel closes the host activity.
                llDelivery.setVisibility(View.GONE);
                msg = getString(R.string.waite_pay);
                tvCancel.setText(R.string.cancel_order);
                tvSubmit.setText(R.string.at_once_pay);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.getSimpleTextDialog(getActivity(),
                                getString(R.string.kindly_tip),
                                getString(R.string.cancel_order_title),
                                null,
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        FixController.cancelMallOrder(
                                                AppGlobals.getUser().getUser_id(),
                                                mData.getOrder_id(),
                                                new RetrofitListener<BaseResponse>() {
                                                    @Override
                                                    public void onSuccess(BaseResponse response) {
                                                        // A server refusal is shown using the server's own
                                                        // message, which needs no fragment resources, so it
                                                        // runs before the isAdded check.
                                                        if (!response.isSuccessful()) {
                                                            ToastUtils.show(response.getMsg());
                                                            return;
                                                        }
                                                        // Checked before getString, which would throw on a
                                                        // detached fragment.
                                                        if (!isAdded()) {
                                                            return;
                                                        }
                                                        ToastUtils.show(getString(R.string.cancel_order_success));
                                                        // Finishing an activity that is already gone or
                                                        // closing is skipped.
                                                        if (getActivity() == null || getActivity().isFinishing()) {
                                                            return;
                                                        }
                                                        getActivity().finish();
                                                    }

                                                    @Override
                                                    public void onError(BaseResponse response, String msg) {
                                                        if (getContext() != null) {
                                                            ToastUtils.show(getString(R.string.cancel_order_fail));
                                                        }

                                                    }
                                                }
                                        );
                                    }
                                }

                        );
                    }
                });
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new popup is built on each tap with the current order total and
                        // order_id; the trailing 1 is passed to PayPopup as given. It is anchored
                        // to the bottom bar.
                        PayPopup payPopup = new PayPopup(
                                getActivity(),
                                mData.getOrder_amount(),
                                order_id, 1);
                        if (!payPopup.isShowing()) {
                            payPopup.showAtLocation(llBottom, Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                break;
            case 2:
                // Status 2 hides cancel and turns submit into a shipping reminder. INVISIBLE keeps
                // the cancel slot's space, so submit does not move.
                llDelivery.setVisibility(View.GONE);
                msg = getString(R.string.waite_delivery);
                tvCancel.setVisibility(View.INVISIBLE);
                tvSubmit.setText(getString(R.string.remind_master));
                tvSubmit.setOnClickListener(view -> {
                    // remind_status comes from the last load and a successful reminder does not
                    // change it locally, so this repeat check only takes effect after the next
                    // reload.
                    if (mData.getRemind_status() == 1) {
                        ToastUtils.show(getString(R.string.remind_shipping_repeat));
                        return;
                    }
                    FixController.remindShipping(
                            AppGlobals.getUser().getUser_id(),
                            mData.getOrder_id(),
                            new RetrofitListener<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse response) {
                                    if (response.isSuccessful()) {
                                        ToastUtils.show(getString(R.string.remind_shipping_success));
                                    }
                                }

                                @Override
                                public void onError(BaseResponse response, String msg) {
                                    Log.d(TAG, "onError: " + msg);
                                }
                            }
                    );

                });
                break;
            case 3:
                // Status 3 uses cancel to open the logistics page and submit to confirm receipt.
                llDelivery.setVisibility(View.GONE);
                msg = getString(R.string.waite_delivery);
                tvCancel.setText(R.string.look_delivery);
                tvSubmit.setText(R.string.confim_goods);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FixController.getShippingInfo(
                                AppGlobals.getUser().getUser_id(),
                                order_id,
                                new RetrofitListener<BaseResponse>() {
                                    @Override
                                    public void onSuccess(BaseResponse response) {
                                        if (response.isSuccessful()){
                                            // The server returns a URL, which is opened in
                                            // BaseWebViewActivity under the logistics_detail
                                            // title. The extra keys "actionbar_title" and
                                            // "base_webview_url" are what that activity is given
                                            // here.
                                            UrlBean result = response.getResult(UrlBean.class);
                                            Intent intent=new Intent(getActivity(), BaseWebViewActivity.class);
                                            intent.putExtra("actionbar_title",getString(R.string.logistics_detail));
                                            intent.putExtra("base_webview_url",result.getUrl());
                                            getActivity().startActivity(intent);
                                        }

                                    }

                                    @Override
                                    public void onError(BaseResponse response, String msg) {
                                        Log.d(TAG, "onError: "+msg);
                                    }
                                }
                        );
                    }
                });
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.getSimpleTextDialog(getActivity(),
                                getString(R.string.kindly_tip),
                                getString(R.string.i_get_goods_success),
                                null,
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // On success only a toast is shown. The status and buttons
                                        // change after the next reload. A refusal shows the server's
                                        // message.
                                        FixController.affirmReceived(
                                                AppGlobals.getUser().getUser_id(),
                                                mData.getOrder_id(),
                                                new RetrofitListener<BaseResponse>() {
                                                    @Override
                                                    public void onSuccess(BaseResponse response) {
                                                        if (!response.isSuccessful()) {
                                                            ToastUtils.show(response.getMsg());
                                                            return;
                                                        }
                                                        if (!isAdded()) {
                                                            return;
                                                        }
                                                        ToastUtils.show(getString(R.string.comfirm_receive_success));
                                                    }

                                                    @Override
                                                    public void onError(BaseResponse response, String msg) {
                                                        if (getContext() != null) {
                                                            ToastUtils.show(getString(R.string.comfirm_receive_fail));
                                                        }
                                                    }
                                                }
                                        );
                                    }
                                }
                        );

                    }
                });
                break;
            case 4:
                // Status 4 hides cancel and sends submit to the comment screen.
                llDelivery.setVisibility(View.GONE);
                msg = getString(R.string.waite_commit);
                tvCancel.setVisibility(View.INVISIBLE);
                tvSubmit.setText(R.string.at_once_comment);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragComment fragComment = new FragComment();
                        // The order id is set on the field before start so the comment screen has
                        // it from the beginning.
                        fragComment.order_id = mData.getOrder_id();
                        start(fragComment);
                    }
                });
                break;
            case 5:
                // Status 5 has no actions; both buttons are hidden but keep their space.
                llDelivery.setVisibility(View.GONE);
                msg = getString(R.string.finish);
                tvCancel.setVisibility(View.INVISIBLE);
                tvSubmit.setVisibility(View.INVISIBLE);
                break;
            case 6:
                // Status 6 offers only delete. Cancel is made VISIBLE again because an earlier
                // status on this same view may have hidden it, and submit is GONE so it takes no
                // space.
                llDelivery.setVisibility(View.GONE);
                msg = getString(R.string.close_order);
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText(R.string.delete_order);
                tvSubmit.setVisibility(View.GONE);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the first confirmed delete sends a request. isClick is checked
                        // before the dialog opens, so two dialogs can be opened by quick taps
                        // before either one is confirmed.
                        if(isClick){
                            DialogUtil.getSimpleTextDialog(getActivity(),
                                    getString(R.string.kindly_tip),
                                    getString(R.string.delete_order) + "？",
                                    null,
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            FixController.deleteOrder(
                                                    AppGlobals.getUser().getUser_id(),
                                                    mData.getOrder_id(),
                                                    new RetrofitListener<BaseResponse>() {
                                                        @Override
                                                        public void onSuccess(BaseResponse response) {
                                                            if (!response.isSuccessful()) {
                                                                ToastUtils.show(response.getMsg());
                                                                return;
                                                            }
                                                            if (!isAdded()) {
                                                                return;
                                                            }
                                                            ToastUtils.show(getString(R.string.delete_order_success));

                                                            if (getActivity() == null || getActivity().isFinishing()) {
                                                                return;
                                                            }
                                                            getActivity().finish();
                                                        }

                                                        @Override
                                                        public void onError(BaseResponse response, String msg) {
                                                            if (getContext() != null) {
                                                                ToastUtils.show(getString(R.string.delete_order_fail));
                                                            }

                                                        }
                                                    }
                                            );
                                            // Cleared as soon as the request is sent, before any
                                            // reply, whether it later succeeds or fails. Nothing
                                            // in this class sets it back to true, so later taps do
                                            // nothing while this instance lives.
                                            isClick=false;
                                        }
                                    }
                            );
                        }

                    }
                });
                break;
            case 7:
                // Status 7 uses the same delete flow and the same isClick flag as status 6, with a
                // different status label.
                llDelivery.setVisibility(View.GONE);
                msg = getString(R.string.over_time);
                tvCancel.setText(R.string.delete_order);
                tvCancel.setVisibility(View.VISIBLE);
                tvSubmit.setVisibility(View.GONE);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isClick){
                            DialogUtil.getSimpleTextDialog(getActivity(),
                                    getString(R.string.kindly_tip),
                                    getString(R.string.delete_order) + "？",
                                    null,
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            FixController.deleteOrder(
                                                    AppGlobals.getUser().getUser_id(),
                                                    mData.getOrder_id(),
                                                    new RetrofitListener<BaseResponse>() {
                                                        @Override
                                                        public void onSuccess(BaseResponse response) {
                                                            if (!response.isSuccessful()) {
                                                                ToastUtils.show(response.getMsg());
                                                                return;
                                                            }
                                                            if (!isAdded()) {
                                                                return;
                                                            }
                                                            ToastUtils.show(getString(R.string.delete_order_success));
                                                            if (getActivity() == null || getActivity().isFinishing()) {
                                                                return;
                                                            }
                                                            getActivity().finish();
                                                        }

                                                        @Override
                                                        public void onError(BaseResponse response, String msg) {
                                                            if (getContext() != null) {
                                                                ToastUtils.show(getString(R.string.delete_order_fail));
                                                            }

                                                        }
                                                    }
                                            );
                                            isClick=false;
                                        }
                                    }
                            );
                        }

                    }
                });
                break;
            case 8:
                // Status 8 shows the paying label and hides both buttons; the user waits for a
                // later reload or event.
                llDelivery.setVisibility(View.GONE);
                msg = getString(R.string.paying);
                tvCancel.setVisibility(View.INVISIBLE);
                tvSubmit.setVisibility(View.INVISIBLE);
                break;
        }
        // msg was filled by the matching branch above, or stays null for statuses that none of
        // them handle.
        tvOption.setText(msg);
    }

    @Override
    public void initTopBar() {
        // Back on the top bar goes through the activity's back handling rather than popping this
        // fragment directly.
        getTopBar().setReset(true).onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });
        // A right image of 0 and a null click handler clear any right-side action left by another
        // screen sharing this top bar.
        getTopBar().setTitle(getString(R.string.order_detail)).setRightImage(0).onRightClick(null);
        getTopBar().setBadgeHide();
    }

    @Override
    public void initView() {
        if (scrollView != null) {
            // Pull-to-refresh is allowed only while the scroll view is at the very top. Otherwise
            // pulling down to scroll back up would start a refresh. For example, scrollY 0 enables
            // it and scrollY 35 disables it.
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (swipeLayout != null) {
                        swipeLayout.setEnabled(scrollView.getScrollY() == 0 ? true : false);
                    }
                }
            });
        }
        initSwipe();
        // The adapter is kept across view re-creation and only attached to the new RecyclerView
        // below.
        if (adapter == null) {
            adapter = new BaseQuickAdapter<MallOrderDetail.GoodsListBean, BaseViewHolder>(R.layout.rv_mallorder_item) {
                @Override
                protected void convert(BaseViewHolder helper, MallOrderDetail.GoodsListBean item) {
                    // Each row formats its price with unit, so unit must already be set when rows
                    // are bound; getMallOrderInfo sets it before setNewData.
                    helper.setText(R.id.tv_title, item.getGoods_name())
                            .setText(R.id.tv_price, String.format(unit, item.getGoods_price()))
                            .setText(R.id.tv_de, item.getGoods_attr())
                            .setText(R.id.tv_count, "X" + item.getGoods_number());
                    ImageLoader.intoFor120(getActivity(),item.getGoods_thumb(), (ImageView) helper.getView(R.id.img_cover));
                    // Item status 0 hides the option button. Statuses 1 to 6 show it with a label
                    // and register it as a child click, so taps reach initListener. For any other
                    // value the view keeps whatever visibility the recycled holder had.
                    switch (item.getStatus()) {
                        case 0:
                            helper.setVisible(R.id.tv_apply_option,false);
                            break;
                        case 1:
                            helper.setVisible(R.id.tv_apply_option,true);
                            helper.setText(R.id.tv_apply_option, R.string.refund);
                            helper.addOnClickListener(R.id.tv_apply_option);
                            break;
                        case 2:
                            helper.setVisible(R.id.tv_apply_option,true);
                            helper.setText(R.id.tv_apply_option, R.string.apply_for_after_sale);
                            helper.addOnClickListener(R.id.tv_apply_option);
                            break;
                        case 3:
                            helper.setVisible(R.id.tv_apply_option,true);
                            helper.setText(R.id.tv_apply_option, R.string.refunding);
                            helper.addOnClickListener(R.id.tv_apply_option);
                            break;
                        case 4:
                            helper.setVisible(R.id.tv_apply_option,true);
                            helper.setText(R.id.tv_apply_option, R.string.after_sale_ing);
                            helper.addOnClickListener(R.id.tv_apply_option);
                            break;
                        case 5:
                            helper.setVisible(R.id.tv_apply_option,true);
                            helper.setText(R.id.tv_apply_option, R.string.refunds_well);
                            helper.addOnClickListener(R.id.tv_apply_option);
                            break;
                        case 6:
                            helper.setVisible(R.id.tv_apply_option,true);
                            helper.setText(R.id.tv_apply_option, R.string.after_sale);
                            helper.addOnClickListener(R.id.tv_apply_option);
                            break;
                    }
                }
            };
        }
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
    }

    private void initSwipe() {
        // The spinner is hidden after a fixed 1000 ms whether or not the reload has finished, and
        // the reload runs in parallel. The null check covers a view unbound during that second.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                    }
                }, 1000);
                getMallOrderInfo();
            }
        });
    }


    @Override
    public void initListener() {
        // Needs the adapter created in initView; if this ran first, adapter would be null. Only
        // buttons registered by addOnClickListener in convert fire here.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MallOrderDetail.GoodsListBean item = (MallOrderDetail.GoodsListBean) adapter.getItem(position);
                // Routes by the tapped item's status, not the order status. 1 opens FragApplyMoney
                // in mode 4 with the item. 2 opens FragBackSelect. 3 and 5 open FragMallBackDetail
                // with mode 1, and 4 and 6 open it with mode 0. For example, an item with status 4
                // and back_id 17 gets the argument "back_id" = "17" and mode 0.
                switch (item.getStatus()) {
                    case 1:
                        FragApplyMoney fragApplyMoney = new FragApplyMoney();
                        fragApplyMoney.bean = item;
                        Bundle bundle = new Bundle();
                        bundle.putInt("mode", 4);
                        fragApplyMoney.setArguments(bundle);
                        start(fragApplyMoney);
                        break;
                    case 2:
                        FragBackSelect fragBackSelect = new FragBackSelect();
                        fragBackSelect.mData = item;
                        start(fragBackSelect);
                        break;
                    case 3:
                        FragMallBackDetail fragMallBackDetail = new FragMallBackDetail();
                        Bundle bundle2 = new Bundle();
                        // back_id is turned into a String by concatenation because the detail
                        // screen reads it as a string argument.
                        bundle2.putString("back_id", item.getBack_id() + "");
                        fragMallBackDetail.setArguments(bundle2);
                        fragMallBackDetail.mode = 1;
                        start(fragMallBackDetail);
                        break;
                    case 4:
                        FragMallBackDetail fragMallBackDetail2 = new FragMallBackDetail();
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("back_id", item.getBack_id() + "");
                        fragMallBackDetail2.setArguments(bundle3);
                        fragMallBackDetail2.mode = 0;
                        start(fragMallBackDetail2);
                        break;
                    case 5:
                        FragMallBackDetail fragMallBackDetail3 = new FragMallBackDetail();
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("back_id", item.getBack_id() + "");
                        fragMallBackDetail3.setArguments(bundle4);
                        fragMallBackDetail3.mode = 1;
                        start(fragMallBackDetail3);
                        break;
                    case 6:
                        FragMallBackDetail fragMallBackDetail4 = new FragMallBackDetail();
                        Bundle bundle5 = new Bundle();
                        bundle5.putString("back_id", item.getBack_id() + "");
                        fragMallBackDetail4.setArguments(bundle5);
                        fragMallBackDetail4.mode = 0;
                        start(fragMallBackDetail4);
                        break;
                }

            }
        });
    }

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_orderdetail;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields back to null, which later callbacks rely on to
        // detect a destroyed view.
        unbinder.unbind();
        // Unregistering here pairs with the registration in onCreateView, so a rebuilt view can
        // register again without EventBus throwing.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }


    /**
     * Runs on the main thread because it writes to a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(PaypalSuccessEvent bean) {
        // Events for other orders are ignored. Only the status label changes; the buttons keep
        // their unpaid setup until the next reload.
        if (bean.getOrder_id().equals(order_id)) {
            tvOption.setText(getString(R.string.waite_delivery));
        }
    }


    /**
     * Any BocFinish event reloads this order; order_id is null until initData has run, and then no
     * request is made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(BocFinish finish) {
        if (order_id != null) {
            getMallOrderInfo();
        }
    }
}
