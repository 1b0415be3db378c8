/*
 * Places repair orders through FixActivity. The category tree, the search box, a best-category
 * intent and the web quick-repair form each lead to the confirm page. The confirm page needs an
 * address and an appointment time before submit opens the pay page. Setup logs in through
 * HomeTabTest, with region 440400 in both AppGlobals and the shared preferences. The static flags
 * isSkipCat and isCatSearch change which page FixActivity opens on, so they are cleared after
 * every test. The main test pays with bee coins and then checks the stored order and the wallet in
 * the server's state.
 */
package com.lanroren.fixingman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanroren.fixingman.ui.QuickFixActivity;
import com.lanroren.fixingman.ui.fix.FixActivity;
import com.lanroren.fixingman.ui.fix.fragment.FixMasterList;
import com.lanroren.fixingman.ui.fix.fragment.PayFragment;
import com.lanroren.fixingman.ui.fix.fragment.fix.FixConfimFragment;
import com.lanroren.fixingman.ui.order.OrderActivity;
import com.lanroren.fixingman.utils.TimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Placing a repair order, started as the home tab starts it. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest extends ServerTest {

    @Before
    public void logIn() {
        // The region and city are kept in both the static field and the shared preferences so that
        // the two agree.
        AppGlobals.region_id = "440400";
        FixingManApp.getSpUtils().putString("region_id", "440400");
        FixingManApp.getSpUtils().putString("city_name", "珠海市");
        HomeTabTest.logIn();
    }

    @After
    public void clearFlags() {
        // Both flags are static; left set, they would change the start page of FixActivity in
        // whichever test runs next.
        AppGlobals.isSkipCat = false;
        AppGlobals.isCatSearch = false;
    }

    @After
    public void logOut() {
        AppGlobals.setUser(null);
    }

    @Test
    public void theCategoryTreeLeadsToACategorysOrderPage() throws Exception {
        // Passes if every waitShows step of the helper finds its text in time.
        confirmPageFromTheCategoryTree();
    }

    /** From the category tree, through the category's order page, to the confirm page. */
    private static FixActivity confirmPageFromTheCategoryTree() throws Exception {
        // With no extras and neither flag set, FixActivity opens on the category tree.
        FixActivity fix = Robolectric.buildActivity(FixActivity.class).setup().get();
        RepairOrderTest.waitShows(fix, "the categories", "空调不制冷");
        RepairOrderTest.tapText(fix.getWindow().getDecorView(), "空调不制冷");
        StartFlowTest.idle(300);
        // The order page names the category by its full path, joined with commas.
        RepairOrderTest.waitShows(fix, "its order page", "家电维修,空调,空调不制冷");
        fix.findViewById(R.id.txt_next).performClick();
        RepairOrderTest.waitShows(fix, "the confirm page", "确认订单");
        return fix;
    }

    @Test
    public void searchingACategoryFindsItAndAnEmptyKeywordSendsNothing() throws Exception {
        // what the home tab's search box does
        AppGlobals.isCatSearch = true;
        FixActivity fix = Robolectric.buildActivity(FixActivity.class).setup().get();
        StartFlowTest.idle(300);
        android.widget.EditText edit = fix.findViewById(R.id.edit_search);
        // A keyword of only spaces is submitted with the search action; no category may show
        // afterwards.
        edit.setText("  ");
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        StartFlowTest.idle(300);
        org.junit.Assert.assertFalse(ShopTest.shows(fix, "空调漏水"));
        // A real keyword finds every category whose name contains it, here two from different
        // parents.
        edit.setText("漏水");
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RepairOrderTest.waitShows(fix, "the found category", "空调漏水");
        assertTrue(ShopTest.shows(fix, "水龙头漏水"));
    }

    @Test
    public void aBestCategoryLeadsToTheConfirmPageWhichWantsAnAddress() throws Exception {
        // what the home tab's second best-category slot sends
        AppGlobals.isSkipCat = true;
        // The extras are what the home tab's best-category slot sends; with isSkipCat set, the
        // activity opens straight on that category's page instead of the tree.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FixActivity.class)
                .putExtra("cat_id", "r112").putExtra("cat_value", "空调漏水").putExtra("cat_names", "家电维修 空调 空调漏水");
        FixActivity fix = Robolectric.buildActivity(FixActivity.class, intent).setup().get();
        RepairOrderTest.waitShows(fix, "the category page", "家电维修 空调 空调漏水");
        fix.findViewById(R.id.txt_next).performClick();
        // the confirm page for that category and its notes; the user has no address yet
        RepairOrderTest.waitShows(fix, "the confirm page", "确认订单");
        RepairOrderTest.waitShows(fix, "the notes", "温馨提示");
        // The user has no address yet, so submit only shows the please_select_address toast.
        fix.findViewById(R.id.txt_submit).performClick();
        StartFlowTest.idle(100);
        assertEquals(fix.getString(R.string.please_select_address), ShadowToast.getTextOfLatestToast());
    }

    /** From the category tree to the confirm page, with an address added and picked on the addresses screen. */
    private FixActivity confirmPageWithAnAddress() throws Exception {
        // An address is added first so the confirm page has a default address to fill in.
        addAddress();
        FixActivity fix = confirmPageFromTheCategoryTree();
        // the user's default address is filled in
        RepairOrderTest.waitShows(fix, "the default address", "张三");

        // the address, picked on the addresses screen
        fix.findViewById(R.id.ll_info).performClick();
        Activity addresses = StartFlowTest.next(fix);
        RepairOrderTest.waitShows(addresses, "the address list", "情侣路1号");
        RepairOrderTest.tapText(addresses.getWindow().getDecorView(), "情侣路1号");
        // Tapping an address finishes the addresses screen and hands the pick back to the confirm
        // page.
        assertTrue(addresses.isFinishing());
        assertTrue(ShopTest.shows(fix, "张三"));
        return fix;
    }

    @Test
    public void placeARepairOrderWithPhotoAddressTimeAndMasterThenPayItWithBeeCoins() throws Exception {
        FixActivity fix = confirmPageWithAnAddress();
        FixConfimFragment confirm = fix.findFragment(FixConfimFragment.class);

        // a time slot: tomorrow (or the day after, late at night), then 05:00 (05:30 late at night),
        // outside the standard hours (9 to 18): the visit fee is other_price
        fix.findViewById(R.id.ll_appointment).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Each pick opens the next list as the latest dialog; idling between them lets the time
        // list appear before its item 10 is clicked.
        StartFlowTest.idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 10, 10);
        StartFlowTest.idle(100);
        String time = ((TextView) fix.findViewById(R.id.txt_appointment)).getText().toString();
        // Year, month and day in the app's Chinese date format, then 05:00 or 05:30 depending on
        // when the test runs.
        assertTrue(time, time.matches("[0-9]{4}年[0-9]{2}月[0-9]{2}日05:[03]0"));
        // A 05:00 visit falls outside 9 to 18, so the visit fee shown is other_price, here ¥50.0.
        assertEquals("¥50.0", ((TextView) fix.findViewById(R.id.txt_server_ee)).getText().toString());

        // the master, from the masters serving that address
        fix.findViewById(R.id.ll_fix).performClick();
        StartFlowTest.idle(100);
        // The masters are listed by the FixMasterList fragment; its list fills after the server
        // answers.
        RecyclerView masters = fix.findFragment(FixMasterList.class).getView().findViewById(R.id.recycler);
        ShopTest.waitRunning("the masters", () -> masters.getAdapter().getItemCount() > 0);
        ShopTest.tapRow(masters, 0, 0);
        TextView master = confirm.getView().findViewById(R.id.txt_master_name);
        // Picking the first master returns to the confirm fragment, whose master name must then
        // show and not be empty.
        ShopTest.waitRunning("the master picked", () -> master.isShown() && master.getText().length() > 0);

        // two photos in two goes: the add cell opens the gallery, whose answer is a picked file
        RecyclerView photos = confirm.getView().findViewById(R.id.recycler);
        pickPhoto(fix, photos);
        pickPhoto(fix, photos);
        ((android.widget.EditText) fix.findViewById(R.id.edit_problem)).setText("空调开机后不出冷风");

        // A recharge of 10000 is booked for user 1001 so the wallet covers the amount due; the
        // balance is read afterwards as the baseline.
        server.state().wallets.record("1001", 1, 10000);
        long before = server.state().wallets.balance("1001");
        fix.findViewById(R.id.txt_submit).performClick();
        // Submit answers after the server replies, so the test polls until PayFragment exists and
        // has a view.
        ShopTest.waitRunning("the pay page", () -> {
            PayFragment f = fix.findFragment(PayFragment.class);
            return f != null && f.getView() != null;
        });
        PayFragment pay = fix.findFragment(PayFragment.class);
        // Choosing bee coins fills the discount field, which is awaited before paying.
        pay.getView().findViewById(R.id.ll_fengbi).performClick();
        ShopTest.waitRunning("the discount", () -> ((TextView) pay.getView().findViewById(R.id.discount_tv)).length() > 0);
        pay.getView().findViewById(R.id.txt_pay_now).performClick();
        ShopTest.waitRunning("the confirm", () -> {
            android.support.v4.app.Fragment f = fix.getSupportFragmentManager().findFragmentByTag("beeCoinPay");
            return f != null && f.getView() != null;
        });
        // The coins the dialog shows are read; a paid order finishes FixActivity.
        String coins = sureBeeCoinPay(fix);
        ShopTest.waitRunning("the order detail", () -> fix.isFinishing());
        // The dialog's amount must match what left the wallet; for example, a balance that goes
        // from 10000 to 9950 must read as 50.00 followed by the coin unit.
        assertEquals(coins, before - server.state().wallets.balance("1001") + ".00蜂币");

        // the placed order, with the picked master, time and photos, in the repair orders, no longer to pay
        stubs.server.RepairOrders.Order placed = stubs.server.RepairOrders.of(server.state()).order(pay.order_id);
        assertEquals("空调开机后不出冷风", placed.describe);
        assertEquals(2, placed.images.size());
        assertTrue(placed.repairman_id.length() > 0);
        // repair_time is stored in seconds, so it is scaled to milliseconds and formatted like the
        // screen; the result must equal the picked slot text.
        assertEquals(time, TimeUtils.milliseconds2String(Long.parseLong(placed.repair_time) * 1000, TimeUtils.YMDM_ZH_SDF));
        OrderActivity orders = RepairOrderTest.openOrders(R.id.txt_repair_order);
        RecyclerView rv = orders.findViewById(R.id.rv_list);
        // The repair order list loads from the server, so the new order's row is polled for before
        // its status text is read.
        ShopTest.waitRunning("the new order", () -> RepairOrderTest.has(rv, placed.order_sn + " | "));
        StringBuilder row = new StringBuilder();
        HomeTabTest.collect(RepairOrderTest.row(rv, placed.order_sn), row);
        assertTrue(row.toString(), row.toString().contains(placed.order_sn + " | 接单中"));
    }

    @Test
    public void quickRepairPostsThePagesFormToTheConfirmPage() throws Exception {
        Activity quick = Robolectric.buildActivity(QuickFixActivity.class).setup().get();
        android.webkit.WebView view = quick.findViewById(R.id.webview);
        // The first option's value and label are taken from the HTML at the URL the WebView last
        // loaded; the regex captures the value and the label text.
        java.util.regex.Matcher option = java.util.regex.Pattern.compile("<option value=\"([^\"]+)\">([^<]+)<").matcher(page(shadowOf(view).getLastLoadedUrl()));
        assertTrue(option.find());
        // no script runs here: the form's submit for its first option, as the page calls its bridge, from the page's own thread
        Object bridge = shadowOf(view).getJavascriptInterface("beeapp");
        java.lang.reflect.Method post = bridge.getClass().getMethod("easyrepair_post", String.class);
        post.setAccessible(true);
        Throwable[] failed = new Throwable[1];
        // The call runs on its own thread and is joined; a throwable is kept in failed so the test
        // can assert on it, since an exception on that thread would otherwise not fail the test.
        Thread page = new Thread(() -> {
            try {
                post.invoke(bridge, "{\"cat_id\":\"" + option.group(1) + "\",\"cat_names\":\"" + option.group(2) + "\"}");
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        page.start();
        page.join();
        org.junit.Assert.assertNull(failed[0]);
        RepairOrderTest.waitShows(quick, "the confirm page", "确认订单");
        // The confirm page names the option chosen in the form.
        assertTrue(ShopTest.shows(quick, option.group(2)));
    }

    /** The coins the bee-coin pay dialog shows, confirmed. */
    static String sureBeeCoinPay(android.support.v4.app.FragmentActivity host) {
        // Expects the beeCoinPay fragment to exist with a view, which callers wait for; the amount
        // is read from the same dialog view after the sure-pay click.
        android.view.View dialog = host.getSupportFragmentManager().findFragmentByTag("beeCoinPay").getView();
        dialog.findViewById(R.id.btn_sure_pay).performClick();
        return ((TextView) dialog.findViewById(R.id.txt_top_right)).getText().toString();
    }

    @Test
    public void anOrderWithoutATimeIsRefused() throws Exception {
        FixActivity fix = confirmPageWithAnAddress();
        // Without a time the submit is refused with the select_appoint_time_str toast, and no pay
        // page is added.
        fix.findViewById(R.id.txt_submit).performClick();
        StartFlowTest.idle(100);
        assertEquals(fix.getString(R.string.select_appoint_time_str), ShadowToast.getTextOfLatestToast());
        org.junit.Assert.assertNull(fix.findFragment(PayFragment.class));
    }
}
