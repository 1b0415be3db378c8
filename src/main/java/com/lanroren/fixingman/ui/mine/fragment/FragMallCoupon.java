/*
 * Shows the user's coupons in a paged, pull-to-refresh list split across three tabs, where the tab
 * position plus one is sent to the server as the status filter. initView builds the tabs, the row
 * adapter and a RefreshHelper that is started with getUserCouponList as its load callback. A tab
 * change and a swipe refresh both call refreshHelper.reLoad. The field which is read both when a
 * page is requested and when each row is bound, so every visible row is styled for the selected
 * tab. Views are bound in onCreateView and released in onDestroyView.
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
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.CouponBean;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.RefreshHelper;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.utils.UIUtils;
import com.lanroren.fixingman.view.EmptyCoverView;
import com.lanroren.fixingman.view.EmptyRecyclerView;

public class FragMallCoupon extends BaseFragment {

    SwipeRefreshLayout swipeRefreshLayout;
    EmptyRecyclerView rvCoupon;
    RefreshHelper refreshHelper;
    BaseQuickAdapter adapter;

    TabLayout tablayout;
    /**
     * Status code sent to the server and read by convert. It always equals the selected tab index
     * plus one and starts at 1 because the first added tab is selected by default.
     */
    private int which = 1;//1-可用 2-已过期 3-已使用
    private static final String TAG = "FragMallCoupon";
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this fragment's view fields to the layout the base class inflated, and keeps the
        // Unbinder so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void initTopBar() {
        // The back arrow leaves navigation to the activity's own back handling.
        getTopBar().setTitle(getString(R.string.discount_coupon)).onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public int provideContentViewId() {
        return R.layout.frag_coupon;
    }

    @Override
    public void initListener() {
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0..2 map to status 1..3; for example, tapping the third tab gives
                // which = 3.
                int which = tab.getPosition() + 1;
                // The page reloads only on a real change, so selecting the status already shown
                // does not refetch. The outer field must be set before reLoad because
                // getUserCouponList reads it when it builds the request.
                if (which != FragMallCoupon.this.which) {
                    FragMallCoupon.this.which = which;
                    refreshHelper.reLoad();
                }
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
    public void initView() {
        // Tabs are added in status-code order, so their positions must stay aligned with the 1/2/3
        // mapping used in the listener and in convert.
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.discount_coupon)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.had_overtime)));
        tablayout.addTab(tablayout.newTab().setText(getString(R.string.had_use)));
        rvCoupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<CouponBean.ListBean, BaseViewHolder>(R.layout.fragment_coupon_item) {
            @Override
            protected void convert(BaseViewHolder helper, CouponBean.ListBean item) {
                Log.d(TAG, "getUserCouponList convert: bean " + item.getRegion_id());
                // The coupon's own region id chooses both the currency format and the region label
                // for that row, whatever the app's current region.
                Boolean isMacao = FixingManApp.isMacao(item.getRegion_id());
                String monetaryUnitString=isMacao? getString(R.string.mop_unit) : getString(R.string.rmb_unit);
                String regionString=isMacao? getString(R.string.coupon_macao) : getString(R.string.coupon_inland);
                helper.setText(R.id.tv_time, getString(R.string.time_end) + item.getExpire_time());
                // The currency string resource is used as a format pattern, with the coupon amount
                // as its argument.
                helper.setText(R.id.tv_amount, String.format(monetaryUnitString,item.getMoney()));
                helper.setText(R.id.tv_min_amount, item.getDescribe());
                helper.setText(R.id.tv_coupon_name, item.getCoupon_name());
                helper.setText(R.id.tv_address, String.format(getString(R.string.coupon_afford_for,regionString)));
                // The label and background come from the fragment's current which, not from a
                // per-item status, so rows rebound after a tab switch take the new tab's look. A
                // value outside 1..3 would leave a recycled row's previous label and background in
                // place.
                switch (which) {
                    case 1:
                        helper.setText(R.id.tv_coupon_type, getString(R.string.coupon_usable));
                        helper.setBackgroundRes(R.id.ll_content, R.mipmap.bg_coupon_item);
                        break;
                    case 2:
                        helper.setText(R.id.tv_coupon_type, getString(R.string.coupon_overtime));
                        helper.setBackgroundRes(R.id.ll_content, R.mipmap.bg_coupon_item_unselected);
                        break;
                    case 3:
                        helper.setText(R.id.tv_coupon_type, getString(R.string.coupon_used));
                        helper.setBackgroundRes(R.id.ll_content, R.mipmap.bg_coupon_item_unselected);
                        break;
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The cast requires TabLayout's first child to be a LinearLayout with one view per tab.
        // This must run after the three addTab calls, because it only resizes tabs that exist now,
        // giving each a width of 100dp and 30dp margins on both sides.
        LinearLayout mTabStrip = (LinearLayout) tablayout.getChildAt(0);
        //设置间隔
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tabView = mTabStrip.getChildAt(i);
            //修改margin
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.width = (int) UIUtils.dip2Px(100);
            params.leftMargin = (int) UIUtils.dip2Px(30);
            params.rightMargin = (int) UIUtils.dip2Px(30);
            // Setting the edited params object again makes the tab strip lay out with the new
            // size.
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
        rvCoupon.setAdapter(adapter);
        // Paging starts at page 1, and getUserCouponList sends refreshHelper.getPageIndex() as the
        // page parameter.
        refreshHelper = RefreshHelper.newInstance(adapter, rvCoupon).setPageIndex(1);
        // One empty-state image is used when a region id is set and FixingManApp.isMacao() is
        // false. The other is used in every other case, including a null or empty region_id.
        if (AppGlobals.region_id != null && !AppGlobals.region_id.isEmpty() && !FixingManApp.isMacao()) {
            refreshHelper.setEmptyCoverView(new EmptyCoverView(getActivity(), R.mipmap.pic_coupon, getString(R.string.no_coupon)));
        } else {
            refreshHelper.setEmptyCoverView(new EmptyCoverView(getActivity(), R.mipmap.pic_coupon_fanti, getString(R.string.no_coupon)));
        }

        // The runnable handed to start is the fetch callback, and openLoadMore is chained on
        // whatever start returns.
        refreshHelper.start(new Runnable() {
            @Override
            public void run() {
                getUserCouponList();
            }
        }).openLoadMore();


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden after a fixed 1000 ms, not when the request finishes, so
                // it can vanish before or after new data arrives.
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 1000);
                refreshHelper.reLoad();
            }
        });

    }

    private void getUserCouponList() {
        Log.d(TAG, "getUserCouponList: which " + which);
        Log.d(TAG, "getUserCouponList: AppGlobals.getUser().getUser_id() " + AppGlobals.getUser().getUser_id());
        // Requests one page for the current user, with the status and page index converted to
        // strings. The outcome goes to refreshHelper through setData or setEmpty.
        FixController.getUserCouponList(AppGlobals.getUser().getUser_id(), "" + which, "" + refreshHelper.getPageIndex(), 15 + "" + 1, new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse entity) {
                if (entity.isSuccessful()) {
                    CouponBean couponBean = entity.getResult(CouponBean.class);
                    Log.d(TAG, "getUserCouponList onSucces11111s2222222: "
                            + (couponBean != null && couponBean.getList() != null ? couponBean.getList().size() : 0));
                    // A null bean or a null list shows the empty state. A non-null but empty list
                    // still goes through setData.
                    if (couponBean != null && couponBean.getList() != null) {
                        refreshHelper.setData(couponBean.getList());
                    } else {
                        refreshHelper.setEmpty();
                    }
                } else {
                    // A server-reported failure only shows its message; the helper gets neither
                    // data nor setEmpty.
                    ToastUtils.show(entity.getMsg());
                }
            }

            @Override
            public void onError(BaseResponse entity, String message) {
                // getContext() is null once the fragment is detached, so a late error callback
                // skips the toast instead of dereferencing null.
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + message);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView. Each bind must be matched by
        // exactly one unbind.
        unbinder.unbind();
    }
}
