/*
 * Shows three buttons that each open a legal document in an in-app web view. The view comes from a
 * binding. Each button asks ServiceGenerator for a URL keyed by the device's country code, then
 * pushes a WebviewFragment through the base activity, titled from a string resource.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.termsPolicies;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.WebView.WebviewFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.FragmentTermsPoliciesBinding;

import java.util.Locale;

public class TermsPoliciesFragment extends BaseFragment {

    @Override
    public String getFragmentTitle(Context context) {
        return "Terms and Policies";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentTermsPoliciesBinding binding = FragmentTermsPoliciesBinding.inflate(inflater, container, false);

        // Read once when the view is created and captured by all three listeners, so a locale
        // change while this view exists is not seen until the view is rebuilt.
        String countryCode = Locale.getDefault().getCountry();

        binding.btnTermServices.setOnClickListener(v -> {
            String url = ServiceGenerator.getTermServiceUrl(countryCode);
            getBaseActivity().startFragment(WebviewFragment.newInstance(url, getString(R.string.terms_of_services)));
        });

        binding.btnPrivacyPolicy.setOnClickListener(v -> {
            String url = ServiceGenerator.getPrivacyPolicyUrl(countryCode);
            getBaseActivity().startFragment(WebviewFragment.newInstance(url, getString(R.string.privacy_policy)));
        });

        binding.btnCommunityGuide.setOnClickListener(v -> {
            String url = ServiceGenerator.getCommunityGuideUrl(countryCode);
            getBaseActivity().startFragment(WebviewFragment.newInstance(url, getString(R.string.community_guidelines)));
        });

        return binding.getRoot();
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public void deleteSelected(int param) {

    }
}
