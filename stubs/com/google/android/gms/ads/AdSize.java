// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the size of a banner; the
// stand-in shows no banner, so it holds no dimensions.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
