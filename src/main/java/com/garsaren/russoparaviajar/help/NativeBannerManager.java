package com.garsaren.russoparaviajar.help;

import android.content.Context;

import com.garsaren.russoparaviajar.controller.PreferencesController;
import com.google.android.gms.ads.NativeAd;

/**
 * Holds the native ad shown on the result screen when no interstitial is loaded.
 */
public class NativeBannerManager {
    private static NativeAd nativeAd;

    public static NativeAd getNativeAd() {
        return nativeAd;
    }

    public static void loadNativeBanner(Context context) {
        nativeAd = new NativeAd(PreferencesController.nativeAd);
    }
}
