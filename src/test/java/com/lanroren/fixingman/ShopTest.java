/*
 * Exercises the shop tab and mall screens under Robolectric against the test server: categories,
 * search, goods detail with its GPS-driven offer, collections, the cart, coupons and the
 * logged-out redirect. It also holds helpers other test classes call. waitRunning and feedGps
 * advance the main looper's simulated clock while polling a condition against a wall-clock
 * deadline. shows searches the visible view tree for text, tapRow lays out a list and clicks a
 * row, list picks the top fragment's list, and openHotGoods opens the first hot goods and feeds
 * GPS until its detail loads. cartNumber reads the cart straight from the server where the screens
 * alone cannot prove a request reached it.
 */
package com.lanroren.fixingman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanroren.fixingman.model.bean.LoginBean;
import com.lanroren.fixingman.ui.login.LoginActivity;
import com.lanroren.fixingman.ui.main.MainActivity;
import com.lanroren.fixingman.ui.mall.MallActivity;
import com.lanroren.fixingman.view.TopBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import q.rorbin.badgeview.QBadgeView;

@RunWith(RobolectricTestRunner.class)
public class ShopTest extends ServerTest {

    /**
     * Same set-up as MallOrderTest: user 1001, region 440400 in AppGlobals and preferences, search
     * text cleared.
     */
    @Before
    public void logIn() {
        LoginBean user = new LoginBean();
        user.setUser_id("1001");
        AppGlobals.setUser(user);
        AppGlobals.region_id = "440400";
        // the home tab takes the city chosen earlier
        FixingManApp.getSpUtils().putString("region_id", "440400");
        AppGlobals.search_str = "";
    }

    /** Idles the main looper with the clock running (SDK timers) until the condition holds. */
    static void waitRunning(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock, but each pass moves the looper's simulated clock on by 100
        // ms so delayed tasks fire, then sleeps 20 ms of real time so background replies can
        // arrive. A pass takes at least 20 ms, so at most about 1000 passes run, which is at most
        // about 100 simulated seconds.
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Checked after idling, so even a condition already true costs one 100 ms step.
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The device's GPS gives a fix near the Zhuhai store every simulated second. */
    static void feedGps(Callable<Boolean> until) throws Exception {
        // Location permissions are granted to the application and the GPS provider is enabled on
        // the shadow manager before any fix is sent.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(lm);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A 30 s wall-clock deadline, ten seconds more than waitRunning's.
        long end = System.currentTimeMillis() + 30_000;
        long last = 0;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A new fix goes out whenever 1000 ms or more of simulated time have passed since the
            // last, about every tenth 100 ms pass; last starts at 0, so the first fix goes out on
            // the first pass once the simulated clock reads one second or more.
            if (SystemClock.elapsedRealtime() - last >= 1000) {
                last = SystemClock.elapsedRealtime();
                Location l = new Location(LocationManager.GPS_PROVIDER);
                l.setLatitude(22.224);
                l.setLongitude(113.553);
                l.setAccuracy(5);
                // Both timestamps are taken from the clocks at the moment of sending, so each fix
                // is newer than the one before by either clock.
                l.setTime(System.currentTimeMillis());
                l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadow.simulateLocation(l);
            }
            if (until.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no goods detail after GPS fixes");
    }

    /** A shown text view of the screen contains text. */
    static boolean shows(Activity a, String text) {
        // Starts from the activity's decor view, so dialogs and popups, which have their own
        // windows, are not searched.
        return shows(a.getWindow().getDecorView(), text);
    }

    private static boolean shows(View v, String text) {
        // A match needs a TextView, buttons and edit boxes included, that is shown (it and every
        // ancestor visible and attached) and contains the text as a substring; an empty text
        // matches any shown TextView.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        // Depth-first over children, returning at the first hit; the instanceof test in the loop
        // condition ends the loop at once for a plain view.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Lays the list out and taps the row at position (or the child view childId in it). */
    static void tapRow(RecyclerView rv, int position, int childId) {
        // Measures and lays the list out at 1080×1920 so view holders exist for the rows that fit;
        // a position not laid out gives a null holder, which the assert turns into a named
        // failure.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        (childId == 0 ? h.itemView : h.itemView.findViewById(childId)).performClick();
        // childId 0 clicks the row itself, any other id the view with that id inside it; the idle
        // lets work posted by the click run.
        StartFlowTest.idle(100);
    }

    /**
     * Switches the main screen to tab 1, waits for the hot goods, then taps the given entry and
     * returns the mall screen it opens as the next activity.
     */
    private MallActivity openShop(int entryId) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.bottom_bar)).getTabAt(1).select();
        waitRunning("hot goods", () -> shows(main, "万能空调遥控器"));
        main.findViewById(entryId).performClick();
        return (MallActivity) StartFlowTest.next(main);
    }

    @Test
    public void categoryLeadsToItsGoodsAndDetailLoadsOnGpsFix() throws Exception {
        // Entered through the category entry; both top-level category names must load.
        MallActivity mall = openShop(R.id.img_back);
        waitRunning("categories", () -> shows(mall, "五金工具") && shows(mall, "空调配件"));
        // the second top-level category shows its own sections
        ((ViewGroup) ((ViewGroup) mall.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(1).performClick();
        waitRunning("second level", () -> shows(mall, "手动工具"));
        ((ViewGroup) ((ViewGroup) mall.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(0).performClick();
        StartFlowTest.idle(100);
        // Back on the first category, the section is found by its title and its first item is
        // tapped.
        View section = findSection(mall, "空调配件");
        tapRow((RecyclerView) section.findViewById(R.id.rv_list), 0, 0);
        // The goods list must show the remote and a one-supplier count before its first row is
        // opened.
        waitRunning("goods of 遥控器", () -> shows(mall, "万能空调遥控器") && shows(mall, "共1家供应商"));

        tapRow(list(mall), 0, 0);
        // The detail loads only after GPS fixes, so they are fed until its description text
        // appears.
        feedGps(() -> shows(mall, "适配多数空调品牌"));
        // the fix is nearest the Zhuhai store, so its offer is shown
        assertTrue(shows(mall, "珠海五金店"));
        // The offer shown is that store's price of 35.00.
        assertTrue(shows(mall, "¥35.00"));
    }

    /** The list of the screen on top. */
    static RecyclerView list(MallActivity a) {
        // getTopFragment is cast to a support Fragment and its view is used, so call this only
        // once that fragment's view exists.
        return ((Fragment) a.getTopFragment()).getView().findViewById(R.id.rv_list);
    }

    private static View findSection(Activity a, String title) {
        ArrayList<View> found = new ArrayList<>();
        // Finds views whose text contains the title and returns the parent of the first one, the
        // section holding its own list.
        a.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no section " + title, !found.isEmpty());
        return (View) found.get(0).getParent();
    }

    /** Enters a keyword in the search box and presses the keyboard's search key. */
    static void search(MallActivity mall, String keyword) {
        EditText edit = mall.findViewById(R.id.edit_search);
        // Sets the text and sends the search action straight to the box, as the keyboard's search
        // key would; trimming or rejecting blank text is left to the screen.
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartFlowTest.idle(100);
    }

    @Test
    public void searchFiltersByKeywordAndAnEmptyKeywordSendsNothing() throws Exception {
        // Opens search from the shop tab's search box, so the mall screen starts on the search
        // page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.bottom_bar)).getTabAt(1).select();
        waitRunning("hot goods", () -> shows(main, "万能空调遥控器"));
        main.findViewById(R.id.edit_search).performClick();
        MallActivity mall = (MallActivity) StartFlowTest.next(main);
        RecyclerView rv = list(mall);

        // A keyword of spaces must leave the list with no items.
        search(mall, "  ");
        assertEquals(0, rv.getAdapter().getItemCount());

        search(mall, "扳手");
        waitRunning("search result", () -> rv.getAdapter().getItemCount() == 1 && shows(mall, "活动扳手"));

        // A second search must replace the first result, not add to it.
        search(mall, "花洒");
        waitRunning("new result", () -> shows(mall, "增压淋浴花洒") && !shows(mall, "活动扳手"));

        // sold only by stores of other cities
        search(mall, "螺丝刀");
        waitRunning("nothing found", () -> shows(mall, "没有找到相关商品"));
    }

    /** Opens the first hot goods of the shop tab; the detail loads once the GPS gives a fix. */
    static MallActivity openHotGoods(MainActivity main) throws Exception {
        ((TabLayout) main.findViewById(R.id.bottom_bar)).getTabAt(1).select();
        waitRunning("hot goods", () -> shows(main, "万能空调遥控器"));
        ((ViewGroup) main.findViewById(R.id.ll_goods_content)).getChildAt(0).performClick();
        // The first child of the hot goods area is the first hot goods; the returned screen
        // already shows its description because feedGps waits for it.
        MallActivity mall = (MallActivity) StartFlowTest.next(main);
        feedGps(() -> shows(mall, "适配多数空调品牌"));
        return mall;
    }

    @Test
    public void collectedGoodsIsListedInCollectionsUntilUncollected() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MallActivity mall = openHotGoods(main);
        // The label flips between the collect and collected texts; each tap is followed by a wait
        // for the change to show.
        TextView label = mall.findViewById(R.id.tv_collection_goods);
        assertEquals("收藏", label.getText().toString());
        mall.findViewById(R.id.ll_collection_goods).performClick();
        waitRunning("collected", () -> label.getText().toString().equals("已收藏"));

        ((TabLayout) main.findViewById(R.id.bottom_bar)).getTabAt(3).select();
        StartFlowTest.idle(100);
        // The collections list opens as a new activity from the mine tab each time, so the second
        // open shows the list as it is after the uncollect.
        main.findViewById(R.id.txt_collection).performClick();
        Activity mine = StartFlowTest.next(main);
        waitRunning("collections", () -> shows(mine, "万能空调遥控器"));

        mall.findViewById(R.id.ll_collection_goods).performClick();
        waitRunning("uncollected", () -> label.getText().toString().equals("收藏"));
        main.findViewById(R.id.txt_collection).performClick();
        Activity mine2 = StartFlowTest.next(main);
        waitRunning("no collections", () -> shows(mine2, "还没有收藏的商品"));
    }

    @Test
    public void cartCountQuantityAndDeleteFollowTheCart() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MallActivity mall = openHotGoods(main);
        mall.findViewById(R.id.tv_cart).performClick();
        // Both the toast and the top bar badge reading 1 are required.
        waitRunning("added", () -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()) && badge(mall).equals("1"));

        mall.findViewById(R.id.img_right).performClick();
        StartFlowTest.idle(100);
        // The cart must show the store and two adapter items; the goods line is position 1.
        waitRunning("cart", () -> shows(mall, "珠海五金店") && list(mall).getAdapter().getItemCount() == 2);
        RecyclerView rv = list(mall);
        tapRow(rv, 1, R.id.img_select);
        TextView sum = mall.findViewById(R.id.tv_sum);
        TextView value = mall.findViewById(R.id.tv_value);
        // One unit at 35.00 selected gives this total and a checkout count of 1.
        assertEquals("合计：¥35.00", sum.getText().toString());
        assertEquals("结算（1）", value.getText().toString());

        // Adding a unit shows 70.00 and a count of 2 at once; the server's quantity is polled
        // apart from the screen.
        tapRow(rv, 1, R.id.img_add);
        assertEquals("合计：¥70.00", sum.getText().toString());
        assertEquals("结算（2）", value.getText().toString());
        waitRunning("quantity sent", () -> cartNumber() == 2);
        // reducing stops at 1
        tapRow(rv, 1, R.id.img_reduce);
        // Two reduces from 2 end on 1, the second having no effect, so the total is back to 35.00.
        tapRow(rv, 1, R.id.img_reduce);
        assertEquals("合计：¥35.00", sum.getText().toString());
        waitRunning("quantity 1 sent", () -> cartNumber() == 1);
        // a typed 0 is taken as 1: the line stays in the cart
        android.widget.EditText count = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ed_goods_count);
        count.setText("0");
        // Checked with no idle after setText, so the box corrects 0 to 1 synchronously.
        assertEquals("1", count.getText().toString());
        // About a second, split between simulated and real time, is allowed for any delayed
        // quantity request before the server is asked, and it must still hold 1.
        StartFlowTest.idle(800);
        Thread.sleep(300);
        assertEquals(1, cartNumber());

        // The top bar's right action puts the cart in edit mode, turning the checkout button into
        // delete; the dialog's submit confirms it.
        mall.findViewById(R.id.txt_right).performClick();
        assertEquals("删除", value.getText().toString());
        value.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        // Deleted means both the server's count at 0 and the empty-cart text shown.
        waitRunning("deleted", () -> cartNumber() == 0 && shows(mall, "购物车还是空的"));
    }

    private static String badge(Activity a) {
        QBadgeView badge = ((TopBar) a.findViewById(R.id.top_bar)).getqBadgeView();
        // Empty text when the badge is hidden, so callers compare against a count text directly.
        return badge.isShown() ? badge.getText().toString() : "";
    }

    /** The cart's quantity as the server keeps it. */
    private int cartNumber() throws Exception {
        // setDoOutput makes this a POST; the form body names user 1001 and leaves region_id empty.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "shop.php/V1/Cart/getCartGoodsNum").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("shop_user_id=1001&region_id=".getBytes("UTF-8"));
        // The \A delimiter makes Scanner return the whole body as one token; a body whose result
        // has no number makes the chain throw rather than return.
        String body = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        return new com.google.gson.JsonParser().parse(body).getAsJsonObject().getAsJsonObject("result").get("number").getAsInt();
    }

    @Test
    public void loggedOutTheShopsEntriesOpenTheLogin() throws Exception {
        // Logged out before the main screen is built: the shop tab still loads its hot goods, but
        // tapping img_right must open the login screen as the next activity.
        AppGlobals.setUser(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.bottom_bar)).getTabAt(1).select();
        waitRunning("hot goods", () -> shows(main, "万能空调遥控器"));
        main.findViewById(R.id.img_right).performClick();
        assertEquals(LoginActivity.class, StartFlowTest.next(main).getClass());
    }

    @Test
    public void detailLeadsToItsStoreCommentsAndOtherStores() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MallActivity mall = openHotGoods(main);
        // The detail states two reviewers; the parameters popup is read as the latest popup window
        // and must list the specification text until its close is tapped.
        assertTrue(shows(mall, "2人评价"));
        mall.findViewById(R.id.ll_param).performClick();
        StartFlowTest.idle(100);
        PopupWindow params = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(params.isShowing() && shows(params.getContentView(), "7号×2"));
        params.getContentView().findViewById(R.id.tv_close).performClick();
        assertFalse(params.isShowing());
        // A review is shown on the detail itself; all comments opens a list holding another one.
        assertTrue(shows(mall, "很好用，一下就配上了。"));

        mall.findViewById(R.id.tv_all_comments).performClick();
        waitRunning("comments", () -> shows(mall, "发货快。"));
        mall.onBackPressed();
        StartFlowTest.idle(100);

        mall.findViewById(R.id.txt_more_mall).performClick();
        // Other stores selling the goods: two items, one per store.
        waitRunning("other stores", () -> list(mall).getAdapter().getItemCount() == 2);
        // every store selling it
        assertTrue(shows(mall, "澳门家电行") && shows(mall, "珠海五金店"));
        mall.onBackPressed();
        StartFlowTest.idle(100);

        // Into the store: its goods list, then a search inside that store narrowing to one item.
        mall.findViewById(R.id.ll_into_shop).performClick();
        waitRunning("store goods", () -> shows(mall, "空调过滤网") && shows(mall, "活动扳手"));
        mall.findViewById(R.id.edit_search).performClick();
        StartFlowTest.idle(100);
        search(mall, "扳手");
        waitRunning("store search", () -> list(mall).getAdapter().getItemCount() == 1 && shows(mall, "活动扳手"));

        // a store whose goods can't be had says so
        mall.onBackPressed();
        StartFlowTest.idle(100);
        // With the server stopped, entering the store again must end in a toast starting with the
        // default error text; String.valueOf turns a missing toast into the text null, so the
        // check does not throw.
        server.stop();
        mall.findViewById(R.id.ll_into_shop).performClick();
        waitRunning("the failure reported", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(mall.getString(R.string.default_err)));
    }

    @Test
    public void couponsAreListedByState() throws Exception {
        // Coupons from the mine tab; each of the three list tabs is checked by which names appear
        // and which don't.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.bottom_bar)).getTabAt(3).select();
        StartFlowTest.idle(100);
        main.findViewById(R.id.txt_coupon).performClick();
        Activity mine = StartFlowTest.next(main);
        waitRunning("usable", () -> shows(mine, "维修满减券") && shows(mine, "澳门商城券") && !shows(mine, "新人券"));
        ((TabLayout) mine.findViewById(R.id.tablayout)).getTabAt(1).select();
        waitRunning("expired", () -> shows(mine, "新人券") && !shows(mine, "维修满减券"));
        ((TabLayout) mine.findViewById(R.id.tablayout)).getTabAt(2).select();
        waitRunning("used", () -> shows(mine, "节日券") && !shows(mine, "新人券"));
    }

    @Test
    public void moreListsAllGoodsOfTheCity() throws Exception {
        MallActivity mall = openShop(R.id.txt_more);
        // Four goods for the city under the all-goods title; the screwdriver must not be among
        // them.
        waitRunning("all goods", () -> list(mall).getAdapter().getItemCount() == 4 && shows(mall, "全部商品"));
        // the screwdriver is sold only in Macao and Guangzhou
        assertFalse(shows(mall, "十字螺丝刀"));
    }
}
