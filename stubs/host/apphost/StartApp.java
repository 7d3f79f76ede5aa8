/*
 * The app's start under Robolectric, its host here: it starts the app-list server stand-in,
 * opens the launcher activity that the manifest names, lets the home screen load, and saves a PNG
 * of what it shows to target/screens/home.png (or -Dscreen=PATH), printing the path.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package apphost;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import appserver.AppListServer;
import unnamed.AdHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppListServer server = new AppListServer(0);
        AdHelper.appListUrl = server.base() + "applist.json";
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launch, 0).get(0);
            Class<? extends Activity> activityClass = Class.forName(launcher.activityInfo.name)
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
            for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            View screen = activity.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            File file = new File(System.getProperty("screen", "target/screens/home.png")).getAbsoluteFile();
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen of " + activityClass.getSimpleName() + " saved to " + file);
        } finally {
            server.stop();
        }
    }
}
