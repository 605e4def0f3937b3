/*
 * Builds the results dialog from its arguments and runs its two downloads as AsyncTasks that
 * stream straight to files. The image and video buttons hand off to click classes whose permission
 * callbacks (StoragePermissionCallback, VideoDownloadCallback) fill primaryFilePath or
 * secondaryFilePath and start a DownloadTask in primaryTask or secondaryTask. Each task shows its
 * own cancel button before it runs and, in onPostExecute, hides it, clears its task field and
 * reports the result. onCreateView must run first, because the tasks read the cancel button fields
 * it sets.
 */
package com.free.save;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import model.MediaItem;
import util.FileExtensions;
import util.FileUtils;
import util.PermissionRequest;

/**
 * The results of a fetch: the caption and the first image, a download for the first image
 * (primary) and one for the first video (secondary), each with a cancel button while it runs, and
 * a button that opens the list of all found media.
 */
public class InfoDialogFragment extends DialogFragment {

    /**
     * Set by the permission callbacks when a download starts, and set back to null in
     * onPostExecute when that task finishes.
     */
    DownloadTask primaryTask, secondaryTask;
    Button primaryCancelButton, secondaryCancelButton;
    /**
     * These stay "" until a download starts, so after a denied permission they are still empty.
     */
    String primaryFilePath = "", secondaryFilePath = "";
    PermissionRequest permissionRequest;
    ArrayList<String> imageList, videoList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info, container, false);
        // The arguments must hold both lists: a missing key gives null, and the isEmpty calls
        // below would throw.
        imageList = getArguments().getStringArrayList("imagelist");
        videoList = getArguments().getStringArrayList("videolist");
        // If there is no plain video link, the m3u8 links are used, so the video button downloads
        // the first of those.
        if (videoList.isEmpty())
            videoList = getArguments().getStringArrayList("m3u8list");
        ((TextView) view.findViewById(R.id.desc)).setText(getArguments().getString("desc"));
        Button imageButton = view.findViewById(R.id.btnimage);
        Button videoButton = view.findViewById(R.id.btnvideo);
        Button listButton = view.findViewById(R.id.btnlist);
        primaryCancelButton = view.findViewById(R.id.cancelimage);
        secondaryCancelButton = view.findViewById(R.id.cancelvideo);
        // The list button hides together with the image button, because the list has one row per
        // image and would be empty.
        if (imageList.isEmpty()) {
            imageButton.setVisibility(View.GONE);
            listButton.setVisibility(View.GONE);
        } else {
            Picasso.with(getActivity()).load(imageList.get(0)).into((ImageView) view.findViewById(R.id.image));
        }
        if (videoList.isEmpty())
            videoButton.setVisibility(View.GONE);
        // The image button's callback is StoragePermissionCallback and the video button's is
        // VideoDownloadCallback, so primary means image and secondary means video.
        imageButton.setOnClickListener(new ExternalStorageClick(this));
        videoButton.setOnClickListener(new StoragePermissionClick(this));
        primaryCancelButton.setOnClickListener(new CancelPrimaryDownloadClick(this));
        secondaryCancelButton.setOnClickListener(new CancelSecondaryDownloadClick(this));
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // one item per image, with the video at the same index when there is one
                ArrayList<MediaItem> items = new ArrayList<>();
                // Images and videos are paired by index. With 3 images and 1 video this gives
                // (img0, vid0), (img1, ""), (img2, ""). Videos beyond the image count are dropped,
                // and "" makes isVideo false.
                for (int t = 0; t < imageList.size(); t++) {
                    items.add(new MediaItem(imageList.get(t), t < videoList.size() ? videoList.get(t) : ""));
                }
                Intent intent = new Intent(getActivity(), userData.class);
                // MediaItem is Serializable, so the list goes as a Serializable extra; userData
                // reads it back with getSerializableExtra("items").
                intent.putExtra("items", items);
                startActivity(intent);
            }
        });
        return view;
    }

    /** A new file in the download folder, named as the media list names its downloads. */
    String newFilePath(String url) {
        // The adapter is built with a null list only to ask for its folder, so files saved here
        // land where the media list saves its own.
        return new UserDataAdapter(getActivity(), null).getDownloadDirectory() + File.separator + FileUtils.generateFileName() + FileExtensions.getExtension(url);
    }

    /**
     * Params: [0] URL, [1] file. Streams the URL into the file and stops when cancelled, deleting
     * what it wrote. Its cancel button shows while it runs.
     */
    class DownloadTask extends AsyncTask<String, Void, Boolean> {
        final boolean primary;
        /**
         * Taken when the task is constructed, which needs the fragment attached. The application
         * context is used so the toast and notification in onPostExecute do not depend on the
         * activity.
         */
        final Context context = getActivity().getApplicationContext();
        String filePath;

        DownloadTask(boolean primary) {
            this.primary = primary;
        }

        /**
         * This reads the field on each call, so it returns whatever button the dialog holds at
         * that moment.
         */
        Button cancelButton() {
            return primary ? primaryCancelButton : secondaryCancelButton;
        }

        @Override
        protected void onPreExecute() {
            cancelButton().setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Kept in a field so onPostExecute can name the file in its toast and notification.
            filePath = params[1];
            try {
                InputStream in = new URL(params[0]).openStream();
                OutputStream out = new FileOutputStream(filePath);
                byte[] buffer = new byte[8192];
                int count;
                // isCancelled is checked before every read, so a cancel stops the copy after at
                // most one more 8192-byte chunk once the current read returns.
                while (!isCancelled() && (count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                out.close();
                in.close();
            } catch (IOException e) {
                // A failed copy removes the partial file before reporting false.
                new File(filePath).delete();
                return false;
            }
            // A cancelled copy deletes what it wrote. Its true result never reaches onPostExecute,
            // since AsyncTask calls onCancelled for a cancelled task.
            if (isCancelled())
                new File(filePath).delete();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            cancelButton().setVisibility(View.GONE);
            // A field is cleared only while it still points at this task, so a newer task started
            // in its place is kept.
            if (primaryTask == this)
                primaryTask = null;
            if (secondaryTask == this)
                secondaryTask = null;
            Toast.makeText(context, saved ? "Saved: " + filePath : "Download failed!", Toast.LENGTH_LONG).show();
            // The notification shows when the pref_notification switch is on, or has never been
            // set.
            if (saved && MainActivity.preferences.getBoolean(context.getString(R.string.pref_notification), true)) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The channel is needed for Notification.Builder(context, "saved"); creating it
                // again with the same id does not add a second channel.
                manager.createNotificationChannel(new NotificationChannel("saved", "Saved files", NotificationManager.IMPORTANCE_DEFAULT));
                // The path's hash is the notification id, so each saved file gets its own
                // notification, and a repeated path replaces the earlier one.
                manager.notify(filePath.hashCode(), new Notification.Builder(context, "saved")
                        .setSmallIcon(android.R.drawable.stat_sys_download_done)
                        .setContentTitle("File saved").setContentText(filePath).build());
            }
        }
    }
}
