package app.ads;

import java.util.Map;

@Deprecated
public interface AdMediationResult extends AdMediationBase {
  boolean isReady();

  /**
   * The ad size reported with the result.
   */
  s2.d_2 getAdSize();

  boolean isTestMode();

  @Deprecated
  g2.e_2 getAdError();

  /**
   * A raw Map, so callers must cast its keys and values themselves.
   */
  Map getCustomParameters();
}
