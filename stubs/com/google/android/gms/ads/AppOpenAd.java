// Stand-in for the Google Mobile Ads SDK (not the real SDK; no ad service, no network): an
// app-open ad that loads at once and shows nothing. See README.md.
package com.google.android.gms.ads;

import android.app.Activity;

public class AppOpenAd {
    private final String adUnitId;

    public AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void show(Activity activity) {
    }
}
