/*
 * Shows a paged list of mall goods for the current region, either the hot list or the full
 * same-city list, chosen by the int "state" in the fragment arguments. initView builds a quick
 * adapter that renders each GoodListBean.Good and hands it to RefreshHelper together with a loader
 * runnable. That runnable calls getHotGoodsList or homeGetGoodsList, which request the helper's
 * current page, 15 items at a time, for AppGlobals.region_id and pass the results back to the
 * helper. Tapping a row opens MallGoodDetail with that item's goods_id. rvList is bound in
 * onCreateView and released in onDestroyView, so initView must run after that binding.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.GoodListBean;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.ImageLoader;
import com.lanroren.fixingman.utils.RefreshHelper;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.EmptyRecyclerView;

/**
 * 首页热卖商品
 */
public class MallHotListFragment extends BaseFragment {

    EmptyRecyclerView rvList;
    Unbinder unbinder;

    RefreshHelper refreshHelper;

    BaseQuickAdapter adapter;

    public static MallHotListFragment onNewInstace(Bundle args) {
        MallHotListFragment fragment = new MallHotListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * HOT and ALL are the two values stored in state; the loader treats any value other than HOT
     * as the full list.
     */
    public static int HOT = 100;

    public static int ALL = 101;

    /**
     * state is static, so every instance shares it. initView overwrites it only when arguments
     * exist; otherwise the last value set stays in effect.
     */
    public static int state = HOT;

    private static final String TAG = "MallHotListFragment";

    private String region_id = "";

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_hotlist;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after the superclass has inflated the view fills rvList; the returned unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initTopBar() {
        getTopBar().setTitle(getString(R.string.groom))
                .onBackClick(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().onBackPressed();
                    }
                });
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null)
            state = bundle.getInt("state", HOT);
        // mode captures state now, so the loader runnable keeps this fragment's choice even if the
        // shared static field changes later.
        final int mode = state;
        adapter = new BaseQuickAdapter(R.layout.custom_mall_item) {
            @Override
            protected void convert(BaseViewHolder helper, Object object) {
                GoodListBean.Good item = (GoodListBean.Good) object;
                // Items for which FixingManApp.isMacao(region_id) is true use the mop_unit format,
                // all others rmb_unit. min_price fills the format, and the up_s string is appended
                // after it.
                String rmb = getString(FixingManApp.isMacao(item.getRegion_id()) ? R.string.mop_unit : R.string.rmb_unit);
                helper.setText(R.id.txt_name, item.getGoods_name())
                        .setText(R.id.txt_price, String.format(rmb, item.getMin_price()) + getString(R.string.up_s))
                        .setText(R.id.txt_count, getString(R.string.sum3) + item.getStore_count() + getString(R.string.supplier));
                ImageLoader.intoFor120(getContext(), item.getGoods_thumb(), ((ImageView) helper.getView(R.id.img_cover)));
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        // The helper starts at page 1, and its page index is what both loaders send as the page
        // parameter.
        refreshHelper = RefreshHelper.newInstance(adapter, rvList).setPageIndex(1);
        // The runnable given to start is the loading step. In the non-HOT branch it also replaces
        // the title set in initTopBar with the all-goods string.
        refreshHelper.start(new Runnable() {
            @Override
            public void run() {
                if (mode == HOT) {
                    getHotGoodsList();
                } else { // 全部商品列表(同城的)
                    homeGetGoodsList();
                    getTopBar().setTitle(getString(R.string.text_all_goods));
                }
            }
        }).openLoadMore();
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to GoodListBean.Good, the same type convert assumes, and only
                // its goods_id is passed to the detail page.
                Object item = adapter.getItem(position);
                MallGoodDetail goodDetail = new MallGoodDetail();
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", ((GoodListBean.Good) item).getGoods_id());
                goodDetail.setArguments(bundle);
                start(goodDetail);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls rvList; the binder throws if unbind is called twice on it.
        unbinder.unbind();
    }

    //商城热门商品列表
    public void getHotGoodsList() {
        // Sends the fixed strings "update" and "asc", the current page index as a string, a page
        // size of 15 and the global region id.
        FixController.getHotGoodsList("update",
                "asc",
                "" + refreshHelper.getPageIndex(),
                String.valueOf(15),
                AppGlobals.region_id,
                new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.isSuccessful()) {
                            GoodListBean goodsBean = (GoodListBean) baseResponse.getResult(GoodListBean.class);
                            // A null body or a null list is reported to the helper as empty;
                            // otherwise the list goes to setData.
                            if (goodsBean != null && goodsBean.getList() != null)
                                refreshHelper.setData(goodsBean.getList());
                            else {
                                refreshHelper.setEmpty();
                            }
                        } else {
                            // When the response is not marked successful, the server message is
                            // shown and the helper receives no data.
                            ToastUtils.show(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(BaseResponse response, String description) {
                        Log.d(TAG, "default_err onError: getHotGoodsList description " + description);
                        // 错误码不是40001时将错误信息展示到界面上
                        if (!description.equals("40001") && getContext() != null) {
                            ToastUtils.show(getContext().getString(R.string.default_err) + description);
                        }
                    }
                });
    }

    //商城全部商品列表
    private void homeGetGoodsList() {
        // This request takes only the region, the page index and a size of 15. A non-null body
        // whose list is null is still passed to setData rather than treated as empty.
        FixController.homeGetGoodsList(AppGlobals.region_id,
                "" + refreshHelper.getPageIndex(),
                String.valueOf(15),
                new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.isSuccessful()) {
                            GoodListBean goodsBean = (GoodListBean) baseResponse.getResult(GoodListBean.class);
                            if (goodsBean != null) {
                                if ("1".equals(refreshHelper.getPageIndex())) {
                                    refreshHelper.clear();
                                }
                                refreshHelper.setData(goodsBean.getList());
                            } else {
                                refreshHelper.setEmpty();
                            }
                        } else {
                            ToastUtils.show(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(BaseResponse response, String description) {
                        //  Toast显示类及描述
                        if (getContext() != null) {
                            // Unlike the hot list, no error code is filtered here: every error is
                            // shown whenever a context exists.
                            ToastUtils.show(getContext().getString(R.string.default_err) + description);
                        }
                    }
                });
    }


}
