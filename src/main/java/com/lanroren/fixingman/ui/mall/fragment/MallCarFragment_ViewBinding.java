/*
 * Binds the fragment's layout views by id into its fields when the fragment binds, and clears
 * those same fields on unbind. Each lookup is required, so a missing view fails at bind time.
 */
package com.lanroren.fixingman.ui.mall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.EmptyRecyclerView;

public class MallCarFragment_ViewBinding implements Unbinder {
  private MallCarFragment target;

  public MallCarFragment_ViewBinding(MallCarFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", EmptyRecyclerView.class);
    target.imgAll = Utils.findRequiredViewAsType(source, R.id.img_all, "field 'imgAll'", ImageView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.tvShipping = Utils.findRequiredViewAsType(source, R.id.tv_shipping, "field 'tvShipping'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.llSum = Utils.findRequiredViewAsType(source, R.id.ll_sum, "field 'llSum'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MallCarFragment target = this.target;
    // unbind may run only once per binding; it clears target first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.imgAll = null;
    target.tvSum = null;
    target.tvShipping = null;
    target.tvValue = null;
    target.llSum = null;
    target.llContent = null;
  }
}
