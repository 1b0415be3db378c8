package com.lanroren.fixingman;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.lanroren.fixingman.ui.main.MainActivity;
import com.lanroren.fixingman.ui.order.OrderActivity;
import com.lanroren.fixingman.ui.order.OrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 8 (repair orders) and issue 11 (shop orders), opened from the mine page. */
@RunWith(RobolectricTestRunner.class)
public class RepairOrderTest extends ServerTest {

    @Before
    public void logIn() {
        AppGlobals.region_id = "440400";
        FixingManApp.getSpUtils().putString("region_id", "440400");
        HomeTabTest.logIn();
    }

    static OrderActivity openOrders(int rowId) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.bottom_bar)).getTabAt(3).select();
        StartFlowTest.idle(100);
        main.findViewById(rowId).performClick();
        return (OrderActivity) StartFlowTest.next(main);
    }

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
        waitShows(orders, "all orders", "已取消");
        assertTrue(ShopTest.shows(orders, "处理中"));
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(1).select();
        StartFlowTest.idle(300);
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

    @Test
    public void shopOrdersListUnderTheirStatus() throws Exception {
        OrderActivity orders = openOrders(R.id.txt_mall_order);
        waitShows(orders, "all shop orders", "交易关闭");
        assertTrue(ShopTest.shows(orders, "已完成"));
        ((TabLayout) orders.findViewById(R.id.tablayout)).getTabAt(2).select();
        StartFlowTest.idle(300);
        ShopTest.waitRunning("to ship only", () -> !ShopTest.shows(orders, "交易关闭"));
        waitShows(orders, "the paid order", "提醒发货");
        assertFalse(ShopTest.shows(orders, "已完成"));
    }
}
