/*
 * Provides a history tab in the user profile that only ever displays the empty state: the layout
 * is inflated and its no-content view is made visible with the no-content image and text. No
 * adapter or data source is attached, so the load and delete callbacks from the base fragment have
 * nothing to act on.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class HistoryFragment extends BaseFragment {

    public HistoryFragment() {
        // Required empty public constructor
    }

    public static HistoryFragment newInstance() {
        Bundle args = new Bundle();
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.fragment_user_profile_history);
    }

    /**
     * Views of the empty state, looked up again each time the view is created.
     */
    View noContentView;
    ImageView imgEmpty;
    TextView txtEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_userprofile_detail, container, false);
        noContentView = v.findViewById(R.id.view_no_content);
        imgEmpty = v.findViewById(R.id.img_empty);
        txtEmpty = v.findViewById(R.id.text_empty);

        noContentView.setVisibility(View.VISIBLE);
        imgEmpty.setImageResource(R.drawable.no_content);
        txtEmpty.setText(getString(R.string.inter_no_content_yet));
        return v;
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public void deleteSelected(int adapterPosition) {

    }
}
