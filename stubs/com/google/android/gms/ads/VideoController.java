// Stand-in for Google Mobile Ads (com.google.android.gms.ads): controls an ad's video; only
// the type is used.
package com.google.android.gms.ads;

public final class VideoController {
}
