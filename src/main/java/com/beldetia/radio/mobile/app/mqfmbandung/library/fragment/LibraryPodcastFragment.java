/*
 * Shows a vertical, paged list of podcasts through one of two EndlessScrollAdapter subclasses,
 * chosen by mode. onCreate restores mode from the arguments and builds the adapter. onCreateView
 * wires that adapter and its endless-scroll listener into the RecyclerView, registers this
 * fragment for load callbacks, and starts initData. Swipe-to-refresh starts disabled and is
 * enabled once the adapter reports a finished load, an empty result or a connection error; pulling
 * it calls refresh on the adapter.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.library.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.library.LibraryFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.library.adapter.LibraryRadioPodcastAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.library.adapter.LibraryUserPodcastAdapter;

public class LibraryPodcastFragment extends BaseFragment implements EndlessScrollAdapter.onLoadFinishState {


    RecyclerView rvPodcast;
    SwipeRefreshLayout swipeRefresh;

    private EndlessScrollAdapter podcastAdapter;

    /**
     * Stored in the arguments under "mode" and read back in onCreate.
     */
    public static final int MODE_USER_PODCAST = 0;
    public static final int MODE_RADIO_PODCAST = 1;
    private int mode = MODE_USER_PODCAST;
    /**
     * Holds the first inflated view so that later onCreateView calls reuse it instead of building
     * a second hierarchy.
     */
    private View view;
    private LibraryFragmentListener libraryFragmentListener = new LibraryFragmentListener() {
        @Override
        public void onSelect(int position) {

        }

        @Override
        public BaseActivity getBaseActivity() {
            return LibraryPodcastFragment.this.getBaseActivity();
        }
    };

    public static LibraryPodcastFragment newInstance(int mode) {
        LibraryPodcastFragment libraryPodcastFragment = new LibraryPodcastFragment();
        libraryPodcastFragment.mode = mode;
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        libraryPodcastFragment.setArguments(args);
        return libraryPodcastFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default argument keeps the value set by newInstance if the key is absent.
        if (getArguments() != null) mode = getArguments().getInt("mode", mode);

        switch(mode){
            case MODE_USER_PODCAST:
                podcastAdapter = new LibraryUserPodcastAdapter(libraryFragmentListener);
                break;

            case MODE_RADIO_PODCAST:
                podcastAdapter = new LibraryRadioPodcastAdapter(libraryFragmentListener);
                break;

            // An unknown mode falls back to the user adapter, the same as MODE_USER_PODCAST.
            default:
                podcastAdapter = new LibraryUserPodcastAdapter(libraryFragmentListener);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the cached view also skips adding a second scroll listener and a repeated
        // initData call.
        if (view != null) return view;

        view = inflater.inflate(R.layout.fragment_library_podcast_detail, container, false);
        rvPodcast = (RecyclerView) view.findViewById(R.id.rvPodcast);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvPodcast.setLayoutManager(layoutManager);
        // The inner listener is bound to podcastAdapter and uses the layout manager to tell when
        // the list nears its end and that adapter should load more.
        rvPodcast.addOnScrollListener(podcastAdapter.new EndlessScrollListener(layoutManager));
        rvPodcast.setAdapter(podcastAdapter);
        rvPodcast.setNestedScrollingEnabled(false);

        swipeRefresh.setOnRefreshListener(() -> podcastAdapter.refresh());
        podcastAdapter.setOnLoadFinishState(this);
        // Refresh stays off until the first load reports back, so a pull cannot start a refresh
        // while initData is still running.
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setEnabled(false);

        // Called after setOnLoadFinishState, so the outcome of the first load reaches this
        // fragment's callbacks.
        podcastAdapter.initData();

        return view;
    }


    @Override
    public boolean isToolbarRequired() {
        return false;
    }

    @Override
    public void onLoadFinish() {
        // swipeRefresh stays null until onCreateView has run, so a callback arriving before then
        // is ignored.
        if (swipeRefresh == null) return;
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setEnabled(true);
    }

    @Override
    public void onEmpty() {
        // Same handling as onLoadFinish: stop the spinner and allow a retry by pulling.
        if (swipeRefresh == null) return;
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setEnabled(true);
    }

    @Override
    public void onConectionError() {
        // Same handling as onLoadFinish: stop the spinner and allow a retry by pulling.
        if (swipeRefresh == null) return;
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setEnabled(true);
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public void deleteSelected(int resId) {

    }
}
