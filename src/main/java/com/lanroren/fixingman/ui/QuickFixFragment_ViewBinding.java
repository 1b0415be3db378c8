/*
 * Connects QuickFixFragment's webview field to the view with id webview in a given layout, and
 * disconnects it again on unbind.
 */
package com.lanroren.fixingman.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class QuickFixFragment_ViewBinding implements Unbinder {
  private QuickFixFragment target;

  @UiThread
  public QuickFixFragment_ViewBinding(QuickFixFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickFixFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
