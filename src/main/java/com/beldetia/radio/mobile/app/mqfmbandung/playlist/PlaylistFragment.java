/*
 * Hosts a playlist screen whose layout and behaviour come from a presenter chosen by screen
 * orientation when the fragment is created. onCreate builds that presenter. onCreateView,
 * onDestroy and update then forward to it, so none of them may run before onCreate. The presenter
 * never holds the fragment directly; it reaches the fragment, its context and its arguments
 * through playlistFragmentListener. Both newInstance factories put the playlist id, and optionally
 * a position, into the arguments Bundle.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.playlist;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

public class PlaylistFragment extends BaseFragment {
    static final String TAG = "PlaylistFragment";
    static final String EXTRA_PLAYLIST_ID = "playlistId";
    static final String EXTRA_POSITION = "position";

    public interface PlaylistFragmentListener {
        PlaylistFragment getPlaylistFragment();

        Context getContext();

        Bundle getArguments();
    }

    PlaylistBasePresenter presenter;
    /**
     * Each method delegates at call time rather than caching, so the presenter sees the fragment's
     * current context (null once detached) and current arguments.
     */
    PlaylistFragmentListener playlistFragmentListener = new PlaylistFragmentListener() {
        @Override
        public PlaylistFragment getPlaylistFragment() {
            return PlaylistFragment.this;
        }

        @Override
        public Context getContext() {
            return PlaylistFragment.this.getContext();
        }

        @Override
        public Bundle getArguments() {
            return PlaylistFragment.this.getArguments();
        }
    };

    public PlaylistFragment() {
        super();
    }

    @Override
    public int getStatusBarColor() {
        // Before the fragment is attached getContext() is null, so black is returned instead of
        // resolving the transparent colour resource.
        if (getContext() == null) return Color.BLACK;
        return ContextCompat.getColor(getContext(), R.color.transparent);
    }

    @Override
    protected boolean isUseLightStatusBar() {
        // A light status bar is used only when the stored theme equals LIGHT_THEME; any other
        // value gives false.
        return SettingUtil.getTheme(getContext()).equals(CustomProject.LIGHT_THEME);
    }

    @Override
    public boolean isToolbarRequired() {
        return false;
    }

    @Override
    public void deleteSelected(int pos) {
        //do nothing
    }

    @Override
    public void CallCallbackFinishLoadRemove() {
        //do nothing
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the framework teardown; this relies on onCreate having
        // assigned it.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is read once here, so the presenter is fixed for this instance; another
        // orientation only takes effect when the fragment is created again.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            presenter = new PlaylistLandscapePresenter(playlistFragmentListener);
        } else {
            presenter = new PlaylistPortraitPresenter(playlistFragmentListener);
        }
        presenter.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter inflates the whole view; the fragment adds nothing of its own.
        return presenter.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Only the id is stored; EXTRA_POSITION stays absent from the arguments.
     */
    public static PlaylistFragment newInstance(String playlistId) {
        Bundle args = new Bundle();
        PlaylistFragment fragment = new PlaylistFragment();
        args.putString(EXTRA_PLAYLIST_ID, playlistId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores both the id and the position, for example ("abc", 3) gives playlistId "abc" and
     * position 3.
     */
    public static PlaylistFragment newInstance(String playlistId, int position) {
        Bundle args = new Bundle();
        PlaylistFragment fragment = new PlaylistFragment();
        args.putString(EXTRA_PLAYLIST_ID, playlistId);
        args.putInt(EXTRA_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    public void update() {
        // Needs onCreate to have run first, since presenter is null until then.
        presenter.update();
    }
}
