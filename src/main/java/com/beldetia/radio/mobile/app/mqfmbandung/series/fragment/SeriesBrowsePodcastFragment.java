/*
 * Lists the logged-in user's series items in a vertical RecyclerView through a SeriesBrowseAdapter
 * that reports to the target fragment. onCreate must run before onCreateView. onCreate checks that
 * the target fragment is a CreateSeriesFragmentListener, keeps it as the listener and builds the
 * adapter with the current context and user id. onCreateView then attaches that adapter.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.series.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.series.CreateSeriesFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.series.adapter.SeriesBrowseAdapter;

public class SeriesBrowsePodcastFragment extends BaseFragment {

    CreateSeriesFragmentListener createSeriesFragmentListener;
    SeriesBrowseAdapter browseAdapter;

    /**
     * Nothing is deleted or reloaded here, so both base-class hooks are left empty.
     */
    @Override
    public void deleteSelected(int position) {

    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public String getFragmentTitle(Context context) {
        return "Your Podcast";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing target fragment also fails this check, so the fragment must be given a
        // listener target before it is created.
        if(!(getTargetFragment() instanceof CreateSeriesFragmentListener))
            throw new ClassCastException("Target Fragment must implement CreateSeriesFragmentListener.");

        createSeriesFragmentListener = (CreateSeriesFragmentListener)getTargetFragment();

        // Returning here leaves browseAdapter null, so onCreateView attaches no adapter and the
        // list stays empty.
        if(getContext() == null)
            return;

        browseAdapter = new SeriesBrowseAdapter(
                getContext(),
                AuthenticationUtils.getLoggeInUserId(getContext()),
                createSeriesFragmentListener
        );
    }

    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root view must itself be a RecyclerView, or this cast throws.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_recycler_view, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(browseAdapter);

        return recyclerView;
    }
}
