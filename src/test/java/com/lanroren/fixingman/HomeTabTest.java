package com.lanroren.fixingman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanroren.fixingman.model.bean.LoginBean;
import com.lanroren.fixingman.ui.card.ServiceCardActivity;
import com.lanroren.fixingman.ui.fix.FixActivity;
import com.lanroren.fixingman.ui.login.LoginActivity;
import com.lanroren.fixingman.ui.main.MainActivity;
import com.lanroren.fixingman.ui.notice.ServiceTelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Issue 13: the home tab, its slots and the hotline. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends ServerTest {

    @Before
    public void inZhuhai() {
        AppGlobals.setUser(null);
        AppGlobals.region_id = "440400";
        FixingManApp.getSpUtils().putString("region_id", "440400");
        FixingManApp.getSpUtils().putString("city_name", "珠海市");
    }

    static void logIn() {
        LoginBean user = new LoginBean();
        user.setUser_id("1001");
        AppGlobals.setUser(user);
    }

    /** Every shown text of the screen, for failure messages. */
    static String texts(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append(" | ");
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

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
        logIn();
        MainActivity main = home();
        try {
            ShopTest.waitRunning("cards and categories", () -> ShopTest.shows(main, "空调保养年卡") && ShopTest.shows(main, "空调不制冷"));
        } catch (AssertionError e) {
            throw new AssertionError(texts(main), e);
        }

        main.findViewById(R.id.card_ll).performClick();
        assertEquals(ServiceCardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.fl_select_2).performClick();
        Intent fix = shadowOf(main).getNextStartedActivity();
        assertEquals(FixActivity.class.getName(), fix.getComponent().getClassName());
        main.findViewById(R.id.drag_view).performClick();
        Activity tel = StartFlowTest.next(main);
        assertTrue(tel instanceof ServiceTelActivity);
        ShopTest.waitRunning("the phones", () -> {
            StringBuilder sb = new StringBuilder();
            collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb);
            return sb.toString().contains("4008001234") && sb.toString().contains("28881234");
        });
    }

    @Test
    public void loggedOutTheSlotsAskForALogin() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.card_ll).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
