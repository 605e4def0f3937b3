package android.support.v7.preference;

/** Stand-in for the support preference fragment: hands on to android.preference.PreferenceFragment. */
public class j extends android.preference.PreferenceFragment {

    // add the preferences of an XML resource
    public void b(int preferencesResId) {
        addPreferencesFromResource(preferencesResId);
    }

    // find a preference by its key
    public Preference a(CharSequence key) {
        return new Preference(findPreference(key));
    }
}
