// Stand-in for the Unity Ads SDK, which can't be had here: initialize with a non-empty game id
// makes ready, on the main thread's next turn, each placement that isReady was asked about; show()
// of a ready placement logs it and reports a completed play.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    public enum UnityAdsError { INVALID_ARGUMENT }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static IUnityAdsListener listener;

    public static boolean isReady(String placement) {
        if (ready.contains(placement))
            return true;
        asked.add(placement);
        return false;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        if (gameId.isEmpty()) {
            listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "No game id");
            return;
        }
        ArrayList<String> placements = new ArrayList<>(asked);
        asked.clear();
        new Handler(Looper.getMainLooper()).post(() -> {
            ready.addAll(placements);
            for (String placement : placements)
                adsListener.onUnityAdsReady(placement);
        });
    }

    public static void show(Activity activity, String placement) {
        if (!ready.remove(placement))
            return;
        Log.i("Unity", "show " + placement);
        listener.onUnityAdsStart(placement);
        listener.onUnityAdsFinish(placement, FinishState.COMPLETED);
    }
}
