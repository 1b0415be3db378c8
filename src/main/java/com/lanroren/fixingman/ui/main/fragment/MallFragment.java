/*
 * Runs the mall home tab: an ad banner, a list of hot goods, a cart badge in the top bar, and
 * entry points that all open MallActivity. Each entry point passes an int extra "which" that
 * selects a page: 0 from the back icon, 2 from the cart icon, 4 from search, 5 from the "more"
 * link, and 1 with a goods_id from a goods row. initData and pull-to-refresh both call getAdList
 * and getHotGoodsList. Their Retrofit callbacks feed the two updateUI overloads, and dataResume
 * refreshes the badge through getCartGoodsNum. onCreateView binds views and registers with
 * EventBus, and onDestroyView undoes both. Because of that, the UI updaters check for null views,
 * since a response can arrive after unbind.
 */
package com.lanroren.fixingman.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.donkingliang.banner.CustomBanner;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.AdBean;
import com.lanroren.fixingman.model.bean.CommonBean;
import com.lanroren.fixingman.model.bean.GoodListBean;
import com.lanroren.fixingman.model.event.CityEvent;
import com.lanroren.fixingman.model.event.JumpLogin;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.mall.MallActivity;
import com.lanroren.fixingman.utils.ImageLoader;
import com.lanroren.fixingman.utils.LogUtils;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.GoodsItemView;
import com.lanroren.fixingman.view.MySwipeRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class MallFragment extends BaseFragment {
    private static final String TAG = "MallFragment";
    @BindView(R.id.custom_banner)
    CustomBanner customBanner;
    @BindView(R.id.ll_goods_content)
    LinearLayout llGoodsContent;
    @BindView(R.id.txt_more)
    TextView txtMore;
    @BindView(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    Unbinder unbinder;
    QBadgeView qBadgeView;
    /**
     * Time in milliseconds of the last jumpMall call that opened MallActivity; it starts at 0, so
     * the first tap always passes the one-second check.
     */
    private long startMallCar;

    public MallFragment() {
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_mallindex;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can null the four bound views; every later use of
        // those fields must tolerate null.
        unbinder = ButterKnife.bind(this, view);
        // Registration is paired with the unregister in onDestroyView; greenrobot EventBus rejects
        // a subscriber class with no @Subscribe method, so onMsg must stay declared.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        getAdList();
        getHotGoodsList();
    }

    @Override
    public void initTopBar() {
        getTopBar().setHint(getString(R.string.search_goods));
        // QBadgeView's third argument marks the offsets as dp values, so the badge moves up by 1
        // dp and stays centered horizontally.
        getTopBar().getqBadgeView().setGravityOffset(0.0F, -1.0F, true);
        getTopBar()
                .setReset(true)
                .openSearch()
                .setRightImage(R.mipmap.ico_shoppingcar)
                .onRightClick(new Runnable() {
                    @Override
                    public void run() {
                        jumpMall(2);
                    }
                });
        getTopBar()
                .setBackImage(R.mipmap.icon_clsassification)
                .onBackClick(new Runnable() {
                    @Override
                    public void run() {
                        jumpMall(0);
                    }
                });
        getTopBar()
                .setsearchRun(new Runnable() {
                    @Override
                    public void run() {
                        jumpMall(4);
                    }
                });
        getTopBar().setBgColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Users who are not logged in trigger a JumpLogin event and return before the timestamp is
     * updated, so only accepted taps start the one-second window. For example, a tap at t=5000
     * opens MallActivity, one at 5800 is ignored (800 ≤ 1000), and one at 6100 opens it again.
     */
    private void jumpMall(int which) {
        if (!AppGlobals.isLogin()) {
            EventBus.getDefault().post(new JumpLogin());
            return;
        }
        // Ignore repeated taps within one second
        if (System.currentTimeMillis() - startMallCar > 1000) {
            startMallCar = System.currentTimeMillis();
            Intent intent = new Intent(getActivity(), MallActivity.class);
            intent.putExtra("which", which);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void initListener() {
        txtMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpMall(5);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped after a fixed second, whatever the network result; the
                // null check covers a view destroyed and unbound within that second.
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 1000);
                // Both lists are requested again on each refresh, through the same path initData
                // uses.
                getAdList();
                getHotGoodsList();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the register in onCreateView, so the bus drops its reference
        // to this fragment along with its views.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d(TAG, "" + hidden);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        LogUtils.d(TAG, "onSupportVisible");
        getTopBar().setVisibility(View.VISIBLE);
    }

    @Override
    public void dataResume() {
        getCartGoodsNum();
    }

    /**
     * 查询购物车商品数量
     */
    private void getCartGoodsNum() {
        // Without a user id no request is sent, and the badge keeps whatever state it already had.
        if (TextUtils.isEmpty(AppGlobals.getUser().getUser_id())) {
            return;
        }
        FixController.getCartGoodsNum(
                AppGlobals.getUser().getUser_id(),
                AppGlobals.region_id,
                new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        if (data.isSuccessful()) {
                            CommonBean bean = (CommonBean) data.getResult(CommonBean.class);
                            // A count of 0 hides the badge; any other count is shown as the badge
                            // number.
                            if (bean.getNumber() == 0) {
                                getTopBar().setBadgeHide();
                            } else {
                                getTopBar().setBadgeNum(bean.getNumber());
                            }
                        } else {
                            ToastUtils.show(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(BaseResponse data, String description) {
                        // getContext() returns null once the fragment is detached, and then the
                        // error toast is skipped.
                        if (getContext() != null) {
                            ToastUtils.show(MallFragment.this.getContext().getString(R.string.default_err) + description);
                        }
                    }
                });
    }

    /**
     * @Description: 数据获取：广告列表
     */
    public void getAdList() {
        Log.d(TAG, "getAdList: " + AppGlobals.region_id);
        FixController.getAdList(
                AppGlobals.region_id,
                new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        if (data.isSuccessful()) {
                            AdBean adBean = (AdBean) data.getResult(AdBean.class);
                            if (adBean != null) {
                                Log.d(TAG, "onSuccess:getAdList " + adBean.toString());
                                updateUI(adBean);
                            }
                        } else {
                            ToastUtils.show(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(BaseResponse data, String description) {
                        Log.d(TAG, "default_err onError: getIndexArticleList");
                        // In the ad request, an error whose description is exactly "40001"
                        // produces no toast; any other description is shown after the default
                        // error text.
                        if (!description.equals("40001")) {
                            if (getContext() != null) {
                                ToastUtils.show(MallFragment.this.getContext().getString(R.string.default_err) + description);
                            }
                        }
                    }
                });
    }


    public void getHotGoodsList() {
        // Fixed arguments "default", "asc" and "1" are sent with a count of 15 as a string, plus
        // the current region_id.
        FixController.getHotGoodsList(
                "default",
                "asc",
                "1",
                String.valueOf(15),
                AppGlobals.region_id,
                new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        Log.e(TAG, "data.isSuccessful()===========" + data.getMsg());
                        if (data.isSuccessful()) {
                            GoodListBean bean = (GoodListBean) data.getResult(GoodListBean.class);
                            if (bean != null) {
                                updateUI(bean);
                            }
                        } else {
                            ToastUtils.show(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(BaseResponse data, String description) {
                        Log.d(TAG, "default_err onError: getHotGoodsList description " + description);
                        // In the hot-goods request, the opposite holds: only a description of
                        // exactly "40001" produces a toast.
                        if (description.equals("40001")) {
                            if (getContext() != null) {
                                ToastUtils.show(MallFragment.this.getContext().getString(R.string.default_err) + description);
                            }
                        }
                    }
                });
    }


    public void updateUI(final AdBean adBean) {
        // customBanner is null after unbind, so a late response returns without touching the
        // banner.
        if (customBanner == null) {
            return;
        }
        // CustomBanner calls createView for each page, which builds a bare ImageView. It then
        // calls updateUI with that view and the matching entry of adBean.getList(), and loads that
        // ad's image into it.
        customBanner.setPages(new CustomBanner.ViewCreator<AdBean.Ad>() {
            @Override
            public View createView(Context context, int i) {
                return new ImageView(MallFragment.this.getActivity());
            }

            @Override
            public void updateUI(Context context, View view, int i, AdBean.Ad ad) {
                ImageView imageView = (ImageView) view;
                ImageLoader.intoFor120(context, ad.getImg(), imageView);
            }
        }, adBean.getList());

    }

    private void updateUI(GoodListBean bean) {
        if (llGoodsContent == null) {
            return;
        }
        // The container is cleared before filling, so a refresh replaces the rows instead of
        // adding a second copy.
        llGoodsContent.removeAllViews();
        List<GoodListBean.Good> list = bean.getList();
        // A null list leaves the container empty, because the old rows were already removed.
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // The good is declared final so the click listener below can capture the good for its
            // own row.
            final GoodListBean.Good good = list.get(i);
            GoodsItemView goodsItem = new GoodsItemView(getActivity()).setPrice(good.getMin_price())
                    .setName(good.getGoods_name())
                    .setCount(getString(R.string.sum3) + good.getStore_count() + getString(R.string.supplier))
                    .setCoverURL(good.getGoods_thumb());

            // The setters only store values; updateUI applies them to the row's views.
            goodsItem.updateUI();
            goodsItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: MallFragment " + good.toString());
                    Intent intent = new Intent(getActivity(), MallActivity.class);
                    intent.putExtra("which", 1);
                    intent.putExtra("goods_id", good.getGoods_id());
                    getActivity().startActivity(intent);
                }
            });
            // The container was just cleared, so inserting at index i keeps rows in list order.
            llGoodsContent.addView(goodsItem, i);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(CityEvent cityEvent) {
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause");
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        LogUtils.d(TAG, "onSupportInvisible");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d(TAG, "onStart");
    }


}
