/*
 * Wires the ten view fields of an OrderSerialView to the views with matching ids beneath a source
 * view, and sets them back to null on unbind. With the one-argument constructor the view is its
 * own search root, as when OrderSerialView.init binds the layout inflated into itself.
 */
package com.lanroren.fixingman.view.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class OrderSerialView_ViewBinding implements Unbinder {
  private OrderSerialView target;

  public OrderSerialView_ViewBinding(OrderSerialView target) {
    this(target, target);
  }

  public OrderSerialView_ViewBinding(OrderSerialView target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent or the view is of another class. The
    // order_detail_orderserial layout must therefore contain all ten ids, including the six time
    // views that init hides straight after binding.
    target.imgSerialNext = Utils.findRequiredViewAsType(source, R.id.img_serial_next, "field 'imgSerialNext'", ImageView.class);
    target.llSerialHide = Utils.findRequiredViewAsType(source, R.id.ll_serial_hide, "field 'llSerialHide'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.txtSn = Utils.findRequiredViewAsType(source, R.id.txt_sn, "field 'txtSn'", TextView.class);
    target.txtTime1 = Utils.findRequiredViewAsType(source, R.id.txt_time1, "field 'txtTime1'", TextView.class);
    target.txtTime2 = Utils.findRequiredViewAsType(source, R.id.txt_time2, "field 'txtTime2'", TextView.class);
    target.txtTime3 = Utils.findRequiredViewAsType(source, R.id.txt_time3, "field 'txtTime3'", TextView.class);
    target.txtTime4 = Utils.findRequiredViewAsType(source, R.id.txt_time4, "field 'txtTime4'", TextView.class);
    target.txtTime5 = Utils.findRequiredViewAsType(source, R.id.txt_time5, "field 'txtTime5'", TextView.class);
    target.txtTime6 = Utils.findRequiredViewAsType(source, R.id.txt_time6, "field 'txtTime6'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderSerialView target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSerialNext = null;
    target.llSerialHide = null;
    target.llContent = null;
    target.txtSn = null;
    target.txtTime1 = null;
    target.txtTime2 = null;
    target.txtTime3 = null;
    target.txtTime4 = null;
    target.txtTime5 = null;
    target.txtTime6 = null;
  }
}
