// Stand-in for Google Mobile Ads (com.google.android.gms.ads): a banner container that stays
// empty, because the stand-in fetches no ads; size, unit id and requests go unused.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    protected BaseAdView(Context context) {
        super(context);
    }

    protected BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Fetches nothing, so the view shows nothing. */
    public void loadAd(AdRequest adRequest) {
    }
}
