package com.beldetia.radio.mobile.app.mqfmbandung.login;

import android.content.Intent;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.ActivityLoginBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.main.PreferenceActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.standin.ApiStandIn;
import com.beldetia.radio.mobile.app.mqfmbandung.start.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5: e-mail and password log in through the API; a wrong password leaves the user a guest. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ApiStandIn standIn;
    private LoginActivity login;
    private ActivityLoginBinding binding;

    @Before
    public void openLogin() throws IOException {
        AppRun.keepOnLoopback();
        standIn = ApiStandIn.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        binding = ActivityLoginBinding.bind(login.findViewById(com.beldetia.radio.mobile.app.mqfmbandung.R.id.container));
    }

    @After
    public void stopServer() {
        standIn.stop();
    }

    @Test
    public void accountPasswordLogsInAndOpensThePreferencePicker() throws Exception {
        binding.etUsername.setText("pendengar@mqfm.example");
        binding.etPassword.setText("dengar-mqfm");
        binding.btnLogin.performClick();

        Intent[] next = new Intent[1];
        AppRun.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null, 10000);
        assertEquals(PreferenceActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(PreferenceActivity.FROM_LOGIN, next[0].getStringExtra("from"));
        assertFalse(AuthenticationUtils.isGuest(login));
        assertEquals("acc-listener", AuthenticationUtils.getLoggeInUserId(login));
    }

    @Test
    public void wrongPasswordStaysOnTheLoginScreenAsAGuest() throws Exception {
        binding.etUsername.setText("pendengar");
        binding.etPassword.setText("salah");
        binding.btnLogin.performClick();

        AppRun.await(() -> binding.btnLogin.isEnabled(), 10000);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(AuthenticationUtils.isGuest(login));
    }
}
