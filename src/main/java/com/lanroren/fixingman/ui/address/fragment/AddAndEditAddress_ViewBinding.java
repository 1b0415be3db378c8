/*
 * Wires AddAndEditAddress to its layout: the constructor looks up each view by id in the source
 * view, stores it in the fragment's fields, and routes clicks on the submit text, locate text and
 * locate image to the fragment's single onClick. The fields are only usable after construction.
 * unbind clears the fields and detaches the three listeners, and may run only once per binding.
 */
package com.lanroren.fixingman.ui.address.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class AddAndEditAddress_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private AddAndEditAddress target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the next two
   * view fields.
   */
  private View view2131297348;

  private View view2131297283;

  private View view2131296594;

  public AddAndEditAddress_ViewBinding(final AddAndEditAddress target, View source) {
    this.target = target;

    // Reused for each clickable view, since those need both a typed field and a listener.
    View view;
    // A required lookup throws if the id is missing from the layout or the view has the wrong
    // type; the quoted text names the field in that error.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.txtServerAddress = Utils.findRequiredViewAsType(source, R.id.txt_server_address, "field 'txtServerAddress'", TextView.class);
    target.llEnterAdress = Utils.findRequiredViewAsType(source, R.id.ll_enter_address, "field 'llEnterAdress'", LinearLayout.class);
    target.llServer = Utils.findRequiredViewAsType(source, R.id.ll_server, "field 'llServer'", LinearLayout.class);
    target.editDetail = Utils.findRequiredViewAsType(source, R.id.edit_detail, "field 'editDetail'", EditText.class);
    target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_remarks, "field 'editRemarks'", EditText.class);
    // Looked up as a plain View first, so the same object can be cast into the field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onClick'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    view2131297348 = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three clickable views call the same onClick, so the fragment must tell them apart by
        // the clicked view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_locate, "field 'txtLocate' and method 'onClick'");
    target.txtLocate = Utils.castView(view, R.id.txt_locate, "field 'txtLocate'", TextView.class);
    view2131297283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_locate, "field 'imgLocate' and method 'onClick'");
    target.imgLocate = Utils.castView(view, R.id.img_locate, "field 'imgLocate'", ImageView.class);
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvLocationTips = Utils.findRequiredViewAsType(source, R.id.tv_location_tips, "field 'tvLocationTips'", TextView.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.llvisible = Utils.findRequiredViewAsType(source, R.id.ll_invisible, "field 'llvisible'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing the field first makes a second unbind throw rather than
    // clear things twice.
    AddAndEditAddress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editPhone = null;
    target.txtServerAddress = null;
    target.llEnterAdress = null;
    target.llServer = null;
    target.editDetail = null;
    target.editRemarks = null;
    target.txtSubmit = null;
    target.txtLocate = null;
    target.imgLocate = null;
    target.tvLocationTips = null;
    target.tvTest = null;
    target.ivLocation = null;
    target.llvisible = null;

    // Removing the listeners drops the anonymous classes that refer back to the fragment, so the
    // views no longer hold it.
    view2131297348.setOnClickListener(null);
    view2131297348 = null;
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
