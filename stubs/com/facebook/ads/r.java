package com.facebook.ads;

/** Stand-in for the third ad SDK's banner size. */
public class r {
    // 320 x 50
    public static final r a = new r();
}
