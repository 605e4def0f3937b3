package com.facebook.ads;

/** Stand-in for the third ad SDK's banner size. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
