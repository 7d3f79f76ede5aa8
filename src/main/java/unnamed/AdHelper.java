/*
 * Holds, in static fields, the ad placement keys, the server endpoints, the album folder name, the
 * sticker drawable ids, the ad objects once loaded, and the image that one screen hands on to the
 * next. Because every field is static, a value set on one screen stays readable on later screens
 * for as long as the process lives. The tests overwrite appListUrl with their own server's
 * endpoint. The load methods build a new ad object and start its load, and showAd shows the
 * interstitial only once its load has finished.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;

import destiny.mirrorcamera.R;

/**
 * The app's ad calls and settings, and the image state that one screen hands on to the next.
 */
public class AdHelper {
    /**
     * Placement keys that screens pass to loadAd.
     */
    public static String splashAdKey = "splash_interstitial";
    public static String albumAdKey = "album_interstitial";
    public static String interstitialId = "editor_interstitial";
    public static String bannerId = "editor_banner";
    public static String bannerType = "crop_banner";
    /**
     * Used only by loadNativeAd.
     */
    static String nativeAdId = "native";

    /** Where the promoted apps' list is fetched; it points at the app-list server on this machine. */
    public static String appListUrl = "http://127.0.0.1:8080/applist.json";
    public static String privacyPolicyUrl = "http://127.0.0.1:8080/privacy.html";

    /**
     * Name of the album folder.
     */
    public static String folderName = "Mirror Camera";
    public static int[] emojiIds = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3,
            R.drawable.sticker4, R.drawable.sticker5, R.drawable.sticker6};

    /** Set by loadAd and loadInterstitial, which each screen calls in onCreate before any tap. */
    public static InterstitialAd interstitialAd;
    /**
     * Kept apart from interstitialAd, so loading the editor's ad does not replace a screen ad that
     * is still loading, and the reverse.
     */
    public static InterstitialAd editorInterstitial;
    public static NativeAd nativeAd;
    public static AdView bannerView;

    /**
     * Handoff fields: one screen sets them and a later screen reads them, so their values stay in
     * place between screens.
     */
    public static Uri croppedUri;
    public static Bitmap savedBitmap;
    public static String savedPath;
    public static Uri savedUri;

    /**
     * Each call replaces the previous interstitialAd, so showAd works on whichever ad was loaded
     * last.
     */
    public static void loadAd(Context context, String key) {
        interstitialAd = new InterstitialAd(context, key);
        interstitialAd.loadAd();
    }

    public static void showAd(Context context, String key) {
        // If the load has not yet finished, nothing is shown and the show is not tried again.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public static void loadInterstitial(Context context, String id) {
        editorInterstitial = new InterstitialAd(context, id);
        editorInterstitial.loadAd();
    }

    /**
     * The banner view is attached to its container first and then loaded, so it takes its place in
     * the layout at once.
     */
    public static void loadBanner(Context context, RelativeLayout container, String id) {
        bannerView = new AdView(context, id);
        container.addView(bannerView);
        bannerView.loadAd();
    }

    public static void loadNativeAd(Context context, LinearLayout container) {
        nativeAd = new NativeAd(context, nativeAdId);
        nativeAd.loadAd();
    }

    /**
     * Returns false both when there is no active network and when one exists but is not connected.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
