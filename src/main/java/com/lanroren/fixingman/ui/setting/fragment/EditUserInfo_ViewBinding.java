/*
 * Binds the head image, save button and name field of the edit-profile layout into EditUserInfo
 * and clears them on unbind. A missing or mistyped id makes the constructor throw.
 */
package com.lanroren.fixingman.ui.setting.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.UploadCircleImageView;

public class EditUserInfo_ViewBinding implements Unbinder {
  private EditUserInfo target;

  public EditUserInfo_ViewBinding(EditUserInfo target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", UploadCircleImageView.class);
    target.txtSave = Utils.findRequiredViewAsType(source, R.id.txt_save, "field 'txtSave'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copying and nulling target first makes a second unbind fail with IllegalStateException.
    EditUserInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.txtSave = null;
    target.editName = null;
  }
}
