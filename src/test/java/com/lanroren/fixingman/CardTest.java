package com.lanroren.fixingman;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;

import com.lanroren.fixingman.ui.card.ServiceCardActivity;
import com.lanroren.fixingman.ui.mine.CardBagActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 10: service cards and the card bag. */
@RunWith(RobolectricTestRunner.class)
public class CardTest extends ServerTest {

    @Before
    public void logIn() {
        AppGlobals.region_id = "440400";
        FixingManApp.getSpUtils().putString("region_id", "440400");
        HomeTabTest.logIn();
    }

    @After
    public void logOut() {
        AppGlobals.setUser(null);
    }

    @Test
    public void buyACardWithBeeCoinsAndFindItInTheBag() throws Exception {
        ServiceCardActivity cards = Robolectric.buildActivity(ServiceCardActivity.class).setup().get();
        RepairOrderTest.waitShows(cards, "the cards", "空调保养年卡");
        ShopTest.tapRow((RecyclerView) cards.findViewById(R.id.service_card_rv), 0, R.id.ll_item);
        StartFlowTest.idle(300);
        cards.findViewById(R.id.buy_tv).performClick();
        StartFlowTest.idle(300);
        RepairOrderTest.waitShows(cards, "the pay page", "49");
        cards.findViewById(R.id.beecoin_rl).performClick();
        cards.findViewById(R.id.pay_tv).performClick();
        StartFlowTest.idle(300);
        DialogFragment sure = (DialogFragment) cards.getSupportFragmentManager().findFragmentByTag("beeCoinPay");
        sure.getDialog().findViewById(R.id.btn_sure_pay).performClick();
        StartFlowTest.idle(300);
        try {
            ShopTest.waitRunning("the success page", () -> org.robolectric.Shadows.shadowOf(cards).peekNextStartedActivity() != null);
        } catch (AssertionError e) {
            throw new AssertionError(HomeTabTest.texts(cards) + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), e);
        }
        Activity success = StartFlowTest.next(cards);
        assertTrue(ShopTest.shows(cards, "支付成功"));
        // the card bag, from the success page, lists the card as usable
        success.findViewById(R.id.txt_next).performClick();
        Activity bag = StartFlowTest.next(success);
        assertTrue(bag instanceof CardBagActivity);
        // the seeded card and the one just bought
        ShopTest.waitRunning("the bought card", () -> HomeTabTest.texts(bag).split("空调保养年卡", -1).length == 3);
    }
}
