package com.beldetia.radio.mobile.app.mqfmbandung.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.ActivityLoginBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.main.MainActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.main.PreferenceActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.signup.ForgetPassword;
import com.beldetia.radio.mobile.app.mqfmbandung.signup.SignUpFragment;

public class LoginActivity extends AppCompatActivity {
    public static final String EXTRA_PHONE_VERIFICATION = "phoneVerification";

    ActivityLoginBinding binding;
    boolean isVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnLogin.setOnClickListener(v -> login());
        binding.btnRegister.setOnClickListener(v -> openFragment(SignUpFragment.newInstance(true)));
        binding.btnForget.setOnClickListener(v -> openFragment(ForgetPassword.newInstance()));
        binding.txtSkip.setOnClickListener(v -> skip());
        binding.btnVisibility.setOnClickListener(v -> {
            isVisible = !isVisible;
            binding.btnVisibility.setImageResource(isVisible ? R.drawable.ic_visibility_off : R.drawable.ic_visibility_on);
            binding.etPassword.setInputType(isVisible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.etPassword.setSelection(binding.etPassword.length());
        });
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_PHONE_VERIFICATION, false))
            getSupportFragmentManager().beginTransaction().add(R.id.container, new LoginPhoneFragment()).commit();
    }

    private void login() {
        String username = binding.etUsername.getText().toString().trim();
        String password = binding.etPassword.getText().toString();
        if (username.isEmpty() || password.isEmpty()) {
            Snackbar.make(binding.getRoot(), "Username or password is empty", Snackbar.LENGTH_SHORT).show();
            return;
        }
        binding.btnLogin.setEnabled(false);
        AuthenticationUtils.login(this, username, password, new AuthenticationUtils.AuthenticationCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(LoginActivity.this, PreferenceActivity.class);
                intent.putExtra("from", PreferenceActivity.FROM_LOGIN);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(Throwable t) {
                binding.btnLogin.setEnabled(true);
                Snackbar.make(binding.getRoot(), "Login Failed", Snackbar.LENGTH_SHORT).show();
            }
        });
    }

    private void openFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    // a guest goes on where the login screen was opened, or to the main screen
    private void skip() {
        if (isTaskRoot()) startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
