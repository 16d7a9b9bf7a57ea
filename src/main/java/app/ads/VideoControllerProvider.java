package app.ads;

import l2.f2_2;

/**
 * Lets callers get the video controller without knowing the ad's concrete class.
 */
public interface VideoControllerProvider {
  /**
   * Returns the video controller of the ad.
   */
  f2_2 getVideoController();
}
