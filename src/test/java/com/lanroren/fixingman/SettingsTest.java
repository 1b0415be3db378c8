/*
 * Covers the screens reached from the "mine" tab: profile editing with an avatar upload, switching
 * to Traditional Chinese, service phones, the agreement page and upgrade check, logging out, the
 * invite code rendered as a QR code, and the add, edit, list and delete cycle of the user's items.
 * Each test logs user 1001 in through the static in AppGlobals before it runs and logs out after
 * it. The static helpers open a row of the mine tab, reach the top fragment of a SettingActivity,
 * tap its top bar's right button, make a picked picture file and answer a picker; ServerTest and
 * ScanTest use picked and answerPicker too.
 */
package com.lanroren.fixingman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanroren.fixingman.model.bean.LoginBean;
import com.lanroren.fixingman.ui.main.MainActivity;
import com.lanroren.fixingman.ui.main.StartActivity;
import com.lanroren.fixingman.ui.setting.SettingActivity;
import com.lanroren.fixingman.view.StuffItemView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.User;

/** Settings, profile, language, the user's items and the invite code, opened from the "mine" page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ServerTest {

    @Before
    public void logIn() {
        // The id 1001 matches the user the server state is checked against later, so saved changes
        // can be read back from it.
        AppGlobals.setUser(new LoginBean().setName("测试用户").setImgHead(""));
        AppGlobals.getUser().setUser_id("1001");
    }

    /** The logged-in user is kept in a static; later tests start logged out. */
    @After
    public void logOut() {
        AppGlobals.setUser(null);
    }

    /** Opens the "mine" tab and taps a row; returns the activity it starts. */
    static Activity openFromMine(int rowId) {
        // Builds a fresh MainActivity through create, start and resume for every call.
        return openFromMine(Robolectric.buildActivity(MainActivity.class).setup().get(), rowId);
    }

    static Activity openFromMine(MainActivity main, int rowId) {
        TabLayout bar = main.findViewById(R.id.bottom_bar);
        // Tab index 3 selects the mine page before its row is tapped.
        bar.getTabAt(3).select();
        StartFlowTest.idle(100);
        main.findViewById(rowId).performClick();
        return StartFlowTest.next(main);
    }

    static Fragment top(Activity activity) {
        // Only valid on a SettingActivity; the cast fails for any other screen.
        return (Fragment) ((SettingActivity) activity).getTopFragment();
    }

    static void tapRight(Activity activity) {
        // The right button is looked up inside the top bar view rather than in the whole activity.
        activity.findViewById(R.id.top_bar).findViewById(R.id.txt_right).performClick();
        StartFlowTest.idle(100);
    }

    /** A picture file as the device's picker would hand it back. */
    static Intent picked(String name) throws Exception {
        // Written to the app's cache dir as a 4 x 4 JPEG at quality 90, so the file is a real
        // decodable image.
        File file = new File(FixingManApp.getInstance().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    /** The picker the screen started gets its answer, as the system hands it back. */
    static void answerPicker(Activity activity, Intent result) {
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Fails the test if the screen started anything other than a GET_CONTENT picker.
        assertEquals(Intent.ACTION_GET_CONTENT, started.getAction());
        // Delivers RESULT_OK with the same intent the screen started, so its request code matches
        // in onActivityResult.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
        StartFlowTest.idle(100);
    }

    @Test
    public void editsNameAndAvatar() throws Exception {
        // The controller is kept so the home screen can be paused and resumed around the edit.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Activity settings = openFromMine(home.get(), R.id.txt_user_info);
        // Pausing home now means the later resume runs its reload of the user's data.
        home.pause();
        EditText name = settings.findViewById(R.id.edit_name);
        assertEquals("测试用户", name.getText().toString());
        settings.findViewById(R.id.img_head).performClick();
        answerPicker(settings, picked("face.jpg"));

        name.setText("a");
        settings.findViewById(R.id.txt_save).performClick();
        // A one-character name is refused locally with a toast and nothing is sent.
        assertEquals(settings.getString(R.string.user_name_error_tip), ShadowToast.getTextOfLatestToast());

        name.setText("新名字");
        settings.findViewById(R.id.txt_save).performClick();
        // Saving finishes the screen only after the server has answered.
        waitFor("saved", settings::isFinishing);
        User u = server.state().user("1001");
        assertEquals("新名字", u.name);
        // The stored avatar path is server-relative and carries the user id.
        assertTrue(u.imgHead.startsWith("files/avatar_1001"));
        // substring(6) drops the "files/" prefix, six characters, to get the file's key in the
        // server state.
        assertNotNull(server.state().file(u.imgHead.substring(6)));

        // the mine tab, shown again, takes the user's data from the server: the page shows the saved ones
        home.resume();
        waitFor("the user's data", () -> "新名字".equals(AppGlobals.getUser().getName()));
        // The app keeps the avatar as an absolute URL: the server base URL followed by the stored
        // path.
        assertEquals(server.baseUrl() + u.imgHead, AppGlobals.getUser().getImgHead());
        Activity again = openFromMine(home.get(), R.id.txt_user_info);
        assertEquals("新名字", ((EditText) again.findViewById(R.id.edit_name)).getText().toString());
    }

    @Test
    public void switchesToTraditionalAndRestarts() throws Exception {
        Activity settings = openFromMine(R.id.txt_setting);
        settings.findViewById(R.id.ll_language).performClick();
        StartFlowTest.idle(100);
        settings.findViewById(R.id.txt_traditional).performClick();
        tapRight(settings);
        // Confirming the language closes the settings screen at once.
        assertTrue(settings.isFinishing());
        // The choice is persisted under SET_LANGUAGE as "TW", and the resources' configuration
        // locale is Locale.TAIWAN.
        assertEquals("TW", FixingManApp.getSpUtils().getString(AppGlobals.SET_LANGUAGE, ""));
        assertEquals(Locale.TAIWAN, settings.getResources().getConfiguration().locale);
        // ChangeReceiver restarts the app at its start screen, now in Traditional Chinese
        Intent restart = shadowOf(FixingManApp.getInstance()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
        // The app's own resources now resolve strings in Traditional Chinese.
        assertEquals("設置", FixingManApp.getInstance().getString(R.string.setting));
    }

    // Bugly's class files carry no stack maps; Robolectric rewrites them when instrumented
    @Test
    @Config(instrumentedPackages = {"com.tencent.bugly"})
    public void settingsShowServicePhonesAgreementAndUpgradeCheck() throws Exception {
        Activity settings = openFromMine(R.id.txt_setting);
        // the numbers come with the screen (My/getServicesPhone); the dialog shows what has arrived
        android.support.v4.app.DialogFragment[] tel = new android.support.v4.app.DialogFragment[1];
        // Each round dismisses the previous dialog and opens a new one, because the dialog shows
        // only the numbers that had arrived when it was opened.
        waitFor("service phones", () -> {
            if (tel[0] != null) tel[0].dismiss();
            settings.findViewById(R.id.ll_contact_us).performClick();
            StartFlowTest.idle(100);
            tel[0] = (android.support.v4.app.DialogFragment) top(settings).getFragmentManager().findFragmentByTag("serviceTelDialog");
            return "4008001234".equals(((TextView) tel[0].getView().findViewById(R.id.txt_mainland_phone)).getText().toString());
        });
        tel[0].getView().findViewById(R.id.txt_macao_phone).performClick();
        // Tapping a number starts an ACTION_DIAL intent with a tel: Uri and does not place the
        // call.
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+85328881234", dial.getData().toString());

        // the agreement page, from the backend through the address setting
        settings.findViewById(R.id.ll_rule).performClick();
        Activity web = StartFlowTest.next(settings);
        // The web screen keeps its URL in a private field mUrl, read by reflection.
        java.lang.reflect.Field mUrl = web.getClass().getDeclaredField("mUrl");
        mUrl.setAccessible(true);
        String url = (String) mUrl.get(web);
        assertEquals(server.baseUrl() + "maintain/Public/useragree.html", url);
        // The page is fetched directly over HTTP, since no web view loads pages here.
        assertTrue(page(url).contains("用户协议"));

        // the upgrade check goes to Bugly's Beta, which answers without leaving the screen
        settings.findViewById(R.id.ll_update).performClick();
        StartFlowTest.idle(100);
        // The upgrade check leaves the settings screen open.
        assertFalse(settings.isFinishing());
    }

    @Test
    public void logsOut() {
        Activity settings = openFromMine(R.id.txt_setting);
        settings.findViewById(R.id.txt_exit).performClick();
        // Exiting clears the in-memory user and the stored "login_user" preference, then restarts
        // at StartActivity.
        assertFalse(AppGlobals.isLogin());
        assertNull(FixingManApp.getSpUtils().getString("login_user", null));
        Intent restart = shadowOf(FixingManApp.getInstance()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void showsInviteCodeAsQrCode() throws Exception {
        Activity code = openFromMine(R.id.txt_invite_code);
        TextView head = code.findViewById(R.id.head_tv);
        // The code arrives from the server, so the header is polled until it contains it.
        waitFor("code", () -> head.getText().toString().contains("FIX1001"));
        ImageView image = code.findViewById(R.id.img_code);
        android.graphics.Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The image is decoded back with ZXing from its ARGB pixels, proving it encodes the invite
        // code.
        com.google.zxing.Result read = new com.google.zxing.MultiFormatReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))));
        assertEquals("FIX1001", read.getText());
    }

    private static StuffItemView addParam(Activity a, String name, String value) {
        // Each tap appends a parameter row, so the newest one is always the last child of
        // ll_stuff.
        a.findViewById(R.id.txt_add).performClick();
        LinearLayout rows = a.findViewById(R.id.ll_stuff);
        StuffItemView row = (StuffItemView) rows.getChildAt(rows.getChildCount() - 1);
        ((EditText) row.findViewById(R.id.edit_param_name)).setText(name);
        ((EditText) row.findViewById(R.id.edit_param_value)).setText(value);
        // The row is returned so its value can be filled later, after the validation failure.
        return row;
    }

    @Test
    public void addsEditsListsAndDeletesAnItem() throws Exception {
        Activity a = openFromMine(R.id.txt_stuff);
        // the list is off screen (the empty cover instead) while it has no rows
        java.lang.reflect.Field rvList = top(a).getClass().getDeclaredField("rvList");
        rvList.setAccessible(true);
        RecyclerView list = (RecyclerView) rvList.get(top(a));
        // The right button of the top bar opens the empty add form.
        tapRight(a);

        // the name is required, and a parameter needs both its name and value
        a.findViewById(R.id.txt_save).performClick();
        // With no name, saving stops at a toast before anything else is checked.
        assertEquals(a.getString(R.string.please_write_name), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_value)).setText("空调");
        // A parameter with a name and an empty value triggers params_need_full.
        StuffItemView half = addParam(a, "品牌", "");
        a.findViewById(R.id.txt_save).performClick();
        assertEquals(a.getString(R.string.params_need_full), ShadowToast.getTextOfLatestToast());
        ((EditText) half.findViewById(R.id.edit_param_value)).setText("格力");
        ((EditText) a.findViewById(R.id.edit_remarks)).setText("客厅");

        // one photo from the device's picker, uploaded and stored with the item
        RecyclerView photos = a.findViewById(R.id.stuff_rv);
        photos.measure(1000, 1000);
        // Without a layout the grid has no children; with no photos yet, child 0 is the add cell.
        photos.layout(0, 0, 1000, 1000);
        photos.getChildAt(0).findViewById(R.id.fiv).performClick();
        answerPicker(a, picked("unit.jpg"));
        a.findViewById(R.id.txt_save).performClick();
        // The list reloads after the server accepts the item, so its count is polled.
        waitFor("item listed", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(a.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());

        // the row shows the stored photo by its path
        list.measure(1000, 2000);
        // The list is laid out so its first row view exists to look inside.
        list.layout(0, 0, 1000, 2000);
        RecyclerView rowPhotos = list.getChildAt(0).findViewById(R.id.image_rv);
        assertEquals(1, rowPhotos.getAdapter().getItemCount());

        // edit: the form comes back filled from stuffInfo
        list.getChildAt(0).findViewById(R.id.item_ll).performClick();
        StartFlowTest.idle(100);
        EditText name = a.findViewById(R.id.edit_value);
        waitFor("item loaded", () -> "空调".equals(name.getText().toString()));
        LinearLayout rows = a.findViewById(R.id.ll_stuff);
        // One parameter row comes back, matching the single one saved.
        assertEquals(1, rows.getChildCount());
        // the stored photo and the add cell
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.stuff_rv)).getAdapter().getItemCount());
        name.setText("立式空调");
        a.findViewById(R.id.txt_save).performClick();
        // The edit_success toast shows that the server accepted the change.
        waitFor("edited", () -> a.getString(R.string.edit_success).equals(ShadowToast.getTextOfLatestToast()));
        // The reloaded list rebuilds its rows, so each round lays it out again before the name is
        // read.
        waitFor("list reloaded", () -> {
            list.measure(1000, 2000);
            list.layout(0, 0, 1000, 2000);
            return list.getChildCount() == 1
                    && "立式空调".equals(((TextView) list.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
        });

        // the delete mark asks for the confirmation, as the delete text does
        list.getChildAt(0).findViewById(R.id.img_delete).performClick();
        StartFlowTest.idle(100);
        ((android.support.v4.app.DialogFragment) top(a).getFragmentManager().findFragmentByTag("deleteDialog")).dismiss();
        StartFlowTest.idle(100);

        // delete, after the confirmation
        list.getChildAt(0).findViewById(R.id.txt_delete).performClick();
        StartFlowTest.idle(100);
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                top(a).getFragmentManager().findFragmentByTag("deleteDialog");
        // txt_sure confirms the deletion and sends it to the server.
        dialog.getView().findViewById(R.id.txt_sure).performClick();
        // An emptied list may have its adapter dropped or just have no items; either counts as
        // deleted.
        waitFor("deleted", () -> list.getAdapter() == null || list.getAdapter().getItemCount() == 0);
    }
}
