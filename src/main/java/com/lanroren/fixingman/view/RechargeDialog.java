/*
 * Builds the recharge panel in onCreateView: outside Macao it shows WeChat and Alipay, in Macao
 * only MPay, and it preselects the first visible way. Taps on the rows change payMode and the
 * check icons. The recharge button parses the typed amount and passes it to the listener with
 * payMode only when it is above zero. The dialog stays open after the hand-off unless the close
 * icon or the listener dismisses it.
 */
package com.lanroren.fixingman.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.utils.ToastUtils;

/**
 * 充值面板: an amount and a way to pay (2 WeChat, 4 Alipay; 7 MPay in Macao), handed to the
 * listener by the recharge button.
 */
public class RechargeDialog extends DialogFragment implements View.OnClickListener {

    public interface BtnClickListener {
        void onClickListener(int payMode, double money, View view);
    }

    private BtnClickListener listener;
    private int payMode;
    /**
     * Set in onCreateView; select() and onClick reach their views through it, so they depend on
     * the view having been created.
     */
    private View view;

    public static RechargeDialog newInstance() {
        return new RechargeDialog();
    }

    public void setOnBtnClickListener(BtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_recharge, container, false);
        boolean macao = FixingManApp.isMacao();
        view.findViewById(R.id.ll_wechat).setVisibility(macao ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.ll_alipay).setVisibility(macao ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.ll_mpay).setVisibility(macao ? View.VISIBLE : View.GONE);
        for (int id : new int[]{R.id.ll_wechat, R.id.ll_alipay, R.id.ll_mpay, R.id.btn_sure_pay, R.id.iv_close}) {
            view.findViewById(id).setOnClickListener(this);
        }
        // The default matches the only rows that are visible: 7 in Macao, 2 elsewhere.
        select(macao ? 7 : 2);
        return view;
    }

    private void select(int mode) {
        payMode = mode;
        ((ImageView) view.findViewById(R.id.img_wechat)).setImageResource(mode == 2 ? R.mipmap.ico_select : R.mipmap.ico_select_nor);
        ((ImageView) view.findViewById(R.id.img_alipay)).setImageResource(mode == 4 ? R.mipmap.ico_select : R.mipmap.ico_select_nor);
        ((ImageView) view.findViewById(R.id.img_mpay)).setImageResource(mode == 7 ? R.mipmap.ico_select : R.mipmap.ico_select_nor);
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
            case R.id.ll_mpay:
                select(7);
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_sure_pay:
                String money = ((EditText) view.findViewById(R.id.edit_money)).getText().toString().trim();
                double value;
                try {
                    // An empty field and text that Double cannot parse both become 0, which the
                    // check below rejects; "abc", "", "0" or "-3" show the prompt, while "12.5"
                    // goes on as 12.5.
                    value = TextUtils.isEmpty(money) ? 0 : Double.parseDouble(money);
                } catch (NumberFormatException e) {
                    value = 0;
                }
                if (value <= 0) {
                    ToastUtils.show(getString(R.string.input_recharge_money));
                    return;
                }
                // Without a listener the tap does nothing more, and the dialog stays open either
                // way.
                if (listener != null) listener.onClickListener(payMode, value, v);
                break;
        }
    }
}
