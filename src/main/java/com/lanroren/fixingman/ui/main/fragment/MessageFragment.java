/*
 * Message tab fragment that binds a RecyclerView from BaseFragment's view and sets up a vertical
 * list with an adapter built on the adapter_message row layout. ButterKnife binding happens in
 * onCreateView and is released in onDestroyView, so rvList is valid only between those calls.
 */
package com.lanroren.fixingman.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class MessageFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    Unbinder unbinder;
    BaseQuickAdapter adapter;

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        // LinearLayoutManager lays out rows vertically by default.
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // BaseQuickAdapter inflates adapter_message for each item and calls convert to fill the
        // row; convert leaves each row exactly as inflated.
        adapter = new BaseQuickAdapter<Object, BaseViewHolder>(R.layout.adapter_message) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {

            }

        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rvList is null after this call, so nothing may touch it once the view is destroyed.
        unbinder.unbind();
    }
}
