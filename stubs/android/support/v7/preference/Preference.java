package android.support.v7.preference;

/**
 * Stand-in for the support library's Preference: hands on to a framework preference, whose changes
 * go to the c_2 listener set on it.
 */
public class Preference {
    final android.preference.Preference preference;

    Preference(android.preference.Preference preference) {
        this.preference = preference;
    }

    // set the summary
    public void a(CharSequence summary) {
        preference.setSummary(summary);
    }

    // set the change listener
    public void a(final c_2 listener) {
        preference.setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(android.preference.Preference p, Object newValue) {
                return listener.a(Preference.this, newValue);
            }
        });
    }

    /** The change listener: true stores the new value. */
    public interface c_2 {
        boolean a(Preference preference, Object newValue);
    }
}
