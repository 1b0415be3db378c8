/*
 * Shows one supplier's name, star rating and a two-column grid of its goods, fetched from the
 * server a page of 15 at a time through RefreshHelper. The caller sets supplier_id, name and star
 * before the view is set up. Tapping a good opens MallGoodDetail for its goods_id, and the top
 * bar's search action opens SupplierGoodSearchFragment for the same supplier. Views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextPaint;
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
import com.hedgehog.ratingbar.RatingBar;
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
import com.lanroren.fixingman.view.DividerGridItemDecoration;
import com.lanroren.fixingman.view.EmptyRecyclerView;

public class MallSupplier extends BaseFragment {
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.al_content)
    CollapsingToolbarLayout alContent;
    @BindView(R.id.abl_content)
    AppBarLayout ablContent;
    @BindView(R.id.rv_goods)
    EmptyRecyclerView rvGoods;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.cl_content)
    CoordinatorLayout clContent;

    /**
     * Sent with every list and search request and handed on to the search screen; it must be set
     * before the fragment is shown.
     */
    public String supplier_id;
    public String name;
    /**
     * Parsed with Float.parseFloat in initView, so a null value throws NullPointerException and
     * non-numeric text throws NumberFormatException.
     */
    public String star;

    Unbinder unbinder;

    /**
     * Created in initView; its page index is read on each request, so it must exist before the
     * first fetch.
     */
    RefreshHelper refreshHelper;

    BaseQuickAdapter adapter;

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_mallsupplier;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Binding happens after the base class has built the view, and the unbinder is kept so
        // onDestroyView can release the same bindings.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initTopBar() {
        // Back is handled by the host activity's back press rather than by this fragment.
        getTopBar().setReset(true).openSearch().onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });
        getTopBar().openSearch().setsearchRun(new Runnable() {
            @Override
            public void run() {
                // The search screen gets this supplier's id, so its searches stay within this
                // supplier's goods.
                SupplierGoodSearchFragment fragment = new SupplierGoodSearchFragment();
                fragment.supplier_id = supplier_id;
                start(fragment);
            }
        });
    }

    @Override
    public void initView() {
        ratingBar.setStar(Float.parseFloat(star));
        // The rating is made read-only, so it only shows the supplier's star value.
        ratingBar.setmClickable(false);

        tvSupplier.setText(name);
        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<GoodListBean.Good, BaseViewHolder>(R.layout.adapter_mallsupplier) {

            @Override
            protected void convert(BaseViewHolder helper, GoodListBean.Good item) {
                // The currency format is picked per item from its region: when isMacao is true
                // mop_unit is used, otherwise rmb_unit. The chosen string is then used as a format
                // with the price as its argument.
                String unit = getString(FixingManApp.isMacao(item.getRegion_id()) ? R.string.mop_unit :
                        R.string.rmb_unit);
                helper.setText(R.id.tv_name1, item.getGoods_name())
                        .setText(R.id.tv_shop_price1, String.format(unit, item.getShop_price()))
                        .setText(R.id.tv_market_price1, String.format(unit, item.getMarket_price()));
                // Every bind sets the strike-through flag again, so recycled cells keep the market
                // price crossed out.
                TextView tv = (TextView) helper.getView(R.id.tv_market_price1);
                TextPaint tp = tv.getPaint();
                tp.setAntiAlias(true);
                tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv.invalidate();
                ImageLoader.intoFor120(getContext(), item.getGoods_thumb(), (ImageView) helper.getView(R.id
                        .img_cover1));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen by goods id; isGoods_id true tells it that the goods_id
                // argument is the key.
                GoodListBean.Good good = (GoodListBean.Good) adapter.getItem(position);
                MallGoodDetail fragment = new MallGoodDetail();
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", good.getGoods_id());
                bundle.putBoolean("isGoods_id", true);
                fragment.setArguments(bundle);
                start(fragment);
            }
        });
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(getActivity());
        Resources resources = getActivity().getResources();
        // From API 21 the theme-aware getDrawable overload is used; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 21) {
            decoration.setDivider(resources.getDrawable(R.drawable.divider_bg2, null));
        } else {
            decoration.setDivider(resources.getDrawable(R.drawable.divider_bg2));
        }
        rvGoods.addItemDecoration(decoration);
        rvGoods.setAdapter(adapter);
        // Paging starts at page 1, and that index is the page number sent by storeGoodsList.
        refreshHelper = RefreshHelper.newInstance(adapter, rvGoods).setPageIndex(1);
        // The fetch is passed to the helper as a runnable, and load-more is switched on for the
        // helper that start returns.
        refreshHelper.start(new Runnable() {
            @Override
            public void run() {
                storeGoodsList();
            }
        }).openLoadMore();
    }

    /**
     * Requests the current page as a decimal string with a page size of 15. When the response
     * succeeds and carries a list, the rows go to the helper. A missing result or list shows the
     * empty state, and a response that is not successful changes nothing.
     */
    private void storeGoodsList() {
        FixController.storeGoodsList(supplier_id, refreshHelper.getPageIndex() + "", String.valueOf
                (15), new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccessful()) {
                    GoodListBean data = response.getResult(GoodListBean.class);
                    if (data != null && data.getList() != null) {
                        refreshHelper.setData(data.getList());
                    } else {
                        refreshHelper.setEmpty();
                    }
                }
            }

            @Override
            public void onError(BaseResponse response, String msg) {
                // The load ends, so a later scroll asks again.
                adapter.loadMoreComplete();
                // The reply can arrive after the fragment has left its activity, when there is no
                // context to build the message from.
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + msg);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, and at most once per created view, since a second unbind throws.
        unbinder.unbind();
    }

    /**
     * Works like storeGoodsList, but calls the search endpoint with the given text and clears the
     * helper before adding rows, so the results replace the current list.
     */
    private void storeGoodsSearch(String name) {
        FixController.storeGoodsSearch(supplier_id, name, refreshHelper.getPageIndex() + "", String.valueOf
                (15), new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccessful()) {
                    GoodListBean data = response.getResult(GoodListBean.class);
                    if (data != null && data.getList() != null) {
                        refreshHelper.clear();
                        refreshHelper.setData(data.getList());
                    } else {
                        refreshHelper.setEmpty();
                    }
                }
            }

            @Override
            public void onError(BaseResponse response, String msg) {
                // The load ends, so a later scroll asks again.
                adapter.loadMoreComplete();
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + msg);
                }
            }
        });
    }
}
