/*
 * Shows a social feed in a RecyclerView with pull-to-refresh and an expandable floating action
 * menu for creating content. newInstance stores userId, mode and showFAB in the arguments bundle,
 * and onCreate reads them back to pick which SocialAdapter constructor to use. onCreateView
 * inflates the layout once, binds the adapter to the list and shows the refresh spinner while the
 * adapter is empty. The listener passed to the adapter stops that spinner when its onDataLoaded is
 * called. The FAB menu keeps isFabOpen in step with whether the sub-buttons accept clicks.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.FacebookSdk;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.document.FragmentCreateDocument;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.NewPlaylistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.series.fragment.SeriesCreateFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.social.adapter.SocialAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.upload.UploadFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.video.NewVideoFragment;

public class SocialFragment extends BaseFragment {

    private View view;

    RecyclerView rvSocial;
    SwipeRefreshLayout refreshLayout;

    SocialAdapter socialAdapter;
    FloatingActionButton fab;
    View fabSeries, fabPlaylist, fabPodcast, fabVideo, fabDocument;
    private boolean isFabOpen = false;

    /**
     * Stays 0 when the fragment is built without arguments, which selects the adapter with no
     * userId; newInstance always sets 1.
     */
    int mode = 0;
    boolean showFAB = true;
    String userId;
    public static SocialFragment newInstance(String userId) {

        return newInstance(userId, true);
    }

    /**
     * Only the arguments bundle survives when the framework recreates the fragment through the
     * no-arg constructor, so onCreate reads from it; the direct field assignments only cover this
     * instance.
     */
    public static SocialFragment newInstance(String userId, boolean showFAB) {

        SocialFragment fragment = new SocialFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putInt("mode", 1);
        args.putBoolean("showFAB", showFAB);
        fragment.setArguments(args);
        fragment.userId = userId;
        fragment.mode = 1;
        fragment.showFAB = showFAB;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments, or none holding "mode", the defaults stay in place: mode 0, showFAB
        // true and userId null.
        if (args != null && args.containsKey("mode")) {
            userId = args.getString("userId");
            mode = args.getInt("mode", mode);
            showFAB = args.getBoolean("showFAB", showFAB);
        }
        // Only modes 0 and 1 create an adapter, and onCreateView calls bindRecyclerView on it, so
        // it must be set before the view is built.
        switch (mode) {
            case 0:
                socialAdapter = new SocialAdapter(getContext(), socialFragmentListener);
                break;
            case 1:
                socialAdapter = new SocialAdapter(getContext(), socialFragmentListener, userId);
                break;

        }
    }

    /**
     * Built during construction, so it already exists when onCreate hands it to the adapter.
     */
    SocialFragmentListener socialFragmentListener = new SocialFragmentListener() {
        @Override
        public BaseActivity getBaseActivity() {
            return SocialFragment.this.getBaseActivity();
        }

        @Override
        public void onDataLoaded() {
            // onDataLoaded can run before onCreateView has looked up refreshLayout, so a missing
            // layout is skipped.
            if (refreshLayout == null) return;
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the cached view when the view is requested again, so the binding and FAB setup
        // below run only once per fragment instance.
        if (view != null) return view;
        view = inflater.inflate(R.layout.fragment_social, container, false);

        rvSocial = view.findViewById(R.id.rv_content);
        refreshLayout = view.findViewById(R.id.swipe_container);
        fab = view.findViewById(R.id.fab);
        fabSeries = view.findViewById(R.id.fabSeries);
        fabPlaylist = view.findViewById(R.id.fabPlaylist);
        fabPodcast = view.findViewById(R.id.fabPodcast);
        fabVideo = view.findViewById(R.id.fabVideo);
        fabDocument = view.findViewById(R.id.fabDocument);

        // Sub-buttons start hidden and unclickable to match isFabOpen being false; the document
        // button gets GONE instead when app contents exclude documents, so it takes no space.
        fabSeries.setVisibility(View.INVISIBLE);
        fabPlaylist.setVisibility(View.INVISIBLE);
        fabPodcast.setVisibility(View.INVISIBLE);
        fabVideo.setVisibility(View.INVISIBLE);
        if (!AuthenticationUtils.getAppContents().isDocument()) fabDocument.setVisibility(View.GONE);
        else fabDocument.setVisibility(View.INVISIBLE);

        fabSeries.setClickable(false);
        fabPlaylist.setClickable(false);
        fabPodcast.setClickable(false);
        fabVideo.setClickable(false);
        fabDocument.setClickable(false);

        isFabOpen = false;

        socialAdapter.bindRecyclerView(getContext(), rvSocial);

        // An empty adapter means nothing has loaded yet, so the spinner shows until onDataLoaded
        // turns it off.
        if (socialAdapter.getItemCount() < 1) {
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(true);
        } else {
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(false);
        }

        refreshLayout.setOnRefreshListener(() -> {
            socialAdapter.refresh();
        });

        // When showFAB is false no click listeners are attached, so the sub-buttons stay hidden
        // and unclickable.
        if (showFAB) setupFAB();
        else fab.hide();

        return view;
    }

    private void setupFAB() {
        fab.setOnClickListener(v -> toggleFab());

        fabSeries.setOnClickListener(v -> {
            toggleFab();
            // toggleFab closes the menu, which was open when this button was tapped, and the 400
            // ms delay lets the close animation play before the new screen starts.
            v.postDelayed(() -> getBaseActivity().startFragment(SeriesCreateFragment.newInstance()), 400);
        });

        fabPodcast.setOnClickListener(v -> {
            toggleFab();
            v.postDelayed(() -> getBaseActivity().startFragment(UploadFragment.newInstance()), 400);
        });

        fabPlaylist.setOnClickListener(v -> {
            toggleFab();
            v.postDelayed(() -> getBaseActivity().startFragment(NewPlaylistFragment.newInstance()), 400);
        });

        fabVideo.setOnClickListener(v -> {
            toggleFab();
            v.postDelayed(() -> getBaseActivity().startFragment(new NewVideoFragment()), 400);
        });

        fabDocument.setOnClickListener(v -> {
            toggleFab();
            v.postDelayed(() -> getBaseActivity().startFragment(new FragmentCreateDocument()), 400);
        });

    }

    /**
     * Flips the menu between open and closed, animating the main button's rotation and each
     * sub-button. Clickability changes along with isFabOpen so closed, hidden buttons ignore taps.
     * The document check runs on every toggle, and the document button is animated and made
     * clickable only when documents are enabled.
     */
    private void toggleFab() {
        if (!AuthenticationUtils.getAppContents().isDocument()) fabDocument.setVisibility(View.GONE);

        if (isFabOpen) {
            fabSeries.setClickable(false);
            fabPlaylist.setClickable(false);
            fabPodcast.setClickable(false);
            fabVideo.setClickable(false);

            // Each sub-button uses its own close animation resource, while podcast and document
            // share the same one.
            fab.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.rotate_backward));
            fabVideo.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.fab_close));
            fabSeries.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.fab_close_2));
            fabPlaylist.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.fab_close_3));
            fabPodcast.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.fab_close_4));
            if (AuthenticationUtils.getAppContents().isDocument()) {
                fabDocument.setClickable(false);
                fabDocument.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.fab_close_4));
            }
            isFabOpen = false;
        } else {
            fab.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.rotate_forward));
            if (AuthenticationUtils.getAppContents().isDocument()) {
                fabDocument.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.fab_open));
                fabDocument.setClickable(true);
            }
            // Each sub-button uses its own open animation resource, while podcast and document
            // share the same one.
            fabPodcast.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.fab_open));
            fabPlaylist.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.fab_open_2));
            fabSeries.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.fab_open_3));
            fabVideo.startAnimation(AnimationUtils.loadAnimation(FacebookSdk.getApplicationContext(), R.anim.fab_open_4));
            fabSeries.setClickable(true);
            fabPlaylist.setClickable(true);
            fabPodcast.setClickable(true);
            fabVideo.setClickable(true);
            isFabOpen = true;
        }
    }

    /**
     * Required override from BaseFragment; it does nothing in this fragment.
     */
    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    /**
     * Required override from BaseFragment; the position is ignored here.
     */
    @Override
    public void deleteSelected(int position) {

    }

    /**
     * The contract the adapter receives. getBaseActivity gives it the hosting activity, and
     * onDataLoaded tells the fragment to end the refresh state.
     */
    public interface SocialFragmentListener {
        BaseActivity getBaseActivity();
        void onDataLoaded();
    }
}
