/*
 * Shows the amount with the local currency unit and keeps the chosen way in payway (2 for WeChat,
 * 4 for Alipay). The pay button asks the server through FixController.confirmPay for the order's
 * payment data for that way. A WeChat result goes to WxUtil. An Alipay order string goes to
 * Alipay's PayTask on a worker thread, and its status is read back on the main thread to pick a
 * toast.
 */
package com.lanroren.fixingman.view;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.AlipayBean;
import com.lanroren.fixingman.model.bean.PayResult;
import com.lanroren.fixingman.model.bean.WxPayBean;
import com.lanroren.fixingman.model.event.AlipayEvent;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.utils.ViewUtils;
import com.lanroren.fixingman.utils.WxUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付订单 (the older chooser): the amount, WeChat or Alipay, and a pay button. WeChat answers
 * through WxPayEvent; a paid Alipay posts AlipayEvent(type).
 */
public class PayPopup extends BasePopupWindow implements View.OnClickListener {

    private final FragmentActivity mActivity;
    private final String orderId;
    /**
     * Used only when a successful Alipay payment posts its event.
     */
    private final int type;
    /**
     * Starts at 2; the constructor's select(2) also sets the icons to match it.
     */
    private int payway = 2;
    private final View popView;

    public PayPopup(FragmentActivity activity, String amount, String orderId, int type) {
        super(activity);
        this.mActivity = activity;
        this.orderId = orderId;
        this.type = type;
        popView = LayoutInflater.from(activity).inflate(R.layout.pop_pay, null);
        setContentView(popView);
        // The unit string is a format pattern: Macao builds use the MOP unit and others the RMB
        // unit, filled with the amount after ViewUtils.to2Num.
        String unit = activity.getString(FixingManApp.isMacao() ? R.string.mop_unit : R.string.rmb_unit);
        ((TextView) popView.findViewById(R.id.tv_money)).setText(String.format(unit, ViewUtils.to2Num(amount)));
        // Both choice rows, the pay button and the close icon route to onClick, which switches on
        // the view id.
        for (int id : new int[]{R.id.ll_wechat, R.id.ll_alipay, R.id.btn_sure_pay, R.id.iv_close}) {
            popView.findViewById(id).setOnClickListener(this);
        }
        select(2);
    }

    /**
     * Stores the mode and lights at most one icon; a mode other than 2 or 4 would leave both icons
     * unselected.
     */
    private void select(int mode) {
        payway = mode;
        ((ImageView) popView.findViewById(R.id.img_wechat)).setImageResource(mode == 2 ? R.mipmap.ico_select : R.mipmap.ico_select_nor);
        ((ImageView) popView.findViewById(R.id.img_alipay)).setImageResource(mode == 4 ? R.mipmap.ico_select : R.mipmap.ico_select_nor);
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
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_sure_pay:
                pay();
                break;
        }
    }

    private void pay() {
        // Copied into a final local so the callback acts on the way chosen at tap time, even if
        // the user picks another way before the response arrives.
        final int mode = payway;
        FixController.confirmPay(AppGlobals.getUser().getUser_id(), orderId, String.valueOf(mode), "",
                CallBackFactory.getInstance(new RetrofitListener<com.lanroren.fixingman.model.response.BaseResponse>() {
                    @Override
                    public void onSuccess(com.lanroren.fixingman.model.response.BaseResponse response) {
                        // The popup is dismissed before either payment starts, so it is gone while
                        // the payment app runs.
                        dismiss();
                        if (mode == 2) {
                            WxUtil.wxPay(response.getResult(WxPayBean.class));
                        } else {
                            // For Alipay, the result's alipay string is the order info handed to
                            // PayTask.
                            alipay(response.getResult(AlipayBean.class).getAlipay());
                        }
                    }

                    @Override
                    public void onError(com.lanroren.fixingman.model.response.BaseResponse response, String msg) {
                        // Shows the server's message when a response came back, otherwise the
                        // listener's msg.
                        ToastUtils.show(response != null ? response.getMsg() : msg);
                    }
                }));
    }

    private void alipay(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread instead of
        // the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
                // The result is posted back to the main looper because the toasts below must run
                // on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        String status = new PayResult(result).getResultStatus();
                        // Only status 9000 counts as paid and notifies listeners; 6001 toasts a
                        // cancel, and any other status, including null, toasts a failure.
                        if (TextUtils.equals(status, "9000")) {
                            ToastUtils.show(mActivity.getString(R.string.pay_success));
                            EventBus.getDefault().post(new AlipayEvent(type));
                        } else if (TextUtils.equals(status, "6001")) {
                            ToastUtils.show(mActivity.getString(R.string.pay_cancel));
                        } else {
                            ToastUtils.show(mActivity.getString(R.string.pay_fail));
                        }
                    }
                });
            }
        }).start();
    }
}
