// Stand-in for the IronSource mediation SDK: lifecycle calls do nothing; an interstitial loads at once
// and, when shown, closes at once. interstitialsShown counts the interstitials shown.
package com.ironsource.mediationsdk;

import android.app.Activity;

public final class IronSource {
    private static boolean interstitialReady;
    public static int interstitialsShown;

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void loadInterstitial() {
        // Ready at once, where the SDK loads asynchronously.
        interstitialReady = true;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        interstitialReady = false;
        interstitialsShown++;
    }
}
