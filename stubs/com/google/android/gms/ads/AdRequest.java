// Stand-in for play-services-ads (not served here): an ad request; it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code a load answers when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
