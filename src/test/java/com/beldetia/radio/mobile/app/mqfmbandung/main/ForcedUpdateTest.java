package com.beldetia.radio.mobile.app.mqfmbandung.main;

import android.content.Context;
import android.os.Looper;

import com.beldetia.radio.mobile.app.mqfmbandung.standin.ApiStandIn;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** When the server's settings force an update, the app starts Play's immediate update flow. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ForcedUpdateTest.PlayStore.class)
public class ForcedUpdateTest {
    /**
     * Static because the shadow's static create reads it; startServer sets it before any activity
     * launches, so the app gets the very manager the assertions read.
     */
    private static FakeAppUpdateManager play;
    private ApiStandIn standIn;

    /** Play Store is not rebuilt: the factory gives Play Core's own fake, answering as the store would. */
    @Implements(AppUpdateManagerFactory.class)
    public static class PlayStore {
        /**
         * Robolectric runs this in place of AppUpdateManagerFactory.create for every caller while
         * the shadow is configured, and the context is ignored.
         */
        @Implementation
        protected static AppUpdateManager create(Context context) {
            return play;
        }
    }

    @Before
    public void startServer() throws IOException {
        standIn = ApiStandIn.start();
        play = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        // Reports an update to version code 2 as available, so in both tests the app's check has
        // an update to act on.
        play.setUpdateAvailable(2);
    }

    @After
    public void stopServer() {
        standIn.stop();
    }

    @Test
    public void aForcedUpdateStartsTheImmediateFlow() throws Exception {
        standIn.store.app("mqfm-bandung", "settings").getAsJsonObject().getAsJsonObject("features")
                .addProperty("forceUpdate", true);
        AppRun.launch(MainActivity.class);
        // AppRun.await fails with an AssertionError if the fake has not shown the immediate flow
        // within 5000 ms.
        AppRun.await(play::isImmediateFlowVisible, 5000);
    }

    @Test
    public void noUpdateFlowWhenTheSettingIsOff() throws Exception {
        AppRun.launch(MainActivity.class);
        // Runs the main looper's queued work over two seconds of simulated time, so the settings
        // load and any update check runs before the assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(play.isImmediateFlowVisible());
    }
}
