/*
 * Defines what a podcast detail screen presenter must do: the caller inflates the view with
 * getView, pushes content, stats and like state into it, and reads or resets the comment input.
 * The title and fragment listener given at construction are shared with subclasses. The listener
 * supplies the Context through its base activity and receives the delete request. notifyDelete
 * shows a confirmation dialog naming the title and calls deletePodcast only when the positive
 * button is pressed.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.podcastRadio.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.LikeResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.stats.Stats;
import com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastFragmentListener;

import javax.annotation.Nullable;

public abstract class BasePodcastRadioPresenter {

    PodcastFragmentListener fragmentListener;
    String podcastTitle;

    BasePodcastRadioPresenter(String podcastTitle, PodcastFragmentListener fragmentListener) {
        this.podcastTitle = podcastTitle;
        this.fragmentListener = fragmentListener;
    }

    public abstract View getView(LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void bindData(RadioContent radioContent);

    public abstract void bindStats(Stats stats);

    public abstract void bindLikeState(LikeResponse likeResponse);

    public abstract String getComment();

    public abstract void setComment(String comment);

    public abstract void focusOnComment();

    public abstract void showSendLoading(boolean isLoading);

    public abstract void clearComment();

    /**
     * Does nothing by default, so subclasses that don't override it ignore scroll requests.
     */
    public void scrollTo(int pos) {

    }

    /**
     * The Context is the listener's base activity, so it can be null; notifyDelete returns early
     * in that case.
     */
    Context getContext() {
        return fragmentListener.getBaseActivity();
    }

    protected void notifyDelete() {
        if (getContext() == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getContext().getString(R.string.popup_playlist_delete, podcastTitle));
        // Only the positive button triggers deletion. The negative handler is empty, so that
        // button just dismisses the dialog.
        builder.setPositiveButton("Delete", (dialog, which) -> fragmentListener.deletePodcast());
        builder.setNegativeButton("Cancel", (dialog, which) -> {

        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
