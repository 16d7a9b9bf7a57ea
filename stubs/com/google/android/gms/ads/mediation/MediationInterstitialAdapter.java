// Stand-in for Google Mobile Ads (com.google.android.gms.ads.mediation): an adapter that
// serves interstitial ads through mediation; only the type is used.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}
