/*
 * Shows a service-card web page in a WebView, with a bottom action area that the host sets up
 * through the argument bundle. The code relies on initData running before initTopBar and initView,
 * because those two read the mTitle, fromType and mUrl values that initData stores. initData
 * chooses whether the buy row or the use button is visible. initView wires the click handlers and
 * loads the URL through ServerAddress.rewrite. Both action buttons run the Runnable handed in
 * through setNextRunnable, so the host decides what a tap does. The static helpers build the
 * detail-page URLs that hosts put in the bundle.
 */
package com.lanroren.fixingman.ui.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanroren.fixingman.io.ServerAddress;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.R;

public class ServiceCardWebViewFragment extends BaseFragment {
    private static final String TAG = "ServiceCardWebViewFragm";

    /**
     * Filled by the ButterKnife binding in onCreateView and set to null again by unbind in
     * onDestroyView.
     */
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Argument keys read by initData; the price is stored only for TYPE_FROM_BUY, while the title,
     * URL and cid are stored for both types.
     */
    public static final String EXTRA_FROM_TYPE = "extra_from_type";
    public static final String EXTRA_WEB_TITLE = "extra_web_title";
    public static final String EXTRA_WEB_PRICE = "extra_web_price";
    public static final String EXTRA_WEB_CID = "extra_web_cid";

    public static final String EXTRA_WEB_URL = "extra_web_url";
    public static final String EXTRA_SHOW_BOTTOM_BUTTON = "extra_show_bottom_button";

    /**
     * TYPE_FROM_BUY shows buy_ll and TYPE_FROM_USE shows use_tv; any other value leaves both as
     * the layout declares them and wires no listener.
     */
    public static final int TYPE_FROM_BUY = 0;
    public static final int TYPE_FROM_USE = 1;

    private int fromType = TYPE_FROM_BUY;
    private String mUrl;
    private String mTitle;
    private String mCid;
    private String mPrice;

    /**
     * When true, both action controls are hidden whatever the from-type is, and back navigation
     * will not bring the buy row back.
     */
    private boolean isShowBottomButton = false;

    @BindView(R.id.consult_rl)
    RelativeLayout consult_rl;
    @BindView(R.id.buy_tv)
    TextView buy_tv;
    @BindView(R.id.use_tv)
    TextView use_tv;
    @BindView(R.id.buy_ll)
    LinearLayout buy_ll;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Read only when a button is tapped, so while it is null a tap on buy_tv or use_tv does
     * nothing.
     */
    private Runnable runnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the view returned by the superclass fills every @BindView field in one step.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_webview_service_card;
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        // A missing key reads as 0, which is TYPE_FROM_BUY.
        fromType = args.getInt(EXTRA_FROM_TYPE);
        isShowBottomButton = args.getBoolean(EXTRA_SHOW_BOTTOM_BUTTON);

        // Example: fromType 1 with the flag false shows use_tv, hides buy_ll and leaves mPrice
        // null.
        switch (fromType) {
            case TYPE_FROM_BUY:
                buy_ll.setVisibility(View.VISIBLE);
                use_tv.setVisibility(View.GONE);
                if(args != null){
                    mTitle = args.getString(EXTRA_WEB_TITLE);
                    mUrl = args.getString(EXTRA_WEB_URL);
                    Log.d(TAG, "initData:TYPE_FROM_BUY " + mUrl);
                    mPrice = args.getString(EXTRA_WEB_PRICE);
                    mCid = args.getString(EXTRA_WEB_CID);
                }
                break;
            case TYPE_FROM_USE:
                use_tv.setVisibility(View.VISIBLE);
                buy_ll.setVisibility(View.GONE);
                if (args != null) {
                    mTitle = args.getString(EXTRA_WEB_TITLE);
                    mUrl = args.getString(EXTRA_WEB_URL);
                    Log.d(TAG, "initData:TYPE_FROM_USE " + mUrl);
                    mCid = args.getString(EXTRA_WEB_CID);
                }
                break;
            default:
                break;
        }
        // Runs after the switch so that it overrides whichever control the switch made visible.
        if(isShowBottomButton) {
            use_tv.setVisibility(View.GONE);
            buy_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void initTopBar() {
        // The back arrow hands back handling to the activity, which can then reach
        // onBackPressedSupport.
        getTopBar().setReset(true).setTitle(mTitle).onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });
        // Clears the right-side text and makes that area ignore taps.
        getTopBar().setRightText("").setRightClickable(false);
    }

    @Override
    public void initView() {
        // Hides the buy row and the consult area, then loads a consultation page keyed by the
        // current user's id; back navigation shows them again.
        consult_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buy_ll.setVisibility(View.GONE);
                consult_rl.setVisibility(View.GONE);
                webview.loadUrl(ServerAddress.rewrite("https://iask.qq.com/mclient/#/client?productId=YOUR_PRODUCT_ID&uuid=" + AppGlobals.getUser().getUser_id()));
            }
        });

        // Only TYPE_FROM_BUY and TYPE_FROM_USE get a listener, matching the button that initData
        // made visible.
        switch (fromType) {
            case TYPE_FROM_BUY:
                tackleBuy();
                break;
            case TYPE_FROM_USE:
                tackleUse();
                break;
        }

        // Enabled before the first loadUrl so that scripts run on the initial page.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Skips the update when the callback arrives after unbind has set webview to null.
                if (webview == null) return;
                // Reapplies the title after every finished load, including pages reached by
                // navigation inside the WebView.
                getTopBar().setTitle(mTitle);

            }
        });
        webview.loadUrl(ServerAddress.rewrite(mUrl));
    }

    private void tackleBuy() {
        buy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The runnable is fetched at tap time, so setNextRunnable may be called any time
                // before the tap.
                if(runnable != null) runnable.run();
            }
        });
    }

    private void tackleUse() {
        use_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(runnable != null) runnable.run();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the WebView's own pause state in step with the fragment lifecycle.
        webview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webview.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first walks the WebView history and returns true to consume the event. The buy row
        // comes back only for a buy-type page that does not hide its buttons. The consult area
        // always comes back. Only when there is no history does back reach the superclass.
        if (webview.canGoBack()) {
            webview.goBack();
            if (fromType != TYPE_FROM_USE && !isShowBottomButton) {
                buy_ll.setVisibility(View.VISIBLE);
            }
            consult_rl.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onBackPressedSupport();
    }

    public void setNextRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    /**
     * 服务卡列表详情点击跳转地址
     *
     * @param isMainland 非澳门客户端时为true
     * @param cid        服务卡id
     */
    public static String getServiceCardListDetailUrl(String baseUrl, boolean isMainland, String cid) {
        StringBuilder result = new StringBuilder();
        // 哪个网站进入
        // 如果是澳门客户端,local参数需要传mo,否则传cn
        result.append(baseUrl)
                .append("Public/WO/mcard.html?lang=")
                .append(isMainland ? "zh-CN" : "mo")
                .append("&cid=")
                .append(cid)
                .append("&local=")
                .append(isMainland ? "cn" : "mo");
        return result.toString();
    }

    /**
     * @param isMainland 非澳门客户端时为true
     * @param cid        服务卡id
     * @param uid        用户id
     */
    public static String getMyCardDetailUrl(String baseUrl, boolean isMainland, String cid, String uid) {
        StringBuilder result = new StringBuilder();
        // 哪个网站进入
        result.append(baseUrl)
                .append("Public/WO/mcard.html?lang=")
                .append(isMainland ? "zh-CN" : "mo")
                .append("&cid=")
                .append(cid)
                .append("&f=1&uid=")
                .append(uid);
        return result.toString();
    }
}
