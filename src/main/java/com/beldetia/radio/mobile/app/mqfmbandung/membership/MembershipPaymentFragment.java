/*
 * Shows the membership payment page in a WebView. The page address is built from a configured base
 * and the logged-in user's ids. The back key steps through the page history before leaving the
 * screen. Cache and form data are cleared when the fragment is destroyed.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.membership;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;

public class MembershipPaymentFragment extends BaseFragment {

    /**
     * Message 1 moves the WebView one page back; the key listener posts it instead of calling
     * goBack itself.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mWebView.goBack();
            }
        }
    };

    private WebView mWebView;

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.fragment_membership_title);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_web_view, viewGroup, false);
        mWebView = (WebView) inflate.findViewById(R.id.webview);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key is taken, and only while the page has history.
                // The press, other keys and a back press with no history return false and fall
                // through to normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (mWebView.canGoBack()) {
                            handler.sendEmptyMessage(1);
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSaveFormData(false);
        // Takes the base configured under "payment-app", falling back to a default, and adds the
        // payment path with the logged-in app user id as appId and the user id as accountId.
        String payment_url = ServiceGenerator.url("payment-app", "https://payment.app.example/") + "payment?appId=" + AuthenticationUtils.getLoggeInAppUserId(getContext()) + "&accountId=" + AuthenticationUtils.getLoggeInUserId(getContext());
        mWebView.loadUrl(payment_url);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes disk cache files; saved form data is wiped as well, although
        // saving was already turned off above.
        mWebView.clearCache(true);
        mWebView.clearFormData();
    }

    public static MembershipPaymentFragment newInstance() {
        Bundle args = new Bundle();
        MembershipPaymentFragment fragment = new MembershipPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void deleteSelected(int id) {

    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }
}
