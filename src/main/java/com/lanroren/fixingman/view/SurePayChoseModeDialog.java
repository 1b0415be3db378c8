/*
 * Puts the amount, the discount texts and the preselected way into the fragment arguments, so they
 * are still there when the fragment is recreated, and builds the view from them in onCreateView.
 * Row taps update payway and the three check icons. The pay button only reports payway to the
 * listener, which leaves payment and dismissal to the listener; the close icon dismisses the
 * dialog.
 */
package com.lanroren.fixingman.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanroren.fixingman.R;

/**
 * 选择支付方式并确认: the amount, WeChat / Alipay / bee coins (with the bee-coin discount), the
 * chosen way (2, 4 or 6) handed to the listener by the pay button.
 */
public class SurePayChoseModeDialog extends DialogFragment implements View.OnClickListener {

    public interface BtnClickListener {
        void onClickListener(int checkId, View view);
    }

    private BtnClickListener listener;
    /**
     * Taken from the "payway" argument in onCreateView and then changed by row taps; the listener
     * receives whatever was selected last.
     */
    private int payway;
    private View view;

    /**
     * money: the amount; hideDiscount hides the discount labels; discount, discountTip: their texts;
     * payway: the way chosen first.
     */
    public static SurePayChoseModeDialog newInstace(String money, boolean hideDiscount, String discount, String discountTip, int payway) {
        SurePayChoseModeDialog dialog = new SurePayChoseModeDialog();
        Bundle args = new Bundle();
        args.putString("money", money);
        args.putBoolean("hide", hideDiscount);
        args.putString("discount", discount);
        args.putString("tip", discountTip);
        // A payway other than 2, 4 or 6 lights no icon, and that value still reaches the listener
        // if the user taps pay without choosing a way.
        args.putInt("payway", payway);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnBtnClickListener(BtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_chose_pay_mode, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_money)).setText(args.getString("money"));
        TextView eight = view.findViewById(R.id.tv_eight);
        TextView tip = view.findViewById(R.id.tv_fengbi_8);
        eight.setText(args.getString("discount"));
        tip.setText(args.getString("tip"));
        // One "hide" flag controls both discount labels, so they always show or hide together;
        // their texts are set either way.
        eight.setVisibility(args.getBoolean("hide") ? View.GONE : View.VISIBLE);
        tip.setVisibility(args.getBoolean("hide") ? View.GONE : View.VISIBLE);
        for (int id : new int[]{R.id.ll_wechat, R.id.ll_alipay, R.id.ll_fengbi, R.id.btn_sure_pay, R.id.iv_close}) {
            view.findViewById(id).setOnClickListener(this);
        }
        select(args.getInt("payway"));
        return view;
    }

    /**
     * Lights exactly one icon for 2, 4 or 6; it needs the view field, so it runs in onCreateView
     * only after inflation.
     */
    private void select(int mode) {
        payway = mode;
        ((ImageView) view.findViewById(R.id.img_wechat)).setImageResource(mode == 2 ? R.mipmap.ico_select : R.mipmap.ico_select_nor);
        ((ImageView) view.findViewById(R.id.img_alipay)).setImageResource(mode == 4 ? R.mipmap.ico_select : R.mipmap.ico_select_nor);
        ((ImageView) view.findViewById(R.id.img_fengbi)).setImageResource(mode == 6 ? R.mipmap.ico_select : R.mipmap.ico_select_nor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wechat:
                select(2);
                break;
            case R.id.ll_alipay:
                select(4);
                break;
            case R.id.ll_fengbi:
                select(6);
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_sure_pay:
                // Only the way code and the tapped button go back; the amount stays in the
                // arguments.
                if (listener != null) listener.onClickListener(payway, v);
                break;
        }
    }
}
