/*
 * Looks up a fixed set of child views inside a layout by resource ID and stores each one in a
 * field of an OrderSumView1, then clears those fields again on request. The constructor does all
 * lookups in one pass, and unbind() nulls every field it assigned. One instance handles one target
 * and can be unbound only once.
 */
package com.lanroren.fixingman.view.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

/**
 * Holds a single OrderSumView1 from construction until unbind(); the two methods must touch the
 * same fields, so a field added to one list must be added to the other.
 */
public class OrderSumView1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to tell that the bindings
   * were already cleared.
   */
  private OrderSumView1 target;

  /**
   * Passes the target as its own lookup root, so this overload only compiles because OrderSumView1
   * is itself a View, and every ID is searched inside that view's own subtree.
   */
  public OrderSumView1_ViewBinding(OrderSumView1 target) {
    this(target, target);
  }

  /**
   * Binds from an explicit root view, which lets a caller search a layout other than the target
   * itself; the target is kept before any lookup so unbind() can find it later.
   */
  public OrderSumView1_ViewBinding(OrderSumView1 target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the ID under source and casts it to the given class,
    // throwing IllegalStateException when the view is missing or of another type; the quoted
    // string names the field in that message. A failure partway through leaves the earlier fields
    // set and the binding object never returned.
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.tv_1_ll_1 = Utils.findRequiredViewAsType(source, R.id.tv_1_ll_1, "field 'tv_1_ll_1'", TextView.class);
    target.tv_2_ll_1 = Utils.findRequiredViewAsType(source, R.id.tv_2_ll_1, "field 'tv_2_ll_1'", TextView.class);
    target.tv_3_ll_1 = Utils.findRequiredViewAsType(source, R.id.tv_3_ll_1, "field 'tv_3_ll_1'", TextView.class);
    target.tv_4_ll_1 = Utils.findRequiredViewAsType(source, R.id.tv_4_ll_1, "field 'tv_4_ll_1'", TextView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.tv_1_ll_2 = Utils.findRequiredViewAsType(source, R.id.tv_1_ll_2, "field 'tv_1_ll_2'", TextView.class);
    target.tv_2_ll_2 = Utils.findRequiredViewAsType(source, R.id.tv_2_ll_2, "field 'tv_2_ll_2'", TextView.class);
    target.tv_3_ll_2 = Utils.findRequiredViewAsType(source, R.id.tv_3_ll_2, "field 'tv_3_ll_2'", TextView.class);
    target.tv_4_ll_2 = Utils.findRequiredViewAsType(source, R.id.tv_4_ll_2, "field 'tv_4_ll_2'", TextView.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
    target.tv_1_ll_3 = Utils.findRequiredViewAsType(source, R.id.tv_1_ll_3, "field 'tv_1_ll_3'", TextView.class);
    target.tv_2_ll_3 = Utils.findRequiredViewAsType(source, R.id.tv_2_ll_3, "field 'tv_2_ll_3'", TextView.class);
    target.tv_3_ll_3 = Utils.findRequiredViewAsType(source, R.id.tv_3_ll_3, "field 'tv_3_ll_3'", TextView.class);
    target.tv_4_ll_3 = Utils.findRequiredViewAsType(source, R.id.tv_4_ll_3, "field 'tv_4_ll_3'", TextView.class);
    // Rows ll1 to ll7 each bind a LinearLayout plus four TextViews, while ll8 binds only two, so
    // the tv_3 and tv_4 IDs must not be expected for that row.
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll4'", LinearLayout.class);
    target.tv_1_ll_4 = Utils.findRequiredViewAsType(source, R.id.tv_1_ll_4, "field 'tv_1_ll_4'", TextView.class);
    target.tv_2_ll_4 = Utils.findRequiredViewAsType(source, R.id.tv_2_ll_4, "field 'tv_2_ll_4'", TextView.class);
    target.tv_3_ll_4 = Utils.findRequiredViewAsType(source, R.id.tv_3_ll_4, "field 'tv_3_ll_4'", TextView.class);
    target.tv_4_ll_4 = Utils.findRequiredViewAsType(source, R.id.tv_4_ll_4, "field 'tv_4_ll_4'", TextView.class);
    target.ll5 = Utils.findRequiredViewAsType(source, R.id.ll_5, "field 'll5'", LinearLayout.class);
    target.tv_1_ll_5 = Utils.findRequiredViewAsType(source, R.id.tv_1_ll_5, "field 'tv_1_ll_5'", TextView.class);
    target.tv_2_ll_5 = Utils.findRequiredViewAsType(source, R.id.tv_2_ll_5, "field 'tv_2_ll_5'", TextView.class);
    target.tv_3_ll_5 = Utils.findRequiredViewAsType(source, R.id.tv_3_ll_5, "field 'tv_3_ll_5'", TextView.class);
    target.tv_4_ll_5 = Utils.findRequiredViewAsType(source, R.id.tv_4_ll_5, "field 'tv_4_ll_5'", TextView.class);
    target.ll6 = Utils.findRequiredViewAsType(source, R.id.ll_6, "field 'll6'", LinearLayout.class);
    target.tv_1_ll_6 = Utils.findRequiredViewAsType(source, R.id.tv_1_ll_6, "field 'tv_1_ll_6'", TextView.class);
    target.tv_2_ll_6 = Utils.findRequiredViewAsType(source, R.id.tv_2_ll_6, "field 'tv_2_ll_6'", TextView.class);
    target.tv_3_ll_6 = Utils.findRequiredViewAsType(source, R.id.tv_3_ll_6, "field 'tv_3_ll_6'", TextView.class);
    target.tv_4_ll_6 = Utils.findRequiredViewAsType(source, R.id.tv_4_ll_6, "field 'tv_4_ll_6'", TextView.class);
    target.ll7 = Utils.findRequiredViewAsType(source, R.id.ll_7, "field 'll7'", LinearLayout.class);
    target.tv_1_ll_7 = Utils.findRequiredViewAsType(source, R.id.tv_1_ll_7, "field 'tv_1_ll_7'", TextView.class);
    target.tv_2_ll_7 = Utils.findRequiredViewAsType(source, R.id.tv_2_ll_7, "field 'tv_2_ll_7'", TextView.class);
    target.tv_3_ll_7 = Utils.findRequiredViewAsType(source, R.id.tv_3_ll_7, "field 'tv_3_ll_7'", TextView.class);
    target.tv_4_ll_7 = Utils.findRequiredViewAsType(source, R.id.tv_4_ll_7, "field 'tv_4_ll_7'", TextView.class);
    target.ll8 = Utils.findRequiredViewAsType(source, R.id.ll_8, "field 'll8'", LinearLayout.class);
    target.tv_1_ll_8 = Utils.findRequiredViewAsType(source, R.id.tv_1_ll_8, "field 'tv_1_ll_8'", TextView.class);
    target.tv_2_ll_8 = Utils.findRequiredViewAsType(source, R.id.tv_2_ll_8, "field 'tv_2_ll_8'", TextView.class);
    // The card_ll_1 and card_ll_2 containers bind two TextViews each.
    target.card_ll_1 = Utils.findRequiredViewAsType(source, R.id.card_ll_1, "field 'card_ll_1'", LinearLayout.class);
    target.tv_1_card_ll_1 = Utils.findRequiredViewAsType(source, R.id.tv_1_card_ll_1, "field 'tv_1_card_ll_1'", TextView.class);
    target.tv_2_card_ll_1 = Utils.findRequiredViewAsType(source, R.id.tv_2_card_ll_1, "field 'tv_2_card_ll_1'", TextView.class);
    target.card_ll_2 = Utils.findRequiredViewAsType(source, R.id.card_ll_2, "field 'card_ll_2'", LinearLayout.class);
    target.tv_1_card_ll_2 = Utils.findRequiredViewAsType(source, R.id.tv_1_card_ll_2, "field 'tv_1_card_ll_2'", TextView.class);
    target.tv_2_card_ll_2 = Utils.findRequiredViewAsType(source, R.id.tv_2_card_ll_2, "field 'tv_2_card_ll_2'", TextView.class);
    // ll_2_1 is a separate container from ll2 and binds three TextViews, distinct from the four
    // under ll2.
    target.ll_2_1 = Utils.findRequiredViewAsType(source, R.id.ll_2_1, "field 'll_2_1'", LinearLayout.class);
    target.tv_1_ll_2_1 = Utils.findRequiredViewAsType(source, R.id.tv_1_ll_2_1, "field 'tv_1_ll_2_1'", TextView.class);
    target.tv_2_ll_2_1 = Utils.findRequiredViewAsType(source, R.id.tv_2_ll_2_1, "field 'tv_2_ll_2_1'", TextView.class);
    target.tv_3_ll_2_1 = Utils.findRequiredViewAsType(source, R.id.tv_3_ll_2_1, "field 'tv_3_ll_2_1'", TextView.class);
    // The three total_ll containers close the list with two TextViews each, giving 57 bound fields
    // in all: 35 from ll1 to ll7, 3 from ll8, 6 from the cards, 4 from ll_2_1 and 9 from the
    // totals.
    target.total_ll_1 = Utils.findRequiredViewAsType(source, R.id.total_ll_1, "field 'total_ll_1'", LinearLayout.class);
    target.tv_1_total_ll_1 = Utils.findRequiredViewAsType(source, R.id.tv_1_total_ll_1, "field 'tv_1_total_ll_1'", TextView.class);
    target.tv_2_total_ll_1 = Utils.findRequiredViewAsType(source, R.id.tv_2_total_ll_1, "field 'tv_2_total_ll_1'", TextView.class);
    target.total_ll_2 = Utils.findRequiredViewAsType(source, R.id.total_ll_2, "field 'total_ll_2'", LinearLayout.class);
    target.tv_1_total_ll_2 = Utils.findRequiredViewAsType(source, R.id.tv_1_total_ll_2, "field 'tv_1_total_ll_2'", TextView.class);
    target.tv_2_total_ll_2 = Utils.findRequiredViewAsType(source, R.id.tv_2_total_ll_2, "field 'tv_2_total_ll_2'", TextView.class);
    target.total_ll_3 = Utils.findRequiredViewAsType(source, R.id.total_ll_3, "field 'total_ll_3'", LinearLayout.class);
    target.tv_1_total_ll_3 = Utils.findRequiredViewAsType(source, R.id.tv_1_total_ll_3, "field 'tv_1_total_ll_3'", TextView.class);
    target.tv_2_total_ll_3 = Utils.findRequiredViewAsType(source, R.id.tv_2_total_ll_3, "field 'tv_2_total_ll_3'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local so the field can be cleared first while the views are still
    // reachable for nulling below.
    OrderSumView1 target = this.target;
    // A second call to unbind() throws instead of silently doing nothing, because the first call
    // already set the field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before nulling the views means that, even if a later step failed, this
    // binding would no longer refer to the target.
    this.target = null;

    // Nulls the same 57 fields in the same order as the constructor, so the target stops referring
    // to its looked-up views; any code reading these fields after unbind() gets null and must
    // check for it.
    target.ll1 = null;
    target.tv_1_ll_1 = null;
    target.tv_2_ll_1 = null;
    target.tv_3_ll_1 = null;
    target.tv_4_ll_1 = null;
    target.ll2 = null;
    target.tv_1_ll_2 = null;
    target.tv_2_ll_2 = null;
    target.tv_3_ll_2 = null;
    target.tv_4_ll_2 = null;
    target.ll3 = null;
    target.tv_1_ll_3 = null;
    target.tv_2_ll_3 = null;
    target.tv_3_ll_3 = null;
    target.tv_4_ll_3 = null;
    target.ll4 = null;
    target.tv_1_ll_4 = null;
    target.tv_2_ll_4 = null;
    target.tv_3_ll_4 = null;
    target.tv_4_ll_4 = null;
    target.ll5 = null;
    target.tv_1_ll_5 = null;
    target.tv_2_ll_5 = null;
    target.tv_3_ll_5 = null;
    target.tv_4_ll_5 = null;
    target.ll6 = null;
    target.tv_1_ll_6 = null;
    target.tv_2_ll_6 = null;
    target.tv_3_ll_6 = null;
    target.tv_4_ll_6 = null;
    target.ll7 = null;
    target.tv_1_ll_7 = null;
    target.tv_2_ll_7 = null;
    target.tv_3_ll_7 = null;
    target.tv_4_ll_7 = null;
    target.ll8 = null;
    target.tv_1_ll_8 = null;
    target.tv_2_ll_8 = null;
    target.card_ll_1 = null;
    target.tv_1_card_ll_1 = null;
    target.tv_2_card_ll_1 = null;
    target.card_ll_2 = null;
    target.tv_1_card_ll_2 = null;
    target.tv_2_card_ll_2 = null;
    target.ll_2_1 = null;
    target.tv_1_ll_2_1 = null;
    target.tv_2_ll_2_1 = null;
    target.tv_3_ll_2_1 = null;
    target.total_ll_1 = null;
    target.tv_1_total_ll_1 = null;
    target.tv_2_total_ll_1 = null;
    target.total_ll_2 = null;
    target.tv_1_total_ll_2 = null;
    target.tv_2_total_ll_2 = null;
    target.total_ll_3 = null;
    target.tv_1_total_ll_3 = null;
    target.tv_2_total_ll_3 = null;
  }
}
