/*
 * Hosts a WebView that loads the URL passed to newInstance, with a spinner shown while a page
 * loads. The URL and title travel in the fragment arguments, which the framework restores when it
 * recreates the fragment, and both onCreateView and getFragmentTitle read them from there.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.WebView;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.FragmentWebViewBinding;

/* Shows a web page inside the app, titled with the given title */
public class WebviewFragment extends BaseFragment {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    private FragmentWebViewBinding binding;

    /**
     * Puts both values in the arguments bundle before the fragment is attached anywhere.
     */
    public static WebviewFragment newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString(EXTRA_URL, url);
        args.putString(EXTRA_TITLE, title);
        WebviewFragment fragment = new WebviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWebViewBinding.inflate(inflater, container, false);
        binding.webview.getSettings().setJavaScriptEnabled(true);
        // Setting a client keeps link navigation inside this WebView instead of handing it to a
        // browser, and its start and finish callbacks toggle the spinner for each page.
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.spinKit.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.spinKit.setVisibility(View.GONE);
            }
        });
        // Without arguments nothing loads and the view stays blank.
        if (getArguments() != null) {
            binding.webview.loadUrl(getArguments().getString(EXTRA_URL));
        }
        return binding.getRoot();
    }

    @Override
    public String getFragmentTitle(Context context) {
        // Falls back to the base title only when there are no arguments; a bundle without a title
        // gives null.
        return getArguments() != null ? getArguments().getString(EXTRA_TITLE) : super.getFragmentTitle(context);
    }

    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public void deleteSelected(int param) {

    }
}
