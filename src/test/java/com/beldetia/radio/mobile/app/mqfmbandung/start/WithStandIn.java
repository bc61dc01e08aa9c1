package com.beldetia.radio.mobile.app.mqfmbandung.start;

import android.os.Looper;

import com.beldetia.radio.mobile.app.mqfmbandung.standin.ApiStandIn;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** A test against the API stand-in: started before each test (the app pointed at it), stopped after. */
public abstract class WithStandIn {
    protected ApiStandIn standIn;

    @Before
    public void startServer() throws IOException {
        standIn = ApiStandIn.start();
    }

    /** The app's calls on their way are answered, and the answers handled, within the test: not in the next one's. */
    @After
    public void stopServer() throws InterruptedException {
        for (int quiet = 0, step = 0; quiet < 3 && step < 500; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            quiet = standIn.quiet() ? quiet + 1 : 0;
            Thread.sleep(5);
        }
        standIn.stop();
    }
}
