/*
 * Walks the first-run path: StartActivity's three intro pages, the agreement dialog in
 * AgreeActivity, then TipsActivity and MainActivity. It also checks what a second launch in the
 * same test does, depending on the saved has_look_start flag. The static helpers are shared with
 * the other test classes: idle moves the paused main looper's clock, and next turns the last
 * intent an activity started into a fully set-up activity, so a flow is walked screen by screen.
 * reachAgreement chains launch and tapPage to put a test at the agreement dialog.
 */
package com.lanroren.fixingman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanroren.fixingman.ui.main.AgreeActivity;
import com.lanroren.fixingman.ui.main.MainActivity;
import com.lanroren.fixingman.ui.main.StartActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

/** The start: intro pages, agreement, main screen, and where a later launch goes. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends ServerTest {

    static void idle(long ms) {
        // Moves the simulated clock by ms and runs main-thread work posted or due within that
        // span; between calls nothing runs on the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Builds the activity that {@code from} started last, as the system would. */
    static Activity next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second next for the same
        // start fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // Built with the same intent, so its extras reach the new activity.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Gives work posted during setup 100 ms to run before the activity is returned.
            idle(100);
            return activity;
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded fails the test instead of being a checked exception.
            throw new AssertionError(e);
        }
    }

    static StartActivity launch() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // 400 ms is enough for the later-launch case to finish StartActivity and start
        // MainActivity, which the tests check right after this.
        idle(400);
        return activity;
    }

    private static void tapPage(ViewPager pager, int page) {
        // The page's fragment is taken from the adapter and its click_rl area tapped; each tap
        // moves the pager on one page, and the tap on the last page leaves the intro.
        Fragment fragment = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        fragment.getView().findViewById(R.id.click_rl).performClick();
        idle(100);
    }

    private static AgreeActivity reachAgreement() {
        StartActivity start = launch();
        ViewPager pager = start.findViewById(R.id.viewpager);
        tapPage(pager, 0);
        tapPage(pager, 1);
        tapPage(pager, 2);
        // After the third page StartActivity has finished itself.
        assertTrue(start.isFinishing());
        return (AgreeActivity) next(start);
    }

    private static View agreeDialog(AgreeActivity agree) {
        // The first DialogFragment in the manager is taken as the agreement dialog.
        for (Fragment f : agree.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("agreement dialog not shown");
    }

    @Test
    public void firstLaunchShowsIntroPages() {
        StartActivity start = launch();
        ViewPager pager = start.findViewById(R.id.viewpager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // Three intro pages, starting on the first.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // Still showing the intro, so the activity has not finished.
        assertFalse(start.isFinishing());
    }

    @Test
    public void tappingThroughIntroReachesAgreement() {
        StartActivity start = launch();
        ViewPager pager = start.findViewById(R.id.viewpager);
        tapPage(pager, 0);
        assertEquals(1, pager.getCurrentItem());
        tapPage(pager, 1);
        assertEquals(2, pager.getCurrentItem());
        tapPage(pager, 2);
        // The tap on the last page starts AgreeActivity.
        assertTrue(next(start) instanceof AgreeActivity);
    }

    /** On the small screen the agreement dialog shows its title and both buttons on one line each. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theAgreementDialogShowsWhole() {
        // Native graphics mode gives real text measuring, so the line counts show how the strings
        // actually wrap.
        View dialog = agreeDialog(reachAgreement());
        // Child 0 of the dialog's root is the title.
        assertEquals(1, ((TextView) ((ViewGroup) dialog).getChildAt(0)).getLineCount());
        assertEquals(1, ((TextView) dialog.findViewById(R.id.txt_agree)).getLineCount());
        assertEquals(1, ((TextView) dialog.findViewById(R.id.txt_disagree)).getLineCount());
    }

    @Test
    public void agreeingReachesMainScreenAndLaterLaunchSkipsIntro() {
        AgreeActivity agree = reachAgreement();
        agreeDialog(agree).findViewById(R.id.txt_agree).performClick();
        Activity tips = next(agree);
        // TipsActivity comes between the agreement and the main screen.
        assertTrue(tips instanceof TipsActivity);
        MainActivity main = (MainActivity) next(tips);
        TabLayout bar = main.findViewById(R.id.bottom_bar);
        assertEquals(4, bar.getTabCount());
        // Read with a true default, so false proves the flag was written false on agreeing.
        assertFalse(FixingManApp.getSpUtils().getBoolean("has_look_start", true));

        // Saved preferences persist within the test, so this launch sees the flag, finishes and
        // goes straight to MainActivity.
        StartActivity again = launch();
        assertTrue(again.isFinishing());
        assertTrue(next(again) instanceof MainActivity);
    }

    @Test
    public void disagreeingEndsAppAndLaterLaunchShowsIntroAgain() {
        AgreeActivity agree = reachAgreement();
        agreeDialog(agree).findViewById(R.id.txt_disagree).performClick();
        // ShadowProcess records the kill instead of ending the test process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(agree.isFinishing());
        // Read with a false default, so passing proves the flag is stored true, and the next
        // launch shows the intro again.
        assertTrue(FixingManApp.getSpUtils().getBoolean("has_look_start", false));

        StartActivity again = launch();
        assertFalse(again.isFinishing());
        assertEquals(View.VISIBLE, again.findViewById(R.id.viewpager).getVisibility());
    }
}
