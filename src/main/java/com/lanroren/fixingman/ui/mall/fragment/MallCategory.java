/*
 * Shows a two-level shop category screen. initData fetches the category list and builds one
 * ItemFragment per level-one entry, each carrying that entry's cat_id. It then wires these
 * fragments into a vertical tab layout, which swaps the visible child in fragment_container.
 * Selecting a tab repaints the backgrounds so only the chosen tab carries bg_divi. While the view
 * exists the fragment listens on EventBus, and a JumpEvent opens a SearchGoodsFragment for the
 * event's category.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.MallCategoryBean;
import com.lanroren.fixingman.model.event.JumpEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.TabView;

public class MallCategory extends BaseFragment {
    VerticalTabLayout tablayout;
    FrameLayout fragmentContainer;
    Unbinder unbinder;
    /**
     * Rebuilt on each successful fetch in lev1 order, so index i here and tab i always refer to
     * the same category.
     */
    private List<Fragment> mFragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view. Binding and EventBus registration happen here and are
        // undone in onDestroyView, so they stay paired per view lifetime.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_mallcategory;
    }

    @Override
    public void initData() {
        // The request passes "0" as its first argument and the region id held in AppGlobals; the
        // reply arrives through the listener below.
        FixController.getMallCategoryList("0", AppGlobals.region_id,
                new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // unbind nulls tablayout, so a reply that lands after onDestroyView is
                        // dropped here instead of touching released views.
                        if (tablayout == null) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            MallCategoryBean bean = response.getResult(MallCategoryBean.class);
                            // Order matters: initTabLayout hands mFragments to setupWithFragment,
                            // so the list must be built first.
                            initItemFragment(bean);
                            initTabLayout(bean);
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(BaseResponse response, String errMsg) {
                        // getContext() is null once the fragment is detached, and the toast is
                        // then skipped; otherwise the default_err text is shown with errMsg
                        // appended.
                        if (getContext() != null) {
                            ToastUtils.show(getContext().getString(R.string.default_err) + errMsg);
                        }
                    }
                });
    }

    private void initItemFragment(MallCategoryBean bean) {
        ItemFragment fragment;
        mFragments = new ArrayList<>();
        for (int i = 0; i < bean.getLev1().size(); i++) {
            fragment = new ItemFragment();
            Bundle bundle = new Bundle();
            // Each child gets its category id under the lowercase key "cat_id".
            bundle.putString("cat_id", bean.getLev1().get(i).getCat_id());
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
    }

    private void initTabLayout(MallCategoryBean bean) {
        tablayout.setupWithFragment(getChildFragmentManager(), R.id.fragment_container, mFragments, getTabAdapter(bean));
        tablayout.addOnTabSelectedListener(getTabListener(bean));
        // Tab 0 is selected and painted with bg_divi directly, so the first category starts
        // highlighted.
        tablayout.setTabSelected(0);
        tablayout.getTabAt(0).setBackground(R.drawable.bg_divi);
    }

    private TabAdapter getTabAdapter(MallCategoryBean bean) {
        return new TabAdapter() {
            @Override
            public int getCount() {
                return bean.getLev1().size();
            }

            @Override
            public ITabView.TabTitle getTitle(int i) {
                // The title is the category name at size 16, given two colours: orange first, dark
                // grey second, for the selected and normal states.
                return new ITabView.TabTitle.Builder()
                        .setContent(bean.getLev1().get(i).getCat_name())
                        .setTextSize(16)
                        .setTextColor(Color.parseColor("#FF4904"), Color.parseColor("#FF333333"))
                        .build();
            }

            @Override
            public ITabView.TabIcon getIcon(int i) {
                // No icons or badges are used; tab backgrounds are painted by the selection
                // listener instead.
                return null;
            }

            @Override
            public ITabView.TabBadge getBadge(int i) {
                return null;
            }

            @Override
            public int getBackground(int i) {
                return -1;
            }
        };
    }

    private VerticalTabLayout.OnTabSelectedListener getTabListener(MallCategoryBean bean) {
        return new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // Every tab is reset to bg_divi2 and then the chosen tab is set to bg_divi,
                // leaving exactly one highlighted. For example, with 5 tabs, selecting position 3
                // repaints all 5 and then tab 3.
                for (int i = 0; i < tablayout.getTabCount(); i++) {
                    tablayout.getTabAt(i).setBackground(R.drawable.bg_divi2);
                }
                tab.setBackground(R.drawable.bg_divi);
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }


        };
    }

    @Override
    public void initTopBar() {
        getTopBar().setTitle(getString(R.string.classify)).onBackClick(new Runnable() {
            @Override
            public void run() {
                // The top-bar back button defers to the host activity's back handling.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The binding clears its target on unbind, so calling this a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(JumpEvent event) {
        SearchGoodsFragment fragment = new SearchGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CAT_ID", event.cat_id);
        fragment.setArguments(bundle);
        start(fragment);
    }
}
