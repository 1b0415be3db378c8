/*
 * Builds and runs a bottom payment popup for one order. It shows a choice of payment methods,
 * applies a coupon, and confirms the payment through the backend. The constructor registers with
 * EventBus, inflates and binds the layout, and sets which rows are visible by region. It then
 * starts two async loads: the bee-coin discount and the usable coupons, and each of these re-runs
 * selectMode to redraw the amount. A tap on the selected row changes the shared payway code. The
 * confirm button routes that code to confirmPay, showBeePay, confirmMpay or confirmZhongYin.
 * Results come back through RetrofitListener callbacks, mHandler for Alipay, and EventBus for
 * M-Pay.
 */
package com.lanroren.fixingman.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.CouponSelectedBean;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.boc.BocPay;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.AlipayBean;
import com.lanroren.fixingman.model.bean.BeeCoinPayBean;
import com.lanroren.fixingman.model.bean.DiscountsBean;
import com.lanroren.fixingman.model.bean.PayResult;
import com.lanroren.fixingman.model.bean.PaypalResult;
import com.lanroren.fixingman.model.bean.WxPayBean;
import com.lanroren.fixingman.model.event.AlipayEvent;
import com.lanroren.fixingman.model.event.BeePayEvent;
import com.lanroren.fixingman.model.event.CashEvent;
import com.lanroren.fixingman.model.event.MpayFinishEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.mpay.MPayActivity;
import com.lanroren.fixingman.ui.base.SampleActivity;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.utils.UIUtils;
import com.lanroren.fixingman.utils.ViewUtils;
import com.lanroren.fixingman.utils.WxUtil;

import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The integer payway codes tie the selection rows, selectMode, the confirm dispatch and the
 * server's payment parameter together. Each code must mean the same thing in all four places.
 */
public class BeeCoinPayPopup extends BasePopupWindow implements View.OnTouchListener,View.OnClickListener {

    private static final String TAG = "BeeCoinPayPopup";

    @BindView(R.id.img_cash)
    ImageView img_cash;
    @BindView(R.id.img_wechat)
    ImageView img_wechat;
    @BindView(R.id.img_alipay)
    ImageView img_alipay;
    @BindView(R.id.img_boc)
    ImageView img_boc;
    @BindView(R.id.img_mpay)
    ImageView img_mpay;
    @BindView(R.id.img_fengbi)
    ImageView img_fengbi;
    @BindView(R.id.tv_money)
    TextView tv_money;
    private View popView;

    private OnPayFinishListener onPayFinishListener;

    @BindView(R.id.tv_eight)
    TextView tv_eight;
    @BindView(R.id.tv_fengbi_8)
    TextView tv_fengbi_8;

    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.line6)
    View line6;
    @BindView(R.id.line7)
    View line7;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line_coupon)
    View line_coupon;

    @BindView(R.id.ll_alipay)
    LinearLayout ll_alipay;
    @BindView(R.id.ll_boc)
    LinearLayout ll_boc;
    @BindView(R.id.ll_mpay)
    LinearLayout ll_mpay;
    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat;
    @BindView(R.id.ll_cash)
    LinearLayout ll_cash;
    @BindView(R.id.ll_fengbi)
    LinearLayout ll_fengbi;

    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;

    /**
     * Amount still owed after the coupon, equal to total minus couponMoney. It may go negative, so
     * every display clamps it at 0.
     */
    public double price = 0.0;
    /**
     * Coupon currently applied; it stays null until setCoupon receives a non-null coupon.
     */
    private CouponSelectedBean.ListBean coupon;
    /**
     * Sent as-is to confirmPay. It stays an empty string while no coupon has been applied.
     */
    private String user_coupon_id = "";
    LoadingDialog loadingDialog;
    /**
     * Code of the selected method. Its default of 2 matches the WeChat row, and initVisibility
     * overwrites it before anything is shown.
     */
    int payway = 2;
    /**
     * Bee-coin discount factor derived in getDiscounts. For example, a server value of "8" gives
     * 0.8. It stays 0.0 until that request succeeds, so coin amounts read 0 until then.
     */
    double discount = 0.0;
    private String mOrder_id;
    Unbinder unbinder;
    private Activity mActivity;

    private SupportFragment mFragment;
    /**
     * Order amount before any coupon; kept so that every coupon change recomputes price from the
     * original figure.
     */
    private double total;

    /**
     * The instance must be created on a thread with a Looper, in practice the UI thread, because
     * mHandler is bound to the constructing thread's looper.
     */
    public BeeCoinPayPopup(Activity activity, SupportFragment fragment, double price, String mOrder_id) {
        super(activity);
        Log.d(TAG, "BeeCoinPayPopup: ");
        // Registration is paired with the unregister in onDismiss. A popup that is never dismissed
        // stays registered and keeps receiving MpayFinishEvent.
        EventBus.getDefault().register(this);

        this.mFragment = fragment;
        this.mActivity = activity;
        this.total = price;

        // couponMoney's field initializer runs before this body, so at this point it is 0.0 and
        // price starts equal to total.
        this.price = total - couponMoney;
        this.mOrder_id = mOrder_id;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.custom_sure_pay_by_chose_mode_dialog, null);
        this.setContentView(popView);

        popView.setOnTouchListener(this);
        // Binding must come before initVisibility and updateUi, because both touch the @BindView
        // fields.
        unbinder = ButterKnife.bind(this, popView);
        // Sets payway and posts the first selectMode, which also fills unit. showBeePay later
        // depends on unit having been set.
        initVisibility();

        updateUi();
    }

    /**
     * Called from initCouponView with the first usable coupon, and is public for callers that pick
     * a coupon elsewhere. It recomputes price and redraws the amount for the current payway.
     */
    public void setCoupon(CouponSelectedBean.ListBean coupon) {
        this.coupon = coupon;
        // The money string must parse as a double, otherwise parseDouble throws. For example,
        // total 100 with money "15" gives price 85.
        if (this.coupon!=null){
            couponMoney = Double.parseDouble(coupon.getMoney());
            user_coupon_id = this.coupon.getUser_coupon_id();
            tv_coupon.setText(mActivity.getString(R.string.coupon_use)+" -"
                    +this.coupon.getMoney());
        }else {
            // With null, couponMoney and user_coupon_id keep their previous values. updateUi
            // reloads the discount and coupon list, which may apply the first coupon again.
            updateUi();
        }
        // Runs for both branches, so the displayed price always follows the latest couponMoney.
        price = total-couponMoney;
        selectMode(payway);
    }

    @Override
    public void onDismiss() {
        // Unregistering here balances the constructor. Without it, EventBus would keep a reference
        // to the dismissed popup.
        EventBus.getDefault().unregister(this);
        super.onDismiss();
    }

    /**
     * Both requests are async and finish in any order. Each ends by calling selectMode, so
     * whichever arrives last decides the final amount shown.
     */
    public void updateUi() {
        getDiscounts();
        initCouponView();
    }

    /**
     * Asks the server for this user's usable coupons for mOrder_id. When the list is non-empty,
     * the first entry is applied automatically.
     */
    private void initCouponView() {
        Log.d(TAG, "initCouponView: mOrder_id " + mOrder_id);
        FixController.getUsableCouponList(AppGlobals.getUser().getUser_id(),
                mOrder_id, "1", "10", new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                Log.d(TAG, "onSuccess: data " + baseResponse.isSuccessful());
                if (baseResponse.isSuccessful()) {
                    CouponSelectedBean couponSelectedBean = baseResponse.getResult(CouponSelectedBean.class);
                    // An empty or missing list disables the coupon row, so tapping it no longer
                    // reaches onPayWindowListener.
                    if (couponSelectedBean.getList()==null||couponSelectedBean.getList().size()<=0){
                        tv_coupon.setText(getContentView().getContext().getString(R.string.no_coupon_tiket));
                        llCoupon.setEnabled(false);
                    } else {
                        // Only the first list entry is ever auto-applied. A null first entry
                        // leaves the current coupon untouched but still enables the row.
                        if (couponSelectedBean.getList().get(0)!=null)
                        setCoupon(couponSelectedBean.getList().get(0));
                        llCoupon.setVisibility(View.VISIBLE);
                        line_coupon.setVisibility(View.VISIBLE);
                        llCoupon.setEnabled(true);
                    }
                } else {
                    ToastUtils.show(baseResponse.getMsg());
                }
            }

            @Override
            public void onError(BaseResponse baseResponse, String errorMsg) {
                ToastUtils.show(getContentView().getContext().getString(R.string.default_err)+errorMsg);
            }
        });
    }

    /**
     * Handles touches on the popup's root view. A tap that is released above the top edge of
     * top_layout, in the dimmed area, closes the popup.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // getTop is relative to popView's own parent, which makes it comparable with event.getY in
        // popView's coordinates.
        int height = popView
                .findViewById(R.id.top_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                dismiss();
            }
        }
        // Returning true consumes every touch on the root, including ones that do not dismiss.
        return true;
    }

    private void initVisibility() {
        llCoupon.setOnClickListener(this);

        // Macao offers only the cash and M-Pay rows and preselects cash (1). Elsewhere the
        // bee-coin, WeChat and Alipay rows are offered, with WeChat (2) preselected.
        if (FixingManApp.isMacao()) {
            ll_fengbi.setVisibility(View.GONE);
            ll_wechat.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            ll_alipay.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            ll_cash.setVisibility(View.VISIBLE);
            ll_mpay.setVisibility(View.VISIBLE);
            ll_boc.setVisibility(View.GONE);
            // payway must match a visible row. Otherwise the confirm button would dispatch a
            // method the user cannot see.
            payway = 1;
            selectMode(payway);
            isHide8(false);
        } else {
            ll_fengbi.setVisibility(View.VISIBLE);
            ll_wechat.setVisibility(View.VISIBLE);
            ll_alipay.setVisibility(View.VISIBLE);
            ll_cash.setVisibility(View.GONE);
            ll_mpay.setVisibility(View.GONE);
            ll_boc.setVisibility(View.GONE);

            line5.setVisibility(View.GONE);
            line6.setVisibility(View.GONE);
            line7.setVisibility(View.GONE);
            payway = 2;
            selectMode(payway);
            isHide8(true);
        }
    }

    /**
     * Resets every selection icon before selectMode marks one, so exactly one row looks selected.
     */
    private void initResource() {
        img_fengbi.setImageResource(R.mipmap.ico_select_nor);
        img_wechat.setImageResource(R.mipmap.ico_select_nor);
        img_alipay.setImageResource(R.mipmap.ico_select_nor);
        img_cash.setImageResource(R.mipmap.ico_select_nor);
        img_mpay.setImageResource(R.mipmap.ico_select_nor);
        img_boc.setImageResource(R.mipmap.ico_select_nor);
    }

    /**
     * Currency format string chosen by region inside selectMode. It stays null until the first
     * posted selectMode runs.
     */
    private String unit;

    //必须放在主线程中
    private void selectMode(final int mode) {
        // Callbacks such as setCoupon may arrive off the UI thread, so all view updates are posted
        // to the main handler. The runnable reads price and discount when it runs, not when it is
        // posted.
        UIUtils.getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "selectMode: " + AppGlobals.getUser().getUser_id());
                initResource();
                unit = FixingManApp.isMacao()?mActivity
                        .getString(R.string.mop_unit):mActivity
                        .getString(R.string.rmb_unit);
                // Negative amounts, from a coupon larger than the total, are shown as 0.
                double price1 = price<=0?0:price;
                switch (mode) {
                    case 2:
                        img_wechat.setImageResource(R.mipmap.ico_select);

                        tv_money.setText(String.format(unit, ViewUtils.to2Num(""+price1)));
                        break;
                    case 4:
                        img_alipay.setImageResource(R.mipmap.ico_select);

                        tv_money.setText(String.format(unit, ViewUtils.to2Num(""+price1)));
                        break;
                    case 8:
                        img_boc.setImageResource(R.mipmap.ico_select);

                        tv_money.setText(String.format(unit, ViewUtils.to2Num(""+price1)));
                        break;
                    case 1:
                        img_cash.setImageResource(R.mipmap.ico_select);

                        tv_money.setText(String.format(unit, ViewUtils.to2Num(""+price1)));
                        break;
                    case 7:
                        img_mpay.setImageResource(R.mipmap.ico_select);

                        tv_money.setText(String.format(unit, ViewUtils.to2Num(""+price1)));
                        break;
                    case 6:
                        img_fengbi.setImageResource(R.mipmap.ico_select);

                        // The coin amount is discount × price × 0.1 × 100, which works out to
                        // discount × price × 10. For example, discount 0.8 and price 85 gives 680
                        // coins. showBeePay uses the same figure.
                        Log.d(TAG, "run:format " + ViewUtils.to2Num(""+discount*price1*0.1*100));
                        tv_money.setText(String.format(mActivity
                                .getString(R.string.coin_s), ViewUtils.to2Num(""+discount*price1*0.1*100)));
                        break;
                }
                Log.d(TAG, "selectMode: "+tv_money.getText().toString());
            }
        });
    }

    /**
     * Starts M-Pay in recharge mode with the amount as text. It is reached from the recharge
     * dialog's mode 7.
     */
    private void rechargeMpay(String money) {
        Context context = getContentView().getContext();
        // Guards against an empty amount string. A value built from a double, such as "50.0", is
        // never empty.
        if (money.isEmpty()) {
            Toast.makeText(context, context.getString(R.string.edit_money_fail),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(context, MPayActivity.class);
        intent.putExtra("user_id", AppGlobals.getUser().getUser_id());
        intent.putExtra("money", money);
        intent.putExtra("payWay", "recharge");
        // Closes the recharge dialog before leaving for MPayActivity, so it is not still open when
        // the user returns.
        if (this.mRechargeDialog!=null)mRechargeDialog.dismiss();
        context.startActivity(intent);
    }

    /**
     * Passes the order and the payway code, which is 7 from onClick, to MPayActivity. Completion
     * comes back later as an MpayFinishEvent handled in onMsg.
     */
    private void confirmMpay(int payway) {
        Log.d(TAG, "confirmMpay: Mpay");
        Context context = getContentView().getContext();
        Intent intent = new Intent(context, MPayActivity.class);
        intent.putExtra("user_id", AppGlobals.getUser().getUser_id());
        intent.putExtra("order_id", mOrder_id);
        intent.putExtra("payment", payway);
        intent.putExtra("payWay", "order");
        context.startActivity(intent);

    }

    /**
     * Hands the order to BocPay. Its finish callback notifies the listener and hides
     * loadingDialog, whatever result string it gets.
     */
    private void confirmZhongYin() {
        new BocPay(mActivity, new BocPay.OnPayFinishListener() {
            @Override
            public void payFinish(String result) {
                Log.d(TAG, "payFinish: ");
                if (onPayFinishListener != null)onPayFinishListener.fin();
                if (loadingDialog!=null&&loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }
        }).orderPay(AppGlobals.getUser().getUser_id(), mOrder_id);
    }

    /**
     * tv_eight holds the discount label. It is shown only when the bee-coin method is selected (b
     * false).
     */
    public void isHide8(boolean b) {
        if (tv_eight!=null)
            tv_eight.setVisibility(b?View.GONE:View.VISIBLE);
    }

    /**
     * Re-entry guard for confirmPay, so double taps or the bee-coin dialog cannot send two confirm
     * requests at once. Both callbacks reset it.
     */
    private Boolean beeSync = false;

    /**
     * Sends the order, method code and coupon id to the server. On success it launches the
     * channel-specific step, closes this popup and calls fin. On an error response it shows a
     * toast.
     */
    public void confirmPay(final int payway) {
        // The flag is also reset in onError. Any other path that never reaches a callback would
        // leave later confirmations ignored.
        if (beeSync) return;
        beeSync = true;
        final LoadingDialog dialog = new LoadingDialog(mActivity);
        dialog.setText(getContentView().getContext().getString(R.string.loading));
        // Non-cancellable, so the user cannot back out while the confirm request is in flight.
        dialog.setCancelable(false);
        dialog.show();

        Log.d(TAG, "confirmPay: user_coupon_id " + user_coupon_id);
        Log.d(TAG, "confirmPay: mOrder_id " + mOrder_id);
        Log.d(TAG, "confirmPay: payway " + payway);
        FixController.confirmPay(AppGlobals.getUser().getUser_id(), mOrder_id,
                payway + "", user_coupon_id, CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (dialog.isShowing()) dialog.dismiss();
                        if (baseResponse.isSuccessful()) {
                            AlipayBean alipayBean;
                            PaypalResult paypalResult;
                            WxPayBean wxPayBean;
                            switch (payway) {
                                case 1:
                                    EventBus.getDefault().post(new CashEvent());
                                    break;
                                case 2:
                                    // isRecharge is cleared before launching WeChat or Alipay, so
                                    // the Alipay result in mHandler is reported as an order
                                    // payment, not a recharge.
                                    isRecharge = false;

                                    wxPayBean = baseResponse.getResult(WxPayBean.class);
                                    WxUtil.wxPay(wxPayBean);
                                    break;
                                case 4:
                                    isRecharge = false;
                                    alipayBean = baseResponse.getResult(AlipayBean.class);

                                    alipay(alipayBean.getAlipay());
                                    break;
                                case 6:
                                    EventBus.getDefault().post(new BeePayEvent());
                                    break;
                                case 3:
                                    paypalResult = baseResponse.getResult(PaypalResult.class);

                                    Intent intent = new Intent(mActivity, SampleActivity.class);
                                    intent.putExtra("paypal", paypalResult.getPaypal());
                                    intent.putExtra("extra_from_type",2);
                                    intent.putExtra("extra_order_id", mOrder_id);
                                    mActivity.startActivity(intent);

                                    break;
                            }
                            // Closes the bee-coin confirm dialog when one was opened through
                            // showBeePay.
                            if (beePayDialog!=null)beePayDialog.dismiss();
                            dismiss();
                            if (onPayFinishListener != null)onPayFinishListener.fin();
                        } else {
                            ToastUtils.show(baseResponse.getMsg());
                        }
                        // Cleared only after the outcome is handled, so a new confirm cannot start
                        // while the success path is still dismissing dialogs.
                        beeSync = false;
                    }

                    @Override
                    public void onError(BaseResponse baseResponse, String errorMsg) {
                        Log.d(TAG, "onError: user_coupon_id " + errorMsg);
                        if (dialog.isShowing()) dialog.dismiss();
                        if (onPayFinishListener != null)onPayFinishListener.fin();

                        beeSync = false;
                        // Status 40075 on a bee-coin confirm carries the required amount and
                        // balance. It opens the insufficient-balance dialog, which leads on to
                        // recharge.
                        if (payway == 6 && baseResponse != null && baseResponse.getStatus() == 40075) {
                            BeeCoinPayBean beeCoinPayBean = baseResponse.getResult(BeeCoinPayBean.class);
                            showBeeDisEnough(beeCoinPayBean.getBeecoin_pay(),
                                    beeCoinPayBean.getBeecoin_balance());
                        }
                    }
                }));
    }

    /**
     * Declared here but initialized before the constructor body runs. setCoupon sets it from the
     * coupon's money string.
     */
    private double couponMoney = 0.0;

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Receives Alipay results from the worker thread in alipay() and shows toasts on this
     * handler's thread. The message text depends on isRecharge.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        if (isRecharge) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.recharge_success),
                                    Toast.LENGTH_SHORT).show();
                            // On a successful recharge the recharge dialog is closed. An order
                            // payment posts AlipayEvent instead.
                            if (mRechargeDialog != null) mRechargeDialog.dismiss();
                        } else {
                            Toast.makeText(mActivity, mActivity.getString(R.string.pay_success),
                                    Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new AlipayEvent(2));
                        }

                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(mActivity, mActivity.getString(R.string.pay_cancel),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败
                            Toast.makeText(mActivity, mActivity.getString(R.string.pay_fail),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * Used for both order payments and recharges. orderInfo is the signed string from the server
     * response.
     */
    public void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(mActivity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Log.i("msp", result.toString());

                // Results cross back through mHandler, because the toasts and dialogs it touches
                // must not be used from this worker thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // payV2 blocks until the user finishes in the Alipay UI, so it runs on a new thread
        // instead of the UI thread.
        payThread.start();
    }

    private SurePayDialog beePayDialog;

    /**
     * Shows a confirmation with the coin cost, discount and money amount. Only its button sends
     * confirmPay, so bee-coin payments take two taps.
     */
    public void showBeePay(double beeCoinMoney, final int payway) {

        // This matches selectMode's mode 6 figure. For example, discount 0.8 and beeCoinMoney 85
        // gives 680.
        double money = (double) discount * beeCoinMoney * 10.0;

        Log.d(TAG, "showBeePay:money    " + money);

        money = money >= 0 ? money : 0;
        beeCoinMoney = beeCoinMoney >= 0 ? beeCoinMoney : 0;
        // unit is only valid after selectMode has run at least once; the constructor's
        // initVisibility posts that first call.
        beePayDialog = SurePayDialog.newInstaceSurePay(String.format(
                mActivity.getString(R.string.coin_s),
                ViewUtils.to2Num(""+money)), true,
                String.format(mActivity.getString(R.string.discount_s), String.valueOf(discount)),
                String.format(unit, ViewUtils.to2Num(""+beeCoinMoney)),
                mActivity.getString(R.string.fengbi_pay));
        beePayDialog.setOnBtnClickListener(new SurePayDialog.BtnClickListener() {
            @Override
            public void onClickListener(View view) {
                confirmPay(payway);
            }
        });
        // Needs a fragment that is attached, since the dialog is shown through its
        // FragmentManager.
        beePayDialog.show(mFragment
                .getFragmentManager(), "beeCoinPay");
    }

    /**
     * Both amounts come from the 40075 error body. The dialog's button leads straight to the
     * recharge dialog.
     */
    public void showBeeDisEnough(int beeCoinPay, int beeCoinBalance) {
        final SurePayDialog beeNoEnoughDialog = SurePayDialog.newInstaceNoMoney(mActivity
                        .getString(R.string.bee_coin_disenough),
                mActivity.getString(R.string.wait_pay_coin),
                String.format(mActivity.getString(R.string.coin_s),
                        ViewUtils.to2Num(""+beeCoinPay)),
                mActivity.getString(R.string.my_bee_coin),
                String.format(mActivity.getString(R.string.coin_s),
                        ViewUtils.to2Num(""+beeCoinBalance)));

        beeNoEnoughDialog.setOnBtnClickListener(new SurePayDialog.BtnClickListener() {
            @Override
            public void onClickListener(View view) {
                beeNoEnoughDialog.dismiss();
                showRechargeDialog();
            }
        });

        beeNoEnoughDialog.show(mFragment
                .getFragmentManager(), "beeCoinNoEnough");
    }

    private RechargeDialog mRechargeDialog;

    /**
     * Lets the user top up after an insufficient bee-coin balance. Modes 4 and 2 go through
     * recharge(); mode 7 goes to M-Pay.
     */
    public void showRechargeDialog() {
        mRechargeDialog = RechargeDialog.newInstance();
        mRechargeDialog.setOnBtnClickListener(new RechargeDialog.BtnClickListener() {
            @Override
            public void onClickListener(int payMode, double money, View view) {
                // Any other payMode does nothing, and the dialog stays open.
                switch (payMode) {
                    case 4:

                        recharge(money, 4);
                        break;
                    case 2:
                        recharge(money, 2);
                        break;
                    case 7:
                        rechargeMpay(""+money);
                        break;
                }
            }
        });
        mRechargeDialog.show(mFragment
                .getFragmentManager(), "rechargeDialog");
    }

    /**
     * Tells mHandler whether an Alipay result belongs to a recharge or an order payment. It is set
     * in recharge() and cleared in confirmPay.
     */
    private boolean isRecharge = false;

    /**
     * Asks the server for a recharge order and hands the returned payload to WeChat or Alipay.
     * Status 40000 is treated as success.
     */
    private void recharge(double money, final int payment) {
        FixController.recharge(AppGlobals.getUser().getUser_id(),
                String.valueOf(money), String.valueOf(payment), new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        AlipayBean alipayBean;
                        WxPayBean wxPayBean;
                        if (baseResponse.getStatus() == 40000) {
                            switch (payment) {
                                case 2:
                                    wxPayBean = baseResponse.getResult(WxPayBean.class);
                                    WxUtil.wxPay(wxPayBean);
                                    // The payment SDK result arrives later, so setting the flag
                                    // after launching still happens before any result is handled.
                                    isRecharge = true;
                                    break;
                                case 4:
                                    alipayBean = baseResponse.getResult(AlipayBean.class);

                                    alipay(alipayBean.getAlipay());
                                    // alipay() only starts a thread, and mHandler receives the
                                    // result after payV2 returns. By then isRecharge is already
                                    // true.
                                    isRecharge = true;
                                    break;
                            }
                        } else {
                            ToastUtils.show(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(BaseResponse baseResponse, String errorMsg) {
                        ToastUtils.show(getContentView().getContext().getString(R.string.default_err)+errorMsg);
                    }
                });
    }

    /**
     * Loads the bee-coin discount. On success it fills both discount labels and redraws the amount
     * for the current payway.
     */
    private void getDiscounts() {
        Log.d(TAG, "getDiscounts: ");
        FixController.getBeecoinDiscounts(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                Log.d(TAG, "onSuccess: data " + baseResponse.getMsg());
                if (baseResponse.getStatus() == 40000) {
                    DiscountsBean discountsBean = baseResponse.getResult(DiscountsBean.class);
                    // For example, a server value of "8" divided by 10 gives 0.8. A value that
                    // does not parse as a double throws here.
                    discount = Double.valueOf(discountsBean.getDiscounts()) / Double.valueOf(10);

                    tv_fengbi_8.setText(String.format(mActivity
                            .getString(R.string.eight_discount_s),
                            String.valueOf(discount)));
                    tv_eight.setText(String.format(mActivity
                            .getString(R.string.discount_s),
                            String.valueOf(discount)));
                    tv_fengbi_8.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the label's space in the layout. It is made visible only
                    // while bee-coin is the selected method.
                    tv_eight.setVisibility(View.INVISIBLE);
                    if (payway == 6) tv_eight.setVisibility(View.VISIBLE);
                    // Redraws the amount, since a bee-coin figure drawn before this point used a
                    // discount of 0.0.
                    selectMode(payway);
                } else {
                    ToastUtils.show(baseResponse.getMsg());
                }
            }

            @Override
            public void onError(BaseResponse baseResponse, String errorMsg) {
                ToastUtils.show(getContentView().getContext()
                        .getString(R.string.default_err)+errorMsg);
            }
        });
    }

    public void setOnPaySuccessListener(OnPayFinishListener onPayFinishListener) {
        this.onPayFinishListener = onPayFinishListener;
    }

    /**
     * Delivered on the main thread after the M-Pay flow ends. It reports completion to the
     * listener just as the BocPay callback does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(MpayFinishEvent mpayFinishEvent) {
        if (onPayFinishListener!=null)onPayFinishListener.fin();
        if (loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * Called when a payment flow ends, whether it succeeded or failed in confirmPay's onError. The
     * popup does not say which.
     */
    public interface OnPayFinishListener {
        public void fin();
    }

    /**
     * Called when the coupon row is tapped, so the owner can show its own coupon picker and then
     * call setCoupon.
     */
    public interface OnPayWindowListener {
        public void coupon();
    }

    private OnPayWindowListener onPayWindowListener;

    public void setOnPayWindowListener(OnPayWindowListener onPayWindowListener) {
        this.onPayWindowListener = onPayWindowListener;
    }

    /**
     * ll_coupon is not in this list but reaches this method through setOnClickListener in
     * initVisibility.
     */
    @OnClick({R.id.btn_sure_pay, R.id.iv_close, R.id.ll_alipay, R.id.ll_boc,
            R.id.ll_cash, R.id.ll_fengbi, R.id.ll_mpay, R.id.ll_wechat})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure_pay:
                switch (payway) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // These codes go straight to the server. The bee-coin code is routed
                        // through showBeePay first so the user can confirm the coin cost.
                        confirmPay(payway);
                        break;
                    case 6:
                        // price here is already net of the coupon and is passed as the money
                        // amount to convert into coins.
                        showBeePay(price, payway);
                        break;
                    case 7:
                        confirmMpay(payway);
                        break;
                    case 8:
                        confirmZhongYin();
                        break;
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ll_alipay:
                selectMode(4);
                isHide8(true);
                payway = 4;
                break;
            case R.id.ll_boc:
                selectMode(8);
                isHide8(true);
                payway = 8;
                break;
            case R.id.ll_cash:
                selectMode(1);
                isHide8(true);
                payway = 1;
                break;
            // Nothing changes here. The owner's callback is expected to feed a new coupon back
            // through setCoupon.
            case R.id.ll_coupon:
                Log.d(TAG, "onClick: CouponSelectPopup");
                if (onPayWindowListener!=null) onPayWindowListener.coupon();
                break;
            case R.id.ll_fengbi:
                selectMode(6);
                isHide8(false);
                payway = 6;
                break;
            case R.id.ll_mpay:
                selectMode(7);
                isHide8(true);
                payway = 7;
                break;
            case R.id.ll_wechat:
                selectMode(2);
                isHide8(true);
                payway = 2;
                break;
            // Any other click routed here closes the popup without paying.
            default:
                dismiss();
                break;
        }
    }
}
