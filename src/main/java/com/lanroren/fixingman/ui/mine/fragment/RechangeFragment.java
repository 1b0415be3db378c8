/*
 * Runs the recharge screen: the user types an amount and picks a payment channel, then the
 * fragment asks the server for an order and passes it to the WeChat or Alipay SDK, or, in Macao
 * builds, opens MPayActivity instead. The payment field links the steps: initView and onClick set
 * it, and startRechange sends it to the server and reads it again to choose how to parse the
 * reply. The Alipay result comes back on a worker thread and is posted to mHandler. WeChat and
 * MPay results arrive as EventBus events. EventBus registration in onCreateView is undone in
 * onDestroyView.
 */
package com.lanroren.fixingman.ui.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.AlipayBean;
import com.lanroren.fixingman.model.bean.PayResult;
import com.lanroren.fixingman.model.bean.WxPayBean;
import com.lanroren.fixingman.model.event.MpayFinishEvent;
import com.lanroren.fixingman.model.event.WxPayEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.mpay.MPayActivity;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.NumberFilter;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.utils.ViewUtils;
import com.lanroren.fixingman.utils.WxUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechangeFragment extends BaseFragment {
    private static final String TAG = "RechangeFragment";
    Unbinder unbinder;

    EditText rechargeEt;
    RelativeLayout alipayRl;
    RelativeLayout wxRl;
    ImageView alipayIv;
    ImageView wxIv;
    TextView coinTv;
    RelativeLayout rechargeRl;

    /**
     * Sent to the server as a string, and read again in the server callback to pick the bean type;
     * 7 never reaches the server call.
     */
    private int payment = 2;//2-微信 4-支付宝 7-澳门大平台
    /**
     * The what code that marks a message from the Alipay thread; handleMessage ignores any other
     * code.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created as a field, so it is bound to the looper of the thread that builds the fragment; the
     * Alipay worker thread posts the SDK result map here, so the toasts and finish() run on that
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // 6001 is the code shown to the user as a cancel; any status other than 9000
                    // or 6001 is shown as a failure.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(getActivity(), getString(R.string.pay_success),
                                Toast.LENGTH_SHORT).show();
                        // getSuperActivity guards against a fragment already detached by the time
                        // the SDK returns.
                        if (getSuperActivity() != null) {
                            getActivity().finish();
                        }
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(getActivity(), getString(R.string.pay_cancel),
                                Toast.LENGTH_SHORT).show();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(getActivity(), getString(R.string.pay_fail),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        // Registered here and unregistered in onDestroyView, so the two event handlers only fire
        // while the view exists.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void initTopBar() {
        getTopBar().setReset(true).setTitle(R.string.rechange).onBackClick(new Runnable() {
            @Override
            public void run() {
                if (getSuperActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_rechange;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Macao builds hide both channel rows and the normal recharge button and show the MPay
        // entry; payment 7 keeps recharge_rl from calling the server.
        if (FixingManApp.isMacao()) {
            wxRl.setVisibility(View.GONE);
            alipayRl.setVisibility(View.GONE);
            rechargeRl.setVisibility(View.GONE);
            getView().findViewById(R.id.ll_mpay).setVisibility(View.VISIBLE);
            payment = 7;
        } else {
            rechargeRl.setVisibility(View.VISIBLE);
            // WeChat is preselected so the highlighted row matches the default payment 2.
            wxIv.setSelected(true);
            payment = 2;
        }
        //保留两位数字
        rechargeEt.setFilters(new InputFilter[]{new NumberFilter().setDigits(2)});
        // Only afterTextChanged does work: it recomputes the coin preview from the current text on
        // every edit.
        rechargeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = rechargeEt.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    coinTv.setText("0.00");
                } else {
                    try {
                        // The amount is multiplied by 100 before formatting; for example, "12.5"
                        // gives 1250.0, which becomes the string "1250.0" before to2Num and the
                        // coin_s format.
                        coinTv.setText(String.format(getString(R.string.coin_s), ViewUtils.to2Num(Double.valueOf(money) * 100 + "")));
                    } catch (NumberFormatException e) {
                        // Catches text that the filter lets through but Double cannot parse, such
                        // as a lone "."; the preview then falls back to 0.00.
                        coinTv.setText("0.00");
                    }
                }
            }
        });
        rechargeEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first so the soft keyboard opens on the amount field.
        imm.showSoftInput(rechargeEt, InputMethodManager.RESULT_SHOWN);
        super.initView();
    }

    /**
     * Row clicks switch the highlight and the payment code together, so the icons and the later
     * server request stay consistent.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wx_rl:
                wxIv.setSelected(true);
                alipayIv.setSelected(false);
                payment = 2;
                break;
            case R.id.alipay_rl:
                wxIv.setSelected(false);
                alipayIv.setSelected(true);
                payment = 4;
                break;
            case R.id.recharge_rl:
                Log.d(TAG, "onClick: payment " + payment);
                // 澳门大平台不走此充值接口
                if (payment != 7) {
                    startRechange();
                }
                break;
            case R.id.ll_mpay:
                // The Macao path passes the raw trimmed text, with no numeric check here.
                rechargeMpay(rechargeEt.getText().toString().trim());
                break;

        }

    }

    /**
     * Only an empty amount is rejected. The user id, the amount string and the payWay tag
     * "recharge" go to MPayActivity as extras, and its result comes back through MpayFinishEvent.
     */
    private void rechargeMpay(String money) {
        Context context = getContext();
        if(money.isEmpty()) {
            Toast.makeText(context,getString(R.string.edit_money_fail),Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, MPayActivity.class);
        intent.putExtra("user_id", AppGlobals.getUser().getUser_id());
        intent.putExtra("money", money);
        intent.putExtra("payWay", "recharge");
        context.startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views bound in onCreateView.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requires a non-empty amount. The request carries the user id, the amount and the current
     * payment code.
     */
    private void startRechange() {
        String money = rechargeEt.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            ToastUtils.show(getString(R.string.input_recharge_money));
            return;
        }
        FixController.recharge(AppGlobals.getUser().getUser_id(), rechargeEt.getText().toString().trim(),
                String.valueOf(payment), new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse entity) {
                        // Only status 40000 starts an SDK payment; a success reply with any other
                        // status does nothing.
                        if (entity.getStatus() == 40000) {
                            switch (payment) {
                                case 2:
                                    WxPayBean wxPayBean = entity.getResult(WxPayBean.class);
                                    // The WeChat outcome is not returned here; it arrives later as
                                    // a WxPayEvent.
                                    WxUtil.wxPay(wxPayBean);
                                    break;
                                case 4:
                                    AlipayBean alipayBean = entity.getResult(AlipayBean.class);
                                    alipay(alipayBean.getAlipay());
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(BaseResponse entity, String message) {
                        // getContext is null once the fragment is detached, so the error toast is
                        // skipped then.
                        if (getContext() != null) {
                            ToastUtils.show(getContext().getString(R.string.default_err) + message);
                        }
                    }
                });
    }

    /**
     * Runs the Alipay SDK on a new thread, because payV2 blocks until the payment UI finishes.
     */
    public void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // The second argument asks the SDK to show its loading indicator; the returned map
                // holds resultStatus and result, which PayResult reads.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                // SDK_PAY_FLAG routes the map into the status branch in handleMessage.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Any WeChat pay event closes the host activity; the event's contents are not checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMsg(WxPayEvent wxPayEvent) {
        if (getSuperActivity() != null) {
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(MpayFinishEvent event){
        // Only a 9000 MPay status resets the amount and the coin preview; other statuses leave the
        // input in place.
        if(TextUtils.equals("9000",event.getResultStatus())) {
            coinTv.setText("0");
            rechargeEt.setText("");
        }
    }

}
