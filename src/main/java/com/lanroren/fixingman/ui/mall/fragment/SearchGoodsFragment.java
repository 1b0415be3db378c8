/*
 * Shows a product search screen. A keyword typed into the top bar's search field, or carried in
 * through AppGlobals.search_str, is sent to FixController.goodsSearch, and the returned goods fill
 * a vertical list through RefreshHelper, which holds the page index and load-more. initData reads
 * the arguments and region settings, and initTopBar wires the search key. initView builds the
 * adapter and refreshHelper and hands the first load to RefreshHelper, and initListener opens a
 * product detail on tap. editText and refreshHelper are shared by these callbacks, so initTopBar
 * and initView must both run before the search key or list callbacks fire.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.lanroren.fixingman.AppGlobals;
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
import com.lanroren.fixingman.view.EmptyCoverView;
import com.lanroren.fixingman.view.EmptyRecyclerView;

/**
 * //@title: 综合搜索Fragment
 */
public class SearchGoodsFragment extends BaseFragment {
    private static final String TAG = "SearchGoodsFragment";
    /**
     * Argument key read in initData; its value is stored in cat_id, which only getGoodsList sends.
     */
    public static final String CAT_ID = "CAT_ID";
    // bound by SearchGoodsFragment_ViewBinding
    EmptyRecyclerView rvList;
    Unbinder unbinder;
    EditText editText;
    /**
     * Current search text: seeded from AppGlobals.search_str in initView, replaced on each search
     * key press, and read by goodsSearch on every request.
     */
    String keyword;

    RefreshHelper refreshHelper;
    BaseQuickAdapter adapter;
    private String cat_id;

    private boolean isLoadList = true;
    private String region_id;
    /**
     * Currency format string chosen once in initData from FixingManApp.isMacao(); convert passes
     * each good's minimum price into it.
     */
    private String unit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to follow super's inflation because it looks up rvList inside the returned
        // view; the Unbinder is released in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_searchgoods;
    }

    @Override
    public void initTopBar() {
        Log.d(TAG, "initTopBar: ");
        getTopBar().setReset(true).openSearch().openEdit().onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });
        // The search field belongs to the top bar, not this layout, so it is fetched from there;
        // initView later writes the carried-in keyword into it.
        editText = (EditText) getTopBar().getView(R.id.edit_search);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimming makes whitespace-only input count as empty, so it sends no request.
                    keyword = v.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        // Existing results are cleared before the new keyword's request so they
                        // don't mix with the new rows.
                        refreshHelper.clear();
                        goodsSearch();
                    }
                    // The keyboard is hidden even when the text was empty and no search ran.
                    KeyBoardUtil.hideKeyBoard(getActivity(), SearchGoodsFragment.this.editText);
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The fragment must be created with an arguments Bundle; if getArguments() is null this
        // line throws.
        cat_id = getArguments().getString(CAT_ID);
        region_id = FixingManApp.getSpUtils().getString("region_id");
        unit = getString(FixingManApp.isMacao() ? R.string.mop_unit : R.string.rmb_unit);
    }

    @Override
    public void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row shows the name, the minimum price formatted with unit followed by the up_s
        // text, and the store count formatted into total_supplier_s.
        adapter = new BaseQuickAdapter<GoodListBean.Good, BaseViewHolder>(R.layout.custom_mall_item) {
            @Override
            protected void convert(BaseViewHolder helper, GoodListBean.Good item) {
                GoodListBean.Good good = item;
                helper.setText(R.id.txt_name, good.getGoods_name())
                        .setText(R.id.txt_price, String.format(unit, good.getMin_price())
                                + getString(R.string.up_s))
                        .setText(R.id.txt_count, String.format(getString(R.string.total_supplier_s), good.getStore_count()));
                ImageLoader.intoFor120(getContext(), good.getGoods_thumb(), (ImageView) helper.getView(R.id.img_cover));
            }
        };
        rvList.setAdapter(adapter);
        // Paging starts at index 1, and the empty cover set here is shown when a request yields
        // nothing.
        refreshHelper = RefreshHelper.newInstance(adapter, rvList).setPageIndex(1);
        refreshHelper.setEmptyCoverView(new EmptyCoverView(getContext(), R.mipmap.pic_result, getString(R.string.no_search_product)));
        keyword = AppGlobals.search_str;
        // With no carried-in keyword the load starts without refresh; otherwise it starts with
        // refresh and the keyword is echoed into the field.
        if (TextUtils.isEmpty(keyword)) {
            start(false);
        } else {
            start(true);
            // editText is assigned in initTopBar, so that must have run before this branch or
            // these calls throw.
            KeyBoardUtil.hideKeyBoard(getActivity(), editText);
            editText.setText(keyword);
            // Puts the cursor after the last character, e.g. index 5 for a 5-letter keyword.
            editText.setSelection(keyword.length());
        }
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyBoardUtil.hideKeyBoard(getActivity(), view);
                GoodListBean.Good good = (GoodListBean.Good) adapter.getItem(position);
                MallGoodDetail fragment = new MallGoodDetail();
                Bundle bundle = new Bundle();
                // Only goods_id is passed here; the supplier search screen also sends isGoods_id.
                bundle.putString("goods_id", good.getGoods_id());
                fragment.setArguments(bundle);
                start(fragment);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind throws, because the binding clears its target on the first call.
        unbinder.unbind();
    }

    /**
     * Registers goodsSearch as the loader RefreshHelper runs and enables load-more; isRefresh is
     * true only when a keyword was carried in.
     */
    private void start(boolean isRefresh) {
        refreshHelper.start(new Runnable() {
            @Override
            public void run() {
                goodsSearch();
            }
        }, isRefresh).openLoadMore();
    }

    /**
     * 获取列表
     */
    private void getGoodsList() {
        // Category listing: sends cat_id, the global region, sort "default"/"desc", the current
        // page and a page size of 15. A null result shows the empty cover, and an unsuccessful
        // response leaves the list unchanged.
        FixController.getGoodsList(cat_id, AppGlobals.region_id, "default", "desc", refreshHelper.getPageIndex() + "",
                String.valueOf(15), new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse resp) {
                        if (resp.isSuccessful()) {
                            GoodListBean bean = resp.getResult(GoodListBean.class);
                            if (null != bean) {
                                if ("1".equals(refreshHelper.getPageIndex())) {
                                    refreshHelper.clear();
                                }
                                refreshHelper.setData(bean.getList());
                            } else {
                                refreshHelper.setEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(BaseResponse resp, String msg) {
                        Log.d(TAG, "onError: getGoodsList " + msg);
                        refreshHelper.setEmpty();
                    }
                });

    }

    /**
     * 综合搜索
     */
    private void goodsSearch() {
        // Same page size of 15 as the category request but sorted ascending; the page index is
        // sent as a string.
        FixController.goodsSearch(keyword, AppGlobals.region_id, "default", "asc", refreshHelper.getPageIndex() + "",
                String.valueOf(15), new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse resp) {
                        // An unsuccessful response that still reaches onSuccess leaves the list as
                        // it was.
                        if (resp.isSuccessful()) {
                            GoodListBean bean = resp.getResult(GoodListBean.class);
                            Log.d(TAG, "onSuccess: goodsSearch " + bean);
                            if (null != bean && null != bean.getList()) {
                                if ("1".equals(refreshHelper.getPageIndex())) {
                                    refreshHelper.clear();
                                }
                                refreshHelper.setData(bean.getList());
                            } else {
                                // A missing bean or list counts as no results: old rows are
                                // cleared and the empty cover is set again before it is shown.
                                refreshHelper.clear();
                                refreshHelper.setEmptyCoverView(new EmptyCoverView(getContext(), R.mipmap.pic_result, getString(R.string.no_search_product)));
                                refreshHelper.setEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(BaseResponse resp, String msg) {
                        Log.d(TAG, "onError: goodsSearch " + msg);
                        // Request failures show the same empty cover.
                        refreshHelper.setEmpty();
                    }
                });

    }
}
