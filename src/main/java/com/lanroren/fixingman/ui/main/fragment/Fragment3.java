/*
 * Shows one full-screen start page with a fixed background image and a tap area that opens
 * AgreeActivity and closes the host activity. The layout is inflated in onCreateView, but binding
 * and lookups wait for onActivityCreated, where getView() returns that layout. A private routine
 * schedules a restart of the app from StartActivity in a fresh task and then ends the current
 * process.
 */
package com.lanroren.fixingman.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.main.AgreeActivity;
import com.lanroren.fixingman.ui.main.StartActivity;
import com.lanroren.fixingman.utils.UIUtils;

public class Fragment3 extends Fragment {
    private static final String TAG = "Fragment3";
    private View view;
    private ImageView mBgIv;
    @BindView(R.id.click_rl)
    RelativeLayout clickRl;
    private TextView mTextView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.start_base_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns the layout from onCreateView; both the ButterKnife binding and
        // initView read this field, so it must be set first.
        view = getView();
        // Fills clickRl; initView dereferences it right after, so this call must come before
        // initView.
        ButterKnife.bind(this, view);

        initView();
    }

    private void initView() {
        mBgIv = (ImageView) view.findViewById(R.id.bg_iv);
        mBgIv.setBackgroundResource(R.mipmap.bg_start_3);
        clickRl.setVisibility(View.VISIBLE);
        clickRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AgreeActivity.class);
                getActivity().startActivity(intent);
                // Finishing the host activity takes it off the back stack, so Back from
                // AgreeActivity does not return to this page.
                getActivity().finish();
            }
        });
    }

    private void setLanguage() {
        FixingManApp.getSpUtils().getString("region_id", "");
        // Restart the app from the start screen after a short delay
        UIUtils.getMainThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getContext(), StartActivity.class);
                // NEW_TASK together with CLEAR_TASK starts StartActivity as the root of a new task
                // and drops every activity already in it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Ending the process right after startActivity means the new StartActivity comes
                // up in a fresh process with all static state reset.
                Process.killProcess(Process.myPid());
                System.exit(0);
            }
        }, 500);
    }
}
