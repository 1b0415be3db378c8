/*
 * Connects FragComment's view fields to the inflated layout and sends clicks on the submit button
 * and the anonymity toggle to FragComment.onClick. ButterKnife.bind creates it in onCreateView,
 * and unbind undoes every field and listener.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class FragComment_ViewBinding implements Unbinder {
  private FragComment target;

  /**
   * Kept so unbind can remove the submit button's click listener; the next field does the same for
   * the anonymity toggle.
   */
  private View view2131296394;

  private View view2131296393;

  public FragComment_ViewBinding(final FragComment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing from the layout or has a different view
    // type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.imgCommit = Utils.findRequiredViewAsType(source, R.id.img_commit, "field 'imgCommit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.commit_submit, "field 'commitSubmit' and method 'onClick'");
    target.commitSubmit = Utils.castView(view, R.id.commit_submit, "field 'commitSubmit'", TextView.class);
    view2131296394 = view;
    // The debouncing listener filters rapid repeated clicks, which limits duplicate comment
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.commit_select_ll, "field 'commit_select_ll' and method 'onClick'");
    target.commit_select_ll = Utils.castView(view, R.id.commit_select_ll, "field 'commit_select_ll'", LinearLayout.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FragComment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.imgCommit = null;
    target.commitSubmit = null;
    target.llSubmit = null;
    target.llContent = null;
    target.commit_select_ll = null;

    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
  }
}
