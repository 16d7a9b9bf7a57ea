// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the error a failed load
// reports; the stand-in reports one for every load.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
}
