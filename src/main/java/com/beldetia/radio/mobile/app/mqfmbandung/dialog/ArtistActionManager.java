/*
 * Builds the action dialog for one artist, in the same way as the album dialog. It assembles a
 * list of feed, post, share and report entries, then asks the favorites service whether the artist
 * is favorited. The matching add or remove entry is put first before the list goes to the
 * LoadFinishedListener. The inner action classes share the artist and the service field with the
 * manager. This dialog has no go-to-artist entry, and its header has no second line.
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
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.share.Share;
import com.beldetia.radio.mobile.app.mqfmbandung.share.ShareFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArtistActionManager extends DialogActionManager {

    /**
     * The artist that every action and header line works on; it is set once in the constructor.
     */
    private Artist mArtist;
    /**
     * Assigned in loadDialogActions and read later by the favorite actions' click handlers.
     */
    private FavoritesService mFavoritesService;


    /**
     * Also fills the targetFragment and position fields inherited from DialogActionManager.
     */
    public ArtistActionManager(Artist artist, ClickOnDialog targetFragment, int position){
        mArtist = artist;
        this.targetFragment = targetFragment;
        this.position = position;
    }



    @Override
    public void loadDialogActions(final BaseActivity activity, final LoadFinishedListener callback) {
        // The service must be created before the favorite actions run; they only exist after this
        // request's callback.
        mFavoritesService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, activity);

        final List<DialogAction> dialogActions = new ArrayList<>();

        // Without a feed the list is post, share, report. With a feed, the feed's edit and delete
        // entries go first.
        if (mArtist.getFeed() == null) {
            dialogActions.add(new ArtistActionManager.PostToTimeline());
            dialogActions.add(new ArtistActionManager.ActionShare());
        } else {
            dialogActions.add(new feedEdit(mArtist.getFeed()));
            dialogActions.add(new feedDelete(activity, mArtist.getFeed()));
            dialogActions.add(new ArtistActionManager.PostToTimeline());
            dialogActions.add(new ArtistActionManager.ActionShare());
        }
        dialogActions.add(new ReportAction(mArtist));

        // Both branches deliver the list, so the dialog opens even when the favorited check fails.
        mFavoritesService.isArtistFavorited(mArtist.getId()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Success (2xx) means the artist is favorited and remove is offered; any other
                // code offers add. Index 0 puts this entry at the top.
                if (response.isSuccessful()) {
                    dialogActions.add(0, new ArtistActionManager.ActionRemoveFromFavorites());
                } else {
                    dialogActions.add(0, new ArtistActionManager.ActionAddToFavorites());
                }
                callback.onLoadFinished(dialogActions);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // The user is told about the failure, and the list goes out with no favorite
                // entry.
                Toast.makeText(activity, activity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                callback.onLoadFinished(dialogActions);
            }
        });
    }

    @Override
    public String getFirstLine(Context context) {
        return mArtist.getName();
    }

    @Override
    public String getCoverImageUrl() {
        return mArtist.getCoverImageMedium();
    }

    @Override
    public String getSecondLIne(Context context) {
        // An empty second line, so the artist header shows only the name.
        return "";
    }


    public class ActionGoToProfile extends DialogAction{
        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.dialog_go_to_profile);
        }

        @Override
        public void onClick(final BaseActivity activity) {
        }
    }

    private class PostToTimeline extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_post_to_timeline);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // Guests are sent to login rather than to the share screen.
            if (AuthenticationUtils.isGuest(activity)) {
                AuthenticationUtils.goLogin(activity);
            } else{
                activity.startFragment(ShareFragment.newInstance(mArtist));
            }
        }

    }

    public class ActionShare extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_share);
        }

        @Override
        public void onClick(BaseActivity activity) {
            String shareReason = Util.getShareReason(mArtist.getContentTypeString());
            String artistName = mArtist.getName();
            // Example: with content type string T and id 7, the link is the base share URL + T/7?
            // + the app source query.
            String shareUrl = AuthenticationUtils.getBaseShareUrl() + mArtist.getContentTypeString() + "/" + mArtist.getId() + "?" + Share.getAppSource(activity);

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            // Unlike the album text there is no " by " part: the share reason and the artist name,
            // then the link on its own line.
            String body = shareReason + artistName + "\n" + shareUrl;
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
            // No guest check is made; this entry only appears after a successful favorited check.
            // A non-2xx reply produces no message.
            mFavoritesService.removeArtistFromFavorite(mArtist.getId()).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        activity.showSnackBar(activity.getString(R.string.dialog_success_remove_favorite, mArtist.getName()));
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
            // Guests are redirected to login before any request is made.
            if (AuthenticationUtils.isGuest(activity)) {
                AuthenticationUtils.goLogin(activity);
            } else {
                mFavoritesService.addArtistToFavorite(mArtist.getId()).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // The snackbar names the artist only on a 2xx reply; other status codes
                        // pass with no feedback.
                        if (response.isSuccessful()) {
                            activity.showSnackBar(activity.getString(R.string.dialog_success_favorite, mArtist.getName()));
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
}
