/*
 * Shows the second start page: the same shared layout as Fragment1 with the second background, and
 * a tap asks StartActivity's startFragment to go to page 2.
 */
package com.lanroren.fixingman.ui.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.main.StartActivity;

public class Fragment2 extends Fragment {
    private View view;
    private ImageView mBgIv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.start_base_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView needs the inflated root, which is available only after onCreateView.
        this.view = getView();
        initView();
    }

    private void initView() {
        //设置背景图
        mBgIv = (ImageView) view.findViewById(R.id.bg_iv);
        mBgIv.setBackgroundResource(R.mipmap.bg_start_2);
        // The click area is shown and wired here because the shared layout leaves visibility to
        // each page.
        RelativeLayout clickRl=(RelativeLayout) view.findViewById(R.id.click_rl);
        clickRl.setVisibility(View.VISIBLE);
        clickRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the host is StartActivity; any other host makes this cast throw.
                StartActivity activity=(StartActivity)getActivity();
                activity.startFragment.toNetPage(2);
            }
        });


    }
}
