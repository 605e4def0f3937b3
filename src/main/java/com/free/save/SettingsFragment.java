package com.free.save;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.view.View;

/**
 * The settings: the two notification switches and the download folder in use. Shown over
 * MainActivity's screen, so it has a background of its own.
 */
public class SettingsFragment extends android.support.v7.preference.j {

    // the download folder
    Preference s;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b(R.xml.settings);
        a(getResources().getString(R.string.pref_notification)).a(new NotificationPrefListener(this));
        a(getResources().getString(R.string.pref_notificationdownloader)).a(new DownloaderNotificationPrefListener(this));
        s = a(getResources().getString(R.string.pref_dir));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().runOnUiThread(new RefreshRunnable(this));
    }

    /** The download folder in use, as the media list saves it. */
    String k() {
        return new UserDataAdapter(getActivity(), null).getDownloadDirectory();
    }
}
