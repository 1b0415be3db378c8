/*
 * Binds the views of a CommentDialog's layout to its package-private fields and releases them
 * again. The one-argument constructor searches the dialog window's decor view, and the
 * two-argument one searches any given root. Each field is resolved with findRequiredViewAsType,
 * which fails if the id is missing or the view has a different type. unbind clears every field and
 * the stored target, so one binding can be cleared only once.
 */
package com.lanroren.fixingman.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.view.NoNetView;

public class CommentDialog_ViewBinding implements Unbinder {
    private CommentDialog target;

    @UiThread
    public CommentDialog_ViewBinding(CommentDialog target) {
        // Uses the dialog window's decor view as the root, so the layout must already be inflated
        // into the window when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentDialog_ViewBinding(CommentDialog target, View source) {
        this.target = target;

        // The string passed with each id names the field in the error raised when the view is
        // absent or has the wrong type.
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircularImageView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.llOfferTxt = Utils.findRequiredViewAsType(source, R.id.ll_offer_txt, "field 'llOfferTxt'", LinearLayout.class);
        target.rlOffer = Utils.findRequiredViewAsType(source, R.id.rl_offer, "field 'rlOffer'", RelativeLayout.class);
        target.editOffer = Utils.findRequiredViewAsType(source, R.id.edit_offer, "field 'editOffer'", EditText.class);
        target.imgHead2 = Utils.findRequiredViewAsType(source, R.id.img_head2, "field 'imgHead2'", CircularImageView.class);
        target.txtName2 = Utils.findRequiredViewAsType(source, R.id.txt_name2, "field 'txtName2'", TextView.class);
        target.llFixTxt = Utils.findRequiredViewAsType(source, R.id.ll_fix_txt, "field 'llFixTxt'", LinearLayout.class);
        target.rlFix = Utils.findRequiredViewAsType(source, R.id.rl_fix, "field 'rlFix'", RelativeLayout.class);
        target.editFix = Utils.findRequiredViewAsType(source, R.id.edit_fix, "field 'editFix'", EditText.class);
        target.tbStar1 = Utils.findRequiredViewAsType(source, R.id.tb_star1, "field 'tbStar1'", RatingBar.class);
        target.tbStar2 = Utils.findRequiredViewAsType(source, R.id.tb_star2, "field 'tbStar2'", RatingBar.class);
        target.noNetView = Utils.findRequiredViewAsType(source, R.id.no_net_view, "field 'noNetView'", NoNetView.class);
        target.orderRv = Utils.findRequiredViewAsType(source, R.id.quick_rv_order, "field 'orderRv'", RecyclerView.class);
        target.fixRv = Utils.findRequiredViewAsType(source, R.id.quick_rv_fix, "field 'fixRv'", RecyclerView.class);
    }

    /**
     * Subclasses that override this must call it. A second call throws IllegalStateException
     * because target is set to null first. The fields are then set to null so the dialog no longer
     * references these views.
     */
    @Override
    @CallSuper
    public void unbind() {
        CommentDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgHead = null;
        target.txtName = null;
        target.llOfferTxt = null;
        target.rlOffer = null;
        target.editOffer = null;
        target.imgHead2 = null;
        target.txtName2 = null;
        target.llFixTxt = null;
        target.rlFix = null;
        target.editFix = null;
        target.tbStar1 = null;
        target.tbStar2 = null;
        target.noNetView = null;
        target.orderRv = null;
        target.fixRv = null;
    }
}
