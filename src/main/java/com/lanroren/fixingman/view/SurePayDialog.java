/*
 * Uses one layout for two modes, chosen by the factory that built the dialog: newInstaceSurePay
 * sets a "pay" flag and newInstaceNoMoney does not. onCreateView reads that flag to pick the title
 * and the two left labels. The right-hand values, the optional discount and the button text come
 * from the arguments in both modes. The button only calls the listener, which leaves the next
 * step, dismissing included, to the caller; the close icon dismisses.
 */
package com.lanroren.fixingman.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanroren.fixingman.R;

/**
 * 确认支付: either the bee-coin payment (coins, discount, money) with a pay button, or the shortfall
 * (coins needed, coins held) with a recharge button.
 */
public class SurePayDialog extends DialogFragment {

    public interface BtnClickListener {
        void onClickListener(View view);
    }

    private BtnClickListener listener;

    /**
     * coin: the coins to pay; discount shown when showDiscount; money: the amount; btnText: the button.
     */
    public static SurePayDialog newInstaceSurePay(String coin, boolean showDiscount, String discount, String money, String btnText) {
        SurePayDialog dialog = new SurePayDialog();
        Bundle args = new Bundle();
        args.putString("top_right", coin);
        // Stored as null when it should not show; onCreateView takes a null discount as the sign
        // to hide its label.
        args.putString("discount", showDiscount ? discount : null);
        args.putString("bottom_right", money);
        args.putString("btn", btnText);
        // Only this factory sets "pay"; Bundle.getBoolean returns false for a missing key, so
        // dialogs from newInstaceNoMoney show the shortfall title and labels.
        args.putBoolean("pay", true);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * btnText: the button; then two rows of label and value (coins to pay, coins held).
     */
    public static SurePayDialog newInstaceNoMoney(String btnText, String topLeft, String topRight, String bottomLeft, String bottomRight) {
        SurePayDialog dialog = new SurePayDialog();
        Bundle args = new Bundle();
        args.putString("btn", btnText);
        args.putString("top_left", topLeft);
        args.putString("top_right", topRight);
        args.putString("bottom_left", bottomLeft);
        args.putString("bottom_right", bottomRight);
        // No discount key is stored, so in this mode the discount label is always hidden.
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnBtnClickListener(BtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sure_pay, container, false);
        Bundle args = getArguments();
        boolean pay = args.getBoolean("pay");
        ((TextView) view.findViewById(R.id.txt_title)).setText(pay ? R.string.sure_pay : R.string.bee_coin_disenough);
        ((TextView) view.findViewById(R.id.txt_top_left)).setText(pay ? getString(R.string.pay_coin) : args.getString("top_left"));
        ((TextView) view.findViewById(R.id.txt_top_right)).setText(args.getString("top_right"));
        ((TextView) view.findViewById(R.id.txt_bottom_left)).setText(pay ? getString(R.string.pay_money) : args.getString("bottom_left"));
        ((TextView) view.findViewById(R.id.txt_bottom_right)).setText(args.getString("bottom_right"));
        TextView discount = view.findViewById(R.id.tv_discount);
        // Only null hides the label: an empty, non-null string still shows it with no text.
        discount.setVisibility(args.getString("discount") == null ? View.GONE : View.VISIBLE);
        discount.setText(args.getString("discount"));
        TextView btn = view.findViewById(R.id.btn_sure_pay);
        btn.setText(args.getString("btn"));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after this tap unless the listener dismisses it.
                if (listener != null) listener.onClickListener(v);
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
