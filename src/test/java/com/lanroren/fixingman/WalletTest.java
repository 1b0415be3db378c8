/*
 * Robolectric tests of the coin wallet for user 1001. Each test opens MainActivity, goes through
 * the fourth bottom tab to WalletActivity, and then drives the recharge screen, the bee-coin and
 * older pay popups, the coupon list or the payment callbacks. Results are checked through toasts
 * and through the server records read from server.state().wallets. logIn and logOut set and clear
 * the static AppGlobals user around every test, and the Macao cases change AppGlobals.region_id
 * only inside try/finally. Screens load their data asynchronously, so the tests poll with waitFor
 * and StartFlowTest.idle, and StartFlowTest.next hands back the activity a click started.
 */
package com.lanroren.fixingman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmeto.sdk.ZGBankPayManager;
import com.lanroren.fixingman.boc.BocPay;
import com.lanroren.fixingman.io.RetrofitListener;
import com.lanroren.fixingman.io.api.CallBackFactory;
import com.lanroren.fixingman.io.api.FixController;
import com.lanroren.fixingman.model.bean.PaypalResult;
import com.lanroren.fixingman.model.response.BaseResponse;
import com.lanroren.fixingman.ui.base.SampleActivity;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.lanroren.fixingman.model.bean.LoginBean;
import com.lanroren.fixingman.model.event.MpayFinishEvent;
import com.lanroren.fixingman.mpay.MPayActivity;
import com.lanroren.fixingman.ui.main.MainActivity;
import com.lanroren.fixingman.ui.mine.RechargeActivity;
import com.lanroren.fixingman.ui.mine.WalletActivity;
import com.lanroren.fixingman.view.BeeCoinPayPopup;
import com.lanroren.fixingman.view.PayPopup;
import com.lanroren.fixingman.wxapi.WXPayEntryActivity;
import com.macau.pay.sdk.MPaySdk;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Wallets;

/** The wallet, recharge and paying with bee coins and the outside services (stand-ins answer unpaid). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends ServerTest {

    /**
     * Every balance, pending and order check below is keyed to user id "1001", so changing this id
     * means changing those calls and the "user_id" intent extra as well.
     */
    @Before
    public void logIn() {
        LoginBean user = new LoginBean();
        user.setUser_id("1001");
        AppGlobals.setUser(user);
    }

    /**
     * Undoes logIn so the static user does not carry over into the next test.
     */
    @After
    public void logOut() {
        AppGlobals.setUser(null);
    }

    /**
     * Every balance, pending-payment, order and coupon assertion reads this shared Wallets object,
     * so the tests see the server's records rather than anything the app displays.
     */
    private Wallets wallets() {
        return server.state().wallets;
    }

    /** From the main screen's "mine" tab to the wallet, its balance and records loaded. */
    private WalletActivity openWallet() throws Exception {
        // setup() runs the activity up to resumed; tab index 3 holds txt_wallet, and the idle lets
        // that tab's view be created before findViewById looks for it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.bottom_bar)).getTabAt(3).select();
        StartFlowTest.idle(100);
        main.findViewById(R.id.txt_wallet).performClick();
        // The cast fails if the click started any activity other than the wallet.
        WalletActivity wallet = (WalletActivity) StartFlowTest.next(main);
        // The records adapter reports 0 items until the server's answer fills it, so waiting for a
        // non-empty list also means the balance has arrived.
        waitFor("wallet", () -> items(wallet, R.id.recycler) > 0);
        return wallet;
    }

    /**
     * Gives 0 instead of throwing while the list or its adapter does not exist yet, so waitFor
     * conditions can call it before the screen is ready.
     */
    private static int items(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric lays nothing out by itself, so the list is measured and laid out at 480x800
     * here; without it findViewHolderForAdapterPosition gives null and the click throws. The idle
     * afterwards runs the work the click posted.
     */
    private static void tapRow(Activity a, int id, int position) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        StartFlowTest.idle(100);
    }

    /** Moves the clock on too: Alipay's SDK waits on it. */
    private static void waitToast(String text) throws Exception {
        // Only the latest toast is compared, so a matching toast followed by a different one does
        // not satisfy the wait; each poll first advances the clock 100 ms.
        waitFor("toast " + text, () -> {
            StartFlowTest.idle(100);
            return text.equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void walletShowsBalanceRecordsAndTheirDetails() throws Exception {
        WalletActivity wallet = openWallet();
        // The seed gives user 1001 a balance of 4200 coins and two records; later expectations are
        // computed from 4200, e.g. 4200 - 1600 = 2600.
        assertEquals("4200", text(wallet.getWindow().getDecorView(), R.id.txt_money));
        assertEquals(2, items(wallet, R.id.recycler));

        wallet.findViewById(R.id.look_tv).performClick();
        // look_tv opens the detail list, which shows the same two records in rv_list.
        waitFor("detail list", () -> items(wallet, R.id.rv_list) == 2);
        tapRow(wallet, R.id.rv_list, 1);        // the older record: a WeChat recharge of 50.00
        // The tapped record's detail is added as the single child of ll_content once its data
        // arrives, so exactly one child means the detail has loaded.
        waitFor("detail", () -> {
            LinearLayout content = wallet.findViewById(R.id.ll_content);
            return content != null && content.getChildCount() == 1;
        });
        View detail = ((LinearLayout) wallet.findViewById(R.id.ll_content)).getChildAt(0);
        assertEquals(wallet.getString(R.string.bee_coin_recharge), text(detail, R.id.txt_title));
        assertEquals("50.00", text(detail, R.id.tv_amount));
        assertEquals(wallet.getString(R.string.wechat), text(detail, R.id.tv_pay_type));
    }

    private RechargeActivity openRecharge(String money) throws Exception {
        WalletActivity wallet = openWallet();
        wallet.findViewById(R.id.txt_rechange).performClick();
        RechargeActivity recharge = (RechargeActivity) StartFlowTest.next(wallet);
        ((EditText) recharge.findViewById(R.id.recharge_et)).setText(money);
        return recharge;
    }

    @Test
    public void rechargeThroughEachOutsideServiceAnswersUnpaidAndKeepsTheBalance() throws Exception {
        RechargeActivity recharge = openRecharge("12.5");
        // The rate is 100 coins per unit of money: 12.5 × 100 = 1250.00. The next test expects the
        // same 1250 to be added to the balance.
        assertEquals("1250.00" + recharge.getString(R.string.coin), text(recharge.getWindow().getDecorView(), R.id.obtain_coin_tv));

        recharge.findViewById(R.id.recharge_rl).performClick();          // WeChat, the default
        waitToast(recharge.getString(R.string.wechat_not_installed));
        // The server records the payment request before the app finds WeChat missing, so a pending
        // entry exists with payment "2" even though nothing was paid.
        assertEquals("2", wallets().lastPending().payment);

        recharge.findViewById(R.id.alipay_rl).performClick();
        StartFlowTest.idle(100);                                            // ButterKnife drops a click right after another
        recharge.findViewById(R.id.recharge_rl).performClick();
        waitToast(recharge.getString(R.string.pay_fail));                   // Alipay answers 4000/5000
        // Alipay requests are recorded with payment "4"; the same code appears for order payments
        // in a later test.
        assertEquals("4", wallets().lastPending().payment);

        // MPay, the recharge screen's one button in Macao
        List<MpayFinishEvent> events = collectMpay();
        // The wallet is opened before the region changes, but the recharge screen is created
        // after, so it is built with the Macao layout that shows ll_mpay. The finally resets
        // region_id even when an assertion fails, so later tests see the default region.
        WalletActivity wallet = openWallet();
        AppGlobals.region_id = FixingManApp.MACAO_REGION_ID;
        try {
            wallet.findViewById(R.id.txt_rechange).performClick();
            RechargeActivity macao = (RechargeActivity) StartFlowTest.next(wallet);
            ((EditText) macao.findViewById(R.id.recharge_et)).setText("12.5");
            assertEquals(View.VISIBLE, macao.findViewById(R.id.ll_mpay).getVisibility());
            macao.findViewById(R.id.ll_mpay).performClick();
            Activity mpay = StartFlowTest.next(macao);
            // MPay receives the amount exactly as typed, "12.5", not the converted coin figure.
            assertEquals("12.5", mpay.getIntent().getStringExtra("money"));
        } finally {
            AppGlobals.region_id = "";
        }
        // The subscriber was registered before the wallet opened, so it catches the
        // MpayFinishEvent the app posts when MPay answers.
        waitFor("MPay answer", () -> !events.isEmpty());
        assertEquals(MPaySdk.UNPAID, events.get(0).getResultStatus());
        // The toast check is global, so using the first recharge screen's getString is fine; the
        // fail text comes from the Macao screen.
        assertEquals(recharge.getString(R.string.pay_fail), ShadowToast.getTextOfLatestToast());

        // After the three attempts the balance is still the seed's 4200, and the latest pending
        // request is unpaid.
        assertEquals(4200, wallets().balance("1001"));
        assertTrue(!wallets().lastPending().paid);
    }

    /** Collects the MPay results the app posts. */
    public static class MpayEvents {
        final List<MpayFinishEvent> events = new ArrayList<>();

        @Subscribe
        public void on(MpayFinishEvent e) {
            events.add(e);
        }
    }

    /**
     * Returns the subscriber's live list, which fills as events arrive, so callers poll it with
     * waitFor.
     */
    private List<MpayFinishEvent> collectMpay() {
        MpayEvents subscriber = new MpayEvents();
        EventBus.getDefault().register(subscriber);
        return subscriber.events;
    }

    @Test
    public void aTestMarkedPaymentRunsTheAppsSuccessPath() throws Exception {
        RechargeActivity recharge = openRecharge("12.5");
        recharge.findViewById(R.id.recharge_rl).performClick();
        // The pending entry must exist before paid() can be called with its trade_no.
        waitFor("recharge request", () -> wallets().lastPending() != null);
        // WeChat's notice to the backend, then its answer to the app's callback activity
        wallets().paid(wallets().lastPending().trade_no);
        // The server is marked paid first, so the balance is already credited when the app reacts
        // to the callback. errCode 0 is the WeChat SDK's success code.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        // The callback activity is built directly and onResp is called by hand, the way WeChat's
        // SDK would deliver its answer.
        WXPayEntryActivity callback = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        callback.onResp(resp);
        assertEquals(recharge.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
        assertTrue(callback.isFinishing());
        assertTrue(recharge.isFinishing());                                   // WxPayEvent closes the recharge screen
        // 4200 + 1250 = 5450, the 12.5 recharge at 100 coins each.
        assertEquals(4200 + 1250, wallets().balance("1001"));

        // Sets the answer for the next MPay call only; the earlier recharge test got
        // MPaySdk.UNPAID, and with "9000" the app shows recharge_success instead of pay_fail.
        MPaySdk.answerNextWith("9000");
        List<MpayFinishEvent> events = collectMpay();
        // The intent carries the extras the recharge screen passes: user_id, money and payWay
        // "recharge".
        Robolectric.buildActivity(MPayActivity.class, new Intent().putExtra("user_id", "1001")
                .putExtra("money", "3").putExtra("payWay", "recharge")).setup();
        waitFor("MPay answer", () -> !events.isEmpty());
        assertEquals("9000", events.get(0).getResultStatus());
        assertEquals(recharge.getString(R.string.recharge_success), ShadowToast.getTextOfLatestToast());
    }

    private BeeCoinPayPopup payPopup(FragmentActivity activity, double total, String orderId) throws Exception {
        // The popup needs a SupportFragment host, taken as the activity's first fragment; the cast
        // fails if that fragment is of another type.
        SupportFragment host = (SupportFragment) activity.getSupportFragmentManager().getFragments().get(0);
        BeeCoinPayPopup popup = new BeeCoinPayPopup(activity, host, total, orderId);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // tv_fengbi_8 becomes visible once the popup's discount data has loaded; the extra idle
        // lets the coupon request that follows run.
        waitFor("discount", () -> popup.getContentView().findViewById(R.id.tv_fengbi_8).getVisibility() == View.VISIBLE);
        StartFlowTest.idle(100);
        return popup;
    }

    /**
     * The dialogs are looked up by fragment tag, and the wait covers both the fragment and its
     * view being created. Each dialog used here has a button with the id btn_sure_pay.
     */
    private static View dialogButton(FragmentActivity activity, String tag) throws Exception {
        waitFor("dialog " + tag, () -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.btn_sure_pay);
    }

    @Test
    public void beeCoinsPayWithTheCouponWhenEnoughAndLeadToRechargeWhenTooFew() throws Exception {
        WalletActivity wallet = openWallet();
        BeeCoinPayPopup popup = payPopup(wallet, 30.0, "5001");
        View pop = popup.getContentView();
        // the order's coupon (10 off) is taken at once: 20.00 to pay, 1600 coins at 8折
        waitFor("coupon", () -> text(pop, R.id.tv_money).contains("20.00"));
        // Choosing ll_fengbi makes the popup show the price in coins rather than money.
        pop.findViewById(R.id.ll_fengbi).performClick();
        StartFlowTest.idle(100);
        assertEquals("1600.00" + wallet.getString(R.string.coin), text(pop, R.id.tv_money));
        // One-element array because the listener lambda cannot assign a local variable.
        boolean[] finished = {false};
        popup.setOnPaySuccessListener(() -> finished[0] = true);
        pop.findViewById(R.id.btn_sure_pay).performClick();
        // Payment is only sent after the beeCoinPay confirmation dialog is accepted.
        dialogButton(wallet, "beeCoinPay").performClick();
        waitFor("paid", () -> finished[0]);
        // 4200 - 1600 = 2600 is left; the order is marked "1" and coupon 701 is used, and the
        // second part of this test starts from 2600.
        assertEquals(4200 - 1600, wallets().balance("1001"));
        assertEquals("1", wallets().order("5001").pay_status);
        assertTrue(wallets().coupon("701").used);
        assertTrue(!popup.isShowing());

        // 200.00 needs 16000 coins: 40075, the shortfall dialog, then the recharge panel
        BeeCoinPayPopup tooMuch = payPopup(wallet, 200.0, "5002");
        tooMuch.getContentView().findViewById(R.id.ll_fengbi).performClick();
        StartFlowTest.idle(100);
        tooMuch.getContentView().findViewById(R.id.btn_sure_pay).performClick();
        dialogButton(wallet, "beeCoinPay").performClick();
        // The balance of 2600 is below the 16000 needed, so confirming opens beeCoinNoEnough,
        // whose button opens rechargeDialog.
        dialogButton(wallet, "beeCoinNoEnough").performClick();
        View rechargeButton = dialogButton(wallet, "rechargeDialog");
        // Nothing has been charged and order 5002 is still "0".
        assertEquals(2600, wallets().balance("1001"));
        assertEquals("0", wallets().order("5002").pay_status);
        ((EditText) rechargeButton.getRootView().findViewById(R.id.edit_money)).setText("160");
        rechargeButton.performClick();
        waitToast(wallet.getString(R.string.wechat_not_installed));
        assertEquals("2", wallets().lastPending().payment);
        assertEquals(2600, wallets().balance("1001"));
    }

    @Test
    @Config(instrumentedPackages = {"io.card.payment"})
    public void orderPaymentsWithOutsideServicesStayUnpaidAndCashIsRecorded() throws Exception {
        WalletActivity wallet = openWallet();
        BeeCoinPayPopup alipay = payPopup(wallet, 200.0, "5002");
        alipay.getContentView().findViewById(R.id.ll_alipay).performClick();
        StartFlowTest.idle(100);
        alipay.getContentView().findViewById(R.id.btn_sure_pay).performClick();
        waitToast(wallet.getString(R.string.pay_fail));
        assertEquals("4", wallets().lastPending().payment);

        // PayPal, started as the order screens start it; its real environment answers RESULT_CANCELED here
        BaseResponse[] answer = {null};
        // Payment "3" is requested directly from the server to get the PayPal payload. onError is
        // empty, so a failure shows up only as the waitFor below timing out.
        FixController.confirmPay("1001", "5002", "3", "", CallBackFactory.getInstance(new RetrofitListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                answer[0] = response;
            }

            @Override
            public void onError(BaseResponse response, String msg) {
            }
        }));
        waitFor("PayPal request", () -> answer[0] != null);
        // SampleActivity gets the payload from the server's answer along with extra_from_type 2
        // and the order id, and it starts PaymentActivity when it is set up.
        Intent intent = new Intent(wallet, SampleActivity.class)
                .putExtra("paypal", answer[0].getResult(PaypalResult.class).getPaypal())
                .putExtra("extra_from_type", 2).putExtra("extra_order_id", "5002");
        SampleActivity paypal = Robolectric.buildActivity(SampleActivity.class, intent).setup().get();
        // Robolectric records the startActivityForResult call; the test checks its target and then
        // feeds RESULT_CANCELED back, as a user cancelling would.
        ShadowActivity.IntentForResult started = shadowOf(paypal).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), started.intent.getComponent().getClassName());
        shadowOf(paypal).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(wallet.getString(R.string.pay_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(paypal.isFinishing());

        // Macao: MPay answers unpaid, cash is recorded as to be paid in cash
        AppGlobals.region_id = FixingManApp.MACAO_REGION_ID;
        try {
            BeeCoinPayPopup macao = payPopup(wallet, 200.0, "5002");
            macao.getContentView().findViewById(R.id.ll_mpay).performClick();
            StartFlowTest.idle(100);
            macao.getContentView().findViewById(R.id.btn_sure_pay).performClick();
            // MPay is started from the wallet and finishes itself once it has its answer; the
            // order stays at "0".
            Activity mpay = StartFlowTest.next(wallet);
            waitFor("MPay answer", mpay::isFinishing);
            assertEquals("0", wallets().order("5002").pay_status);

            // ll_cash sets the order's pay_status to "cash" on the server, which the wait polls
            // for.
            macao.getContentView().findViewById(R.id.ll_cash).performClick();
            StartFlowTest.idle(100);
            macao.getContentView().findViewById(R.id.btn_sure_pay).performClick();
            waitFor("cash", () -> "cash".equals(wallets().order("5002").pay_status));
        } finally {
            AppGlobals.region_id = "";
        }
        // None of the three methods takes coins, so the seed's 4200 is untouched.
        assertEquals(4200, wallets().balance("1001"));
    }

    @Test
    public void bocOrderPaymentAnswersUnpaidAndTheOrderStaysUnpaid() throws Exception {
        WalletActivity wallet = openWallet();
        String[] finished = {null};
        // The callback receives the order id once the bank's answer has been handled; the array
        // lets the lambda store it.
        new BocPay(wallet, orderId -> finished[0] = orderId).orderPay("1001", "5001");
        waitFor("BOC answer", () -> finished[0] != null);
        assertEquals("5001", finished[0]);
        assertEquals(wallet.getString(R.string.boc_msg_1001), ShadowToast.getTextOfLatestToast());
        assertEquals("5001", wallets().lastPending().order_id);
        assertEquals("0", wallets().order("5001").pay_status);
        // The server's token reached the app's ZGBankPayManager, even though the payment stayed
        // unpaid.
        assertNotNull(FixingManApp.getInstance().getZGBankPayManager().lastPayToken);

        // a payment the test marks done: the bank's answer 1000, the app's updatePayStatus and finish
        ZGBankPayManager.answerNextWith("1000");
        // Cleared so the next wait sees the second answer and not the first.
        finished[0] = null;
        new BocPay(wallet, orderId -> finished[0] = orderId).orderPay("1001", "5001");
        waitFor("BOC answer", () -> finished[0] != null);
        assertEquals(wallet.getString(R.string.boc_msg_1000), ShadowToast.getTextOfLatestToast());
        // The bank's "1000" alone leaves the order unpaid; it becomes "1" only after the test
        // marks the pending trade paid.
        wallets().paid(wallets().lastPending().trade_no);
        assertEquals("1", wallets().order("5001").pay_status);
    }

    @Test
    public void theOlderPayPopupAndTheCouponListPayThroughTheSamePaths() throws Exception {
        WalletActivity wallet = openWallet();
        // Order 5001 has exactly one usable coupon, 701, which the listener reports by its
        // user_coupon_id.
        CouponSelectPopup coupons = new CouponSelectPopup(wallet, "5001");
        coupons.showAtLocation(wallet.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        RecyclerView list = coupons.getContentView().findViewById(R.id.rv_list);
        waitFor("coupons", () -> list.getAdapter().getItemCount() == 1);
        String[] chosen = {null};
        coupons.setOnCouponListener(bean -> chosen[0] = bean.getUser_coupon_id());
        // The height here is AT_MOST, unlike tapRow's EXACTLY; layout is still needed for a view
        // holder to exist at position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("701", chosen[0]);
        // Choosing a coupon also closes the list.
        assertTrue(!coupons.isShowing());

        PayPopup pay = new PayPopup(wallet, "30", "5001", 1);
        pay.showAtLocation(wallet.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        pay.getContentView().findViewById(R.id.btn_sure_pay).performClick();    // WeChat, the default
        waitToast(wallet.getString(R.string.wechat_not_installed));
        // The older popup sends the same WeChat request for order 5001, which is recorded as
        // pending while the order stays "0".
        assertEquals("5001", wallets().lastPending().order_id);
        assertEquals("0", wallets().order("5001").pay_status);
    }
}
