/*
 * Starts the video download once storage permission is granted, using the first entry of
 * videoList, which may be the m3u8 list, and stores its path and task in the fragment.
 */
package com.free.save;

/** Once the permission is granted, downloads the first video into secondaryFilePath. */
class VideoDownloadCallback implements Runnable {
    final StoragePermissionClick click;

    VideoDownloadCallback(StoragePermissionClick click) {
        this.click = click;
    }

    @Override
    public void run() {
        InfoDialogFragment fragment = click.fragment;
        String url = fragment.videoList.get(0);
        fragment.secondaryFilePath = fragment.newFilePath(url);
        // false picks the secondary cancel button and field, which is how onPostExecute knows
        // which one to clear.
        fragment.secondaryTask = fragment.new DownloadTask(false);
        fragment.secondaryTask.execute(url, fragment.secondaryFilePath);
    }
}
