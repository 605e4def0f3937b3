package android.support.v4.app;

/** Stand-in for the support dialog fragment: hands on to android.app.DialogFragment. */
public class DialogFragment extends android.app.DialogFragment {

    /**
     * The support class extends the support Fragment, not this framework one.
     */
    public void show(FragmentManager fm, String tag) {
        show(fm.manager, tag);
    }
}
