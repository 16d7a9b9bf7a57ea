// Stand-in for Google Mobile Ads (com.google.android.gms.ads): a listener for ad events; the
// stand-in raises none, so it declares no callbacks.
package com.google.android.gms.ads;

public abstract class AdListener {
}
