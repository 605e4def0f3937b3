/*
 * Plays the URL from the "vid" extra in a full-screen VideoView, with standard media controls,
 * starting playback as soon as the activity is created.
 */
package com.free.save;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

/** Plays the video URL of the extra "vid". */
public class dplayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        // The controller gives the user pause, seek and play, since the view itself has no
        // buttons.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("vid")));
        videoView.start();
    }
}
