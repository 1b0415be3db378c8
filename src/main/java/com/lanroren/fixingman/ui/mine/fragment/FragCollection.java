/*
 * Shows the user's collected goods as a paged list and opens a good's detail page on tap. initData
 * builds the adapter, attaches it and starts RefreshHelper from page 1. The loader
 * getCollectionGoodsList fetches 15 goods per page from FixController and hands them to the
 * helper. initListener then adds the click handler to that same adapter, so it depends on initData
 * having run first. View bindings are made in onCreateView and released in onDestroyView.
 */
package com.lanroren.fixingman.ui.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.GoodListBean;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.mall.fragment.MallGoodDetail;
import com.lanroren.fixingman.utils.ImageLoader;
import com.lanroren.fixingman.utils.RefreshHelper;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.EmptyCoverView;
import com.lanroren.fixingman.view.EmptyRecyclerView;

public class FragCollection extends BaseFragment {
    @BindView(R.id.rv_list)
    EmptyRecyclerView rvList;
    Unbinder unbinder;
    RefreshHelper refreshHelper;
    BaseQuickAdapter adapter;
    /**
     * A format string for the price, reassigned in convert for each row according to that good's
     * region.
     */
    private String unit;

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_collection;
    }

    /**
     * 加载布局文件并绑定
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        // The adapter is created here rather than in initView, because initListener reads the
        // field to attach the click handler.
        adapter = new BaseQuickAdapter<GoodListBean.Good, BaseViewHolder>(R.layout.custom_mall_item) {
            @Override
            protected void convert(BaseViewHolder helper, GoodListBean.Good item) {

                // A Macau region id selects the MOP format and any other region selects the RMB
                // format. min_price is formatted into it and the up_s suffix is appended.
                if (FixingManApp.isMacao(item.getRegion_id())) {
                    unit=getString(R.string.mop_unit);
                }else {
                    unit=getString(R.string.rmb_unit);
                }

                helper.setText(R.id.txt_name, item.getGoods_name())
                        .setText(R.id.txt_price, String.format(unit, item.getMin_price()) + getString(R.string.up_s))
                        .setText(R.id.txt_count,"共" + item.getStore_count() + "家供应商");
                ImageLoader.intoFor120(getContext(), item.getGoods_thumb(), ((ImageView) helper.getView(R.id.img_cover)));
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        // The page index is set to 1 before start, so the first request asks for page 1.
        refreshHelper = RefreshHelper.newInstance(adapter, rvList)
                .setPageIndex(1);
        refreshHelper.start(new Runnable() {
            @Override
            public void run() {
                getCollectionGoodsList();
            }
        }).openLoadMore();
    }

    /**
     * 获取收藏配件列表
     */
    private void getCollectionGoodsList() {
        FixController.getCollectionGoodsList(
                AppGlobals.getUser().getUser_id(),
                refreshHelper.getPageIndex(),
                String.valueOf(15),
                CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        GoodListBean result = response.getResult(GoodListBean.class);
                        // The empty cover uses getActivity, and it is set before the data so the
                        // helper can show it when this page is empty.
                        refreshHelper.setEmptyCoverView(
                                new EmptyCoverView(getActivity(),
                                        R.mipmap.pic_collection,
                                        getString(R.string.no_collection)));
                        // A null result or a null list both become the helper's empty state.
                        if (result != null && result.getList() != null) {
                            refreshHelper.setData(result.getList());
                        } else {
                            refreshHelper.setEmpty();
                        }
                    }

                    @Override
                    public void onError(BaseResponse
                                                response, String msg) {

                        // The toast appears only while a context exists; otherwise the error is
                        // dropped.
                        if (getContext() != null) {
                            ToastUtils.show(getContext().getString(R.string.default_err) + msg);
                        }
                    }
                }));
    }


    @Override
    public void initTopBar() {
        // The title is a fixed string, "我的收藏", rather than a resource like the other screens use.
        getTopBar().setTitle("我的收藏").onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodListBean.Good item = (GoodListBean.Good) adapter.getItem(position);
                MallGoodDetail mallGoodDetail = new MallGoodDetail();
                Bundle bundle = new Bundle();
                // The good's id travels to MallGoodDetail in its arguments bundle under the key
                // "goods_id".
                bundle.putString("goods_id", item.getGoods_id());
                mallGoodDetail.setArguments(bundle);
                start(mallGoodDetail);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings created in onCreateView.
        unbinder.unbind();
    }
}
