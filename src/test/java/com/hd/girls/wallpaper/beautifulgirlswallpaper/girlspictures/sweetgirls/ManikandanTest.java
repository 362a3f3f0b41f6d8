/*
 * Checks the launcher screen manikandan on its own: its labels, the rating hint, the layout change
 * when the hint rule passes, and where the launch button worrying leads. State lives in the
 * "ranking" shared preferences, which tests seed before launch() and read back afterwards.
 * Robolectric gives each test a fresh application, so these values do not carry over between
 * tests. Results are read from the next started intent and from whether the screen is finishing.
 */
package com.hd.girls.wallpaper.beautifulgirlswallpaper.girlspictures.sweetgirls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher screen's own jobs, with the shipped settings and what a test writes beside them. */
@RunWith(RobolectricTestRunner.class)
public class ManikandanTest {
    /**
     * The store URIs checked below are built from this package name.
     */
    static final String PACKAGE = "com.hd.girls.wallpaper.beautifulgirlswallpaper.girlspictures.sweetgirls";

    static SharedPreferences ranking() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ranking", Context.MODE_PRIVATE);
    }

    /**
     * setup() takes the screen through create, start and resume, so all launch-time work is done
     * when this returns.
     */
    static manikandan launch() {
        return Robolectric.buildActivity(manikandan.class).setup().get();
    }

    static String text(manikandan activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launchIntentOpensTheScreenWithItsLabelsOnAFreshInstall() {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent must resolve to manikandan.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(manikandan.class.getName(), launch.getComponent().getClassName());

        manikandan activity = Robolectric.buildActivity(manikandan.class, launch).setup().get();

        assertEquals("Start", text(activity, R.id.worrying));
        assertEquals("Continue", text(activity, R.id.contractor));
        assertEquals("Close", text(activity, R.id.timir));
        assertEquals("HD wallpapers", text(activity, R.id.dual));
        assertEquals("Tap Start to begin.", text(activity, R.id.wastes));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ratingHintShowsUntilFiveVisitsOrAStoreVisit() {
        manikandan activity = launch();
        // With standpoint and magan unset, the hint text and india are shown. A standpoint of 5,
        // or a magan of 1, replaces the hint with "Welcome" and hides india.
        assertEquals("Enjoying the app? Rate it on the store.", text(activity, R.id.roosevelt));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.india).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contractor).getVisibility());

        ranking().edit().putLong("standpoint", 5).commit();
        activity = launch();
        assertEquals("Welcome", text(activity, R.id.roosevelt));
        assertEquals(View.GONE, activity.findViewById(R.id.india).getVisibility());

        ranking().edit().putLong("standpoint", 0).putLong("magan", 1).commit();
        assertEquals("Welcome", text(launch(), R.id.roosevelt));
    }

    @Test
    public void passingHintRuleHidesContinueCentresLaunchAndCountsTheVisit() {
        // With these values the hint rule in foundation passes.
        ranking().edit().putString("foundation", "{\"applicable\":\"none\",\"interest\":\"fan\",\"penn\":1}")
                .putString("suvan", "fan").putLong("salaman", 1).putLong("taha", 1).commit();

        manikandan activity = launch();

        assertEquals(View.GONE, activity.findViewById(R.id.contractor).getVisibility());
        // A passing rule drops worrying's right alignment, centres it in its parent and raises
        // standpoint from 0 to 1.
        int[] rules = ((RelativeLayout.LayoutParams) activity.findViewById(R.id.worrying).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, ranking().getLong("standpoint", 0));
    }

    @Test
    public void launchButtonOpensTheStorePagePinnedToTheStoreApp() {
        // Registering a resolver for the market URI lets the button find it. The started intent
        // keeps that URI, is pinned to the resolved component, and sets magan to 1.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, store);
        manikandan activity = launch();

        activity.findViewById(R.id.worrying).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(market.getData(), started.getData());
        assertEquals(new ComponentName("com.android.vending", "StoreActivity"), started.getComponent());
        assertEquals(1, ranking().getLong("magan", 0));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void launchButtonFallsBackToTheWebStoreAndClosesWhenNothingHandlesIt() {
        // With no market handler, the button falls back to the web store URL with no explicit
        // component.
        manikandan activity = launch();
        activity.findViewById(R.id.worrying).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, started.getDataString());
        assertNull(started.getComponent());

        ranking().edit().putLong("magan", 0).commit();
        // checkActivities(true) makes a start with no handler throw. The button then finishes the
        // screen and magan stays 0.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity = launch();
        activity.findViewById(R.id.worrying).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, ranking().getLong("magan", 0));
    }

    /**
     * Seeds the link path. The URL is nexus followed by preteen, and milfseeker holds the intent
     * flags as a decimal string.
     */
    static void writeLink(String applicable) {
        ranking().edit().putLong("magan", 1).putString("foundation", "{\"applicable\":\"" + applicable + "\"}")
                .putString("vineet", "go").putString("lavender", "even").putString("nexus", "https://example.com/")
                .putString("preteen", "page").putString("milfseeker", String.valueOf(Intent.FLAG_ACTIVITY_NO_HISTORY)).commit();
    }

    @Test
    public void launchButtonOpensTheLinkWithItsFlagsAndMarksTheLeave() {
        // Upper-case "GO" still opens the link written with vineet "go".
        writeLink("GO");
        manikandan activity = launch();

        activity.findViewById(R.id.worrying).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/page", started.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, started.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
        assertEquals("link", ranking().getString("behalf", ""));
        assertFalse(activity.isFinishing());

        // When the link cannot be started, the button finishes the screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity = launch();
        activity.findViewById(R.id.worrying).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lavenderOpensTheLinkOnlyOnAnEvenSum() {
        // With "even", the link opens only when salaman + taha is even: 1 + 1 = 2 opens it, while
        // 1 + 2 = 3 starts acanda instead.
        writeLink("even");
        ranking().edit().putLong("salaman", 1).putLong("taha", 1).commit();
        manikandan activity = launch();
        activity.findViewById(R.id.worrying).performClick();
        assertEquals("https://example.com/page", shadowOf(activity).getNextStartedActivity().getDataString());

        ranking().edit().putLong("taha", 2).commit();
        activity = launch();
        activity.findViewById(R.id.worrying).performClick();
        assertEquals(acanda.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchButtonStartsTheNextScreenOnceTheStoreWasOpened() {
        // With magan 1 and no link rule, the button starts acanda.
        ranking().edit().putLong("magan", 1).commit();
        manikandan activity = launch();

        activity.findViewById(R.id.worrying).performClick();

        assertEquals(acanda.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closeButtonClosesTheScreen() {
        manikandan activity = launch();
        activity.findViewById(R.id.timir).performClick();
        assertTrue(activity.isFinishing());
    }
}
