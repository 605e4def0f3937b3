/*
 * Opens the settings from the start screen and taps its switches as a user would. It then checks
 * that the stored preferences follow the switches, and so does what the app does. The first switch
 * decides whether saving a file posts a notification. The second decides whether a download
 * request is visible.
 */
package com.free.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.preference.SwitchPreference;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class SettingsTest extends AppTest {

    /** The settings, opened by the start screen's button. */
    static SettingsFragment settings(MainActivity main) {
        main.findViewById(R.id.btnsettings).performClick();
        // The fragment is added by a transaction that runs on the main looper, so the looper is
        // idled before the lookup; otherwise the fragment is not there yet.
        ShadowLooper.idleMainLooper();
        return (SettingsFragment) main.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps the switch at that row, as a user does. */
    static boolean tap(SettingsFragment settings, int position) {
        ListView list = settings.getView().findViewById(android.R.id.list);
        // getChildAt(position) matches the row only while the list is unscrolled. Row 0 is
        // pref_notification and row 1 pref_notificationdownloader, and the state is read after the
        // click, so it is the new value.
        list.performItemClick(list.getChildAt(position), position, position);
        return ((SwitchPreference) list.getItemAtPosition(position)).isChecked();
    }

    int notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void settingsShowTheSwitchesOnAndTheFolder() {
        SettingsFragment settings = settings(start());
        assertTrue(((SwitchPreference) settings.findPreference("pref_notification")).isChecked());
        assertTrue(((SwitchPreference) settings.findPreference("pref_notificationdownloader")).isChecked());
        // The summary is expected to show the stored folder; "-" only stands for a missing value.
        assertEquals(MainActivity.preferences.getString("pref_dir", "-"), settings.findPreference("pref_dir").getSummary());
    }

    @Test
    public void notificationsSwitchDecidesTheSavedFileNotice() {
        MainActivity main = start();
        // The switch starts on, so one tap turns it off, and false is expected both back and in
        // the stored preferences.
        assertFalse(tap(settings(main), 0));
        assertFalse(MainActivity.preferences.getBoolean("pref_notification", true));
        page(new String[0], base + "/img.jpg");
        grant();
        InfoDialogFragment dialog = fetch(linkScreen(main), base + "/p/x");
        dialog.getView().findViewById(R.id.btnimage).performClick();
        // The save finishes later; primaryTask going back to null is taken as its end.
        waitFor(() -> dialog.primaryTask == null);
        assertEquals(0, notifications());
        // The same dialog is used for both saves, so only the switch differs between the counts of
        // 0 and 1.
        assertTrue(tap(settings(main), 0));
        dialog.getView().findViewById(R.id.btnimage).performClick();
        waitFor(() -> dialog.primaryTask == null);
        assertEquals(1, notifications());
    }

    @Test
    public void downloaderSwitchHidesTheDownloadNotice() {
        MainActivity main = start();
        assertFalse(tap(settings(main), 1));
        assertFalse(MainActivity.preferences.getBoolean("pref_notificationdownloader", true));
        page(new String[0], base + "/img.jpg");
        grant();
        instaapi screen = linkScreen(main);
        fetch(screen, base + "/p/x").getView().findViewById(R.id.btnlist).performClick();
        userData list = next(screen, userData.class);
        UserDataTest.row(list, 0, R.id.download).performClick();
        // The newest request is the last ID in MainActivity.downloads.
        DownloadManager.Request request = shadowOf(UserDataTest.downloads()).getRequest(MainActivity.downloads.get(MainActivity.downloads.size() - 1));
        assertEquals(DownloadManager.Request.VISIBILITY_HIDDEN, shadowOf(request).getNotificationVisibility());
    }
}
