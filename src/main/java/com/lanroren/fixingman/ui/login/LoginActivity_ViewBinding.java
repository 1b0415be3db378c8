/*
 * Binds the login screen's views onto a LoginActivity's fields and wires four of them to the
 * activity's click handlers. The constructor looks up each view by id under a root view and casts
 * it to the field's type. It keeps the four clickable views in private fields so that unbind can
 * later detach their listeners. unbind clears the activity's fields and listeners. It may run only
 * once per binding: it clears the target first and throws on a second call.
 */
package com.lanroren.fixingman.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.TopBar;

import me.leefeng.libverify.VerificationView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is what marks the
   * binding as cleared.
   */
  private LoginActivity target;

  /**
   * Keeps a clickable view so unbind can remove its listener; each of the four such fields is
   * non-null from construction until unbind.
   */
  private View view2131297284;

  private View view2131296906;

  private View view2131296940;

  private View view2131296594;

  /**
   * Uses the activity's window decor view as the lookup root, so any view in the window can be
   * found; the activity's content must already be set when this runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, naming the field, if the id is absent under source or the view
   * has another type. A layout change that drops one of these ids therefore fails here instead of
   * leaving a null field.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    // findRequiredView then castView, rather than findRequiredViewAsType, keeps a plain View to
    // store and attach a listener to; the description string names both the field and the handler
    // for error messages.
    view = Utils.findRequiredView(source, R.id.img_locate, "field 'imgLocate' and method 'onSelect'");
    target.imgLocate = Utils.castView(view, R.id.img_locate, "field 'imgLocate'", ImageView.class);
    view2131296594 = view;
    // The debouncing listener drops taps that arrive in quick succession, so rapid taps do not
    // call onSelect repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelect(v);
      }
    });
    // The count text shares onSelect with the locate icon; the handler receives the tapped view
    // and must tell them apart by it if it needs to.
    view = Utils.findRequiredView(source, R.id.txt_locate_num, "field 'txtLocateNum' and method 'onSelect'");
    target.txtLocateNum = Utils.castView(view, R.id.txt_locate_num, "field 'txtLocateNum'", TextView.class);
    view2131297284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelect(v);
      }
    });
    target.editPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'editPhoneNum'", EditText.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.ll_recommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'll_recommend'", LinearLayout.class);
    target.protocolv = Utils.findRequiredViewAsType(source, R.id.protocol_tv, "field 'protocolv'", TextView.class);
    // This view and the scan layout further down both route to onClick, which likewise gets the
    // tapped view.
    view = Utils.findRequiredView(source, R.id.private_tv, "field 'private_tv' and method 'onClick'");
    target.private_tv = Utils.castView(view, R.id.private_tv, "field 'private_tv'", TextView.class);
    view2131296906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llNextStepDescribe = Utils.findRequiredViewAsType(source, R.id.ll_next_step_describe, "field 'llNextStepDescribe'", LinearLayout.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.llThird = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'llThird'", LinearLayout.class);
    target.llThirdLogin = Utils.findRequiredViewAsType(source, R.id.ll_third_login, "field 'llThirdLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_scan, "field 'scanRl' and method 'onClick'");
    target.scanRl = Utils.castView(view, R.id.rl_scan, "field 'scanRl'", RelativeLayout.class);
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.verificationView = Utils.findRequiredViewAsType(source, R.id.verificationView, "field 'verificationView'", VerificationView.class);
    target.recommendTv = Utils.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the activity holding none of these views after unbind.
    target.checkBox = null;
    target.topBar = null;
    target.imgLocate = null;
    target.txtLocateNum = null;
    target.editPhoneNum = null;
    target.txtCount = null;
    target.llCheck = null;
    target.ll_recommend = null;
    target.protocolv = null;
    target.private_tv = null;
    target.llNextStepDescribe = null;
    target.txtNext = null;
    target.llPhone = null;
    target.llWechat = null;
    target.llThird = null;
    target.llThirdLogin = null;
    target.scanRl = null;
    target.verificationView = null;
    target.recommendTv = null;

    // Listeners are removed before the stored views are dropped, so the views no longer reference
    // the anonymous listeners, which hold the activity.
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
  }
}
