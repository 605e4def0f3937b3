/*
 * Enqueues one URL from the media list with Android's DownloadManager, saving it in the adapter's
 * download folder, and adds the returned download id to MainActivity.downloads.
 */
package com.free.save;

import android.widget.Toast;

import java.io.File;

import util.DownloadHelper;
import util.FileExtensions;
import util.FileUtils;

/** Does for one item of DownloadAllClick what StartDownloadRunnable does for one row. */
class DownloadStarter implements Runnable {
    final DownloadAllClick click;
    final String url;

    DownloadStarter(DownloadAllClick click, String url) {
        this.click = click;
        this.url = url;
    }

    @Override
    public void run() {
        userData activity = click.userDataList;
        // For a URL ending in /a/b.mp4?x=1 this gives <folder>/save_<millis>_<n>.mp4; a URL
        // without a dot in its last segment gives a name with no extension.
        String filePath = activity.adapter.getDownloadDirectory() + File.separator + FileUtils.generateFileName() + FileExtensions.getExtension(url);
        // notify is true here, so only the pref_notificationdownloader switch decides whether the
        // system notification shows.
        MainActivity.downloads.add(DownloadHelper.startDownload(activity, url, filePath, true));
        Toast.makeText(activity, "Download started ...", Toast.LENGTH_LONG).show();
    }
}
