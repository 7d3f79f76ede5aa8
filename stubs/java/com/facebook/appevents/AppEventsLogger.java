/*
 * Stand-in for the Facebook SDK's app-event logger: it sends nothing anywhere, and only refuses
 * to run before the SDK stand-in was initialised, as the app's start order requires.
 */
package com.facebook.appevents;

import android.app.Activity;

import com.facebook.FacebookSdk;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Activity activity) {
        if (!FacebookSdk.isInitialized()) {
            throw new IllegalStateException("sdkInitialize must be called first");
        }
    }
}
