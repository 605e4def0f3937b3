package d.e.b.a.c;

import android.content.Context;

/** Stand-in for the second ad SDK's set-up call: does nothing. */
public class k {

    public static void a(Context context, String appId, boolean enabled) {
    }
}
