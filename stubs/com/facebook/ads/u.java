package com.facebook.ads;

import android.content.Context;

/** Stand-in for the third ad SDK's banner view: a plain "Ad" label like the other banners. */
public class u extends com.google.android.gms.ads.e {

    public u(Context context, String placementId, r size) {
        super(context, placementId);
    }
}
