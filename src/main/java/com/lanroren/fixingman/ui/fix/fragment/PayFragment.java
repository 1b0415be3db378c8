/*
 * Drives the payment screen for one repair order: the user picks a payment method in a list of
 * rows and taps a button, and the chosen code in payway decides which flow runs. Cash, WeChat,
 * PayPal, Alipay and bee coin payments go through FixController.confirmPay, whose reply either
 * finishes at once or hands off to an SDK, another activity or an EventBus event. MPay and BocPay
 * run their own screens, and their results come back as events or callbacks. Every successful path
 * ends in showOrderDetail, which opens the order detail and finishes the host activity. Bee coin
 * payment can fail for lack of balance, which opens a recharge dialog, and isRecharge records
 * whether the next payment result belongs to a recharge or to the order.
 */
package com.lanroren.fixingman.ui.fix.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.lanroren.fixingman.AppGlobals;
import com.lanroren.fixingman.FixingManApp;
import com.lanroren.fixingman.R;
import com.lanroren.fixingman.boc.BocPay;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.AlipayBean;
import com.lanroren.fixingman.model.bean.BeeCoinPayBean;
import com.lanroren.fixingman.model.bean.DiscountsBean;
import com.lanroren.fixingman.model.bean.NotesBean;
import com.lanroren.fixingman.model.bean.PayResult;
import com.lanroren.fixingman.model.bean.PaypalResult;
import com.lanroren.fixingman.model.bean.WxPayBean;
import com.lanroren.fixingman.model.event.MpayFinishEvent;
import com.lanroren.fixingman.model.event.PaypalEvent;
import com.lanroren.fixingman.model.event.WxPayEvent;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.mpay.MPayActivity;
import com.lanroren.fixingman.ui.base.BaseFragment;
import com.lanroren.fixingman.ui.base.SampleActivity;
import com.lanroren.fixingman.ui.order.OrderDetailActivity;
import com.lanroren.fixingman.utils.ClickProxy;
import com.lanroren.fixingman.utils.LocationUtil;
import com.lanroren.fixingman.utils.ToastUtils;
import com.lanroren.fixingman.utils.ViewUtils;
import com.lanroren.fixingman.utils.WxUtil;
import com.lanroren.fixingman.view.LoadingDialog;
import com.lanroren.fixingman.view.RechargeDialog;
import com.lanroren.fixingman.view.SurePayDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayFragment extends BaseFragment {
    private static final String TAG = "PayFragment";

    ImageView imgWechat;
    LinearLayout llWechat;
    ImageView imgAlipay;
    LinearLayout llAlipay;
    ImageView imgVisa;
    LinearLayout llPaypal, llfengbi;
    ImageView imgCash;
    LinearLayout llCash, llMpay, llZhongyin;
    ImageView imgfengbi;
    TextView txtPrice, txtDiscount, txtPriceName;
    LinearLayout llPrice, llDescribe;
    TextView txtPayNow;
    ImageView imgMpay;
    ImageView imgZhongYin;
    View linePaypal;
    /**
     * Payment method code read by the pay button. It starts at 2 and is overwritten by initView
     * and by every row tap in onClick.
     */
    int payway = 2;
    Unbinder unbinder;
    /**
     * Both order_id and price are read but never assigned in this class, so they must be set
     * before initView and before any pay button press.
     */
    public String order_id;
    public double price;
    private Context context;
    LoadingDialog dialog;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * True while a recharge payment is in progress, false for an order payment. The Alipay result
     * handler and the WeChat event handler read it to choose between closing the recharge dialog
     * and opening the order detail.
     */
    private boolean isRecharge;
    /**
     * Holds the last recharge dialog shown so that any success handler (Alipay, WeChat or MPay)
     * can dismiss it. It stays null until showRechargeDialog runs.
     */
    private RechargeDialog mRechargeDialog;
    /**
     * Format string with one placeholder for a money amount, chosen once in initView. It is used
     * for the price label and in the bee coin confirmation dialog.
     */
    private String unit;
    /**
     * Bee coin discount as a whole number. It stays 0 until getDiscounts succeeds, and showBeePay
     * treats 0 as no discount.
     */
    int discount=0;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so the
     * Alipay result posted from the background pay thread is handled there and can show toasts and
     * start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // resultInfo is only read here. The branches below depend on resultStatus
                    // alone.
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (isRecharge) {
                            Toast.makeText(getActivity(), getString(R.string.recharge_success), Toast.LENGTH_SHORT).show();
                            if (mRechargeDialog!=null){
                                mRechargeDialog.dismiss();
                            }
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.pay_success), Toast.LENGTH_SHORT).show();
                            showOrderDetail(order_id);
                        }

                    } else {
                        // Any status other than "9000" or "6001" falls to the generic failure
                        // toast, and no navigation happens.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(getActivity(), getString(R.string.pay_cancel), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.pay_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Binds the views and registers for the WxPayEvent, PaypalEvent and MpayFinishEvent handlers.
     * onDestroyView undoes both, so the subscription lasts only as long as the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        EventBus.getDefault().register(this);


        return root;
    }

    /**
     * Loads the notes list for the current region and shows it under the price. Failures only
     * produce a toast, and the notes area stays empty.
     */
    private void initNoteView() {

        FixController.getNotes(AppGlobals.region_id, "1", CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse t) {
                if (t.isSuccessful()) {

                    // The result is cast without a null check, so a successful reply without a
                    // list body would fail in updateNoteView.
                    NotesBean notesBean = (NotesBean) t.getResult(NotesBean.class);
                    List<String> mList = notesBean.getList();

                    updateNoteView(mList);
                } else {
                    ToastUtils.show(t.getMsg());
                }

            }

            @Override
            public void onError(BaseResponse t, String errorMsg) {
                if (isAdded()) {
                    ToastUtils.show(getString(R.string.default_err) + errorMsg);
                }
            }
        }));
    }

    /**
     * Adds a fixed heading, then one TextView per note numbered from 1. For example, a list of two
     * items gives "1.first" and "2.second". An empty list adds only the heading. One LayoutParams
     * object is shared by every added row.
     */
    private void updateNoteView(List<String> mList) {

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams1.topMargin=10;
        layoutParams1.bottomMargin=10;

        TextView txt = new TextView(getActivity());
        Log.d(TAG, "initDescribeView: "+ ViewUtils.dp2px( 10));
        txt.setTextSize(12);
        txt.setTextColor(getContext().getColor(R.color.text_FFFF4600));


        txt.setText(getString(R.string.repair_tip_00));
        llDescribe.addView(txt, layoutParams1);

        for (int i = 0; i < mList.size(); i++) {

            TextView txt1 = new TextView(getActivity());
            Log.d(TAG, "initDescribeView: "+ ViewUtils.dp2px( 10));
            txt1.setTextSize(12);
            txt1.setTextColor(getContext().getColor(R.color.text_FFFF4600));


            txt1.setText((i + 1) + "." + mList.get(i));
            llDescribe.addView(txt1, layoutParams1);

        }

    }


    public PayFragment() {

    }

    /**
     * Both onAttach overloads store the host as context, which confirmMpay and rechargeMpay use to
     * start MPayActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void initTopBar() {
        getTopBar().setTitle(getString(R.string.pay))
                .onBackClick(new Runnable() {
                    @Override
                    public void run() {
                        //实现返回键
                        try {
                            Runtime.getRuntime().exec("input keyevent " + KeyEvent.KEYCODE_BACK);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public int provideContentViewId() {
        return R.layout.fragment_pay;
    }

    @Override
    public void initView() {
        // FixingManApp.isMacao picks the currency format string, while the set of visible payment
        // rows is decided separately by LocationUtil.isContainMacau below.
        unit = getString(FixingManApp.isMacao() ? R.string.mop_unit : R.string.rmb_unit);


        List<String> noteList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            noteList.add("test " + i);
        }
        initNoteView();



        // For example, with a price of 12.5, to2Num is given "12.5" and its result fills the
        // placeholder of the unit format.
        txtPrice.setText(String.format(unit, ViewUtils.to2Num("" + price)));

        //判断所在地区是否为澳门
        if (LocationUtil.isContainMacau()) {
            llWechat.setVisibility(View.GONE);
            llAlipay.setVisibility(View.GONE);
            llPaypal.setVisibility(View.GONE);
            llfengbi.setVisibility(View.GONE);
            linePaypal.setVisibility(View.GONE);
            llCash.setVisibility(View.VISIBLE);
            llMpay.setVisibility(View.VISIBLE);
            llZhongyin.setVisibility(View.GONE);
            selected(llCash);
            payway = 1;
        } else {
            llWechat.setVisibility(View.VISIBLE);
            llAlipay.setVisibility(View.VISIBLE);
            llPaypal.setVisibility(View.GONE);
            llfengbi.setVisibility(View.VISIBLE);
            llPaypal.setVisibility(View.GONE);
            linePaypal.setVisibility(View.GONE);
            llCash.setVisibility(View.GONE);
            llMpay.setVisibility(View.GONE);
            llZhongyin.setVisibility(View.GONE);
            selected(llWechat);
            payway = 2;
        }
    }

    @Override
    public void initListener() {
        // ClickProxy wraps the listener with a 2000 ms interval. Codes 1 to 4 call the server
        // straight away. Code 6 first shows a confirmation dialog whose button calls confirmPay.
        // Codes 7 and 8 hand off to the MPay and BocPay flows. Any other value does nothing.
        txtPayNow.setOnClickListener(ClickProxy.getClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1：现金 2：微信 3：paypal 4：支付宝 6：蜂币 7：MPay 8：中银
                switch (payway) {
                    case 4:
                    case 2:
                    case 3:
                    case 1:
                        confirmPay(payway);
                        break;
                    case 7:
                        confirmMpay();
                        break;
                    case 6:
                        showBeePay(price,payway);
                        break;
                    case 8:
                        confirmZhongYin();
                        break;
                }
            }
            //禁止重复保存的时间间隔
        }, 2 * 1000));
    }
    /**
     * True while the BocPay screen is open, so that a back press closes its pay view first. It is
     * cleared only by the payFinish callback.
     */
    private Boolean backDialog = false;
    /**
     * Starts MPayActivity for this order with payWay "order". The outcome does not come back here.
     * It arrives as an MpayFinishEvent, handled at the end of the class.
     */
    private void confirmMpay() {
        Log.d(TAG, "confirmMpay: Mpay");
        Intent intent1 = new Intent(context, MPayActivity.class);
        intent1.putExtra("user_id", AppGlobals.getUser().getUser_id());
        intent1.putExtra("order_id", order_id);
        intent1.putExtra("payWay", "order");

        context.startActivity(intent1);

    }

    /**
     * backDialog is set before BocPay starts so that onBackPressedSupport can dismiss its view.
     * payFinish clears it and opens the detail for the orderId that BocPay reports.
     */
    private void confirmZhongYin() {
        backDialog = true;
        new BocPay(getActivity(), new BocPay.OnPayFinishListener() {
            @Override
            public void payFinish(String orderId) {
                backDialog = false;
                showOrderDetail(orderId);
                Log.d(TAG, "payFinish: ZhongYinPayTAG ");
            }
        }).orderPay(AppGlobals.getUser().getUser_id(), order_id);
    }

    /**
     * Reentry guard for confirmPay. A second call while a request is in flight returns at once.
     * Both onSuccess and onError reset it.
     */
    private Boolean beeSync = false;

    /**
     * The parameter payway shadows the field. The callbacks therefore act on the method chosen
     * when the request was sent, even if the user taps another row while waiting.
     */
    public void confirmPay(int payway) {
        if (beeSync) {
            return;
        } else {
            beeSync = true;
        }


        // The loading dialog cannot be cancelled, so the user stays on this screen until the
        // server replies and one of the callbacks dismisses it.
        dialog = new LoadingDialog(getContext());
        dialog.setText(getString(R.string.loading));
        dialog.setCancelable(false);
        dialog.show();
        FixController.confirmPay(AppGlobals.getUser().getUser_id(), order_id, payway + "", "", CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse t) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                /*
                * payway = type;
                * 1：现金支付
                * 2：微信支付
                * 3：paypal
                * 4:支付宝
                * 6：蜂币支付
                *
                * */
                Log.d(TAG, "onSuccess:confirmPay2 " + t.getStatus());
                if (t.isSuccessful()) {
                    // On success, cash (1) and bee coin (6) go straight to the order detail,
                    // because nothing remains to pay. WeChat (2) and Alipay (4) hand the returned
                    // payload to their SDKs, and PayPal (3) opens SampleActivity.
                    switch (payway) {
                        case 1:
                            showOrderDetail(order_id);
                            break;
                        case 2:
                            // Cleared before the SDK is launched, so that the later WxPayEvent or
                            // Alipay result is treated as an order payment rather than a recharge.
                            isRecharge=false;
                            WxPayBean wxPayBean = (WxPayBean) t.getResult(WxPayBean.class);
                            WxUtil.wxPay(wxPayBean);
                            break;
                        case 3:
                            PaypalResult result = (PaypalResult) t.getResult(PaypalResult.class);
                            Intent intent = new Intent(getActivity(), SampleActivity.class);
                            intent.putExtra("paypal", result.getPaypal());
                            // extra_from_type 2 is the value onMsg(PaypalEvent) filters on, so
                            // only PayPal results started from this screen update the order.
                            intent.putExtra("extra_from_type", 2);
                            intent.putExtra("extra_order_id", order_id);
                            getActivity().startActivity(intent);
                            break;
                        case 4:
                            isRecharge=false;
                            AlipayBean alipayBean = (AlipayBean) t.getResult(AlipayBean.class);
                            alipay(alipayBean.getAlipay());
                            break;
                        case 6:
                            showOrderDetail(order_id);
                            break;
                    }
                } else {
                    // For bee coin payment, status 40075 carries the required and available coin
                    // counts, which feed the insufficient-balance dialog. Any other failure shows
                    // the server message.
                    switch (payway) {
                        case 6:
                            //支付失败，且支付方式为蜂币支付，处理状态码：40075
                            if (t.getStatus() == 40075) {
                                BeeCoinPayBean beeCoinPayBean = (BeeCoinPayBean) t.getResult(BeeCoinPayBean.class);
                                showBeeDisEnough(beeCoinPayBean.getBeecoin_pay(), beeCoinPayBean.getBeecoin_balance());
                            } else {
                                ToastUtils.show(t.getMsg());
                            }
                            break;
                        default:
                            ToastUtils.show(t.getMsg());
                            break;
                    }

                }
                beeSync = false;
            }

            @Override
            public void onError(BaseResponse t, String errorMsg) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                beeSync = false;
                // The same 40075 check is repeated here because the reply may arrive through
                // onError. t is tested for null first, since onError can be called without a
                // response body.
                if (payway==6&&t!=null&&t.getStatus()==40075){
                    BeeCoinPayBean beeCoinPayBean = (BeeCoinPayBean) t.getResult(BeeCoinPayBean.class);
                    showBeeDisEnough(beeCoinPayBean.getBeecoin_pay(), beeCoinPayBean.getBeecoin_balance());

                }else {
                    if (isAdded()) {
                        ToastUtils.show(getString(R.string.default_err) + errorMsg);
                    }
                }
            }
        }));
    }

    /**
     * Unregistering here matches the register call in onCreateView. Without it, the next
     * onCreateView would register the same subscriber twice.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears every selection icon, then highlights the tapped row and sets its payway code.
     * Tapping llfengbi also starts getDiscounts, so the discount is in place before the user
     * confirms a bee coin payment.
     */
    public void onClick(View view) {
        unselect();
        switch (view.getId()) {
            case R.id.ll_wechat:
                selected(view);
                payway = 2;
                break;
            case R.id.ll_alipay:
                selected(view);
                payway = 4;
                break;
            case R.id.ll_paypal:
                payway = 3;

                selected(view);
                break;
            case R.id.ll_cash:
                payway = 1;

                selected(view);
                break;
            case R.id.ll_mpay:
                Log.d(TAG, "onClick: PAY_MPAY");
                payway = 7;
                selected(view);
                break;
            case R.id.ll_fengbi:
                selected(view);
                payway = 6;
                getDiscounts();
                break;
            case R.id.ll_zhongyin:
                Log.d(TAG, "onClick: PAY_MPAY");
                payway = 8;
                selected(view);
                break;
        }

    }

    /**
     * Resets all seven row icons. selected relies on this, because it only ever sets one icon and
     * never clears the others.
     */
    private void unselect() {
        imgVisa.setImageResource(R.mipmap.ico_select_nor);
        imgAlipay.setImageResource(R.mipmap.ico_select_nor);
        imgCash.setImageResource(R.mipmap.ico_select_nor);
        imgMpay.setImageResource(R.mipmap.ico_select_nor);
        imgWechat.setImageResource(R.mipmap.ico_select_nor);
        imgfengbi.setImageResource(R.mipmap.ico_select_nor);
        imgZhongYin.setImageResource(R.mipmap.ico_select_nor);
    }

    /**
     * Assumes the tapped view is a ViewGroup whose last child is the selection ImageView. For an
     * empty group, getChildAt(-1) returns null, which the check below absorbs.
     */
    private void selected(View v) {
        ViewGroup vp = (ViewGroup) v;
        int sum = vp.getChildCount();
        ImageView imageView = (ImageView) vp.getChildAt(sum - 1);
        if (imageView != null) {
            imageView.setImageResource(R.mipmap.ico_select);
        }

    }


    /**
     * payV2
     */


    public void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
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
     * Does nothing when the fragment has no activity or the activity is finishing, so repeated
     * success signals cannot start the detail screen twice after finish. Otherwise it opens
     * OrderDetailActivity and finishes the host activity, so back does not return to this pay
     * screen.
     */
    private void showOrderDetail(String order_Id) {
        System.out.println("OnMsg==" + " showOrderDetail");
        if (getActivity() != null && !getActivity().isFinishing()) {
            Log.d(TAG, "orderId:OrderDetailBean " + order_Id);
            System.out.println("OnMsg==" + " return");

            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("order_Id", order_Id);
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Handles every WxPayEvent without looking at its contents, and uses isRecharge to decide
     * whether a recharge or the order payment just finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMsg(WxPayEvent event) {
        if (isRecharge) {
            ToastUtils.show(getString(R.string.recharge_success));
            if (mRechargeDialog!=null){
                mRechargeDialog.dismiss();
            }
        } else {
            showOrderDetail(order_id);
        }

    }

    /**
     * While the BocPay view is open, back dismisses that view through the app-wide manager, then
     * continues with the default back handling.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (backDialog) {
            FixingManApp.getInstance().getZGBankPayManager().dismissPayView();
        }

        return super.onBackPressedSupport();
    }


    /**
     * Ignores PayPal events from other screens (form type not 2). It waits 1000 ms, then reports
     * pay status "2" for order_id, and on success opens the detail for the order id carried by the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(PaypalEvent event) {
        if (event.getFormType() != 2) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FixController.updatePayStatus(AppGlobals.getUser().getUser_id(), order_id, "2", new RetrofitListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse t) {

                        if (t.isSuccessful()) {

                            showOrderDetail(event.getOrder_id());

                        } else {
                            ToastUtils.show(t.getMsg());
                        }

                    }

                    @Override
                    public void onError(BaseResponse t, String errorMsg) {
                        if (isAdded()) {
                            ToastUtils.show(getString(R.string.default_err) + errorMsg);
                        }
                    }
                });

            }
        }, 1000);

    }

    /*
    * 蜂币支付
    *
    * */
    public void showBeePay(double money, int payway) {
        Log.d(TAG,"showBeePay:money  "+money);
        Log.d(TAG,"showBeePay:discount  "+discount);
        Log.d(TAG,"showBeePay:payway  "+payway);
        double coin;
        if (discount==0){
           coin=money*10;
        }else
            coin=money*discount*10;

        Log.d(TAG,"showBeePay:money "+coin);
        //显示 确认支付蜂币 窗口
        SurePayDialog surePayDialog = SurePayDialog.newInstaceSurePay(String.format(getString(R.string.coin_s), ViewUtils.to2Num(coin + "")),true,String.format(getString(R.string.discount_s),String.valueOf(discount)),String.format(unit, ViewUtils.to2Num(money + "")), getString(R.string.fengbi_pay));
        surePayDialog.setOnBtnClickListener(new SurePayDialog.BtnClickListener() {
            @Override
            public void onClickListener(View v) {
                confirmPay(payway);
            }
        });
        surePayDialog.show(getFragmentManager(), "beeCoinPay");
    }

    /*
    * 蜂币不够，显示充值，等待支付蜂币，我的蜂币，充值
    *
    * */
    public void showBeeDisEnough(int waitpayCoin, int meCoin) {
        SurePayDialog beeNoEnoughDialog = SurePayDialog.newInstaceNoMoney(getString(R.string.bee_coin_disenough),
                getString(R.string.wait_pay_coin), String.format(getString(R.string.coin_s), ViewUtils.to2Num(waitpayCoin + "")),
                getString(R.string.my_bee_coin), String.format(getString(R.string.coin_s), ViewUtils.to2Num(meCoin + "")));
        beeNoEnoughDialog.setOnBtnClickListener(new SurePayDialog.BtnClickListener() {
            @Override
            public void onClickListener(View v) {
                //关闭dialog
                beeNoEnoughDialog.dismiss();
                //              跳到选择支付界面
                showRechargeDialog();
            }
        });
        beeNoEnoughDialog.show(getFragmentManager(), "beeCoinNoEnough");
    }

    /*
    * 充值窗口
    *
    * */


    public void showRechargeDialog() {
            mRechargeDialog = RechargeDialog.newInstance();
        mRechargeDialog.setOnBtnClickListener(new RechargeDialog.BtnClickListener() {
            @Override
            public void onClickListener(int payWay, double money, View payLl) {
                // 2：微信 4：支付宝 7：MPay
                switch (payWay) {
                    case 4:
                        recharge(money, 4);
                        break;
                    case 2:
                        recharge(money, 2);
                        break;
                    case 7:
                        rechargeMpay(money + "");
                        break;
                }
            }
        });
        mRechargeDialog.show(getFragmentManager(), "rechargeDialog");
    }

    /**
     * Starts MPayActivity with payWay "recharge" and closes the recharge dialog first. The outcome
     * returns through the MpayFinishEvent handler.
     */
    private void rechargeMpay(String money) {
        if (money.isEmpty()) {
            Toast.makeText(getContext(), getString(R.string.edit_money_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent1 = new Intent(context, MPayActivity.class);
        intent1.putExtra("user_id", AppGlobals.getUser().getUser_id());
        intent1.putExtra("money", money);
        intent1.putExtra("payWay", "recharge");
        if (mRechargeDialog != null) {
            mRechargeDialog.dismiss();
        }

        context.startActivity(intent1);
    }

    /*
    * 充值
    * */
    private void recharge(double money, int payType) {
        FixController.recharge(AppGlobals.getUser().getUser_id(), String.valueOf(money), String.valueOf(payType), new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse t) {
                if (t.getStatus() == 40000) {
                    switch (payType) {
                        case 2:
                            WxPayBean wxPayBean = (WxPayBean) t.getResult(WxPayBean.class);
                            WxUtil.wxPay(wxPayBean);
                            isRecharge = true;
                            break;
                        case 4:
                            AlipayBean alipayBean = (AlipayBean) t.getResult(AlipayBean.class);
                            alipay(alipayBean.getAlipay());
                            isRecharge = true;
                            break;
                    }
                } else {
                    ToastUtils.show(t.getMsg());
                }
            }

            @Override
            public void onError(BaseResponse t, String errorMsg) {
                if (isAdded()) {
                    ToastUtils.show(getString(R.string.default_err) + errorMsg);
                }
            }
        });

    }


    /*
    *
    * 获取折扣
    *
    * */
    private void getDiscounts() {
        FixController.getBeecoinDiscounts(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse t) {
                if (t.getStatus() == 40000) {
                    DiscountsBean discountsBean = (DiscountsBean) t.getResult(DiscountsBean.class);
                    discount=(int) (Double.valueOf(discountsBean.getDiscounts())/Double.valueOf(10));
                    txtDiscount.setText(String.format(getString(R.string.eight_discount_s),String.valueOf(discount)));
                    txtDiscount.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.show(t.getMsg());
                }
            }

            @Override
            public void onError(BaseResponse t, String errorMsg) {
                if (isAdded()) {
                    ToastUtils.show(getString(R.string.default_err) + errorMsg);
                }
            }
        });

    }

    /**
     * Handles MPay results only when the status is "9000". Source "recharge" closes the recharge
     * dialog, source "order" opens the order detail, and any other status or source is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg(MpayFinishEvent event) {
        //MPay 支付成功：充值则关闭充值窗口，订单则跳转订单详情
        if (TextUtils.equals("9000", event.getResultStatus())) {
            switch (event.getSource()) {
                case "recharge":
                    if (mRechargeDialog != null)
                        mRechargeDialog.dismiss();
                    break;
                case "order":
                    showOrderDetail(order_id);
                    break;
            }


        }
    }
}
