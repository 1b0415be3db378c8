/*
 * Shows the signed-in user's mall orders in a tabbed, paged list and offers each order's next
 * action according to its status. initView adds five filter tabs. It builds an adapter that draws
 * one card per order, with a row per goods item and two buttons that change with the status, and
 * it hands the adapter and list to a RefreshHelper whose loader is getMallOrderList. The selected
 * tab index is kept in position and sent with every request, and tab changes, pull-to-refresh and
 * the four payment events all call refreshHelper.reLoad. initListener routes button taps by button
 * id and order status to cancel, pay, remind, logistics, confirm, comment or delete calls.
 * EventBus registration in onCreateView is paired with unregistering in onDestroyView.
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
import com.lanroren.fixingman.model.bean.MallOrderListBean;
import com.lanroren.fixingman.model.bean.UrlBean;
import com.lanroren.fixingman.model.event.AlipayEvent;
import com.lanroren.fixingman.model.event.PaypalEvent;
import com.lanroren.fixingman.model.event.WxPayEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.mall.fragment.FragComment;
import com.lanroren.fixingman.ui.web.BaseWebViewActivity;
import com.lanroren.fixingman.utils.DialogUtil;
import com.lanroren.fixingman.utils.ImageLoader;
import com.lanroren.fixingman.utils.NetworkUtils;
import com.lanroren.fixingman.utils.RefreshHelper;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.EmptyCoverView;
import com.lanroren.fixingman.view.EmptyRecyclerView;
import com.lanroren.fixingman.view.PayPopup;
import com.zyyoona7.lib.EasyPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类职责：商城订单列表
 */

public class MyOrderFragment extends BaseFragment {
    /**
     * Tag for the log lines written when loading the list and when requests fail.
     */
    private static final String TAG = "MyOrderFragment";
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rv_list)
    EmptyRecyclerView rvList;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Returned by ButterKnife.bind; onDestroyView releases it, which sets the four bound view
     * fields back to null.
     */
    Unbinder unbinder;
    /**
     * Index of the selected tab, from 0 for all orders to 4 for awaiting comment. It starts at 0,
     * is sent as a string in each list request and is also passed to the order detail page.
     */
    int position;
    /**
     * Built only when still null in initView, so the same adapter and its convert logic are reused
     * if the view is created again.
     */
    BaseQuickAdapter adapter;
    /**
     * Created in initView starting at page index 1. Its page index feeds every list request, and
     * its empty cover is switched between the no-network, reload and no-order covers.
     */
    RefreshHelper refreshHelper;
    EasyPopup mEasyPopup;
    /**
     * Created anew on each pay tap for an unpaid order and shown at the bottom of flContent.
     */
    PayPopup payPopup;
    /**
     * Error cover built in initExceptionView; its retry runs getMallOrderList again.
     */
    private EmptyCoverView reloadView;
    private EmptyCoverView noNetView;
    /**
     * Currency format string, reset each time a row is bound from that order's region, so a card
     * and its goods rows share one unit.
     */
    private String unit;
    private int payment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view built by the base class and registers for the
        // payment events that the onMsg methods handle.
        unbinder = ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(this);
        return contentView;
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_myorder;
    }

    @Override
    public void initTopBar() {
        getTopBar()
                .setTitle(getString(R.string.mall_order))
                .onBackClick(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().onBackPressed();
                    }
                });
    }

    @Override
    public void initView() {
        initSwipe();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tabs are added in this order, so index 0 is all orders and 4 is awaiting comment; the
        // selected index becomes the position sent in each list request.
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.all)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.waite_pay)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.waite_delivery)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.wait_get_goods)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.waite_comment)));
        if (adapter == null) {
            // Each list item is an rv_myorder card. The view holder may be recycled, so convert
            // must set every label and button state again for the order it now shows.
            adapter = new BaseQuickAdapter<MallOrderListBean.MallOrder, BaseViewHolder>(R.layout.rv_myorder) {
                @Override
                protected void convert(BaseViewHolder helper, MallOrderListBean.MallOrder bean) {
                    // A Macao region picks mop_unit and any other region picks rmb_unit. The
                    // result is used as a format for the order total and for each goods price.
                    unit = getString(FixingManApp.isMacao(bean.getRegion_id()) ? R.string.mop_unit : R.string.rmb_unit);
                    helper.setText(R.id.tv_Supplier_name, bean.getSupplier_name())
                            .setText(R.id.tv_price, String.format(unit, bean.getOrder_amount()))
                            .setText(R.id.ed_goods_count, String.format(getString(R.string.total_product_s), bean.getCount() + ""));

                    // A recycled card still holds the goods rows of the order it last showed, so
                    // the container is emptied first. Then one rv_mallorder_item is inflated and
                    // added at its index per goods entry, so an order with three goods gets three
                    // child rows.
                    int size = bean.getGoods_list().size();
                    ViewGroup vgContent = helper.getView(R.id.ll_content);
                    vgContent.removeAllViews();
                    for (int i = 0; i < size; i++) {
                        MallOrderListBean.MallOrder.GoodsListBean goodsBean = bean.getGoods_list().get(i);
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.rv_mallorder_item, null);
                        vgContent.addView(view, i);
                        TextView tvTitle = view.findViewById(R.id.tv_title);
                        TextView tvPrice = view.findViewById(R.id.tv_price);
                        TextView tvDe = view.findViewById(R.id.tv_de);
                        TextView tvCount = view.findViewById(R.id.tv_count);
                        ImageView imgCover = view.findViewById(R.id.img_cover);
                        tvTitle.setText(goodsBean.getGoods_name());
                        tvPrice.setText(String.format(unit, goodsBean.getGoods_price()));
                        tvDe.setText(goodsBean.getGoods_attr());
                        // Quantity is shown with an X prefix, so 2 appears as X2.
                        tvCount.setText("X" + goodsBean.getGoods_number());
                        ImageLoader.intoFor120(getActivity(), goodsBean.getGoods_thumb(), imgCover);
                        // Tapping any goods row opens the order detail page with this order's id
                        // and the current tab index.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //订单详情
                                OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("position", position);
                                bundle.putString("order_id", bean.getOrder_id());
                                orderDetailFragment.setArguments(bundle);
                                start(orderDetailFragment);
                            }
                        });

                    }
                    // Both buttons report clicks to the child-click listener set in initListener,
                    // where the same status values choose the action.
                    helper.addOnClickListener(R.id.tv_cancel)
                            .addOnClickListener(R.id.tv_submit);

                    // Each status sets the status label, which of the two buttons is shown and
                    // their texts. A value outside 1 to 7 matches no case, so the card keeps
                    // whatever label and buttons its view last showed.
                    switch (bean.getOrder_status()) {
                        //待付款 （取消订单、立即付款）
                        case 1:
                            // An unpaid order shows both buttons: cancel the order, and pay now.
                            helper.setText(R.id.tv_option, getString(R.string.waite_pay))
                                    .setVisible(R.id.tv_cancel, true)
                                    .setVisible(R.id.tv_submit, true)
                                    .setText(R.id.tv_cancel, getString(R.string.cancel_order))
                                    .setText(R.id.tv_submit, getString(R.string.at_once_pay));
                            break;
                        //等待发货 （提醒发货）
                        case 2:
                            // Only the submit slot shows, as a delivery reminder; the cancel text
                            // is set even though that button is hidden.
                            helper.setText(R.id.tv_option, getString(R.string.waite_delivery))
                                    .setVisible(R.id.tv_cancel, false)
                                    .setVisible(R.id.tv_submit, true)
                                    .setText(R.id.tv_cancel, getString(R.string.cancel_order))
                                    .setText(R.id.tv_submit, getString(R.string.remind_delivery));
                            break;
                        //等待收货 配送 （查看物流，确认收货）
                        case 3:
                            // The cancel slot becomes the logistics lookup and the submit slot
                            // becomes confirm receipt.
                            helper.setText(R.id.tv_option, getString(R.string.wait_get_goods))
                                    .setVisible(R.id.tv_cancel, true)
                                    .setVisible(R.id.tv_submit, true)
                                    .setText(R.id.tv_cancel, getString(R.string.look_delivery))
                                    .setText(R.id.tv_submit, getString(R.string.confim_goods));
                            break;
                        //待评价 （立即评价）
                        case 4:
                            // Only the submit slot shows, and it opens the comment page.
                            helper.setText(R.id.tv_option, getString(R.string.waite_comment))
                                    .setVisible(R.id.tv_cancel, false)
                                    .setVisible(R.id.tv_submit, true)
                                    .setText(R.id.tv_cancel, getString(R.string.cancel_order))
                                    .setText(R.id.tv_submit, getString(R.string.at_once_comment));
                            break;
                        //完成
                        case 5:
                            // A finished order shows the finish text in the cancel slot and
                            // removes the submit slot. initListener has no case 5, so tapping that
                            // text does nothing.
                            helper.setText(R.id.tv_option, getString(R.string.finish))
                                    .setVisible(R.id.tv_cancel, true)
                                    .setVisible(R.id.tv_submit, false)
                                    .setGone(R.id.tv_submit, false)
                                    .setText(R.id.tv_cancel, getString(R.string.finish));
                            break;
                        //订单关闭
                        case 6:
                            // Closed orders, like timed-out ones below, turn the cancel slot into
                            // a delete button and remove the submit slot from the layout;
                            // initListener handles 6 and 7 together.
                            helper.setText(R.id.tv_option, getString(R.string.close_order))
                                    .setVisible(R.id.tv_cancel, true)
                                    .setGone(R.id.tv_submit, false)
                                    .setText(R.id.tv_cancel, getString(R.string.delete_order));
                            break;
                        //交易超时
                        case 7:
                            helper.setText(R.id.tv_option, getString(R.string.transaction_overtime))
                                    .setVisible(R.id.tv_cancel, true)
                                    .setGone(R.id.tv_submit, false)
                                    .setText(R.id.tv_cancel, getString(R.string.delete_order));
                            break;
                    }
                }
            };
        }

        rvList.setAdapter(adapter);
        // The error covers are built before the helper starts, so the load callbacks can switch to
        // them when a request fails.
        initExceptionView();
        // The runnable given to start calls getMallOrderList, which reads the helper's page index.
        // The same loader therefore serves the first page and any later page once openLoadMore is
        // on.
        refreshHelper = RefreshHelper.newInstance(adapter, rvList).setPageIndex(1);
        refreshHelper.start(new Runnable() {
            @Override
            public void run() {
                getMallOrderList();
            }

        }).openLoadMore();
    }

    private void initSwipe() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden after a fixed 1000 ms, not when the request ends. The null
                // check covers the view having been unbound, which sets swipeLayout to null,
                // before the delay runs out.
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

    private void getMallOrderList() {
        // With no connection the no-network cover and a toast are shown, and the request below is
        // still sent.
        if (!NetworkUtils.isConnected(getContext())) {
            refreshHelper.setEmptyCoverView(noNetView);
            refreshHelper.setEmpty();
            ToastUtils.show(getString(R.string.no_net_tip));
        }
        // Sends the user id, the selected tab index, the helper's current page and a page size of
        // 15, all as strings. The third page of the awaiting-delivery tab, for example, sends "2",
        // "3" and "15".
        FixController.getMallOrderList(AppGlobals.getUser().getUser_id(),
                position + "", refreshHelper.getPageIndex() + "", String.valueOf(15),
                new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccessful()) {
                            MallOrderListBean bean = response.getResult(MallOrderListBean.class);
                            Log.d(TAG, "onSuccess:ZhongYinPayTAG RELOAD  " + (bean != null ? bean.getList() : null));
                            if (String.valueOf(1).equals(refreshHelper.getPageIndex())) {
                                refreshHelper.clear();
                            }
                            // A non-empty list is handed to the helper. A null bean, a null list
                            // or an empty list shows the no-order cover instead.
                            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                                refreshHelper.setData(bean.getList());
                            } else {
                                refreshHelper.setEmptyCoverView(new EmptyCoverView(getActivity(), R.mipmap.pic_order, getString(R.string.no_order)));
                                refreshHelper.setEmpty();
                            }
                        } else {
                            // A reply the server marks unsuccessful is handled like a transport
                            // error: the reload cover is shown so the user can retry.
                            Log.d(TAG, "onSuccess: " + response.getMsg());
                            refreshHelper.setEmptyCoverView(reloadView);
                            refreshHelper.setEmpty();
                        }
                    }

                    @Override
                    public void onError(BaseResponse response, String errMsg) {
                        Log.d(TAG, "onError: " + errMsg);
                        refreshHelper.setEmptyCoverView(reloadView);
                        refreshHelper.setEmpty();
                    }
                });
    }

    @Override
    public void initListener() {
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The new index is stored before reloading because getMallOrderList reads position
                // when it builds the request.
                position = tab.getPosition();
                refreshHelper.reLoad();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // One listener serves both buttons on every card. The view id picks the cancel or submit
        // slot, and the order status picks the action, matching the labels set in convert. Here
        // position is the card's adapter index and hides the tab-index field of the same name.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final MallOrderListBean.MallOrder bean = (MallOrderListBean.MallOrder)
                        adapter.getItem(position);
                int orderStatus = bean.getOrder_status();
                if (view.getId() == R.id.tv_cancel) {
                    switch (orderStatus) {
                        //取消订单（未付款）
                        case 1:
                            // Cancelling an unpaid order asks for confirmation first. Success only
                            // shows a toast and does not reload, so the card keeps its old status
                            // until the next load.
                            DialogUtil.getSimpleTextDialog(getActivity(),
                                    getString(R.string.kindly_tip),
                                    getString(R.string.cancel_order_title),
                                    null, new Runnable() {
                                        @Override
                                        public void run() {
                                            FixController.cancelMallOrder(AppGlobals.getUser().getUser_id(), bean.getOrder_id(),
                                                    new RetrofitListener<BaseResponse>() {
                                                        @Override
                                                        public void onSuccess(BaseResponse response) {
                                                            if (response.isSuccessful()) {
                                                                ToastUtils.show(getString(R.string.cancel_order_success));
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(BaseResponse response, String errMsg) {
                                                            Log.d(TAG, "onError: " + errMsg);
                                                        }
                                                    });
                                        }

                                    });
                            break;
                        //等待发货
                        case 2:
                            // convert hides the cancel slot for status 2, so there is nothing to
                            // do here; status 4 below is the same.
                            break;
                        //等待收货 配送 （查看物流）跳转h5页面
                        case 3:
                            // Asks for the order's logistics page and opens its URL in the web
                            // view with a logistics title. An unsuccessful reply opens nothing.
                            FixController.getShippingInfo(AppGlobals.getUser().getUser_id(), bean.getOrder_id(), new RetrofitListener<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse response) {
                                    UrlBean shippingInfoBean = response.getResult(UrlBean.class);
                                    if (response.isSuccessful()) {
                                        Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                                        intent.putExtra("actionbar_title", getString(R.string.logistics_detail));
                                        intent.putExtra("base_webview_url", shippingInfoBean.getUrl());
                                        getActivity().startActivity(intent);
                                    }
                                }

                                @Override
                                public void onError(BaseResponse response, String errMsg) {
                                    Log.d(TAG, "onError: " + errMsg);
                                }
                            });
                            break;
                        //等待评价
                        case 4:
                            break;
                        //订单关闭 删除按钮
                        case 6:
                            //交易超时（订单取消）
                        case 7:
                            // Closed and timed-out orders share the delete flow. After
                            // confirmation the card is removed from the adapter at once, before
                            // the server answers, and a failed delete only shows a toast.
                            DialogUtil.getSimpleTextDialog(getActivity(),
                                    getString(R.string.kindly_tip),
                                    getString(R.string.sure_delete_order),
                                    null, new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.remove(position);
                                            FixController.deleteOrder(AppGlobals.getUser().getUser_id(), bean.getOrder_id(),
                                                    new RetrofitListener<BaseResponse>() {
                                                        @Override
                                                        public void onSuccess(BaseResponse response) {
                                                            if (response.isSuccessful()) {
                                                                ToastUtils.show(getString(R.string.delete_order_success));
                                                            } else {
                                                                ToastUtils.show(response.getMsg());
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(BaseResponse response, String errMsg) {
                                                            // getContext is checked because the fragment may be
                                                            // detached by the time the request fails.
                                                            if (getContext() != null) {
                                                                ToastUtils.show(getContext().getString(R.string.default_err) + errMsg);
                                                            }
                                                            Log.d(TAG, "onError: " + errMsg);
                                                        }
                                                    });
                                        }

                                    });
                            break;
                    }
                } else {
                    switch (orderStatus) {
                        case 1:
                            // Opens the payment popup with the order total and id. The list is
                            // reloaded whenever one of the payment events handled by the onMsg
                            // methods arrives.
                            payPopup = new PayPopup(getActivity(), bean.getOrder_amount(), bean.getOrder_id(), 1);
                            payPopup.showAtLocation(flContent, Gravity.BOTTOM, 0, 0);
                            break;
                        //提醒商家发货
                        case 2:
                            // An order with remind status 1 shows the reminder toast without
                            // calling the server.
                            if (bean.getRemind_status() == 1) {
                                ToastUtils.show(getString(R.string.tip_for_send_goods));
                                return;
                            }
                            // The remind request is sent only while a user is signed in.
                            if (AppGlobals.getUser() != null)
                                FixController.remindShipping(AppGlobals.getUser().getUser_id(), bean.getOrder_id(), new RetrofitListener<BaseResponse>() {
                                    @Override
                                    public void onSuccess(BaseResponse response) {
                                        if (response.isSuccessful()) {
                                            ToastUtils.show(getString(R.string.tip_for_send_goods));
                                        } else {
                                            ToastUtils.show(response.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onError(BaseResponse response, String errMsg) {
                                        if (getContext() != null) {
                                            ToastUtils.show(getContext().getString(R.string.default_err) + errMsg);
                                        }
                                    }
                                });
                            break;
                        //等待收货配送 （确认收货）
                        case 3:
                            // Confirming receipt asks first. Success or failure only shows a
                            // toast, and the list is not reloaded here.
                            DialogUtil.getSimpleTextDialog(getActivity(),
                                    getString(R.string.kindly_tip),
                                    getString(R.string.i_get_goods_success),
                                    null, new Runnable() {
                                        @Override
                                        public void run() {
                                            FixController.affirmReceived(AppGlobals.getUser().getUser_id(), bean.getOrder_id(), new RetrofitListener<BaseResponse>() {
                                                @Override
                                                public void onSuccess(BaseResponse response) {
                                                    if (response.isSuccessful()) {
                                                        ToastUtils.show(getString(R.string.confirm_goods_success));
                                                    } else {
                                                        ToastUtils.show(response.getMsg());
                                                    }
                                                }

                                                @Override
                                                public void onError(BaseResponse response, String errMsg) {
                                                    ToastUtils.show(getString(R.string.confirm_goods_fail));
                                                }
                                            });
                                        }

                                    });
                            break;

                        //等待评价 （在线评价）
                        case 4:
                            // The order id is set directly on the comment page's field before the
                            // page is started.
                            FragComment comment = new FragComment();
                            comment.order_id = bean.getOrder_id();
                            start(comment);
                            break;
                    }
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the delayed refresh runnable checks.
        // Unregistering matches the register in onCreateView, so events no longer reach this view.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * WxPayEvent, PaypalEvent, AlipayEvent and BocFinish each reload the list on the main thread;
     * they depend on refreshHelper having been set in initView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(WxPayEvent event) {
        refreshHelper.reLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(PaypalEvent event) {
        refreshHelper.reLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(AlipayEvent event) {
        refreshHelper.reLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(BocFinish bean) {
        refreshHelper.reLoad();
    }

    /**
     * Builds the two reusable error covers. Both retry by calling getMallOrderList directly, with
     * the tab and page currently held.
     */
    private void initExceptionView() {
        reloadView = new EmptyCoverView(getActivity(), R.mipmap.pic_error, getString(R.string.reload));
        reloadView.setReload(new Runnable() {
            @Override
            public void run() {
                getMallOrderList();
            }
        });
        noNetView = new EmptyCoverView(getActivity(), R.mipmap.pic_no_net, getString(R.string.no_net));
        noNetView.setReload(new Runnable() {
            @Override
            public void run() {
                getMallOrderList();
            }

        });

    }

}
