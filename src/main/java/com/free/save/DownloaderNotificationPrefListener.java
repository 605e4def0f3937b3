/*
 * Saves the downloader-notification switch into MainActivity's shared preferences. The key is the
 * pref_notificationdownloader string resource.
 */
package com.free.save;

import android.content.SharedPreferences;
import android.support.v7.preference.Preference;

class DownloaderNotificationPrefListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment settingsFragment;

    DownloaderNotificationPrefListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }


    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The cast expects a Boolean value; any other type throws ClassCastException.
        boolean isEnableNotification = (boolean) newValue;
        SharedPreferences.Editor editor = MainActivity.preferences.edit();
        editor.putBoolean(settingsFragment.getResources().getString(R.string.pref_notificationdownloader), isEnableNotification);
        editor.apply();
        // Returning true lets the preference widget keep the new value too.
        return true;
    }
}
