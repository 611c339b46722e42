/*
 * Follows the launch screen from fetching the remote ad config, through the splash ad, to the home
 * screen. launchWithConfig serves a config whose data array holds the given entries.
 * launchUntilNextStep waits until the splash container has a child or another activity is asked
 * for, and the tests then read AppConfig fields or the next started activity. Further cases cover
 * a failing server, ads turned off, a relaunch brought to the front, and the home banner.
 */
package com.melrivel.facemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.melrivel.facemaker.activty.LauncherActivity;
import com.melrivel.facemaker.ad.AppConfig;

import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;

/** The splash flow: the remote ad config, the splash ad, then the home screen. */
public class LauncherTest extends AppTestCase {
    /**
     * The intent a phone launcher sends: ACTION_MAIN with the launcher category.
     */
    private static final Intent LAUNCH = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    private LauncherActivity launchWithConfig(String entry) throws Exception {
        // Entries are spliced into the data array as given, so "" gives an empty array and several
        // entries must be separated by commas.
        serve(request -> new MockResponse().setBody("{\"data\":[" + entry + "]}"));
        return launchUntilNextStep();
    }

    /** Launches and runs until the splash ad shows or another screen is asked for. */
    private LauncherActivity launchUntilNextStep() throws Exception {
        LauncherActivity launcher = start(LauncherActivity.class, LAUNCH);
        FrameLayout container = launcher.findViewById(R.id.splash_container);
        // Either outcome ends the wait, so a test can tell the splash ad apart from a direct jump
        // to another screen.
        await(() -> container.getChildCount() > 0 || shadowOf(launcher).peekNextStartedActivity() != null);
        return launcher;
    }

    @Test
    public void splashAdShowsThenHomeOpens() throws Exception {
        LauncherActivity launcher = launchWithConfig("");
        FrameLayout container = launcher.findViewById(R.id.splash_container);
        assertEquals(Collections.singletonList("广告"), texts(container));
        // While the ad shows, nothing has been started yet; home is expected only after three
        // seconds of idle time, and then the launcher finishes.
        assertNull(shadowOf(launcher).peekNextStartedActivity());
        idleFor(3000);
        follow(launcher, MainActivity.class);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void channelOnFixesTheCounts() throws Exception {
        // The key matches the package and official is 1.0, which turns the channel on. The counts
        // must then be 5 and 10, not the entry's 1 and 2.
        launchWithConfig("{\"key\":\"com.melrivel.facemaker\",\"official\":\"1.0\",\"videoCount\":1,\"dialogCount\":2}");
        assertTrue(AppConfig.channelEnabled);
        assertEquals(5, AppConfig.videoCount);
        assertEquals(10, AppConfig.dialogCount);
    }

    @Test
    public void channelOffTakesTheEntrysCounts() throws Exception {
        // The first entry has another key and is passed over. The second matches the package
        // ignoring case, and official 0 keeps the channel off, so its own counts 3 and 7 are
        // taken.
        launchWithConfig("{\"key\":\"other\",\"official\":\"1.0\"},"
                + "{\"key\":\"COM.MELRIVEL.FACEMAKER\",\"official\":\"0\",\"videoCount\":3,\"dialogCount\":7}");
        assertFalse(AppConfig.channelEnabled);
        assertEquals(3, AppConfig.videoCount);
        assertEquals(7, AppConfig.dialogCount);
    }

    @Test
    public void entryOfAnotherAppChangesNothing() throws Exception {
        // The only entry names another key, so the flag stays off and videoCount stays 0.
        launchWithConfig("{\"key\":\"other\",\"official\":\"1.0\",\"videoCount\":3}");
        assertFalse(AppConfig.channelEnabled);
        assertEquals(0, AppConfig.videoCount);
    }

    @Test
    public void failingServerIsAskedFourTimesThenLaunchGoesOn() throws Exception {
        // Every request fails. The launcher is expected to make four requests in all and then
        // still show the splash ad.
        serve(request -> new MockResponse().setResponseCode(500));
        LauncherActivity launcher = launchUntilNextStep();
        assertEquals(4, server.getRequestCount());
        assertEquals(1, ((FrameLayout) launcher.findViewById(R.id.splash_container)).getChildCount());
    }

    @Test
    public void withAdsOffHomeOpensAtOnce() throws Exception {
        // With showAd false, the splash container stays empty and home is the next activity
        // started.
        AppConfig.showAd = false;
        LauncherActivity launcher = launchWithConfig("");
        assertEquals(0, ((FrameLayout) launcher.findViewById(R.id.splash_container)).getChildCount());
        follow(launcher, MainActivity.class);
    }

    @Test
    public void relaunchBroughtToFrontOnlyCloses() throws Exception {
        // A launch intent with FLAG_ACTIVITY_BROUGHT_TO_FRONT must finish at once. Two seconds
        // later, no config request has been made and nothing has been started.
        LauncherActivity launcher = start(LauncherActivity.class,
                new Intent(LAUNCH).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        assertTrue(launcher.isFinishing());
        idleFor(2000);
        assertEquals(0, server.getRequestCount());
        assertNull(shadowOf(launcher).peekNextStartedActivity());
    }

    @Test
    public void homeShowsTheBanner() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        FrameLayout banner = main.findViewById(R.id.bannerView);
        // The banner is filled later, so the test waits for a child before reading its text.
        await(() -> banner.getChildCount() > 0);
        assertEquals(Collections.singletonList("广告"), texts(banner));
    }
}
