package android.support.v7.preference;

/**
 * Stand-in for the support library's Preference: hands on to a framework preference, whose changes
 * go to the listener set on it.
 */
public class Preference {
    final android.preference.Preference preference;

    /**
     * The support Preference is built from a Context, not a framework preference.
     */
    public Preference(android.preference.Preference preference) {
        this.preference = preference;
    }

    public void setSummary(CharSequence summary) {
        preference.setSummary(summary);
    }

    public void setOnPreferenceChangeListener(final OnPreferenceChangeListener listener) {
        preference.setOnPreferenceChangeListener(new android.preference.Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(android.preference.Preference p, Object newValue) {
                return listener.onPreferenceChange(Preference.this, newValue);
            }
        });
    }

    /** True stores the new value. */
    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }
}
