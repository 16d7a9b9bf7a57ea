/*
 * Declares the callbacks that a native mediation adapter uses to report clicks, impressions,
 * leaving the app, closing and load failure with an AdError. Load success comes either as a
 * NativeCustomFormatAd, with or without an extra string, or as a MappedNativeAd whose assets the
 * adapter has filled.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

/**
 * Callbacks for a mediation adapter that serves native ads.
 */
@Deprecated
public interface NativeAdEvents {
  void notifyClicked(MediationNativeAdapter mediationNativeAdapter);

  void notifyAdLoaded(MediationNativeAdapter mediationNativeAdapter, NativeCustomFormatAd nativeAd);

  void notifyLeftApp(MediationNativeAdapter mediationNativeAdapter);

  void notifyClosed(MediationNativeAdapter mediationNativeAdapter);

  void notifyLoadFailed(MediationNativeAdapter mediationNativeAdapter, AdError adError);

  void notifyAdLoadedWithId(MediationNativeAdapter mediationNativeAdapter, NativeCustomFormatAd nativeAd,
                                String string);

  void notifyImpression(MediationNativeAdapter mediationNativeAdapter);

  void notifyNativeAdMapped(MediationNativeAdapter mediationNativeAdapter, MappedNativeAd mappedNativeAd);
}
