/*
 * Runs after storage permission is granted for one list item. It builds a target path in the
 * adapter's download folder, starts the download, records it in MainActivity.downloads and shows a
 * toast.
 */
package com.free.save;

import android.widget.Toast;

import java.io.File;

import util.DownloadHelper;
import util.FileExtensions;
import util.FileUtils;

class StartDownloadRunnable implements Runnable {
    final UserDataAdapter.UserDataViewHolder adapterHolder;
    final String url;

    StartDownloadRunnable(UserDataAdapter.UserDataViewHolder adapterHolder, String url) {
        this.adapterHolder = adapterHolder;
        this.url = url;
    }

    @Override
    public void run() {
        // Path is folder + separator + generated name + extension taken from the URL.
        // getDownloadDirectory may create the folder and store the default path first.
        String filePath = adapterHolder.getAdapter().getDownloadDirectory()+ File.separator+ FileUtils.generateFileName()+FileExtensions.getExtension(url);
        // The returned download is kept in the shared MainActivity.downloads collection.
        MainActivity.downloads.add(DownloadHelper.startDownload(adapterHolder.getAdapter().activity, url, filePath, true));
        Toast.makeText(adapterHolder.getAdapter().activity, "Download started ...", Toast.LENGTH_LONG).show();
    }

}
