/*
 * Robolectric tests that drive the address screens against the test server. The main test adds,
 * edits, sets the default and deletes through the UI, reopening the list from the mine page to see
 * what the backend kept. Helpers reach the list's RecyclerView by reflection and force a layout so
 * its rows exist. Others walk the region popup level by level and post addresses straight to the
 * server's add endpoint.
 */
package com.lanroren.fixingman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanroren.fixingman.model.bean.LoginBean;
import com.lanroren.fixingman.ui.address.AddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The address book from the "mine" page: add, edit, default, delete, with the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends ServerTest {

    /**
     * User id 1001 matches the user_id that stored() posts, so seeded addresses belong to this
     * user.
     */
    @Before
    public void logIn() {
        AppGlobals.setUser(new LoginBean());
        AppGlobals.getUser().setUser_id("1001");
    }

    /** The logged-in user is kept in a static; later tests start logged out. */
    @After
    public void logOut() {
        AppGlobals.setUser(null);
    }

    private static RecyclerView list(Activity a) throws Exception {
        Fragment f = (Fragment) ((AddressActivity) a).findFragment(com.lanroren.fixingman.ui.address.fragment.AddressList.class);
        // rvList is read through reflection with setAccessible, so renaming that field breaks
        // every test here with NoSuchFieldException.
        java.lang.reflect.Field rv = f.getClass().getDeclaredField("rvList");
        rv.setAccessible(true);
        RecyclerView list = (RecyclerView) rv.get(f);
        // Measuring and laying out makes the adapter bind its rows, so getChildAt returns them.
        // Every call re-fetches and lays out again, so callers see rows added since the previous
        // call.
        list.measure(1000, 3000);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    private static TextView text(RecyclerView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    /** Picks province, city and district in the area popup, each level loaded from the backend. */
    private static void pickArea(Activity a, String... names) throws Exception {
        // Tapping the address field opens the region popup, and the latest popup shown by the
        // application is taken as that one.
        a.findViewById(R.id.txt_server_address).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView lv = popup.getContentView().findViewById(R.id.lv_region);
        for (String name : names) {
            // Each level's names arrive from the backend after the previous click, so the check is
            // polled until the adapter exists and holds the name. That name is clicked once, which
            // ends the wait; an unknown name runs out in waitFor.
            waitFor(name, () -> {
                if (lv.getAdapter() == null) return false;
                for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                    if (name.equals(lv.getAdapter().getItem(i))) {
                        lv.performItemClick(null, i, i);
                        return true;
                    }
                }
                return false;
            });
        }
        waitFor("area picked", () -> !popup.isShowing());
    }

    private static void fill(Activity a, String name, String phone, String detail) {
        ((EditText) a.findViewById(R.id.edit_name)).setText(name);
        ((EditText) a.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.edit_detail)).setText(detail);
    }

    private static void submit(Activity a) {
        a.findViewById(R.id.txt_submit).performClick();
        // ButterKnife takes the next click only after the main loop has run
        StartFlowTest.idle(50);
    }

    @Test
    public void addsEditsSetsDefaultAndDeletesAddresses() throws Exception {
        Activity a = SettingsTest.openFromMine(R.id.txt_address);
        a.findViewById(R.id.tv_create_address).performClick();
        StartFlowTest.idle(100);

        // an empty contact is refused before anything is sent
        submit(a);
        assertEquals(a.getString(R.string.address_name_empty), ShadowToast.getTextOfLatestToast());
        // The detail is left empty so the form's separate refusal of it is checked once name and
        // area are filled.
        fill(a, "张三", "13800000001", "");
        pickArea(a, "广东省", "珠海市", "香洲区");
        assertEquals("广东省珠海市香洲区", ((TextView) a.findViewById(R.id.txt_server_address)).getText().toString());
        submit(a);
        assertEquals(a.getString(R.string.address_detail_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_detail)).setText("情侣路1号");
        submit(a);
        // The save reaches the server asynchronously, so the list is polled until the new row
        // shows.
        waitFor("listed", () -> list(a).getChildCount() == 1);
        RecyclerView list = list(a);
        assertEquals("张三", text(list, 0, R.id.tv_user).getText().toString());
        assertEquals("+86 13800000001", text(list, 0, R.id.tv_mobile).getText().toString());
        // the first address is the default one
        assertEquals(a.getString(R.string.default_address), text(list, 0, R.id.tv_default).getText().toString());

        // edit: the form comes back filled from addressInfo
        text(list, 0, R.id.tv_edit).performClick();
        StartFlowTest.idle(100);
        EditText name = a.findViewById(R.id.edit_name);
        // The form's fields fill from a fetch, so the name is polled before any field is read or
        // changed.
        waitFor("loaded", () -> "张三".equals(name.getText().toString()));
        assertEquals("情侣路1号", ((EditText) a.findViewById(R.id.edit_detail)).getText().toString());
        name.setText("张三丰");
        submit(a);
        // The edited address must replace the first row, not add a second one.
        waitFor("edited", () -> list(a).getChildCount() == 1
                && "张三丰".equals(text(list(a), 0, R.id.tv_user).getText().toString()));

        // a second address, made the default
        a.findViewById(R.id.tv_create_address).performClick();
        StartFlowTest.idle(100);
        fill(a, "李四", "13800000002", "友谊路2号");
        pickArea(a, "广东省", "广州市", "天河区");
        submit(a);
        waitFor("two listed", () -> list(a).getChildCount() == 2);
        // A second address starts as not default, showing the set-default label at row 1.
        assertEquals(a.getString(R.string.set_default), text(list(a), 1, R.id.tv_default).getText().toString());
        text(list(a), 1, R.id.tv_default).performClick();
        StartFlowTest.idle(100);

        // what the backend keeps shows when the list is opened again
        Activity again = SettingsTest.openFromMine(R.id.txt_address);
        // A fresh activity shows the server's order: the new default now appears second, and the
        // first address has lost its default label.
        waitFor("relisted", () -> list(again).getChildCount() == 2);
        assertEquals(again.getString(R.string.set_default), text(list(again), 0, R.id.tv_default).getText().toString());
        assertEquals(again.getString(R.string.default_address), text(list(again), 1, R.id.tv_default).getText().toString());

        // delete the first, after the confirmation
        text(list(again), 0, R.id.tv_delete).performClick();
        StartFlowTest.idle(100);
        // The delete confirmation is a DialogFragment found under the tag "dialog" in the
        // activity's support fragment manager.
        DialogFragment dialog = (DialogFragment) ((AddressActivity) again).getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.getView().findViewById(R.id.txt_sure).performClick();
        waitFor("deleted", () -> again.getString(R.string.delete_success).equals(ShadowToast.getTextOfLatestToast()));
        Activity third = SettingsTest.openFromMine(R.id.txt_address);
        waitFor("one left", () -> list(third).getChildCount() == 1);
        assertEquals("李四", text(list(third), 0, R.id.tv_user).getText().toString());
    }

    /** Takes what the address list posts, as the order screens do. */
    public static class Chosen {
        /**
         * A one-element array lets the test read the posted object after the handler runs; it
         * stays null if nothing is posted.
         */
        final Object[] chosen = new Object[1];

        @org.greenrobot.eventbus.Subscribe
        public void on(com.lanroren.fixingman.model.event.AddressEvent event) {
            chosen[0] = event.object;
        }
    }

    /** An address as the stand-in would have it from an earlier visit. */
    private void stored(String user, String city, String... more) throws Exception {
        // Posts straight to the server's addressAdd endpoint, without the UI, with a fixed mobile,
        // nation code, street and district; only the name and city vary.
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder().add("user_id", "1001").add("user_name", user)
                .add("mobile", "13800000003").add("nation_code", "86").add("address", "1号")
                .add("province", "广东省").add("city", city).add("district", "区");
        // Extra fields come as key, value pairs, for example latitude, 22.27, longitude, 113.57
        // adds two fields. An odd count would index past the end of more.
        for (int i = 0; i < more.length; i += 2) form.add(more[i], more[i + 1]);
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.baseUrl() + "maintain/client.php/V3/Address/addressAdd").post(form.build()).build()).execute().close();
    }

    @Test
    public void choosingAnAddressForAnOrderPostsItOnlyInTheCurrentCity() throws Exception {
        stored("王五", "珠海市");
        stored("赵六", "广州市");
        AppGlobals.region_id = "440400";
        // Both globals are set before the activity is built, so it opens the way the order screens
        // open it.
        AppGlobals.isJump = true;
        Chosen subscriber = new Chosen();
        Object[] chosen = subscriber.chosen;
        // The subscriber is registered before the activity is built and unregistered in finally,
        // so a failed assertion does not leave it on the default bus for later tests.
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        try {
            // as the order screens open it
            Activity a = org.robolectric.Robolectric.buildActivity(AddressActivity.class).setup().get();
            waitFor("listed", () -> list(a).getChildCount() == 2);
            // Row 1 is the address outside the current city: tapping it only shows mes_40056 and
            // posts nothing, so chosen stays null.
            list(a).getChildAt(1).performClick();
            assertEquals(a.getString(R.string.mes_40056), ShadowToast.getTextOfLatestToast());
            assertEquals(null, chosen[0]);
            // Row 0 is in the current city: its Address is delivered during the click, and the
            // list finishes itself afterwards.
            list(a).getChildAt(0).performClick();
            assertEquals("王五", ((com.lanroren.fixingman.model.bean.AddressListBean.Address) chosen[0]).getUser_name());
            StartFlowTest.idle(100);
            assertTrue(a.isFinishing());
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
            AppGlobals.region_id = "";
        }
    }

    @Test
    public void mapPointReplacesTheAddressesPlace() throws Exception {
        stored("王五", "珠海市", "latitude", "22.27", "longitude", "113.57");
        Activity a = SettingsTest.openFromMine(R.id.txt_address);
        waitFor("listed", () -> list(a).getChildCount() == 1);
        text(list(a), 0, R.id.tv_edit).performClick();
        StartFlowTest.idle(100);
        waitFor("loaded", () -> "王五".equals(((EditText) a.findViewById(R.id.edit_name)).getText().toString()));

        // the map opens at the address's point; its pick comes back as a PoiEvent
        a.findViewById(R.id.iv_location).performClick();
        // next returns the activity the form started, and its lat extra carries the stored
        // latitude as a string.
        Activity map = StartFlowTest.next(a);
        assertEquals("22.27", map.getIntent().getStringExtra("lat"));
        map.findViewById(R.id.top_bar).findViewById(R.id.txt_right).performClick();
        assertTrue(map.isFinishing());
        StartFlowTest.idle(100);
        // AMap's reverse geocoding can't be had here, so the place keeps only its coordinates
        assertEquals("", ((EditText) a.findViewById(R.id.edit_detail)).getText().toString());
        assertEquals("+86", ((TextView) a.findViewById(R.id.txt_locate)).getText().toString());
    }
}
