/*
 * Runs the same two tests once for each ad network. Each row gives the rule's network name, the
 * log tag, the open and continue ids as written in the rule and as logged when shown, an id whose
 * load fails, and whether destroyAd clears readiness. Unity ids have the form "game#placement" and
 * only the placement is logged. Unity's failing id has nothing before '#', and destroyAd leaves a
 * Unity ad ready.
 */
package com.hd.girls.wallpaper.beautifulgirlswallpaper.girlspictures.sweetgirls;

import static com.hd.girls.wallpaper.beautifulgirlswallpaper.girlspictures.sweetgirls.AdJobsTest.operator;
import static com.hd.girls.wallpaper.beautifulgirlswallpaper.girlspictures.sweetgirls.AdJobsTest.shown;
import static com.hd.girls.wallpaper.beautifulgirlswallpaper.girlspictures.sweetgirls.ManikandanTest.launch;
import static com.hd.girls.wallpaper.beautifulgirlswallpaper.girlspictures.sweetgirls.ManikandanTest.ranking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Each ad network through both slots, from the launcher screen. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AdNetworksTest {

    @Parameters(name = "{0}")
    public static List<Object[]> networks() {
        return Arrays.asList(new Object[][] {
                {"admob", "AdMob", "open-unit", "open-unit", "go-unit", "go-unit", "", true},
                {"facebook", "Facebook", "open-place", "open-place", "go-place", "go-place", "", true},
                {"unity", "Unity", "game#opening", "opening", "game#going", "going", "#waiting", false},
        });
    }

    private final String network, tag, openId, openShown, continueId, continueShown, emptyId;
    private final boolean releasedByDestroy;

    public AdNetworksTest(String network, String tag, String openId, String openShown, String continueId,
                          String continueShown, String emptyId, boolean releasedByDestroy) {
        this.network = network;
        this.tag = tag;
        this.openId = openId;
        this.openShown = openShown;
        this.continueId = continueId;
        this.continueShown = continueShown;
        this.emptyId = emptyId;
        this.releasedByDestroy = releasedByDestroy;
    }

    @Test
    public void loadsAndShowsInBothSlotsAndDestroyReleases() {
        // Both slots use this network with zero delay, so the open ad shows at launch and the
        // continue ad is preloaded behind it.
        operator("5, 0, 5, 0, 1, 5, " + network + ", " + openId, "5, 0, 5, 0, 1, 5, " + network + ", " + continueId);
        manikandan activity = launch();
        assertTrue(shown(tag, openShown));
        assertTrue(AdHelper.isAdReady(activity));

        activity.findViewById(R.id.contractor).performClick();
        assertTrue(shown(tag, continueShown));

        // A fresh launch preloads again, so destroyAd is tested on a ready ad.
        activity = launch();
        assertTrue(AdHelper.isAdReady(activity));
        AdHelper.destroyAd(activity);
        assertEquals(!releasedByDestroy, AdHelper.isAdReady(activity));
    }

    @Test
    public void emptyIdReachesTheErrorPathAndToastsOnlyInDebug() {
        // The trailing "end" keeps the rule at eight fields even with an empty id, so the empty id
        // reaches the network's error path instead of the short-rule fallback.
        operator("", "5, 0, 5, 0, 1, 5, " + network + ", " + emptyId + ", end");
        assertFalse(AdHelper.isAdReady(launch()));
        assertNull(ShadowToast.getLatestToast());

        // The error toast appears only once "mans" is true.
        ranking().edit().putBoolean("mans", true).commit();
        launch();
        assertNotNull(ShadowToast.getLatestToast());
    }
}
