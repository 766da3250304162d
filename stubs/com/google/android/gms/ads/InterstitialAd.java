// Stand-in for the ads SDK's InterstitialAd: loaded once loadAd runs with a unit id set; its ad
// closes as soon as it is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    String adUnitId;
    boolean loaded;
    AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Here the ad is loaded at once, while the real one loads asynchronously and reports
        // through onAdLoaded.
        loaded = adUnitId != null;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
