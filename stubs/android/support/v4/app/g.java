package android.support.v4.app;

/** Stand-in for the support dialog fragment: hands on to android.app.DialogFragment. */
public class g extends android.app.DialogFragment {

    // show
    public void a(z fm, String tag) {
        show(fm.manager, tag);
    }
}
