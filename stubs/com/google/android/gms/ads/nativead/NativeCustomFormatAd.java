// Stand-in for Google Mobile Ads (com.google.android.gms.ads.nativead): a native ad of a
// custom format; only the type is used.
package com.google.android.gms.ads.nativead;

public interface NativeCustomFormatAd {
}
