/*
 * Stand-in for the Facebook SDK's app-event logger: it logs nothing and sends nothing anywhere.
 */
package com.facebook.appevents;

import android.app.Activity;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Activity activity) {
    }
}
