/*
 * Hosts the address list on a portrait-only screen and passes on whether the list is opened for
 * selection.
 */
package com.lanroren.fixingman.ui.address;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.address.fragment.AddressList;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.view.TopBar;

public class AddressActivity extends BaseActivity {
    private static final String TAG = "AddressActivity";
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Serves both as the intent extra key and as the fragment argument key, so the flag keeps one
     * name when forwarded to AddressList.
     */
    public static final String TYPE = "selected";
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

        // With no extra in the intent the flag defaults to true, and it is forwarded unchanged
        // under the same key.
        boolean selected = getIntent().getBooleanExtra(TYPE, true);
        AddressList addressFragment = new AddressList();
        Bundle bundle = new Bundle();
        bundle.putBoolean(TYPE, selected);
        addressFragment.setArguments(bundle);

        loadRootFragment(R.id.fl_content, addressFragment);
    }


    @Override
    public void setTopBar() {
        // Stores the bound top bar in the inherited mTopBar field.
        mTopBar = topBar;
    }

}
