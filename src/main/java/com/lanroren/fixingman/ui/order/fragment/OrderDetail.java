/*
 * Shows the detail screen for one repair order and offers the actions allowed in its current
 * status. Each reload (on resume, pull-to-refresh, a tap on the notification banner, or an
 * EventBus payment or order-list event) calls getOrderInfo, which hands the parsed bean to
 * initByStatus. initByStatus first hides the shared sections, then uses repair_status to choose
 * which sections to fill (header, fee summary, timestamps, repairman, description, materials) and
 * which bottom action bar initBottomView builds. The bottom-bar buttons call the cancel, remind,
 * arrival, acceptance, comment and payment endpoints, and on success they reload and post
 * UpdateOrderListEvent. initData must set order_id and controller before the first refreshData.
 * The view is bound and EventBus is registered in onCreateView; both are released in
 * onDestroyView.
 */
package com.lanroren.fixingman.ui.order.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.CouponAddDialogFragment;
import com.lanroren.fixingman.CouponSelectPopup;
import com.lanroren.fixingman.CouponSelectedBean;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.ConfirmAcceptanceBean;
import com.lanroren.fixingman.model.bean.GeTuiBean;
import com.lanroren.fixingman.model.bean.OrderDetailBean;
import com.lanroren.fixingman.model.event.AlipayEvent;
import com.lanroren.fixingman.model.event.BeePayEvent;
import com.lanroren.fixingman.model.event.CashEvent;
import com.lanroren.fixingman.model.event.GeTuiEvent;
import com.lanroren.fixingman.model.event.PaypalEvent;
import com.lanroren.fixingman.model.event.PaypalSuccessEvent;
import com.lanroren.fixingman.model.event.UpdateOrderListEvent;
import com.lanroren.fixingman.model.event.WxPayEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.CouponReceiveFragment;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.order.CommentDialog;
import com.lanroren.fixingman.ui.order.controller.OrderController;
import com.lanroren.fixingman.utils.TimeUtils;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.utils.UIUtils;
import com.lanroren.fixingman.utils.ViewUtils;
import com.lanroren.fixingman.view.BeeCoinPayPopup;
import com.lanroren.fixingman.view.CommonDialog;
import com.lanroren.fixingman.view.LoadingDialog;
import com.lanroren.fixingman.view.PayPopup;
import com.lanroren.fixingman.view.order.OrderClientView;
import com.lanroren.fixingman.view.order.OrderDescribeView;
import com.lanroren.fixingman.view.order.OrderHeadView;
import com.lanroren.fixingman.view.order.OrderMaterialView;
import com.lanroren.fixingman.view.order.OrderSerialView;
import com.lanroren.fixingman.view.order.OrderServer2View;
import com.lanroren.fixingman.view.order.OrderServerView;
import com.lanroren.fixingman.view.order.OrderSumView1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every section view is filled from one OrderDetailBean at a time; state left from the previous
 * load is cleared in initByStatus before the status switch runs.
 */
public class OrderDetail extends BaseFragment {


    private static final String TAG = "OrderDetail";
    @BindView(R.id.head)
    OrderHeadView head;
    @BindView(R.id.order)
    OrderSumView1 order;
    @BindView(R.id.orderSerial)
    OrderSerialView orderSerial;
    @BindView(R.id.server)
    OrderServerView server;
    @BindView(R.id.describe)
    OrderDescribeView describe;
    /**
     * Holds one OrderMaterialView per repair material; initMaterial rebuilds it from scratch, and
     * the first row toggles the rest.
     */
    @BindView(R.id.ll_material)
    LinearLayout llMaterial;
    @BindView(R.id.txt_delivery_ee)
    TextView txtDeliveryEe;
    @BindView(R.id.client)
    OrderClientView client;
    /**
     * Parent of the section views; the status-3 branch swaps server in and out of this layout at
     * the same child index.
     */
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Enabled only while the ScrollView is at the top, so a downward drag in the middle of the
     * content scrolls instead of refreshing.
     */
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Rebuilt on each load by initBottomView, which removes all its children first, so it holds at
     * most one action bar at a time.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Created in initData; cancel, cancelOrder and the status-3 remind button depend on it.
     */
    private OrderController controller;
    /**
     * Created lazily on the first showCouponDialog call and reused on later calls.
     */
    CouponAddDialogFragment couponAddDialogFragment;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; after unbind the
     * bound view fields are null, which is why delayed callbacks null-check them.
     */
    Unbinder unbinder;
    @BindView(R.id.txt_remarks)
    TextView txtRemarks;
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;
    /**
     * Read from the "order_Id" argument, defaulting to "0"; it is sent with every request and
     * compared with incoming push messages.
     */
    String order_id;
    /**
     * A format pattern with one placeholder for an amount, chosen per region in initByStatus;
     * initOrderView, initMaterial and bottom case 8 pass it to String.format, so it must be set
     * before they run.
     */
    private String unit;
    private int payment = 2;


    @Override
    public int provideContentViewId() {
        return R.layout.fragment_ordertest;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The @BindView fields stay null until ButterKnife.bind runs on the view that the base
        // class inflates from provideContentViewId.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registration lets the @Subscribe methods below receive events; it is paired with
        // unregister in onDestroyView, so each created view is registered exactly once.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void initData() {
        super.initData();
        controller = new OrderController(getContext());

        // getArguments must not be null here; the key is case-sensitive, and a missing key leaves
        // the id as "0".
        order_id = getArguments().getString("order_Id", "0");
        Log.d(TAG, "initData: usrid " + AppGlobals.getUser().getUser_id());
        Log.d(TAG, "initData: order_id " + order_id);
    }

    @Override
    public void initView() {
        super.initView();
        // Each scroll change re-evaluates whether swipe refresh is allowed: the layout is enabled
        // only when getScrollY is 0.
        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (swipeLayout != null) {
                        swipeLayout.setEnabled(scrollView.getScrollY() == 0);
                    }
                }
            });
        }
        initSwipe();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume shows the current status after the user returns from another
        // screen, such as a payment flow.
        refreshData();
        // Re-attaches the banner click listener; doing it again on each resume only replaces the
        // same listener.
        initMq();
    }

    private void initSwipe() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }


    private void refreshData() {
        // The refresh spinner is hidden after a fixed 1000 ms whether or not the request has
        // finished; the modal LoadingDialog in getOrderInfo covers the request itself. The null
        // check covers a view that is destroyed before the delay ends.
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }
        }, 1000);
        // Uses the field order_id, so refreshData gives the wrong id if initData has not run yet.
        getOrderInfo(order_id);
    }

    @Override
    public void initTopBar() {
        getTopBar()
                .setTitle(getString(R.string.order_detail))
                .onBackClick(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().onBackPressed();
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; later delayed runnables therefore check them before
        // touching the views.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Banner shown when a push message arrives for this order; a tap or a 5000 ms timer hides it.
     */
    @BindView(R.id.ll_notification)
    LinearLayout llNotification;

    private void initMq() {
        llNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A delay of 0 hides the banner on the next main-loop pass; the reload that
                // follows then shows the state the push announced.
                setTipViewGone(0);
                refreshData();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(GeTuiEvent event) {

        // event.object must be a GeTuiBean whose info carries an order id, otherwise the cast or
        // the equals call fails.
        GeTuiBean receiveBean = (GeTuiBean) event.object;
        // Only a push for the order on screen shows the banner; a push for any other order hides
        // it instead.
        if(receiveBean.getInfo().getOrder_id().equals(order_id)){
            Log.d(TAG, "onReceiveMessageData receiveBean: VISIBLE");
            // Although the subscriber already runs on the main thread, showing is posted through
            // the handler, so it runs after any hide that is already queued at delay 0.
            UIUtils.getMainThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (llNotification != null) {
                        llNotification.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Example: a matching push at time t shows the banner and queues a hide at t+5000 ms.
            // Earlier queued hides are not removed, so an older timer can hide it sooner.
            setTipViewGone(5000);
        }else {
            setTipViewGone(0);
        }

    }

    private void setTipViewGone(int time) {
        // Queues a runnable on the main-thread handler; it checks llNotification because unbind
        // may have nulled it before the delay ran out.
        UIUtils.getMainThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (llNotification != null) {
                    llNotification.setVisibility(View.GONE);
                }
            }
        }, time);
    }


    private void getOrderInfo(String order_id) {
        // The dialog cannot be cancelled, so the user waits for the response; both callbacks
        // dismiss it.
        final LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.setText(getString(R.string.loading));
        dialog.setCancelable(false);
        dialog.show();
        OrderDetailBean.getOrderInfo(AppGlobals.getUser().getUser_id(), order_id,
                new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        dialog.dismiss();
                        // A response that reports failure dismisses the dialog but renders nothing
                        // and shows no message, so the screen keeps its previous content.
                        if (baseResponse.isSuccessful()) {
                            OrderDetailBean orderDetail = (OrderDetailBean) baseResponse.getResult(OrderDetailBean.class);
                            initByStatus(orderDetail);
                        }
                    }

                    @Override
                    public void onError(BaseResponse baseResponse, String msg) {
                        dialog.dismiss();
                        // getContext is null once the fragment is detached, so the toast is
                        // skipped if the response arrives after the user has left.
                        if (getContext() != null) {
                            ToastUtils.show(getContext().getString(R.string.default_err) + msg);
                        }
                    }
                });

    }

    private void initByStatus(OrderDetailBean orderDetail) {
        Log.d(TAG, "initByStatus:ZhongYinPayTAG " + orderDetail.toString());
        // Clears any banner on each successful load, because the newly shown data already reflects
        // the pushed change.
        setTipViewGone(0);
        Boolean showTime = false;
        Boolean showWaitingPayTime = false;

        // getUser_address must not be null here. Its region picks the currency pattern: a Macao
        // region gets mop_unit, any other region gets rmb_unit.
        unit = (FixingManApp.isMacao(orderDetail.getUser_address().getRegion_id())) ? getContext().getString(R.string.mop_unit) : getContext().getString(R.string.rmb_unit);

        // These sections start hidden on every load, and each case makes visible only what it
        // fills. head and llMaterial are not reset here; only initHeadView and initMaterial change
        // them.
        describe.setVisibility(View.GONE);
        order.setVisibility(View.GONE);
        orderSerial.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        client.setVisibility(View.GONE);
        // Undoes a status-3 swap from an earlier load: server goes back into the slot
        // OrderServer2View held. Without this step, a later status would fill a server view that
        // is detached from the layout.
        if (orderServer2View != null) {
            int slot = llContent.indexOfChild(orderServer2View);
            llContent.removeView(orderServer2View);
            llContent.addView(server, slot);
            orderServer2View = null;
        }
        server.setVisibility(View.GONE);
        // Unknown statuses reach default and leave every reset section hidden. Statuses 10 and 11
        // fill only the header, and 6 fills the header plus the pay bar.
        switch (orderDetail.getRepair_status()) {

            // Apart from the header, the fee block shows only the visit fee and the total: in
            // initOrderView's flag order, showVisitFee (6th) and showTotal (10th) are true.
            case 0:
                //接单中
                initHeadView(orderDetail, R.mipmap.pic_apply_repair, R.mipmap.pic_apply_repair_traditional,
                        R.mipmap.ico_sendingorder, R.string.receiveing_order,
                        getString(R.string.pay_time) + getTimeStr(orderDetail.getPay_time()), true, showWaitingPayTime);
                initOrderView(orderDetail.getPay_info(), false, false, false, false, false, true, false, false, false, true, false);
                initDescribeView(orderDetail);
                initSerialView(orderDetail, true, true, showTime, showTime, showTime, showTime);
                // Bottom index 9 shows the tip plus a cancel button that goes through cancelOrder
                // after a confirmation dialog.
                initBottomView(9, getString(R.string.no_receive_for_wait), orderDetail);
                break;
            case 1:
                //待报价
                initHeadView(orderDetail, R.mipmap.pic_quote, R.mipmap.pic_quote_traditional,
                        R.mipmap.ico_waitingquote, R.string.waite_offer,
                        getString(R.string.appointment_time) + getTimeStr(orderDetail.getPreset_time()), true, showWaitingPayTime);
                initOrderView(orderDetail.getPay_info(), false, false, false, false, false, true, false, false, false, true, false);
                initSerialView(orderDetail, true, true, showTime, showTime, showTime, showTime);
                initServerView(orderDetail);
                initBottomView(2, getString(R.string.wait_for_worker_come), orderDetail);
                break;
            case 2:
                // 待支付
                initHeadView(orderDetail, R.mipmap.pic_payment, R.mipmap.pic_payment_traditional,
                        R.mipmap.ico_waitingpay, R.string.waite_pay,
                        getString(R.string.present_fix_duration) + orderDetail.getPredict_repair_time() + getString(R.string.hour), true, showWaitingPayTime);
                // Flags in order are origin price, materials, delivery, install, extra, visit,
                // order pay, deposits, bottom fees, total and check discount. Here they show the
                // price difference, materials, delivery and deposit rows, and hide the total.
                initOrderView(orderDetail.getPay_info(), true, true, true, false, false, false, false, true, false, false, false);
                initSerialView(orderDetail, true, true, showTime, showTime, showTime, true);
                initServerView(orderDetail);
                initDescribeView(orderDetail);
                initMaterial(orderDetail);
                // Index 8 is the pay bar; it formats the total with unit, so the unit assignment
                // above must come first.
                initBottomView(8, "", orderDetail);
                break;
            case 3:
                //师傅接单,无操作
                initHeadView(orderDetail, R.mipmap.pic_payment, R.mipmap.pic_payment_traditional,
                        R.mipmap.ico_sendingorder, R.string.receiveing,
                        getString(R.string.offer_time) + getTimeStr(orderDetail.getQuote_time()), true, showWaitingPayTime);
                // Status 3 fills no sections besides the header. It puts a new OrderServer2View at
                // server's index and removes server; orderServer2View records the swap so the next
                // load can undo it.
                int index = llContent.indexOfChild(server);
                OrderServer2View server2View = new OrderServer2View(getActivity());

                llContent.addView(server2View, index);
                llContent.removeView(server);
                orderServer2View = server2View;

                break;

            case 4:
                // 待维修
                initHeadView(orderDetail, R.mipmap.pic_waiting_repair, R.mipmap.pic_waiting_repair_traditional,
                        R.mipmap.ico_waitingrepair, R.string.waite_fix,
                        getString(R.string.master_time) + getTimeStr(orderDetail.getPreset_time()), true, true);
                // Statuses 4 and 12 pass true as the last header flag, so the predicted repair
                // time is shown when it is present.
                initOrderView(orderDetail.getPay_info(), false, true, true, true, true, true, false, false, false, true, false);
                initSerialView(orderDetail, true, true, false, false, false, true);
                initServerView(orderDetail);
                initDescribeView(orderDetail);
                initMaterial(orderDetail);
                initBottomView(4, getString(R.string.no_receive_for_wait), orderDetail);

                break;
            case 5:
                //待评论
                initHeadView(orderDetail, R.mipmap.pic_waiting_comment, R.mipmap.pic_waiting_comment_traditional,
                        R.mipmap.ico_waiting_evaluation, R.string.waite_commit,
                        String.format(getString(R.string.actual_fix_duration_s), getTime(orderDetail.getPractical_repair_time())), false, false);
                initOrderView(orderDetail.getPay_info(), false, true, true, true, true, true, false, false, false, true, false);
                initServerView(orderDetail);

                initBottomView(5, "", orderDetail);
                break;

            case 6:
                // 等待支付
                initHeadView(orderDetail, R.mipmap.pic_apply_repair, R.mipmap.pic_apply_repair_traditional,
                        R.mipmap.ico_sendingorder, R.string.waite_pay,
                        getString(R.string.order_time) + getTimeStr(orderDetail.getConfirm_order()), true, showWaitingPayTime);
                // Status 6 has no fee or timestamp section; the bottom bar shows the door-check
                // fee and the pay button.
                initBottomView(6, "", orderDetail);


                break;

            case 7:
                //已完成

                initHeadView(orderDetail, R.mipmap.pic_done, R.mipmap.pic_done_traditional,
                        R.mipmap.ico_order_done, R.string.finish, String.format(getString(R.string.actual_fix_duration_s), getTime(orderDetail.getPractical_repair_time())),
                        false, false);
                initOrderView(orderDetail.getPay_info(), false, true, true, true, true, true, false, false, false, true, false);
                Log.d(TAG, "initByStatus:getFinish_time " + orderDetail.getFinish_time());
                initSerialView(orderDetail, true, true, true, true, false, false);
                initServerView(orderDetail);
                initMaterial(orderDetail);
                // Status 7 builds no bottom bar, so llBottom stays hidden from the reset above.
                break;

            case 8:
                //已取消
                initHeadView(orderDetail, R.mipmap.pic_cancel_order, R.mipmap.pic_cancel_order_traditional,
                        R.mipmap.ico_cancel_order, R.string.cancel_ed,
                        getString(R.string.cancel_time) + getTimeStr(orderDetail.getCancel_time()), false, false);
                initOrderView(orderDetail.getPay_info(), false, false, false, false, false, true, false, false, false, true, false);
                initSerialView(orderDetail, false, true, true, false, true, false);
                initServerView(orderDetail);
                initMaterial(orderDetail);
                // The tip repeats the paid door-check amount, formatted to two places by to2Num,
                // with no buttons.
                initBottomView(1, String.format(getString(R.string.up_door_check_fee_s), ViewUtils.to2Num(orderDetail.getPay_amount())), orderDetail);
                break;

            case 15:
                //处理中
                initHeadView(orderDetail, R.mipmap.pic_quote_cancel, R.mipmap.pic_quote_cancel_tranditional,
                        R.mipmap.ico_cancel_processing, R.string.dealing_oeder,
                        getString(R.string.appointment_time) + getTimeStr(orderDetail.getPreset_time()), true, showWaitingPayTime);
                initOrderView(orderDetail.getPay_info(), false, false, false, false, false, true, false, false, false, true, false);
                initDescribeView(orderDetail);
                Log.d(TAG, "initByStatus:getPay_time " + orderDetail.getPay_time());
                initSerialView(orderDetail, true, true, showTime, showTime, true, showTime);
                initBottomView(1, getString(R.string.contact_you), orderDetail);
                break;

            case 10:
                // 待支付
                initHeadView(orderDetail, R.mipmap.pic_apply_repair, R.mipmap.pic_apply_repair_traditional,
                        R.mipmap.ico_sendingorder, R.string.waite_pay,
                        getString(R.string.order_time) + getTimeStr(orderDetail.getConfirm_order()), true, showWaitingPayTime);
                break;

            case 11:
                // 待支付
                initHeadView(orderDetail, R.mipmap.pic_apply_repair, R.mipmap.pic_apply_repair_traditional,
                        R.mipmap.ico_sendingorder, R.string.waite_pay,
                        getString(R.string.order_time) + getTimeStr(orderDetail.getConfirm_order()), true, showWaitingPayTime);
                break;

            case 9:
                //支付取消

                initHeadView(orderDetail, R.mipmap.pic_cancel_payment, R.mipmap.pic_cancel_payment_traditional,
                        R.mipmap.ico_cancel_order, R.string.cancel_ed,
                        getString(R.string.cancel_time) + getTimeStr(orderDetail.getCancel_time()), true, showWaitingPayTime);
                // Here the order-pay flag (7th) and the bottom-fees flag (9th) are true, so the
                // unpaid total and the partial service-fee total appear.
                initOrderView(orderDetail.getPay_info(), true, true, true, false, false,
                        false, true, false, true, false, false);
                initSerialView(orderDetail, true, true, true, false, true, false);
                initServerView(orderDetail);
                initMaterial(orderDetail);

                break;

            case 12:
                // 维修中
                initHeadView(orderDetail, R.mipmap.pic_waiting_repair, R.mipmap.pic_waiting_repair_traditional,
                        R.mipmap.ico_waitingrepair, R.string.waite_fix,
                        getString(R.string.master_time) + getTimeStr(orderDetail.getPreset_time()), true, true);
                initOrderView(orderDetail.getPay_info(), false, true, true, true, true, true, false, false, false, true, false);
                initSerialView(orderDetail, true, true, true, false, false, false);
                initServerView(orderDetail);
                initMaterial(orderDetail);
                // Index 7 also rewrites serial row time3 with the quote time. That works only
                // because initSerialView runs first on this path.
                initBottomView(7, "", orderDetail);
                break;
            case 13:
                //待评论
                initHeadView(orderDetail, R.mipmap.pic_waiting_comment, R.mipmap.pic_waiting_comment_traditional,
                        R.mipmap.ico_waiting_evaluation, R.string.waite_commit,
                        getString(R.string.master_time) + getTimeStr(orderDetail.getArrival_time()), true, showWaitingPayTime);
                initOrderView(orderDetail.getPay_info(), false, true, true, true, true, true, false, false, false, true, false);
                initServerView(orderDetail);
                Log.d(TAG, "initByStatus: 13 " + orderDetail.getFinish_time());
                initSerialView(orderDetail, true, true, true, true, false, false);
                initMaterial(orderDetail);
                // Status 13 shares the comment bar with status 5 but shows the arrival time in the
                // header instead of a duration.
                initBottomView(5, "", orderDetail);
                break;
            case 14:
                //师傅已前往
                initHeadView(orderDetail, R.mipmap.pic_quote, R.mipmap.pic_quote_traditional,
                        R.mipmap.ico_waitingquote, R.string.waite_offer,
                        getString(R.string.appointment_time) + getTimeStr(orderDetail.getPreset_time()), true, showWaitingPayTime);
                initServerView(orderDetail);
                initOrderView(orderDetail.getPay_info(), false, false, false, false, false, true, false, false, false, true, false);
                initSerialView(orderDetail, true, true, showTime, showTime, showTime, showTime);
                // Index 3 offers remind and an immediate cancel, with no confirmation dialog.
                initBottomView(3, getString(R.string.wait_for_worker_come), orderDetail);
                break;
            case 16:
                //待报价
                initHeadView(orderDetail, R.mipmap.pic_quote, R.mipmap.pic_quote_traditional,
                        R.mipmap.ico_waitingquote, R.string.waite_offer,
                        getString(R.string.appointment_time) + getTimeStr(orderDetail.getPreset_time()), true, showWaitingPayTime);
                initOrderView(orderDetail.getPay_info(), false, false, false, false, false, true, false, false, false, true, false);
                initSerialView(orderDetail, true, true, false, false, false, false);
                initServerView(orderDetail);
                // Tip-only bar telling the user that a quote has been pushed.
                initBottomView(1, getString(R.string.push_quote_order), orderDetail);
                break;

            case 17:
                //已取消
                initHeadView(orderDetail, R.mipmap.pic_quote_cancel, R.mipmap.pic_quote_cancel_tranditional,
                        R.mipmap.ico_cancel_order, R.string.cancel_ed,
                        getString(R.string.cancel_time) + getTimeStr(orderDetail.getCancel_time()), true, showWaitingPayTime);
                // Only the extra-fee row (5th flag) and the total are shown in the fee block for
                // this cancelled state.
                initOrderView(orderDetail.getPay_info(), false, false, false, false, true,
                        false, false, false, false, true, false);
                initDescribeView(orderDetail);
                initSerialView(orderDetail, true, true, false, false, true, false);
                break;

            default:
                break;

        }


    }


    /**
     * Any index not listed still leaves llBottom cleared and then made visible at the end, so an
     * unknown index shows an empty bar.
     */
    private void initBottomView(int index, String str, OrderDetailBean orderDetail) {
        if (llBottom == null) {
            return;
        }
        // Clearing first keeps a reload from stacking a second bar under the old one.
        llBottom.removeAllViews();
        switch (index) {

            // Index 0 matches index 9, except that its confirm button calls cancel instead of
            // cancelOrder.
            case 0:
                View view0 = LayoutInflater.from(getActivity()).inflate(R.layout.order_detail_bottom3, null);
                // Inflating with a null parent drops the root layout params from the XML, so a
                // fixed 50 dp height is set explicitly; the cases that skip this use the default
                // params from addView.
                view0.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewUtils.dip2px(getContext(), 50)));
                TextView txtCancel = view0.findViewById(R.id.txt_cancel);
                TextView txtTip = view0.findViewById(R.id.txt_tip);

                txtTip.setText(str);
                txtCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final CommonDialog deleteDialog = new CommonDialog();
                        deleteDialog.setTitleStr(getString(R.string.sure_cancel_order));
                        deleteDialog.setSubmitStr(getString(R.string.confirm));
                        deleteDialog.setCancelStr(getString(R.string.cancel));
                        deleteDialog.setCancelRun(new Runnable() {
                            @Override
                            public void run() {
                                deleteDialog.dismiss();
                            }
                        });
                        deleteDialog.setSubmitRun(new Runnable() {
                            @Override
                            public void run() {
                                cancel(order_id);
                            }
                        });
                        deleteDialog.show(getFragmentManager(), "deleteDialog");
                    }
                });
                llBottom.addView(view0);
                break;

            // Reuses order_detail_bottom2 and fills only its tip, so no button is shown or wired.
            case 1:
                //显示提示，没有对应的按钮

                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.order_detail_bottom2, null);
                TextView txtTip1 = view1.findViewById(R.id.txt_tip);
                txtTip1.setText(str);
                llBottom.addView(view1);
                break;


            case 9:
                //显示提示+取消订单

                View view9 = LayoutInflater.from(getActivity()).inflate(R.layout.order_detail_bottom3, null);

                view9.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewUtils.dip2px(getContext(), 50)));
                TextView txtCancel1 = view9.findViewById(R.id.txt_cancel);
                TextView txtTip9 = view9.findViewById(R.id.txt_tip);

                txtTip9.setText(str);
                txtCancel1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final CommonDialog deleteDialog = new CommonDialog();
                        deleteDialog.setTitleStr(getString(R.string.sure_cancel_order));
                        deleteDialog.setSubmitStr(getString(R.string.confirm));
                        deleteDialog.setCancelStr(getString(R.string.cancel));
                        deleteDialog.setCancelRun(new Runnable() {
                            @Override
                            public void run() {
                                deleteDialog.dismiss();
                            }
                        });
                        deleteDialog.setSubmitRun(new Runnable() {
                            @Override
                            public void run() {
                                // cancelOrder and cancel make the same controller.cancel request;
                                // cancelOrder only adds a log line.
                                cancelOrder(order_id);
                            }
                        });
                        deleteDialog.show(getFragmentManager(), "deleteDialog");
                    }
                });
                llBottom.addView(view9);
                break;


            // The layout's txt_cancel and txt_submit are relabelled as remind and confirm-arrival
            // and made visible, so the button ids do not match their roles here.
            case 2:
                //显示提示+确认上门+提醒师傅
                View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.order_detail_bottom2, null);
                TextView txtCancel2 = view2.findViewById(R.id.txt_cancel);
                TextView txtSubmit2 = view2.findViewById(R.id.txt_submit);
                TextView txtTip2 = view2.findViewById(R.id.txt_tip);
                txtCancel2.setText(R.string.tip_master);
                txtSubmit2.setText(R.string.confirm_up_home);

                txtTip2.setText(str);
                txtSubmit2.setVisibility(View.VISIBLE);
                txtCancel2.setVisibility(View.VISIBLE);
                txtCancel2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Calls this fragment's remind, which toasts, posts an update and reloads
                        // on success.
                        remind(order_id);
                    }
                });

                txtSubmit2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final CommonDialog arriveDialog = new CommonDialog();
                        arriveDialog.setContent(getString(R.string.please_master_arrive));
                        arriveDialog.setTitleStr(getString(R.string.confirm_up_home));
                        arriveDialog.setCancelRun(new Runnable() {
                            @Override
                            public void run() {
                                arriveDialog.dismiss();
                            }
                        });
                        arriveDialog.setSubmitRun(new Runnable() {
                            @Override
                            public void run() {
                                // On success confirmArrive reloads; the new status replaces this
                                // bar.
                                confirmArrive(order_id);
                            }
                        });
                        arriveDialog.show(getFragmentManager(), "arriveDialog");
                    }
                });

                llBottom.addView(view2);

                break;
            case 3:
                //提醒师傅+取消维修
                View view3 = LayoutInflater.from(getActivity()).inflate(R.layout.order_detail_bottom4, null);
                TextView txtTip3 = view3.findViewById(R.id.txt_tip);
                TextView txtRemain = view3.findViewById(R.id.txt_remain);
                TextView txtCancel3 = view3.findViewById(R.id.txt_cancel);
                txtRemain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Goes through OrderController.remind instead of this fragment's remind,
                        // so no reload or update event follows from this path here.
                        controller.remind(order_id);
                    }
                });
                txtCancel3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancels at once, without the confirmation dialog used by indexes 0, 6, 8
                        // and 9.
                        cancel(order_id);
                    }
                });
                txtTip3.setText(str);
                llBottom.addView(view3);
                break;

            case 4:
                //提醒师傅

                View view4 = LayoutInflater.from(getActivity()).inflate(R.layout.order_detail_bottom2, null);
                TextView txtCancel4 = view4.findViewById(R.id.txt_cancel);
                txtCancel4.setText(R.string.remind_master);

                txtCancel4.setVisibility(View.VISIBLE);
                // Made visible early; the same visibility is set again after the switch.
                llBottom.setVisibility(View.VISIBLE);
                txtCancel4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        remind(order_id);
                    }
                });

                llBottom.addView(view4);
                break;

            case 5:
                //提交评论
                View view5 = LayoutInflater.from(getActivity()).inflate(R.layout.order_detail_bottom2, null);
                TextView txtSubmit5 = view5.findViewById(R.id.txt_submit);
                TextView txtTip5 = view5.findViewById(R.id.txt_tip);

                // INVISIBLE rather than GONE keeps the tip's space, so the submit button stays
                // where the layout puts it.
                txtTip5.setVisibility(View.INVISIBLE);
                txtSubmit5.setText(R.string.commit);
                txtSubmit5.setVisibility(View.VISIBLE);
                txtSubmit5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openCommentDialog(order_id);
                    }
                });
                llBottom.setVisibility(View.VISIBLE);
                llBottom.addView(view5);

                break;

            case 6:
                //支付费用
                View view6 = LayoutInflater.from(getActivity()).inflate(R.layout.order_detail_bottom, null);
                TextView price6 = view6.findViewById(R.id.price_tv);
                LinearLayout llSubmit6 = view6.findViewById(R.id.ll_submit);
                TextView txtCancel6 = view6.findViewById(R.id.txt_cancel);
                // Shows pay_amount, the door-check fee, instead of pay_info total; the PayPopup
                // below charges the same amount.
                price6.setText(String.format(getString(R.string.up_door_check_fee_s), ViewUtils.to2Num(orderDetail.getPay_amount())));
                txtCancel6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonDialog deleteDialog = new CommonDialog();
                        deleteDialog.setTitleStr(getString(R.string.sure_cancel_title))
                                .setSubmitRun(new Runnable() {
                                    @Override
                                    public void run() {
                                        cancel(order_id);
                                    }
                                });
                        deleteDialog.show(getActivity().getSupportFragmentManager(), "dialog");
                    }
                });
                // A new PayPopup is created on each tap, so isShowing is false for it; the result
                // reaches this screen through the payment events that reload.
                llSubmit6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PayPopup pop = new PayPopup(getActivity(), orderDetail.getPay_amount(),
                                order_id, 0);
                        if (!pop.isShowing()) {
                            pop.showAtLocation(llBottom, Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
                llBottom.setVisibility(View.VISIBLE);
                llBottom.addView(view6);
                break;


            case 7:


                //报价时间
                if (!TextUtils.isEmpty(orderDetail.getQuote_time())) {
                    // Overwrites the time3 row, which initSerialView may have filled with the
                    // arrival time, with the quote time when one exists.
                    orderSerial.setTime3(getString(R.string.offer_time) + getTimeStr(orderDetail.getQuote_time()));
                }
                View view7 = LayoutInflater.from(getActivity()).inflate(R.layout.order_detail_bottom2, null);
                view7.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewUtils.dip2px(getContext(), 50)));
                TextView txtTip7 = view7.findViewById(R.id.txt_tip);
                TextView txtSubmit7 = view7.findViewById(R.id.txt_submit);
                txtTip7.setText(getString(R.string.master_has_fix_wait_for_check));
                txtSubmit7.setVisibility(View.VISIBLE);
                txtSubmit7.setText(getString(R.string.confirm_check));
                txtSubmit7.setTextColor(getContext().getResources().getColor(R.color.white));
                txtSubmit7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final CommonDialog commonDialog = new CommonDialog();
                        commonDialog.setTitleStr(getString(R.string.confirm_check));
                        commonDialog.setContent(getString(R.string.check_confirm));
                        commonDialog.setCancelRun(new Runnable() {
                            @Override
                            public void run() {
                                commonDialog.dismiss();
                            }
                        });

                        commonDialog.setSubmitRun(new Runnable() {
                            @Override
                            public void run() {
                                // Calls the acceptance endpoint directly through FixController,
                                // with the current user id and this order.
                                FixController.confirmAcceptance(AppGlobals.getUser().getUser_id(), order_id, new RetrofitListener<BaseResponse>() {
                                    @Override
                                    public void onSuccess(BaseResponse response) {
                                        if (response.isSuccessful()) {
                                            ToastUtils.show(getString(R.string.check_success));
                                            refreshData();
                                            // This fragment also receives UpdateOrderListEvent, so
                                            // on top of the refreshData just called it reloads a
                                            // second time.
                                            EventBus.getDefault().post(new UpdateOrderListEvent());
                                            ConfirmAcceptanceBean result = (ConfirmAcceptanceBean) response.getResult(ConfirmAcceptanceBean.class);
                                            // coupon_money must be null, empty or numeric:
                                            // Float.parseFloat throws on other text. For example
                                            // "5.00" parses to 5 and opens the coupon dialog,
                                            // while "0" does nothing.
                                            if (result.getCoupon_money() != null && !result.getCoupon_money().isEmpty()) {
                                                if (Float.parseFloat(result.getCoupon_money()) > 0) {
                                                    showCouponDialog();
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(BaseResponse response, String msg) {
                                        if (getContext() != null) {
                                            ToastUtils.show(getContext().getString(R.string.default_err) + msg);
                                        }
                                    }
                                });

                            }

                        });
                        commonDialog.show(getFragmentManager(), "checkDialog");
                    }
                });
                llBottom.addView(view7);
                break;


            // Pay bar: shows the order total and starts payment after a region check, with the
            // zero-total and coupon flows below.
            case 8:
                View view8 = LayoutInflater.from(getActivity()).inflate(R.layout.order_detail_bottom, null);

                LinearLayout llSubmit8 = view8.findViewById(R.id.ll_submit);

                TextView price8 = view8.findViewById(R.id.price_tv);
                TextView txtSubmit8 = view8.findViewById(R.id.txt_submit);
                TextView txtCancel8order = view8.findViewById(R.id.txt_cancel);
                txtCancel8order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonDialog deleteDialog = new CommonDialog();
                        deleteDialog.setTitleStr(getString(R.string.sure_cancel_title))
                                .setSubmitRun(new Runnable() {
                                    @Override
                                    public void run() {
                                        cancel(order_id);
                                    }
                                });
                        deleteDialog.show(getActivity().getSupportFragmentManager(), "dialog");
                    }
                });
                // Here unit receives a Double rather than the String that to2Num produces
                // elsewhere, so its placeholder must accept both; the total must also be numeric
                // or parseDouble throws.
                price8.setText(getString(R.string.sum) + ":" + String.format(unit, Double.parseDouble(orderDetail.getPay_info().getTotal())));

                llSubmit8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Payment is blocked unless the order address region equals the stored
                        // "region_id"; a missing stored value compares as "" and blocks payment
                        // for any order with a non-empty region.
                        String region_id = FixingManApp.getSpUtils().getString("region_id", "");
                        if (!(orderDetail.getUser_address().getRegion_id().equals(region_id))) {
                            Toast.makeText(getActivity(), getString(R.string.pay_tips), Toast.LENGTH_SHORT).show();
                            return;
                        }


                        // A total of 0 or less skips the payment popup and confirms payment with
                        // amount "0" through payForZero.
                        if (Double.valueOf(orderDetail.getPay_info().getTotal()) <= 0) {

                            payForZero();
                        } else {
                            // payPopup and orderDetail are captured by the listeners below, so
                            // each tap builds its own popup and listener set.
                            BeeCoinPayPopup payPopup = new BeeCoinPayPopup(getActivity(), OrderDetail.this, Double.valueOf(orderDetail.getPay_info().getTotal()), order_id);

                            // A fresh coupon popup and an empty selection are created on each pay
                            // tap, so a coupon chosen in an earlier attempt is not preselected.
                            couponSelectPopup = new CouponSelectPopup(getActivity(), order_id);
                            tempCouponListSelectedId = "";
                            couponSelectPopup.setOnCouponListener(new CouponSelectPopup.OnCouponListener() {
                                @Override
                                public void selected(CouponSelectedBean.ListBean it) {
                                    // The id is remembered only when it is present, but setCoupon
                                    // receives the bean even when it is null or has no id.
                                    if (it != null && it.getUser_coupon_id() != null) {
                                        tempCouponListSelectedId = it.getUser_coupon_id();
                                    }
                                    payPopup.setCoupon(it);
                                }
                            });
                            payPopup.setOnPaySuccessListener(new BeeCoinPayPopup.OnPayFinishListener() {
                                @Override
                                public void fin() {
                                    Log.d(TAG, "success: setOnPaySuccessListener detail");
                                    // The finish callback may run off the main thread, so the
                                    // reload and the dismiss are posted to the main handler.
                                    UIUtils.getMainThreadHandler().post(new Runnable() {
                                        @Override
                                        public void run() {

                                            Log.d(TAG, "ZhongYinPayTAG run: order_id " + order_id);
                                            refreshData();

                                            if (payPopup.isShowing()) {
                                                payPopup.dismiss();
                                            }
                                        }
                                    });
                                }

                            });

                            payPopup.setOnPayWindowListener(new BeeCoinPayPopup.OnPayWindowListener() {
                                @Override
                                public void coupon() {
                                    Log.d(TAG, "coupon: ");
                                    // Reopens coupon selection with the last chosen id
                                    // preselected, or "" if none was chosen in this flow.
                                    couponSelectPopup.setDefaultPos(tempCouponListSelectedId);
                                    couponSelectPopup.showAtLocation(llBottom, Gravity.BOTTOM, 0, 0);
                                }
                            });
                            if (!payPopup.isShowing()) {
                                payPopup.showAtLocation(llBottom, Gravity.BOTTOM, 0, 0);
                            }
                        }

                    }
                });
                llBottom.addView(view8);
                break;
        }
        // Runs for every index, including indexes whose case already set it.
        llBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Replaced on each pay tap in bottom case 8 and read by that tap's coupon callback.
     */
    private CouponSelectPopup couponSelectPopup;

    /**
     * Non-null only while the status-3 swap is in place; initByStatus uses it to put server back.
     */
    private OrderServer2View orderServer2View;

    private void toCouponPage() {
        start(new CouponReceiveFragment());
    }

    /**
     * Silently does nothing when no user is logged in or the fragment has no FragmentManager, for
     * example after it is detached.
     */
    public void showCouponDialog() {
        if (!AppGlobals.isLogin()) {
            return;
        }
        if (getFragmentManager() == null) {
            return;
        }
        // The same dialog instance is reused for each later show.
        if (couponAddDialogFragment == null) {
            couponAddDialogFragment = new CouponAddDialogFragment();
        }
        couponAddDialogFragment.show(getFragmentManager(), "CouponAddDialogFragment");

    }

    private void CancelOrderNullReason(String order_id) {
        // Sends a cancel request with a null reason; on success it toasts and posts
        // UpdateOrderListEvent, which reloads this screen through onUpdateMsg.
        controller.postCancelOrderData(order_id, null, new OrderController.OnPostCancelListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.show(getString(R.string.cancel_success));
                EventBus.getDefault().post(new UpdateOrderListEvent());
            }

            @Override
            public void onError(String msg) {
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + msg);
                }
            }
        });
    }

    private void cancelOrder(String order_id) {

        Log.d(TAG, "cancelOrder:  order_id " + order_id);
        // Goes through the same controller.cancel and listener as cancel, so the result and the
        // reload are the same.
        controller.cancel(order_id, new OrderController.OnPostCancelListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.show(getString(R.string.cancel_success));
                EventBus.getDefault().post(new UpdateOrderListEvent());
            }

            @Override
            public void onError(String msg) {
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + msg);
                }
            }
        });
    }

    private void initMaterial(OrderDetailBean orderDetail) {
        // Serialises the whole bean with fastjson for the log on each call.
        Log.d(TAG, "initMaterial: bean " + JSON.toJSONString(orderDetail));
        llMaterial.removeAllViews();
        // A null or empty material list hides the section and leaves it empty; no delivery fee is
        // shown then.
        if (orderDetail.getRepair_material() == null || orderDetail.getRepair_material().isEmpty()) {
            llMaterial.setVisibility(View.GONE);
            return;
        }
        llMaterial.setVisibility(View.VISIBLE);
        // pay_info must be non-null on this path, since the delivery fee comes from it.
        txtDeliveryEe.setText(String.format(unit, ViewUtils.to2Num(orderDetail.getPay_info().getDelivery_fee())));
        // Each row starts expanded, with its close button hidden, in list order.
        for (int i = 0; i < orderDetail.getRepair_material().size(); i++) {
            OrderMaterialView orderMaterialView = new OrderMaterialView(getActivity());
            orderMaterialView.setMaterialBean(orderDetail.getRepair_material().get(i), unit);
            orderMaterialView.closeBtn();
            orderMaterialView.setVisible(true);
            llMaterial.addView(orderMaterialView);
        }
        // 第一项负责展开/收起其余材料项
        final OrderMaterialView orderMaterialView = (OrderMaterialView) llMaterial.getChildAt(0);
        // Only the first row carries the toggle and stays visible itself. Example: with 3
        // materials, one tap hides rows 1 and 2, and the next tap shows them again.
        orderMaterialView.setClickListener(new Runnable() {
            @Override
            public void run() {

                // The first row's own visible flag records whether the others are shown.
                if (orderMaterialView.isVisible()) {

                    orderMaterialView.setVisible(false);
                    if (llMaterial.getChildCount() > 0) {
                        for (int i = 1; i < llMaterial.getChildCount(); i++) {
                            llMaterial.getChildAt(i).setVisibility(View.GONE);
                        }
                    }

                } else {
                    orderMaterialView.setVisible(true);

                    if (llMaterial.getChildCount() > 0) {
                        for (int i = 1; i < llMaterial.getChildCount(); i++) {
                            llMaterial.getChildAt(i).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

    }

    //步骤图(简体/繁体)，状态图标，状态名，状态描述
    private void initHeadView(OrderDetailBean orderDetail, int simplifiedId, int traditionId, int optionID, int optionName, String option_describe, Boolean showTime, Boolean showPresetFixTime) {
        // Unlike the other sections, head is not hidden in initByStatus, so this call is what
        // keeps it visible.
        head.setVisibility(View.VISIBLE);
        Log.d(TAG, "initHeadView: OrderDetailBean " + orderDetail.toString());
        head.setCatName(orderDetail.getCat_name());
        head.setRemarks(orderDetail.getRemark());
        // The address fields are set only when an address exists; otherwise the header keeps what
        // the view held before.
        if (orderDetail.getUser_address() != null) {
            head
                    .setName(orderDetail.getUser_address().getUser_name())
                    .setNationCode(orderDetail.getUser_address().getNation_code())
                    .setPhone(orderDetail.getUser_address().getMobile())
                    .setAddress(orderDetail.getUser_address().getAddress());
        }
        // The repair time row needs both a non-empty time and showTime; statuses 5, 7, 8 and 17
        // pass false.
        if (!TextUtils.isEmpty(orderDetail.getRepair_time()) && showTime) {
            head.setTime(getTimeStr(orderDetail.getRepair_time()));
        }
        Log.d(TAG, "initHeadView:getNation_code " + orderDetail.toString());

        // The step image uses FixingManApp.isMacao() with no argument, a separate check from the
        // region-based currency choice in initByStatus.
        head.setStepId(FixingManApp.isMacao() ? traditionId : simplifiedId);
        head.setOptionId(optionID);
        head.setOptionName(getString(optionName));

        if (!TextUtils.isEmpty(option_describe)) {
            head.setOptionDescribe(option_describe);
        }
        // The predicted repair time is set only when showPresetFixTime is true and the value is
        // present.
        if (!TextUtils.isEmpty(orderDetail.getPredict_repair_time()) & showPresetFixTime) {
            head.setPresetFixTime(orderDetail.getPredict_repair_time());
        }
        // The setters above only store values; updateUI is what pushes them into the header views.
        head.updateUI();
    }

    //各 show 参数控制对应费用行是否显示
    private void initOrderView(OrderDetailBean.PayInfoBean payInfoBean, Boolean showOriginPrice, Boolean showMaterialsFee, Boolean showCeliveryFee,
                               Boolean showErrorPrice, Boolean showAddFee, Boolean showVisitFee, Boolean showOrderPay, Boolean showDeposits,
                               Boolean showBottomFees, Boolean showTotal, Boolean showCheckDiscount) {
        // With no pay_info the method returns before setting visibility, so the fee block stays
        // hidden from the reset in initByStatus.
        if (payInfoBean == null) {
            return;
        }
        // Hides every fee row first, so only rows whose flags are true in this call appear.
        order.viewGone();
        Log.d(TAG, "initOrderView: ");

        // Each fee defaults to 0 when it is null or empty; any other value must parse as a float,
        // or parseFloat throws.
        float errorPrice = 0.0f;//安装费
        if (!TextUtils.isEmpty(payInfoBean.getInstall_fee())) {
            errorPrice = Float.parseFloat(payInfoBean.getInstall_fee());
        }
        float addFee = 0.0f;
        if (!TextUtils.isEmpty(payInfoBean.getExtra_fee())) {
            addFee = Float.parseFloat(payInfoBean.getExtra_fee());
        }
        float servicePrice = 0.0f;
        if (!TextUtils.isEmpty(payInfoBean.getService_fee())) {
            servicePrice = Float.parseFloat(payInfoBean.getService_fee());
        }
        float materialPrice = 0.0f;
        if (!TextUtils.isEmpty(payInfoBean.getMaterial_fee())) {
            materialPrice = Float.parseFloat(payInfoBean.getMaterial_fee());
        }
        float deliveryPrice = 0.0f;
        if (!TextUtils.isEmpty(payInfoBean.getDelivery_fee())) {
            deliveryPrice = Float.parseFloat(payInfoBean.getDelivery_fee());
        }

        float totalPrice = 0.0f;
        if (!TextUtils.isEmpty(payInfoBean.getTotal())) {
            totalPrice = Float.parseFloat(payInfoBean.getTotal());
        }

        // Example: install 30 and extra 20 give a difference of 50, shown by the first flag as one
        // row.
        float differentMoney = errorPrice + addFee;//差价

        if (showOriginPrice) {
            order.setLl1(getString(R.string.diffent_money), null, null, String.format(unit, ViewUtils.to2Num("" + differentMoney)));
        }
        if (showVisitFee) {
            order.setLl2(getString(R.string.up_door_check_fee_), null, null, String.format(unit, ViewUtils.to2Num("" + servicePrice)));
        }
        if (showMaterialsFee) {
            order.setLl3(getString(R.string.materials_fee), null, null, String.format(unit, ViewUtils.to2Num("" + materialPrice)));
        }
        if (showCeliveryFee) {
            order.setLl4(getString(R.string.send_fee), null, null, String.format(unit, ViewUtils.to2Num("" + deliveryPrice)));
        }

        String coupon_deduction = payInfoBean.getCoupon_deduction();
        Log.d(TAG, "initOrderView:coupon_deduction " + coupon_deduction);
        // An empty or null value hides the row; any other value must parse as a number.
        // Zero or a negative value hides the row.
        if (!TextUtils.isEmpty(coupon_deduction) && Double.parseDouble(coupon_deduction) > 0) {
            order.setLl8(getString(R.string.coupon_fee), "-" + String.format(unit, ViewUtils.to2Num(coupon_deduction)));
        } else {
            order.setLl8Gone();
        }



        // With install 30, extra 20 and service 40, the difference of 50 exceeds 40, so both fees
        // are listed and 40 is subtracted as a check discount. With service 60, both fees are
        // instead marked as discounted and shown negative.
        if (showCheckDiscount) {
            if (differentMoney > servicePrice) {
                order.setLl5(getString(R.string.install_unit_price), null, null, String.format(unit, ViewUtils.to2Num("" + errorPrice)));
                order.setLl6(getString(R.string.addition_fee), null, null, String.format(unit, ViewUtils.to2Num("" + addFee)));
                order.setLl7(getString(R.string.have_check_discount), null, null, "- " + String.format(unit, ViewUtils.to2Num("" + servicePrice)));
            } else {
                order.setLl5(getString(R.string.install_unit_price), getString(R.string.check_discount), null, "- " + String.format(unit, ViewUtils.to2Num("" + errorPrice)));
                order.setLl6(getString(R.string.addition_fee), getString(R.string.check_discount), null, "- " + String.format(unit, ViewUtils.to2Num("" + addFee)));
            }
        } else {
            if (showErrorPrice) {
                order.setLl5(getString(R.string.install_unit_price), null, null, String.format(unit, ViewUtils.to2Num("" + errorPrice)));
            }

            if (showAddFee) {
                order.setLl6(getString(R.string.addition_fee), null, null, String.format(unit, ViewUtils.to2Num("" + addFee)));
            }
        }

        // The card deduction row ignores the flags; it appears whenever the value is non-empty.
        if (!TextUtils.isEmpty(payInfoBean.getCard_deduction())) {
            order.setCard_ll_1(getString(R.string.service_card_deduction), " - " + String.format(unit,
                    ViewUtils.to2Num(payInfoBean.getCard_deduction())));
        }

        // The order-pay, deposit and total rows all show pay_info total; they differ only in their
        // labels.
        if (showOrderPay) {
            Log.d(TAG, "initOrderView:total_fee " + totalPrice);
            order.setLl_2_1(getString(R.string.order_pay), getString(R.string.order_no_pay), String.format(unit, ViewUtils.to2Num("" + totalPrice)));
        }

        if (showDeposits) {
            order.setTotal_ll_1(getString(R.string.wait_for_monery), String.format(unit, ViewUtils.to2Num("" + totalPrice)));
        }

        if (showBottomFees) {
            order.setTotal_ll_2(getString(R.string.partical_total_for_monery), String.format(unit, ViewUtils.to2Num("" + servicePrice)));
        }

        if (showTotal) {
            order.setTotal_ll_3(getString(R.string.order_total), String.format(unit, ViewUtils.to2Num("" + totalPrice)));
        }


        // Made visible only after the rows are set, and only when pay_info was present.
        order.setVisibility(View.VISIBLE);
    }

    private void initSerialView(OrderDetailBean orderDetail, Boolean showPayTime, Boolean showOrderTime,
                                Boolean showArrivalTime, Boolean showFinishTime, Boolean showCancelTime, Boolean showQuoteTime) {
        // Clears all rows first, because only flagged, non-empty times are set below.
        orderSerial.viewGone();

        // The serial number row is always set, even when the other flags are false.
        orderSerial.setSn(getString(R.string.sn) + orderDetail.getOrder_sn());
        // The parameter order differs from the row order: showPayTime comes first. Example: status
        // 8 passes false, true, true, false, true, false, which shows the order, arrival and
        // cancel times but not the pay time.
        if (!TextUtils.isEmpty(orderDetail.getConfirm_order()) && showOrderTime) {
            orderSerial.setTime1(getString(R.string.order_time) + getTimeStr(orderDetail.getConfirm_order()));
        }
        if (!TextUtils.isEmpty(orderDetail.getPay_time()) && showPayTime) {
            orderSerial.setTime2(getString(R.string.pay_time) + getTimeStr(orderDetail.getPay_time()));
        }

        if (!TextUtils.isEmpty(orderDetail.getArrival_time()) && showArrivalTime) {
            orderSerial.setTime3(getString(R.string.reach_time) + getTimeStr(orderDetail.getArrival_time()));
        }

        if (!TextUtils.isEmpty(orderDetail.getFinish_time()) && showFinishTime) {
            orderSerial.setTime4(getString(R.string.finish_time) + getTimeStr(orderDetail.getFinish_time()));
        }
        if (!TextUtils.isEmpty(orderDetail.getCancel_time()) && showCancelTime) {
            orderSerial.setTime5(getString(R.string.cancel_time) + getTimeStr(orderDetail.getCancel_time()));
        }
        if (!TextUtils.isEmpty(orderDetail.getQuote_time()) && showQuoteTime) {
            orderSerial.setTime6(getString(R.string.offer_time) + getTimeStr(orderDetail.getQuote_time()));
        }
        if (!TextUtils.isEmpty(orderDetail.getQuote_time()) && showQuoteTime) {
            orderSerial.setTime6(getString(R.string.offer_time) + getTimeStr(orderDetail.getQuote_time()));
        }
        orderSerial.setVisibility(View.VISIBLE);

    }

    private void initServerView(OrderDetailBean orderDetail) {
        if (orderDetail.getQuoter_info() != null) {
            // Without quoter_info the repairman section stays hidden from the reset. The phone
            // becomes "+", the nation code, a space, then the mobile number, for example "+86 "
            // followed by the mobile.
            server
                    .setOffername(orderDetail.getQuoter_info().getRepairman_name())
                    .setOfferphone("+" + orderDetail.getQuoter_info().getNation_code() + " " + orderDetail.getQuoter_info().getMobile())
                    .setOffercount(getString(R.string.server_) + orderDetail.getQuoter_info().getCount() + getString(R.string.customer))
                    .setOfferheadurl(orderDetail.getQuoter_info().getHeadimg())
                    .updateUI();
            server.setStar(orderDetail.getQuoter_info().getStar());
            server.setVisibility(View.VISIBLE);
            server.setServiceImg(orderDetail.getQuoter_info().getRepairman_status());
        }
    }

    private void initDescribeView(OrderDetailBean orderDetail) {
        Log.d(TAG, "initDescribeView: " + orderDetail.getDescribe());

        // The text and the images are handled separately: a missing text hides only the text part,
        // and a null image list hides only the images.
        if (TextUtils.isEmpty(orderDetail.getDescribe())) {
            describe.setTextGone();
        } else {
            describe
                    .setVisible(true)
                    .setDescribe(orderDetail.getDescribe());
        }
        // A non-null but empty image list still counts as present, so the section stays visible.
        if (orderDetail.getImages() != null) {
            describe.setImgs(orderDetail.getImages());
            describe.updateUI();
        } else {
            describe.setImgGone();
        }

        // The whole section is hidden only when both the description text and the image list are
        // missing.
        if (TextUtils.isEmpty(orderDetail.getDescribe()) && orderDetail.getImages() == null) {
            describe.setVisibility(View.GONE);
            Log.d(TAG, "initDescribeView: 111111" + orderDetail.getDescribe());
        } else {
            describe.setVisibility(View.VISIBLE);
            Log.d(TAG, "initDescribeView:22222222 " + orderDetail.getDescribe());
        }
        describe.updateUI();
    }

    private void initClientView(OrderDetailBean orderDetail) {
        // getUser_address must be non-null here; the repair address is optional and hides the
        // second block when absent.
        client.setVisibility(View.VISIBLE);
        client
                .setName1(orderDetail.getUser_address().getUser_name())
                .setCoun1(orderDetail.getUser_address().getAddress())
                .setPhone1(orderDetail.getUser_address().getMobile());
        if (orderDetail.getRepair_address() != null) {
            client.setName2(orderDetail.getRepair_address().getUser_name())
                    .setCount2(orderDetail.getRepair_address().getAddress())
                    .setPhone2(orderDetail.getRepair_address().getMobile())
                    .updateUI();
        } else {
            client.setClient2Gone().updateUI();
        }
    }

    private void openCommentDialog(String order_id) {
        CommentDialog dialog = new CommentDialog(getContext());
        // The order id is set on the dialog's public field before show, so the dialog has it when
        // it opens.
        dialog.order_id = order_id;
        dialog.show();
    }

    private String getTimeStr(String time) {
        // A null or empty time gives "" instead of reaching the parser in TimeUtils.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // TimeUtils.stringTolong converts the server text to a timestamp, which is then formatted
        // with the DEFAULT_SDF pattern.
        return TimeUtils.milliseconds2String(TimeUtils.stringTolong(time), TimeUtils.DEFAULT_SDF);
    }

    public void remind(final String id) {
        // CallBackFactory wraps the listener. The success path does not check isSuccessful, so any
        // delivered response toasts success.
        FixController.remind(AppGlobals.getUser().getUser_id(), id,
                CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ToastUtils.show(getString(R.string.remind_success));
                        EventBus.getDefault().post(new UpdateOrderListEvent());
                        // The UpdateOrderListEvent posted above also reaches onUpdateMsg here, so
                        // a successful remind reloads the order twice.
                        refreshData();
                    }

                    @Override
                    public void onError(BaseResponse baseResponse, String msg) {
                        if (getContext() != null) {
                            ToastUtils.show(getContext().getString(R.string.default_err) + msg);
                        }
                    }
                }));
    }

    public void confirmArrive(final String id) {
        FixController.confirmArrive(AppGlobals.getUser().getUser_id(), id,
                CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // Unlike remind, a response that reports failure shows nothing and does
                        // not reload.
                        if (baseResponse.isSuccessful()) {
                            ToastUtils.show(getString(R.string.confirm_up_home_success));
                            refreshData();
                            EventBus.getDefault().post(new UpdateOrderListEvent());
                        }
                    }

                    @Override
                    public void onError(BaseResponse baseResponse, String msg) {
                        // isAdded guards getString, which needs an attached fragment.
                        if (isAdded()) {
                            ToastUtils.show(getString(R.string.default_err) + msg);
                        }
                    }
                }));
    }


    /**
     * Each payment result event only reloads; the server response then decides the new status,
     * whatever the channel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMsg(CashEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMsg(BeePayEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMsg(PaypalSuccessEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaypalMsg(PaypalEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxMsg(WxPayEvent event) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlipayMsg(AlipayEvent event) {
        refreshData();
    }

    private void payForZero() {
        // Confirms payment with amount "0" and an empty second value for orders whose total is 0
        // or less.
        FixController.confirmPay(AppGlobals.getUser().getUser_id(), order_id, "0", "",
                CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // On a response that reports failure, the server's own message is shown
                        // instead of the generic error prefix.
                        if (baseResponse.isSuccessful()) {
                            refreshData();
                        } else {
                            ToastUtils.show(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(BaseResponse baseResponse, String msg) {
                        if (getContext() != null) {
                            ToastUtils.show(getContext().getString(R.string.default_err) + msg);
                        }
                    }
                }));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMsg(UpdateOrderListEvent event) {
        refreshData();
    }

    private long stringTolong(String time) {
        // Treats the text as whole seconds and returns milliseconds, for example "90" becomes
        // 90000; non-numeric text throws.
        return Long.parseLong(time) * 1000;
    }

    public String getTime(int timeSecond) {
        String timeStr;
        int hour;
        int minute;
        int second;
        int day;

        // Example: 93784 s gives day 1 and remainder 7384, so hour 2; 93784 % 3600 = 184 gives
        // minute 3, and 93784 % 60 gives second 4.
        day = timeSecond / (24 * 3600);
        hour = timeSecond % (24 * 3600) / 3600;
        minute = timeSecond % 3600 / 60;
        second = timeSecond % 60;

        // Leading zero units are dropped: 93784 shows day, hour, minute and second, 125 shows 2
        // minutes and 5 seconds, and 0 shows 0 seconds.
        if (day > 0) {
            timeStr = day + getString(R.string.day) + hour + getString(R.string.hour) + minute + getString(R.string.minute) + second + getString(R.string.second);
        } else if (hour > 0) {
            timeStr = hour + getString(R.string.hour) + minute + getString(R.string.minute) + second + getString(R.string.second);
        } else if (minute > 0) {
            timeStr = minute + getString(R.string.minute) + second + getString(R.string.second);
        } else {
            timeStr = second + getString(R.string.second);
        }
        return timeStr;
    }

    public void cancel(String order_id) {
        // On success it toasts and posts UpdateOrderListEvent, which reloads this screen through
        // onUpdateMsg so the cancelled status appears.
        controller.cancel(order_id, new OrderController.OnPostCancelListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.show(getString(R.string.cancel_success));
                EventBus.getDefault().post(new UpdateOrderListEvent());
            }

            @Override
            public void onError(String msg) {
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + msg);
                }
            }
        });
    }

    /**
     * Id of the coupon last chosen in the current pay flow; bottom case 8 resets it to "" on each
     * pay tap.
     */
    private String tempCouponListSelectedId = "";

}
