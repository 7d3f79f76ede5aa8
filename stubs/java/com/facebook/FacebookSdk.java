/*
 * Stand-in for the Facebook SDK, which is not served here: initialising it does nothing, so that
 * the app's own start runs.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
