/*
 * ButterKnife binder for FragMallCoupon. tablayout, swipeRefreshLayout and rvCoupon are looked up
 * in the fragment's view when constructed and nulled in unbind, which throws if called again.
 */
package com.lanroren.fixingman.ui.mine.fragment;

import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.EmptyRecyclerView;

public class FragMallCoupon_ViewBinding implements Unbinder {
    private FragMallCoupon target;

    public FragMallCoupon_ViewBinding(FragMallCoupon target, View source) {
        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // rv_coupon must be an EmptyRecyclerView in the layout; as with the two lookups above, a
        // missing view or another type throws here.
        target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", EmptyRecyclerView.class);
    }

    @Override
    public void unbind() {
        FragMallCoupon target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // From here on the null check rejects any further unbind.
        this.target = null;

        target.tablayout = null;
        target.swipeRefreshLayout = null;
        target.rvCoupon = null;
    }
}
