// Stand-in for the phone sign-in service (Firebase phone auth on a device): it "texts" a 6-digit code to the log
// (tag SMS: the number and the code), then verifies the code typed against it.
package com.beldetia.radio.mobile.app.mqfmbandung.login;

import android.app.Activity;
import android.util.Log;

import java.security.SecureRandom;
import java.util.Locale;

public class PhoneAuthStandIn implements PhoneAuth {
    private final SecureRandom random = new SecureRandom();
    private String phoneNumber;
    private String code;

    @Override
    public void sendCode(Activity activity, String phoneNumber, Callback callback) {
        this.phoneNumber = phoneNumber;
        code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        Log.i("SMS", phoneNumber + " " + code);
        callback.onCodeSent();
    }

    @Override
    public void verify(String code, Callback callback) {
        if (this.code != null && this.code.equals(code)) {
            callback.onVerified(phoneNumber);
        } else {
            callback.onFailed(new Exception("The verification code is invalid"));
        }
    }
}
