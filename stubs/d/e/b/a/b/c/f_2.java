package d.e.b.a.b.c;

import android.content.Context;

/** Stand-in for the second ad SDK's banner view: a plain "Ad" label like the other banners. */
public class f_2 extends com.google.android.gms.ads.AdView {

    public f_2(Context context) {
        super(context, null);
    }
}
