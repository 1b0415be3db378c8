/*
 * Shows the payment-success page with a titled top bar and two bound text views. onCreateView
 * binds the views after the base class returns the inflated layout, and onDestroyView releases
 * them with the stored Unbinder. Going back from this page closes the whole hosting activity.
 */
package com.lanroren.fixingman.ui.fix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseFragment;

/**
 * @Description: 支付成功界面
 */

public class PaySuccessFragment extends BaseFragment {

    TextView txtPaySuccess;
    TextView txtDescribe;

    Unbinder unbinder;

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_paysuccess;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the inflated view, so it follows super.onCreateView; the returned Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initTopBar() {
        getTopBar().setTitle(getString(R.string.pay_success));
        getTopBar().onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears txtPaySuccess and txtDescribe; unbinder is null here if onCreateView never ran.
        unbinder.unbind();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Finishes the activity first, so back leaves the payment flow instead of returning to an
        // earlier fragment, then passes on the base class result.
        getActivity().finish();
        return super.onBackPressedSupport();
    }
}
