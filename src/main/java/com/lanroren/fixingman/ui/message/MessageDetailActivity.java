/*
 * Opens one message directly. initData builds a MessageDetail, copies the "msg_id" string extra
 * into its public msg_id field and passes it to loadRootFragment for fl_content. The rest matches
 * the list host: portrait lock, view binding after super.onCreate, the bound top bar exposed as
 * mTopBar, and the activity_fix layout.
 */
package com.lanroren.fixingman.ui.message;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.ui.message.fragment.MessageDetail;
import com.lanroren.fixingman.view.TopBar;

public class MessageDetailActivity extends BaseActivity {

    private static final String TAG = "MessageDetailActivity";


    @BindView(R.id.top_bar)
    TopBar topBar;

    @BindView(R.id.fl_content)
    FrameLayout flContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        MessageDetail orderParticulars = new MessageDetail();
        Log.d(TAG, "initData: "+ getIntent().getStringExtra("msg_id"));
        // The fragment reads msg_id when it requests the message, so the field is assigned here,
        // before loading; a missing extra leaves it null.
        orderParticulars.msg_id = getIntent().getStringExtra("msg_id");
        loadRootFragment(R.id.fl_content, orderParticulars);
    }

    @Override
    public void setTopBar() {
        mTopBar = topBar;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_fix;
    }
}
