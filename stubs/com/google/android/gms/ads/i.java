package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad SDK's interstitial: loaded once asked to load, not loaded once shown. */
public class i {
    final String adUnitId;
    boolean loaded;

    public i(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // load an ad
    public void a() {
        loaded = true;
    }

    // is loaded
    public boolean d() {
        return loaded;
    }

    // show
    public void f() {
        loaded = false;
    }
}
