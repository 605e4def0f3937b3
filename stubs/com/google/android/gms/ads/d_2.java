package com.google.android.gms.ads;

/** Stand-in for the ad SDK's ad size, in dp. */
public class d_2 {
    final int width, height;

    public d_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
