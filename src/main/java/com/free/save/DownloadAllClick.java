/*
 * Starts a download for every media item on the user screen from one tap, behind a single storage
 * permission request.
 */
package com.free.save;

import android.Manifest;
import android.view.View;

import java.util.ArrayList;

import model.MediaItem;
import util.PermissionRequest;

/**
 * Asks once for storage permission, stored in userDataList.permissionRequest; the grant starts one
 * download per item. Videos use their video URL, and everything else uses its image URL.
 */
class DownloadAllClick implements View.OnClickListener {
    final userData userDataList;

    DownloadAllClick(userData userDataList) {
        this.userDataList = userDataList;
    }

    @Override
    public void onClick(View v) {
        // With an empty item list the tap does nothing and no permission is asked.
        if(userDataList.mediaItems.size() > 0) {
            // All callbacks are built before permission is asked, so the URLs are those of the
            // items at tap time, not when the grant arrives.
            final ArrayList<Runnable> callbacks = new ArrayList<>();
            for (MediaItem media : userDataList.mediaItems) {
                String url;
                if(media.isVideo())
                    url = media.getVideoUrl();
                else
                    url = media.getImageUrl();
                DownloadStarter callback = new DownloadStarter(this, url);
                callbacks.add(callback);
            }
            // Each tap replaces the request kept on userDataList. The request then runs against
            // that same screen with its storageRequestCode, and one grant runs every collected
            // callback in list order.
            userDataList.permissionRequest = new PermissionRequest(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                @Override
                public void run() {
                    for (Runnable callback : callbacks) callback.run();
                }
            }, userData.storageRequestCode);
            userDataList.permissionRequest.request(userDataList);
        }
    }

}
