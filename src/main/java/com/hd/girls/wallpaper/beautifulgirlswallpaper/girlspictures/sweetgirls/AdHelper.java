/*
 * Loads and shows full-screen interstitial ads from one of three networks: AdMob, Facebook
 * Audience Network or Unity Ads. The network is chosen by comparing the lowercased adType with
 * three keys that init reads from the "ranking" preferences. All state is static, and there are
 * two slots. loadAd fills one slot and shows it as soon as it loads. loadAdWithPlacement fills the
 * other slot, which isAdReady checks and showAd later shows. A delayed show starts the uptown
 * activity and finishes in showLoadedAd through onActivityResult. Daily per-placement counters
 * stored in the same preferences ("loans" for shows, "tilak" for clicks or finished views) feed
 * shouldShowAd's daily limit.
 */
package com.hd.girls.wallpaper.beautifulgirlswallpaper.girlspictures.sweetgirls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdHelper {

    /**
     * Unity game id for the loadAdWithPlacement slot. isAdReady and the non-auto branch of
     * showLoadedAd read the matching placement.
     */
    public static String unityGameId = "";

    public static String unityPlacement = "";

    /**
     * Unity game id and placement for the loadAd slot. The auto branch of showLoadedAd and the
     * ready callback in loadAd read them.
     */
    public static String lastUnityGameId = "";

    public static String lastUnityPlacement = "";

    /**
     * Facebook interstitial that loadAd creates and shows itself once it loads.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitialSecondary;

    /**
     * AdMob interstitial that loadAdWithPlacement creates. isAdReady checks it, and a non-auto
     * showLoadedAd shows it.
     */
    public static InterstitialAd adMobInterstitialSecondary;

    /**
     * Facebook interstitial that loadAdWithPlacement creates. isAdReady checks it, and a non-auto
     * showLoadedAd shows it.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitial;

    /**
     * AdMob interstitial that loadAd creates. Its load callback routes it through showAdAfterLoad.
     */
    private static InterstitialAd adMobInterstitial;

    /**
     * Incremented on each load call and never reset, not even by destroyAd. isAdReady only tests
     * whether it is zero.
     */
    private static int loadCount;

    /**
     * Reassigned by most methods, always to the "ranking" file. The listeners and showLoadedAd use
     * whatever value was last stored.
     */
    private static SharedPreferences prefs;

    private static Context appContext;

    /**
     * Set only by showAd. appContext is its application context and is what showLoadedAd's toasts
     * use.
     */
    private static Activity resultActivity;

    /**
     * Lowercased network name. The equals checks only match if the stored keys are lowercase too.
     */
    private static String adType;

    private static String facebookKey;

    private static String adMobKey;

    private static String unityKey;

    private static String errorSuffix;

    private static String requestCodeDefault;

    private static String empty;

    private static String dateSeparator;

    /**
     * Request code for starting uptown. onActivityResult matches on it, so both must see the same
     * value.
     */
    private static int requestCode;

    /**
     * Set to false by showAd and to true by showAdAfterLoad, and read later by showLoadedAd to
     * pick the slot. Because it is a single flag, whichever of the two methods ran last decides
     * which ad a pending result shows.
     */
    private static boolean autoShow;

    public static String shownPlacement;

    public static String currentPlacement;

    /**
     * Activity that made the latest load. isAdReady and showAd compare class names against it, and
     * Unity shows and delayed auto-shows run on it.
     */
    private static Activity activity;

    private static AdRequest adRequest;

    private static Context context;

    /**
     * Placement used in the "tilak" keys written by loadAd's listeners. Each new loadAd call
     * overwrites it, so a click on an older ad is counted under the newest placement.
     */
    public static String placementId;

    /**
     * Placement used in the "tilak" keys written by loadAdWithPlacement's listeners. Each call
     * overwrites it in the same way.
     */
    public static String placementName;

    /**
     * Must be called before any load or show, because every network check calls equals on adType.
     * Passing null throws NullPointerException here.
     */
    public static void setAdType(String adType) {
        AdHelper.adType = adType.toLowerCase();
    }

    // Reads the network identifiers and settings from preferences once
    public static void init(Activity activity) {
        // facebookKey acts as the done flag. getString with a non-null default never returns null,
        // so after one pass this block is skipped. If parseInt throws, facebookKey is already set,
        // so the block is never retried and requestCode keeps its value of 0.
        if (facebookKey == null) {
            prefs = activity.getSharedPreferences("ranking", Context.MODE_PRIVATE);
            AdHelper.loadCount = 0;
            AdHelper.empty = "";
            errorSuffix = prefs.getString("strawberry", AdHelper.empty);
            requestCodeDefault = prefs.getString("citroen", AdHelper.empty);
            adMobKey = prefs.getString("post", AdHelper.empty);
            facebookKey = prefs.getString("priyabrata", AdHelper.empty);
            unityKey = prefs.getString("comb", AdHelper.empty);
            // Falls back to the requestCodeDefault preference. If neither holds a decimal integer,
            // parseInt throws NumberFormatException, and init does not catch it.
            requestCode = Integer.parseInt(prefs.getString("workforce", AdHelper.requestCodeDefault));
            // dateSeparator and empty are assigned only here. Building any date key before init
            // calls String.replace with null and throws NullPointerException.
            dateSeparator = "-";
        }
    }

    /**
     * Returns today's show count for a placement or other key, or 0 if nothing has been stored.
     * The key is "loans", then the java.sql.Date text (year-month-day in the default time zone)
     * with its dashes removed as eight digits, then interval. Because the date is part of the key,
     * the count starts over each day.
     */
    public static long getLoansCount(Activity activity, String interval) {
        Date date = new Date(System.currentTimeMillis());
        String key = "loans" + date.toString().replace(dateSeparator, empty) + interval;
        // Resets the shared prefs field as a side effect.
        prefs = activity.getSharedPreferences("ranking", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Returns today's "tilak" count for the key, built the same way as in getLoansCount. The
     * click, leave-application and Unity finish listeners increment it.
     */
    public static long getTilakCount(Activity activity, String interval) {
        Date date = new Date(System.currentTimeMillis());
        String key = "tilak" + date.toString().replace(dateSeparator, empty) + interval;
        prefs = activity.getSharedPreferences("ranking", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    // Counts the call and decides whether an ad is due after the initial skips, every interval calls, below the daily maximum
    public static Boolean shouldShowAd(Activity activity, String key, Long initial, Long interval, Long maxPerDay) {
        prefs = activity.getSharedPreferences("ranking", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String countKey = "audio" + key;
        // The "audio" counter has no date in its key, so it keeps growing across days. It is
        // incremented even when the method returns false.
        long count = prefs.getLong(countKey, 0);
        count++;
        editor.putLong(countKey, count);
        editor.apply();
        prefs = activity.getSharedPreferences("ranking", Context.MODE_PRIVATE);
        Long shownCount = getLoansCount(activity, key);
        // Unboxing a null initial, interval or maxPerDay throws NullPointerException before the
        // comparison.
        Long diff = count - initial;

        // With initial 2 and interval 3, calls 3, 6, 9 and so on return true, and calls 1 and 2
        // never do. An interval of 0 throws ArithmeticException. The maximum is checked against
        // today's "loans" count of the same key.
        return count > initial && (diff - 1) % interval == 0 && shownCount < maxPerDay;
    }

    /**
     * Loads an interstitial for the configured network and shows it as soon as it is ready. The ad
     * therefore appears unprompted once the load finishes, and isAdReady never considers this
     * slot.
     */
    public static void loadAd(String id, final Activity currentActivity,
                              final Long delayMs, final String placement) {
        // Set before the try so the catch block can read the debug flag "mans" from prefs.
        prefs = currentActivity.getSharedPreferences("ranking", Context.MODE_PRIVATE);
        try {
            // These static fields are later read by the listeners, isAdReady and showAd, so a
            // newer load replaces what an older listener sees.
            activity = currentActivity;
            context = currentActivity;
            placementId = placement;
            currentPlacement = placement;
            loadCount++;
            // If adType is null, this throws. The catch logs it, and a toast appears only when
            // "mans" is true. A type that matches no key does nothing at all.
            if(adType.equals(adMobKey)) {
                adMobInterstitial = new InterstitialAd(currentActivity);
                adMobInterstitial.setAdUnitId(id);
                // A new request is built on each load, and loadAdWithPlacement's next call
                // replaces this shared field.
                adRequest = new AdRequest.Builder().build();
                adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Shows right after loading, and passes delayMs through so the
                        // delay can be applied first.
                        if (adMobInterstitial != null)
                            showAdAfterLoad(activity, delayMs, placement);
                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                        System.out.println(error + errorSuffix);
                        // The toast appears only when the "mans" preference is true, and the same
                        // rule applies to every toast in this class.
                        if (prefs.getBoolean("mans", false))
                            Toast.makeText(context, error + errorSuffix, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Adds one to today's "tilak" count for the current placementId and again
                        // for the placement stored under "football". Both increments go into one
                        // editor, so one apply commits them together.
                        SharedPreferences.Editor editor = prefs.edit();
                        Date date = new Date(System.currentTimeMillis());
                        String key;
                        key = "tilak" + date.toString().replace(dateSeparator, empty) + placementId;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        key = "tilak" + date.toString().replace(dateSeparator, empty) + prefs.getString("football", empty);
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        editor.apply();
                        prefs = activity.getSharedPreferences("ranking", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {

                    }

                });
                adMobInterstitial.loadAd(adRequest);
            }
            else if(adType.equals(facebookKey)) {
                // A new instance replaces the reference without destroying the previous one.
                facebookInterstitialSecondary = new com.facebook.ads.InterstitialAd(currentActivity, id);
                facebookInterstitialSecondary.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("mans", false))
                            Toast.makeText(context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Shown directly, not through showAdAfterLoad, so this path has no delay
                        // and no "loans" increment.
                        if (facebookInterstitialSecondary != null)
                            facebookInterstitialSecondary.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Counts clicks the same way the AdMob leave-application callback does.
                        SharedPreferences.Editor editor = prefs.edit();
                        Date date = new Date(System.currentTimeMillis());
                        String key;
                        key = "tilak" + date.toString().replace(dateSeparator, empty) + placementId;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        key = "tilak" + date.toString().replace(dateSeparator, empty) + prefs.getString("football", empty);
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        editor.apply();
                        prefs = activity.getSharedPreferences("ranking", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                });
                facebookInterstitialSecondary.loadAd();
            }
            else if(adType.equals(unityKey)) {
                // The id must have the form game id, "#", placement. For example, "123#video"
                // gives game "123" and placement "video". Any other number of parts leaves both
                // fields empty and goes to the "lovers" toast branch.
                String[] source = id.split("#");
                lastUnityGameId = "";
                lastUnityPlacement = "";
                if (source.length == 2) {
                    lastUnityGameId = source[0];
                    lastUnityPlacement = source[1];
                    // A placement that is already ready is shown at once; any other is initialized
                    // and shown from the ready callback.
                    if (!UnityAds.isReady(lastUnityPlacement))
                        UnityAds.initialize(activity, lastUnityGameId, new IUnityAdsListener() {

                            @Override
                            public void onUnityAdsReady(String placement) {
                                // Ready events for other placements are ignored, so only the
                                // requested placement is shown.
                                if (placement.equals(lastUnityPlacement))
                                    UnityAds.show(activity, lastUnityPlacement);
                            }

                            @Override
                            public void onUnityAdsStart(String placement) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placement, UnityAds.FinishState result) {
                                // COMPLETED and ERROR both add to the "tilak" counts, while
                                // SKIPPED adds nothing.
                                if (result == UnityAds.FinishState.COMPLETED)
                                {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    Date date = new Date(System.currentTimeMillis());
                                    String key;
                                    key = "tilak" + date.toString().replace(dateSeparator, empty) + placementId;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    key = "tilak" + date.toString().replace(dateSeparator, empty) + prefs.getString("football", empty);
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    editor.apply();
                                    prefs = activity.getSharedPreferences("ranking", Context.MODE_PRIVATE);
                                }
                                else if (result == UnityAds.FinishState.SKIPPED) {
                                }
                                else if (result == UnityAds.FinishState.ERROR) {

                                    SharedPreferences.Editor editor = prefs.edit();
                                    Date date = new Date(System.currentTimeMillis());
                                    String key;
                                    key = "tilak" + date.toString().replace(dateSeparator, empty) + placementId;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    key = "tilak" + date.toString().replace(dateSeparator, empty) + prefs.getString("football", empty);
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    editor.apply();
                                    prefs = activity.getSharedPreferences("ranking", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("mans", false))
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("mans", false));
                    else
                        UnityAds.show(activity, lastUnityPlacement);
                }
                else if (prefs.getBoolean("mans", false)) {
                    Toast.makeText(context, prefs.getString("lovers", empty), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e)
        {
            // Any exception from the network SDKs or string handling ends up here. The load is
            // abandoned without a retry.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("mans", false))
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Preloads an interstitial into the second slot without showing it. The caller later checks
     * isAdReady and calls showAd. The listeners only report errors and count clicks or finished
     * views under placementName.
     */
    public static void loadAdWithPlacement(String id, final Activity currentActivity, final String placement) {
        prefs = currentActivity.getSharedPreferences("ranking", Context.MODE_PRIVATE);
        try {
            activity = currentActivity;
            context = currentActivity;
            placementName = placement;
            currentPlacement = placement;
            loadCount++;
            if(adType.equals(adMobKey)) {
                // Replaces the previous instance, so isAdReady reports on this newest load.
                adMobInterstitialSecondary = new InterstitialAd(currentActivity);
                adMobInterstitialSecondary.setAdUnitId(id);
                adRequest = new AdRequest.Builder().build();
                adMobInterstitialSecondary.setAdListener(new AdListener() {
                    // Left empty so that the ad waits for showAd.
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                        Log.e("unused", error + errorSuffix);
                        if (prefs.getBoolean("mans", false))
                            Toast.makeText(context, error + errorSuffix, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        Date date = new Date(System.currentTimeMillis());
                        String key;
                        // Uses placementName rather than placementId, which keeps these counts
                        // separate from loadAd's placement.
                        key = "tilak" + date.toString().replace(dateSeparator, empty) + placementName;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        key = "tilak" + date.toString().replace(dateSeparator, empty) + prefs.getString("football", empty);
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        editor.apply();
                        prefs = activity.getSharedPreferences("ranking", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {

                    }

                });
                // adRequest is the shared field that was just rebuilt above.
                adMobInterstitialSecondary.loadAd(adRequest);
            }
            else if(adType.equals(facebookKey)) {
                facebookInterstitial = new com.facebook.ads.InterstitialAd(currentActivity, id);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("unused", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("mans", false))
                            Toast.makeText(context, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        Date date = new Date(System.currentTimeMillis());
                        String key;
                        key = "tilak" + date.toString().replace(dateSeparator, empty) + placementName;
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        key = "tilak" + date.toString().replace(dateSeparator, empty) + prefs.getString("football", empty);
                        editor.putLong(key, prefs.getLong(key, 0) + 1);
                        editor.apply();
                        prefs = activity.getSharedPreferences("ranking", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                });
                facebookInterstitial.loadAd();
            }
            else if(adType.equals(unityKey)) {
                // The id must have the same "game#placement" form as in loadAd. Unlike loadAd, a
                // malformed id here shows no toast.
                String[] source = id.split("#");
                unityGameId = "";
                unityPlacement = "";
                if (source.length == 2) {
                    unityGameId = source[0];
                    unityPlacement = source[1];
                    // An already-ready placement needs no initialization. isAdReady and
                    // showLoadedAd check and show it by its placement name.
                    if (!UnityAds.isReady(unityPlacement))
                        UnityAds.initialize(activity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placement) {

                            }

                            @Override
                            public void onUnityAdsStart(String placement) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placement, UnityAds.FinishState result) {

                                if (result == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    Date date = new Date(System.currentTimeMillis());
                                    String key;
                                    key = "tilak" + date.toString().replace(dateSeparator, empty) + placementName;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    key = "tilak" + date.toString().replace(dateSeparator, empty) + prefs.getString("football", empty);
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    editor.apply();
                                    prefs = activity.getSharedPreferences("ranking", Context.MODE_PRIVATE);
                                } else if (result == UnityAds.FinishState.SKIPPED) {

                                } else if (result == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    Date date = new Date(System.currentTimeMillis());
                                    String key;
                                    key = "tilak" + date.toString().replace(dateSeparator, empty) + placementName;
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    key = "tilak" + date.toString().replace(dateSeparator, empty) + prefs.getString("football", empty);
                                    editor.putLong(key, prefs.getLong(key, 0) + 1);
                                    editor.apply();
                                    prefs = activity.getSharedPreferences("ranking", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("mans", false))
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("mans", false));
                }
            }
            else
            {
                // Reached when adType matches none of the three network keys.
                if (prefs.getBoolean("mans",false)) {
                    Toast.makeText(context, currentActivity.getSharedPreferences("ranking", Context.MODE_PRIVATE).getString("lovers", empty), Toast.LENGTH_LONG).show();
                }
            }

        }
        catch (Exception e)
        {
            System.out.println(e.getMessage());
            Log.e("unused", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("mans", false))
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reports whether the loadAdWithPlacement slot has an ad that can be shown in currentActivity.
     * A null activity, a different activity class or zero loads all return false before any
     * network is asked.
     */
    public static boolean isAdReady(Activity currentActivity) {

        if (activity == null)
            return false;
        if (currentActivity == null)
            return false;
        prefs = currentActivity.getSharedPreferences("ranking", Context.MODE_PRIVATE);
        // Compares class names, so another instance of the same activity class passes this check.
        if (!activity.getLocalClassName().equals(currentActivity.getLocalClassName()))
            return false;
        try {
            if (loadCount == 0)
                return false;
            // Only the second slot is checked here, so an ad loaded through loadAd never counts as
            // ready.
            if (adType.equals(adMobKey)) {
                if(adMobInterstitialSecondary == null)
                    return false;
                return adMobInterstitialSecondary.isLoaded();
            }
            else if(adType.equals(facebookKey)) {
                if(facebookInterstitial == null)
                    return false;
                return facebookInterstitial.isAdLoaded();
            }
            else if (adType.equals(unityKey)) {
                return UnityAds.isReady(unityPlacement);
            }

            // Reached when adType matches none of the keys. It shows the "lovers" message when
            // debugging and returns false.
            if (prefs.getBoolean("mans",false)) {
                Toast.makeText(currentActivity, prefs.getString("lovers", empty), Toast.LENGTH_LONG).show();
            }
            return false;
        }
        catch (Exception e)
        {
            Log.e("unused", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("mans", false))
                Toast.makeText(currentActivity, e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Shows the ad from the showAd slot. A non-zero delayMs first starts the uptown
     * activity and waits for its result. Zero shows at once. The static activity must have been
     * set by a load, or the class-name check throws and the catch absorbs it.
     */
    public static void showAd(Activity currentActivity, long delayMs, String placement) {
        prefs = currentActivity.getSharedPreferences("ranking", Context.MODE_PRIVATE);
        autoShow = false;
        try {

            // resultActivity and appContext are set only here, and showLoadedAd's toasts depend on
            // appContext.
            resultActivity = currentActivity;
            appContext = resultActivity.getApplicationContext();
            // A mismatch shows the "mellon" message and returns before anything is counted or
            // shown.
            if(!activity.getLocalClassName().equals(resultActivity.getLocalClassName()))
            {
                if (prefs.getBoolean("mans",false)) {
                    Toast.makeText(appContext, prefs.getString("mellon", empty), Toast.LENGTH_LONG).show();
                }
                return;
            }
            shownPlacement = placement;
            SharedPreferences.Editor editor = prefs.edit();
            Date date = new Date(System.currentTimeMillis());
            String key;
            // Counts the show for the placement and for the "football" placement before the ad
            // opens. The count is kept even if the delayed path never returns RESULT_OK.
            key = "loans" + date.toString().replace(dateSeparator, empty) + placement;
            editor.putLong(key, prefs.getLong(key, 0) + 1);
            key = "loans" + date.toString().replace(dateSeparator, empty) + prefs.getString("football", empty);
            editor.putLong(key, prefs.getLong(key, 0) + 1);
            editor.apply();
            prefs = currentActivity.getSharedPreferences("ranking", Context.MODE_PRIVATE);

            // The delay in milliseconds travels as the "diplomacy" extra. The ad is shown only if
            // uptown finishes with RESULT_OK and its result reaches onActivityResult with the same
            // requestCode.
            if (delayMs != 0)
            {
                Intent intent = new Intent(appContext, uptown.class);
                intent.putExtra("diplomacy", delayMs);
                intent.putExtra("test", prefs.getString("test", empty));
                resultActivity.startActivityForResult(intent, requestCode);
            }
            else
                showLoadedAd();
        }
        catch (Exception e)
        {
            Log.e("unused", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("mans",false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Called from the AdMob load callback in loadAd. It counts the show like showAd does and then
     * shows the loadAd slot, either at once or after uptown.
     */
    public static void showAdAfterLoad(Activity currentActivity, long delayMs, String placement) {
        prefs = currentActivity.getSharedPreferences("ranking", Context.MODE_PRIVATE);
        // Marks the pending show as the loadAd slot for showLoadedAd.
        autoShow = true;
        try {
            shownPlacement = placement;
            SharedPreferences.Editor editor = prefs.edit();
            Date date = new Date(System.currentTimeMillis());
            String key;
            key = "loans" + date.toString().replace(dateSeparator, empty) + placement;
            editor.putLong(key, prefs.getLong(key, 0) + 1);
            key = "loans" + date.toString().replace(dateSeparator, empty) + prefs.getString("football", empty);
            editor.putLong(key, prefs.getLong(key, 0) + 1);
            editor.apply();
            prefs = currentActivity.getSharedPreferences("ranking", Context.MODE_PRIVATE);

            if (delayMs != 0)
            {
                // Before the delay starts, "behalf" is set to the "hasit" value. showLoadedAd
                // overwrites it with "consider" just before the ad opens.
                prefs.edit().putString("behalf", prefs.getString("hasit", empty)).apply();
                Intent intent = new Intent(context, uptown.class);
                intent.putExtra("diplomacy", delayMs);
                intent.putExtra("test", prefs.getString("test", empty));
                // Starts uptown from the static loading activity and context rather than
                // currentActivity. The result therefore comes back to the activity that made the
                // load.
                activity.startActivityForResult(intent, requestCode);
            }
            else
                showLoadedAd();
        }
        catch (Exception e)
        {
            if (prefs.getBoolean("mans",false)) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Releases the ad objects for the current network without resetting loadCount, adType or the
     * Unity fields.
     */
    public static void destroyAd(Activity currentActivity) {
        try {

            // Returns early if setAdType was never called.
            if (adType == null)
                return;
            // AdMob instances are only dropped, not destroyed. With the reference null, isAdReady
            // returns false and showLoadedAd skips the show.
            if(adType.equals(adMobKey)) {
                if(adMobInterstitialSecondary != null)
                    adMobInterstitialSecondary = null;
                if(adMobInterstitial != null)
                    adMobInterstitial = null;
            }
            else if(adType.equals(facebookKey)){
                // Facebook instances are destroyed, but the references stay set.
                if(facebookInterstitial != null)
                    facebookInterstitial.destroy();
                if(facebookInterstitialSecondary != null)
                    facebookInterstitialSecondary.destroy();
            }
            else if (adType.equals(unityKey)) {
            }
            else if (prefs.getBoolean("mans",false)) {
                Toast.makeText(currentActivity, prefs.getString("lovers", empty), Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e)
        {
            Log.e("unused", e.getMessage());
            if (prefs.getBoolean("mans", false))
                Toast.makeText(currentActivity, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Must be forwarded from the activity that started uptown. Any other request code or result
     * leaves the ad unshown.
     */
    static void onActivityResult(int request, int result, Intent intent) {

        if (request == requestCode && result == Activity.RESULT_OK) {
            showLoadedAd();
        }
    }

    /**
     * Shows the ad in the slot that autoShow selects. Before each show it copies the "consider"
     * preference into "behalf".
     */
    static void showLoadedAd() {
        try {
            // Read once, before the network check, using the last prefs value that any method
            // stored.
            String consider = prefs.getString("consider", empty);
            if(adType.equals(adMobKey)) {
                // autoShow true means the loadAd slot (adMobInterstitial). False means the
                // loadAdWithPlacement slot. A null reference skips the show silently.
                if(autoShow)
                {
                    if(adMobInterstitial != null)
                    {
                        prefs.edit().putString("behalf", consider).apply();
                        adMobInterstitial.show();
                    }
                }
                else
                {
                    if(adMobInterstitialSecondary != null)
                    {
                        prefs.edit().putString("behalf", consider).apply();
                        adMobInterstitialSecondary.show();
                    }
                }
            }
            else if(adType.equals(facebookKey)){
                // The Facebook slots are reversed by name: the secondary field belongs to loadAd
                // and the plain field to loadAdWithPlacement.
                if(autoShow)
                {
                    if(facebookInterstitialSecondary != null)
                    {
                        prefs.edit().putString("behalf", consider).apply();
                        facebookInterstitialSecondary.show();
                    }
                }
                else
                {
                    if(facebookInterstitial != null)
                    {
                        prefs.edit().putString("behalf", consider).apply();
                        facebookInterstitial.show();
                    }
                }
            }
            else if (adType.equals(unityKey)) {
                // Unity has no null check. It calls show with the stored placement even if that
                // placement was left empty by a malformed id.
                if(autoShow)
                {
                    prefs.edit().putString("behalf", consider).apply();
                    UnityAds.show(activity, lastUnityPlacement);
                }
                else
                {
                    prefs.edit().putString("behalf", consider).apply();
                    UnityAds.show(activity, unityPlacement);
                }
            }
            else if (prefs.getBoolean("mans",false)) {
                Toast.makeText(appContext, prefs.getString("lovers", empty), Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e)
        {
            Log.e("unused", e.getMessage());
            if (prefs.getBoolean("mans", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

}
