/*
 * Robolectric tests for service cards against the test server. They cover buying with bee coins
 * through to the success page and card bag, the too-few-coins path into recharge, booking a repair
 * with a card from the bag, and cards that cannot be used. Before each test a user is logged in
 * with the region set, and after it the user is cleared. Server card state is read through
 * CardEndpoints to check what changed behind the UI.
 */
package com.lanroren.fixingman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.lanroren.fixingman.ui.card.ServiceCardActivity;
import com.lanroren.fixingman.ui.mine.CardBagActivity;
import com.lanroren.fixingman.ui.order.OrderActivity;
import com.lanroren.fixingman.ui.order.OrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.CardEndpoints;

/** Service cards and the card bag. */
@RunWith(RobolectricTestRunner.class)
public class CardTest extends ServerTest {

    @Before
    public void logIn() {
        // The region goes into both AppGlobals and the saved preferences, so code reading either
        // one sees the same city.
        AppGlobals.region_id = "440400";
        FixingManApp.getSpUtils().putString("region_id", "440400");
        HomeTabTest.logIn();
    }

    @After
    public void logOut() {
        AppGlobals.setUser(null);
    }

    /**
     * Native graphics mode gives real text measurement, which the width and line-count checks on
     * the pay dialog rely on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void buyACardWithBeeCoinsAndFindItInTheBag() throws Exception {
        ServiceCardActivity cards = Robolectric.buildActivity(ServiceCardActivity.class).setup().get();
        RepairOrderTest.waitShows(cards, "the cards", "空调保养年卡");
        ShopTest.tapRow((RecyclerView) cards.findViewById(R.id.service_card_rv), 0, R.id.ll_item);
        StartFlowTest.idle(300);
        cards.findViewById(R.id.buy_tv).performClick();
        StartFlowTest.idle(300);
        RepairOrderTest.waitShows(cards, "the pay page", "49");
        // Bee coins are chosen before pay, which is why the beeCoinPay dialog is the one looked
        // for next.
        cards.findViewById(R.id.beecoin_rl).performClick();
        cards.findViewById(R.id.pay_tv).performClick();
        StartFlowTest.idle(300);
        DialogFragment sure = (DialogFragment) cards.getSupportFragmentManager().findFragmentByTag("beeCoinPay");
        android.widget.TextView amount = sure.getDialog().findViewById(R.id.txt_bottom_right);
        assertEquals("¥49.00", amount.getText().toString());
        // the dialog is wide enough for the amount and a one-line button
        int[] at = new int[2];
        amount.getLocationInWindow(at);
        // The amount's right edge, its window x plus its width, must not pass the decor view's
        // width; for example, x 600 with width 200 needs a decor at least 800 wide.
        assertTrue(at[0] + amount.getWidth() <= sure.getDialog().getWindow().getDecorView().getWidth());
        assertEquals(1, amount.getLineCount());
        assertEquals(1, ((android.widget.TextView) sure.getDialog().findViewById(R.id.btn_sure_pay)).getLineCount());
        sure.getDialog().findViewById(R.id.btn_sure_pay).performClick();
        StartFlowTest.idle(300);
        try {
            // The success page is started from the card screen; if it never comes, the failure
            // message carries every text on screen and the latest toast.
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

    @Test
    public void tooFewBeeCoinsLeadToTheRechargeDialog() throws Exception {
        ServiceCardActivity cards = Robolectric.buildActivity(ServiceCardActivity.class).setup().get();
        RepairOrderTest.waitShows(cards, "the cards", "水电无忧卡");
        // Row 1 is the 199 card, which the user's bee coins do not cover, so the sure button leads
        // to beeCoinNoEnough.
        ShopTest.tapRow((RecyclerView) cards.findViewById(R.id.service_card_rv), 1, R.id.ll_item);
        StartFlowTest.idle(300);
        cards.findViewById(R.id.buy_tv).performClick();
        RepairOrderTest.waitShows(cards, "the pay page", "199");
        cards.findViewById(R.id.beecoin_rl).performClick();
        cards.findViewById(R.id.pay_tv).performClick();
        StartFlowTest.idle(300);
        DialogFragment sure = (DialogFragment) cards.getSupportFragmentManager().findFragmentByTag("beeCoinPay");
        sure.getDialog().findViewById(R.id.btn_sure_pay).performClick();
        ShopTest.waitRunning("the too-few dialog", () -> cards.getSupportFragmentManager().findFragmentByTag("beeCoinNoEnough") != null);
        StartFlowTest.idle(100);
        DialogFragment few = (DialogFragment) cards.getSupportFragmentManager().findFragmentByTag("beeCoinNoEnough");
        // The too-few dialog's own sure button opens the recharge dialog, found under
        // rechargeDialog.
        few.getDialog().findViewById(R.id.btn_sure_pay).performClick();
        StartFlowTest.idle(100);
        DialogFragment recharge = (DialogFragment) cards.getSupportFragmentManager().findFragmentByTag("rechargeDialog");
        // a lone decimal point is no amount
        ((android.widget.EditText) recharge.getDialog().findViewById(R.id.edit_money)).setText(".");
        recharge.getDialog().findViewById(R.id.btn_sure_pay).performClick();
        assertEquals(cards.getString(R.string.input_recharge_money), ShadowToast.getTextOfLatestToast());
        // nothing bought
        assertEquals(2, bagOf("1001").size());
    }

    /** The user's cards in the stand-in's bag. */
    private java.util.List<String> bagOf(String user) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Only ids 800 to 819 are probed, so a card with an id outside that range is not counted.
        for (int id = 800; id < 820; id++) {
            CardEndpoints.UserCard uc = CardEndpoints.of(server.state()).userCard(String.valueOf(id));
            if (uc != null && uc.user_id.equals(user)) out.add(uc.user_card_id);
        }
        return out;
    }

    @Test
    public void bookARepairWithAUsableCardFromTheBag() throws Exception {
        addAddress();
        CardBagActivity bag = Robolectric.buildActivity(CardBagActivity.class).setup().get();
        RepairOrderTest.waitShows(bag, "the usable card", "空调保养年卡");
        ShopTest.tapRow((RecyclerView) bag.findViewById(R.id.card_bag_rv), 0, R.id.item_rl);
        StartFlowTest.idle(300);
        bag.findViewById(R.id.use_tv).performClick();
        RepairOrderTest.waitShows(bag, "the confirm page", "确认订单");
        // The info row opens the address list; tapping the stored street there returns to the
        // confirm page.
        bag.findViewById(R.id.ll_info).performClick();
        Activity addresses = StartFlowTest.next(bag);
        RepairOrderTest.waitShows(addresses, "the address list", "情侣路1号");
        RepairOrderTest.tapText(addresses.getWindow().getDecorView(), "情侣路1号");
        bag.findViewById(R.id.ll_appointment).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        StartFlowTest.idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 20, 20);
        StartFlowTest.idle(100);
        // a photo from the gallery and the problem, as the repair form wants them
        RecyclerView photos = bag.findViewById(R.id.recycler);
        pickPhoto(bag, photos);
        ((android.widget.EditText) bag.findViewById(R.id.edit_problem)).setText("空调开机后不出冷风");
        // The first service's remaining uses are read before submitting, so the booking can be
        // checked to take exactly one.
        int before = CardEndpoints.of(server.state()).userCard("801").services.get(0).surplus;
        bag.findViewById(R.id.txt_submit).performClick();
        try {
            // The card bag finishing marks a successful submit. On timeout the latest toast goes
            // into the failure, to show why the form was refused.
            ShopTest.waitRunning("the order detail", () -> bag.isFinishing());
        } catch (AssertionError e) {
            throw new AssertionError(String.valueOf(ShadowToast.getTextOfLatestToast()), e);
        }
        Activity detail = StartFlowTest.next(bag);
        assertTrue(detail instanceof OrderDetailActivity);
        assertEquals(before - 1, CardEndpoints.of(server.state()).userCard("801").services.get(0).surplus);
        // the booked order, listed among the repair orders
        String sn = stubs.server.RepairOrders.of(server.state()).order(detail.getIntent().getStringExtra("order_Id")).order_sn;
        OrderActivity orders = RepairOrderTest.openOrders(R.id.txt_repair_order);
        RecyclerView rv = orders.findViewById(R.id.rv_list);
        ShopTest.waitRunning("the card order", () -> RepairOrderTest.has(rv, sn + " | "));
    }

    @Test
    public void aCardWithNoUsesLeftOpensNoConfirmPage() throws Exception {
        // Every service on card 801 is set to zero uses directly in server state before the bag
        // opens.
        for (CardEndpoints.Service s : CardEndpoints.of(server.state()).userCard("801").services) s.surplus = 0;
        CardBagActivity bag = Robolectric.buildActivity(CardBagActivity.class).setup().get();
        RepairOrderTest.waitShows(bag, "the card", "空调保养年卡");
        ShopTest.tapRow((RecyclerView) bag.findViewById(R.id.card_bag_rv), 0, R.id.item_rl);
        StartFlowTest.idle(300);
        bag.findViewById(R.id.use_tv).performClick();
        // A real sleep lets background work finish before the looper is idled, so a page that
        // would open has had time to.
        Thread.sleep(300);
        StartFlowTest.idle(300);
        assertFalse(ShopTest.shows(bag, "确认订单"));
    }

    @Test
    public void anExpiredCardHasNoUseButton() throws Exception {
        CardBagActivity bag = Robolectric.buildActivity(CardBagActivity.class).setup().get();
        RepairOrderTest.waitShows(bag, "the usable card", "空调保养年卡");
        ((TabLayout) bag.findViewById(R.id.tablayout)).getTabAt(1).select();
        RepairOrderTest.waitShows(bag, "the expired card", "水电无忧卡");
        ShopTest.tapRow((RecyclerView) bag.findViewById(R.id.card_bag_rv), 0, R.id.item_rl);
        StartFlowTest.idle(300);
        // On the expired tab neither the use button nor the buy button is shown for the tapped
        // card.
        assertFalse(bag.findViewById(R.id.use_tv).isShown());
        assertFalse(bag.findViewById(R.id.buy_tv).isShown());
    }
}
