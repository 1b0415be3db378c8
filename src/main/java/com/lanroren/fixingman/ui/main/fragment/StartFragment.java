/*
 * Shows a three-page ViewPager of fixed fragments and, 300 ms after the view is set up, either
 * reveals the pager or jumps straight to MainActivity, depending on a stored preference flag.
 * onCreateView binds the views and creates a Handler whose callback is this fragment. initView
 * posts the delayed message and installs the pager adapter. handleMessage makes the decision when
 * the message arrives. onDestroyView unbinds the views and drops any message still pending, so a
 * late message cannot reach a released viewPager.
 */
package com.lanroren.fixingman.ui.main.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StartFragment extends BaseFragment implements Handler.Callback{


    @BindView(R.id.viewpager)
    ViewPager viewPager;
    Unbinder unbinder;
    /**
     * Created in onCreateView with this fragment as its Callback, so delayed messages come back to
     * handleMessage; initView needs it to be non-null already.
     */
    private Handler handler;
    private static final String TAG = "StartFragment";
    /**
     * The only message code this fragment handles; messages with other codes fall through to the
     * final return false.
     */
    private static final int WHAT_DELAY = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        handler = new Handler(this);
        return view;
    }

    @Override
    public void initView() {
        // The message is posted before the adapter is set, but it is delivered later through the
        // message queue, so by the time handleMessage runs the adapter is in place.
        handler.sendEmptyMessageDelayed(WHAT_DELAY, 300);
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), showView()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // A null token removes every pending callback and message on this handler, including a
        // WHAT_DELAY not yet delivered.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_start;
    }


    @Override
    public void initTopBar() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == WHAT_DELAY) {
            // When the fragment is not visible the message is dropped and nothing re-posts it, so
            // neither branch below runs for this delivery.
            if (!isSupportVisible()) {
                return false;
            }
            // The default is true, so a missing key also shows the pager; only a stored false
            // skips straight to MainActivity.
            if (FixingManApp.getSpUtils().getBoolean("has_look_start", true)) {
                viewPager.setVisibility(View.VISIBLE);
            } else {
                // Guards against the message arriving after the fragment lost its activity or the
                // activity began finishing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return false;
                }
                Intent intent = new Intent(getActivity(), MainActivity.class);
                getActivity().startActivity(intent);
                // Finishing the host activity removes it from the back stack, so Back from
                // MainActivity does not return to this screen.
                getActivity().finish();
            }
        }
        // Returning false lets the Handler go on to its own handleMessage, which does nothing
        // here.
        return false;
    }

    /**
     * 点击启动页后进行操作的接口
     *
     * @param position
     */
    public void toNetPage(int position) {
        // ViewPager clamps the position to the adapter's range, so with three pages any value
        // outside 0..2 lands on the first or last page.
        viewPager.setCurrentItem(position);
    }
    /**
     * List order sets page order: Fragment1 is page 0, Fragment2 page 1, Fragment3 page 2. A new
     * list and new instances are built on each call.
     */
    private List<Fragment> showView() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        // 将要分页显示的View装入数组中
        fragments.add(new Fragment1());
        fragments.add(new Fragment2());
        fragments.add(new Fragment3());
        return fragments;
    }

    private void setLanguage() {
        String region_id = FixingManApp.getSpUtils().getString("region_id", "");
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        if (region_id.isEmpty() || FixingManApp.isMacao(region_id)) {
            Log.d(TAG, "setLanguage: 当前为澳门");
            configuration.locale = Locale.TAIWAN;
        } else {
            Log.d(TAG, "setLanguage: 当前为非澳门");
            configuration.locale = Locale.CHINA;
        }
        resources.updateConfiguration(configuration, displayMetrics);
    }


    /**
     * Serves the fragments from the given list. FragmentPagerAdapter calls getItem only when the
     * fragment manager has no fragment for that position yet.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragmentList;


        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            fragmentList = list;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
