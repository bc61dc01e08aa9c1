/*
 * Fetches and lists the rundown entries of one radio from the API. newInstance puts the radio id
 * in the arguments, and onCreate reads it and builds an authenticated RadioService and a
 * RundownAdapter. onCreateView binds the list, loading and empty-state views, and onViewCreated
 * starts the request. The async callback fills the adapter, or shows the empty state when the call
 * fails or returns nothing, and in both cases hides the loading view.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Rundown;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioService;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.rundown.RundownAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RundownFragment extends Fragment {

    public static RundownFragment newInstance(String currentRadioId) {
        RundownFragment tv = new RundownFragment();
        Bundle args = new Bundle();
        args.putString("id", currentRadioId);
        tv.setArguments(args);
        return tv;
    }

    private RadioService radioService;
    private RundownAdapter rundownAdapter;

    /**
     * Empty until onCreate reads the argument; also falls back to "" when the "id" key is missing.
     */
    String radioId = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the service and adapter are never built.
        if (getArguments() == null) return;

        radioId = getArguments().getString("id", "");

        // The service is created with authentication, so the rundown request goes out with the
        // app's credentials.
        radioService = ServiceGenerator.createServiceWithAuth(RadioService.class, getContext());
        rundownAdapter = new RundownAdapter(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_rundown, container, false);
        emptyState = rootView.findViewById(R.id.emptyState);
        rvRundown = rootView.findViewById(R.id.rvRundown);
        loading = rootView.findViewById(R.id.loading);

        View btnBack = rootView.findViewById(R.id.btnBack);

        rvRundown.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRundown.setAdapter(rundownAdapter);

        // The activity check covers a tap that lands after the fragment is detached.
        btnBack.setOnClickListener(v -> {
            if (getActivity() == null) return;
            getActivity().onBackPressed();
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts only after onCreateView has bound the views, because the callback
        // writes to emptyState and loading.
        getRundown();
    }

    /**
     * Bound in onCreateView and read later by the async callback.
     */
    RecyclerView rvRundown;
    View emptyState, loading;

    private void getRundown() {
        radioService.getRundown(radioId).enqueue(new Callback<List<Rundown>>() {
            @Override
            public void onResponse(Call<List<Rundown>> call, Response<List<Rundown>> response) {

                // A successful response with an empty list counts as empty, like a failure: for
                // example, a 200 with [] shows the empty state and adds nothing.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    rundownAdapter.add(response.body());
                } else {
                    emptyState.setVisibility(View.VISIBLE);
                }

                // The loading view is hidden whichever branch ran.
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<Rundown>> call, Throwable t) {
                // A network or parsing failure is shown to the user the same way as an empty
                // result.
                emptyState.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
            }
        });
    }
}
