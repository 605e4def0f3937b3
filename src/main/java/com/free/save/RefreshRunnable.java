package com.free.save;

/**
 * Shows the download folder in use as the summary of its preference, on whatever thread runs it.
 */
class RefreshRunnable implements Runnable {
    final SettingsFragment owner;

    RefreshRunnable(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.directoryPreference.setSummary(owner.getDownloadDirectory());
    }

}
