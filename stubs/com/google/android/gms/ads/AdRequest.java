// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry serves:
// a request carries nothing, because the stand-in fetches no ads.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
