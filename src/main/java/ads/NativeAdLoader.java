package ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e;

/** Puts a banner of the first ad network into a layout and loads it. */
public class NativeAdLoader {

    public static void loadAd(Activity activity, LinearLayout layout) {
        loadAdWithSize(activity, layout, null);
    }

    /** The same at the given size; null keeps the banner's own size. */
    public static void loadAdWithSize(Activity activity, LinearLayout layout, d_2 size) {
        e adView = new e(activity, GoogleAdIds.bannerId);
        if (size != null)
            adView.a(size);
        layout.addView(adView);
        adView.b();
    }
}
