/*
 * Tests guest sign-in paths from MainActivity: email and password, a wrong password, an empty
 * password, skipping, and Facebook. Every test gets a fresh standIn from ApiStandIn.start in
 * @Before, followed by a guest launch of MainActivity, and the standIn is stopped in @After.
 * Outcomes are read from three places: standIn.calls for the requests the app made,
 * AuthenticationUtils for the signed-in state, and Robolectric's record of the next started
 * activity. facebookAnswers builds the result the Facebook SDK would return and feeds it to the
 * login screen, so no real Facebook login happens.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.main.PreferenceActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.standin.ApiStandIn;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A guest opens the login screen from the drawer and signs in with a password or Facebook, or skips. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Assigned anew before each test; tests read its store for expected data and its calls for the
     * requests that were made.
     */
    private ApiStandIn standIn;
    private MainActivity guest;

    @Before
    public void launchAsGuest() throws Exception {
        // Started before the launch, so the guest MainActivity already runs against it.
        standIn = ApiStandIn.start();
        guest = AppRun.launch(MainActivity.class);
    }

    @After
    public void stopServer() {
        standIn.stop();
    }

    @Test
    public void emailAndPasswordSignInAndTheDrawerShowsTheAccount() throws Exception {
        MainActivity main = AppRun.signIn(guest, "pendengar@mqfm.example", "dengar-mqfm");

        JsonObject account = standIn.store.find("Account", "acc-listener");
        TextView name = main.findViewById(R.id.nav_view).findViewById(R.id.tvName);
        // The drawer shows firstName and lastName from the store's "acc-listener" record, joined
        // by a single space.
        String expected = account.get("firstName").getAsString() + " " + account.get("lastName").getAsString();
        AppRun.await(() -> expected.equals(name.getText().toString()), 10000);
        assertEquals("acc-listener", AuthenticationUtils.getLoggeInUserId(main));
    }

    @Test
    public void wrongPasswordStaysOnTheLoginScreenAsAGuest() throws Exception {
        LoginActivity login = AppRun.openLogin(guest);
        type(login, "pendengar", "salah");
        login.findViewById(R.id.btn_login).performClick();

        // snackbar returns null until the snackbar exists, so the poll only succeeds once the
        // failure message is shown.
        AppRun.await(() -> "Login Failed".equals(snackbar(login)), 10000);
        // A failed attempt leaves the button usable, starts no activity and keeps the guest state.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(AuthenticationUtils.isGuest(login));

        // the eye shows the password as text that can still be typed into
        login.findViewById(R.id.btn_visibility).performClick();
        EditText password = login.findViewById(R.id.et_password);
        // After the eye tap the field is plain text with the visible-password variation, so it
        // still takes input but is no longer masked.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyCall() throws Exception {
        LoginActivity login = AppRun.openLogin(guest);
        type(login, "pendengar", "");
        login.findViewById(R.id.btn_login).performClick();

        AppRun.await(() -> "Username or password is empty".equals(snackbar(login)), 10000);
        // Passing the call list as the message prints every request on failure; the empty field
        // must be refused without any login POST.
        assertFalse(standIn.calls.toString(), standIn.calls.contains("POST /api/accounts/login"));
        assertTrue(AuthenticationUtils.isGuest(login));
    }

    @Test
    public void skipGoesOnAsAGuest() throws Exception {
        LoginActivity login = AppRun.openLogin(guest);
        login.findViewById(R.id.txt_skip).performClick();

        // Skip only finishes the login screen; MainActivity stays a guest and shows its guest
        // container.
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(AuthenticationUtils.isGuest(guest));
        assertEquals(View.VISIBLE, guest.findViewById(R.id.guestContainer).getVisibility());
    }

    @Test
    public void facebookSignsInTheLinkedAccount() throws Exception {
        LoginActivity login = AppRun.openLogin(guest);
        facebookAnswers(login, "fb-token-pendengar");

        Intent[] next = new Intent[1];
        // The activity after a Facebook sign-in is started asynchronously, so the test polls until
        // Robolectric has recorded one.
        AppRun.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null, 10000);
        assertEquals(PreferenceActivity.class.getName(), next[0].getComponent().getClassName());
        // The token reaches the server through the Facebook token callback GET, which must appear
        // among the recorded calls.
        assertTrue(standIn.calls.toString(), standIn.calls.stream().anyMatch(call ->
                call.startsWith("GET /api/auth/facebook-token/callback")));
        assertEquals("acc-listener", AuthenticationUtils.getLoggeInUserId(login));
    }

    private static void type(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
    }

    /** The message the screen shows in its snackbar, or null. */
    public static String snackbar(Activity activity) {
        // snackbar_text is the id of the Material snackbar's text view; the whole decor view is
        // searched because the snackbar is attached outside the content layout.
        TextView text = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Taps the Facebook button; the SDK starts its login activity, which returns the token as Facebook does
     * (the SDK's own result, handed to the screen's onActivityResult).
     */
    public static void facebookAnswers(LoginActivity login, String token) throws Exception {
        login.findViewById(R.id.login_button).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), started.getComponent().getClassName());
        // The SDK packs its login request into the started intent's bundle; the request is needed
        // to build a matching result.
        Parcelable request = started.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // createTokenResult is looked up by reflection on LoginClient$Result and made accessible,
        // then invoked as a static method, hence the null receiver.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        // A token carrying the given string, the SDK's application id and the public_profile
        // permission; the nulls leave the optional fields empty.
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), "fb-user",
                Collections.singleton("public_profile"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, accessToken));
        // Delivers RESULT_OK with the SDK's result extra to the login screen's onActivityResult,
        // just as if FacebookActivity had returned it.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, data);
    }
}
