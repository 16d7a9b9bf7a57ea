// Stand-in for Google Mobile Ads (com.google.android.gms.ads): an ad error; the app reads
// none of its details, so it carries none.
package com.google.android.gms.ads;

public class AdError {
}
