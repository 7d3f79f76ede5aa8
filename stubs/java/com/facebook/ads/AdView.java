/*
 * Stand-in for the ad network's banner view. The network is not rebuilt here: a request never
 * loads an ad, so the view stays empty and takes no room.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
    public AdView(Context context, String placementId) {
        super(context);
        setVisibility(GONE);
    }

    public void loadAd() {
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
