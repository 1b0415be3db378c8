/*
 * Shows a web page in a WebView under a top bar, with a hotline button and a next button below it.
 * onCreateView gets the view from the base class and binds the fields with ButterKnife. initView
 * loads the url field after passing it through ServerAddress.rewrite, and initListener wires each
 * button to start an activity. Back presses step through the WebView's history before leaving, and
 * onDestroyView releases the bindings.
 */
package com.lanroren.fixingman.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.ServerAddress;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.notice.ServiceTelActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A home banner's link page; below it "consult" (the hotline) and "next" (quick repair).
 */
public class IndexBannerLinkFragment extends BaseFragment {
    WebView webview;
    TextView txtNext;
    LinearLayout llBottom;
    RelativeLayout rlConsult;
    /** set by the starter: the banner's link */
    public String url;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow super.onCreateView, which supplies the view; the Unbinder is kept
        // so onDestroyView can clear the references.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initTopBar() {
        getTopBar().setTitle(R.string.app_name).onBackClick(new Runnable() {
            @Override
            public void run() {
                // Passes the tap to the activity's own back handling.
                getActivity().onBackPressed();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        // JavaScript and DOM storage are turned on before the load, because settings apply to
        // pages loaded after they are set.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webview.setWebViewClient(new WebViewClient());
        // url is read only here, so it must be assigned before initView runs; a null or empty url
        // leaves the page blank.
        if (url != null && !url.isEmpty()) {
            webview.loadUrl(ServerAddress.rewrite(url));
        }
    }

    @Override
    public void initListener() {
        rlConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ServiceTelActivity.class));
            }
        });
        txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), QuickFixActivity.class));
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returns true after stepping back so the event is consumed; the base class handles it
        // only when no history is left.
        if (webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references so the fragment does not hold the destroyed view
        // hierarchy.
        unbinder.unbind();
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_index_banner_link;
    }
}
