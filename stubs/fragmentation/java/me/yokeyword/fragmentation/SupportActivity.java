/*
 * Stand-in for Fragmentation's SupportActivity (the library is not served): root fragments,
 * fragments started on top of each other in the same container with a back stack, and back
 * handling that asks the top fragment first.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        bindContainerId(containerId, fragment);
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** Starts toFragment over the top fragment. */
    public void start(ISupportFragment toFragment) {
        start((Fragment) getTopFragment(), toFragment, ISupportFragment.STANDARD);
    }

    /** Adds toFragment over from in from's container and hides from; back pops it. Called off the main thread, it runs there. */
    void start(Fragment from, final ISupportFragment toFragment, final int launchMode) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            final Fragment source = from;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    start(source, toFragment, launchMode);
                }
            });
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        fm.executePendingTransactions();
        Fragment to = (Fragment) toFragment;
        // Unlike Fragmentation, which keeps an existing SINGLETASK instance and hands it the new
        // arguments through onNewBundle, this stub drops that instance and adds the new fragment.
        if (launchMode == ISupportFragment.SINGLETASK) {
            Fragment old = fm.findFragmentByTag(to.getClass().getName());
            if (old != null && old != from && fm.getBackStackEntryCount() > 0) {
                // the older instance goes; the new one is started in its place
                fm.popBackStackImmediate(old.getClass().getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                Fragment top = (Fragment) getTopFragment();
                if (top != null) {
                    from = top;
                }
            }
        }
        int containerId = ((android.view.View) from.getView().getParent()).getId();
        bindContainerId(containerId, to);
        // No animation is set, unlike Fragmentation, which animates a start with its default
        // vertical animator.
        fm.beginTransaction()
                .hide(from)
                .add(containerId, to, to.getClass().getName())
                .addToBackStack(to.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** As Fragmentation does, every loaded or started fragment carries arguments with its container id. */
    static void bindContainerId(int containerId, Fragment to) {
        Bundle args = to.getArguments();
        if (args == null) {
            args = new Bundle();
            to.setArguments(args);
        }
        args.putInt("fragmentation_arg_container", containerId);
    }

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return (T) getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    /** The last added fragment that is not hidden. */
    public ISupportFragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden()) {
                return (ISupportFragment) f;
            }
        }
        return null;
    }

    /** Queued, as Fragmentation's is: the caller's fragment stays attached until the main loop runs on. */
    public void pop() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onBackPressed() {
        // Only the top fragment is asked, unlike Fragmentation, which asks its innermost visible
        // child fragment first.
        ISupportFragment top = getTopFragment();
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        onBackPressedSupport();
    }

    /** Pops the top started fragment, or finishes when only the root is left. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            finish();
        }
    }
}
