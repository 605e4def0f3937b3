/*
 * Cancels the secondary download when tapped. It stops secondaryTask, clears it, hides
 * secondaryCancelButton and removes the partly written file at secondaryFilePath if one exists.
 */
package com.free.save;

import android.view.View;

import java.io.File;

class CancelSecondaryDownloadClick implements View.OnClickListener {
    final InfoDialogFragment fragment;

    CancelSecondaryDownloadClick(InfoDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.secondaryTask != null){
            fragment.secondaryTask.cancel(true);
            // With the task nulled, a second tap fails the null check and leaves the file alone.
            fragment.secondaryTask = null;
            fragment.secondaryCancelButton.setVisibility(View.GONE);
            File file = new File(fragment.secondaryFilePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

}
