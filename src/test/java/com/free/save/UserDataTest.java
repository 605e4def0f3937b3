/*
 * Opens the media list from the results of a page with one video and two images and checks its
 * rows. It covers thumbnails, the play mark, opening the player or the image, queuing downloads,
 * and the folder made on first use. The RecyclerView used here adds one child per adapter position
 * and reuses none, so a child index is a position.
 */
package com.free.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class UserDataTest extends AppTest {
    /**
     * Set by list() to the link screen the list was opened from.
     */
    instaapi screen;

    /** The list opened from the results dialog of a page with two images and one video. */
    userData list() {
        page(new String[]{base + "/v.mp4"}, base + "/img.jpg", base + "/img.jpg?2");
        screen = linkScreen();
        fetch(screen, base + "/p/x").getView().findViewById(R.id.btnlist).performClick();
        return next(screen, userData.class);
    }

    /**
     * This lookup relies on each adapter position being a direct child of R.id.list.
     */
    static View row(userData list, int position, int id) {
        return ((ViewGroup) list.findViewById(R.id.list)).getChildAt(position).findViewById(id);
    }

    static View content(android.app.Activity screen) {
        // The first child of android.R.id.content is the view the activity set as its content.
        return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    static DownloadManager downloads() {
        return (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Test
    public void listShowsEachImageWithThePlayMarkOnTheVideo() {
        userData list = list();
        // Two images give two rows; the video adds no row of its own but marks row 0.
        assertEquals(2, ((ViewGroup) list.findViewById(R.id.list)).getChildCount());
        // Thumbnails load later, so the test waits for row 1 and then checks row 0.
        waitFor(() -> ((ImageView) row(list, 1, R.id.thumbnail)).getDrawable() != null);
        assertNotNull(((ImageView) row(list, 0, R.id.thumbnail)).getDrawable());
        assertEquals(View.VISIBLE, row(list, 0, R.id.iconplayer).getVisibility());
        assertEquals(View.GONE, row(list, 1, R.id.iconplayer).getVisibility());
    }

    @Test
    public void aReusedRowDropsThePlayMark() {
        userData list = list();
        // The list never reuses a holder, so one is made here by hand. It is bound to row 0, which
        // shows the mark, and then to row 1, which must hide it again.
        UserDataAdapter.UserDataViewHolder row = list.adapter.onCreateViewHolder((ViewGroup) list.findViewById(R.id.list), 0);
        list.adapter.onBindViewHolder(row, 0);
        list.adapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.iconplayer).getVisibility());
    }

    @Test
    public void rowsOpenThePlayerAndTheImage() {
        userData list = list();
        row(list, 0, R.id.framelayout).performClick();
        VideoView player = (VideoView) content(next(list, dplayer.class));
        assertEquals(base + "/v.mp4", shadowOf(player).getVideoURIString());
        row(list, 1, R.id.framelayout).performClick();
        ImageView image = (ImageView) content(next(list, dimageview.class));
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
    }

    @Test
    public void rowDownloadIsEnqueued() {
        userData list = list();
        row(list, 1, R.id.download).performClick();
        answer(list, true);
        long id = MainActivity.downloads.get(MainActivity.downloads.size() - 1);
        DownloadManager.Request request = shadowOf(downloads()).getRequest(id);
        // Row 1 downloads the second image, "/img.jpg?2".
        assertEquals(base + "/img.jpg?2", shadowOf(request).getUri().toString());
        String file = shadowOf(request).getDestination().getPath();
        // The file goes under the stored folder and takes ".jpg" from the address with its query
        // dropped; the path is also the failure message.
        assertTrue(file, file.startsWith(MainActivity.preferences.getString("pref_dir", "-")) && file.endsWith(".jpg"));
        assertEquals("Download started ...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadAllAsksOnceForEveryItem() {
        userData list = list();
        list.findViewById(R.id.btnall).performClick();
        answer(list, true);
        // One tap on btnall and one answer give a request for each of the two rows.
        assertEquals(2, shadowOf(downloads()).getRequestCount());
    }

    @Test
    public void deniedEnqueuesNothing() {
        userData list = list();
        list.findViewById(R.id.btnall).performClick();
        answer(list, false);
        assertEquals(0, shadowOf(downloads()).getRequestCount());
    }

    @Test
    public void firstUseMakesTheFolderAndSavesIt() {
        // The adapter gets no data and is only asked for the folder, which must be made on disk
        // and stored as pref_dir.
        String folder = new UserDataAdapter(start(), null).getDownloadDirectory();
        assertEquals(Environment.getExternalStorageDirectory() + "/FreeSave", folder);
        assertTrue(new File(folder).isDirectory());
        assertEquals(folder, MainActivity.preferences.getString("pref_dir", ""));
    }
}
