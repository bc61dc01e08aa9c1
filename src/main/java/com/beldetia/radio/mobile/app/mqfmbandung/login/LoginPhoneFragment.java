/*
 * Phone sign-in screen shown over the login activity, with a country picker and number field, a
 * six-box code entry, and an info line for progress and errors. It hands the number and then the
 * typed code to the static phoneAuth service, which answers through this fragment's
 * PhoneAuth.Callback methods. Once the number is verified, the server's login answer is saved and
 * the host activity is finished.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.BaseCallback;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.LoginResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.LoginOther;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.FragmentLoginPhoneBinding;

import retrofit2.Call;
import retrofit2.Response;

// The phone number of the account: the sign-in service verifies it, then the server keeps it (LoginOther.LOGIN_PHONE)
public class LoginPhoneFragment extends Fragment implements PhoneAuth.Callback {

    // the phone sign-in service: its stand-in in this build (stubs/lib)
    public static PhoneAuth phoneAuth = new PhoneAuthStandIn();

    FragmentLoginPhoneBinding binding;
    /**
     * Kept from the last send so that onCodeSent can name the number in its message.
     */
    String phoneNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginPhoneBinding.inflate(inflater, container, false);
        binding.btnSendCode.setOnClickListener(v -> {
            // The country code and the number are joined with nothing between them; for example,
            // "+62" and "812345" give "+62812345".
            phoneNumber = binding.ccp.getSelectedCountryCodeWithPlus() + binding.etPhone.getText().toString().trim();
            phoneAuth.sendCode(getActivity(), phoneNumber, this);
        });
        // Resend repeats the send tap, so it uses whatever country and number are in the fields at
        // that moment.
        binding.tvResend.setOnClickListener(v -> binding.btnSendCode.performClick());
        // The six boxes are read in order from 0 to 5 and joined into one code string.
        binding.btnVerify.setOnClickListener(v -> phoneAuth.verify(binding.etCode0.getText().toString() + binding.etCode1.getText()
                + binding.etCode2.getText() + binding.etCode3.getText() + binding.etCode4.getText() + binding.etCode5.getText(), this));
        return binding.getRoot();
    }

    @Override
    public void onCodeSent() {
        binding.tvInfo.setText(getString(R.string.login_phone_code_sent, phoneNumber));
    }

    @Override
    public void onVerified(String phoneNumber) {
        // Uses the number the service verified, which is passed in, not the phoneNumber field.
        ServiceGenerator.createServiceWithAuth(LoginOther.class, getContext())
                .LOGIN_PHONE(phoneNumber, AuthenticationUtils.getLoggeInAppUserId(getContext()))
                .enqueue(new BaseCallback<LoginResponse>() {
                    @Override
                    public void onSuccess(Call<LoginResponse> call, Response<LoginResponse> response) {
                        // The answer can arrive after the fragment has left its activity, and then
                        // nothing is saved or finished.
                        if (getActivity() == null) return;
                        AuthenticationUtils.saveLogin(getContext(), response.body());
                        getActivity().finish();
                    }

                    @Override
                    public void onError() {
                        binding.tvInfo.setText(R.string.network_failure);
                    }
                });
    }

    @Override
    public void onFailed(Exception e) {
        binding.tvInfo.setText(e.getMessage());
    }
}
