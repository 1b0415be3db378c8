/*
 * Looks up four views of IndexBannerLinkFragment in the given source view and stores them in the
 * fragment's fields: a web view, the txt_next label, the bottom_ll row and the consult_rl layout.
 * unbind sets all four back to null.
 */
package com.lanroren.fixingman.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class IndexBannerLinkFragment_ViewBinding implements Unbinder {
  private IndexBannerLinkFragment target;

  /**
   * Each lookup throws if its id is absent or has another type, so the layout must contain all
   * four.
   */
  public IndexBannerLinkFragment_ViewBinding(IndexBannerLinkFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'llBottom'", LinearLayout.class);
    target.rlConsult = Utils.findRequiredViewAsType(source, R.id.consult_rl, "field 'rlConsult'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IndexBannerLinkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.txtNext = null;
    target.llBottom = null;
    target.rlConsult = null;
  }
}
