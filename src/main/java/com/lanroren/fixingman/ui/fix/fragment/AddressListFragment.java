/*
 * Sets up a vertical RecyclerView for available addresses, backed by a BaseQuickAdapter that uses
 * the address item layout. Views are bound in onCreateView and released in onDestroyView through
 * the stored Unbinder.
 */
package com.lanroren.fixingman.ui.fix.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseFragment;

/**
 * 可用的地址列表
 */
public class AddressListFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    BaseQuickAdapter adapter;

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_addresslist;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // onDestroyView uses this Unbinder without a null check, so onCreateView must have run
        // before the view is destroyed.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initView() {
        // LinearLayoutManager defaults to a vertical orientation, so the items stack in a single
        // column.
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is raw-typed, so convert receives each item as a plain Object.
        adapter = new BaseQuickAdapter(R.layout.adapter_addresslist_item) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {

            }
        };
        rvList.setAdapter(adapter);
    }
}
