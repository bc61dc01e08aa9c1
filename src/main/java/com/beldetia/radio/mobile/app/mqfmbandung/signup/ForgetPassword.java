/*
 * Shows the password-reset page in a WebView inside this fragment. The page is loaded from the
 * "request-password-reset" path under whichever API base URL ServiceGenerator reports as active
 * when the view is created.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;

public class ForgetPassword extends Fragment {

    WebView webview;

    public static ForgetPassword newInstance() {

        // The fragment takes no arguments, so the bundle stays empty.
        Bundle args = new Bundle();

        ForgetPassword fragment = new ForgetPassword();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_reset_password,container,false);

        webview = v.findViewById(R.id.webview);

        WebChromeClient webChromeClient = new WebChromeClient();

        webview.setWebChromeClient(webChromeClient);

        // The path is joined by plain concatenation, so the active API URL must end with a slash.
        webview.loadUrl(ServiceGenerator.getActiveApiURL() + "request-password-reset");

        return v;
    }
}
