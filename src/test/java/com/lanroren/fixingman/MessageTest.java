/*
 * Drives the messages tab of the main screen against the test server. Each test starts logged in
 * as user 1001 with tab 2 selected, then clicks a row of the main screen (system messages or an
 * article list) and follows the activity that the click starts. The list helpers force a
 * fixed-size layout on a RecyclerView before reading view holders, because a list with no layout
 * pass has no children and findViewHolderForAdapterPosition returns null. The user and region_id
 * in AppGlobals are static, so the @After method resets them to keep one test's login or region
 * from leaking into the next.
 */
package com.lanroren.fixingman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanroren.fixingman.model.bean.LoginBean;
import com.lanroren.fixingman.ui.ExerciseActivity;
import com.lanroren.fixingman.ui.main.MainActivity;
import com.lanroren.fixingman.ui.message.MessageActivity;
import com.lanroren.fixingman.ui.message.MessageDetailActivity;
import com.lanroren.fixingman.ui.web.BaseWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The messages tab: system messages (list, delete, detail) and the article lists. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends ServerTest {
    private MainActivity main;

    @Before
    public void logInAndOpenTab() {
        // The user is parsed from JSON with only user_id set, so the app sees user 1001 as logged
        // in without the login screen; the system messages and articles the tests count belong to
        // that id.
        AppGlobals.setUser(new Gson().fromJson("{\"user_id\":\"1001\"}", LoginBean.class));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.bottom_bar)).getTabAt(2).select();     // the messages tab
        // Lets the tab switch settle before any test clicks a row that lives on the messages tab.
        StartFlowTest.idle(100);
    }

    @After
    public void logOut() {
        // Both values are static and outlive the test instance; clearing them keeps a later test
        // from starting logged in or in the 820000 or 440400 region set here.
        AppGlobals.setUser(null);
        AppGlobals.region_id = "";
    }

    /**
     * Returns the screen's rv_list already measured and laid out, so callers can read its adapter
     * and view holders at once.
     */
    private static RecyclerView list(Activity a) {
        return laidOut(a.findViewById(R.id.rv_list));
    }

    /**
     * An exact 480 by 2000 pixel pass binds every row that fits in that height; a row below 2000
     * pixels would have no holder and tapRow would throw a NullPointerException.
     */
    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Lays the list out again before each tap, because the adapter may have changed since the last
     * pass and a stale layout would hand back the wrong holder or none.
     */
    private static void tapRow(RecyclerView rv, int i) {
        laidOut(rv).findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    private Activity openSystemMessages() throws Exception {
        return openSystemMessagesWith(4);
    }

    /**
     * The list fills only after the server answers, so the row count is polled until it reaches
     * count instead of being read once; a list that settles on another count fails the waitFor.
     */
    private Activity openSystemMessagesWith(int count) throws Exception {
        main.findViewById(R.id.ll_sys).performClick();
        Activity messages = StartFlowTest.next(main);
        assertTrue(messages instanceof MessageActivity);
        waitFor("messages", () -> list(messages).getAdapter().getItemCount() == count);
        return messages;
    }

    @Test
    public void selectedMessagesAreDeletedAfterConfirming() throws Exception {
        Activity messages = openSystemMessages();
        RecyclerView rv = list(messages);
        // txt_right toggles between edit and delete; after this first click it must read delete.
        messages.findViewById(R.id.txt_right).performClick();          // edit
        assertEquals(messages.getString(R.string.delete), text(messages, R.id.txt_right));
        tapRow(rv, 0);
        tapRow(rv, 2);
        // Rows 0 and 2 are selected, but delete only opens a confirmation, so the count stays at 4
        // until txt_sure is clicked.
        messages.findViewById(R.id.txt_right).performClick();          // delete: asks first
        StartFlowTest.idle(100);
        assertEquals(4, list(messages).getAdapter().getItemCount());
        confirmButton(messages).performClick();
        // Confirming removes the two selected rows, 4 - 2 = 2, and the button returns to edit.
        waitFor("deleted", () -> list(messages).getAdapter().getItemCount() == 2);
        assertEquals(messages.getString(R.string.edit), text(messages, R.id.txt_right));

        // the stand-in has deleted them too: opened again, the list has the other two
        messages.finish();
        // Reopening checks that the server deleted them too: rows 0 and 2 are gone, so the first
        // row is now the old row 1, message 5003, whose content is msg_type_4.
        Activity again = openSystemMessagesWith(2);
        assertEquals(again.getString(R.string.msg_type_4), text(again, R.id.txt_message_content));
    }

    /**
     * Returns txt_sure from the first support fragment that is a DialogFragment with a live
     * dialog; if none is showing it throws, so a delete that skips its confirmation fails here.
     */
    private static TextView confirmButton(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return ((DialogFragment) f).getDialog().findViewById(R.id.txt_sure);
            }
        }
        throw new AssertionError("no confirmation dialog");
    }

    @Test
    public void editWithNothingSelectedJustLeavesEditMode() throws Exception {
        Activity messages = openSystemMessages();
        // With no row selected, the second click neither deletes nor asks: it only leaves edit
        // mode, and all 4 rows stay.
        messages.findViewById(R.id.txt_right).performClick();
        messages.findViewById(R.id.txt_right).performClick();
        assertEquals(messages.getString(R.string.edit), text(messages, R.id.txt_right));
        assertEquals(4, list(messages).getAdapter().getItemCount());
    }

    @Test
    public void openingAMessageShowsItsDetailAndMarksItRead() throws Exception {
        Activity messages = openSystemMessages();
        tapRow(list(messages), 1);                                      // 5003: work done on order FX202612130002
        Activity detail = StartFlowTest.next(messages);
        assertTrue(detail instanceof MessageDetailActivity);
        // The detail loads after the server answers, so the test waits for the order number before
        // reading the other fields.
        waitFor("detail", () -> "FX202612130002".equals(text(detail, R.id.txt_sn)));
        assertEquals(detail.getString(R.string.msg_type_4), text(detail, R.id.txt_name));
        assertEquals(detail.getString(R.string.msg_content_4), text(detail, R.id.txt_describe));
        assertEquals(detail.getString(R.string.sysmessage), text(detail, R.id.txt_title));
        // the order link's target (OrderDetail) is not in the build: the tap stays on this screen
        detail.findViewById(R.id.ll_sn).performClick();
        // No activity is started by the tap on the order link.
        assertNull(shadowOf(detail).getNextStartedActivity());

        detail.finish();
        StartFlowTest.idle(100);
        RecyclerView rv = list(messages);
        // A read row shows its ll_content at an alpha below 1; the holder at position 1 is checked
        // for null first, because the list may not have bound it yet after the detail closed.
        waitFor("read", () -> laidOut(rv).findViewHolderForAdapterPosition(1) != null
                && rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_content).getAlpha() < 1);
    }

    @Test
    public void couponMessageFillsTheServersTextWithTheAppsHint() throws Exception {
        // as the push tip and notification open it
        Activity detail = Robolectric.buildActivity(MessageActivity.class, new android.content.Intent(main, MessageActivity.class)
                .putExtra("message", 1).putExtra("msg_id", "5004")).setup().get();
        // MessageActivity is started directly with message=1 and msg_id 5004, as a push opens it,
        // and it then shows the detail of a type 9 message.
        waitFor("detail", () -> text(detail, R.id.txt_name).equals(detail.getString(R.string.msg_type_9)));
        // The describe field is the server's text with the app's msg_content_9 string appended to
        // it.
        assertEquals("您获得一张满100减10元的优惠券，" + detail.getString(R.string.msg_content_9), text(detail, R.id.txt_describe));
    }

    /**
     * Clicks the given row on the main screen and asserts that it started ExerciseActivity.
     */
    private Activity openArticles(int row) throws Exception {
        main.findViewById(row).performClick();
        Activity articles = StartFlowTest.next(main);
        assertTrue(articles instanceof ExerciseActivity);
        return articles;
    }

    @Test
    public void articlesListByCategoryAndRegionAndOpenInTheWebView() throws Exception {
        // Region 820000 gets two activity articles, one more than the single all-regions article
        // that region 440400 sees in the next test.
        AppGlobals.region_id = "820000";
        Activity acti = openArticles(R.id.ll_acti);
        assertEquals(acti.getString(R.string.actimessage), text(acti, R.id.txt_title));
        waitFor("articles", () -> list(acti).getAdapter().getItemCount() == 2);

        tapRow(list(acti), 1);
        Activity web = StartFlowTest.next(acti);
        assertTrue(web instanceof BaseWebViewActivity);
        StartFlowTest.idle(100);
        // The article URL reaches the web screen through the base_webview_url extra.
        assertEquals("http://www.fixingman.example/article/acti_2.html", web.getIntent().getStringExtra("base_webview_url"));
        assertEquals("澳门新用户首单立减", text(web, R.id.txt_title));
        // mUrl is private, so it is read by reflection; page fetches that URL, and the reply must
        // begin with status 200 and hold the article title as a heading, where (?s) lets .* cross
        // line breaks.
        java.lang.reflect.Field mUrl = BaseWebViewActivity.class.getDeclaredField("mUrl");
        mUrl.setAccessible(true);
        assertTrue(page((String) mUrl.get(web)).matches("(?s)200 .*<h1>澳门新用户首单立减</h1>.*"));
    }

    @Test
    public void otherRegionsSeeOnlyArticlesForAllRegions() throws Exception {
        AppGlobals.region_id = "440400";
        Activity acti = openArticles(R.id.ll_acti);
        // Each list holds only its one article marked for all regions.
        waitFor("articles", () -> list(acti).getAdapter().getItemCount() == 1);
        Activity help = openArticles(R.id.ll_help);
        waitFor("help", () -> list(help).getAdapter().getItemCount() == 1);
        assertEquals("如何预约上门维修", text(help, R.id.tv_title));
    }

    @Test
    public void loggedOutSystemMessagesAskForLogin() throws Exception {
        // Logging out after the tab is set up makes the system-messages row start MessageActivity
        // and then LoginActivity, and the message list stays empty.
        AppGlobals.setUser(null);
        main.findViewById(R.id.ll_sys).performClick();
        Activity messages = StartFlowTest.next(main);
        assertTrue(StartFlowTest.next(main) instanceof com.lanroren.fixingman.ui.login.LoginActivity);
        assertEquals(0, list(messages).getAdapter().getItemCount());
    }
}
