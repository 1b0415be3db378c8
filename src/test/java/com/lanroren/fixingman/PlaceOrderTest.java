package com.lanroren.fixingman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanroren.fixingman.ui.fix.FixActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 9: placing a repair order, started as the home tab starts it. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest extends ServerTest {

    @Before
    public void logIn() {
        AppGlobals.region_id = "440400";
        FixingManApp.getSpUtils().putString("region_id", "440400");
        HomeTabTest.logIn();
    }

    @After
    public void clearFlags() {
        AppGlobals.isSkipCat = false;
        AppGlobals.isCatSearch = false;
    }

    @After
    public void logOut() {
        AppGlobals.setUser(null);
    }

    @Test
    public void theCategoryTreeLeadsToACategorysOrderPage() throws Exception {
        FixActivity fix = Robolectric.buildActivity(FixActivity.class).setup().get();
        RepairOrderTest.waitShows(fix, "the categories", "空调不制冷");
        RepairOrderTest.tapText(fix.getWindow().getDecorView(), "空调不制冷");
        StartFlowTest.idle(300);
        RepairOrderTest.waitShows(fix, "its order page", "家电维修,空调,空调不制冷");
        fix.findViewById(R.id.txt_next).performClick();
        RepairOrderTest.waitShows(fix, "the confirm page", "确认订单");
    }

    @Test
    public void searchingACategoryFindsItAndAnEmptyKeywordSendsNothing() throws Exception {
        // what the home tab's search box does
        AppGlobals.isCatSearch = true;
        FixActivity fix = Robolectric.buildActivity(FixActivity.class).setup().get();
        StartFlowTest.idle(300);
        android.widget.EditText edit = fix.findViewById(R.id.edit_search);
        edit.setText("  ");
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        StartFlowTest.idle(300);
        org.junit.Assert.assertFalse(ShopTest.shows(fix, "空调漏水"));
        edit.setText("漏水");
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RepairOrderTest.waitShows(fix, "the found category", "空调漏水");
        assertTrue(ShopTest.shows(fix, "水龙头漏水"));
    }

    @Test
    public void aBestCategoryLeadsToTheConfirmPageWhichWantsAnAddress() throws Exception {
        // what the home tab's second best-category slot sends
        AppGlobals.isSkipCat = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FixActivity.class)
                .putExtra("cat_id", "r112").putExtra("cat_value", "空调漏水").putExtra("cat_names", "家电维修 空调 空调漏水");
        FixActivity fix = Robolectric.buildActivity(FixActivity.class, intent).setup().get();
        RepairOrderTest.waitShows(fix, "the category page", "家电维修 空调 空调漏水");
        fix.findViewById(R.id.txt_next).performClick();
        // the confirm page for that category and its notes; the user has no address yet
        RepairOrderTest.waitShows(fix, "the confirm page", "确认订单");
        RepairOrderTest.waitShows(fix, "the notes", "温馨提示");
        fix.findViewById(R.id.txt_submit).performClick();
        StartFlowTest.idle(100);
        assertEquals(fix.getString(R.string.please_select_address), ShadowToast.getTextOfLatestToast());
    }
}
