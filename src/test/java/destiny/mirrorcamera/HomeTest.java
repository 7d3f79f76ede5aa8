/*
 * Tests the home activity Splash, its exit screen and its privacy link, using Robolectric to build
 * activities, set permissions and catch started intents and toasts. Splash keeps fetched entries
 * in the static lists appList and extraAppList and saves them, and loadAppList reads them back by
 * key. Tests that clear or compare these lists depend on that shared state. fetch waits, through
 * the inherited idleUntil, until the home grid has entries, so any test that needs fetched data
 * goes through it first. The offline paths are reached by calling the inherited setOnline(false).
 */
package destiny.mirrorcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AdHelper;

public class HomeTest extends AppTestBase {

    /**
     * setup runs the activity through its lifecycle up to resume; fetch then waits for the grid to
     * fill.
     */
    private Splash openHomeAndFetch() throws Exception {
        return fetch(Robolectric.buildActivity(Splash.class).setup().get());
    }

    private static Splash fetch(final Splash splash) throws Exception {
        // Polls until the grid has an adapter with at least one item; the anonymous Callable reads
        // the final splash parameter.
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                GridView grid = (GridView) splash.findViewById(R.id.gridview);
                return grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
            }
        });
        return splash;
    }

    @Test
    public void homeAsksForPermissionsAndToastsOnceGranted() {
        // With permissions denied, Splash must request exactly PERMISSIONS, in that order, and
        // show no toast.
        shadowOf(app).denyPermissions(PERMISSIONS);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(Arrays.asList(PERMISSIONS),
                Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        assertNull(ShadowToast.getTextOfLatestToast());

        // A second Splash, built after granting, shows the success toast during setup.
        shadowOf(app).grantPermissions(PERMISSIONS);
        Robolectric.buildActivity(Splash.class).setup();
        assertEquals("All Permissions Granted Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsLoadNothingAndShowNothing() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(0, ((LinearLayout) splash.findViewById(R.id.native_ad_container)).getChildCount());
        // interstitialAd is a static field of AdHelper, so its state is read directly.
        assertFalse(AdHelper.interstitialAd.isLoaded());
        splash.findViewById(R.id.btnalbum).performClick();
        assertEquals(MyCreationActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fetchFillsHomeWithTenAndKeepsTheRestForExit() throws Exception {
        Splash splash = openHomeAndFetch();
        GridView grid = (GridView) splash.findViewById(R.id.gridview);
        // Ten entries fill the grid and two go to extraAppList; both lists are also saved, under
        // "applistmain" and gridBackPrefKey, with the same counts.
        assertEquals(10, grid.getAdapter().getCount());
        assertEquals(2, Splash.extraAppList.size());
        assertEquals(10, Splash.loadAppList(app, "applistmain").size());
        assertEquals(2, Splash.loadAppList(app, Splash.gridBackPrefKey).size());

        // getView with a null convert view builds a new item view; clicking it starts an
        // ACTION_VIEW intent on the application with the first entry's link.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Splash.appList.get(0).getLink(), view.getDataString());

        // Back finishes Splash, and the inherited open helper then brings up the Exit_Activity
        // that Splash started.
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        Exit_Activity exit = open(splash, Exit_Activity.class);
        GridView exitGrid = (GridView) exit.findViewById(R.id.list_exit);
        assertEquals(2, exitGrid.getAdapter().getCount());
        // Position 1 opens the link of the second extra entry.
        exitGrid.performItemClick(null, 1, 1);
        assertEquals(Splash.extraAppList.get(1).getLink(), shadowOf(exit).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineHomeShowsSavedListAndConnectivityFetchesAgain() throws Exception {
        ActivityController<Splash> first = Robolectric.buildActivity(Splash.class).setup();
        fetch(first.get());
        // The first activity is torn down and both static lists are cleared, so anything the
        // second Splash shows offline must come from the saved lists.
        first.pause().stop().destroy();
        Splash.appList.clear();
        Splash.extraAppList.clear();
        setOnline(false);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        GridView grid = (GridView) splash.findViewById(R.id.gridview);
        assertEquals(10, grid.getAdapter().getCount());
        // Offline, the grid still shows ten items while appList stays empty.
        assertTrue(Splash.appList.isEmpty());

        setOnline(true);
        // Two connectivity broadcasts are sent, then the main looper is idled for 4 seconds so
        // delayed work can run.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        // The latch task is queued on AsyncTask.SERIAL_EXECUTOR behind any fetch task already
        // there, so when it runs those tasks have finished; the wait stops after 10 seconds.
        final CountDownLatch fetched = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            public void run() {
                fetched.countDown();
            }
        });
        assertTrue(fetched.await(10, TimeUnit.SECONDS));
        // Runs results that the background work posted to the main looper before the lists are
        // read.
        ShadowLooper.idleMainLooper();
        // Exactly 10 and 2 after two broadcasts, so the second broadcast did not add the entries a
        // second time.
        assertEquals(10, Splash.appList.size());
        assertEquals(2, Splash.extraAppList.size());
    }

    @Test
    public void exitScreenYesNoAndMore() throws Exception {
        openHomeAndFetch();
        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();

        // Online, More opens the first extra entry's account link.
        exit.findViewById(R.id.btnmore).performClick();
        assertEquals(Splash.extraAppList.get(0).getAccountLink(), shadowOf(exit).getNextStartedActivity().getDataString());
        // Offline, More shows a toast and starts nothing.
        setOnline(false);
        exit.findViewById(R.id.btnmore).performClick();
        assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(exit).getNextStartedActivity());

        // No starts Splash again while the exit screen stays open; Yes then finishes it.
        exit.findViewById(R.id.btnno).performClick();
        Intent home = shadowOf(exit).getNextStartedActivity();
        assertEquals(Splash.class.getName(), home.getComponent().getClassName());
        assertFalse(exit.isFinishing());

        exit.findViewById(R.id.btnyes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitScreenFallsBackToSavedList() throws Exception {
        openHomeAndFetch();
        // With extraAppList cleared, the exit grid must fill from the list saved under
        // gridBackPrefKey.
        Splash.extraAppList.clear();
        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        GridView exitGrid = (GridView) exit.findViewById(R.id.list_exit);
        assertEquals(2, exitGrid.getAdapter().getCount());
        exitGrid.performItemClick(null, 1, 1);
        assertEquals(Splash.loadAppList(app, Splash.gridBackPrefKey).get(1).getLink(),
                shadowOf(exit).getNextStartedActivity().getDataString());
    }

    @Test
    public void privacyLinkOpensPolicyOnlineAndToastsOffline() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.txtPrivacy).performClick();
        // Online, the privacy text opens AdHelper.privacyPolicyUrl; offline it only shows a toast.
        assertEquals(AdHelper.privacyPolicyUrl, shadowOf(splash).getNextStartedActivity().getDataString());

        setOnline(false);
        splash.findViewById(R.id.txtPrivacy).performClick();
        assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
