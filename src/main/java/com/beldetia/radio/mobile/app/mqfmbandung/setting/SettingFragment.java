/*
 * Builds the settings screen and wires each control to stored settings, the account service or
 * other screens. The two switches and the language label are filled from stored values, and each
 * switch then writes its changes back. The current account is fetched asynchronously, and the
 * profile image and "logged in as" label are filled only if a body arrives while the fragment
 * still has a context. Logout stops playback, shows a non-cancelable progress dialog and closes it
 * when the logout call returns, whether it succeeds or fails.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.WebView.WebviewFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.FragmentSettingBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.dialog.Layout.PopupLanguage;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.localization.LanguageHelper;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingFragment extends BaseFragment {

    public static final String OPEN_SETTING = "openSetting";

    /**
     * Assigned in onCreateView; the asynchronous account callback writes into it later, so it must
     * already hold the inflated views when that response arrives.
     */
    FragmentSettingBinding binding;

    /**
     * The arguments bundle is empty; nothing reads arguments in this class.
     */
    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        binding = FragmentSettingBinding.inflate(inflater, container, false);
        // The initial checked states are set before the change listeners are attached further
        // down, so loading them does not trigger a write back to SettingUtil.
        binding.switchFreePopup.setChecked(SettingUtil.getNotifPlayer(getContext()));
        binding.switchAutoPlay.setChecked(SettingUtil.getAutoPlayOpen(getContext()));
        binding.tvLanguage.setText(LanguageHelper.getSvaraLanguage(getContext()).getName());
        FontHelper.Bold(getContext(), binding.tvPopup);
        FontHelper.Bold(getContext(), binding.tvLanguageInfo);

        binding.language.setOnClickListener(v -> new PopupLanguage(v.getContext(), getBaseActivity(), v).show());

        AuthenticationUtils.getCurrentAccount(getContext(), new Callback<Account>() {
            @Override
            public void onResponse(Call<Account> call, Response<Account> response) {
                Account account = response.body();
                // The body is null when the call returns no account, and getContext() is null once
                // the fragment is detached; in either case Glide and getBaseActivity() would have
                // nothing to work on, so the views are left untouched.
                if (account == null || getContext() == null) {
                    return;
                }
                Glide.with(getContext()).load(account.getCoverImageSmall()).apply(new RequestOptions().centerCrop()).into(binding.imgProfile);
                binding.textLoginAs.setText(getBaseActivity().getResources().getString(R.string.setting_text_loggin_as)+" "+account.getUsername());
            }

            @Override
            public void onFailure(Call<Account> call, Throwable t) {
            }
        });

        binding.switchFreePopup.setOnCheckedChangeListener((buttonView, isChecked) -> SettingUtil.setNotifPlayer(getContext(), isChecked));

        binding.switchAutoPlay.setOnCheckedChangeListener((buttonView, isChecked) -> SettingUtil.setAutoPlayOpen(getContext(), isChecked));

        binding.viewLogout.setOnClickListener(view -> {
            // The dialog cannot be cancelled, so it stays up until one of the two logout callbacks
            // below dismisses it.
            final ProgressDialog progress = new ProgressDialog(getContext(), R.style.transparentProgesDialog);
            progress.setCancelable(false);
            progress.setProgressStyle(android.R.style.Widget_ProgressBar_Large_Inverse);
            progress.show();
            // Playback is stopped before the logout request is sent, so it stops whether or not
            // the logout succeeds.
            getBaseActivity().getMediaControllerCompat().getTransportControls().stop();
            AuthenticationUtils.logout(getBaseActivity(), new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    progress.dismiss();
                }
                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    progress.dismiss();
                }
            });
        });

        // The "beta" string resource is a format string that takes the version name as its
        // argument.
        String appInfo = getContext().getString(R.string.beta,getContext().getString(R.string.app_version_name));
        binding.tvVersion.setText(appInfo);
        // The country code is read once, when the view is created, and both link listeners below
        // use that captured value even if the locale changes later.
        String countryCode = Locale.getDefault().getCountry();
        // Opens a web view fragment with a country-specific URL from ServiceGenerator and a
        // localized title.
        binding.tvTnC.setOnClickListener(view -> getBaseActivity().startFragment(WebviewFragment.newInstance(ServiceGenerator.getTermServiceUrl(countryCode), getString(R.string.terms_of_services))));
        binding.tvPP.setOnClickListener(view -> getBaseActivity().startFragment(WebviewFragment.newInstance(ServiceGenerator.getPrivacyPolicyUrl(countryCode), getString(R.string.privacy_policy))));


        return binding.getRoot();
    }

    @Override
    public void deleteSelected(int selectedActionCallback) {

    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.inter_fragment_setting_title);
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    /**
     * Returning false keeps the search menu hidden while this screen is shown.
     */
    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }

}
