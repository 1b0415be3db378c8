/*
 * Drives the shop checkout and shop-order screens end to end under Robolectric against the server
 * the tests reach through server. A logged-in user 1001 puts the hot goods in the cart and checks
 * out, and the tests then read the server's order state through MallOrderEndpoints to see what the
 * screens sent. logIn runs before each test to set the user and region the shop screens read.
 * logOut drops the user and unregisters any fragment still subscribed to EventBus.
 * orderPageFromTheCart is the shared path to the confirmation page, shopOrders opens the order
 * list on a status tab, and the later tests act on orders the server state already holds, looked
 * up by id.
 */
package com.lanroren.fixingman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.lanroren.fixingman.model.bean.LoginBean;
import com.lanroren.fixingman.ui.main.MainActivity;
import com.lanroren.fixingman.ui.mall.MallActivity;
import com.lanroren.fixingman.ui.mall.fragment.FragComment;
import com.lanroren.fixingman.ui.order.OrderActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.MallOrderEndpoints;

/** Checking the cart out to a shop order. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderTest extends ServerTest {

    /**
     * Runs before each test so every screen sees user 1001 and region 440400; the search text is
     * cleared so an earlier test's keyword does not filter the lists.
     */
    @Before
    public void logIn() {
        LoginBean user = new LoginBean();
        user.setUser_id("1001");
        AppGlobals.setUser(user);
        AppGlobals.region_id = "440400";
        // The region goes into the saved preferences as well as AppGlobals, as in ShopTest's
        // set-up, where the home tab takes the city from there.
        FixingManApp.getSpUtils().putString("region_id", "440400");
        AppGlobals.search_str = "";
    }

    /**
     * Set by orderPageFromTheCart; tests that never open the cart leave it null, and logOut then
     * goes over an empty list.
     */
    private MallActivity mall;

    @After
    public void logOut() {
        AppGlobals.setUser(null);
        // the order page stays subscribed until its view goes: later tests' payment events are not its
        for (android.support.v4.app.Fragment f : mall == null ? java.util.Collections.<android.support.v4.app.Fragment>emptyList() : mall.getSupportFragmentManager().getFragments()) {
            // The isRegistered check keeps fragments that never subscribed out of the unregister
            // call.
            if (EventBus.getDefault().isRegistered(f)) {
                EventBus.getDefault().unregister(f);
            }
        }
    }

    /** The hot goods put in the cart and checked out: the order page with the goods, its postage and the usable coupon. */
    private void orderPageFromTheCart() throws Exception {
        // A fresh main screen; openHotGoods moves to its shop tab and returns the mall screen once
        // GPS fixes have loaded the goods detail.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mall = ShopTest.openHotGoods(main);
        // Adds the shown goods to the cart; the toast text is what marks the add as done.
        mall.findViewById(R.id.tv_cart).performClick();
        ShopTest.waitRunning("added", () -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // Opens the cart; the wait expects two adapter items, and the goods line is at position 1,
        // the row whose select box is then tapped.
        mall.findViewById(R.id.img_right).performClick();
        StartFlowTest.idle(100);
        ShopTest.waitRunning("cart", () -> ShopTest.list(mall).getAdapter().getItemCount() == 2);
        ShopTest.tapRow((RecyclerView) ShopTest.list(mall), 1, R.id.img_select);
        // Checks out the one selected line; the page counts as ready only once both its title and
        // the minus-ten coupon line are shown, so callers can submit at once.
        mall.findViewById(R.id.tv_value).performClick();
        StartFlowTest.idle(300);
        RepairOrderTest.waitShows(mall, "the order", "确认订单");
        RepairOrderTest.waitShows(mall, "the coupon", "-¥10");
    }

    @Test
    public void checkoutWantsAnAddress() throws Exception {
        // Without addAddress this user has no address, so submit must be refused with the
        // pick-an-address toast.
        orderPageFromTheCart();
        mall.findViewById(R.id.tv_submit).performClick();
        StartFlowTest.idle(100);
        assertEquals(mall.getString(R.string.please_select_get_goods_address), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkOutTheCartWithAnAddressToAnUnpaidOrder() throws Exception {
        // The address is added before the order page loads, so the page can offer it.
        addAddress();
        orderPageFromTheCart();
        // the address, picked on the addresses screen
        mall.findViewById(R.id.ll_info).performClick();
        // Tapping the address area opens the address list as the next activity; tapping a shown
        // address brings it back to the order page.
        Activity addresses = StartFlowTest.next(mall);
        RepairOrderTest.waitShows(addresses, "the address list", "情侣路1号");
        RepairOrderTest.tapText(addresses.getWindow().getDecorView(), "情侣路1号");
        // WeChat (the default) answers unpaid: the order waits for payment
        assertTrue(ShopTest.shows(mall, mall.getString(R.string.alipay)));
        mall.findViewById(R.id.tv_submit).performClick();
        // The new order is polled for in the server state under 6100, since it is created by a
        // request that has not finished when the click returns.
        MallOrderEndpoints shop = MallOrderEndpoints.of(server.state());
        waitFor("the order", () -> shop.order("6100") != null);
        assertEquals(MallOrderEndpoints.UNPAID, shop.order("6100").order_status);
        // Tab 1 of the shop order list must now show the new order's goods.
        OrderActivity orders = shopOrders(1);
        RepairOrderTest.waitShows(orders, "the new order", "万能空调遥控器");
    }

    @Test
    public void theDefaultAddressIsTakenWithoutPickingOne() throws Exception {
        // Same set-up but no address is picked: the page must show the default address by itself,
        // and submit must create the order with it.
        addAddress();
        orderPageFromTheCart();
        RepairOrderTest.waitShows(mall, "the default address", "情侣路1号");
        mall.findViewById(R.id.tv_submit).performClick();
        MallOrderEndpoints shop = MallOrderEndpoints.of(server.state());
        waitFor("the order", () -> shop.order("6100") != null);
    }

    /** The shop orders from the mine page, on the status tab given. */
    private static OrderActivity shopOrders(int tab) throws Exception {
        // The full list is awaited until a closed order appears, so it has loaded before the tab
        // is changed.
        OrderActivity orders = RepairOrderTest.openOrders(R.id.txt_mall_order);
        RepairOrderTest.waitShows(orders, "all shop orders", "交易关闭");
        ((TabLayout) orders.findViewById(R.id.tablayout)).getTabAt(tab).select();
        // The tab select reloads the list; the fixed idle gives it time, and callers still wait
        // for the texts they need.
        StartFlowTest.idle(300);
        return orders;
    }

    @Test
    public void cancelAnUnpaidOrder() throws Exception {
        // Works on order 6001, which the server state holds as unpaid; after the confirm dialog
        // the server must hold it as closed.
        OrderActivity orders = shopOrders(1);
        RepairOrderTest.waitShows(orders, "the unpaid order", orders.getString(R.string.cancel_order));
        RepairOrderTest.tapText(orders.getWindow().getDecorView(), orders.getString(R.string.cancel_order));
        // The cancel goes on only through the submit button of the dialog the cancel text raised.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        ShopTest.waitRunning("cancelled", () -> orders.getString(R.string.cancel_order_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MallOrderEndpoints.CLOSED, MallOrderEndpoints.of(server.state()).order("6001").order_status);
    }
    @Test
    public void aCancelTheServerRefusesLeavesTheDetailOpen() throws Exception {
        // Waits until the tab shows no closed order but does show the goods, so the filtered list,
        // not the full one, is on screen before a row is tapped.
        OrderActivity orders = shopOrders(1);
        ShopTest.waitRunning("unpaid only", () -> !ShopTest.shows(orders, "交易关闭") && ShopTest.shows(orders, "万能空调遥控器"));
        RepairOrderTest.tapText(orders.getWindow().getDecorView(), "万能空调遥控器");
        RepairOrderTest.waitShows(orders, "its detail", "订单编号：SO6001");
        // Arms the server state's timeOut for 6001 before the cancel; the test then expects a
        // toast other than the success text and the detail screen still open.
        MallOrderEndpoints.of(server.state()).timeOut("6001");
        RepairOrderTest.tapText(orders.getWindow().getDecorView(), orders.getString(R.string.cancel_order));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        // Any toast ends the wait, so the following assert is what tells a failure message from
        // success.
        ShopTest.waitRunning("refused", () -> ShadowToast.getTextOfLatestToast() != null);
        assertNotEquals(orders.getString(R.string.cancel_order_success), ShadowToast.getTextOfLatestToast());
        assertFalse(orders.isFinishing());
    }

    /** Taps the n-th star (1-based) of the rating bar id on the screen. */
    private static void rate(android.view.View root, int id, int n) {
        ((android.view.ViewGroup) root.findViewById(id)).getChildAt(n - 1).performClick();
    }

    @Test
    public void commentOnAReceivedOrderWithStarsTextAndAPhoto() throws Exception {
        // Order 6004 sits on tab 4 awaiting a comment; the test fills the comment form and checks
        // what the server stored.
        OrderActivity orders = shopOrders(4);
        RepairOrderTest.waitShows(orders, "the order to comment", orders.getString(R.string.at_once_comment));
        RepairOrderTest.tapText(orders.getWindow().getDecorView(), orders.getString(R.string.at_once_comment));
        RepairOrderTest.waitShows(orders, "the comment screen", "匿名评价");
        // The comment page is the FragComment fragment; its goods list is where stars, text and
        // photos are entered.
        android.view.View page = orders.findFragment(FragComment.class).getView();
        RecyclerView goods = page.findViewById(R.id.rv_list);
        ShopTest.waitRunning("its goods", () -> goods.getAdapter().getItemCount() > 0);
        RepairOrderTest.row(goods, "");
        // the store's ratings are on the last goods row
        android.view.View last = goods.getChildAt(goods.getChildCount() - 1);
        // the store's ratings are required
        page.findViewById(R.id.commit_submit).performClick();
        StartFlowTest.idle(100);
        // The checks run in order, service stars first, then logistics: with neither set the toast
        // asks for the service rating, and only after five service stars does it ask for
        // logistics.
        assertEquals(orders.getString(R.string.please_sale_rate), ShadowToast.getTextOfLatestToast());
        rate(last, R.id.server_star, 5);
        page.findViewById(R.id.commit_submit).performClick();
        StartFlowTest.idle(100);
        assertEquals(orders.getString(R.string.please_logistics_rate), ShadowToast.getTextOfLatestToast());
        rate(last, R.id.deliver_star, 4);
        // Three stars on the first goods row, read back as star 3 on the server's first line.
        rate(goods.getChildAt(0), R.id.star, 3);
        // a phrase tapped on the first row goes into that row's comment
        ShopTest.tapRow(goods.getChildAt(0).findViewById(R.id.quick_rv), 0, 0);
        // Tapping the first quick phrase fills the first row's comment box with exactly that
        // phrase and nothing else.
        assertEquals("服务周到", ((android.widget.EditText) goods.getChildAt(0).findViewById(R.id.et_comment)).getText().toString());
        ((android.widget.EditText) goods.getChildAt(0).findViewById(R.id.et_comment)).setText("质量\"不错\" \\ 好");
        // One photo for the first row, added through that row's own picture list.
        pickPhoto(orders, goods.getChildAt(0).findViewById(R.id.recycler));
        // rows bound again, as a scroll does, start from their own photos
        goods.getAdapter().notifyDataSetChanged();
        RepairOrderTest.row(goods, "");
        // After the rebind a second photo goes on row 1; the two picture counts of one each show
        // neither row took the other's photo.
        pickPhoto(orders, goods.getChildAt(1).findViewById(R.id.recycler));
        page.findViewById(R.id.commit_submit).performClick();
        StartFlowTest.idle(100);
        ShopTest.waitRunning("commented", () -> orders.getString(R.string.comment_success).equals(ShadowToast.getTextOfLatestToast()));
        MallOrderEndpoints.Order o = MallOrderEndpoints.of(server.state()).order("6004");
        assertEquals(MallOrderEndpoints.DONE, o.order_status);
        assertEquals(3, o.lines.get(0).star);
        // The text holds a quote pair and a backslash; CommentMallJson.toString escapes them with
        // JSONObject.quote, and this checks they arrive unchanged.
        assertEquals("质量\"不错\" \\ 好", o.lines.get(0).comment_content);
        assertEquals(1, o.lines.get(0).pictures);
        assertEquals(1, o.lines.get(1).pictures);
    }

    @Test
    public void aRefundShowsItsDetailAndHistory() throws Exception {
        // Order 6002 on tab 2: a refund is applied for from its detail, then that refund's detail
        // and history are opened.
        OrderActivity orders = shopOrders(2);
        RepairOrderTest.waitShows(orders, "the paid order", "提醒发货");
        RepairOrderTest.tapText(orders.getWindow().getDecorView(), "空调过滤网");
        RepairOrderTest.waitShows(orders, "its detail", "订单编号：SO6002");
        RepairOrderTest.tapText(orders.getWindow().getDecorView(), orders.getString(R.string.refund));
        // a reason is required
        orders.findViewById(R.id.txt_apply_submit).performClick();
        // Checked with no idle after the click, so the missing-reason toast comes from the
        // screen's own check before any request.
        assertEquals(orders.getString(R.string.refund_reason_hint), ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) orders.findViewById(R.id.et_reason)).setText("不想要了");
        orders.findViewById(R.id.txt_apply_submit).performClick();
        // The application is over once the reason field is gone or no longer shown.
        ShopTest.waitRunning("back on the detail", () -> orders.findViewById(R.id.et_reason) == null || !orders.findViewById(R.id.et_reason).isShown());
        // Back to the list and into the detail again, so the line is shown with the refund state
        // as reloaded.
        orders.onBackPressed();
        StartFlowTest.idle(300);
        RepairOrderTest.tapText(orders.getWindow().getDecorView(), "空调过滤网");
        RepairOrderTest.waitShows(orders, "the line under refund", orders.getString(R.string.refunding));
        RepairOrderTest.tapText(orders.getWindow().getDecorView(), orders.getString(R.string.refunding));
        RepairOrderTest.waitShows(orders, "the refund's detail", "不想要了");
        // Reads the refund record the server state keeps under 70; its add_time must appear in the
        // history the screen loads.
        MallOrderEndpoints.Back back = MallOrderEndpoints.of(server.state()).back(70);
        orders.findViewById(R.id.ll_back).performClick();
        StartFlowTest.idle(300);
        RepairOrderTest.waitShows(orders, "its history", back.add_time);
    }

    @Test
    public void sendTheLogisticsOfAnApprovedReturn() throws Exception {
        // Order 6004 gets a return application; the server state approves it with no screen
        // involved, and the user then sends the logistics of the goods going back.
        OrderActivity orders = shopOrders(4);
        // The closed-order check confirms the tab's own list has replaced the full one before the
        // goods row is tapped.
        ShopTest.waitRunning("to comment only", () -> !ShopTest.shows(orders, "交易关闭"));
        RepairOrderTest.tapText(orders.getWindow().getDecorView(), "活动扳手");
        RepairOrderTest.waitShows(orders, "its detail", "订单编号：SO6004");
        RepairOrderTest.tapText(orders.getWindow().getDecorView(), orders.getString(R.string.apply_for_after_sale));
        // Picks the refund-and-return kind before the reason is typed and submitted.
        orders.findViewById(R.id.ll_refund_return).performClick();
        StartFlowTest.idle(100);
        ((android.widget.EditText) orders.findViewById(R.id.et_reason)).setText("尺寸不合适");
        orders.findViewById(R.id.txt_apply_submit).performClick();
        ShopTest.waitRunning("back on the detail", () -> orders.findViewById(R.id.et_reason) == null || !orders.findViewById(R.id.et_reason).isShown());
        MallOrderEndpoints shop = MallOrderEndpoints.of(server.state());
        // Approval is set straight in the server state; leaving and reopening the detail makes the
        // app load the new state.
        shop.approveRefund(70);
        // the store has agreed: the history asks for the goods' logistics
        orders.onBackPressed();
        StartFlowTest.idle(300);
        RepairOrderTest.tapText(orders.getWindow().getDecorView(), "活动扳手");
        RepairOrderTest.waitShows(orders, "the line in after-sale", orders.getString(R.string.after_sale_ing));
        RepairOrderTest.tapText(orders.getWindow().getDecorView(), orders.getString(R.string.after_sale_ing));
        RepairOrderTest.waitShows(orders, "the return's detail", "尺寸不合适");
        orders.findViewById(R.id.ll_back).performClick();
        RepairOrderTest.waitShows(orders, "its history", "点击填写物流公司和运单号");
        RepairOrderTest.tapText(orders.getWindow().getDecorView(), "点击填写物流公司和运单号");
        ((android.widget.EditText) orders.findViewById(R.id.input_et)).setText("顺丰速运");
        ((android.widget.EditText) orders.findViewById(R.id.waybill_et)).setText("SF1234567890");
        // company, waybill and a photo are required
        orders.findViewById(R.id.submit_tv).performClick();
        // With company and waybill filled but no photo, submit is refused with the
        // at-least-one-picture toast.
        assertEquals(orders.getString(R.string.upload_less_one_pic), ShadowToast.getTextOfLatestToast());
        pickPhoto(orders, orders.findViewById(R.id.recycler));
        orders.findViewById(R.id.submit_tv).performClick();
        // With a photo added, submit must succeed; the record under 70 is then read back.
        ShopTest.waitRunning("sent", () -> orders.getString(R.string.write_info_success).equals(ShadowToast.getTextOfLatestToast()));
        MallOrderEndpoints.Back back = shop.back(70);
        // The test expects status_back 9 once the logistics are in, and exactly one stored
        // picture.
        assertEquals(9, back.status_back);
        assertEquals(1, back.picture_names.size());
        // the picture sent is its compressed copy
        assertTrue(back.picture_names.get(0).matches("\\d+_photo1\\.jpg"));
        // The waybill lands in the newest history entry, the last element, under the invoice key.
        assertEquals("SF1234567890", back.history.get(back.history.size() - 1).get("invoice"));
    }
}
