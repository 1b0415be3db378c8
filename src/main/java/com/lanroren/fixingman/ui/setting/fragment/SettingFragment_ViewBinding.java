package com.lanroren.fixingman.ui.setting.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so it also marks whether the bindings are already cleared.
   */
  private SettingFragment target;

  /**
   * The row views are kept separately so unbind can still detach their listeners after the
   * fragment's own fields are nulled.
   */
  private View viewLlLanguage;

  private View viewLlRule;

  private View viewLlContactUs;

  private View viewLlClearCache;

  private View viewLlUpdate;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has a different type. The description
    // string names the field in that error.
    target.txtLanguage = Utils.findRequiredViewAsType(source, R.id.txt_language, "field 'txtLanguage'", TextView.class);
    target.txtExit = Utils.findRequiredViewAsType(source, R.id.txt_exit, "field 'txtExit'", TextView.class);
    // Lookup and cast are split because the same view serves both as the field value and as the
    // click source. The description names both uses.
    view = Utils.findRequiredView(source, R.id.ll_language, "field 'llLanguage' and method 'onClick'");
    target.llLanguage = Utils.castView(view, R.id.ll_language, "field 'llLanguage'", LinearLayout.class);
    viewLlLanguage = view;
    // The debouncing listener ignores a click that arrives before the previous one is handled, so
    // a quick double tap opens one page or dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rule, "field 'llRule' and method 'onClick'");
    target.llRule = Utils.castView(view, R.id.ll_rule, "field 'llRule'", LinearLayout.class);
    viewLlRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_us, "field 'llContactUs' and method 'onClick'");
    target.llContactUs = Utils.castView(view, R.id.ll_contact_us, "field 'llContactUs'", LinearLayout.class);
    viewLlContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtCache = Utils.findRequiredViewAsType(source, R.id.txt_cache, "field 'txtCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache' and method 'onClick'");
    target.llClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    viewLlClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "field 'llUpdate' and method 'onClick'");
    target.llUpdate = Utils.castView(view, R.id.ll_update, "field 'llUpdate'", LinearLayout.class);
    viewLlUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // Guards against a second unbind, which would otherwise find the row views already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer holds views from a destroyed hierarchy.
    target.txtLanguage = null;
    target.txtExit = null;
    target.llLanguage = null;
    target.llRule = null;
    target.llContactUs = null;
    target.txtCache = null;
    target.llClearCache = null;
    target.llUpdate = null;
    target.txtVersion = null;

    // Detaching the listeners drops the rows' references to the fragment through the anonymous
    // listeners.
    viewLlLanguage.setOnClickListener(null);
    viewLlLanguage = null;
    viewLlRule.setOnClickListener(null);
    viewLlRule = null;
    viewLlContactUs.setOnClickListener(null);
    viewLlContactUs = null;
    viewLlClearCache.setOnClickListener(null);
    viewLlClearCache = null;
    viewLlUpdate.setOnClickListener(null);
    viewLlUpdate = null;
  }
}
