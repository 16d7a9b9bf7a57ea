/*
 * Declares the callbacks that an interstitial mediation adapter uses to report opening, closing,
 * leaving the app and failures. Load failures arrive as an int code through a deprecated method,
 * and show failures arrive as an AdError.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

/**
 * Callbacks for a mediation adapter that serves interstitial ads.
 */
@Deprecated
public interface InterstitialAdEvents {
  @Deprecated
  void notifyLoadFailed(MediationInterstitialAdapter mediationInterstitialAdapter, int errorCode);

  void notifyOpened(MediationInterstitialAdapter mediationInterstitialAdapter);

  void notifyClosed(MediationInterstitialAdapter mediationInterstitialAdapter);

  void notifyShowFailed(MediationInterstitialAdapter mediationInterstitialAdapter, AdError adError);

  void notifyLeftApp(MediationInterstitialAdapter mediationInterstitialAdapter);
}
