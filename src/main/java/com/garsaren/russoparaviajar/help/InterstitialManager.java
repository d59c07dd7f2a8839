package com.garsaren.russoparaviajar.help;

import android.content.Context;

import com.garsaren.russoparaviajar.controller.PreferencesController;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the process-wide interstitial and the open flag: set when a result screen ends, so the
 * exercise under it leaves in onStart.
 */
public class InterstitialManager {
    public static boolean open = false;
    private static InterstitialAd interstitial;

    public static void setOpen(boolean open) {
        InterstitialManager.open = open;
    }

    public static InterstitialAd getInterstitial() {
        return interstitial;
    }

    public static void loadInterstitial(Context context) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(PreferencesController.interstitialAd);
        interstitial.loadAd();
    }
}
