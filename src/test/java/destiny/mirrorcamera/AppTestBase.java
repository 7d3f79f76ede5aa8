package destiny.mirrorcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import apphost.MediaProvider;
import appserver.AppListServer;
import unnamed.AdHelper;

/**
 * Starts the app-list server stand-in for each test and opens the app's screens the way the app
 * itself does, from Splash on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    AppListServer server;
    Application app;
    private NetworkInfo network;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new AppListServer(0);
        // Points the app at this test's server before any screen reads the URL.
        AdHelper.appListUrl = server.base() + "applist.json";
        // Static lists survive from one test to the next in the same process, so they are emptied
        // first.
        Splash.appList.clear();
        Splash.extraAppList.clear();
        // commit, not apply, so the clearing is written before the test goes on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Lets content Uris under MediaStore's authority resolve in the tests.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Drops the network that the test started with, or brings it back. */
    void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network == null) {
            // Kept from the first call, so going online again restores the same network.
            network = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(online ? network : null);
        if (online) {
            // Registered by type as well, so lookups by type also find it.
            shadowOf(manager).setNetworkInfo(network.getType(), network);
        }
    }

    /** Runs the main looper until the condition holds, while background tasks go on. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Gives up after ten seconds; the 20 ms sleep lets background threads run between passes
        // of the looper.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails when the next screen started is not the expected one.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static File writePng(Bitmap bitmap, File file) throws Exception {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the pixels read back exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * A 300 x 200 photo: a red band on the left, a blue band on the right, and between them a
     * 200 x 200 square whose green rises from left to right and its faint blue from top to bottom,
     * with a black mark in its top left.
     */
    static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 300; x++) {
                // The middle green runs from 55 to 254 across x 50 to 249; blue is y / 8, from 0
                // to 24.
                int color = x < 50 ? 0xFFFF0000 : x >= 250 ? 0xFF0000FF : 0xFF000000 | (55 + x - 50) << 8 | y / 8;
                // The black mark covers x 50 to 69 and y 0 to 19.
                if (x >= 50 && x < 70 && y < 20) {
                    color = 0xFF000000;
                }
                photo.setPixel(x, y, color);
            }
        }
        return photo;
    }

    Crop_activity pickPhoto(Bitmap photo) throws Exception {
        return pickFile(writePng(photo, new File(app.getCacheDir(), "picked.png")));
    }

    /** Splash's Start, the picker's answer with the file, then Crop_activity. */
    Crop_activity pickFile(File file) {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.btnstart).performClick();
        Intent chooser = shadowOf(splash).getNextStartedActivity();
        // Answers the picker with the file's Uri, as if the user had chosen it.
        shadowOf(splash).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return open(splash, Crop_activity.class);
    }

    /** Crop_activity's Done, then the editor it opens on the crop. */
    static MainActivity cropAndEdit(final Crop_activity crop) throws Exception {
        crop.findViewById(R.id.buttonDone).performClick();
        idleUntil(new Callable<Boolean>() {
            // Waits for Crop_activity to finish before reading which screen it started.
            public Boolean call() {
                return crop.isFinishing();
            }
        });
        return open(crop, MainActivity.class);
    }
}
