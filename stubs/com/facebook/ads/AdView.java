package com.facebook.ads;

import android.content.Context;

/** Stand-in for the third ad SDK's banner view: a plain "Ad" label like the other banners. */
public class AdView extends com.google.android.gms.ads.AdView {

    public AdView(Context context, String placementId, AdSize size) {
        // Ignores size, which the SDK uses for the banner height.
        super(context, placementId);
    }
}
