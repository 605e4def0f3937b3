package com.free.save;

import android.Manifest;
import android.view.View;

import util.PermissionRequest;

/**
 * Asks for storage write permission with request code 123, then VideoDownloadCallback runs with
 * this click as its owner.
 */
class StoragePermissionClick implements View.OnClickListener {
    final InfoDialogFragment fragment;

    StoragePermissionClick(InfoDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VideoDownloadCallback callback = new VideoDownloadCallback(this);
        fragment.permissionRequest = new PermissionRequest(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, callback, 123);
        fragment.permissionRequest.request(fragment.getActivity());
    }

}
