/*
 * Shows the user's service cards in a paged, pull-to-refresh list split into two tabs, usable and
 * expired. The selected tab sets `which`, which both goes to the server in getMyCardList and
 * decides how rows are drawn. RefreshHelper drives paging and calls getMyCardList on start, reload
 * and load-more. Tapping a row opens a web detail page whose follow-up runnable calls getCardInfo.
 * getCardInfo checks the card's region against the current one before opening the repair
 * confirmation screen.
 */
package com.lanroren.fixingman.ui.mine.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.CardBagBean;
import com.lanroren.fixingman.model.bean.CardInfoBean;
import com.lanroren.fixingman.model.bean.ServiceListInCardBean;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.base.ServiceCardWebViewFragment;
import com.lanroren.fixingman.ui.fix.fragment.fix.FixConfimFragment;
import com.lanroren.fixingman.utils.RefreshHelper;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.CardChildServiceView;
import com.lanroren.fixingman.view.EmptyCoverView;
import com.lanroren.fixingman.view.EmptyRecyclerView;

import java.util.List;

public class CardBagFragment extends BaseFragment {
    private static final String TAG = "CardBagFragment";
    /**
     * Values sent to the server as the list filter and compared when drawing rows: 1 asks for
     * usable cards, 0 for expired ones.
     */
    private static final int WHICH_CAN_USE = 1;
    private static final int WHICH_EXPIRED = 0;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.card_bag_rv)
    EmptyRecyclerView cardBagRv;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    Unbinder unbinder;
    RefreshHelper refreshHelper;
    /**
     * Kept in a field so RefreshHelper can be built on the same adapter right after setAdapter.
     */
    BaseQuickAdapter<CardBagBean.ListBean, BaseViewHolder> adapter;
    /**
     * Starts on usable cards, matching the first tab added in initView; only the tab listener
     * changes it.
     */
    private int which = WHICH_CAN_USE;

    public CardBagFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initTopBar() {
        // The back arrow delegates to the host activity's back handling.
        getTopBar().setTitle(getString(R.string.insure_service))
                .onBackClick(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().onBackPressed();
                    }
                });
    }

    @Override
    public void initView() {
        // Tab order matters: initListener maps position 1 to WHICH_EXPIRED and any other position
        // to WHICH_CAN_USE.
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.can_use)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.expired)));
        cardBagRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        cardBagRv.setAdapter(adapter = new BaseQuickAdapter<CardBagBean.ListBean, BaseViewHolder>(R.layout.rv_card_bag) {
            @Override
            protected void convert(BaseViewHolder holder, final CardBagBean.ListBean item) {
                // Fills in the name, region and expiry text; the expiry time is inserted into the
                // effect_date_s format string.
                holder.setText(R.id.card_name_tv, item.getCard_name())
                        .setText(R.id.city_tv, item.getRegion_name())
                        .setText(R.id.effect_date_tv, String.format(getString(R.string.effect_date_s), item.getExpire_time()));
                ImageView imageView = holder.getView(R.id.invalid_iv);
                // Reads the current tab at bind time rather than anything stored on the item, so
                // the invalid badge follows whichever tab is selected.
                switch (which) {
                    case WHICH_EXPIRED:
                        imageView.setVisibility(View.VISIBLE);
                        break;
                    case WHICH_CAN_USE:
                        imageView.setVisibility(View.GONE);
                        break;
                }
                LinearLayout descLl = holder.getView(R.id.desc_ll);
                RelativeLayout itemRl = holder.getView(R.id.item_rl);
                itemRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row click opens the card's web detail page; ServiceCardWebViewFragment
                        // reads the arguments under these keys.
                        ServiceCardWebViewFragment serviceCardFragment = new ServiceCardWebViewFragment();
                        Bundle arguments = new Bundle();
                        arguments.putInt("extra_from_type", 1);
                        arguments.putString("extra_web_title", getString(R.string.more_insurance));
                        // Only expired cards ask for the bottom button.
                        if (which == WHICH_EXPIRED) {
                            arguments.putBoolean("extra_show_bottom_button", true);
                        }
                        // The URL is built from the PHP base URL, a flag that is true outside
                        // Macao, the card's user_card_id and the logged-in user's id.
                        arguments.putString("extra_web_url", ServiceCardWebViewFragment.getMyCardDetailUrl(FixController.BASE_URL_PHP, !FixingManApp.isMacao(), item.getUser_card_id(),
                                AppGlobals.getUser().getUser_id()));
                        serviceCardFragment.setArguments(arguments);
                        // The next-step runnable fetches details for this row's item, which leads
                        // to the region check in getCardInfo.
                        serviceCardFragment.setNextRunnable(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, "run: setNextRunnable  xxx");
                                getCardInfo(item);
                            }
                        });
                        start(serviceCardFragment);
                    }
                });
                List<CardBagBean.ListBean.ServiceListBean> serviceListBeans = item.getService_list();
                // Rows are recycled, so old service views must be removed before new ones are
                // added; otherwise they would pile up across bindings.
                descLl.removeAllViews();
                // Shows at most three services per card: with five services maxSize is 3, with two
                // it is 2, and an empty list adds nothing.
                int maxSize = serviceListBeans.size() >= 3 ? 3 : serviceListBeans.size();
                for (int i = 0; i < maxSize; i++) {
                    CardChildServiceView child = new CardChildServiceView(getContext());
                    child.setServiceName(serviceListBeans.get(i).getRepair_cat_name());
                    descLl.addView(child);
                }
            }
        });
        // Paging starts at page 1; getMyCardList sends refreshHelper's current page index.
        refreshHelper = RefreshHelper.newInstance(adapter, cardBagRv).setPageIndex(1);
        refreshHelper.setEmptyCoverView(new EmptyCoverView(getActivity(), R.mipmap.pic_insurance_null, getString(R.string.no_buy_insurance)));
        // start registers getMyCardList as the loader; openLoadMore turns on load-more in the
        // helper.
        refreshHelper.start(new Runnable() {
            @Override
            public void run() {
                getMyCardList();
            }
        }).openLoadMore();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 结束刷新效果
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 1000);
                // 刷新数据
                refreshHelper.reLoad();
            }
        });
    }

    /**
     * Fetches the full details of the tapped card. If the card's region id equals
     * AppGlobals.region_id and the card has at least one service, it opens FixConfimFragment for
     * the first service; a different region shows card_unusable instead.
     */
    private void getCardInfo(final CardBagBean.ListBean bean) {
        Log.d(TAG, "getCardInfo: " + bean.toString());
        FixController.getMyCardInfo(AppGlobals.getUser().getUser_id(), bean.getUser_card_id(),
                new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        CardInfoBean cardInfoBean = baseResponse.getResult(CardInfoBean.class);

                        // A null result or an empty region id ends the flow with no message.
                        if (cardInfoBean == null || cardInfoBean.getRegion_id().isEmpty()) {
                            return;
                        }
                        // 该卡可使用
                        if (cardInfoBean.getRegion_id().equals(AppGlobals.region_id)) {
                            // A card in the matching region with no services also stops without a
                            // message.
                            if (cardInfoBean.getService_list() == null || cardInfoBean.getService_list().isEmpty()) {
                                return;
                            }
                            FixConfimFragment fixConfimFragment = new FixConfimFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("extra_region_id", cardInfoBean.getRegion_id());
                            // Only the first service in the list is passed on; the cat_value label
                            // wraps its category name in service_card_child_s.
                            bundle.putString("extra_service_id", cardInfoBean.getService_list().get(0).getRepair_service_id());
                            bundle.putInt("extra_from_type", 1);
                            bundle.putString("cat_id", cardInfoBean.getRepair_cat_id());
                            bundle.putString("cat_value", String.format(getString(R.string.service_card_child_s), cardInfoBean.getService_list().get(0).getRepair_cat_name()));
                            fixConfimFragment.setArguments(bundle);
                            start(fixConfimFragment);
                        } else {
                            // 不可使用
                            ToastUtils.show(getString(R.string.card_unusable));
                        }

                    }

                    @Override
                    public void onError(BaseResponse errorResponse, String errMsg) {
                        // Errors show the default error text followed by the server message; this
                        // is skipped when the fragment no longer has a context.
                        if (getContext() != null) {
                            ToastUtils.show(getContext().getString(R.string.default_err) + errMsg);
                        }
                    }
                });
    }

    /**
     * Opens the same screen as getCardInfo but without a region check. It opens FixConfimFragment
     * for the first service of the card's service list, only when the response is successful and
     * the list is non-empty.
     */
    private void getCardServiceList(final CardBagBean.ListBean bean) {
        FixController.getCardServiceList(AppGlobals.getUser().getUser_id(), bean.getUser_card_id(),
                new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.isSuccessful()) {
                            ServiceListInCardBean serviceListInCardBean = baseResponse.getResult(ServiceListInCardBean.class);

                            List<ServiceListInCardBean.ServiceListBean> list = serviceListInCardBean.getService_list();
                            if (list != null && !list.isEmpty()) {
                                ServiceListInCardBean.ServiceListBean serviceListBean = list.get(0);

                                FixConfimFragment fixConfimFragment = new FixConfimFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("extra_region_id", serviceListInCardBean.getRegion_id());
                                bundle.putString("extra_service_id", serviceListBean.getRepair_service_id());
                                bundle.putInt("extra_from_type", 1);
                                bundle.putString("cat_id", serviceListInCardBean.getRepair_cat_id());
                                bundle.putString("cat_value", String.format(getString(R.string.service_card_child_s), serviceListBean.getRepair_cat_name()));
                                fixConfimFragment.setArguments(bundle);
                                start(fixConfimFragment);
                            }
                        }
                    }

                    @Override
                    public void onError(BaseResponse errorResponse, String errMsg) {
                        if (getContext() != null) {
                            ToastUtils.show(getContext().getString(R.string.default_err) + errMsg);
                        }
                    }
                });
    }

    private void getMyCardList() {
        // Arguments are the user id, the tab filter as text (1 or 0), the current page as text,
        // and a fixed page size of 15.
        FixController.getMyCardList(AppGlobals.getUser().getUser_id(), which + "", refreshHelper.getPageIndex() + "", String.valueOf(15), new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // A response that is not successful is dropped without touching refreshHelper.
                if (baseResponse.isSuccessful()) {
                    CardBagBean cardBagBean = baseResponse.getResult(CardBagBean.class);
                    Log.d(TAG, "onSuccess: " + cardBagBean);
                    // A missing body or list marks the list empty; otherwise the page goes to
                    // refreshHelper, which owns paging.
                    if (cardBagBean == null || cardBagBean.getList() == null) {
                        // 空数据显示
                        refreshHelper.setEmpty();
                    } else {
                        refreshHelper.setData(cardBagBean.getList());
                    }
                }
            }

            @Override
            public void onError(BaseResponse errorResponse, String errMsg) {
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + errMsg);
                }
            }
        });
    }


    @Override
    public void initListener() {
        // 监听tablayout选中事件
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 修改which
                which = tab.getPosition() == 1 ? WHICH_EXPIRED : WHICH_CAN_USE;
                // 重新获取数据
                refreshHelper.reLoad();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; unbinder is set in onCreateView, which must have run first.
        unbinder.unbind();
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_card_bag;
    }


}
