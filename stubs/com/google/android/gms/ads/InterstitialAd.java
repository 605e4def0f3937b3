package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad SDK's interstitial: loaded once asked to load, not loaded once shown. */
public class InterstitialAd {
    final String adUnitId;
    boolean loaded;

    public InterstitialAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        // Loaded at once; the SDK loads over the network, later.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
