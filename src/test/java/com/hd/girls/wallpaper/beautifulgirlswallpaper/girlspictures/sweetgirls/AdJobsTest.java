/*
 * Drives the app's ad logic in Robolectric from the launcher screen manikandan. Each test writes
 * rules into the "ranking" preferences, launches the screen, clicks its buttons or cycles its
 * lifecycle, and then checks the "show <id>" log lines the ad networks write, the activities
 * started for a result, the counters and whether the screen is finishing. These helpers and
 * ManikandanTest share that preferences file. delayEnds only works after the screen has started
 * the delay screen uptown for a result, because it consumes that pending start.
 */
package com.hd.girls.wallpaper.beautifulgirlswallpaper.girlspictures.sweetgirls;

import static com.hd.girls.wallpaper.beautifulgirlswallpaper.girlspictures.sweetgirls.ManikandanTest.launch;
import static com.hd.girls.wallpaper.beautifulgirlswallpaper.girlspictures.sweetgirls.ManikandanTest.ranking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** The ad jobs, run from the launcher screen with an operator's rules written into "ranking". */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    /** Writes the operator's rules for the open ad and the continue ad, with ads switched on. */
    static void operator(String open, String proceed) {
        // The two rule strings go under "debashis31" for the open ad and "debashis32" for the
        // continue ad, with "applicable" set to "none". commit() writes synchronously, so the next
        // launch reads these values.
        ranking().edit().putBoolean("vocal", true).putString("foundation",
                "{\"applicable\":\"none\",\"debashis31\":\"" + open + "\",\"debashis32\":\"" + proceed + "\"}").commit();
    }

    /**
     * Matches only a log line that is exactly "show <id>" under the tag, which is what each
     * network's show() writes. For Unity the id is the placement after '#'.
     */
    static boolean shown(String tag, String id) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals("show " + id));
    }

    /**
     * Counter keys are "loans" or "tilak", then this yyyyMMdd date, then the placement, as the
     * counter test builds them.
     */
    static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /**
     * Unlike launch(), this returns the controller, so a test can drive pause, stop, restart and
     * resume itself.
     */
    static ActivityController<manikandan> start() {
        return Robolectric.buildActivity(manikandan.class).setup();
    }

    /** Hands the delay screen's RESULT_OK back to the screen that started it. */
    static void delayEnds(Activity activity) {
        // Pops the oldest pending start-for-result. If that start is not the delay screen with the
        // "Loading…" message, the test fails here.
        ShadowActivity.IntentForResult delay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(uptown.class.getName(), delay.intent.getComponent().getClassName());
        assertEquals("Loading…", delay.intent.getStringExtra("test"));
        // Delivering RESULT_OK to the launcher screen is what lets the delayed ad show.
        shadowOf(activity).receiveResult(delay.intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void openAdWithADelayShowsOnlyAfterTheDelayScreenReturns() {
        // The second field, 3000, is the delay. The open ad is therefore not shown at launch;
        // instead the delay screen is started with diplomacy=3000.
        operator("5, 3000, 5, 0, 1, 5, admob, open-later", "");
        manikandan activity = launch();
        assertFalse(shown("AdMob", "open-later"));
        assertEquals(3000, shadowOf(activity).peekNextStartedActivityForResult().intent.getLongExtra("diplomacy", 0));

        delayEnds(activity);

        assertTrue(shown("AdMob", "open-later"));
    }

    @Test
    public void unityOpenAdShowsWhenAlreadyReadyOrWhenReadinessIsAskedWhileItLoads() {
        manikandan activity = launch();
        // Loading "game#cached" as the continue placement and then idling the main looper makes
        // placement "cached" ready, so the open load that follows shows it at once.
        AdHelper.setAdType("unity");
        AdHelper.loadAdWithPlacement("game#cached", activity, "continue");
        shadowOf(Looper.getMainLooper()).idle();
        AdHelper.loadAd("game#cached", activity, 0L, "open");
        assertTrue(shown("Unity", "cached"));

        // "loading" is not ready when loadAd is called. Asking isAdReady while it loads, then
        // idling the looper, lets it become ready and show.
        AdHelper.loadAd("game#loading", activity, 0L, "open");
        AdHelper.isAdReady(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown("Unity", "loading"));
    }

    @Test
    public void continueAdPreloadsAndTheContinueButtonShowsIt() {
        // With a zero delay the continue ad is only preloaded at launch. currentPlacement records
        // the slot it was loaded for.
        operator("", "5, 0, 5, 0, 1, 5, admob, go-on");
        manikandan activity = launch();
        assertTrue(AdHelper.isAdReady(activity));
        assertEquals("continue", AdHelper.currentPlacement);
        assertFalse(shown("AdMob", "go-on"));

        // contractor is the continue button. It shows the preloaded ad and leaves the screen open.
        activity.findViewById(R.id.contractor).performClick();

        assertTrue(shown("AdMob", "go-on"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void continueButtonGoesThroughTheDelayScreenWhenItsTargetIsSet() {
        // A 2000 ms delay in the continue rule makes the button start the delay screen first; the
        // ad shows only once that screen returns.
        operator("", "5, 2000, 5, 0, 1, 5, admob, go-later");
        manikandan activity = launch();

        activity.findViewById(R.id.contractor).performClick();
        assertFalse(shown("AdMob", "go-later"));
        delayEnds(activity);

        assertTrue(shown("AdMob", "go-later"));
    }

    @Test
    public void continueButtonClosesTheScreenWhenTheRuleFailsOrNoAdIsReady() {
        // A first field of 0 fails the rule, so the button just finishes the screen.
        operator("", "0, 0, 5, 0, 1, 5, admob, never");
        manikandan activity = launch();
        activity.findViewById(R.id.contractor).performClick();
        assertTrue(activity.isFinishing());

        // Here the id field is empty and "empty id" is an ignored extra field, so nothing loads
        // and the button again finishes the screen.
        operator("", "5, 0, 5, 0, 1, 5, admob, , empty id");
        activity = launch();
        assertFalse(AdHelper.isAdReady(activity));
        activity.findViewById(R.id.contractor).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void comingBackStaysAfterTheDelayTheOpenAdOrItsOwnScreens() {
        // The delay screen's result arrives while the screen is stopped. Coming back after that,
        // and again after a worrying click, must leave it open.
        operator("5, 3000, 5, 0, 1, 5, admob, open-back", "");
        ActivityController<manikandan> screen = start();
        screen.pause().stop();
        delayEnds(screen.get());
        screen.restart().start().resume();
        assertFalse(screen.get().isFinishing());

        screen.get().findViewById(R.id.worrying).performClick();
        screen.pause().stop().restart().start().resume();
        assertFalse(screen.get().isFinishing());
    }

    @Test
    public void comingBackClosesAfterTheContinueAdOrTheLink() {
        // Returning after the continue ad has shown finishes the screen. Returning after the
        // launch button opened writeLink's link does the same.
        operator("", "5, 0, 5, 0, 1, 5, admob, go-back");
        ActivityController<manikandan> screen = start();
        screen.get().findViewById(R.id.contractor).performClick();
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());

        ManikandanTest.writeLink("go");
        screen = start();
        screen.get().findViewById(R.id.worrying).performClick();
        screen.pause().resume();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void delayScreenShowsItsMessageAndReturnsOkAfterTheDelay() {
        // diplomacy is the wait in milliseconds; test is the text shown as the first child of the
        // content view's root.
        Intent intent = new Intent().putExtra("diplomacy", 3000L).putExtra("test", "Please wait");
        uptown delay = Robolectric.buildActivity(uptown.class, intent).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) delay.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Please wait", ((TextView) screen.getChildAt(0)).getText().toString());

        // At 2900 ms the 3000 ms wait has not passed. 200 ms more passes it, and the screen
        // finishes with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(delay.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(delay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(delay).getResultCode());

        // A zero wait never finishes the screen by itself, even after an hour of idling.
        uptown open = Robolectric.buildActivity(uptown.class, new Intent().putExtra("diplomacy", 0L)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertFalse(open.isFinishing());
    }

    @Test
    public void countersGoUpPerPlacementAndForAllAdsUnderToday() {
        // A total of 4 stored under another day's key must not count toward today's, which starts
        // at 0.
        ranking().edit().putLong("loans20000101all", 4).commit();
        operator("", "5, 0, 5, 0, 1, 5, unity, game#video");
        manikandan activity = launch();
        assertEquals(0, AdHelper.getLoansCount(activity, "all"));

        activity.findViewById(R.id.contractor).performClick();

        assertTrue(shown("Unity", "video"));
        // One shown ad raises both loans and tilak by one, under today's date, for the placement
        // and for "all" alike.
        for (String placement : new String[] {"continue", "all"}) {
            assertEquals(1, ranking().getLong("loans" + today() + placement, 0));
            assertEquals(1, ranking().getLong("tilak" + today() + placement, 0));
        }
        assertEquals(1, AdHelper.getTilakCount(activity, "continue"));
    }

    @Test
    public void cadenceSkipsTheFirstCallsThenEveryIntervalBelowTheDaysMaximum() {
        // With 2, 3 and 5, nine calls give ..x..x..x: no show on the first two calls, then one on
        // every third.
        manikandan activity = launch();
        StringBuilder calls = new StringBuilder();
        for (int i = 0; i < 9; i++)
            calls.append(AdHelper.shouldShowAd(activity, "spot", 2L, 3L, 5L) ? 'x' : '.');
        assertEquals("..x..x..x", calls.toString());

        // Once today's loans count for "spot" reaches 5, no further call passes.
        ranking().edit().putLong("loans" + today() + "spot", 5).commit();
        for (int i = 0; i < 3; i++)
            assertFalse(AdHelper.shouldShowAd(activity, "spot", 2L, 3L, 5L));
    }

    @Test
    public void unknownNetworkToastsOnlyInDebugAndTheContinueButtonStillCloses() {
        // "lovers" holds the toast text for an unknown network. With "mans" unset no toast
        // appears; setting it to true makes the launch toast that text.
        ranking().edit().putString("lovers", "Unknown network").commit();
        operator("", "5, 0, 5, 0, 1, 5, nowhere, id");
        launch();
        assertNull(ShadowToast.getLatestToast());

        ranking().edit().putBoolean("mans", true).commit();
        manikandan activity = launch();
        assertEquals("Unknown network", ShadowToast.getTextOfLatestToast());
        // Even with no usable network, the continue button still finishes the screen.
        activity.findViewById(R.id.contractor).performClick();
        assertTrue(activity.isFinishing());
    }
}
