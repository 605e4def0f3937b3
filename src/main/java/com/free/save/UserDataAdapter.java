/*
 * Feeds a RecyclerView with media items: each row shows a thumbnail, a play icon for videos and a
 * download button. A row tap opens a video player or image viewer screen. A download tap asks for
 * storage permission and then runs a StartDownloadRunnable. getDownloadDirectory resolves the save
 * folder from preferences, and the first call stores a default.
 */
package com.free.save;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import model.MediaItem;
import util.PermissionRequest;

class UserDataAdapter extends RecyclerView.Adapter<UserDataAdapter.UserDataViewHolder> {

    final Activity activity;
    /**
     * The constructor keeps the caller's list itself, so changes the caller makes show up on the
     * next bind, as long as the adapter is notified.
     */
    private ArrayList<MediaItem> items;
    /**
     * Holds the most recent download permission request. Each download tap replaces it.
     */
    PermissionRequest downloadPermission;

    UserDataAdapter(Activity activity, ArrayList<MediaItem> itemList){
        this.items = itemList;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(UserDataViewHolder holder, int position) {
        MediaItem m = items.get(position);
        // Only http thumbnails are loaded. A recycled holder keeps its old play icon and image
        // when the new thumbnail isn't http, because neither is reset then.
        if(m.getImageUrl().startsWith("http")) {
            if (m.isVideo()) {
                holder.playIcon.setVisibility(View.VISIBLE);
            } else {
                holder.playIcon.setVisibility(View.GONE);
            }
            // Load failures from Picasso are caught and ignored, leaving the previous image in
            // place.
            try {
                Picasso.with(activity)
                        .load(m.getImageUrl())
                        .into(holder.thumbnail);
            }catch (Exception e){ e.getStackTrace();}
        }
    }

    @Override
    public UserDataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.userdatarec,parent,false);
        return new UserDataViewHolder(itemView);
    }

    /**
     * Holds one row's views. It is its own click listener for both the frame and the download
     * button.
     */
    class UserDataViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView thumbnail;
        private ImageView playIcon;
        private Button downloadButton;
        private FrameLayout itemFrame;

        UserDataViewHolder(View view){
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            playIcon = view.findViewById(R.id.iconplayer);
            downloadButton = view.findViewById(R.id.download);
            itemFrame = view.findViewById(R.id.framelayout);
            // Both views share one onClick, which tells them apart by view id.
            itemFrame.setOnClickListener(this);
            downloadButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The item is looked up at click time by the holder's current adapter position, not
            // the one it was bound with.
            MediaItem m = items.get(getAdapterPosition());
            // Frame tap: a video passes its video URL as "vid" to the player, and anything else
            // passes its image URL as "src" to the viewer. Failures to start either are swallowed.
            if(R.id.framelayout == v.getId()){
                try{
                    if(m.isVideo()){
                        Intent intent = new Intent(activity, dplayer.class);
                        intent.putExtra("vid", m.getVideoUrl());
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, dimageview.class);
                        intent.putExtra("src", m.getImageUrl());
                        activity.startActivity(intent);
                    }
                }catch (Exception e){ e.getStackTrace(); }
            } else if(R.id.download == v.getId()){
                // Videos download their video file, and other items their image URL, matching the
                // download-all handler.
                String url = "";
                if(m.isVideo())
                    url = m.getVideoUrl();
                else
                    url = m.getImageUrl();
                StartDownloadRunnable callback = new StartDownloadRunnable(this, url);
                // Uses the shared storageRequestCode. The runnable starts the download only after
                // the grant.
                downloadPermission = new PermissionRequest(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, callback, userData.storageRequestCode);
                downloadPermission.request(activity);
            }
        }

        // the adapter that owns this holder
        UserDataAdapter getAdapter() {
            return UserDataAdapter.this;
        }
    }

    /**
     * A stored pref_dir other than "DEFAULT" is used as is, and created if absent. Otherwise the
     * path is external storage + separator + the foldername resource; it is created and saved to
     * pref_dir. So the first call stores the default, and later calls take the first branch with
     * that saved path.
     */
    String getDownloadDirectory() {
        String directoryPath = "";
        if(!MainActivity.preferences.getString(activity.getResources().getString(R.string.pref_dir),"DEFAULT").equals("DEFAULT")){
            directoryPath = MainActivity.preferences.getString(activity.getResources().getString(R.string.pref_dir), "DEFAULT");
            if (!new File(directoryPath).exists())
                new File(directoryPath).mkdir();
        } else {
            directoryPath = Environment.getExternalStorageDirectory() + File.separator + activity.getResources().getString(R.string.foldername);
            if (!new File(directoryPath).exists())
                new File(directoryPath).mkdir();
            SharedPreferences.Editor editor = MainActivity.preferences.edit();
            editor.putString(activity.getResources().getString(R.string.pref_dir), directoryPath);
            editor.apply();
        }
        return directoryPath;
    }

}
