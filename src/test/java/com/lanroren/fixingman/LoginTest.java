/*
 * Exercises SMS-code login against the ServerTest backend. The steps run in order: post JumpLogin
 * from MainActivity to open the login screen, type a phone and tick the checkbox, tap next and
 * wait for the code panel, then type the code the server recorded for that phone. Tests cover
 * registering versus logging in again, the user being read back after the in-memory cache is
 * cleared, wrong and expired codes, an empty phone, and an unreachable server. The helpers are
 * static so other tests can reuse these steps.
 */
package com.lanroren.fixingman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanroren.fixingman.model.event.JumpLogin;
import com.lanroren.fixingman.ui.login.LoginActivity;
import com.lanroren.fixingman.ui.main.MainActivity;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTest {

    /** Logged out, a JumpLogin (as the shop and message screens post it) opens the login screen. */
    static LoginActivity openLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new JumpLogin());
        // The cast fails if the next started activity is not the login screen.
        return (LoginActivity) StartFlowTest.next(main);
    }

    /**
     * Ticks the checkbox every time before tapping next. The wait ends only when ll_check becomes
     * visible, which the refusal tests show stays GONE when no code is sent.
     */
    static void requestCode(LoginActivity login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.edit_phone_num)).setText(phone);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.txt_next).performClick();
        waitFor("code sent", () -> login.findViewById(R.id.ll_check).getVisibility() == View.VISIBLE);
    }

    /**
     * No button is tapped: setting the whole code in verificationView is what submits it, and
     * logIn's wait for isFinishing depends on that.
     */
    static void typeCode(LoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.verificationView)).setText(code);
    }

    private String logIn(String phone) throws Exception {
        LoginActivity login = openLogin();
        requestCode(login, phone);
        // The code is read from the server's record for this phone, so it is always the one just
        // sent.
        typeCode(login, server.state().lastCode(phone));
        waitFor("login", login::isFinishing);
        return AppGlobals.getUser().getUser_id();
    }

    @Test
    public void newNumberRegistersAndLogsInAgainAsSameUserAcrossRestart() throws Exception {
        assertFalse(AppGlobals.isLogin());
        String first = logIn("13900000001");
        assertTrue(AppGlobals.isLogin());
        // is_reg is "1" on a number's first login and "0" on later ones, as checked after the
        // second login below.
        assertEquals("1", AppGlobals.getUser().getIs_reg());

        // a new process reads the user back from SharedPreferences
        Field cached = AppGlobals.class.getDeclaredField("user");
        // Clearing the private static user field through reflection forces getUser to read the
        // saved user again, as a fresh process would.
        cached.setAccessible(true);
        cached.set(null, null);
        assertEquals(first, AppGlobals.getUser().getUser_id());

        assertEquals(first, logIn("13900000001"));
        assertEquals("0", AppGlobals.getUser().getIs_reg());
        // A second number gets a different user id than the first.
        assertNotEquals(first, logIn("13900000002"));
    }

    @Test
    public void wrongOrExpiredCodeIsRefusedWithTheAppsMessage() throws Exception {
        LoginActivity login = openLogin();
        requestCode(login, "13900000003");
        String code = server.state().lastCode("13900000003");
        // Picks a code that always differs from the real one: 0000, or 1111 when the real code is
        // 0000.
        typeCode(login, code.equals("0000") ? "1111" : "0000");
        String message = login.getString(R.string.error_code_40008);
        waitFor("refusal", () -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // Moves the server clock six minutes on, and the real code typed next must then be refused
        // with the same 40008 message.
        server.state().advanceClock(6 * 60 * 1000);
        // Resetting toasts makes the second wait match only a toast raised after this point, not
        // the first refusal.
        ShadowToast.reset();
        typeCode(login, code);
        waitFor("refusal", () -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(AppGlobals.isLogin());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.txt_next).performClick();
        assertEquals(login.getString(R.string.input_phone), ShadowToast.getTextOfLatestToast());
        // Gives any background request time to arrive and be handled before checking that none was
        // made.
        Thread.sleep(300);
        StartFlowTest.idle(100);
        assertEquals(View.GONE, login.findViewById(R.id.ll_check).getVisibility());
        // A null code for the empty phone shows the server never received a code request.
        assertNull(server.state().lastCode(""));
    }

    @Test
    public void aServerThatCannotBeReachedIsReported() throws Exception {
        LoginActivity login = openLogin();
        // The server stops after the login screen is open, so only the code request meets it down;
        // any toast counts as the report, whatever its text.
        server.stop();
        ((EditText) login.findViewById(R.id.edit_phone_num)).setText("13800000009");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.txt_next).performClick();
        waitFor("the failure reported", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.GONE, login.findViewById(R.id.ll_check).getVisibility());
    }
}
