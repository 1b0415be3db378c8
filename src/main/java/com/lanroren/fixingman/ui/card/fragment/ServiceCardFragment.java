/*
 * Lists service cards in a paged RecyclerView, then routes a picked card to a detail web page and
 * on to payment. onCreateView binds the views and registers the fragment on the default EventBus.
 * initView connects the adapter to a RefreshHelper that calls getCardList to load each page.
 * getCardList requests 15 cards for the current region and page, and hands the list, or an empty
 * state, back to the helper. A JumpCardDetailEvent opens ServiceCardWebViewFragment, which is
 * given a runnable that opens CardPayFragment for the same card. onDestroyView undoes both the
 * binding and the EventBus registration.
 */
package com.lanroren.fixingman.ui.card.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.CardListBean;
import com.lanroren.fixingman.model.event.JumpCardDetailEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.base.ServiceCardWebViewFragment;
import com.lanroren.fixingman.ui.card.adapter.CardListAdapter;
import com.lanroren.fixingman.ui.mine.CardBagActivity;
import com.lanroren.fixingman.utils.RefreshHelper;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.EmptyCoverView;
import com.lanroren.fixingman.view.EmptyRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceCardFragment extends BaseFragment {
     EmptyRecyclerView cardRv;

     TextView userCity;
    Unbinder unbinder;

    private RefreshHelper refreshHelper;
    private CardListAdapter adapter;

    private Runnable runnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);
        // Registration is what lets onJumpMsg receive events; it is paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        return contentView;
    }

    @Override
    public void initView() {
        cardRv.setHasFixedSize(true);
        cardRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CardListAdapter(getContext());
        cardRv.setAdapter(adapter);

        // Paging starts at page 1; getCardList reads the helper's current index for each request.
        refreshHelper = RefreshHelper.newInstance(adapter, cardRv).setPageIndex(1);
        refreshHelper.setEmptyCoverView(new EmptyCoverView(getActivity(), R.mipmap.pic_insurance_null, getString(R.string.no_buy_insurance)));
        // The runnable passed to start is the loader the helper calls for refresh and, once
        // openLoadMore is set, for further pages.
        refreshHelper.start(new Runnable() {
            @Override
            public void run() {
                getCardList();
            }
        }).openLoadMore();
    }

    @Override
    public void initData() {
        // Inserts the city name saved under "city_name" into the formatted message.
        userCity.setText(String.format(getString(R.string.card_only_use_in_city_s), FixingManApp.getSpUtils().getString("city_name")));
    }

    @Override
    public void initTopBar() {
        getTopBar().setTitle(getString(R.string.more_insurance)).onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });

        // The right image is cleared with 0 so the right side shows only the text, which opens the
        // card bag.
        getTopBar().setRightImage(0).setRightText(getString(R.string.insure_service)).setRightClickable(true).onRightClick(new Runnable() {
            @Override
            public void run() {
                getActivity().startActivity(new Intent(getActivity(), CardBagActivity.class));
            }
        });
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_service_card;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取卡列表
     */
    private void getCardList() {
        // The page size is sent as the string "15", together with the helper's page index.
        FixController.getCardList(AppGlobals.region_id, refreshHelper.getPageIndex(), String.valueOf(15), new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                //获取成功
                if (data.isSuccessful()) {
                    CardListBean result = (CardListBean) data.getResult(CardListBean.class);
                    // The list is read only when result is non-null; if either is null, the helper
                    // shows the empty cover set in initView.
                    List<CardListBean.ListBean> list = result != null ? result.getList() : null;
                    if (result != null && list != null) {
                        refreshHelper.setData(list);
                    } else {
                        refreshHelper.setEmpty();
                    }
                } else {
                    //获取失败
                    ToastUtils.show(data.getMsg( ));
                }
            }

            @Override
            public void onError(BaseResponse data, String message) {
                //网络请求错误
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + message);
                }
            }
        });
    }

    /**
     * MAIN delivery keeps the fragment transactions below on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpMsg(final JumpCardDetailEvent event) {
        // Declared final so the runnable below can capture the chosen card.
        final CardListBean.ListBean bean = event.getBean();
        ServiceCardWebViewFragment fragment = new ServiceCardWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_from_type", 0);
        bundle.putString("extra_web_title", getString(R.string.insure_service));
        bundle.putString("extra_web_price", bean.getCard_price());
        // The URL is built from the PHP base URL, the negation of isMacao, and the card id.
        bundle.putString("extra_web_url", ServiceCardWebViewFragment.getServiceCardListDetailUrl(FixController.BASE_URL_PHP, !FixingManApp.isMacao(), bean.getCard_id()));
        fragment.setArguments(bundle);
        start(fragment);

        // The runnable is handed to the web fragment, which decides when to run it. It then opens
        // CardPayFragment with the card stored under "extra_bean".
        fragment.setNextRunnable(new Runnable() {
            @Override
            public void run() {
                CardPayFragment cardPayFragment = new CardPayFragment();
                Bundle data = new Bundle();
                data.putSerializable("extra_bean", bean);
                cardPayFragment.setArguments(data);
                start(cardPayFragment);
            }
        });
    }
}
