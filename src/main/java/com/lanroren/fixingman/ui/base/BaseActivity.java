/*
 * Base for the app's activities: onCreate inflates the layout a subclass names and binds its
 * views, and onPostCreate then runs the subclass hooks. initData, initView and initListener do
 * nothing unless overridden, and the TopBar a subclass stores in mTopBar is handed out through
 * getTopBar.
 */
package com.lanroren.fixingman.ui.base;

import android.os.Bundle;

import com.lanroren.fixingman.view.TopBar;

import butterknife.ButterKnife;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Activities set their layout through provideContentViewId; their views are bound right after.
 * Some subclasses bind again after super.onCreate, so setTopBar, initData, initView and
 * initListener run once onCreate has finished, in that order.
 */
public abstract class BaseActivity extends SupportActivity {

    /**
     * The screen's TopBar, handed over by setTopBar; fragments reach it through getTopBar.
     */
    protected TopBar mTopBar;

    protected abstract int provideContentViewId();

    public abstract void setTopBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideContentViewId());
        // Binding has to follow setContentView, because the views it looks up exist only once the
        // layout has been inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // setTopBar runs first so that the later hooks already find mTopBar set.
        setTopBar();
        initData();
        initView();
        initListener();
    }

    public void initData() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public TopBar getTopBar() {
        return mTopBar;
    }
}
