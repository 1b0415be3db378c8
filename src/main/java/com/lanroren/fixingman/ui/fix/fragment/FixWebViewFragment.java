/*
 * Shows the chosen category's path of names under a title made from its name. The next button
 * opens FixConfimFragment with the category id and path as arguments. The three public fields are
 * read when the top bar and views are set up, so they must be assigned before then.
 */
package com.lanroren.fixingman.ui.fix.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.fix.fragment.fix.FixConfimFragment;

/**
 * A category's order page: shows the chosen category and goes on to confirm the order for it.
 */
public class FixWebViewFragment extends BaseFragment {
    /** set by the starter: the category's name, its full path of names and its id */
    public String cat_name;
    public String cat_names;
    public String id;

    @Override
    public void initTopBar() {
        // A missing name leaves the title empty instead of passing null.
        getTopBar().setTitle(cat_name == null ? "" : cat_name).onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void initView() {
        ((TextView) getView().findViewById(R.id.txt_cat_names)).setText(cat_names);
        getView().findViewById(R.id.txt_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FixConfimFragment fragment = new FixConfimFragment();
                Bundle bundle = new Bundle();
                // The arguments are keyed cat_id and cat_value, with the path of names travelling
                // as cat_value.
                bundle.putString("cat_id", id);
                bundle.putString("cat_value", cat_names);
                fragment.setArguments(bundle);
                start(fragment);
            }
        });
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_fix_webview;
    }
}
