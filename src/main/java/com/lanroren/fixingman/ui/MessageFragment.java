/*
 * Message hub with four entries. ll_sys opens MessageActivity with message set to 0. ll_acti,
 * ll_notification and ll_help each open ExerciseActivity with cat_id "1", "2" or "3" and a
 * matching title string, and ExerciseFragment uses these to fetch that category's article list.
 * The base top bar is hidden.
 */
package com.lanroren.fixingman.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.message.MessageActivity;

public class MessageFragment extends BaseFragment {
    private static final String TAG = "MessageFragment";
    View view;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field because initView finds the four entries through it,
        // so initView needs onCreateView to have run first.
        view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        Log.d(TAG, "initTopBar: ");
        getTopBar().setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        super.initView();

        view.findViewById(R.id.ll_sys).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches through the host activity, so the fragment must be attached when the
                // entry is clicked.
                getActivity().startActivity(new Intent(getActivity(), MessageActivity.class).putExtra("message", 0));
            }
        });
        view.findViewById(R.id.ll_acti).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category id travels as a String extra, matching what ExerciseActivity reads
                // with getStringExtra.
                getActivity().startActivity(new Intent(getActivity(), ExerciseActivity.class).putExtra("cat_id", "1").putExtra("title", getString(R.string.actimessage)));
            }
        });
        view.findViewById(R.id.ll_notification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), ExerciseActivity.class).putExtra("cat_id", "2").putExtra("title", getString(R.string.ad_message)));
            }
        });
        view.findViewById(R.id.ll_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), ExerciseActivity.class).putExtra("cat_id", "3").putExtra("title", getString(R.string.help_center)));
            }
        });

    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_message1;
    }
}
