/*
 * Robolectric tests of the login screen's account pages: sign-up, profile completion after a
 * Facebook sign-in, and the password reset page. They run against an ApiStandIn that is started
 * afresh for each test and stopped after it. Each test opens LoginActivity from a guest
 * MainActivity. The open helper then taps a button and polls the container until a fragment of the
 * expected class has a view. Results are checked on both sides: the server's store and call log,
 * and the activity the app starts next.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.signup;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.login.LoginActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.login.LoginActivityTest;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.main.PreferenceActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.standin.ApiStandIn;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Sign up from the login screen, and complete the profile after a Facebook sign-in. The password reset page. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * A new instance for each test, assigned in openLoginAsGuest.
     */
    private ApiStandIn standIn;
    private LoginActivity login;

    @Before
    public void openLoginAsGuest() throws Exception {
        standIn = ApiStandIn.start();
        login = AppRun.openLogin(AppRun.launch(MainActivity.class));
    }

    @After
    public void stopServer() {
        standIn.stop();
    }

    @Test
    public void newAccountSignsUpAndSignsInAsIt() throws Exception {
        View form = open(R.id.btn_register, SignUpFragment.class);
        type(form, R.id.txt_firstname, "Fulan");
        type(form, R.id.txt_lastname, "Bandung");
        type(form, R.id.txt_email, "fulan@mqfm.example");
        type(form, R.id.txt_password, "rahasia-fulan");
        type(form, R.id.txt_username, "fulan.bdg");
        form.findViewById(R.id.btn_signup).performClick();

        // The sign-up form leaving the container, so the login fields show again, is taken as the
        // sign of success.
        AppRun.await(() -> login.getSupportFragmentManager().findFragmentById(R.id.container) == null, 10000);
        // Accounts are stored under "acc-" followed by the username.
        JsonObject account = standIn.store.find("Account", "acc-fulan.bdg");
        assertEquals("fulan@mqfm.example", account.get("email").getAsString());
        assertEquals("Fulan", account.get("firstName").getAsString());

        ((EditText) login.findViewById(R.id.et_username)).setText("fulan.bdg");
        ((EditText) login.findViewById(R.id.et_password)).setText("rahasia-fulan");
        login.findViewById(R.id.btn_login).performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is kept in next
        // instead of being read twice.
        AppRun.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null, 10000);
        // A newly signed-up account goes on to the preference picker.
        assertEquals(PreferenceActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("acc-fulan.bdg", AuthenticationUtils.getLoggeInUserId(login));
    }

    @Test
    public void usernameTheValidatorRejectsIsRefusedAndNothingIsSent() throws Exception {
        View form = open(R.id.btn_register, SignUpFragment.class);
        type(form, R.id.txt_email, "fulan@mqfm.example");
        type(form, R.id.txt_password, "rahasia-fulan");
        // The text contains a space and a "!".
        type(form, R.id.txt_username, "fulan bdg!");
        // setText still applies the field's input filters, and the field ends up empty, so the
        // whole value was refused rather than trimmed.
        assertEquals("", ((EditText) form.findViewById(R.id.txt_username)).getText().toString());
        form.findViewById(R.id.btn_signup).performClick();

        // With the field empty, the app reports a missing username.
        AppRun.await(() -> "Username is empty".equals(LoginActivityTest.snackbar(login)), 10000);
        // The call log is the failure message, so it is printed if the POST was sent.
        assertFalse(standIn.calls.toString(), standIn.calls.contains("POST /api/accounts"));
        // No account may exist under the refused username.
        assertNull(standIn.store.find("Account", "acc-fulan bdg!"));
    }

    @Test
    public void facebookAccountWithoutUsernameCompletesItsProfile() throws Exception {
        // The Facebook answer carries no username, so the app opens SignUpFragment prefilled with
        // the account's data.
        LoginActivityTest.facebookAnswers(login, "fb-token-qolbu");
        AppRun.await(() -> login.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SignUpFragment
                && login.getSupportFragmentManager().findFragmentById(R.id.container).getView() != null, 10000);
        View form = login.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertEquals("qolbu@mqfm.example", ((EditText) form.findViewById(R.id.txt_email)).getText().toString());
        assertEquals("Sahabat", ((EditText) form.findViewById(R.id.txt_firstname)).getText().toString());
        // In this mode the submit button reads "Save" instead of the sign-up label.
        assertEquals("Save", ((Button) form.findViewById(R.id.btn_signup)).getText().toString());
        type(form, R.id.txt_username, "sahabat.mq");
        form.findViewById(R.id.btn_signup).performClick();

        Intent[] next = new Intent[1];
        AppRun.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null, 10000);
        // follow starts each activity the app opens in turn until one is a MainActivity.
        MainActivity main = AppRun.follow(next[0], MainActivity.class);
        assertEquals("sahabat.mq", standIn.store.find("Account", "acc-qolbu").get("username").getAsString());
        assertEquals("female", standIn.store.find("Account", "acc-qolbu").get("gender").getAsString()); // no gender button was pressed
        TextView username = main.findViewById(R.id.nav_view).findViewById(R.id.tvUsername);
        // The drawer header shows the username with an "@" once it has loaded.
        AppRun.await(() -> "@sahabat.mq".equals(username.getText().toString()), 10000);
    }

    @Test
    public void forgotPasswordLoadsTheResetPageOfTheServer() throws Exception {
        View page = open(R.id.btnForget, ForgetPassword.class);

        WebView webView = page.findViewById(R.id.webview);
        // standIn.url() is joined directly with "api/...", so it ends with a slash.
        assertEquals(standIn.url() + "api/request-password-reset", shadowOf(webView).getLastLoadedUrl());
    }

    /** Taps a button of the login screen and waits for the page it opens. */
    private View open(int button, Class<? extends Fragment> page) throws InterruptedException {
        login.findViewById(button).performClick();
        Fragment[] shown = new Fragment[1];
        // isInstance is false for null, so the wait simply keeps going until a fragment is added
        // and never hits a null view.
        AppRun.await(() -> page.isInstance(shown[0] = login.getSupportFragmentManager().findFragmentById(R.id.container))
                && shown[0].getView() != null, 10000);
        return shown[0].getView();
    }

    /**
     * The text is set in one go, not typed key by key, but the field's input filters still apply.
     */
    private static void type(View form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }
}
