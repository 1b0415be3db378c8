/*
 * Stand-in for Fragmentation's SupportFragment (the library is not served): start/startWithPop
 * through the host SupportActivity, show/hide of child fragments, and the visibility callbacks
 * (onSupportVisible/onSupportInvisible, onLazyInitView once on first show).
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class SupportFragment extends Fragment implements ISupportFragment {
    private boolean supportVisible;
    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        ((SupportActivity) getActivity()).start(this, toFragment, launchMode);
    }

    /** Takes the top fragment off the stack (queued, as the activity's pop). */
    public void pop() {
        ((SupportActivity) getActivity()).pop();
    }

    /** Starts toFragment and takes this one off the stack. */
    public void startWithPop(ISupportFragment toFragment) {
        // Pop and start run without animation here, unlike Fragmentation, which animates
        // startWithPop as it does start.
        SupportActivity activity = (SupportActivity) getActivity();
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // popped at once, so the fragment below is the one started from
            activity.getSupportFragmentManager().popBackStackImmediate();
            activity.start((Fragment) activity.getTopFragment(), toFragment, STANDARD);
        } else {
            int containerId = ((android.view.View) getView().getParent()).getId();
            Fragment to = (Fragment) toFragment;
            SupportActivity.bindContainerId(containerId, to);
            activity.getSupportFragmentManager().beginTransaction()
                    .remove(this)
                    .add(containerId, to, to.getClass().getName())
                    .commitAllowingStateLoss();
        }
    }

    /** Shows showFragment among this fragment's children and hides the others. */
    public void showHideFragment(ISupportFragment showFragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f == showFragment) {
                ft.show(f);
            } else {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean isSupportVisible() {
        return supportVisible;
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible(!isHidden() && getUserVisibleHint() && parentVisible());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    /** The visible callback comes after the fragment's own onHiddenChanged (posted to the main looper). */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isResumed()) {
                    dispatchVisible(!isHidden() && parentVisible());
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchVisible(isVisibleToUser && !isHidden() && parentVisible());
        }
    }

    private boolean parentVisible() {
        Fragment parent = getParentFragment();
        return !(parent instanceof ISupportFragment) || ((ISupportFragment) parent).isSupportVisible();
    }

    private void dispatchVisible(boolean visible) {
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(savedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment && child.isResumed() && !child.isHidden()) {
                    ((SupportFragment) child).dispatchVisible(visible && child.getUserVisibleHint());
                }
            }
        }
    }
}
