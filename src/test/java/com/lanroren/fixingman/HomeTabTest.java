/*
 * Drives MainActivity's home tab under Robolectric against the ServerTest backend. It checks that
 * the slots, banner, article flipper, message tip and city chip each start their expected screen,
 * and that the hotline dialog lists both phones. It also checks that a broker message raises the
 * tip and a notification, and that the update dialog appears only for a newer version. The @Before
 * resets to a logged-out user with a fixed region and city, and @After logs out, so a logIn call
 * lasts only for its own test. home() is the shared entry point: it waits for known home content
 * before any test taps, while texts and collect turn the view tree into failure messages.
 */
package com.lanroren.fixingman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanroren.fixingman.model.bean.LoginBean;
import com.lanroren.fixingman.ui.card.ServiceCardActivity;
import com.lanroren.fixingman.ui.fix.FixActivity;
import com.lanroren.fixingman.ui.QuickFixActivity;
import com.lanroren.fixingman.ui.web.BaseWebViewActivity;
import com.lanroren.fixingman.location.CityLocationActivity;
import com.lanroren.fixingman.ui.login.LoginActivity;
import com.lanroren.fixingman.ui.main.MainActivity;
import com.lanroren.fixingman.ui.message.MessageActivity;
import com.lanroren.fixingman.ui.notice.ServiceTelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import com.rabbitmq.client.Connection;

import java.nio.charset.StandardCharsets;

/** The home tab, its slots and the hotline. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends ServerTest {

    /**
     * Writes the same region to the in-memory AppGlobals field and to the stored preferences, with
     * the city name beside it, so every test's home tab starts from the same place whichever
     * source is read.
     */
    @Before
    public void inZhuhai() {
        AppGlobals.setUser(null);
        AppGlobals.region_id = "440400";
        FixingManApp.getSpUtils().putString("region_id", "440400");
        FixingManApp.getSpUtils().putString("city_name", "珠海市");
    }

    /**
     * Only the user id is set, and 1001 is also the id behind the routing key user_1001 that the
     * broker test publishes to.
     */
    static void logIn() {
        LoginBean user = new LoginBean();
        user.setUser_id("1001");
        AppGlobals.setUser(user);
    }

    /** Every shown text of the screen, for failure messages. */
    static String texts(Activity a) {
        StringBuilder sb = new StringBuilder();
        // Starting at the decor view covers the whole activity window but not separate dialog
        // windows, which is why the hotline check walks each dialog itself.
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /**
     * Depth-first walk that appends each shown, non-empty TextView's text followed by " | ";
     * buttons and edit texts are TextViews too. The loop condition carries the ViewGroup check, so
     * a leaf runs zero iterations, and views under a hidden parent fail isShown and add nothing.
     */
    static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /**
     * Returns only once the promotion text 冬季空调清洗八折 is on screen, i.e. the home content has come
     * back from the server, so callers can tap slots without racing the load.
     */
    static MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShopTest.waitRunning("the home tab", () -> ShopTest.shows(main, "冬季空调清洗八折"));
        return main;
    }

    @After
    public void logOut() {
        AppGlobals.setUser(null);
    }

    @Test
    public void homeShowsTheStandInsContentAndEachSlotOpensItsScreen() throws Exception {
        // Logged in, so the card slot starts ServiceCardActivity instead of LoginActivity, unlike
        // loggedOutTheSlotsAskForALogin.
        logIn();
        MainActivity main = home();
        try {
            // Waits for both a card name and a category name. On timeout, the rethrown error's
            // message is every shown text of the screen, which makes a wrong layout visible in the
            // report.
            ShopTest.waitRunning("cards and categories", () -> ShopTest.shows(main, "空调保养年卡") && ShopTest.shows(main, "空调不制冷"));
        } catch (AssertionError e) {
            throw new AssertionError(texts(main), e);
        }

        // Each click is checked right after it through getNextStartedActivity, which pops the
        // started intent, so the following assertion sees only the screen this tap started.
        main.findViewById(R.id.card_ll).performClick();
        assertEquals(ServiceCardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.fl_select_2).performClick();
        Intent fix = shadowOf(main).getNextStartedActivity();
        assertEquals(FixActivity.class.getName(), fix.getComponent().getClassName());
        // The draggable hotline button; StartFlowTest.next hands back the activity it started,
        // expected to be the service telephone screen.
        main.findViewById(R.id.drag_view).performClick();
        Activity tel = StartFlowTest.next(main);
        assertTrue(tel instanceof ServiceTelActivity);
        ShopTest.waitRunning("the phones", () -> {
            // the home tab's update offer may come up after the hotline's dialog: look at every dialog shown
            StringBuilder sb = new StringBuilder();
            // The phones live in a dialog window, so every shown dialog is walked instead of the
            // activity's decor view.
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                collect(d.getWindow().getDecorView(), sb);
            }
            // Both numbers must appear somewhere in the combined dialog text; the wait keeps
            // polling until they do.
            return sb.toString().contains("4008001234") && sb.toString().contains("28881234");
        });
    }

    /** The first category slot's image, from the name the stand-in hands out. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCategoryImageLoadsFromTheStandIn() throws Exception {
        MainActivity main = home();
        // The expected colour is read from the very file the server holds as avatar_default.png;
        // NATIVE graphics mode is what gives real decoded pixels here.
        byte[] png = server.state().file("avatar_default.png").bytes;
        int served = BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0);
        ImageView cat = main.findViewById(R.id.img_cat_select1);
        waitFor("the category image", () -> {
            // Any drawable that is not a BitmapDrawable counts as not loaded yet, so the wait
            // keeps polling. Comparing the file's top-left pixel with the shown bitmap's centre
            // allows the view to have resized the image.
            Bitmap shown = cat.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) cat.getDrawable()).getBitmap() : null;
            return shown != null && shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == served;
        });
    }

    /** The other slots, logged in: each tap starts its own screen. */
    @Test
    public void eachOtherSlotOpensItsScreen() throws Exception {
        logIn();
        MainActivity main = home();
        // The banner's first child is taken as its ViewPager; the cast fails if the banner's
        // layout changes.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // Waits for the categories, at least one banner page and the type_rl view, since all of
        // them are tapped below.
        waitFor("the slots", () -> ShopTest.shows(main, "空调不制冷") && pager.getChildCount() > 0 && main.findViewById(R.id.type_rl) != null);
        // Emptying the queue here means each started(main) below returns exactly the screen its
        // own tap started.
        shadowOf(main).clearNextStartedActivities();   // the update offer may have come up meanwhile

        main.findViewById(R.id.fl_select_1).performClick();
        assertEquals(QuickFixActivity.class.getName(), started(main).getComponent().getClassName());
        main.findViewById(R.id.type_rl).performClick();
        assertEquals(FixActivity.class.getName(), started(main).getComponent().getClassName());
        // The search box opens FixActivity too, but it also raises AppGlobals.isCatSearch, which
        // tells it apart from the type slot.
        main.findViewById(R.id.edit_search).performClick();
        assertEquals(FixActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(AppGlobals.isCatSearch);
        // The first banner page must open FixActivity with the banner flag and a link ending in
        // article/index_ad_1.html.
        pager.getChildAt(0).performClick();
        Intent ad = started(main);
        assertEquals(FixActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(ad.getBooleanExtra("banner", false) && ad.getStringExtra("link").endsWith("article/index_ad_1.html"));
        ((ViewGroup) main.findViewById(R.id.view_flipper)).getChildAt(0).performClick();
        Intent article = started(main);
        assertEquals(BaseWebViewActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getStringExtra("base_webview_url").endsWith("article/index_1.html"));
        // the message tip: with notifications off it sends to the app's settings first
        main.findViewById(R.id.ll_tip).performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started(main).getAction());
        // Giving the shadow NotificationManager default importance makes notifications count as
        // enabled, so the same tap now opens MessageActivity.
        shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        main.findViewById(R.id.ll_tip).performClick();
        assertEquals(MessageActivity.class.getName(), started(main).getComponent().getClassName());
        main.findViewById(R.id.ll_left).performClick();
        assertEquals(CityLocationActivity.class.getName(), started(main).getComponent().getClassName());
    }

    /** The city chip is back with the home tab after another tab, and still opens the city screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCityChipComesBackWithTheHomeTab() throws Exception {
        MainActivity main = home();
        android.support.design.widget.TabLayout bar = main.findViewById(R.id.bottom_bar);
        // Selects tab 3 and then tab 0, with 100 ms of idling after each so the fragment switches
        // complete before the chip is looked up again.
        bar.getTabAt(3).select();
        StartFlowTest.idle(100);
        bar.getTabAt(0).select();
        StartFlowTest.idle(100);
        View chip = main.findViewById(R.id.ll_left);
        assertTrue(chip.isShown());
        // the search box starts right of the whole chip
        assertTrue(main.findViewById(R.id.ll_search).getLeft() >= chip.getRight());
        chip.performClick();
        assertEquals(CityLocationActivity.class.getName(), started(main).getComponent().getClassName());
    }

    /**
     * Pops the next started intent and fails with "nothing started" when the tap started none,
     * instead of a NullPointerException surfacing at getComponent.
     */
    static Intent started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertTrue("nothing started", i != null);
        return i;
    }

    @Test
    public void loggedOutTheSlotsAskForALogin() throws Exception {
        // No logIn here: the @Before has cleared the user, so the card slot sends to
        // LoginActivity.
        MainActivity main = home();
        main.findViewById(R.id.card_ll).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A system message on the broker reaches the shown home tab's own listener. */
    @Test
    public void aSystemMessageOnTheBrokerShowsTheTipAndANotificationThatOpensIt() throws Exception {
        logIn();
        // Called after logIn and before home(), so the home tab's message client is set up for
        // user 1001.
        resetMqClient();
        MainActivity main = home();
        // The connection closes as soon as the tip is visible; the assertions after the block read
        // only app state.
        try (Connection connection = PushTest.broker()) {
            // The message is published only once the app's consumer is attached, so it is not sent
            // before anyone listens.
            PushTest.awaitConsumer(connection);
            // Publishes on exchange busybeems with routing key user_1001; the assertions below
            // expect the strings ending in _4, matching the 4 passed to systemMsg.
            connection.createChannel().basicPublish("busybeems", "user_1001", null,
                    PushTest.systemMsg("home-1", 4, "5003").getBytes(StandardCharsets.UTF_8));
            waitFor("the tip", () -> main.findViewById(R.id.ll_tip).getVisibility() == View.VISIBLE);
        }
        assertEquals(main.getString(R.string.order_tip_4), ((TextView) main.findViewById(R.id.txt_tip)).getText().toString());
        // The notification is looked up by the id 111123, so the app must post it under that id.
        Notification n = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(111123);
        assertEquals(main.getString(R.string.has_unread_msg), shadowOf(n).getContentText().toString());
        // The PendingIntent's saved intent is built directly into MessageActivity, which then has
        // to load the message and show order number FX202612130002.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        waitFor("the message's detail", () -> "FX202612130002".equals(((TextView) detail.findViewById(R.id.txt_sn)).getText().toString()));
        assertEquals(main.getString(R.string.msg_type_4), ((TextView) detail.findViewById(R.id.txt_name)).getText().toString());
    }

    /** The home tab's first show asks for the newest version; only a newer one is offered. */
    @Test
    public void aNewerVersionIsOfferedAndDownloadedFromTheStandIn() throws Exception {
        MainActivity main = home();
        // The update offer comes up on its own after the home tab shows; the test finds it through
        // its fragment tag updateDialog.
        waitFor("the update dialog", () -> main.getSupportFragmentManager().findFragmentByTag("updateDialog") != null);
        // Clears earlier logs so that the searches below see only what the download after this tap
        // logged.
        ShadowLog.clear();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("updateDialog")).getDialog().findViewById(R.id.txt_sure).performClick();
        // The expected address is built from the server's own base URL.
        String url = server.baseUrl() + "files/fixingman-1.1.0.apk";
        // Waits for a log that starts with 下载成功 under the tag ApkUpdateUtil, then checks the exact
        // getApk line for the URL.
        waitFor("the download", () -> ShadowLog.getLogsForTag("ApkUpdateUtil").stream().anyMatch(l -> l.msg.startsWith("下载成功")));
        assertTrue(ShadowLog.getLogsForTag("ApkUpdateUtil").stream().anyMatch(l -> l.msg.equals("getApk: " + url)));
        // a stand-in package is not this app signed alike: the install stops before the device's installer
        assertTrue(ShadowLog.getLogsForTag("ApkUpdateUtil").stream().anyMatch(l -> l.msg.contains("signature mismatch")));
    }

    @Test
    public void theSameVersionIsNotOffered() throws Exception {
        // the installed app is already the stand-in's newest (1.1.0)
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.lanroren.fixingman").versionName = "1.1.0";
        MainActivity main = home();
        // Idles the main looper for 300 ms so the version check runs before the test asserts that
        // no updateDialog fragment was added.
        StartFlowTest.idle(300);
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("updateDialog"));
    }
}
