/*
 * Holds the assets of one mediated native ad (text, images, icon, rating, store, price and media)
 * in private fields. Subclasses fill these through final setters, and readers get them through
 * final getters. A subclass must supply trackViews, while untrackView, setHeadlineView and
 * cleanUpOnDestroy do nothing unless overridden. adChoicesView, hasVideo and mediaAspectRatio have
 * no setter, so their getters return null, false and 0 unless a subclass overrides them.
 */
package app.ads;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;
import java.util.Map;

/**
 * Holds the assets of a mediated native ad.
 */
public abstract class MappedNativeAd {
  private String headline;
  /**
   * Raw List that only setImages assigns; it keeps the caller's list reference, so getImages
   * returns that same list, or null until set.
   */
  private List images;
  private String body;
  private NativeAd.Image icon;
  private String callToAction;
  private String advertiser;
  /**
   * Boxed Double, so getStarRating returns null until setStarRating is called.
   */
  private Double starRating;
  private String store;
  private String price;
  private MediaContent mediaContent;
  private boolean hasVideo;
  private View adChoicesView;
  private View mediaView;
  private Object trackingObject;
  /**
   * Both flags default to false until their setters run.
   */
  private boolean overrideImpressions;
  private boolean overridesClicks;
  private float mediaAspectRatio;
  /**
   * Created with each instance and never reassigned, so getExtras never returns null and callers
   * can put values into the returned Bundle directly.
   */
  private Bundle extras = new Bundle();

  public final void setOverrideImpressions(boolean overrideImpressions) {
    this.overrideImpressions = overrideImpressions;
  }

  public final void setPrice(String price) {
    this.price = price;
  }

  public final void setStarRating(Double starRating) {
    this.starRating = starRating;
  }

  public final void setStore(String store) {
    this.store = store;
  }

  /**
   * Receives the ad's view plus its clickable and non-clickable asset views, each keyed by a
   * String.
   */
  public abstract void trackViews(View view, Map<String, View> clickableAssets, Map<String, View> nonClickableAssets);

  public void untrackView(View view) {
  }

  public final View getMediaView() {
    return mediaView;
  }

  public final MediaContent getMediaContent() {
    return mediaContent;
  }

  public final Object getTrackingObject() {
    return trackingObject;
  }

  public final void setTrackingObject(Object trackingObject) {
    this.trackingObject = trackingObject;
  }

  public final void setMediaContent(MediaContent mediaContent) {
    this.mediaContent = mediaContent;
  }

  public View getAdChoicesView() {
    return adChoicesView;
  }

  public final String getAdvertiser() {
    return advertiser;
  }

  public final String getBody() {
    return body;
  }

  public final String getCallToAction() {
    return callToAction;
  }

  /**
   * Both time getters return 0 unless a subclass overrides them.
   */
  public float getCurrentTime() {
    return 0.0F;
  }

  public float getDuration() {
    return 0.0F;
  }

  public final Bundle getExtras() {
    return extras;
  }

  public final String getHeadline() {
    return headline;
  }

  public final NativeAd.Image getIcon() {
    return icon;
  }

  public final List<NativeAd.Image> getImages() {
    return images;
  }

  /**
   * Nothing here assigns this field, so the result stays 0 unless overridden.
   */
  public float getMediaAspectRatio() {
    return mediaAspectRatio;
  }

  public final boolean getOverridesClicks() {
    return overridesClicks;
  }

  public final boolean getOverrideImpressions() {
    return overrideImpressions;
  }

  public final String getPrice() {
    return price;
  }

  public final Double getStarRating() {
    return starRating;
  }

  public final String getStore() {
    return store;
  }

  public void setHeadlineView(View headlineView) {
  }

  public boolean hasVideoContent() {
    return hasVideo;
  }

  public void cleanUpOnDestroy() {
  }

  public final void setAdvertiser(String advertiser) {
    this.advertiser = advertiser;
  }

  public final void setBody(String body) {
    this.body = body;
  }

  public final void setCallToAction(String callToAction) {
    this.callToAction = callToAction;
  }

  public final void setHeadline(String headline) {
    this.headline = headline;
  }

  public final void setIcon(NativeAd.Image icon) {
    this.icon = icon;
  }

  public final void setImages(List<NativeAd.Image> images) {
    this.images = images;
  }

  public final void setOverridesClicks(boolean overridesClicks) {
    this.overridesClicks = overridesClicks;
  }
}
