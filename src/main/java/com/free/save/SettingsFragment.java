package com.free.save;

import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.support.v7.preference.Preference;
import android.view.View;

/**
 * The settings: the two notification switches and the download folder in use. Shown over
 * MainActivity's screen, so it has a background of its own.
 */
public class SettingsFragment extends PreferenceFragment {

    // the download folder
    Preference directoryPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        // The keys come from the same string resources that DownloadHelper and InfoDialogFragment
        // read the switches by.
        new Preference(findPreference(getString(R.string.pref_notification))).setOnPreferenceChangeListener(new NotificationPrefListener(this));
        new Preference(findPreference(getString(R.string.pref_notificationdownloader))).setOnPreferenceChangeListener(new DownloaderNotificationPrefListener(this));
        directoryPreference = new Preference(findPreference(getString(R.string.pref_dir)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, not only the first time it is shown.
        getActivity().runOnUiThread(new RefreshRunnable(this));
    }

    /** The download folder in use, as the media list saves it. */
    String getDownloadDirectory() {
        // Built with no list, only to get the folder, so this stays in step with where downloads
        // are saved.
        return new UserDataAdapter(getActivity(), null).getDownloadDirectory();
    }
}
