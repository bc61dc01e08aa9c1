/*
 * Checks that a crash on the main thread reaches the app's crash handler, which starts
 * SvaraCrashHandler with a report and ends the process. A runnable that throws is posted to the
 * main looper. When Robolectric's `idle` rethrows its exception, the test passes it to the
 * thread's uncaught-exception handler by hand. A temporary SecurityManager records the exit status
 * and refuses the exit, so the JVM keeps running for the assertions on the started crash screen.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An uncaught exception on the main thread opens the crash screen with the app's crash report. */
@RunWith(RobolectricTestRunner.class)
public class CrashScreenTest extends WithStandIn {
    @Test
    public void aCrashOnTheMainThreadShowsItsReport() throws Exception {
        AppRun.launch(MainActivity.class);
        // Installs the app's handler as the thread's uncaught-exception handler, which is fetched
        // and called by hand further down.
        AppRun.useAppCrashHandler();
        new Handler(Looper.getMainLooper()).post(() -> {
            throw new RuntimeException("boom in the player");
        });
        // the handler ends the process as on a device: the JVM notes the exit and refuses it
        int[] exit = {0};
        // `checkPermission` is left empty so every other action is allowed while the manager is
        // installed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The status is recorded before throwing so it survives the refused exit.
                exit[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The posted runnable runs here, and its exception comes out of `idle`.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException crash) {
            try {
                // Calls the handler the way the platform would for an uncaught crash.
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            } catch (SecurityException refused) {
                // the exit the handler asked for
            }
        } finally {
            // The `finally` removes the manager whatever happened above, so later tests can exit
            // normally.
            System.setSecurityManager(null);
        }
        // `exit` starts at 0, so a 1 here means the handler asked to exit with status 1.
        assertEquals(1, exit[0]);

        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SvaraCrashHandler.class.getName(), next.getComponent().getClassName());
        // The crash screen is built from the intent the handler started, so it gets whatever
        // report that intent carries.
        SvaraCrashHandler screen = Robolectric.buildActivity(SvaraCrashHandler.class, next).setup().get();
        String shown = ((TextView) screen.findViewById(R.id.tv_error)).getText().toString();
        assertTrue(shown, shown.contains("java.lang.RuntimeException: boom in the player"));
        assertTrue(shown, shown.contains("************ FIRMWARE ************"));
    }
}
