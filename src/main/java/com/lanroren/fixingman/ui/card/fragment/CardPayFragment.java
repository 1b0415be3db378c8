/*
 * Checkout for one service card: initData shows the card from the arguments and loads the bee-coin
 * discount, initView shows the payment rows that FixingManApp.isMacao() allows, row taps store a
 * payment code, and the pay button dispatches on it. Codes 2 and 4 create a server order and then
 * start WeChat or Alipay payment, 6 charges bee coins after a confirmation dialog, and 7 and 8
 * hand off to MPayActivity and BocPay. Results return through server callbacks, mHandler or
 * EventBus events, and card payments that succeed end in showOrderDetail. A short coin balance
 * leads to a recharge, which isRecharge tracks.
 */
package com.lanroren.fixingman.ui.card.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.CardSuccessAvtivity;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.boc.BocFinish;
import com.lanroren.fixingman.boc.BocPay;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.AlipayBean;
import com.lanroren.fixingman.model.bean.BeeCoinPayBean;
import com.lanroren.fixingman.model.bean.CardListBean;
import com.lanroren.fixingman.model.bean.DiscountsBean;
import com.lanroren.fixingman.model.bean.PayResult;
import com.lanroren.fixingman.model.bean.WxPayBean;
import com.lanroren.fixingman.model.event.MpayFinishEvent;
import com.lanroren.fixingman.model.event.WxPayEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.mpay.MPayActivity;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.utils.ViewUtils;
import com.lanroren.fixingman.utils.WxUtil;
import com.lanroren.fixingman.view.RechargeDialog;
import com.lanroren.fixingman.view.SurePayDialog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 卡片支付
 */
public class CardPayFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.beecoin_rl)
    RelativeLayout beecoin_rl;
    @BindView(R.id.wechat_rl)
    RelativeLayout wechat_rl;
    @BindView(R.id.alipay_rl)
    RelativeLayout alipay_rl;
    @BindView(R.id.mpay_rl)
    RelativeLayout mpay_rl;
    @BindView(R.id.zhongyin_rl)
    RelativeLayout zhongyin_rl;

    @BindView(R.id.img_sel_alipay)
    ImageView img_alipay;
    @BindView(R.id.img_sel_beecoin)
    ImageView img_beecoin;
    @BindView(R.id.img_sel_mpay)
    ImageView img_mpay;
    @BindView(R.id.img_sel_wechat)
    ImageView img_wechat;
    @BindView(R.id.img_sel_zhongyin)
    ImageView img_zhongyin;
    /**
     * Payment code read by the pay button. The bee-coin, WeChat, Alipay, mpay and zhongyin rows
     * set 6, 2, 4, 7 and 8, and initVisible resets it to the default for the rows that are
     * visible.
     */
    private int payment = 6;

    @BindView(R.id.discount_tv)
    TextView discount_tv;
    @BindView(R.id.pay_tv)
    TextView pay_tv;
    @BindView(R.id.bottom_price_tv)
    TextView bottom_price_tv;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.num_tv)
    TextView num_tv;
    @BindView(R.id.name_tv)
    TextView name_tv;

    /**
     * Message.what that marks an Alipay result posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private Context context;
    private SurePayDialog beePayDialog;
    /**
     * Bee-coin multiplier, equal to the server's discount value divided by 10 (8 gives 0.8); it
     * stays 0.0 until getDiscounts succeeds, and until then showBeePay shows 0 coins.
     */
    private double discount;
    private RechargeDialog mRechargeDialog;
    private SurePayDialog beeNoEnoughDialog;
    /**
     * Set to true after recharge() starts a WeChat or Alipay payment, so the next success callback
     * closes the recharge dialog instead of completing the card order; sumbitOrder and those
     * callbacks reset it to false.
     */
    private boolean isRecharge;
    /**
     * The card being bought, read from the arguments in initData and passed on to
     * CardPaySuccessFragment.
     */
    private CardListBean.ListBean mCard;
    /**
     * Argument key for the card, used both for this fragment's arguments and for those of
     * CardPaySuccessFragment.
     */
    public static final String EXTRA_BEAN = "extra_bean";
    private static final String TAG = "CardPayFragment";

    Unbinder unbinder;

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_card_pay;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // onDestroyView undoes this binding and the EventBus registration, so the subscribers
        // below receive events only while the view exists.
        unbinder = ButterKnife.bind(this, v);
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void initData() {
        Log.d(TAG, "initData: ZhongYinPayTAG");
        Bundle bundle = getArguments();
        // Without arguments mCard stays null and the name and price views are left unset, but the
        // discount request is sent either way.
        if (null != bundle) {
            mCard = (CardListBean.ListBean) bundle.getSerializable(EXTRA_BEAN);
            String unit = FixingManApp.isMacao() ? getString(R.string.mop_unit)
                    : getString(R.string.rmb_unit);

            name_tv.setText(mCard.getCard_name());
            price_tv.setText(String.format(unit, mCard.getCard_price()));
            bottom_price_tv.setText(String.format(unit, mCard.getCard_price()));
            num_tv.setText("x1");
        }
        getDiscounts();
    }

    @Override
    public void initView() {
        // initVisible runs first so that payment holds the default for whichever rows end up
        // visible.
        initVisible();
        beecoin_rl.setOnClickListener(this);
        wechat_rl.setOnClickListener(this);
        alipay_rl.setOnClickListener(this);
        pay_tv.setOnClickListener(this);
        mpay_rl.setOnClickListener(this);
        zhongyin_rl.setOnClickListener(this);
    }

    /**
     * Shows only the mpay row when isMacao() is true, and otherwise the bee-coin, WeChat and
     * Alipay rows; the zhongyin row is hidden in both branches.
     */
    private void initVisible() {
        if (FixingManApp.isMacao()) {
            beecoin_rl.setVisibility(View.GONE);
            wechat_rl.setVisibility(View.GONE);
            alipay_rl.setVisibility(View.GONE);
            mpay_rl.setVisibility(View.VISIBLE);
            zhongyin_rl.setVisibility(View.GONE);

            payment = 7;
        } else {
            beecoin_rl.setVisibility(View.VISIBLE);
            wechat_rl.setVisibility(View.VISIBLE);
            alipay_rl.setVisibility(View.VISIBLE);
            mpay_rl.setVisibility(View.GONE);
            zhongyin_rl.setVisibility(View.GONE);

            payment = 6;
        }
        // Both the bee-coin and the mpay icons are marked because only one of those two rows is
        // visible in each branch, so the visible default row appears selected.
        img_beecoin.setImageResource(R.mipmap.ico_select);
        img_mpay.setImageResource(R.mipmap.ico_select);
        img_wechat.setImageResource(R.mipmap.ico_select_nor);
        img_alipay.setImageResource(R.mipmap.ico_select_nor);
        img_zhongyin.setImageResource(R.mipmap.ico_select_nor);
    }

    @Override
    public void initTopBar() {
        getTopBar().setTitle(R.string.confirm_order)
                .onBackClick(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().onBackPressed();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each row tap marks its own icon, clears the other four and stores its code in payment; the
     * pay button then dispatches on that code.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.beecoin_rl:
                img_zhongyin.setImageResource(R.mipmap.ico_select_nor);
                img_beecoin.setImageResource(R.mipmap.ico_select);
                img_wechat.setImageResource(R.mipmap.ico_select_nor);
                img_alipay.setImageResource(R.mipmap.ico_select_nor);
                img_mpay.setImageResource(R.mipmap.ico_select_nor);
                payment = 6;
                break;
            case R.id.wechat_rl:
                img_zhongyin.setImageResource(R.mipmap.ico_select_nor);
                img_wechat.setImageResource(R.mipmap.ico_select);
                img_alipay.setImageResource(R.mipmap.ico_select_nor);
                img_beecoin.setImageResource(R.mipmap.ico_select_nor);
                img_mpay.setImageResource(R.mipmap.ico_select_nor);
                payment = 2;
                break;
            case R.id.alipay_rl:
                img_zhongyin.setImageResource(R.mipmap.ico_select_nor);
                img_alipay.setImageResource(R.mipmap.ico_select);
                img_wechat.setImageResource(R.mipmap.ico_select_nor);
                img_beecoin.setImageResource(R.mipmap.ico_select_nor);
                img_mpay.setImageResource(R.mipmap.ico_select_nor);
                payment = 4;
                break;
            case R.id.mpay_rl:
                img_zhongyin.setImageResource(R.mipmap.ico_select_nor);
                img_mpay.setImageResource(R.mipmap.ico_select);
                img_alipay.setImageResource(R.mipmap.ico_select_nor);
                img_wechat.setImageResource(R.mipmap.ico_select_nor);
                img_beecoin.setImageResource(R.mipmap.ico_select_nor);
                payment = 7;
                break;
            case R.id.zhongyin_rl:
                img_zhongyin.setImageResource(R.mipmap.ico_select);
                img_mpay.setImageResource(R.mipmap.ico_select_nor);
                img_alipay.setImageResource(R.mipmap.ico_select_nor);
                img_wechat.setImageResource(R.mipmap.ico_select_nor);
                img_beecoin.setImageResource(R.mipmap.ico_select_nor);
                payment = 8;
                break;
            case R.id.pay_tv:
                switch (payment) {
                    case 6:
                        // A bee-coin payment first opens a confirmation dialog whose button calls
                        // sumbitOrder(6); the card price is parsed as a double, so "100" gives
                        // 100.0.
                        showBeePay(Double.valueOf(mCard.getCard_price()));
                        break;
                    case 7:
                        // The mpay and zhongyin payments pass the card id to their own flows
                        // instead of creating an order through sumbitOrder.
                        confirmMpay(mCard.getCard_id());
                        break;
                    case 8:
                        confirmBocPay(mCard.getCard_id());
                        break;
                    default:
                        // Codes 2 and 4 submit the order directly, and the server reply starts the
                        // WeChat or Alipay payment.
                        sumbitOrder(payment);
                        break;
                }
                break;
        }
    }

    private void sumbitOrder(int payway) {
        // Sets the recharge flag to false so that a following WeChat or Alipay success is handled
        // as payment for this card.
        isRecharge = false;
        FixController.submitOrder(AppGlobals.getUser().getUser_id(), mCard.getCard_id()
                , String.valueOf(payway), new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.isSuccessful()) {
                            // The result body is read as a different bean for each payway. For 6
                            // no client payment step follows, so the success page opens at once
                            // and the confirmation dialog is closed.
                            switch (payway) {
                                case 2:
                                    WxPayBean wxPayBean = baseResponse.getResult(WxPayBean.class);
                                    WxUtil.wxPay(wxPayBean);
                                    break;
                                case 4:
                                    AlipayBean alipayBean = baseResponse.getResult(AlipayBean.class);
                                    alipay(alipayBean.getAlipay());
                                    break;
                                case 6:
                                    showOrderDetail();
                                    if (null != beePayDialog)
                                        beePayDialog.dismiss();
                                    break;
                            }
                        } else {
                            // Status 40075 on a bee-coin order opens a dialog with the amount due
                            // and the current balance, and from that dialog the user can recharge.
                            if (payway == 6 && baseResponse.getStatus() == 40075) {
                                BeeCoinPayBean beeCoinPayBean = baseResponse.getResult(BeeCoinPayBean.class);
                                showBeeDisEnough(beeCoinPayBean.getBeecoin_pay(), beeCoinPayBean.getBeecoin_balance());
                            } else {
                                ToastUtils.show(baseResponse.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(BaseResponse baseResponse, String msg) {
                        // This is the same 40075 check as in onSuccess, with a guard against a
                        // null response.
                        if (payway == 6 && baseResponse != null && baseResponse.getStatus() == 40075) {
                            BeeCoinPayBean beeCoinPayBean = baseResponse.getResult(BeeCoinPayBean.class);
                            showBeeDisEnough(beeCoinPayBean.getBeecoin_pay(), beeCoinPayBean.getBeecoin_balance());
                        } else {
                            // getString needs the fragment to be attached, so the toast is skipped
                            // once the fragment has been removed.
                            if (isAdded()) {
                                ToastUtils.show(getString(R.string.default_err) + msg);
                            }
                        }
                    }
                });
    }

    /**
     * Both onAttach overloads store the context that is used for string lookups and for starting
     * MPayActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * @param context 老版本的
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * 宏易支付
     */
    private void confirmMpay(String card_id) {
        Log.d(TAG, "confirmMpay: Mpay");
        // The extras carry the user, the card and the "card" flow. onMsg(MpayFinishEvent)
        // completes the order only for results whose source is "card".
        Intent it = new Intent(context, MPayActivity.class);
        it.putExtra("user_id", AppGlobals.getUser().getUser_id());
        it.putExtra("card_id", card_id);
        it.putExtra("payWay", "card");
        context.startActivity(it);
    }

    /**
     * 中银支付
     */
    private void confirmBocPay(String orderId) {
        // The card id is sent to BocPay.cardPay as orderId. When BocPay reports completion, the
        // success page opens, dismissDialog pops the back stack and closes the dialogs, and the
        // host activity is finished.
        new BocPay(getActivity(), new BocPay.OnPayFinishListener() {
            @Override
            public void payFinish(String orderId) {
                Log.d(TAG, "payFinish: ZhongYinPayTAG order_id " + orderId);
                showOrderDetail();
                dismissDialog();
                getActivity().finish();
            }
        }).cardPay(orderId);
    }

    /**
     * Receives Alipay results from the payment thread. A Handler built with the no-argument
     * constructor runs handleMessage on the Looper of the thread that created the fragment.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    // Status 9000 is success, 6001 shows the cancel message, and any other status
                    // shows the failure message; only a success touches the dialogs or the order.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(getActivity(), getString(R.string.pay_success), Toast.LENGTH_SHORT).show();
                        // A recharge started by recharge() only closes the recharge dialog.
                        if (isRecharge) {
                            isRecharge = false;
                            if (mRechargeDialog != null) {
                                mRechargeDialog.dismiss();
                            }
                        } else {
                            showOrderDetail();
                            dismissDialog();
                        }
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(getActivity(), getString(R.string.pay_cancel), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.pay_fail), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void alipay(final String orderInfo) {
        // payV2 returns only when the payment ends, so it runs on a new thread, and its result map
        // is posted to mHandler under SDK_PAY_FLAG to be handled on the handler's thread.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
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

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ZhongYinPayTAG ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ZhongYinPayTAG ");
    }

    /**
     * Opens the success view in two ways: it pushes CardPaySuccessFragment with the card under
     * EXTRA_BEAN through start, and it also launches CardSuccessAvtivity.
     */
    private void showOrderDetail() {
        CardPaySuccessFragment cardPaySuccessFragment = new CardPaySuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_BEAN, mCard);
        cardPaySuccessFragment.setArguments(bundle);
        Log.d(TAG, "showOrderDetail: mCard " + mCard);
        start(cardPaySuccessFragment);
        startActivity(new Intent(getActivity(), CardSuccessAvtivity.class));
    }

    /**
     * 微信支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMsg(WxPayEvent event) {
        // A WeChat success during a recharge only sets the flag back to false and closes the
        // recharge dialog; any other WeChat success completes the card order.
        if (isRecharge) {
            isRecharge = false;
            if (mRechargeDialog != null) {
                mRechargeDialog.dismiss();
            }
            return;
        }
        showOrderDetail();
    }

    public void showBeePay(double money) {
        // Coins are money × discount × 10, so a price of 100 with a discount of 0.8 shows 800
        // coins and a discount line of 0.8; the price line uses the same unit pattern as initData.
        String unit = FixingManApp.isMacao() ? context.getString(R.string.mop_unit) : context.getString(R.string.rmb_unit);

        String coinNum = ViewUtils.to2Num("" + (money * discount * 10));
        beePayDialog = SurePayDialog.newInstaceSurePay(
                String.format(getString(R.string.coin_s), coinNum),
                true,
                String.format(getString(R.string.discount_s), String.valueOf(discount)),
                String.format(unit, ViewUtils.to2Num("" + money)),
                getString(R.string.fengbi_pay));
        // Confirming submits the order with code 6, and the dialog is closed in sumbitOrder's
        // success branch or by dismissDialog.
        beePayDialog.setOnBtnClickListener(new SurePayDialog.BtnClickListener() {
            @Override
            public void onClickListener(View v) {
                sumbitOrder(6);
            }
        });
        beePayDialog.show(getFragmentManager(), "beeCoinPay");
    }


    public void showBeeDisEnough(int beeCoinPay, int beeCoinBalance) {
        // Shows the required coins and the current balance, both taken from the server's 40075
        // response.
        beeNoEnoughDialog = SurePayDialog.newInstaceNoMoney(getString(R.string.bee_coin_disenough),
                getString(R.string.wait_pay_coin), String.format(getString(R.string.coin_s), ViewUtils.to2Num("" + beeCoinPay)),
                getString(R.string.my_bee_coin), String.format(getString(R.string.coin_s), ViewUtils.to2Num("" + beeCoinBalance)));
        beeNoEnoughDialog.setOnBtnClickListener(new SurePayDialog.BtnClickListener() {
            @Override
            public void onClickListener(View v) {
                // Confirming replaces this dialog with the recharge dialog.
                beeNoEnoughDialog.dismiss();
                showRechargeDialog();
            }
        });
        beeNoEnoughDialog.show(getFragmentManager(), "beeCoinNoEnough");
    }

    public void showRechargeDialog() {
        mRechargeDialog = RechargeDialog.newInstance();
        // The recharge dialog reports the chosen payway and amount: 2 and 4 go through the server
        // recharge, 7 goes to MPayActivity, and any other value does nothing. The amount is turned
        // into text with Java's double formatting, so 50 is sent as "50.0".
        mRechargeDialog.setOnBtnClickListener(new RechargeDialog.BtnClickListener() {
            @Override
            public void onClickListener(int payWay, double money, View v) {
                switch (payWay) {
                    case 2:
                        recharge(money, 2);
                        break;
                    case 4:
                        recharge(money, 4);
                        break;
                    case 7:
                        rechargeMpay(money + "");
                        break;
                }
            }
        });
        mRechargeDialog.show(getFragmentManager(), "rechargeDialog");
    }

    private void dismissDialog() {
        // Pops the back stack first, then closes each of the three dialogs that has been created;
        // a dialog that was never created is still null and is skipped.
        getActivity().onBackPressed();

        if (beePayDialog != null) {
            beePayDialog.dismiss();
        }
        if (mRechargeDialog != null) {
            mRechargeDialog.dismiss();
        }
        if (beeNoEnoughDialog != null) {
            beeNoEnoughDialog.dismiss();
        }
    }

    /**
     * 宏易充值
     */
    private void rechargeMpay(String money) {
        // An empty amount shows a toast and starts nothing.
        if (money.isEmpty()) {
            Toast.makeText(getContext(), getString(R.string.edit_money_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        // The recharge dialog is closed before MPayActivity starts; onMsg takes no action on an
        // mpay result whose source is "recharge".
        Intent it = new Intent(context, MPayActivity.class);
        it.putExtra("user_id", AppGlobals.getUser().getUser_id());
        it.putExtra("money", money);
        it.putExtra("payWay", "recharge");
        if (mRechargeDialog != null) {
            mRechargeDialog.dismiss();
        }
        context.startActivity(it);
    }

    private void recharge(double money, int payWay) {
        // Asks the server for a recharge order. Only status 40000 goes on: the returned WeChat or
        // Alipay data starts the payment, and isRecharge is set to true so the next success
        // callback closes the recharge dialog. Any other status shows the server message.
        FixController.recharge(AppGlobals.getUser().getUser_id(), String.valueOf(money), String.valueOf(payWay), new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse.getStatus() == 40000) {
                    switch (payWay) {
                        case 2:
                            WxPayBean wxPayBean = baseResponse.getResult(WxPayBean.class);
                            WxUtil.wxPay(wxPayBean);
                            isRecharge = true;
                            break;
                        case 4:
                            AlipayBean alipayBean = baseResponse.getResult(AlipayBean.class);
                            alipay(alipayBean.getAlipay());
                            isRecharge = true;
                            break;
                    }
                } else {
                    ToastUtils.show(baseResponse.getMsg());
                }

            }

            @Override
            public void onError(BaseResponse baseResponse, String msg) {
                // The error toast shows msg: the HTTP code or the failure's message.
                if (isAdded()) {
                    ToastUtils.show(getString(R.string.default_err) + msg);
                }
            }
        });
    }


    private void getDiscounts() {
        // Loads the bee-coin discount. Status 40000 sets discount and shows it in discount_tv, and
        // any other status shows the server message.
        FixController.getBeecoinDiscounts(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse.getStatus() == 40000) {
                    DiscountsBean discountsBean = baseResponse.getResult(DiscountsBean.class);
                    // The server value is divided by 10, so 8 becomes 0.8, the factor that
                    // showBeePay uses.
                    discount = Double.valueOf(discountsBean.getDiscounts()) / Double.valueOf(10);
                    discount_tv.setText(String.format(getString(R.string.eight_discount_s), String.valueOf(discount)));
                    discount_tv.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.show(baseResponse.getMsg());
                }
            }

            @Override
            public void onError(BaseResponse baseResponse, String msg) {
                if (isAdded()) {
                    ToastUtils.show(getString(R.string.default_err) + msg);
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(BocFinish finish) {
        // A BocFinish event opens the success page and closes the dialogs, as the BocPay callback
        // does, but does not finish the activity.
        Log.d(TAG, "onMsg BocFinish :ZhongYinPayTAG ");
        showOrderDetail();
        dismissDialog();
    }

    /**
     * 宏易支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(MpayFinishEvent finish) {
        Log.d(TAG, "onMsg:setOnPaySuccessListener getResultStatus " + finish.getResultStatus());
        Log.d(TAG, "onMsg:setOnPaySuccessListener getSource " + finish.getSource());

        // Only status 9000 counts. A "card" result completes the order, while a "recharge" result
        // or any other source takes no action here.
        if (TextUtils.equals("9000", finish.getResultStatus()))
            switch (finish.getSource()) {
                case "card":
                    showOrderDetail();
                    dismissDialog();
                    break;
                case "recharge":
                    break;
            }
    }
}
