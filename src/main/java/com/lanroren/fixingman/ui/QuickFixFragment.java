/*
 * Shows a quick-repair web page inside a WebView and turns the page's submit call into a native
 * screen. initView configures the WebView, picks the page's language value from the region check,
 * loads the page and registers the bridge object under the name beeapp. When page script calls
 * easyrepair_post with a JSON string, the bridge parses it and starts the confirm fragment with
 * the chosen category. The back key walks the WebView's history first and leaves the fragment only
 * when there is no earlier page.
 */
package com.lanroren.fixingman.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lanroren.fixingman.io.ServerAddress;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.model.bean.EasyRepairBean;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.fix.fragment.fix.FixConfimFragment;

public class QuickFixFragment extends BaseFragment {


    /**
     * Filled in by the bind call in onCreateView and released again through the stored Unbinder in
     * onDestroyView.
     */
    @BindView(R.id.webview)
    WebView webview;
    Unbinder bind;
    private static final String TAG = "QuickFixFragment";

    @SuppressLint("JavascriptInterface")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view the base class returns, and the Unbinder is kept so
        // onDestroyView can drop the view references.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        bind = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        getTopBar().setReset(true).setTitle(R.string.quick_repair).onBackClick(new Runnable() {
            @Override
            public void run() {
                getActivity().onBackPressed();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        super.initView();
        webview.getSettings().setLoadsImagesAutomatically(true); // 加载图片
        webview.setVerticalScrollBarEnabled(false); // 不显示纵向滚动条

        // 允许webview执行访问文件网络
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setAllowFileAccessFromFileURLs(true);
        webview.getSettings().setAllowUniversalAccessFromFileURLs(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webview.getSettings().setBlockNetworkImage(false); // 不阻止加载网络图片

        // 设置支持Javascript。
        webview.getSettings().setJavaScriptEnabled(true);
        // 设置支持本地存储。
        webview.getSettings().setDomStorageEnabled(true);

        String url;
        // Both branches build the same page address with the current region id and differ only in
        // lang: mo for the Macao check, zh-CN otherwise. For example, region 5 outside Macao ends
        // in region_id=5&lang=zh-CN.
        if (FixingManApp.isMacao()) {
            url = "http://api.repairapp.example/maintain/Public/WO/easyrepair.html?region_id=" + AppGlobals.region_id + "&lang=mo";
        } else {
            url = "http://api.repairapp.example/maintain/Public/WO/easyrepair.html?region_id=" + AppGlobals.region_id + "&lang=zh-CN";
        }

        webview.loadUrl(ServerAddress.rewrite(url));

        webview.addJavascriptInterface(new WebJSInterface(), "beeapp");
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the press, so with two pages in history one press returns to the
        // first page and the next reaches the base class.
        if (webview.canGoBack()) { // 如果有上一页不结束页面，结束就回到上一页了
            webview.goBack();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_quickfix;
    }

    private class WebJSInterface {
        @JavascriptInterface
        public void easyrepair_post(String param) {
            // The parsed category id and names become the confirm fragment's arguments, with
            // cat_names passed under the key cat_value and extra_from_type fixed at 2 for this
            // path.
            EasyRepairBean easyRepairBean = JSON.parseObject(param, EasyRepairBean.class);

            FixConfimFragment fragment = new FixConfimFragment();
            Bundle bundle = new Bundle();
            bundle.putString("cat_id",easyRepairBean.getCat_id());
            bundle.putString("cat_value",easyRepairBean.getCat_names());
            bundle.putInt("extra_from_type", 2);
            fragment.setArguments(bundle);
            start(fragment);
        }
    }
}
