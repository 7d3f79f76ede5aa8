/*
 * Stand-in for the ad network's full-screen ad. The network is not rebuilt here: a request never
 * loads an ad, so isLoaded stays false and show has nothing to show.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
