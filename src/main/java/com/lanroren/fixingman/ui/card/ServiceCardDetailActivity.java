/*
 * Opens the detail page of one service card. initData reads the card bean from the intent and
 * builds a ServiceCardWebViewFragment in buy mode that points at the card's list-detail URL. Its
 * action is set to push CardPayFragment carrying the same bean. The fragment becomes the root in
 * fl_content and is shown under this activity's top bar.
 */
package com.lanroren.fixingman.ui.card;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.CardListBean;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.ui.base.ServiceCardWebViewFragment;
import com.lanroren.fixingman.ui.card.fragment.CardPayFragment;
import com.lanroren.fixingman.view.TopBar;

public class ServiceCardDetailActivity extends BaseActivity {
    /**
     * Intent key for the CardListBean.ListBean; the pay step reads the same "extra_bean" key.
     */
    public static final String EXTRA_BEAN = "extra_bean";
    private static final String TAG = "ServiceCardDetailActivi";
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_service_card;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // An extra of any other Serializable type fails this cast with ClassCastException.
            CardListBean.ListBean bean = (CardListBean.ListBean) intent.getSerializableExtra(EXTRA_BEAN);
            Log.d(TAG, "initData: CardListBean " + bean.toString());
            ServiceCardWebViewFragment serviceCardWebViewFragment = new ServiceCardWebViewFragment();
            Bundle args = new Bundle();
            // No cid is put in the bundle, so the fragment's mCid stays null; the card id is
            // passed only inside the URL.
            args.putInt(ServiceCardWebViewFragment.EXTRA_FROM_TYPE, ServiceCardWebViewFragment.TYPE_FROM_BUY);
            args.putString(ServiceCardWebViewFragment.EXTRA_WEB_TITLE, getString(R.string.insure_service));
            args.putString(ServiceCardWebViewFragment.EXTRA_WEB_PRICE, bean.getCard_price());
            // isMainland is the negation of FixingManApp.isMacao(), so a Macao client gets lang=mo
            // and local=mo.
            args.putString(ServiceCardWebViewFragment.EXTRA_WEB_URL, ServiceCardWebViewFragment.getServiceCardListDetailUrl(FixController.BASE_URL_PHP, !FixingManApp.isMacao(), bean.getCard_id()));

            serviceCardWebViewFragment.setArguments(args);
            // The runnable captures bean and runs when the fragment's buy button is tapped.
            serviceCardWebViewFragment.setNextRunnable(new Runnable() {
                @Override
                public void run() {
                    CardPayFragment cardPayFragment = new CardPayFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_bean", bean);
                    cardPayFragment.setArguments(bundle);
                    // Pushes the payment fragment on top of the web page, so back returns to the
                    // card detail.
                    start(cardPayFragment);
                }
            });
            loadRootFragment(R.id.fl_content, serviceCardWebViewFragment);
        }
    }

    @Override
    public void setTopBar() {
        mTopBar = topBar;
    }

    @Override
    public void initListener() {

    }
}
