package com.facebook.ads;

import android.content.Context;

/** Stand-in for the third ad SDK's interstitial: loaded once asked to load, not loaded once shown. */
public class InterstitialAd {
    final String placementId;
    boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        // Loaded at once; the SDK loads over the network, later.
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
