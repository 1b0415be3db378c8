/*
 * Hosts either the message list or one message detail in the fl_content container, choosing by the
 * int extra "message" on the launching intent. onCreate locks portrait and binds the views.
 * setTopBar hands the bound top bar to the base class through mTopBar, and provideContentViewId
 * supplies the activity_fix layout.
 */
package com.lanroren.fixingman.ui.message;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.ui.message.fragment.MessageDetail;
import com.lanroren.fixingman.ui.message.fragment.MessageList;
import com.lanroren.fixingman.utils.LogUtils;
import com.lanroren.fixingman.view.TopBar;

public class MessageActivity extends BaseActivity {


    private static final String TAG = "MessageActivity";

    @BindView(R.id.top_bar)
    TopBar topBar;

    @BindView(R.id.fl_content)
    FrameLayout flContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding looks up top_bar and fl_content, so the layout must already be in place when
        // this runs.
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {

        // A missing extra reads as 0 and opens the list. Any other value opens the detail: for
        // example message=1 with msg_id "42" opens message "42".
        if (getIntent().getIntExtra("message", 0) == 0) {

            loadRootFragment(R.id.fl_content, new MessageList());
        } else {
            MessageDetail messageDetail = new MessageDetail();
            LogUtils.d("tip", getIntent().getStringExtra("msg_id"));
            messageDetail.msg_id =  getIntent().getExtras().getString("msg_id");
            loadRootFragment(R.id.fl_content,messageDetail);

        }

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
