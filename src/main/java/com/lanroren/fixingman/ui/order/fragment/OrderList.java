/*
 * Shows the signed-in user's repair orders in a paged, pull-to-refresh list filtered by four
 * status tabs, and turns the buttons on each row into server actions. initView creates the adapter
 * first, then a RefreshHelper around it that runs getOrderList for each load; the selected tab
 * index is kept in position and sent as the status filter. Row buttons are routed by repair status
 * to cancel, remind, confirm-arrival, acceptance, comment or payment flows, and most successful
 * actions end in refreshHelper.reLoad(). The EventBus registration made in onCreateView is dropped
 * in onDestroyView, and payment or update events reload the list while it is registered.
 */
package com.lanroren.fixingman.ui.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.CouponAddDialogFragment;
import com.lanroren.fixingman.CouponSelectPopup;
import com.lanroren.fixingman.CouponSelectedBean;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.ConfirmAcceptanceBean;
import com.lanroren.fixingman.model.bean.OrderListBean;
import com.lanroren.fixingman.model.event.AlipayEvent;
import com.lanroren.fixingman.model.event.CashEvent;
import com.lanroren.fixingman.model.event.PaypalEvent;
import com.lanroren.fixingman.model.event.PaypalSuccessEvent;
import com.lanroren.fixingman.model.event.UpdateOrderListEvent;
import com.lanroren.fixingman.model.event.WxPayEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.order.CommentDialog;
import com.lanroren.fixingman.ui.order.OrderDetailActivity;
import com.lanroren.fixingman.ui.order.adapter.OrderListAdapter;
import com.lanroren.fixingman.ui.order.controller.OrderController;
import com.lanroren.fixingman.utils.ProgressDialogUtil;
import com.lanroren.fixingman.utils.RefreshHelper;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.utils.UIUtils;
import com.lanroren.fixingman.view.BeeCoinPayPopup;
import com.lanroren.fixingman.view.CommonDialog;
import com.lanroren.fixingman.view.EmptyCoverView;
import com.lanroren.fixingman.view.EmptyRecyclerView;

import java.util.ArrayList;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//订单列表
public class OrderList extends BaseFragment {

    private static final String TAG = "OrderList";
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.iv_empty_view)
    ImageView ivEmptyView;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;
    @BindView(R.id.tv_empty_view_2)
    TextView tvEmptyView2;
    @BindView(R.id.view_empty)
    LinearLayout viewEmpty;
    @BindView(R.id.rv_list)  //列表显示
    EmptyRecyclerView rvList;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind, which sets the
     * bound views to null, so callbacks that run later must null-check them, as initSwipe does.
     */
    Unbinder unbinder;
    private OrderController controller;
    /**
     * Intent extra key under which a row's order id is passed to OrderDetailActivity.
     */
    public static final String ORDER_ID = "order_Id";
    OrderListAdapter adapter;
    RefreshHelper refreshHelper;
    /**
     * Payment method code sent as a string by confirmPay; nothing in this file assigns it another
     * value, so the request always carries "2".
     */
    int payment = 2;  //支付方式 默认为2
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Rebuilt in submitClick's payment branch each time, bound to that row's order id.
     */
    CouponSelectPopup couponSelectPopup;  //可选优惠券(点击提交 选择优惠券)
    private int page_count = 10;
    /**
     * Created lazily and reused by showCouponDialog, so repeated calls show the same dialog
     * instance.
     */
    CouponAddDialogFragment couponAddDialogFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // This registration is undone in onDestroyView; since onCreateView can run again after
        // onDestroyView, the pair must stay balanced, because EventBus throws when the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // Order matters: initRecylerView creates adapter, which RefreshHelper.newInstance below
        // needs, and controller must exist before any row button can use it.
        initSwipe();
        initTab();
        initRecylerView();
        controller = new OrderController(getContext());
        // Paging starts at index 1; getOrderList reads the current index back as the page
        // parameter of each request.
        refreshHelper = RefreshHelper.newInstance(adapter, rvList)
                .setPageIndex(1);

        refreshHelper.setEmptyCoverView(new EmptyCoverView(getActivity(), R.mipmap.pic_order, getString(R.string.no_order_)));
        // getOrderList is handed to the helper as its load routine, so reLoad and paging both go
        // through that method.
        refreshHelper.start(new Runnable() {
            @Override
            public void run() {
                getOrderList();
            }
        }).openLoadMore();  //开启上拉加载更多

    }

    //下拉刷新
    private void initSwipe() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden after a fixed 1000 ms whether or not reLoad's request has
                // finished; the null check covers a view that was unbound before the delay ran
                // out.
                swipeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                    }
                }, 1000);
                refreshHelper.reLoad();
            }
        });
    }

    private void initTab() {
        // Tab order defines the status filter: tab index 0 to 3 is stored in position and sent to
        // the server unchanged, so reordering or inserting tabs changes which orders each tab
        // shows.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.all));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.waite_pay));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.waite_server));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.waite_comment));
    }

    private void initRecylerView() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OrderListAdapter(getContext());
        rvList.setAdapter(adapter);
    }

    /**
     * Index of the selected tab, 0 for the first tab; written only by onTabSelected.
     */
    private int position = 0;

    //获取订单列表
    private void getOrderList() {
        // Without a user id no request is sent and the list keeps whatever it already shows.
        if (AppGlobals.getUser().getUser_id().isEmpty()) {
            return;
        }
        // Arguments are user id, tab index and page index as strings, plus a fixed page size of
        // 15; for example the second tab on page 1 sends "1", "1" and "15".
        OrderListBean.getOrderList(AppGlobals.getUser().getUser_id(), "" + position, "" + refreshHelper.getPageIndex(), String.valueOf(15), new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccessful()) {
                    OrderListBean result = response.getResult(OrderListBean.class);
                    if ("1".equals(refreshHelper.getPageIndex())) {
                        refreshHelper.clear();
                    }
                    // A missing result or list is passed on as an empty list so the helper still
                    // gets a data call for this page; a response that is not successful changes
                    // nothing.
                    if (result == null || result.getList() == null) {
                        refreshHelper.setData(new ArrayList<>());
                    } else {
                        Log.d(TAG, "onSuccess:ZhongYinPayTAG " + result.getList().toString());
                        refreshHelper.setData(result.getList());
                    }
                }
            }

            @Override
            public void onError(BaseResponse response, String err_msg) {
                // Errors are only logged; the user sees no message and the list stays as it was.
                Log.d(TAG, "onError: " + err_msg);
            }
        });
    }

    //侦听器
    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row is cast back to its order bean, and its id is what the detail
                // screen receives under ORDER_ID.
                OrderListBean.ListBean listBean = (OrderListBean.ListBean) adapter.getItem(position);
                Intent intent3 = new Intent(getContext(), OrderDetailActivity.class);
                intent3.putExtra(ORDER_ID, listBean.getOrder_id());  //orderId
                getActivity().startActivity(intent3);
            }
        });

        //submit_ 列表的三个按钮事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch goes by the clicked view's id; clicks on any other child view are
                // ignored.
                OrderListBean.ListBean listBean = (OrderListBean.ListBean) adapter.getItem(position);
                if (view.getId() == R.id.txt_submit) {
                    submitClick(listBean);
                } else if (view.getId() == R.id.txt_cancel) {
                    cancelClick(listBean);
                }else if (view.getId() == R.id.txt_extral) {
                    extralClick(listBean);
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs stores the new filter and empties the list before fetching, so
                // rows of the previous tab are not mixed into the new one.
                position = tab.getPosition();
                refreshHelper.clear();
                getOrderList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab that is already selected triggers no reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void extralClick(OrderListBean.ListBean listBean) {
        // Only status 14 is handled: the order is cancelled at once through cancelOrder with no
        // confirmation dialog; any other status does nothing.
        switch (listBean.getRepair_status()) {
            case 14:
                cancelOrder(listBean);
                break;
        }
    }

    //取消订单（不填原因）
    private void CancelOrderNullReason(final String id) {
        /**
         * 正常订单取消参数
         * order_id
         * cancel_reason
         */
        controller.postCancelOrderData(id, null, new OrderController.OnPostCancelListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                // A response that arrives but is not successful is sent to onError(""), so both
                // cases show the same failure toast and skip the reload.
                if (response.isSuccessful()) {
                    ToastUtils.show(getString(R.string.cancel_success));
                    refreshHelper.reLoad();
                }else {
                    onError("");
                }
            }

            @Override
            public void onError(String msg) {
                Log.d(TAG, "onError: " + msg);
                ToastUtils.show(getContext().getString(R.string.cacel_order_fail));
            }
        });
    }

    private void cancelClick(OrderListBean.ListBean listBean) {  //取消订单事件
        // Final copy so the dialog runnables below can capture the row.
        final  OrderListBean.ListBean bean = listBean;
        // Each repair status gives the cancel button a different meaning: 0 confirms and then
        // cancels with no reason, 1 and 4 send a reminder, 2 and 6 confirm and then call
        // cancelOrder, 5 opens the comment dialog and also sends a reminder, 14 sends a reminder,
        // and 12, 13 or any other status do nothing.
        switch (listBean.getRepair_status()) {
            case 0:
                final CommonDialog dialog = new CommonDialog();
                dialog.setTitleStr(getString(R.string.sure_cancel_order))
                        .setSubmitRun(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, "run: getOrder_id  " + bean.getOrder_id());
                                CancelOrderNullReason(bean.getOrder_id());
                            }
                        });
                dialog.show(getActivity().getSupportFragmentManager(), "delDialog");
                break;
            case 1:
            case 4: controller.remind(listBean.getOrder_id());  //提醒接单
                break;
            case 2:
            case 6: //取消订单
                CommonDialog commonDialog = new CommonDialog();
                commonDialog.setTitleStr(getString(R.string.sure_cancel_title))
                        .setSubmitRun(new Runnable() {
                            @Override
                            public void run() {
                                cancelOrder(bean);
                            }
                        });
                commonDialog.show(getActivity().getSupportFragmentManager(), "commonDialog");
                break;
            case 5:
                startCommentFragment(listBean.getOrder_id());
                controller.remind(listBean.getOrder_id());
                break;
            case 12:
                break;
            case 13:
                break;
            case 14: controller.remind(listBean.getOrder_id());  //支付提醒
                break;
        }
    }

    /**
     * Unlike cancelOrder, success here does not reload directly but posts UpdateOrderListEvent,
     * which onUpdateMsg in this fragment and any other subscriber turn into a reload; success is
     * not checked against isSuccessful().
     */
    public void cancel(String id) {
        controller.cancel(id, new OrderController.OnPostCancelListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.show(getString(R.string.cancel_success));
                EventBus.getDefault().post(new UpdateOrderListEvent());
            }

            @Override
            public void onError(String msg) {
                // The fragment may already be detached when the callback arrives, so the toast is
                // skipped when there is no context.
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + msg);
                }
            }
        });
    }

    /**
     * Same cancel request as cancel(), but the list is reloaded in place instead of broadcasting
     * an event.
     */
    private void cancelOrder(OrderListBean.ListBean listBean) {
        Log.d(TAG, "cancelOrder: " + listBean);
        controller.cancel(listBean.getOrder_id(), new OrderController.OnPostCancelListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.show(getString(R.string.cancel_success));
                refreshHelper.reLoad();
            }

            @Override
            public void onError(String msg) {
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + msg);
                }
            }
        });
    }

    private void submitClick(final OrderListBean.ListBean listBean) {
        Log.d(TAG, "submitClick: " + listBean.getRepair_status());
        // The status chooses the submit button's action: 1 confirms the technician's arrival, 5
        // and 13 open the comment dialog, 12 confirms acceptance, and every other status starts
        // payment.
        switch (listBean.getRepair_status()) {
            case 1:     //确认上门
                final CommonDialog arriveDialog = new CommonDialog();
                arriveDialog.setContent(getString(R.string.please_master_arrive));
                arriveDialog.setTitleStr(getString(R.string.confirm_up_home));
                // Cancel only closes the dialog; submit sends confirmArrive for this row's order.
                arriveDialog.setCancelRun(new Runnable() {
                    @Override
                    public void run() {
                        arriveDialog.dismiss();
                    }
                });
                arriveDialog.setSubmitRun(new Runnable() {
                    @Override
                    public void run() {
                        confirmArrive(listBean.getOrder_id());
                    }
                });
                arriveDialog.show(getFragmentManager(), "arriveDialog");
                break;
            case 13:  //评价
                startCommentFragment(listBean.getOrder_id());
                break;
            case 5:
                startCommentFragment(listBean.getOrder_id());
                break;
            case 12: //验收
                final CommonDialog delDialog = new CommonDialog();
                delDialog.setTitleStr(getString(R.string.confirm_check));
                delDialog.setContent(getString(R.string.check_confirm));
                delDialog.setCancelRun(new Runnable() {
                    @Override
                    public void run() {
                        delDialog.dismiss();
                    }
                });
                delDialog.setSubmitRun(new Runnable() {
                    @Override
                    public void run() {
                        // Acceptance is sent only after the user confirms in this dialog.
                        check(listBean);
                    }
                });
                delDialog.show(getFragmentManager(), "delDialog");
                break;
            default:
                //点击 去支付
                if (!listBean.getRegion_id().equals(AppGlobals.region_id)) {//异地下单
                    // An order from another region only gets a toast; returning here skips
                    // building the payment and coupon popups.
                    Toast.makeText(getActivity(), getString(R.string.pay_tips), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The total string is parsed as a double for the popup, so a total that is not a
                // number throws NumberFormatException here.
                final BeeCoinPayPopup window = new BeeCoinPayPopup(getActivity(), this, Double.valueOf(listBean.getTotal()), listBean.getOrder_id());
                window.setOnPaySuccessListener(new BeeCoinPayPopup.OnPayFinishListener() {
                    @Override
                    public void fin() {
                        // The list reloads at once, while closing the popup is posted to the
                        // main-thread handler so it runs on the UI thread whatever thread calls
                        // fin(); isShowing avoids dismissing a popup that is already closed.
                        refreshHelper.reLoad();
                        Log.d(TAG, "success: setOnPaySuccessListener list");
                        UIUtils.getMainThreadHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, "run: ZhongYinPayTAG ");
                                if (window.isShowing()) {
                                    window.dismiss();
                                }
                            }
                        });
                    }
                });



                //选择优惠券
                tempCouponListPos = "";
                // tempCouponListPos is cleared just before this, so a coupon picked for an earlier
                // order is not carried into this session; a new selector is built for this order
                // id.
                couponSelectPopup = new CouponSelectPopup(getActivity(), listBean.getOrder_id());
                couponSelectPopup.setOnCouponListener(new CouponSelectPopup.OnCouponListener() {
                    @Override
                    public void selected(CouponSelectedBean.ListBean bean) {
                        // The coupon id is kept only when present, but the payment popup is told
                        // about every selection, including a null bean.
                        if (bean != null && bean.getUser_coupon_id() != null) {
                            tempCouponListPos = bean.getUser_coupon_id();
                        }
                        window.setCoupon(bean);
                        window.setCoupon(bean);
                        window.setCoupon(bean);
                    }
                });
                // 点击事件侦听选择优惠券
                window.setOnPayWindowListener(new BeeCoinPayPopup.OnPayWindowListener() {
                    @Override
                    public void coupon() { //选择优惠券
                        Log.d(TAG, "coupon: ");
                        // Reopening the selector passes the coupon last picked in this session as
                        // its default.
                        couponSelectPopup.setDefaultPos(tempCouponListPos);
                        couponSelectPopup.showAtLocation(flContent, Gravity.BOTTOM, 0, 0);
                    }
                });
                // Both popups are anchored to the bottom of flContent.
                window.showAtLocation(flContent, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    private void startCommentFragment(String orderId) {
        // The order id goes into the dialog's public field before show(), so the dialog has it
        // from the start.
        CommentDialog dialog = new CommentDialog(getContext());
        dialog.order_id = orderId;
        dialog.show();
    }


    //验收订单
    public void check(final OrderListBean.ListBean listBean) {
        // Acceptance is sent with the current user's id; errors are only logged.
        FixController.confirmAcceptance(AppGlobals.getUser().getUser_id(), listBean.getOrder_id(), new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccessful()) {
                    ToastUtils.show(getString(R.string.check_success));
                    refreshHelper.reLoad();
                    ConfirmAcceptanceBean bean = response.getResult(ConfirmAcceptanceBean.class);
                    // The coupon dialog follows only when coupon_money is present and parses to
                    // more than zero: "5.00" shows it, "0" or "" does not, and a non-numeric value
                    // makes parseFloat throw.
                    if (bean != null && bean.getCoupon_money() != null && !bean.getCoupon_money().isEmpty() && Float.parseFloat(bean.getCoupon_money()) > 0) {
                        showCouponDialog();
                    }
                }
            }

            @Override
            public void onError(BaseResponse response, String err_msg) {
                Log.d(TAG, "onError: " + err_msg);
            }
        });
    }

    //添加优惠券
    public void showCouponDialog() {
        // Skipped when logged out or when the fragment has no FragmentManager, for example once it
        // is detached.
        if (!AppGlobals.isLogin()) {
            return;
        }
        if (getFragmentManager() == null) {
            return;
        }
        if (couponAddDialogFragment == null) {
            couponAddDialogFragment = new CouponAddDialogFragment();
        }
        couponAddDialogFragment.show(getFragmentManager(), "CouponAddDialogFragment");
    }

    //小哥确认上门
    public void confirmArrive(String orderId) {
        // The listener is wrapped by CallBackFactory.getInstance before the request; only a
        // successful response shows the toast and reloads.
        FixController.confirmArrive(AppGlobals.getUser().getUser_id(), orderId, CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccessful()) {
                    ToastUtils.show(getString(R.string.confirm_up_home_success));
                    refreshHelper.reLoad();
                }
            }

            @Override
            public void onError(BaseResponse response, String err_msg) {
                Log.d(TAG, "onError: " + err_msg);
            }
        }));
    }

    //确认支付
    public void confirmPay(OrderListBean.ListBean listBean) {
        // The progress dialog opened here is closed in both callbacks, so every outcome clears it.
        ProgressDialogUtil.setProgressDialog3(getActivity(), getString(R.string.please_waite_str));
        FixController.confirmPay(AppGlobals.getUser().getUser_id(), listBean.getOrder_id(), payment + "", "", CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Success does not check isSuccessful(); any response that reaches onSuccess
                // reloads and reports payment success.
                ProgressDialogUtil.dismissProgressDialog2();
                refreshHelper.reLoad();
                ToastUtils.show(getString(R.string.pay_success));
            }

            @Override
            public void onError(BaseResponse response, String err_msg) {
                ProgressDialogUtil.dismissProgressDialog2();
                // The error text from the request is shown to the user through showTip.
                showTip(err_msg);
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the next onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only delegates; showing the fragment again does not reload here, onSupportVisible does.
        super.onHiddenChanged(hidden);
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_orderlist;
    }

    /**
     * Each payment-result and update handler below runs on the main thread and only reloads the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMsg(CashEvent loginEvent) {
        refreshHelper.reLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMsg(PaypalSuccessEvent loginEvent) {
        refreshHelper.reLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaypalMsg(PaypalEvent loginEvent) {
        refreshHelper.reLoad();
    }

    /**
     * User coupon id picked in the current payment session; reset to empty each time the payment
     * popup opens.
     */
    String tempCouponListPos = "";

    //wx support fragment
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxMsg(WxPayEvent loginEvent) {
        refreshHelper.reLoad();
    }

    //aliPay support fragment
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlipayMsg(AlipayEvent loginEvent) {
        refreshHelper.reLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMsg(UpdateOrderListEvent loginEvent) {
        refreshHelper.reLoad();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Every time the fragment becomes visible, the shared top bar is hidden and the list is
        // reloaded.
        getTopBar().setVisibility(View.GONE);
        refreshHelper.reLoad();
        Log.d(TAG, "onSupportVisible:xxxxx ");
    }


    @Override
    public void showHideFragment(ISupportFragment showFragment) {
        // Only delegates to the base class.
        super.showHideFragment(showFragment);
    }
}
