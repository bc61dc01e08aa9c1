/*
 * Shows an artist page whose layout is built by one of two presenters, chosen by device
 * orientation. The fragment creates the presenter in onCreate, delegates view creation and the
 * status bar questions to it, and destroys it in onDestroy. When the configuration changes while
 * the fragment lives, it destroys the old presenter, builds one for the new orientation and swaps
 * that presenter's view into the remembered container. Presenters reach back into the fragment
 * only through the ArtistListener it hands them.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.presenter.BaseArtistFragmentPresenter;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.presenter.LandscapeArtistFragmentPresenter;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.presenter.OnePageArtistFragmentPresenter;

/**
 * The artist page: top tracks, albums and similar artists, laid out by a presenter for the orientation
 */
public class ArtistFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Arguments key under which newInstance stores the artist id that createPresenter reads back.
     */
    public static final String EXTRA_ARTIST_ID = "artist_id";

    /**
     * Replaced on every configuration change, so code must not keep a reference to an earlier
     * instance.
     */
    private BaseArtistFragmentPresenter presenter;
    /**
     * The parent passed to onCreateView, kept so onConfigurationChanged can swap in the new
     * presenter's view; it is null when the fragment has no container.
     */
    private ViewGroup container;
    /**
     * Boxed so that null can mean no color has been set, in which case getTitleColor falls back to
     * the base color.
     */
    private Integer textColor;
    private int textActiveColor;

    /**
     * One callback object shared by every presenter this fragment creates, so a presenter rebuilt
     * after rotation reaches the same fragment.
     */
    private ArtistListener artistListener = new ArtistListener() {
        @Override
        public ArtistFragment getFragment() {
            return ArtistFragment.this;
        }

        @Override
        public FragmentManager getFragmentManager() {
            // The child manager keeps any fragments a presenter adds nested inside this one and
            // tied to its lifecycle.
            return ArtistFragment.this.getChildFragmentManager();
        }

        @Override
        public void back() {
            ArtistFragment.this.getBaseActivity().onBackPressed();
        }

        @Override
        public void setToolbarColor(int color) {
            // Writes the toolbarColor field inherited from BaseFragment.
            ArtistFragment.this.toolbarColor = color;
        }
    };

    /**
     * The id goes in the arguments Bundle, which the framework keeps when it recreates the
     * fragment, whereas a plain field would be lost.
     */
    public static ArtistFragment newInstance(String artistId) {
        Bundle args = new Bundle();
        args.putString(EXTRA_ARTIST_ID, artistId);
        ArtistFragment fragment = new ArtistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private BaseArtistFragmentPresenter createPresenter(int orientation) {
        // Without arguments, the presenter gets a null artist id.
        String artistId = getArguments() != null ? getArguments().getString(EXTRA_ARTIST_ID) : null;
        // Only landscape selects the landscape presenter; portrait and undefined orientation both
        // get the one-page layout.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return new LandscapeArtistFragmentPresenter(artistListener, getContext(), artistId);
        }
        return new OnePageArtistFragmentPresenter(artistListener, getContext(), artistId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, before onCreateView, because onCreateView delegates straight to it.
        presenter = createPresenter(getResources().getConfiguration().orientation);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = container;
        return presenter.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * This runs only when the hosting activity handles orientation changes itself; otherwise the
     * activity and fragment are recreated and onCreate picks the presenter.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The old presenter is destroyed before its replacement is created, so two never run at
        // once.
        presenter.onDestroy();
        presenter = createPresenter(newConfig.orientation);

        // Without a container, the new presenter is built but no view is attached.
        if (container == null) {
            return;
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // The arguments Bundle, which holds EXTRA_ARTIST_ID, is passed in the saved-state
        // parameter.
        container.addView(presenter.onCreateView(getLayoutInflater(), container, getArguments()));
    }

    @Override
    public void onDestroy() {
        // Presenter cleanup runs before the base class tears down.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.fragment_artist_title);
    }

    @Override
    public boolean isToolbarRequired() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        // Delegates to whichever presenter is current, so the result can change after rotation.
        return presenter.getStatusBarColor();
    }

    @Override
    protected boolean isUseLightStatusBar() {
        return presenter.useLightStatusBar();
    }

    @Override
    public int getTitleColor() {
        return textColor != null ? textColor : super.getTitleColor();
    }

    /* color of the title text, against the artist's cover color */
    public void setTextColor(int color) {
        textColor = color;
    }

    /* color of selected text, the artist's cover color */
    public void setTextActiveColor(int color) {
        textActiveColor = color;
    }

    // the back button of the header
    @Override
    public void onClick(View v) {
        artistListener.back();
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public void deleteSelected(int type) {

    }

    public interface ArtistListener {
        ArtistFragment getFragment();

        FragmentManager getFragmentManager();

        void back();

        void setToolbarColor(int color);
    }
}
