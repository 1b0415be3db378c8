/*
 * Hosts a WebView that shows one page, whose address and top-bar title come from the launching
 * Intent. initData reads the extras and passes the address through ServerAddress.rewrite. Then
 * initViews sets up the WebView, keeps every navigation inside it and loads the page. The base
 * class must call initData after the views are bound, because initViews uses mWebView and topBar.
 * Back presses, from the system or from the WebView's key listener, go through tackleBackJump.
 * That method either reloads the start page or steps back in history, and finishes the activity
 * when already at the start. Subclasses can react to page loads by overriding onPageStarted and
 * onPageFinished.
 */
package com.lanroren.fixingman.ui.web;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.ServerAddress;
import com.lanroren.fixingman.ui.base.BaseActivity;
import com.lanroren.fixingman.view.TopBar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class BaseWebViewActivity extends BaseActivity {
    private static final String TAG = "BaseWebViewActivity";

    /**
     * Intent extra keys. The URL and title are strings; the jump flag is a boolean that defaults
     * to true when absent.
     */
    public static final String EXTRA_BASE_WEBVIEW_ACTIONBAR_TITLE = "actionbar_title";
    public static final String EXTRA_BASE_WEBVIEW_URL = "base_webview_url";
    public static final String EXTRA_BASE_WEBVIEW_ISJUMP2FIRSTPAGE = "isJump2FirstPage";

    /**
     * The rewritten start address. It is both the first page loaded and the reference that
     * checkIsTop compares against.
     */
    protected String mUrl;
    private String mTitle;

    private String mUA;
    /**
     * A boxed Boolean that initData assigns. tackleBackJump unboxes it, so a back press before
     * initData runs would fail.
     */
    private Boolean isJump2FirstPage;

    /**
     * Injected by the ViewBinding class. initViews and the back logic assume it is present.
     */
    protected WebView mWebView;
    private LinearLayout mNoNetView;

    TopBar topBar;
    /**
     * Whether the indeterminate progress indicator is on. The first progress callback of a load
     * sets it, and progress 100 clears it.
     */
    private boolean mLoading = false;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_base_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            // Runs the page's global reLoad function on every resume, including the first one. It
            // has an effect only if the loaded page defines that function.
            mWebView.loadUrl("javascript:reLoad()");
        }
    }


    @Override
    public void onBackPressedSupport() {
        tackleBackJump();
    }

    public void initViews() {
        topBar.setTitle(mTitle);
        topBar.onBackClick(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
        WebSettings settings = mWebView.getSettings();
        // The default user-agent string is captured before any settings change and kept in mUA.
        mUA = settings.getUserAgentString();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // The mixed-content setting exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // TEXT_AUTOSIZING is available from API 19. Older devices fall back to SINGLE_COLUMN.
        if (Build.VERSION.SDK_INT >= 19) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: url " + url);
                // Every navigation is loaded again in this same WebView. Returning true tells the
                // system it is handled, so links never leave the activity.
                mWebView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Forwards to the overridable hooks at the bottom of the class.
                BaseWebViewActivity.this.onPageStarted(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                BaseWebViewActivity.this.onPageFinished(url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {

            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            }

            public void openFileChooser(
                    ValueCallback<Uri> uploadMsg,
                    String acceptType,
                    String capture) {

            }

            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {

                return super.onJsBeforeUnload(view, url, message, result);
            }

            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

                return super.onJsConfirm(view, url, message, result);
            }

            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            public boolean onJsTimeout() {
                return super.onJsTimeout();
            }

            public void onProgressChanged(WebView view, int newProgress) {

                super.onProgressChanged(view, newProgress);

                // Progress callbacks that arrive while the activity is finishing are ignored.
                if (isFinishing()) {
                    return;
                }

                // The indicator is turned on once per load and off when progress reaches 100. A
                // load that never reports 100 leaves it showing until onDestroy clears it.
                if (!mLoading) {
                    setSupportProgressBarIndeterminateVisibility(true);
                    mLoading = true;
                }

                if (newProgress == 100) {
                    setSupportProgressBarIndeterminateVisibility(false);
                    mLoading = false;
                }

            }

            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {

                return true;
            }

            public void onReceivedTitle(WebView view, String title) {

                // Empty titles are not passed on to the default handling.
                if (!TextUtils.isEmpty(title)) {
                    super.onReceivedTitle(view, title);
                }

            }
        });


        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down of Back is consumed, so one press triggers one back step. The
                // key-up falls through and returns false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        tackleBackJump();
                        return true;
                    }

                }

                return false;

            }
        });
        mWebView.setDrawingCacheEnabled(true);

        loadUrl(mUrl);

    }


    private void tackleBackJump() {

        // Example: the page starts at A, and the user navigates to B and then C. With the flag
        // true (the default), back on C reloads A, and back on A finishes. With the flag false,
        // back goes C to B to A, and at A checkIsTop is true, so the activity finishes.
        if (isJump2FirstPage) {

            /**
             * 点击返回按钮先判断当前页是否已经在首页
             */
            if (!checkIsTop() && mWebView.canGoBack()) {
                loadUrl(mUrl);
            } else {
                finish();
            }

        } else {

            if (!checkIsTop() && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }

        }

    }

    @Override
    protected void onDestroy() {
        // The progress indicator is cleared before the base class tears the activity down.
        setSupportProgressBarIndeterminateVisibility(false);
        mLoading = false;

        super.onDestroy();

        if (mWebView != null) {
            // The WebView is detached from its parent before destroy so the view tree no longer
            // holds it. clearCache(false) clears the in-memory cache only, not disk files.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.clearCache(false);
            mWebView.destroy();
        }
    }

    private boolean checkIsTop() {
        String url;
        try {
            url = mWebView.getUrl();
            // Nothing loaded yet counts as being at the top.
            if (url == null) {
                return true;
            }
            // Only the current URL is UTF-8 decoded before an exact comparison. For example, a
            // loaded "a%20b.html" matches a start address of "a b.html", but a redirect or an
            // added trailing slash makes the page count as not at the top.
            return mUrl.equals(URLDecoder.decode(url, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The stored address is the rewritten one, so later comparisons use it and not the raw
        // extra.
        mUrl = ServerAddress.rewrite(intent.getStringExtra(EXTRA_BASE_WEBVIEW_URL));
        mTitle = intent.getStringExtra(EXTRA_BASE_WEBVIEW_ACTIONBAR_TITLE);
        // When the extra is absent, back returns to the start page instead of stepping through
        // history.
        isJump2FirstPage = intent.getBooleanExtra(EXTRA_BASE_WEBVIEW_ISJUMP2FIRSTPAGE, true);
        // initViews must run after the fields above are set, because it uses mTitle and mUrl.
        initViews();

    }

    private void loadUrl(String url) {
        // A null or empty address loads nothing, and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * No-op hooks called from the WebViewClient for subclasses to override.
     */
    protected void onPageStarted(String url) {

    }

    protected void onPageFinished(String url) {

    }

    @Override
    public void setTopBar() {
        // Hands the bound top bar to the base class's mTopBar field.
        mTopBar = topBar;
    }

    @Override
    public void initListener() {

    }

}
