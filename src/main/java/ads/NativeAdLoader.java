package ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** Puts a banner of the first ad network into a layout and loads it. */
public class NativeAdLoader {

    public static void loadAd(Activity activity, LinearLayout layout) {
        loadAdWithSize(activity, layout, null);
    }

    /** The same at the given size; null keeps the banner's own size. */
    public static void loadAdWithSize(Activity activity, LinearLayout layout, AdSize size) {
        // Every call adds a new banner, so calling twice on one layout puts two banners in it.
        AdView adView = new AdView(activity, GoogleAdIds.bannerId);
        if (size != null)
            adView.setAdSize(size);
        layout.addView(adView);
        adView.loadAd();
    }
}
