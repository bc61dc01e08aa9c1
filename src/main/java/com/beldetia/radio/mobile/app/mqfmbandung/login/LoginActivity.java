/*
 * Login screen offering username and password, Facebook or phone number, with sign-up, password
 * reset and skip as the other paths. The sign-up, reset and phone fragments are stacked over
 * R.id.container. A successful username or Facebook login ends in goToPreference, which opens the
 * preference screen and closes this activity. The Facebook button reports back through the
 * CallbackManager, which only sees the result when onActivityResult forwards it. The phone
 * fragment opens at start when the launching intent sets EXTRA_PHONE_VERIFICATION.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.material.snackbar.Snackbar;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.LoginResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.LoginOther;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.ActivityLoginBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.main.PreferenceActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.signup.ForgetPassword;
import com.beldetia.radio.mobile.app.mqfmbandung.signup.SignUpFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    public static final String EXTRA_PHONE_VERIFICATION = "phoneVerification";

    ActivityLoginBinding binding;
    /**
     * Whether the password shows as plain text; it starts hidden and flips on each tap of the eye
     * button.
     */
    boolean isVisible = false;
    CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnLogin.setOnClickListener(v -> login());
        binding.btnRegister.setOnClickListener(v -> openFragment(SignUpFragment.newInstance(true)));
        binding.btnForget.setOnClickListener(v -> openFragment(ForgetPassword.newInstance()));
        binding.txtSkip.setOnClickListener(v -> skip());
        callbackManager = CallbackManager.Factory.create();
        binding.loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                loginFacebook(loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Snackbar.make(binding.getRoot(), "Login Failed", Snackbar.LENGTH_SHORT).show();
            }
        });
        binding.btnVisibility.setOnClickListener(v -> {
            isVisible = !isVisible;
            binding.btnVisibility.setImageResource(isVisible ? R.drawable.ic_visibility_off : R.drawable.ic_visibility_on);
            // The eye icon shows what the next tap will do: visibility_off while the text is
            // visible.
            binding.etPassword.setInputType(isVisible ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // Puts the cursor back at the end of the password after the input type has changed.
            binding.etPassword.setSelection(binding.etPassword.length());
        });
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the phone fragment itself and adding it again would stack a second copy.
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_PHONE_VERIFICATION, false))
            getSupportFragmentManager().beginTransaction().add(R.id.container, new LoginPhoneFragment()).commit();
    }

    private void login() {
        String username = binding.etUsername.getText().toString().trim();
        // The username is trimmed, but the password is sent exactly as typed.
        String password = binding.etPassword.getText().toString();
        if (username.isEmpty() || password.isEmpty()) {
            Snackbar.make(binding.getRoot(), "Username or password is empty", Snackbar.LENGTH_SHORT).show();
            return;
        }
        // Disabled so a second tap can't start another request; it is turned back on only on
        // failure, since success leaves this screen.
        binding.btnLogin.setEnabled(false);
        AuthenticationUtils.login(this, username, password, new AuthenticationUtils.AuthenticationCallback() {
            @Override
            public void onSuccess() {
                goToPreference();
            }

            @Override
            public void onFailure(Throwable t) {
                binding.btnLogin.setEnabled(true);
                Snackbar.make(binding.getRoot(), "Login Failed", Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this call the Facebook SDK never delivers the login result to the callback
        // registered in onCreate.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    // the server signs in the account linked to the Facebook token; an account without a username completes its profile
    private void loginFacebook(String facebookToken) {
        ServiceGenerator.createServiceWithAuth(LoginOther.class, this)
                .GET_TOKEN(facebookToken, AuthenticationUtils.getLoggeInAppUserId(this)).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // A non-2xx answer and a 2xx answer without a body are both treated as a failed
                // login.
                if (!response.isSuccessful() || response.body() == null) {
                    Snackbar.make(binding.getRoot(), "Login Failed", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                LoginResponse loginResponse = response.body();
                // The login is stored before the account is fetched, so it stays saved even if
                // that fetch fails, and a failed fetch still goes on to preferences.
                AuthenticationUtils.saveLogin(LoginActivity.this, loginResponse);
                AuthenticationUtils.fetchAccount(LoginActivity.this, new Callback<Account>() {
                    @Override
                    public void onResponse(Call<Account> call, Response<Account> response) {
                        Account account = response.body();
                        // Only an account that was read and has an empty or null username goes to
                        // sign-up to complete its profile; a null account, such as one from an
                        // error answer, goes to preferences.
                        if (account != null && TextUtils.isEmpty(account.getUsername())) {
                            openFragment(SignUpFragment.newInstance(false, loginResponse, account));
                        } else {
                            goToPreference();
                        }
                    }

                    @Override
                    public void onFailure(Call<Account> call, Throwable t) {
                        goToPreference();
                    }
                });
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Snackbar.make(binding.getRoot(), "Login Failed", Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    private void goToPreference() {
        Intent intent = new Intent(LoginActivity.this, PreferenceActivity.class);
        intent.putExtra("from", PreferenceActivity.FROM_LOGIN);
        // CLEAR_TOP removes any activities above an existing preference screen in the task, and
        // the finish below closes this login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void openFragment(Fragment fragment) {
        // The fragment is added over the login views rather than replacing them, with a back-stack
        // entry, so Back removes it and shows the login form again.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    // a guest goes on where the login screen was opened, or to the main screen
    private void skip() {
        // isTaskRoot is true when nothing sits beneath this activity in its task, so the main
        // screen is started to keep the app open.
        if (isTaskRoot()) startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
