// Stand-in for the Google Mobile Ads SDK (not the real SDK; no ad service, no network): a native
// ad that loads at once and carries plain placeholder texts. See README.md.
package com.google.android.gms.ads;

public class NativeAd {
    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "Placeholder ad (" + adUnitId + ")";
    }
}
