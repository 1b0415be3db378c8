/*
 * Searches one supplier's goods. The keyword from the top bar's search field is sent with
 * supplier_id to FixController.storeGoodsSearch, and the results fill a two-column grid managed by
 * RefreshHelper. initTopBar wires the search key to refreshHelper.start, initView builds the grid,
 * adapter and refreshHelper with load-more, and storeGoodsSearch writes each response into
 * refreshHelper. No request runs until the user presses search, and the grid stays hidden until a
 * successful response arrives.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.GoodListBean;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.ImageLoader;
import com.lanroren.fixingman.utils.KeyBoardUtil;
import com.lanroren.fixingman.utils.RefreshHelper;

/**
 * //@title: 供应商商品搜索
 */
public class SupplierGoodSearchFragment extends BaseFragment {

    RecyclerView rvList;
    Unbinder unbinder;
    EditText editText;

    RefreshHelper refreshHelper;
    BaseQuickAdapter adapter;
    private String unit;
    /**
     * Not assigned in this class; whoever creates the fragment must set it before a search, since
     * it is sent unchanged with each request.
     */
    public String supplier_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder returned here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_suppliergoodsearch;
    }

    @Override
    public void initTopBar() {
        getTopBar().setReset(true).openSearch().onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });
        getTopBar().openEdit();
        editText = (EditText) getTopBar().getView(R.id.edit_search);
        // Focus is taken at once so the delayed showKeyBoard call in initView targets this field.
        editText.requestFocus();
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    final String keyword = v.getText().toString().trim();
                    // A non-empty keyword restarts from page 1; an empty one keeps the current
                    // page but still starts a request with the empty string.
                    if (!TextUtils.isEmpty(keyword)) {
                        refreshHelper.setPageIndex(1);
                    }
                    // keyword is final so the Runnable can capture it; any rerun of this Runnable
                    // by RefreshHelper reuses the same keyword.
                    refreshHelper.start(new Runnable() {
                        @Override
                        public void run() {
                            storeGoodsSearch(keyword);
                        }
                    });
                    KeyBoardUtil.hideKeyBoard(getActivity(), editText);
                }
                // Returning false leaves the action unconsumed for default editor handling.
                return false;
            }
        });
    }

    private void storeGoodsSearch(String keyword) {
        FixController.storeGoodsSearch(supplier_id, keyword,
                refreshHelper.getPageIndex() + "", String.valueOf(15), new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse resp) {
                        if (resp.isSuccessful()) {
                            // The grid hidden in initView becomes visible on the first successful
                            // response, even when that response has no goods.
                            rvList.setVisibility(View.VISIBLE);
                            GoodListBean bean = resp.getResult(GoodListBean.class);
                            if (null == bean || null == bean.getList()) {
                                refreshHelper.setEmpty();
                            } else {
                                // Clearing runs only for page 1, before setData.
                                if ("1".equals(refreshHelper.getPageIndex())) {
                                    refreshHelper.clear();
                                }
                                refreshHelper.setData(bean.getList());
                            }
                        }
                    }

                    @Override
                    public void onError(BaseResponse resp, String msg) {

                    }
                });
    }

    @Override
    public void initView() {
        rvList.setVisibility(View.GONE);
        // Posting with a 250 ms delay shows the keyboard after view setup rather than during it;
        // editText must already have been set in initTopBar.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtil.showKeyBoard(getActivity(), editText);
            }
        }, 250);
        // Two columns, vertical scrolling, not reversed.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<GoodListBean.Good, BaseViewHolder>(R.layout.adapter_mallsupplier) {
            @Override
            protected void convert(BaseViewHolder helper, GoodListBean.Good item) {
                // unit is recomputed for each item from its own region_id, so cards from different
                // regions can show different currencies in one grid; e.g. an item for which
                // isMacao reports true uses mop_unit.
                unit = getString(FixingManApp.isMacao(item.getRegion_id()) ? R.string.mop_unit : R.string.rmb_unit);
                helper.setText(R.id.tv_name1, item.getGoods_name())
                        .setText(R.id.tv_shop_price1, String.format(unit, item.getShop_price()))
                        .setText(R.id.tv_market_price1, String.format(unit, item.getMarket_price()));
                ImageLoader.intoFor120(getActivity(), item.getGoods_thumb(), (ImageView) helper.getView(R.id.img_cover1));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodListBean.Good good = (GoodListBean.Good) adapter.getItem(position);

                MallGoodDetail fragment = new MallGoodDetail();
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", good.getGoods_id());
                // Unlike the general search screen, this also passes isGoods_id as true.
                bundle.putBoolean("isGoods_id", true);
                fragment.setArguments(bundle);
                start(fragment);
            }
        });
        rvList.setAdapter(adapter);
        // No page index is set here, unlike the general search screen, so the page stays at
        // RefreshHelper's default until a non-empty search sets it to 1.
        refreshHelper = RefreshHelper.newInstance(adapter, rvList);
        refreshHelper.openLoadMore();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind would throw, so this must run only once per view.
        unbinder.unbind();
    }
}
