/*
 * Cancels the dialog fragment's primary download when tapped. It cancels the task with
 * interruption allowed, forgets it, hides the primary cancel button and deletes any partial file
 * at primaryFilePath.
 */
package com.free.save;

import android.view.View;

import java.io.File;

class CancelPrimaryDownloadClick implements View.OnClickListener {
    final InfoDialogFragment fragment;

    CancelPrimaryDownloadClick(InfoDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.primaryTask != null){
            fragment.primaryTask.cancel(true);
            // Clearing the field makes a repeated tap do nothing.
            fragment.primaryTask = null;
            fragment.primaryCancelButton.setVisibility(View.GONE);
            File file = new File(fragment.primaryFilePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

}
