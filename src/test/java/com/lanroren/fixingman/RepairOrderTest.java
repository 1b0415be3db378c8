/*
 * Walks repair orders and shop orders opened from the mine tab, against the orders the test server
 * holds for the logged-in user. The tests cover listing by status tab, the detail, cancel with a
 * reason, the reminder, arrival, acceptance, bee-coin payment, rating and confirming receipt. Rows
 * are found by their text: row lays out the list tall enough for every row and returns the child
 * whose collected texts contain a string. has turns a missing row into false for polling, and
 * tapText climbs from a matching TextView to the nearest clickable view. Every action is followed
 * by polling, because results show only after the server answers.
 */
package com.lanroren.fixingman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.lanroren.fixingman.ui.main.MainActivity;
import com.lanroren.fixingman.ui.order.OrderActivity;
import com.lanroren.fixingman.ui.order.OrderDetailActivity;
import com.lanroren.fixingman.view.CommonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Repair orders and shop orders, opened from the mine page. */
@RunWith(RobolectricTestRunner.class)
public class RepairOrderTest extends ServerTest {

    @Before
    public void logIn() {
        // The region is set both as the static field and in the shared preferences so they agree.
        AppGlobals.region_id = "440400";
        FixingManApp.getSpUtils().putString("region_id", "440400");
        HomeTabTest.logIn();
    }

    /**
     * Builds a fresh main screen, selects tab 3, clicks the given row and casts the next started
     * activity; PlaceOrderTest uses it too, so it is static.
     */
    static OrderActivity openOrders(int rowId) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.bottom_bar)).getTabAt(3).select();
        StartFlowTest.idle(100);
        main.findViewById(rowId).performClick();
        return (OrderActivity) StartFlowTest.next(main);
    }

    /**
     * On a timeout it throws again, with every text the activity shows as the message and the
     * first failure as the cause, so a failure shows what was on screen.
     */
    static void waitShows(Activity a, String what, String text) throws Exception {
        try {
            ShopTest.waitRunning(what, () -> ShopTest.shows(a, text));
        } catch (AssertionError e) {
            throw new AssertionError(HomeTabTest.texts(a), e);
        }
    }

    @After
    public void logOut() {
        AppGlobals.setUser(null);
    }

    @Test
    public void repairOrdersListByStatusTabAndOpenTheirDetail() throws Exception {
        OrderActivity orders = openOrders(R.id.txt_repair_order);
        // The all tab holds orders in every state, here both cancelled and processing.
        waitShows(orders, "all orders", "已取消");
        assertTrue(ShopTest.shows(orders, "处理中"));
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(1).select();
        StartFlowTest.idle(300);
        // Tab 1 lists only unpaid orders, so the cancelled row must go once it reloads.
        ShopTest.waitRunning("unpaid only", () -> !ShopTest.shows(orders, "已取消"));
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(0).select();
        waitShows(orders, "all again", "已取消");

        ShopTest.tapRow((RecyclerView) orders.findViewById(R.id.rv_list), 0, 0);
        Activity detail = StartFlowTest.next(orders);
        assertTrue(detail instanceof OrderDetailActivity);
        // the newest order is the cancelled one: its state and times
        waitShows(detail, "the detail", "订单编号：FX202612050001");
        assertTrue(ShopTest.shows(detail, "取消时间：2026-12-05 20:00"));
    }

    /** A placed order whose visit fee is unpaid shows that fee on its detail, and its pay popup takes it. */
    @Test
    public void anUnpaidVisitFeeShowsOnTheDetail() throws Exception {
        OrderActivity orders = openOrders(R.id.txt_repair_order);
        RecyclerView rv = orders.findViewById(R.id.rv_list);
        ShopTest.waitRunning("the unpaid fee", () -> has(rv, "FX202612140001 | "));
        row(rv, "FX202612140001").performClick();
        Activity detail = StartFlowTest.next(orders);
        // The fee of 30.00 on the detail page is the one the pay popup below must also show.
        waitShows(detail, "the fee", "上门检测费 30.00");
        detail.findViewById(R.id.ll_submit).performClick();
        // The pay popup is a PopupWindow, found as the latest one the application shadow recorded.
        View pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("¥30.00", ((android.widget.TextView) pop.findViewById(R.id.tv_money)).getText().toString());
    }

    /** The shown row of the list whose texts contain text. */
    static View row(RecyclerView rv, String text) {
        // An exact 1080 by 20000 pixel pass makes every row a child; only laid-out children are
        // scanned, and the first one whose texts contain text is returned.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            StringBuilder sb = new StringBuilder();
            HomeTabTest.collect(rv.getChildAt(i), sb);
            if (sb.toString().contains(text)) {
                return rv.getChildAt(i);
            }
        }
        StringBuilder all = new StringBuilder();
        HomeTabTest.collect(rv, all);
        // When no row matches, the error lists all the list's texts so the failure shows what was
        // loaded.
        throw new AssertionError("no row with " + text + ": " + all);
    }

    /**
     * row never returns null, so true means a match and false means row threw.
     */
    static boolean has(RecyclerView rv, String text) {
        try {
            return row(rv, text) != null;
        } catch (AssertionError e) {
            return false;
        }
    }

    @Test
    public void cancelAnOrderWithAReason() throws Exception {
        OrderActivity orders = openOrders(R.id.txt_repair_order);
        RecyclerView rv = orders.findViewById(R.id.rv_list);
        // The status after the order number shows it is unpaid before the cancel button is used.
        ShopTest.waitRunning("the unpaid order", () -> has(rv, "FX202612130002 | 待支付"));
        row(rv, "FX202612130002").findViewById(R.id.txt_cancel).performClick();
        // The cancel button opens a commonDialog confirmation; its sure button then opens the
        // reasons dialog.
        StartFlowTest.idle(100);
        ((CommonDialog) orders.getSupportFragmentManager().findFragmentByTag("commonDialog")).getDialog()
                .findViewById(R.id.txt_sure).performClick();
        StartFlowTest.idle(100);
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.tv_surecancel).performClick();
        // Confirming with no reason picked is refused with the select_reason toast, and the dialog
        // stays open for a pick.
        assertEquals(orders.getString(R.string.select_reason), ShadowToast.getTextOfLatestToast());
        reasons.findViewById(R.id.iv_selected1).performClick();
        reasons.findViewById(R.id.tv_surecancel).performClick();
        // With the first reason picked, the cancel goes through and the row turns to cancelled.
        ShopTest.waitRunning("the cancelled order", () -> has(rv, "FX202612130002 | 已取消"));
    }

    @Test
    public void remindAndConfirmTheRepairmansArrival() throws Exception {
        OrderActivity orders = openOrders(R.id.txt_repair_order);
        RecyclerView rv = orders.findViewById(R.id.rv_list);
        ShopTest.waitRunning("the quoted order", () -> has(rv, "FX202612140004 | 待报价"));
        tapText(row(rv, "FX202612140004"), "催单");
        // The reminder toast comes after the server answers, so it is awaited before its text is
        // compared.
        ShopTest.waitRunning("the reminder", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已提醒师傅", ShadowToast.getTextOfLatestToast());
        // The arrival button opens a dialog tagged arriveDialog, whose sure button confirms it.
        tapText(row(rv, "FX202612140004"), "确认上门");
        ((CommonDialog) orders.getSupportFragmentManager().findFragmentByTag("arriveDialog")).getDialog()
                .findViewById(R.id.txt_sure).performClick();
        // the repairman now quotes: nothing left to tap on the order
        ShopTest.waitRunning("the order moved on", () -> {
            // Done once the row no longer offers the arrival button.
            StringBuilder sb = new StringBuilder();
            HomeTabTest.collect(row(rv, "FX202612140004"), sb);
            return !sb.toString().contains("确认上门");
        });
    }

    @Test
    public void acceptingARepairGrantsACoupon() throws Exception {
        OrderActivity orders = openOrders(R.id.txt_repair_order);
        RecyclerView rv = orders.findViewById(R.id.rv_list);
        ShopTest.waitRunning("the repaired order", () -> has(rv, "FX202612100001 | 待维修"));
        // Acceptance is confirmed in the delDialog; the server then grants a coupon, shown in a
        // CouponAddDialogFragment, and the order moves to rating.
        tapText(row(rv, "FX202612100001"), "确认验收");
        ((CommonDialog) orders.getSupportFragmentManager().findFragmentByTag("delDialog")).getDialog()
                .findViewById(R.id.txt_sure).performClick();
        ShopTest.waitRunning("the coupon", () -> orders.getSupportFragmentManager().findFragmentByTag("CouponAddDialogFragment") != null);
        ShopTest.waitRunning("to rate", () -> has(rv, "FX202612100001 | 待评价"));
    }

    @Test
    public void payAnUnpaidOrderWithBeeCoins() throws Exception {
        OrderActivity orders = openOrders(R.id.txt_repair_order);
        RecyclerView rv = orders.findViewById(R.id.rv_list);
        ShopTest.waitRunning("the unpaid order", () -> has(rv, "FX202612130002 | 待支付"));
        // enough coins for the amount still due (a recharge, as the stand-in books one)
        server.state().wallets.record("1001", 1, 10000);
        long before = server.state().wallets.balance("1001");
        tapText(row(rv, "FX202612130002"), "立即支付");
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = popup.getContentView();
        // The popup fills after the server answers; the coin discount row becoming visible marks
        // it ready.
        ShopTest.waitRunning("the discount", () -> pop.findViewById(R.id.tv_fengbi_8).getVisibility() == View.VISIBLE);
        // the order's coupon is taken at once
        ShopTest.waitRunning("the coupon", () -> ((android.widget.TextView) pop.findViewById(R.id.tv_coupon)).getText().toString().contains(" -"));
        pop.findViewById(R.id.ll_fengbi).performClick();
        StartFlowTest.idle(100);
        // Bee coins are chosen before pay, so the sure-pay button leads to the beeCoinPay fragment
        // awaited next.
        pop.findViewById(R.id.btn_sure_pay).performClick();
        ShopTest.waitRunning("the confirm", () -> {
            android.support.v4.app.Fragment f = orders.getSupportFragmentManager().findFragmentByTag("beeCoinPay");
            return f != null && f.getView() != null;
        });
        String coins = PlaceOrderTest.sureBeeCoinPay(orders);
        ShopTest.waitRunning("paid", () -> !has(rv, "FX202612130002 | 待支付"));
        // The amount the dialog showed must equal what left the wallet, followed by .00 and the
        // coin unit.
        assertEquals(coins, before - server.state().wallets.balance("1001") + ".00蜂币");
    }

    @Test
    public void rateBothRepairmenAndAMissingStarIsRefused() throws Exception {
        OrderActivity orders = openOrders(R.id.txt_repair_order);
        RecyclerView rv = orders.findViewById(R.id.rv_list);
        ShopTest.waitRunning("the order to rate", () -> has(rv, "FX202612090001 | 待评价"));
        // The rate button opens the rating dialog; the extra idle lets its content settle before
        // the first tap.
        row(rv, "FX202612090001").findViewById(R.id.txt_submit).performClick();
        StartFlowTest.idle(100);
        Dialog rate = ShadowDialog.getLatestDialog();
        StartFlowTest.idle(300);
        rate.findViewById(R.id.txt_right).performClick();
        // Confirming with no stars set is refused; the toast is kept and checked at the end.
        String refused = ShadowToast.getTextOfLatestToast();
        ((ViewGroup) rate.findViewById(R.id.tb_star1)).getChildAt(4).performClick();
        ((ViewGroup) rate.findViewById(R.id.tb_star2)).getChildAt(3).performClick();
        ((android.widget.EditText) rate.findViewById(R.id.edit_offer)).setText("报价清楚");
        ((android.widget.EditText) rate.findViewById(R.id.edit_fix)).setText("修得很好");
        // With the fifth star of tb_star1, the fourth of tb_star2 and both texts filled,
        // confirming sends the rating and closes the dialog.
        rate.findViewById(R.id.txt_right).performClick();
        ShopTest.waitRunning("rated", () -> !rate.isShowing());
        // The row must still be present and no longer awaiting a rating; this keeps an empty or
        // reloading list from passing.
        ShopTest.waitRunning("no longer to rate", () -> has(rv, "FX202612090001") && !has(rv, "FX202612090001 | 待评价"));
        assertTrue(refused, refused.startsWith("请为维修员"));
    }

    /** Taps the nearest clickable view around the shown text. */
    static void tapText(View root, String text) {
        // Depth-first, the first shown TextView whose text contains text is picked; the loop then
        // climbs to the first ancestor with click listeners.
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        if (v == null) {
            throw new AssertionError("nothing to tap at " + text);
        }
        v.performClick();
        // The tap's effects often post work, so idling lets them run before the caller goes on.
        StartFlowTest.idle(100);
    }

    private static View find(View v, String text) {
        // Only shown views count, so hidden rows or tabs with the same text are skipped.
        if (v instanceof android.widget.TextView && v.isShown() && ((android.widget.TextView) v).getText().toString().contains(text)) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void confirmTheReceiptOfAShippedShopOrder() throws Exception {
        OrderActivity orders = openOrders(R.id.txt_mall_order);
        // Shop orders come up on the all tab, which holds closed and finished orders.
        waitShows(orders, "all shop orders", "交易关闭");
        ((TabLayout) orders.findViewById(R.id.tablayout)).getTabAt(3).select();
        // Tab 3 lists shipped orders waiting for receipt; the receipt button is the one tapped
        // next.
        waitShows(orders, "the shipped order", "确认收货");
        tapText(orders.getWindow().getDecorView(), "确认收货");
        // The receipt confirmation dialog's submit sends it; success is the confirm_goods_success
        // toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        ShopTest.waitRunning("received", () -> orders.getString(R.string.confirm_goods_success).equals(ShadowToast.getTextOfLatestToast()));
        // the row stays until the list is loaded again; then it is no longer waiting for receipt
        ((TabLayout) orders.findViewById(R.id.tablayout)).getTabAt(0).select();
        // The shipped list keeps the row until it loads again, so the test moves to tab 0 and back
        // to tab 3 to reload it.
        StartFlowTest.idle(300);
        ((TabLayout) orders.findViewById(R.id.tablayout)).getTabAt(3).select();
        StartFlowTest.idle(300);
        ShopTest.waitRunning("gone from to-receive", () -> !ShopTest.shows(orders, "确认收货"));
    }

    @Test
    public void shopOrdersListUnderTheirStatus() throws Exception {
        OrderActivity orders = openOrders(R.id.txt_mall_order);
        waitShows(orders, "all shop orders", "交易关闭");
        assertTrue(ShopTest.shows(orders, "已完成"));
        ((TabLayout) orders.findViewById(R.id.tablayout)).getTabAt(2).select();
        StartFlowTest.idle(300);
        // Tab 2 lists only orders waiting to ship, so closed and finished orders leave it, and the
        // paid order offers a reminder to ship.
        ShopTest.waitRunning("to ship only", () -> !ShopTest.shows(orders, "交易关闭"));
        waitShows(orders, "the paid order", "提醒发货");
        assertFalse(ShopTest.shows(orders, "已完成"));
    }
}
