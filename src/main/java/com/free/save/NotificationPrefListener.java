/*
 * Writes the general notification switch to MainActivity's shared preferences under the
 * pref_notification resource key. apply stores it without waiting.
 */
package com.free.save;

import android.content.SharedPreferences;
import android.support.v7.preference.Preference;

class NotificationPrefListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment settingsFragment;

    NotificationPrefListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }


    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // A non-Boolean value would throw ClassCastException here.
        boolean isEnableNotification = (boolean) newValue;
        SharedPreferences.Editor editor = MainActivity.preferences.edit();
        editor.putBoolean(settingsFragment.getResources().getString(R.string.pref_notification), isEnableNotification);
        editor.apply();
        // True tells the preference to accept and show the change.
        return true;
    }
}
