package com.google.android.gms.ads;

/** Stand-in for the ad SDK's ad size, in dp. */
public class AdSize {
    final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
