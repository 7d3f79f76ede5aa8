/*
 * Runs the app's start screen, which offers three entry points (pick a gallery image, take a
 * camera photo, open saved creations) and sends the chosen image's file path to the crop screen.
 * It also fills a grid with promoted apps. That list is fetched as JSON from a URL on a background
 * task, split into two static lists, and cached in default shared preferences as Gson JSON; when
 * offline, the cached main list is shown instead. A network-change receiver schedules a delayed
 * refetch and coordinates with the task through the appsFetched flag. The camera's target path is
 * kept in a static field between launching the camera and onActivityResult.
 */
package destiny.mirrorcamera;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdHelper;
import unnamed.AppGridAdapter;
import unnamed.AppItem;
import unnamed.ImageFileUtil;
import unnamed.JsonFetcher;
import unnamed.UriPathUtil;

public class Splash extends Activity {
    /**
     * Key names read from each object of the fetched JSON data array; handleAppsResult reads all
     * four from every entry.
     */
    static String accountLinkKey = "account_link";
    static String appIconKey = "app_icon";
    static String appLinkKey = "app_link";
    static String appNameKey = "app_name";
    /**
     * Absolute path of the file the camera was told to write into; it is set by the camera button
     * and read for request code 2.
     */
    static String cameraImagePath;
    static String dataKey = "data";
    /**
     * Preference key for the entries past the first ten; it is public so other code can read that
     * list back with loadAppList.
     */
    public static String gridBackPrefKey = "appgridback";
    /**
     * Static, so both lists outlive this activity instance within a process; onCreate shows
     * appList directly when it is already filled instead of fetching again.
     */
    public static ArrayList<AppItem> appList = new ArrayList<>();
    public static ArrayList<AppItem> extraAppList = new ArrayList<>();
    BroadcastReceiver networkReceiver;
    TextView privacyText;
    private AppGridAdapter appAdapter;
    /**
     * True once a fetch returns non-null JSON; the network receiver resets it to false so the
     * delayed check in fetchAppsDelayed can run again.
     */
    private boolean appsFetched;
    private String currentImagePath;
    private TwoWayGridView gridView;
    private boolean networkAvailable;
    private File tempPhotoFile;

    /**
     * Preference key under which the first ten entries are cached for offline display.
     */
    String appListPrefKey = "applistmain";
    String selectedImageUri;

    public Splash() {
        appsFetched = false;
        networkAvailable = false;
    }

    /**
     * Reads the Gson JSON stored under key and rebuilds the list; when nothing is stored the
     * string is null and Gson returns null, which onCreate checks before showing the cached list.
     */
    public static ArrayList<AppItem> loadAppList(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String json = prefs.getString(key, null);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds AppItem
        // objects rather than maps.
        Type type = new TypeToken<ArrayList<AppItem>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Wires the three buttons; request codes 1 (gallery) and 2 (camera) must match the cases in
     * onActivityResult.
     */
    private void setupButtonListeners() {
        findViewById(R.id.btnstart).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The chooser lets the user pick any app that returns image content; the
                // interstitial is shown only if it has finished loading, so an unready ad never
                // holds up the pick.
                Splash.this.startActivityForResult(Intent.createChooser(intent, "Choose Pic"), 1);

                if (AdHelper.interstitialAd.isLoaded()) {
                    AdHelper.interstitialAd.show();
                }
            }
        });
        findViewById(R.id.btncamera).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                try {
                    // The file is created before launching so the camera writes into a known
                    // location; if creation throws, the camera is not started and a toast is
                    // shown.
                    File photoFile = ImageFileUtil.createImageFile();

                    // onActivityResult reads this stored path for the camera case instead of
                    // anything from the result intent.
                    cameraImagePath = photoFile.getAbsolutePath();

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    Splash.this.startActivityForResult(intent, 2);
                    if (AdHelper.interstitialAd.isLoaded()) {
                        AdHelper.interstitialAd.show();
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                    Toast.makeText(Splash.this.getApplicationContext(), "Unable to create file!", Toast.LENGTH_LONG).show();
                }
            }
        });

        findViewById(R.id.btnalbum).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Splash.this, MyCreationActivity.class);
                // CLEAR_TOP reuses an existing creations screen in the back stack instead of
                // stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                AdHelper.showAd(Splash.this, AdHelper.albumAdKey);
                Splash.this.startActivity(intent);
            }
        });
    }

    /**
     * Hands a plain file path, not a Uri, to the crop screen under the IMAGE_PATH extra.
     */
    private void openCropActivity(String fileName) {

        Intent cropIntent = new Intent(getApplicationContext(), Crop_activity.class);
        cropIntent.putExtra("IMAGE_PATH", fileName);
        startActivity(cropIntent);
    }

    /**
     * Runtime permissions exist only from API 23, which is what the greater-than-LOLLIPOP_MR1 test
     * selects; on older versions nothing is done.
     */
    private void checkPermissions() {

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (hasAllPermissions()) {
                String message = "All Permissions Granted Successfully";

                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            } else {
                requestAppPermissions();
            }
        }
    }

    private void bindGridView() {
        this.gridView = (TwoWayGridView) findViewById(R.id.gridview);

    }

    /**
     * Asks for camera and both storage permissions in one system request with request code 1.
     */
    private void requestAppPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }


    /**
     * Raw AsyncTask that downloads the promoted-app JSON off the main thread and rebuilds the
     * shared lists on the main thread; onPreExecute, doInBackground and onPostExecute run in that
     * order.
     */
    class AppListTask extends AsyncTask {
        String url;
        Context context;
        JSONArray jsonApps = new JSONArray();

        AppListTask(String url, Context ctx) {
            this.url = url;
            context = ctx;
        }

        /**
         * The params are ignored and this.url is fetched; handleAppsResult treats a null result as
         * a failed fetch.
         */
        protected JSONObject fetchAppsJson(String... params) {
            return new JsonFetcher().fetchJson(this.url);
        }

        /**
         * Parses the data array into AppItem objects and rebinds the grid. The grid is rebound
         * even when the JSON is null or parsing fails, so it shows whatever the lists hold. A
         * missing key in any entry throws JSONException and stops the loop, keeping the entries
         * added before it.
         */
        protected void handleAppsResult(JSONObject appsJson) {
            if (appsJson != null) {
                // Set before parsing, so JSON containing a bad entry still counts as fetched.
                appsFetched = true;
                try {
                    this.jsonApps = appsJson.getJSONArray(Splash.dataKey);
                    // Emptied again here, as another fetch may have filled them since onPreExecute.
                    appList.clear();
                    extraAppList.clear();
                    for (int i = 0; i < this.jsonApps.length(); i++) {
                        AppItem item = new AppItem();
                        JSONObject obj = this.jsonApps.getJSONObject(i);
                        String appName = obj.getString(Splash.appNameKey);
                        String appLink = obj.getString(Splash.appLinkKey);
                        String accountLink = obj.getString(Splash.accountLinkKey);
                        String iconLink = obj.getString(Splash.appIconKey);
                        item.setAppName(appName);
                        item.setAppLink(appLink);
                        item.setAccountLink(accountLink);
                        item.setAppIcon(iconLink);
                        // the first ten apps fill the main grid, the rest are kept separately
                        if (i < 10) {
                            appList.add(item);
                            //shuffle data initaly on app loading
                            Collections.shuffle(appList);
                            saveAppList(context, appList, appListPrefKey);
                        } else if (i > 9) {
                            extraAppList.add(item);
                            Collections.shuffle(extraAppList);
                            saveAppList(context, extraAppList, gridBackPrefKey);
                        }
                    }
                } catch (JSONException error) {
                    error.printStackTrace();
                }
            }
            showAppList(context);
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Both lists are static and shared across instances, so they are emptied before a
            // fetch; handleAppsResult empties them again before it appends, so that two runs
            // that overlap do not append duplicates.
            appList.clear();
            extraAppList.clear();
        }

        /**
         * The cast holds because both callers execute with a String array.
         */
        protected Object doInBackground(Object[] params) {
            return fetchAppsJson((String[]) params);
        }

        /**
         * Runs on the main thread, which is why handleAppsResult may touch the grid view.
         */
        protected void onPostExecute(Object appsJson) {
            handleAppsResult((JSONObject) appsJson);
        }
    }

    /**
     * Builds a new adapter over the static appList and replaces the grid's adapter; bindGridView
     * must have run first, or gridView is null.
     */
    void showAppList(Context ctx) {
        this.appAdapter = new AppGridAdapter(ctx, appList);
        this.gridView.setAdapter(this.appAdapter);

    }

    /**
     * Serializes the list with Gson and writes it with commit, which completes the write before
     * returning; it is called on the main thread from handleAppsResult.
     */
    void saveAppList(Context context, ArrayList<AppItem> appList, String prefKey) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(appList);
        prefsEditor.putString(prefKey, json);
        prefsEditor.commit();
    }

    public boolean hasAllPermissions() {
        // All three permissions must be granted for true.
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A network that is still connecting counts as connected; with no active network the result is
     * false.
     */
    public boolean isNetworkConnected(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    /**
     * Shows the cached main list without filling the static appList, so a later onCreate still
     * finds appList empty and tries the network.
     */
    void showSavedAppList(Context ctx) {
        ArrayList<AppItem> mDrawerItems = loadAppList(this, this.appListPrefKey);
        this.appAdapter = new AppGridAdapter(ctx, mDrawerItems);
        this.gridView.setAdapter(this.appAdapter);
    }

    /**
     * Waits four seconds, then fetches only if appsFetched is still false and the device is
     * connected; an already filled appList is just shown again instead. The Handler is bound to
     * the calling thread's looper, here the main thread that runs the receiver. Any exception in
     * the delayed run is swallowed.
     */
    public void fetchAppsDelayed(final Context context) {
        System.out.println("DD-okok");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!appsFetched && isNetworkConnected(context)) {
                    try {
                        if (appList.size() == 0) {
                            new AppListTask(AdHelper.appListUrl, context).execute(new String[0]);
                        } else {
                            showAppList(context);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }, 4000);
    }


    /**
     * Request code 1 is the gallery pick and 2 is the camera; both end by sending a file path to
     * the crop screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:

                    Uri selectedPic = data.getData();
                    selectedImageUri = selectedPic != null ? selectedPic.toString() : null;


                    Log.d("selectedimage", "selectedimage =" + selectedPic);
                    if (selectedPic == null) {
                        Toast.makeText(getApplicationContext(), "Impossible to find image.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Turns the content Uri into a file path; if none is found, the pick is
                    // dropped without a message.
                    String path = UriPathUtil.getPath(this, selectedPic);
                    if (path != null) {
                        currentImagePath = path;
                        openCropActivity(path);
                        return;
                    }
                    return;
                case 2:
                    // cameraImagePath is static and is set only when the camera button created a
                    // file, so it is null if the camera result arrives in a fresh process.
                    String sourcePath = cameraImagePath;
                    try {
                        // A missing or empty path is treated as a low-memory failure.
                        if (sourcePath == null || sourcePath.equals("")) {
                            Toast.makeText(getApplicationContext(), "Memory is Low.", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Uri uri = Uri.parse(sourcePath);
                        if (uri != null) {
                            currentImagePath = sourcePath;


                            try {
                                openCropActivity(sourcePath);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("CATCH", "ERROR");
                            }
                        }
                        return;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        return;
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Back goes to the exit screen and finishes this one, so the start screen is not left beneath
     * it.
     */
    public void onBackPressed() {
        Intent intent = new Intent(this, Exit_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The layout must be set before any findViewById, and bindGridView must run before showAppList
     * or showSavedAppList, which use gridView.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        final LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        AdHelper.loadNativeAd(this, nativeAdContainer);

        AdHelper.loadAd(this, AdHelper.splashAdKey);
        checkPermissions();
        this.privacyText = (TextView) findViewById(R.id.txtPrivacy);
        this.privacyText.setPaintFlags(this.privacyText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.networkAvailable = true;
        bindGridView();
        // A non-empty static list means an earlier instance in this process already fetched, so it
        // is reused without the network.
        if (appList.size() == 0) {
            if (isNetworkConnected(this)) {
                new AppListTask(AdHelper.appListUrl, this).execute(new String[0]);

            } else {
                // Offline, the cached list is shown if there is one, and appsFetched stays false
                // so a later network broadcast can trigger a fetch.
                this.appsFetched = false;
                if (loadAppList(this, appListPrefKey) != null) {
                    System.out.println("DD-" + loadAppList(this, appListPrefKey));
                    showSavedAppList(this);
                }

            }
        } else {
            showAppList(this);
        }
        // Listens for Wi-Fi state and connectivity changes until onDestroy unregisters it.
        this.networkReceiver = new NetworkStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(this.networkReceiver, intentFilter);
        setupButtonListeners();
        // Uses external storage when it is mounted, otherwise the app's private files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            this.tempPhotoFile = new File(Environment.getExternalStorageDirectory(),
                    "temp_photo.jpg");
        } else {
            this.tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        }
        privacyText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the privacy policy URL in any app that can view it; when offline, only a
                // toast is shown.
                if (AdHelper.isOnline(Splash.this)) {
                    try {
                        Uri uri = Uri.parse(AdHelper.privacyPolicyUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            Splash.this.startActivity(intent);
                            return;
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(Splash.this.getApplicationContext(), "Unable to find market app", Toast.LENGTH_SHORT).show();

                            return;
                        }
                    } catch (Exception e2) {
                        return;
                    }
                }
                Toast.makeText(Splash.this.getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unregisters the receiver registered in onCreate and destroys the ad views that AdHelper
     * holds in static fields.
     */
    protected void onDestroy() {
        unregisterReceiver(this.networkReceiver);
        if (AdHelper.nativeAd != null) {
            AdHelper.nativeAd.destroy();
        }
        if (AdHelper.bannerView != null) {
            AdHelper.bannerView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Reacts to each connectivity broadcast: when Wi-Fi or mobile data is available and a network
     * is connected, it schedules fetchAppsDelayed and clears appsFetched so an earlier fetch does
     * not cause the delayed run to be skipped.
     */
    public class NetworkStateReceiver extends BroadcastReceiver {
        /**
         * networkAvailable is set only on the first broadcast this receiver gets.
         */
        boolean firstEvent = true;

        public void onReceive(Context context, Intent intent) {
            Log.d("Network Available ", "Flag No 11");
            if (this.firstEvent) {
                firstEvent = false;
                Splash.this.networkAvailable = true;
                Log.d("Network Available ", "Flag No 22");
            }
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Either Wi-Fi or mobile data being available is enough to go on.
            NetworkInfo wifiInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((wifiInfo != null && wifiInfo.isAvailable()) || (mobileInfo != null && mobileInfo.isAvailable())) {
                Log.d("Network Available ", "Flag No 1");
                if (Splash.this.isNetworkConnected(context)) {
                    Log.d("Network Available ", "Flag No 2");
                    Splash.this.fetchAppsDelayed(context);
                    // appsFetched is cleared right after scheduling, and the scheduled run checks
                    // it four seconds later, so a task that succeeds within that time makes the
                    // run skip.
                    Splash.this.networkAvailable = false;
                    Splash.this.appsFetched = false;
                }
            }
        }
    }
}
