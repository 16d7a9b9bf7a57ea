/*
 * Deprecated AdListener subclass with no overrides, so it keeps every inherited callback.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;

@Deprecated
public final class LegacyAdAdapter extends AdListener {}
