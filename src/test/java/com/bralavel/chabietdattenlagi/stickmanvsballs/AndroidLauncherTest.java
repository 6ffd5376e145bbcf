/*
 * Robolectric checks of the Android entry point. setup runs the launcher's create cycle, and the
 * ad and tracker it built are then read back out of the game's AndroidInterfaceImplementation by
 * reflection. The tests cover the launch activity and its landscape orientation, libGDX running
 * MainGame in that activity, the store link opening as a view intent, an ad being shown on the
 * main looper and then reloaded, and events and exceptions reaching the tracker.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    private AndroidLauncher launcher;
    private AndroidInterfaceImplementation androidInterface;
    private InterstitialAd ad;
    private Tracker tracker;

    @Before
    public void startTheApp() throws Exception {
        // setup drives the activity through its creation steps, so onCreate has built the ad, the
        // tracker and the game, and MainGame.androidInterface is set by the time it is read.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        androidInterface = (AndroidInterfaceImplementation) MainGame.androidInterface;
        ad = (InterstitialAd) field("myAd");
        tracker = (Tracker) field("tracker");
    }

    /**
     * Reads a private field of the interface implementation by name; if that field is renamed,
     * setup fails with NoSuchFieldException.
     */
    private Object field(String name) throws Exception {
        Field f = AndroidInterfaceImplementation.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(androidInterface);
    }

    @Test
    public void launcherRunsTheGameWithItsAdAndTracker() throws Exception {
        Intent start = launcher.getPackageManager().getLaunchIntentForPackage(launcher.getPackageName());
        assertEquals(AndroidLauncher.class.getName(), start.getComponent().getClassName());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                launcher.getPackageManager().getActivityInfo(start.getComponent(), 0).screenOrientation);
        assertSame(launcher, Gdx.app);
        assertTrue(launcher.getApplicationListener() instanceof MainGame);
        assertSame(launcher, field("activity"));
        // The ad was loaded in onCreate, before anything asked to show it.
        assertTrue("the launcher requests an ad", ad.isLoaded());
        androidInterface.sendEvent("start", 1);
        assertEquals("start", tracker.getLastHit().get("category"));
    }

    @Test
    public void otherGamesOpensTheHockeyGamesStorePage() {
        androidInterface.goToHockeyApp();
        // The shadow records started activities instead of launching them, so the intent can be
        // inspected.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.voikon.gloryhockey&referrer=utm_source%3Dsvbrcmd",
                intent.getData().toString());
    }

    @Test
    public void loadedAdIsShownOnTheMainLooperAndReplaced() {
        androidInterface.showAd();
        // Nothing is logged yet: showAd posts the show to the main looper instead of showing it at
        // once.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        // Showing clears the loaded flag, and the listener set in onCreate loads again on close,
        // so the ad is ready once more.
        assertTrue("a closed ad brings a new request", ad.isLoaded());

        InterstitialAd notLoaded = new InterstitialAd(launcher);
        new AndroidInterfaceImplementation(launcher, notLoaded, tracker).showAd();
        shadowOf(Looper.getMainLooper()).idle();
        // Still one log line and still not loaded: an ad that was never loaded is not shown.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertFalse(notLoaded.isLoaded());
    }

    @Test
    public void eventsAndExceptionsReachTheTracker() {
        androidInterface.sendEvent("New screen height", 900);
        Map<String, String> event = tracker.getLastHit();
        assertEquals("New screen height", event.get("category"));
        // The numeric value arrives as the text "900" in the hit map.
        assertEquals("900", event.get("value"));

        androidInterface.sendException(new IllegalStateException("broken"), true);
        Map<String, String> exception = tracker.getLastHit();
        // The description carries the exception's class name and the name of the current thread,
        // and the fatal flag is stored as text.
        assertTrue(exception.get("description").contains("IllegalStateException"));
        assertTrue(exception.get("description").contains(Thread.currentThread().getName()));
        assertEquals("true", exception.get("fatal"));
    }
}
