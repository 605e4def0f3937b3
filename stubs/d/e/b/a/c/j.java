package d.e.b.a.c;

import android.content.Context;

/** Stand-in for the second ad SDK's fullscreen ad: loaded once asked to load, not loaded once shown. */
public class j {
    final String adUnitId;
    boolean loaded;

    public j(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // is loaded
    public boolean b() {
        return loaded;
    }

    // show
    public void B() {
        loaded = false;
    }

    // load an ad
    public void a(a_2 mode) {
        loaded = true;
    }

    public enum a_2 { AUTOMATIC }
}
