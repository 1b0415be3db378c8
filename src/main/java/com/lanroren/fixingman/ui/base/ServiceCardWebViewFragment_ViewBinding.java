/*
 * Fills ServiceCardWebViewFragment's five view fields by looking each id up in the given root
 * view, and clears them again on unbind. findRequiredViewAsType throws when a view is missing or
 * has the wrong type.
 */
package com.lanroren.fixingman.ui.base;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class ServiceCardWebViewFragment_ViewBinding implements Unbinder {
  private ServiceCardWebViewFragment target;

  public ServiceCardWebViewFragment_ViewBinding(ServiceCardWebViewFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.consult_rl = Utils.findRequiredViewAsType(source, R.id.consult_rl, "field 'consult_rl'", RelativeLayout.class);
    target.buy_tv = Utils.findRequiredViewAsType(source, R.id.buy_tv, "field 'buy_tv'", TextView.class);
    target.use_tv = Utils.findRequiredViewAsType(source, R.id.use_tv, "field 'use_tv'", TextView.class);
    target.buy_ll = Utils.findRequiredViewAsType(source, R.id.buy_ll, "field 'buy_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ServiceCardWebViewFragment target = this.target;
    // Guards against a second unbind, since target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the fragment reference before nulling its fields, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.webview = null;
    target.consult_rl = null;
    target.buy_tv = null;
    target.use_tv = null;
    target.buy_ll = null;
  }
}
