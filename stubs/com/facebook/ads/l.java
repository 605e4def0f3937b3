package com.facebook.ads;

import android.content.Context;

/** Stand-in for the third ad SDK's interstitial: loaded once asked to load, not loaded once shown. */
public class l {
    final String placementId;
    boolean loaded;

    public l(Context context, String placementId) {
        this.placementId = placementId;
    }

    // load an ad
    public void b() {
        loaded = true;
    }

    // is loaded
    public boolean c() {
        return loaded;
    }

    // show
    public void d() {
        loaded = false;
    }
}
