// Stand-in for the Google Mobile Ads SDK (not the real SDK; no ad service, no network): only the
// members this app calls. See README.md.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
