package util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.free.save.R;

import java.io.File;

/** Hands downloads to Android's DownloadManager. */
public class DownloadHelper {

    /**
     * Enqueues the URL to the file and returns the download id. Its notification shows when
     * notify is true and the switch pref_notificationdownloader is on.
     */
    public static long startDownload(Activity activity, String url, String filePath, boolean notify) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationUri(Uri.fromFile(new File(filePath)));
        // When notify is false, the notification stays hidden whatever the switch says. The switch
        // counts as on when never set.
        boolean visible = notify && PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean(activity.getResources().getString(R.string.pref_notificationdownloader), true);
        request.setNotificationVisibility(visible ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                : DownloadManager.Request.VISIBILITY_HIDDEN);
        // Returns as soon as the download is queued; the file appears later. The id is what
        // DownloadManager knows this download by.
        return ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
