/*
 * Hosts the four tab fragments in fl_content and swaps them as bottom-bar tabs are picked, keeping
 * every fragment it has added alive. Each fragment is added with its class name as its tag, which
 * lets initView reuse fragments the system restored instead of adding duplicates. It also opens
 * LoginActivity when JumpLogin is posted on the EventBus, and starts push setup for a user already
 * signed in.
 */
package com.lanroren.fixingman.ui.main;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.model.event.JumpLogin;
import com.lanroren.fixingman.service.DemoIntentService;
import com.lanroren.fixingman.ui.MessageFragment;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.ui.login.LoginActivity;
import com.lanroren.fixingman.ui.main.fragment.IndexFragment;
import com.lanroren.fixingman.ui.main.fragment.MallFragment;
import com.lanroren.fixingman.ui.main.fragment.MineFragment;
import com.lanroren.fixingman.view.BottomBar;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页: the bottom bar switches between home, shop, messages and mine; each tab's fragment is
 * added the first time it is chosen and only hidden afterwards.
 */
public class MainActivity extends BaseActivity {

    private static final int[] TAB_TITLES = {R.string.tab_index, R.string.tab_mall, R.string.tab_message, R.string.tab_mine};
    private static final int[] TAB_ICONS = {R.drawable.tab_index, R.drawable.tab_mall, R.drawable.tab_message, R.drawable.tab_mine};

    /**
     * Tab i shows fragments[i], matching TAB_TITLES and TAB_ICONS at the same index.
     */
    private final SupportFragment[] fragments = {new IndexFragment(), new MallFragment(), new MessageFragment(), new MineFragment()};
    private BottomBar bottomBar;
    /**
     * Index of the tab on show. It is -1 before the first showTab, so nothing is hidden then.
     */
    private int current = -1;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void setTopBar() {
        mTopBar = findViewById(R.id.top_bar);
    }

    @Override
    public void initView() {
        bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.isCustom();
        for (int i = 0; i < TAB_TITLES.length; i++) {
            // Every tab uses the same custom layout, filled with the icon and title at its index.
            TabLayout.Tab tab = bottomBar.newTab().setCustomView(R.layout.item_bottom_tab);
            ((ImageView) tab.getCustomView().findViewById(R.id.img_tab)).setImageResource(TAB_ICONS[i]);
            ((TextView) tab.getCustomView().findViewById(R.id.txt_tab)).setText(TAB_TITLES[i]);
            bottomBar.addTab(tab);
        }
        // After a recreate the manager may already hold the fragments under their class-name tags.
        // Those replace the fresh instances and are hidden, so that only showTab decides what is
        // visible.
        FragmentTransaction restoreFt = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            SupportFragment restored = (SupportFragment) getSupportFragmentManager().findFragmentByTag(fragments[i].getClass().getName());
            if (restored != null) {
                fragments[i] = restored;
                restoreFt.hide(restored);
            }
        }
        // commitAllowingStateLoss does not throw if state was already saved, though a change made
        // at that point can be lost.
        restoreFt.commitAllowingStateLoss();
        // The first addTab selected tab 0 before initListener attached a listener, so the first
        // tab is shown here by hand.
        showTab(0);
    }

    @Override
    public void initData() {
        // Registered in initData, which runs before initView, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // 个推: a logged-in user's pushes (initPush logs the user)
        if (AppGlobals.isLogin()) {
            DemoIntentService.initPush();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 未登录的页面要求登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpLogin(JumpLogin event) {
        // Runs on the main thread, whatever thread posted JumpLogin.
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void initListener() {
        bottomBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reselecting the current tab does nothing; only a change of tab reaches showTab.
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Shows the tab's fragment and hides the one before; a tab without a fragment shows nothing.
     */
    public void showTab(int position) {
        SupportFragment fragment = fragments[position];
        // Nothing happens for the tab already shown or for an empty slot.
        if (fragment == null || position == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The previous tab's fragment is hidden rather than removed, so it keeps its state.
        if (current >= 0 && fragments[current] != null) {
            ft.hide(fragments[current]);
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            // Added with its class name as tag, the same tag initView searches for after a
            // recreate.
            ft.add(R.id.fl_content, fragment, fragment.getClass().getName());
        }
        ft.commitAllowingStateLoss();
        current = position;
    }
}
