/*
 * Declares the callbacks that a banner mediation adapter uses to report its lifecycle: load
 * success, load failure with an AdError, click, open, close and leaving the app. Each callback
 * names the adapter that fired it.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;

/**
 * Callbacks for a mediation adapter that serves banner ads.
 */
@Deprecated
public interface BannerAdEvents {
  void notifyLoaded(MediationBannerAdapter mediationBannerAdapter);

  void notifyClicked(MediationBannerAdapter mediationBannerAdapter);

  void notifyClosed(MediationBannerAdapter mediationBannerAdapter);

  void notifyLoadFailed(MediationBannerAdapter mediationBannerAdapter, AdError adError);

  void notifyLeftApp(MediationBannerAdapter mediationBannerAdapter);

  void notifyOpened(MediationBannerAdapter mediationBannerAdapter, String title, String string);
}
