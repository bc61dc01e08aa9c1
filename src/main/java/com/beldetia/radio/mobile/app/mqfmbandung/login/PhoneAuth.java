package com.beldetia.radio.mobile.app.mqfmbandung.login;

import android.app.Activity;

/**
 * The phone sign-in service (Firebase phone auth on a device; not in this build): it texts a code to the number,
 * then checks the code typed, and answers through the callback.
 */
public interface PhoneAuth {

    interface Callback {
        void onCodeSent();

        void onVerified(String phoneNumber);

        void onFailed(Exception e);
    }

    void sendCode(Activity activity, String phoneNumber, Callback callback);

    void verify(String code, Callback callback);
}
