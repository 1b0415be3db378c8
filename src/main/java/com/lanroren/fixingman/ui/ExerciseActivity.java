/*
 * Screen that reads a category id and title from its starting intent and hosts an ExerciseFragment
 * listing that category's articles. Its top bar is bound through ButterKnife and handed to the
 * base class via setTopBar.
 */
package com.lanroren.fixingman.ui;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.view.TopBar;

public class ExerciseActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar topBar;
    Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bind = ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @Override
    public void initView() {
        super.initView();

        // Either extra may be absent, in which case null is forwarded. MessageFragment sets cat_id
        // to "1", "2" or "3" together with a matching title.
        String cat_id = getIntent().getStringExtra("cat_id");
        String title = getIntent().getStringExtra("title");


        ExerciseFragment model_findrepair = new ExerciseFragment();
        Bundle bundle_model = new Bundle();
        bundle_model.putString("cat_id", cat_id);
        bundle_model.putString("title", title);
        model_findrepair.setArguments(bundle_model);
        loadRootFragment(R.id.fl_content, model_findrepair);
    }

    @Override
    public void setTopBar() {
        mTopBar = topBar;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_exercise;
    }
}
