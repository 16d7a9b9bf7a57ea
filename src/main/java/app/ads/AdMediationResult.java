/*
 * Getters for a mediated ad's readiness, size, test mode, error and custom parameters.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;

import java.util.Map;

@Deprecated
public interface AdMediationResult extends AdMediationBase {
  boolean isReady();

  AdSize getAdSize();

  boolean isTestMode();

  @Deprecated
  AdError getAdError();

  Map getCustomParameters();
}
