/*
 * Shows the detail screen for one order by passing the incoming "order_Id" extra to an OrderDetail
 * fragment, which is loaded into fl_content. onCreate locks the screen to portrait, passes the
 * application and TAG to FixingManApp, and then binds the views. setTopBar gives the bound bar to
 * the base class.
 */
package com.lanroren.fixingman.ui.order;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.ui.order.fragment.OrderDetail;
import com.lanroren.fixingman.view.TopBar;

public class OrderDetailActivity extends BaseActivity {
    private static final String TAG = "OrderDetailActivity";

    @BindView(R.id.top_bar)
    TopBar topBar;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        FixingManApp.getInstance().getActivitiesByApplication(getApplication(), TAG);
        // Binding looks up top_bar among the window's views, so it throws if that view is not
        // present yet.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            OrderDetail orderDetail = new OrderDetail();
            Bundle bundle = new Bundle();
            // If the extra is absent, getStringExtra returns null, and the fragment receives null
            // under the same key.
            bundle.putString("order_Id", intent.getStringExtra("order_Id"));
            orderDetail.setArguments(bundle);
            loadRootFragment(R.id.fl_content, orderDetail);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void setTopBar() {
        // This reads the bound field, so it is null if called before ButterKnife.bind.
        mTopBar = topBar;
    }
}
