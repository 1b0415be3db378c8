/*
 * Base for the app's fragments built on Fragmentation's SupportFragment. It inflates the layout
 * named by provideContentViewId once and keeps that view. After the view is created it runs fixed
 * setup hooks in order. It reinitialises the host activity's shared TopBar whenever the fragment
 * is shown again. The host activity must be a BaseActivity, because the top bar is reached through
 * a cast.
 */
package com.lanroren.fixingman.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanroren.fixingman.utils.LogUtils;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.TopBar;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseFragment extends SupportFragment {
    private static final String TAG = "BaseFragment";

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.e(TAG, toString() + "onCreateView");
        // The inflated view is cached, so a later onCreateView on the same instance returns the
        // same view and keeps its state instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(provideContentViewId(), container, false);
        }
        return rootView;
    }

    public abstract int provideContentViewId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.e(TAG, toString() + "onViewCreated");
        // Data is set up before the top bar and views, so those hooks can use it. The bar is reset
        // before initTopBar, so each fragment starts from a cleared bar.
        initData();
        getTopBar().reset();
        initTopBar();
        initView();
        initListener();
    }

    public void initData() {}
    public void initListener() {}
    public void initTopBar() {}

    public void dataResume() {}

    public void initView() {}


    public TopBar getTopBar() {
        // Throws ClassCastException if the host is not a BaseActivity, and a null pointer error if
        // the fragment is detached.
        return getBaseActivity().getTopBar();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.e(TAG, toString() + "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.e(TAG, toString() + "onSaveInstanceState");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e(TAG, toString() + "onPause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments share the activity's single TopBar, so a fragment shown again must rebuild it
        // after another fragment has changed it.
        if(!hidden) {
            getTopBar().reset();
            initTopBar();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Fragmentation calls this each time the fragment becomes visible to the user, so
        // dataResume is the place for refreshing data.
        dataResume();
    }

    public void showTip(String tip) {
        ToastUtils.show(getActivity(), tip);
    }

    public FragmentActivity getSuperActivity() {
        // Returns null while detached or while the activity is finishing, so callers can skip UI
        // work in both cases.
        if (getActivity() != null && !getActivity().isFinishing()) {
            return getActivity();
        }
        return null;
    }

}
