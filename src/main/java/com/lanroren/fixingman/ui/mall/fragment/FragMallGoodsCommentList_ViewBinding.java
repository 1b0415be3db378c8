/*
 * ButterKnife binder for FragMallGoodsCommentList. The constructor fills rvList and
 * swipeRefreshLayout from the fragment's view; unbind nulls both and throws if called a second
 * time.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.EmptyRecyclerView;

public class FragMallGoodsCommentList_ViewBinding implements Unbinder {
    private FragMallGoodsCommentList target;

    public FragMallGoodsCommentList_ViewBinding(FragMallGoodsCommentList target, View source) {
        this.target = target;

        // Typed as EmptyRecyclerView, not a plain RecyclerView, so the layout must declare that
        // class at rv_list or the lookup fails.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", EmptyRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FragMallGoodsCommentList target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes any later unbind throw at the check above.
        this.target = null;

        target.rvList = null;
        target.swipeRefreshLayout = null;
    }
}
