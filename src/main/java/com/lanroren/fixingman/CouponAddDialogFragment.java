/*
 * Dialog fragment built as a plain AlertDialog with a title, a message and two buttons. Cancel has
 * no listener and only dismisses. The view button opens MineActivity with WHICH set to 0, and
 * AlertDialog then dismisses itself.
 */
package com.lanroren.fixingman;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.lanroren.fixingman.ui.mine.MineActivity;

/**
 * Tells the user a coupon was granted (after an order is accepted); "view" opens the coupons page.
 */
public class CouponAddDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.coupon_add_title)
                .setMessage(R.string.coupon_add_content)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.coupon_add_view, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes index 0 under MineActivity.WHICH to pick which part of that
                        // screen opens.
                        startActivity(new Intent(getActivity(), MineActivity.class).putExtra(MineActivity.WHICH, 0));
                    }
                })
                .create();
    }
}
