/*
 * Follows each download from the results dialog into a real file: permission asked then granted,
 * permission granted beforehand, cancel partway through, and permission denied. It checks the
 * files, the task fields and the cancel buttons the dialog leaves behind.
 */
package com.free.save;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class InfoDialogTest extends AppTest {

    @Test
    public void downloadImageAsksThenSaves() throws Exception {
        page(new String[0], base + "/img.jpg");
        instaapi screen = linkScreen();
        InfoDialogFragment dialog = fetch(screen, base + "/p/x");
        // No permission is granted yet, so the click only asks for it and no task exists until the
        // answer comes.
        dialog.getView().findViewById(R.id.btnimage).performClick();
        assertNull(dialog.primaryTask);
        // The grant goes to the link screen, which must pass it on for StoragePermissionCallback
        // to start the task.
        answer(screen, true);
        // primaryTask is non-null once the answer starts the download, and turns null again in
        // onPostExecute when it finishes.
        waitFor(() -> dialog.primaryTask == null);
        File saved = new File(dialog.primaryFilePath);
        assertTrue(saved.getName().endsWith(".jpg"));
        // The saved file must sit in the pref_dir folder, which is where UserDataAdapter's
        // download folder is expected to point.
        assertEquals(new File(MainActivity.preferences.getString("pref_dir", "")), saved.getParentFile());
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
        assertEquals(View.GONE, dialog.primaryCancelButton.getVisibility());
    }

    @Test
    public void downloadVideoSaves() throws Exception {
        // The query is dropped when the extension is taken, so the file ends in .mp4. The server
        // ignores the query and serves /v.mp4.
        page(new String[]{base + "/v.mp4?t=1"}, base + "/img.jpg");
        // Granted beforehand, so the click starts the download at once and no answer is needed.
        grant();
        InfoDialogFragment dialog = fetch(linkScreen(), base + "/p/x");
        dialog.getView().findViewById(R.id.btnvideo).performClick();
        waitFor(() -> dialog.secondaryTask == null);
        assertTrue(dialog.secondaryFilePath.endsWith(".mp4"));
        assertArrayEquals(video, Files.readAllBytes(new File(dialog.secondaryFilePath).toPath()));
    }

    @Test
    public void cancelStopsAndDeletes() {
        // The /slow prefix makes the server stream slowly, so the download is still running when
        // cancel is clicked.
        page(new String[]{base + "/slow.mp4"}, base + "/img.jpg");
        grant();
        InfoDialogFragment dialog = fetch(linkScreen(), base + "/p/x");
        dialog.getView().findViewById(R.id.btnvideo).performClick();
        File file = new File(dialog.secondaryFilePath);
        // Waiting until some bytes are written proves the copy is underway before the cancel.
        waitFor(() -> file.length() > 0);
        assertEquals(View.VISIBLE, dialog.secondaryCancelButton.getVisibility());
        // The task is held in a local so its status can still be checked whatever the field holds
        // afterwards.
        InfoDialogFragment.DownloadTask task = dialog.secondaryTask;
        dialog.secondaryCancelButton.performClick();
        waitFor(() -> task.getStatus() == android.os.AsyncTask.Status.FINISHED);
        // The cancelled copy deletes its partial file in doInBackground, so nothing is left on
        // disk.
        assertFalse(file.exists());
        assertEquals(View.GONE, dialog.secondaryCancelButton.getVisibility());
    }

    @Test
    public void deniedDownloadsNothing() {
        page(new String[0], base + "/img.jpg");
        instaapi screen = linkScreen();
        InfoDialogFragment dialog = fetch(screen, base + "/p/x");
        dialog.getView().findViewById(R.id.btnimage).performClick();
        // Denied, so no callback runs: the task stays null and the path keeps its initial "".
        answer(screen, false);
        assertNull(dialog.primaryTask);
        assertEquals("", dialog.primaryFilePath);
    }
}
