/*
 * Robolectric tests for the city screen and what a pick does. The chosen city and region id are
 * saved and the app lands on its main screen; choosing Macao switches the interface to traditional
 * Chinese until a mainland city switches it back. Helpers open the screen and wait for its
 * three-city list, tap a row by region id, and follow the started activities, passing through
 * StartActivity when the app restarts. GPS is simulated through the LocationManager shadow, with
 * fixes fed only after a delay.
 */
package com.lanroren.fixingman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanroren.fixingman.location.CityLocationActivity;
import com.lanroren.fixingman.model.bean.CityBean;
import com.lanroren.fixingman.ui.main.MainActivity;
import com.lanroren.fixingman.ui.main.StartActivity;
import com.lanroren.fixingman.view.CommonDialog;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The city screen as the home tab opens it: the list from the backend, the language that follows, GPS. */
@RunWith(RobolectricTestRunner.class)
public class CityLocationTest extends ServerTest {

    /** GPS on, location permissions granted; the position reaches the app as fixes (SDKS.md). */
    static void gpsOn() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Permissions and the enabled GPS provider must be in place before the screen starts, or
        // it asks for location permission instead.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    static void feedFix(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5);
        // The fix is stamped with the current wall time and SystemClock's elapsed time, so it
        // reads as fresh to any check of its age.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Opens the screen with the intent the home tab sends and waits for the city list. */
    private CityLocationActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityLocationActivity.class);
        CityLocationActivity city = Robolectric.buildActivity(CityLocationActivity.class, intent).setup().get();
        RecyclerView list = city.findViewById(R.id.rv_list);
        // Three is the number of cities the server returns, so reaching it means the list has
        // loaded.
        waitFor("city list", () -> list.getAdapter().getItemCount() == 3);
        return city;
    }

    private static void pick(CityLocationActivity city, String regionId) {
        RecyclerView list = city.findViewById(R.id.rv_list);
        // Laying out creates the view holders; without it findViewHolderForAdapterPosition would
        // return null and the click would fail.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((CityBean.ListBean) adapter.getItem(i)).getRegion_id().equals(regionId)) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        // A region id that is not in the list fails the test instead of tapping nothing.
        throw new AssertionError("no city " + regionId);
    }

    /** Picks the city and follows the app to its main screen (through the restart when the language changed). */
    private MainActivity pickAndLand(String regionId) throws Exception {
        return land(open(), regionId);
    }

    private static MainActivity land(CityLocationActivity city, String regionId) {
        pick(city, regionId);
        assertTrue(city.isFinishing());
        Activity next = StartFlowTest.next(city);
        // After a language change the app goes through StartActivity first, so the next activity
        // started from the same city screen is taken as the main screen.
        if (next instanceof StartActivity) {
            next = StartFlowTest.next(city);
        }
        return (MainActivity) next;
    }

    private static String tabText(MainActivity main) {
        return ((TextView) main.findViewById(R.id.bottom_bar).findViewById(R.id.txt_tab)).getText().toString();
    }

    @Test
    public void pickingCityStoresItAndLandsOnMainScreen() throws Exception {
        // without location permission the screen asks first; the list still works
        CityLocationActivity city = open();
        CommonDialog ask = (CommonDialog) city.getSupportFragmentManager().findFragmentByTag("commonDialog");
        assertEquals(city.getString(R.string.no_location_per), ask.getTxtTitle().getText().toString());
        // Cancelling the permission dialog must dismiss it and leave the list usable.
        ask.getTxtCancel().performClick();
        StartFlowTest.idle(100);
        assertNull(city.getSupportFragmentManager().findFragmentByTag("commonDialog"));

        MainActivity main = land(city, "440400");
        assertEquals("珠海市", FixingManApp.getSpUtils().getString("city_name"));
        assertEquals("440400", FixingManApp.getSpUtils().getString("region_id"));
        assertEquals("440400", AppGlobals.region_id);
        // A mainland pick leaves the app in simplified Chinese, as the tab label shows.
        assertFalse(FixingManApp.isMacao());
        assertEquals("首页", tabText(main));
    }

    @Test
    public void pickingMacaoSwitchesToTraditionalAndMainlandSwitchesBack() throws Exception {
        MainActivity main = pickAndLand(FixingManApp.MACAO_REGION_ID);
        assertTrue(FixingManApp.isMacao());
        assertEquals("澳门特别行政区", FixingManApp.getSpUtils().getString("city_name"));
        // The tab label in traditional characters shows that the language followed the Macao pick.
        assertEquals("首頁", tabText(main));

        main = pickAndLand("440100");
        assertEquals("440100", AppGlobals.region_id);
        assertEquals("首页", tabText(main));
    }

    /** A new start of the app's process shows the kept language: the city's, then the one picked in the settings. */
    @Test
    public void aNewStartShowsTheKeptLanguage() throws Exception {
        pickAndLand(FixingManApp.MACAO_REGION_ID);
        // The device locale is set to one that is neither app language, so the later string shows
        // that the kept language won over the device.
        newProcess(Locale.US);
        StartFlowTest.launch();
        assertEquals("設置", FixingManApp.getInstance().getString(R.string.setting));

        Activity settings = SettingsTest.openFromMine(R.id.txt_setting);
        settings.findViewById(R.id.ll_language).performClick();
        StartFlowTest.idle(100);
        settings.findViewById(R.id.txt_simplified).performClick();
        SettingsTest.tapRight(settings);
        // This time the device is traditional Chinese while simplified was picked in settings, so
        // simplified winning shows the setting is kept.
        newProcess(Locale.TAIWAN);
        StartFlowTest.launch();
        assertEquals("设置", FixingManApp.getInstance().getString(R.string.setting));
    }

    /** The resources of a new process: the device's language until the app sets its own. */
    private static void newProcess(Locale device) {
        Resources resources = FixingManApp.getInstance().getResources();
        Configuration config = resources.getConfiguration();
        // Setting the locale field and calling updateConfiguration changes the resources the app
        // reads strings from.
        config.locale = device;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** First run, no city chosen: a fix is checked against the fetched city list (offline it names no city). */
    @Test
    public void aFirstFixWithNoCityChosenIsCheckedAgainstTheCityList() throws Exception {
        gpsOn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        long start = SystemClock.uptimeMillis();
        waitFor("the city check", () -> {
            StartFlowTest.idle(100);
            // Fixes are fed only once 1600 ms of uptime have passed, and then on every poll, so
            // one arrives after that window.
            if (SystemClock.uptimeMillis() - start > 1600) {
                feedFix(22.19, 113.54);
            }
            // The reselectDialog fragment appearing on the main screen is taken as the sign that
            // the fix was checked.
            return main.getSupportFragmentManager().findFragmentByTag("reselectDialog") != null;
        });
    }

    @Test
    public void positionWhoseCityIsNotInTheListIsNotSupported() throws Exception {
        gpsOn();
        CityLocationActivity city = open();
        TextView location = city.findViewById(R.id.txt_location);
        String relocation = city.getString(R.string.relocation);
        long start = SystemClock.uptimeMillis();
        // AMap drops fixes in its first ~1.5 s; its timers run on the looper clock
        waitFor("GPS fix", () -> {
            StartFlowTest.idle(100);
            if (SystemClock.uptimeMillis() - start > 1600) {
                feedFix(22.19, 113.54);
            }
            // The location label turning to the relocation text shows that a fix was processed.
            return relocation.contentEquals(location.getText());
        });
        // the SDK gives no city offline, so the located city matches no row
        TextView current = city.findViewById(R.id.txt_current);
        assertEquals("", current.getText().toString());
        current.performClick();
        assertEquals(city.getString(R.string.city_no_support), ShadowToast.getTextOfLatestToast());
        // Tapping the unmatched city stores no region id and keeps the screen open.
        assertNull(FixingManApp.getSpUtils().getString("region_id"));
        assertFalse(city.isFinishing());
    }
}
