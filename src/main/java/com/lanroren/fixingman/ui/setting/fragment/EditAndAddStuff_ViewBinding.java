/*
 * Looks up nine views of the stuff editor layout by id and stores them in EditAndAddStuff's
 * fields, then clears those fields again on unbind. The constructor must run on the inflated
 * layout before the fragment touches any of these fields, and unbind may be called only once.
 */
package com.lanroren.fixingman.ui.setting.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class EditAndAddStuff_ViewBinding implements Unbinder {
  private EditAndAddStuff target;

  /**
   * Each lookup throws an exception naming the field when the id is missing from source or the
   * view has another type, so the layout must contain all nine ids.
   */
  public EditAndAddStuff_ViewBinding(EditAndAddStuff target, View source) {
    this.target = target;

    target.editKey = Utils.findRequiredViewAsType(source, R.id.edit_key, "field 'editKey'", TextView.class);
    target.editValue = Utils.findRequiredViewAsType(source, R.id.edit_value, "field 'editValue'", EditText.class);
    target.llStuff = Utils.findRequiredViewAsType(source, R.id.ll_stuff, "field 'llStuff'", LinearLayout.class);
    target.txtAdd = Utils.findRequiredViewAsType(source, R.id.txt_add, "field 'txtAdd'", TextView.class);
    target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_remarks, "field 'editRemarks'", EditText.class);
    target.llRemarks = Utils.findRequiredViewAsType(source, R.id.ll_remarks, "field 'llRemarks'", LinearLayout.class);
    target.txtSave = Utils.findRequiredViewAsType(source, R.id.txt_save, "field 'txtSave'", TextView.class);
    target.txtEditSize = Utils.findRequiredViewAsType(source, R.id.txt_edit_size, "field 'txtEditSize'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.stuff_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reading and then nulling this.target first makes a second call to unbind throw
    // IllegalStateException.
    EditAndAddStuff target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editKey = null;
    target.editValue = null;
    target.llStuff = null;
    target.txtAdd = null;
    target.editRemarks = null;
    target.llRemarks = null;
    target.txtSave = null;
    target.txtEditSize = null;
    target.recyclerView = null;
  }
}
