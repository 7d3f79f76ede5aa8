/*
 * Stand-in for the ad network's native ad. The network is not rebuilt here: a request never loads
 * an ad, so nothing is put into the app's container.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd {
    public NativeAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
