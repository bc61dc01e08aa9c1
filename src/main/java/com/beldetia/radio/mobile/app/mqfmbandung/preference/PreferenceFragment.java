/*
 * Shows the list of options for one AppSettings.Preference and colours the screen by the
 * preference's type. newInstance stores the preference both as JSON in the arguments and in a
 * field. restorePreference rebuilds the field from that JSON when the field is empty. onCreateView
 * restores the preference, sets up a vertical RecyclerView with a PreferenceParentAdapter, and
 * requests the option list for the logged-in user. A successful reply is handed to the adapter.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preference;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.AppSettings;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AppService;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.adapter.PreferenceParentAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.model.ListPreferenceModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreferenceFragment extends BaseFragment {
    RecyclerView rvPreference;
    PreferenceParentAdapter adapter;
    View layout;
    /**
     * The field gives immediate access without parsing; the JSON argument lets restorePreference
     * rebuild it when the field is null.
     */
    public static PreferenceFragment newInstance(AppSettings.Preference preference) {
        Bundle args = new Bundle();
        args.putString(ARG_PREFERENCE, new Gson().toJson(preference));
        PreferenceFragment fragment = new PreferenceFragment();
        fragment.setArguments(args);
        fragment.preference = preference;
        return fragment;
    }
    private static final String ARG_PREFERENCE = "preference";
    AppSettings.Preference preference;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the preference is read below, otherwise a recreated fragment would skip
        // the background and request.
        restorePreference();
        View perentView = inflater.inflate(R.layout.fragment_preference, container, false);
        layout = perentView.findViewById(R.id.layout);
        rvPreference = perentView.findViewById(R.id.rv_content);
        adapter = new PreferenceParentAdapter(getContext());
        rvPreference.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvPreference.setAdapter(adapter);
        if(preference!=null){
            // Type "radio", compared case-insensitively, gets a purplish grey background; every
            // other type gets white.
            if(preference.getType().toLowerCase().equals("radio")){
                layout.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.purplish_grey));
            }else{
                layout.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
            }
            // Sends the user id, the type and the whole preference as JSON; the reply arrives
            // asynchronously and fills the adapter created above.
            ServiceGenerator.createServiceWithAuth(AppService.class, getContext())
                    .getPreferenceList(
                            AuthenticationUtils.getLoggeInAppUserId(getContext()),
                            preference.getType(),
                            new Gson().toJson(preference)
                            )
                    .enqueue(new Callback<ListPreferenceModel>() {
                        @Override
                        public void onResponse(Call<ListPreferenceModel> call, Response<ListPreferenceModel> response) {
                            // On success the body is logged and given to the adapter; on an HTTP
                            // error or failure only a log line is written and the list stays
                            // empty.
                            if(response.isSuccessful()){
                                Log.e("Preference",new Gson().toJson(response.body()));
                                adapter.setListPreferenceModel(response.body());
                            }else{
                                Log.e("Preference",response.message());
                            }
                        }

                        @Override
                        public void onFailure(Call<ListPreferenceModel> call, Throwable t) {
                            Log.e("Preference",String.valueOf(t.getMessage()));
                        }
                    });

        }
        return perentView;
    }

    @Override
    public String getFragmentTitle(Context context) {
        // Restores first so the title is available even if onCreateView has not run yet.
        restorePreference();
        return preference.getTitle();
    }

    /**
     * Parses only when the field is empty and arguments exist, so an instance from newInstance
     * keeps the object it was given.
     */
    private void restorePreference() {
        if (preference == null && getArguments() != null) {
            preference = new Gson().fromJson(getArguments().getString(ARG_PREFERENCE), AppSettings.Preference.class);
        }
    }

    /**
     * Both overrides are intentionally empty: this screen has no removable or selectable items.
     */
    @Override
    public void deleteSelected(int parentPos) {

    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }
}
