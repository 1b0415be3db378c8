/*
 * Shows the goods name from mData and offers two choices. Each choice builds a FragApplyMoney that
 * gets the same goods line and a "mode" argument, then starts it with startWithPop. mData must be
 * set before the view is built, because initView reads it directly.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.model.bean.MallOrderDetail;
import com.lanroren.fixingman.ui.base.BaseFragment;

/**
 * After-sales for a delivered goods line: refund only, or return the goods with a refund; either
 * goes on to FragApplyMoney.
 */
public class FragBackSelect extends BaseFragment {
    /** set by the starter: the goods line */
    public MallOrderDetail.GoodsListBean mData;

    @Override
    public void initTopBar() {
        getTopBar().setTitle(R.string.apply_for_after_sale).onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void initView() {
        ((TextView) getView().findViewById(R.id.tv_goods_name)).setText(mData.getGoods_name());
        getView().findViewById(R.id.ll_refund_only).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply(FragApplyMoney.MODE_REFUND);
            }
        });
        getView().findViewById(R.id.ll_refund_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply(FragApplyMoney.MODE_RETURN);
            }
        });
    }

    /**
     * The goods line goes in a field and the mode in the arguments bundle; FragApplyMoney reads
     * the key "mode", so the two keys must match.
     */
    private void apply(int mode) {
        FragApplyMoney fragment = new FragApplyMoney();
        fragment.bean = mData;
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        fragment.setArguments(bundle);
        startWithPop(fragment);
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_back_select;
    }
}
