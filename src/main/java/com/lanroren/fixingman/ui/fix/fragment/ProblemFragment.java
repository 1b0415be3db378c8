/*
 * Shows a two-level category browser: a vertical tab list of first-level categories, each tab
 * backed by an ItemFragment in fragment_container. initData registers for EventBus events and
 * requests the category list; a successful reply builds one ItemFragment per category, attaches
 * them to the tab layout and selects the tab matching AppGlobals.lv1_cat_id. JumpEvent messages
 * open either the category search or, for a logged-in user, a FixWebViewFragment for the chosen
 * category. The view fields are bound in onCreateView and cleared in onDestroyView, while the
 * EventBus registration lasts until onDestroy.
 */
package com.lanroren.fixingman.ui.fix.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.model.bean.CatBean;
import com.lanroren.fixingman.model.bean.CatParamsBean;
import com.lanroren.fixingman.model.event.JumpEvent;
import com.lanroren.fixingman.model.event.JumpLogin;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.LogUtils;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.TabView;

public class ProblemFragment extends BaseFragment {
    private static final String TAG = "ProblemFragment";
    VerticalTabLayout tablayout;

    Unbinder unbinder;
    FrameLayout fragmentContainer;

    String lev1_cat_id = "0";
    /**
     * Rebuilt on every successful category reply; its order matches the tab order, since both come
     * from bean.getLev1().
     */
    private List<Fragment> mFragments;
    private TopBar topBar;
    /**
     * Index of the tab to select after loading; stays 0, or its previous value, when no category
     * id matches.
     */
    private int position = 0;

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_problem;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void initData() {
        // Registration is paired with the unregister in onDestroy; EventBus rejects registering
        // the same subscriber twice.
        EventBus.getDefault().register(this);
        getCategoryList();
    }

    @Override
    public void initTopBar() {
        getTopBar().setReset(true);
        getTopBar().onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });
        LogUtils.e("initTopBar", "");
        getTopBar().openSearch().setHint(getString(R.string.search_hint));
        // Tapping the search field opens CatSearchFragment, the same screen JumpEvent which 3
        // opens.
        getTopBar().setsearchRun(new Runnable() {
            @Override
            public void run() {
                start(new CatSearchFragment());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView keeps onMsg receiving events while
        // the view is destroyed but the fragment still exists.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }


    /**
     * 获取分类列表 problem   install
     */

    private void getCategoryList() {
        Log.d(TAG, "getCategoryList: region_id " + AppGlobals.region_id);
        Log.d(TAG, "getCategoryList:isSkipCat " + AppGlobals.isSkipCat);
        // With isSkipCat set, the install category list is requested without a region; otherwise
        // the list is filtered by AppGlobals.region_id. Both ask for children of parent "0".
        if (AppGlobals.isSkipCat) {
            CatBean.getInstallCategoryList("0", getCategoryCallBack());
        } else {
            CatBean.getCategoryList("0", AppGlobals.region_id, getCategoryCallBack());
        }
    }

    private RetrofitListener<BaseResponse> getCategoryCallBack() {
        return new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                // tablayout is nulled by unbind in onDestroyView, so a reply arriving after the
                // view is gone is dropped here.
                if (tablayout == null) {
                    return;
                }
                // Only status 40000 builds the tabs; any other status shows the server's message
                // and leaves the tabs as they were.
                if (result.getStatus() == 40000) {
                    CatBean bean = (CatBean) result.getResult(CatBean.class);
                    initItemFragment(bean);
                    initTabLayout(bean);
                    // Fragments must be built first, since initItemFragment both fills mFragments
                    // for setupWithFragment and sets position.
                    tablayout.setTabSelected(position);
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }

            @Override
            public void onError(BaseResponse result, String msg) {
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.default_err) + msg);
                }
            }
        };
    }

    private void initItemFragment(CatBean bean) {
        mFragments = new ArrayList<>();
        // If several ids match, the last match wins; e.g. lev1 ids "5","7","9" with lv1_cat_id "7"
        // give position 1.
        for (int i = 0; i < bean.getLev1().size(); i++) {
            ItemFragment fragment = new ItemFragment();
            Bundle bundle = new Bundle();
            if (AppGlobals.lv1_cat_id.equals(bean.getLev1().get(i).getCat_id())) {
                position = i;
            }
            bundle.putString("cat_id", bean.getLev1().get(i).getCat_id());
            bundle.putString("cat_name", bean.getLev1().get(i).getCat_name());
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
    }

    private void initTabLayout(final CatBean bean) {
        // Tabs and fragments are paired by index, so mFragments and the adapter's getCount must
        // have the same length.
        tablayout.setupWithFragment(getFragmentManager(), R.id.fragment_container, mFragments, getTabAdapter(bean));
        tablayout.addOnTabSelectedListener(getTabListener(bean));
        // Tab 0 starts with the highlighted background; the listener below moves the highlight
        // when another tab is selected.
        tablayout.getTabAt(0).setBackground(R.drawable.bg_divi);
    }

    private TabAdapter getTabAdapter(final CatBean bean) {
        return new TabAdapter() {
            @Override
            public int getCount() {
                // Reads the bean captured at setup, so the tab count follows the reply that built
                // the layout.
                return bean.getLev1().size();
            }

            @Override
            public ITabView.TabTitle getTitle(int position) {
                // The first color is used for the selected tab, the second for the others.
                return new ITabView.TabTitle.Builder()
                        .setContent(bean.getLev1().get(position).getCat_name())
                        .setTextSize(16)//设置文字大小，单位sp
                        .setTextColor(Color.parseColor("#FF4904"), Color.parseColor("#FF333333"))//设置tab选中和未选中时的文字颜色
                        .build();
            }

            @Override
            public ITabView.TabIcon getIcon(int position) {
                return null;
            }

            @Override
            public ITabView.TabBadge getBadge(int position) {
                return null;
            }

            @Override
            public int getBackground(int position) {
                return -1;
            }

        };
    }

    private VerticalTabLayout.OnTabSelectedListener getTabListener(CatBean bean) {
        return new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // Resets every tab to bg_divi2 before marking the selected one with bg_divi, so
                // exactly one tab shows the highlight.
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

    @Subscribe
    public void onMsg(JumpEvent event) {
        // which 3 opens the search screen, which 1 opens a category page, and any other value is
        // ignored.
        if (event.which == 3) {
            start(new CatSearchFragment());
        } else if (event.which == 1) {
            // Users who are not logged in get a JumpLogin event instead of the page, and nothing
            // is started.
            if (!AppGlobals.isLogin()) {
                EventBus.getDefault().post(new JumpLogin());
            } else {
                FixWebViewFragment webViewFragment = new FixWebViewFragment();
                // For which 1 the event object must be a CatParamsBean, or the cast throws; its
                // name, names and cat_id are copied onto the new fragment before start.
                CatParamsBean bean = (CatParamsBean) event.object;
                webViewFragment.cat_name = bean.getName();
                webViewFragment.cat_names = bean.getNames();
                webViewFragment.id = bean.getCat_id();
                Log.d(TAG, "onMsg:webViewFragmentqq " + webViewFragment.cat_name);
                Log.d(TAG, "onMsg:webViewFragmentww " + webViewFragment.cat_names);
                Log.d(TAG, "onMsg:webViewFragmentee " + webViewFragment.id);

                Log.d(TAG, "onMsg:webViewFragment " + bean.toString());
                start(webViewFragment);
            }

        }
    }
}
