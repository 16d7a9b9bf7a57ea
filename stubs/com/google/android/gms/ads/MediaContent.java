// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the media of an ad; only the
// type is used.
package com.google.android.gms.ads;

public interface MediaContent {
}
