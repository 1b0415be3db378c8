/*
 * Binds the activity's WebView and top bar for ButterKnife. The one-argument constructor searches
 * the window's decor view. unbind nulls both fields once and throws on a second call, so the
 * fields must not be used after unbinding.
 */
package com.lanroren.fixingman.ui.web;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.TopBar;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
  private BaseWebViewActivity target;

  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or holds a view of another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.base_webview_wv, "field 'mWebView'", WebView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    BaseWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.topBar = null;
  }
}
