package com.free.save;

import android.Manifest;
import android.view.View;

import model.MediaItem;
import util.PermissionRequest;

/**
 * Starts one permission request per item; each replaces the last one stored in
 * userDataList.permissionRequest. Videos use their video URL, and everything else uses its image
 * URL.
 */
class DownloadAllClick implements View.OnClickListener {
    final userData userDataList;

    DownloadAllClick(userData userDataList) {
        this.userDataList = userDataList;
    }

    @Override
    public void onClick(View v) {
        if(userDataList.mediaItems.size() > 0) {
            for (MediaItem media : userDataList.mediaItems) {
                String url;
                if(media.isVideo())
                    url = media.getVideoUrl();
                else
                    url = media.getImageUrl();
                DownloadStarter callback = new DownloadStarter(this, url);
                userDataList.permissionRequest = new PermissionRequest(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, callback, userData.storageRequestCode);
                userDataList.permissionRequest.request(userDataList);
            }
        }
    }

}
