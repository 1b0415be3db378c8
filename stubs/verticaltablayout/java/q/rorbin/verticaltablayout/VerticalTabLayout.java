/*
 * Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout; the library is not served): a
 * vertical list of tabs from a TabAdapter; with setupWithFragment each tab shows its fragment in a
 * container and hides the others.
 */
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * Builds one TabView per adapter position, using only the adapter's title and background, so this
 * stub never shows the icons, badges or selection indicator that the library's layout does. A
 * click calls setTabSelected, which checks only that tab, hides every other added fragment and
 * shows or adds its own when setupWithFragment supplied them, then notifies listeners; choosing
 * the selected tab again only fires onTabReselected.
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;
    private FragmentManager fragmentManager;
    private int containerId;
    private List<Fragment> fragments;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TabView tab = new TabView(getContext());
            tab.setTitle(adapter.getTitle(i));
            tab.setBackground(adapter.getBackground(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab);
        }
    }

    public void setupWithFragment(FragmentManager manager, int containerResId, List<Fragment> fragments,
                                  TabAdapter adapter) {
        this.fragmentManager = manager;
        this.containerId = containerResId;
        this.fragments = fragments;
        setTabAdapter(adapter);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public TabView getTabAt(int position) {
        return (TabView) tabStrip.getChildAt(position);
    }

    public int getTabCount() {
        return tabStrip.getChildCount();
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    public void setTabSelected(int position) {
        TabView tab = getTabAt(position);
        if (position == selected) {
            for (OnTabSelectedListener l : listeners) {
                l.onTabReselected(tab, position);
            }
            return;
        }
        selected = position;
        for (int i = 0; i < getTabCount(); i++) {
            getTabAt(i).setChecked(i == position);
        }
        showFragment(position);
        for (OnTabSelectedListener l : listeners) {
            l.onTabSelected(tab, position);
        }
    }

    private void showFragment(int position) {
        if (fragmentManager == null || fragments == null || position >= fragments.size()) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment target = fragments.get(position);
        for (Fragment f : fragments) {
            if (f != target && f.isAdded()) {
                ft.hide(f);
            }
        }
        if (target.isAdded()) {
            ft.show(target);
        } else {
            ft.add(containerId, target);
        }
        ft.commitAllowingStateLoss();
    }
}
