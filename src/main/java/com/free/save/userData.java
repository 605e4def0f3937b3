/*
 * Lists the MediaItems passed in the "items" extra through UserDataAdapter, with a download-all
 * button. Storage permission answers are forwarded to whichever requests are waiting: the
 * activity's own request or the adapter's downloadPermission.
 */
package com.free.save;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import model.MediaItem;
import util.PermissionRequest;

/** The list of found media, from the Intent's "items": open one, download one, or download all. */
public class userData extends AppCompatActivity {

    static final int storageRequestCode = 124;
    ArrayList<MediaItem> mediaItems;
    PermissionRequest permissionRequest;
    UserDataAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userdata);
        // The cast is unchecked because the extra arrives as a plain Serializable.
        // InfoDialogFragment puts an ArrayList<MediaItem> there.
        mediaItems = (ArrayList<MediaItem>) getIntent().getSerializableExtra("items");
        adapter = new UserDataAdapter(this, mediaItems);
        ((RecyclerView) findViewById(R.id.list)).setAdapter(adapter);
        findViewById(R.id.btnall).setOnClickListener(new DownloadAllClick(this));
    }

    /** Hands the answer on to the requests waiting for it, once. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each request checks the code against its own, so passing the answer to both is harmless.
        // Clearing both afterwards stops a later answer from running a callback again.
        if (permissionRequest != null)
            permissionRequest.onRequestPermissionsResult(requestCode, grantResults);
        if (adapter.downloadPermission != null)
            adapter.downloadPermission.onRequestPermissionsResult(requestCode, grantResults);
        permissionRequest = null;
        adapter.downloadPermission = null;
    }
}
