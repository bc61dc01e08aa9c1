/*
 * Hosts an album screen whose views and data belong to a presenter chosen by screen orientation, a
 * landscape one or a portrait one. The fragment forwards its lifecycle calls to the presenter, and
 * the presenter calls back through an AlbumFragmentListener for the context, the fragment itself,
 * back navigation and the toolbar color. When the fragment receives a configuration change, the
 * old presenter is destroyed and a new one builds a fresh view into the saved container.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.album;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.album.presenter.BaseAlbumPresenter;
import com.beldetia.radio.mobile.app.mqfmbandung.album.presenter.LandscapeAlbumPresenter;
import com.beldetia.radio.mobile.app.mqfmbandung.album.presenter.PotraitAlbumPresenter;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

public class AlbumFragment extends BaseFragment {

    /**
     * Argument key for the album id; newInstance writes it, and onConfigurationChanged passes the
     * same arguments bundle to the new presenter's onCreate.
     */
    public static final String EXTRA_ALBUM_ID = "album_id";

    BaseAlbumPresenter presenter;
    ViewGroup container;

    /**
     * One listener instance is shared by every presenter this fragment creates, so a replacement
     * presenter reaches the same fragment.
     */
    private AlbumFragmentListener albumFragmentListener = new AlbumFragmentListener() {
        @Override
        public Context getContext() {
            return AlbumFragment.this.getContext();
        }

        @Override
        public AlbumFragment getFragment() {
            return AlbumFragment.this;
        }

        @Override
        public void back() {
            AlbumFragment.this.getBaseActivity().onBackPressed();
        }

        @Override
        public void setToolbarColor(int color) {
            // Only stores the color in the inherited toolbarColor field; nothing here repaints
            // anything.
            AlbumFragment.this.toolbarColor = color;
        }
    };

    @Override
    public int getStatusBarColor() {
        // Falls back to black when no context is attached, since resolving the color resource
        // needs one.
        if (getContext() == null) {
            return Color.BLACK;
        }
        return ContextCompat.getColor(getContext(), R.color.transparent);
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.fragment_album_title);
    }

    @Override
    public boolean isToolbarRequired() {
        return false;
    }

    @Override
    protected boolean isUseLightStatusBar() {
        return SettingUtil.getTheme(getContext()).equals(CustomProject.LIGHT_THEME);
    }

    @Override
    public void onDestroy() {
        // presenter is assigned in onCreate, which runs before onDestroy, so it is set here; it is
        // released before the base class tears down.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation at creation picks the presenter; onConfigurationChanged repeats the same
        // choice later.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            presenter = new LandscapeAlbumPresenter(albumFragmentListener);
        } else {
            presenter = new PotraitAlbumPresenter(albumFragmentListener);
        }
        // Gets savedInstanceState here, but the arguments bundle when rebuilt after a
        // configuration change.
        presenter.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so onConfigurationChanged can put the new presenter's view into the same parent.
        this.container = container;
        return presenter.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public void deleteSelected(int type) {

    }

    /**
     * For example, newInstance("42") gives a fragment whose arguments map EXTRA_ALBUM_ID to "42".
     */
    public static AlbumFragment newInstance(String albumId) {
        Bundle args = new Bundle();
        args.putString(EXTRA_ALBUM_ID, albumId);
        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void getData() {
        // Goes to whichever presenter is current, so after a rotation the data loads through the
        // new one.
        presenter.getData();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The old presenter is destroyed before its replacement, so two presenters are never
        // active at once.
        presenter.onDestroy();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            presenter = new LandscapeAlbumPresenter(albumFragmentListener);
        } else {
            presenter = new PotraitAlbumPresenter(albumFragmentListener);
        }
        presenter.onCreate(getArguments());

        // Before onCreateView has run there is no container to rebuild into; the new presenter
        // then builds its view when onCreateView is called.
        if (container == null) {
            return;
        }

        // The old presenter's view is removed so that only the new one remains in the container.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        View view = presenter.onCreateView(getLayoutInflater(), container, getArguments());
        container.addView(view);
    }

    /**
     * Callbacks a presenter uses to reach its hosting fragment without holding a direct reference
     * to it.
     */
    public interface AlbumFragmentListener {
        Context getContext();
        AlbumFragment getFragment();
        void back();
        void setToolbarColor(int color);
    }
}
