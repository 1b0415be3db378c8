/*
 * Connects the views of the order list layout to the fields of an OrderList and releases them
 * again. The constructor looks up each id in the given root view, checks its type and assigns it
 * to the matching field; unbind sets those same fields back to null and drops its reference to the
 * fragment.
 */
package com.lanroren.fixingman.ui.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.EmptyRecyclerView;

public class OrderList_ViewBinding implements Unbinder {
    private OrderList target;

    /**
     * Every lookup is required: a missing id or a view of another type fails with an exception
     * whose message names the field.
     */
    @UiThread
    public OrderList_ViewBinding(OrderList target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.ivEmptyView = Utils.findRequiredViewAsType(source, R.id.iv_empty_view, "field 'ivEmptyView'", ImageView.class);
        target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
        target.tvEmptyView2 = Utils.findRequiredViewAsType(source, R.id.tv_empty_view_2, "field 'tvEmptyView2'", TextView.class);
        target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", EmptyRecyclerView.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderList target = this.target;
        // The target reference is cleared first, so a second unbind throws here instead of
        // touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.swipeLayout = null;
        target.ivEmptyView = null;
        target.tvEmptyView = null;
        target.tvEmptyView2 = null;
        target.viewEmpty = null;
        target.rvList = null;
        target.flContent = null;
    }
}
