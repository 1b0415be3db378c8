/*
 * Binds the simplified and traditional entries into LanguageFragment and wires both to
 * setLanguage, which tells them apart by view id. The views are also kept here so unbind can
 * remove their click listeners along with the fields.
 */
package com.lanroren.fixingman.ui.setting.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class LanguageFragment_ViewBinding implements Unbinder {
  private LanguageFragment target;

  private View txtSimplifiedView;

  private View txtTraditionalView;

  public LanguageFragment_ViewBinding(final LanguageFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click method, so a missing id fails with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.txt_simplified, "field 'txtSimplified' and method 'setLanguage'");
    target.txtSimplified = Utils.castView(view, R.id.txt_simplified, "field 'txtSimplified'", TextView.class);
    txtSimplifiedView = view;
    // DebouncingOnClickListener ignores clicks that follow another too quickly, so a double tap
    // calls setLanguage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setLanguage(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_traditional, "field 'txtTraditional' and method 'setLanguage'");
    target.txtTraditional = Utils.castView(view, R.id.txt_traditional, "field 'txtTraditional'", TextView.class);
    txtTraditionalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setLanguage(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LanguageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSimplified = null;
    target.txtTraditional = null;

    // Removing the listeners stops later taps from reaching a fragment whose view fields are now
    // null.
    txtSimplifiedView.setOnClickListener(null);
    txtSimplifiedView = null;
    txtTraditionalView.setOnClickListener(null);
    txtTraditionalView = null;
  }
}
