package app.ads;

import com.google.android.gms.ads.VideoController;

/**
 * Lets callers get the video controller without knowing the ad's concrete class.
 */
public interface VideoControllerProvider {
  /**
   * Returns the video controller of the ad.
   */
  VideoController getVideoController();
}
