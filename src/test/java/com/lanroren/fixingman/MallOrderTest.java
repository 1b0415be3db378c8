package com.lanroren.fixingman;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.lanroren.fixingman.model.bean.LoginBean;
import com.lanroren.fixingman.ui.main.MainActivity;
import com.lanroren.fixingman.ui.mall.MallActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 11: checking the cart out to a shop order. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderTest extends ServerTest {

    @Before
    public void logIn() {
        LoginBean user = new LoginBean();
        user.setUser_id("1001");
        AppGlobals.setUser(user);
        AppGlobals.region_id = "440400";
        FixingManApp.getSpUtils().putString("region_id", "440400");
        AppGlobals.search_str = "";
    }

    private MallActivity mall;

    @After
    public void logOut() {
        AppGlobals.setUser(null);
        // the order page stays subscribed until its view goes: later tests' payment events are not its
        for (android.support.v4.app.Fragment f : mall == null ? java.util.Collections.<android.support.v4.app.Fragment>emptyList() : mall.getSupportFragmentManager().getFragments()) {
            if (EventBus.getDefault().isRegistered(f)) {
                EventBus.getDefault().unregister(f);
            }
        }
    }

    @Test
    public void checkoutWantsAnAddress() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mall = ShopTest.openHotGoods(main);
        mall.findViewById(R.id.tv_cart).performClick();
        ShopTest.waitRunning("added", () -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        mall.findViewById(R.id.img_right).performClick();
        StartFlowTest.idle(100);
        ShopTest.waitRunning("cart", () -> ShopTest.list(mall).getAdapter().getItemCount() == 2);
        ShopTest.tapRow((RecyclerView) ShopTest.list(mall), 1, R.id.img_select);
        mall.findViewById(R.id.tv_value).performClick();
        StartFlowTest.idle(300);
        // the order page: the goods, its postage and the usable coupon
        RepairOrderTest.waitShows(mall, "the order", "确认订单");
        RepairOrderTest.waitShows(mall, "the coupon", "-¥10");
        mall.findViewById(R.id.tv_submit).performClick();
        StartFlowTest.idle(100);
        assertEquals(mall.getString(R.string.please_select_get_goods_address), ShadowToast.getTextOfLatestToast());
    }
}
