/*
 * Builds the action dialog for one album. loadDialogActions assembles an ordered list of
 * DialogAction entries, asks the favorites service whether the album is already favorited, and
 * hands the finished list to the LoadFinishedListener. The inner action classes read the album and
 * the favorites service from the enclosing manager. The service created in loadDialogActions is
 * therefore shared with the favorite entries, which are only created inside its callback. The
 * dialog's title, subtitle and cover all come from the album.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Album;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.ArtistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.share.Share;
import com.beldetia.radio.mobile.app.mqfmbandung.share.ShareFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlbumActionManager extends DialogActionManager {

    /**
     * The album that every action and header line works on; it is set once in the constructor.
     */
    private Album mAlbum;
    /**
     * Created on each load in loadDialogActions and reused by the add and remove favorite actions
     * when they are clicked.
     */
    private FavoritesService mFavoritesService;

    /**
     * Stores the album along with the targetFragment and position fields inherited from
     * DialogActionManager.
     */
    public AlbumActionManager(Album album, ClickOnDialog targetFragment, int position){
        mAlbum = album;
        this.targetFragment = targetFragment;
        this.position = position;
    }

    @Override
    public void loadDialogActions(final BaseActivity activity, final LoadFinishedListener callback) {
        // The service is built with the activity so requests can carry the user's auth. It must
        // exist before any favorite action is clicked.
        mFavoritesService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, activity);

        final List<DialogAction> dialogActions = new ArrayList<>();

        // List order is display order. Without a feed the list is go to artist, post, share,
        // report. With a feed, the edit and delete entries for that feed come right after go to
        // artist.
        dialogActions.add(new ActionGoToArtist());
        if (mAlbum.getFeed() == null) {
            dialogActions.add(new ActionPostToTimeline());
            dialogActions.add(new ActionShare());
        } else {
            dialogActions.add(new feedEdit(mAlbum.getFeed()));
            dialogActions.add(new feedDelete(activity, mAlbum.getFeed()));
            dialogActions.add(new ActionPostToTimeline());
            dialogActions.add(new ActionShare());
        }
        dialogActions.add(new ReportAction(mAlbum));

        // The request runs asynchronously, so the listener is called later, not before this method
        // returns. Both callback branches call it, so the dialog gets its list whether or not the
        // check succeeds.
        mFavoritesService.isAlbumFavorited(mAlbum.getId()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A 2xx reply means the album is already favorited, so remove is offered; any
                // other status code counts as not favorited. The entry is inserted at index 0, so
                // it sits above go to artist.
                if (response.isSuccessful()) {
                    dialogActions.add(0, new ActionRemoveFromFavorites());
                } else {
                    dialogActions.add(0, new ActionAddToFavorites());
                }
                callback.onLoadFinished(dialogActions);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // On network failure no favorite entry is added, but the rest of the list is still
                // delivered so the dialog can open.
                Toast.makeText(activity, activity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                callback.onLoadFinished(dialogActions);
            }
        });
    }

    @Override
    public String getFirstLine(Context context) {
        return mAlbum.getName();
    }

    @Override
    public String getSecondLIne(Context context) {
        return mAlbum.getArtistFormatted();
    }

    @Override
    public String getCoverImageUrl() {
        return mAlbum.getCoverImageMedium();
    }

    private class ActionGoToArtist extends DialogAction{
        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_go_to_artist);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // Opens only the first artist's page, so the album needs at least one artist or get(0)
            // throws.
            activity.startFragment(ArtistFragment.newInstance(mAlbum.getArtists().get(0).getId()));
        }

    }

    private class ActionPostToTimeline extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_post_to_timeline);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // Guests are sent to login instead of the share screen.
            if (AuthenticationUtils.isGuest(activity)) {
                AuthenticationUtils.goLogin(activity);
            } else {
                activity.startFragment(ShareFragment.newInstance(mAlbum));
            }
        }

    }

    private class ActionShare extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_share);
        }

        @Override
        public void onClick(BaseActivity activity) {
            String shareReason = Util.getShareReason(mAlbum.getContentTypeString());
            String albumName = mAlbum.getName();
            String artistName = mAlbum.getArtistFormatted();
            // Example: with content type string T and id 42, the link is the base share URL
            // followed by T/42? and then the app source query.
            String shareUrl = AuthenticationUtils.getBaseShareUrl() + mAlbum.getContentTypeString() + "/" + mAlbum.getId() + "?" + Share.getAppSource(activity);

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            // The text is the share reason, the album name, " by ", the formatted artists, and
            // then the link on a new line. It is sent as plain text so any app that handles
            // ACTION_SEND can receive it.
            String body = shareReason + albumName + " by " + artistName + "\n" + shareUrl;
            sendIntent.putExtra(Intent.EXTRA_TEXT, body);
            sendIntent.setType("text/plain");
            activity.startActivity(sendIntent);
        }
    }

    public class ActionRemoveFromFavorites extends DialogAction {

        public ActionRemoveFromFavorites(){}

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_remove_from_library);
        }

        @Override
        public void onClick(final BaseActivity activity) {
            // No guest check is made here; this entry is only offered when the favorited check
            // returned success. A non-2xx reply shows nothing.
            mFavoritesService.removeAlbumFromFavorite(mAlbum.getId()).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        activity.showSnackBar(activity.getString(R.string.dialog_success_remove_favorite, mAlbum.getName()));
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Toast.makeText(activity, activity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public class ActionAddToFavorites extends DialogAction {

        public ActionAddToFavorites(){}

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_add_to_library);
        }

        @Override
        public void onClick(final BaseActivity activity) {
            // Guests go to login and no request is sent.
            if (AuthenticationUtils.isGuest(activity)) {
                AuthenticationUtils.goLogin(activity);
            } else {
                mFavoritesService.addAlbumToFavorite(mAlbum.getId()).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // Only a 2xx reply shows the snackbar with the album name; any other
                        // status code is ignored with no message.
                        if (response.isSuccessful()) {
                            activity.showSnackBar(activity.getString(R.string.dialog_success_favorite, mAlbum.getName()));
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        Toast.makeText(activity, activity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    private class TakeOffline extends DialogAction{

        @Override
        public void onClick(BaseActivity activity) {
            activity.takeOffline(mAlbum);
        }

        @Override
        public String getActionTitle(Context context) {
            return "Take Offline";
        }
    }
}
