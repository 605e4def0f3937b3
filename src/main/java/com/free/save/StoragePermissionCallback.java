/*
 * Starts the image download once storage permission is granted, reading the first image URL from
 * the fragment and writing its path and task back into the fragment's fields.
 */
package com.free.save;

/** Once the permission is granted, downloads the first image into primaryFilePath. */
class StoragePermissionCallback implements Runnable {
    final ExternalStorageClick click;

    StoragePermissionCallback(ExternalStorageClick click) {
        this.click = click;
    }

    @Override
    public void run() {
        InfoDialogFragment fragment = click.fragment;
        // The image button is hidden when imageList is empty, so index 0 exists whenever this
        // runs.
        String url = fragment.imageList.get(0);
        fragment.primaryFilePath = fragment.newFilePath(url);
        fragment.primaryTask = fragment.new DownloadTask(true);
        fragment.primaryTask.execute(url, fragment.primaryFilePath);
    }
}
