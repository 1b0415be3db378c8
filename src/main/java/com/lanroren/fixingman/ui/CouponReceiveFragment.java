/*
 * Fragment that shows the fragment_coupon_receive layout, binds its tv_toindex text view through
 * ButterKnife and attaches a click listener to that view in initData.
 */
package com.lanroren.fixingman.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseFragment;

public class CouponReceiveFragment extends BaseFragment{

    @BindView(R.id.tv_toindex)
    TextView toIndex;
    Unbinder bind;

    public CouponReceiveFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class returns its view, so toIndex is only usable from here on.
        // initData dereferences it and so depends on this step having run.
        bind = ButterKnife.bind(this, view);


        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑
        bind.unbind();
    }

    @Override
    public void initData() {
        super.initData();
        toIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_coupon_receive ;
    }
}
