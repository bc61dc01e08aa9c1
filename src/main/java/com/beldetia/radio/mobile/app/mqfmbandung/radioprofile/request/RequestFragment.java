/*
 * Builds the screen for one radio's requests. newInstance packs the radio id and name into the
 * argument bundle, and onCreate reads them back and creates an authenticated RadioService client
 * from the fragment's context. onCreateView inflates a layout and returns it as the fragment's
 * view.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.request;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioService;

public class RequestFragment extends BaseFragment {

    private RadioService mRadioService;
    private String mRadioId;
    private String mRadioName;

    public RequestFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null unless a bundle was set, so the fragment has to be created
        // through newInstance before onCreate runs.
        mRadioId = getArguments().getString("radioid");
        mRadioName = getArguments().getString("radioname");
        // The fragment is attached by onCreate, so getContext() has a context here, and the client
        // is built once per fragment instance.
        mRadioService = ServiceGenerator.createServiceWithAuth(RadioService.class, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflate the layout for this fragment
        View v = layoutInflater.inflate(R.layout.fragment_rundown, viewGroup, false);


        return v;
    }


    @Override
    public void deleteSelected(int i) {

    }

    @Override
    public void CallCallbackFinishLoadRemove() {


    }

    /**
     * The keys written here are the ones onCreate reads, so both places must change together. The
     * bundle is kept when the fragment is recreated, while plain fields would be lost.
     */
    public static RequestFragment newInstance(String prmRadioid, String radioname) {

        Bundle args = new Bundle();
        RequestFragment fragment = new RequestFragment();
        args.putString("radioid", prmRadioid);
        args.putString("radioname", radioname);
        fragment.setArguments(args);
        return fragment;

    }
}
