/*
 * Holds what both artist layouts share: the listener back to ArtistFragment, the context, the
 * artist id, and an ArtistService built for that context. Subclasses supply view creation,
 * loading, view refresh and cleanup. ArtistFragment calls onCreateView and onDestroy on the
 * presenter and asks it for the status bar color and whether to use a light status bar.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.ArtistService;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.ArtistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

/**
 * One layout of the artist page; the artist is loaded through {@link ArtistService}
 */
public abstract class BaseArtistFragmentPresenter {
    protected ArtistFragment.ArtistListener artistListener;
    protected Context context;
    protected String mArtistId;
    /**
     * Null until a subclass loads the artist; this base class never sets it.
     */
    protected Artist mArtist;
    protected ArtistService mService;
    protected View view;

    /**
     * Package-private, so only presenters in this package can call it.
     */
    BaseArtistFragmentPresenter(ArtistFragment.ArtistListener artistListener, Context context, String artistId) {
        this.artistListener = artistListener;
        this.context = context;
        this.mArtistId = artistId;
        this.mService = ServiceGenerator.createServiceWithAuth(ArtistService.class, context);
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void updateArtistView();

    public abstract void loadContent();

    public abstract void onDestroy();

    public int getStatusBarColor() {
        // Reads the colorStatusBarBackground attribute of the current theme through the stored
        // context.
        return ThemeHelper.getColorAttr(context, R.attr.colorStatusBarBackground);
    }

    public boolean useLightStatusBar() {
        // True only when the saved theme setting equals CustomProject.LIGHT_THEME; subclasses may
        // override this and the status bar color.
        return SettingUtil.getTheme(context).equals(CustomProject.LIGHT_THEME);
    }
}
