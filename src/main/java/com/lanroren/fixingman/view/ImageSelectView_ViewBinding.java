/*
 * Binds and unbinds the three image slot fields of an ImageSelectView; this is the binding
 * ButterKnife.bind uses for that class.
 */
package com.lanroren.fixingman.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class ImageSelectView_ViewBinding implements Unbinder {
  private ImageSelectView target;

  public ImageSelectView_ViewBinding(ImageSelectView target) {
    this(target, target);
  }

  public ImageSelectView_ViewBinding(ImageSelectView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or is not an EditImageView, so the
    // layout must contain all three ids.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", EditImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", EditImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", EditImageView.class);
  }

  @Override
  public void unbind() {
    ImageSelectView target = this.target;
    // A second unbind fails at once instead of clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
  }
}
