// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead): a native ad; only its
// Image type is used.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    /** An image asset of a native ad; only the type is used. */
    public abstract static class Image {
    }
}
