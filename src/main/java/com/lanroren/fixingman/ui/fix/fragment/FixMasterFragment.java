/*
 * Holds the views of the master information screen. onCreateView binds the avatar, name, phone,
 * star row and description views, initTopBar sets the screen title, and onDestroyView releases the
 * bindings through the stored Unbinder.
 */
package com.lanroren.fixingman.ui.fix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseFragment;

/**
 * 师傅信息
 */
public class FixMasterFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.img_head)
    CircularImageView imgHead;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.ll_star)
    LinearLayout llStar;
    @BindView(R.id.txt_describe)
    TextView txtDescribe;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view returned by the base class, so every id used in
        // FixMasterFragment_ViewBinding must exist in that view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initTopBar() {
        getTopBar().setTitle(getString(R.string.master_info));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onCreateView, and after this call all five view fields are
        // null.
        unbinder.unbind();
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_fixmaster;
    }
}
