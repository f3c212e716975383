// Stand-in for the interstitial ad service's AdRequest: the real ad SDK is not rebuilt here (see README).
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
