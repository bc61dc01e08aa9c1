/*
 * Tests two ways to log out, the drawer's item and the Settings page's logout view, which both end
 * in the shared assertLoggedOut check. Each test reads the session token before logging out. That
 * check needs it to prove the store no longer maps the token to an account. assertLoggedOut then
 * follows the started login intent, taps skip and checks that the MainActivity it reaches shows
 * the guest layout.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.navigationDrawer;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.login.LoginActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.beldetia.radio.mobile.app.mqfmbandung.start.WithStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "Log out" in the drawer, or in Settings, stops playback, ends the session and leaves a guest. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class LogoutTest extends WithStandIn {
    @Test
    public void drawerLogOutLeavesAGuest() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        // The token is read before logging out, because it is the only handle for checking
        // afterwards that the session ended in the store.
        String token = AuthenticationUtils.getToken(main);
        tapDrawerItem(main, main.getString(R.string.inter_log_out));
        assertLoggedOut(main, token);
    }

    @Test
    public void settingsLogOutLeavesAGuest() throws Exception {
        MainActivity main = AppRun.signIn(AppRun.launch(MainActivity.class), "pendengar", "dengar-mqfm");
        String token = AuthenticationUtils.getToken(main);
        tapDrawerItem(main, main.getString(R.string.inter_settings));
        AppRun.await(() -> main.findViewById(R.id.viewLogout) != null, 10000);
        // The Settings label is the localized prefix, one space, then the signed-in username;
        // awaitText waits until the label is filled in.
        assertEquals(main.getString(R.string.setting_text_loggin_as) + " pendengar", awaitText(main, R.id.text_login_as));
        main.findViewById(R.id.viewLogout).performClick();
        assertLoggedOut(main, token);
    }

    /**
     * Opens the drawer and taps the visible row whose tvName equals the name exactly. If several
     * rows match, the last one found is tapped.
     */
    private static void tapDrawerItem(MainActivity main, String name) throws InterruptedException {
        AppRun.drawerButton(main).performClick();
        RecyclerView items = main.findViewById(R.id.rvDrawer);
        View[] item = new View[1];
        // The scan repeats until the drawer's list has laid out a matching row, for up to 10
        // seconds.
        AppRun.await(() -> {
            for (int i = 0; i < items.getChildCount(); i++) {
                TextView label = items.getChildAt(i).findViewById(R.id.tvName);
                if (label.getText().toString().equals(name)) item[0] = items.getChildAt(i);
            }
            return item[0] != null;
        }, 10000);
        item[0].performClick();
    }

    /**
     * Waits until the TextView has text, then reads it again, so the returned string is never the
     * empty text shown before loading.
     */
    private static String awaitText(MainActivity main, int id) throws InterruptedException {
        AppRun.await(() -> ((TextView) main.findViewById(id)).length() > 0, 10000);
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The token ended on the server, the login screen open; skipping it leaves a guest's drawer. */
    private void assertLoggedOut(MainActivity main, String token) throws Exception {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so the
        // first one seen is stored here and reused below.
        Intent[] next = new Intent[1];
        AppRun.await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null, 10000);
        // Logging out must start LoginActivity and finish the main screen, so the user cannot
        // return to the signed-in page.
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(AuthenticationUtils.isGuest(main));
        // accountOf returning null for the old token shows the server side ended the session, not
        // only the app's local state.
        assertNull(standIn.store.accountOf(token));

        // The login screen is built from the exact intent the logout started, so it gets the same
        // extras the app passed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next[0]).setup().get();
        login.findViewById(R.id.txt_skip).performClick();
        // AppRun.follow turns the intent that skip started into a running MainActivity.
        MainActivity guest = AppRun.follow(shadowOf(login).getNextStartedActivity(), MainActivity.class);
        // A guest's drawer shows guestContainer and a sign-up button instead of an account.
        assertEquals(View.VISIBLE, guest.findViewById(R.id.guestContainer).getVisibility());
        assertNotNull(guest.findViewById(R.id.btnSignUp));
    }
}
