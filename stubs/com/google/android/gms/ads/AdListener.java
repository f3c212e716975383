// Stand-in for the interstitial ad service's AdListener: the real ad SDK is not rebuilt here (see README).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
