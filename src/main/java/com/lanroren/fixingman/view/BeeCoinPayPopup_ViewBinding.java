/*
 * Connects a BeeCoinPayPopup to the views of its layout and sends taps on nine of those views to
 * the popup's single onClick(View) method. The constructor looks up each view under source by id
 * and stores it in the popup's matching field. ButterKnife's Utils throws if a required view is
 * missing or has the wrong type, and the description string passed in is used in that message.
 * Each clickable view is also kept in a private field here, so that unbind can later detach its
 * listener. unbind may run only once: it clears the popup's fields, removes every listener and
 * drops the references, and a second call throws.
 */
package com.lanroren.fixingman.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanroren.fixingman.R;

public class BeeCoinPayPopup_ViewBinding implements Unbinder {
    /**
     * Popup whose fields are filled. unbind sets this to null, and that is how a second unbind
     * call is detected.
     */
    private BeeCoinPayPopup target;

    /**
     * These fields keep each view that got a click listener, so unbind can remove it. Views bound
     * only as fields (texts, images, lines) have no entry here because nothing was attached to
     * them.
     */
    private View view2131296727;
    private View view2131296808;
    private View view2131296692;
    private View view2131296702;
    private View view2131296753;
    private View view2131296696;
    private View view2131296716;
    private View view2131296636;
    private View view2131296328;

    public BeeCoinPayPopup_ViewBinding(BeeCoinPayPopup target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, between looking it up and casting and
        // wiring it.
        View view;
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_eight = Utils.findRequiredViewAsType(source, R.id.tv_eight, "field 'tv_eight'", TextView.class);
        // A view that both fills a field and takes clicks is first found as a plain View, then
        // castView checks its type. The description names both the field and the method, so a
        // failure message points at both.
        view = Utils.findRequiredView(source, R.id.ll_fengbi, "field 'll_fengbi' and method 'onClick'");
        target.ll_fengbi = Utils.castView(view, R.id.ll_fengbi, "field 'll_fengbi'", LinearLayout.class);
        view2131296727 = view;
        // Every listener forwards to the same target.onClick, so the popup receives the tapped
        // view and has to tell the views apart itself. DebouncingOnClickListener collapses rapid
        // repeat taps into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat' and method 'onClick'");
        target.ll_wechat = Utils.castView(view, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
        view2131296808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay' and method 'onClick'");
        target.ll_alipay = Utils.castView(view, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
        view2131296692 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cash, "field 'll_cash' and method 'onClick'");
        target.ll_cash = Utils.castView(view, R.id.ll_cash, "field 'll_cash'", LinearLayout.class);
        view2131296702 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mpay, "field 'll_mpay' and method 'onClick'");
        target.ll_mpay = Utils.castView(view, R.id.ll_mpay, "field 'll_mpay'", LinearLayout.class);
        view2131296753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_boc, "field 'll_boc' and method 'onClick'");
        target.ll_boc = Utils.castView(view, R.id.ll_boc, "field 'll_boc'", LinearLayout.class);
        view2131296696 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These image fields and tv_fengbi_8 are bound only as fields, with no click handling.
        target.img_fengbi = Utils.findRequiredViewAsType(source, R.id.img_fengbi, "field 'img_fengbi'", ImageView.class);
        target.img_alipay = Utils.findRequiredViewAsType(source, R.id.img_alipay, "field 'img_alipay'", ImageView.class);
        target.img_wechat = Utils.findRequiredViewAsType(source, R.id.img_wechat, "field 'img_wechat'", ImageView.class);
        target.img_cash = Utils.findRequiredViewAsType(source, R.id.img_cash, "field 'img_cash'", ImageView.class);
        target.img_mpay = Utils.findRequiredViewAsType(source, R.id.img_mpay, "field 'img_mpay'", ImageView.class);
        target.img_boc = Utils.findRequiredViewAsType(source, R.id.img_boc, "field 'img_boc'", ImageView.class);
        target.tv_fengbi_8 = Utils.findRequiredViewAsType(source, R.id.tv_fengbi_8, "field 'tv_fengbi_8'", TextView.class);
        // The field is llCoupon while the id is ll_coupon. The description string uses the field
        // name, so an error message shows llCoupon.
        view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onClick'");
        target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        view2131296716 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
        // The line fields are looked up as plain Views with no type check, so any view type in the
        // layout satisfies them.
        target.line_coupon = Utils.findRequiredView(source, R.id.line_coupon, "field 'line_coupon'");
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
        target.line6 = Utils.findRequiredView(source, R.id.line6, "field 'line6'");
        target.line7 = Utils.findRequiredView(source, R.id.line7, "field 'line7'");
        // iv_close and btn_sure_pay are bound for clicks only. No popup field holds them, so the
        // references stored here are the only way unbind can reach them.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        view2131296636 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure_pay, "method 'onClick'");
        view2131296328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Reads target into a local and nulls the field before doing anything else. The rest of the
     * method works from the local, and any repeat call hits the null check.
     */
    @Override
    public void unbind() {
        BeeCoinPayPopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields means the popup no longer holds views from the layout after unbind.
        target.tv_money = null;
        target.tv_eight = null;
        target.ll_fengbi = null;
        target.ll_wechat = null;
        target.ll_alipay = null;
        target.ll_cash = null;
        target.ll_mpay = null;
        target.ll_boc = null;
        target.img_fengbi = null;
        target.img_alipay = null;
        target.img_wechat = null;
        target.img_cash = null;
        target.img_mpay = null;
        target.img_boc = null;
        target.tv_fengbi_8 = null;
        target.llCoupon = null;
        target.tv_coupon = null;
        target.line_coupon = null;
        target.line1 = null;
        target.line2 = null;
        target.line5 = null;
        target.line6 = null;
        target.line7 = null;

        // The constructor set all nine references before returning, so each one is non-null here
        // on the first unbind.
        view2131296727.setOnClickListener(null);
        view2131296727 = null;
        view2131296808.setOnClickListener(null);
        view2131296808 = null;
        view2131296692.setOnClickListener(null);
        view2131296692 = null;
        view2131296702.setOnClickListener(null);
        view2131296702 = null;
        view2131296753.setOnClickListener(null);
        view2131296753 = null;
        view2131296696.setOnClickListener(null);
        view2131296696 = null;
        view2131296716.setOnClickListener(null);
        view2131296716 = null;
        view2131296636.setOnClickListener(null);
        view2131296636 = null;
        view2131296328.setOnClickListener(null);
        view2131296328 = null;
    }
}
