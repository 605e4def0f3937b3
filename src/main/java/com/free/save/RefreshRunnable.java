package com.free.save;

/**
 * Passes owner.k() to owner.s.a on whatever thread runs it.
 */
class RefreshRunnable implements Runnable {
    final SettingsFragment owner;

    RefreshRunnable(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.s.a(owner.k());
    }

}
