/*
 * Shared base for series screen presenters: it holds the series title and the fragment listener.
 * It also provides the confirmation dialog that deletes a series. Subclasses build the view first
 * in getView, then fill it through the bind methods and setupSelfAction.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.series.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.LikeResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.Stats;
import com.beldetia.radio.mobile.app.mqfmbandung.series.SeriesFragmentListener;

public abstract class BaseSeriesPresenter {
    /**
     * Title used in the delete prompt; subclasses also show it before the playlist loads.
     */
    String seriesTitle;
    SeriesFragmentListener fragmentListener;

    BaseSeriesPresenter(String seriesTitle, SeriesFragmentListener fragmentListener) {
        this.seriesTitle = seriesTitle;
        this.fragmentListener = fragmentListener;
    }

    /**
     * The context is the listener's activity, which can be null, so callers check it before using
     * it.
     */
    Context getContext() {
        return fragmentListener.getBaseActivity();
    }

    public abstract View getView(LayoutInflater inflater, ViewGroup container);

    public abstract void bindView(Playlist playlist);

    public abstract void bindStats(Stats stats);

    public abstract void bindLikeState(LikeResponse response);

    /**
     * Nothing is shown when there is no activity, because the AlertDialog needs a context.
     */
    void notifyDelete() {
        if (getContext() == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getContext().getString(R.string.popup_playlist_delete, seriesTitle));
        // Only the positive button asks the listener to delete the series.
        builder.setPositiveButton("Delete", (dialog, which) -> fragmentListener.deleteSeries());
        // Cancel only dismisses the dialog
        builder.setNegativeButton("Cancel", (dialog, which) -> {

        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public abstract void setupSelfAction(Playlist playlist);

}
