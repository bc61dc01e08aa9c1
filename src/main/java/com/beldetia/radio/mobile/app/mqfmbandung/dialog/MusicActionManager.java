/*
 * Supplies the action menu and header text for a dialog about one Music item. loadDialogActions
 * assembles the list synchronously from feature settings, offline storage state, whether the item
 * carries a feed and the user's roles. It then asks the favorites service whether the item is
 * favorited, and delivers the list only when that request ends, with a favorite toggle placed
 * first when an answer arrives. The service created there is kept in a field and reused by the
 * favorite actions, which only exist after that call. Each action is an inner class that reads the
 * shared mMusic when clicked.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.album.AlbumFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.ArtistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.music.EditMusicFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.OfflineUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.share.ShareFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MusicActionManager extends DialogActionManager {

    /**
     * The item that every action and header getter reads. ActionAddToNext mutates it by clearing
     * its feed.
     */
    private Music mMusic;
    /**
     * Created inside loadDialogActions with the activity's authentication, and null until that
     * call.
     */
    private FavoritesService mFavoritesService;

    /**
     * targetFragment and position are inherited fields set here; nothing in this class reads them
     * itself.
     */
    public MusicActionManager(Music m, ClickOnDialog targetFragment, int position) {
        this.mMusic = m;
        this.targetFragment = targetFragment;
        this.position = position;
    }

    @Override
    public void loadDialogActions(final BaseActivity activity, final LoadFinishedListener callback) {
        // Declared final so the anonymous callback below can insert into it. Its order is the
        // order shown in the dialog, except that the favorites entry is later inserted at index 0,
        // ahead of add-to-next.
        final List<DialogAction> dialogActions = new ArrayList<>();

        // The add-to-next entry appears only when the app settings enable that feature.
        if(SettingUtil.getAppSettings().getFeatures().isAddToUpNextOption()){
            dialogActions.add(new ActionAddToNext());
        }
        dialogActions.add(new AddToPlaylist());
        dialogActions.add(new GoToAlbum());
        dialogActions.add(new GoToArtist());
        // Exactly one of the offline pair is added, chosen by whether this music id is stored
        // locally under the "music" type at load time.
        if (OfflineUtils.isLocal(activity, "music", mMusic.getId())) {
            dialogActions.add(new RemoveOffline());
        } else {
            dialogActions.add(new TakeOffline());
        }

        // Without a feed, only post and share follow. With a feed, edit and delete for that feed
        // come first, so post and share appear in both branches.
        if (mMusic.getFeed() == null){
            dialogActions.add(new PostToTimeline());
            dialogActions.add(new Share());
        }
        else{
            dialogActions.add(new feedEdit(mMusic.getFeed()));
            dialogActions.add(new feedDelete(activity,mMusic.getFeed()));
            dialogActions.add(new PostToTimeline());
            dialogActions.add(new Share());
        }
        // The edit entry is offered only to admins or radio music managers.
        if(AuthenticationUtils.isAdmin( activity)||AuthenticationUtils.isRadioMusicManager(activity)){
            dialogActions.add(new editMusic());
        }
        // Report is the last entry added before the network check.
        dialogActions.add(new ReportAction(mMusic));

        //check favorite status
        mFavoritesService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, activity);
        // The callback is the only place onLoadFinished is called, so the dialog receives its list
        // only after this request completes.
        mFavoritesService.isMusicFavorited(mMusic.getId())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // Any successful HTTP status counts as favorited. For example, a 200 puts
                        // Remove From Favorites first, while a 404 reaches the else branch and
                        // puts Add To Favorites first.
                        if (response.isSuccessful()){
                            dialogActions.add(0, new ActionRemoveFromFavorites());
                        }
                        else{
                            dialogActions.add(0, new ActionAddToFavorites());
                        }
                        callback.onLoadFinished(dialogActions);
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        // On a network failure the list is delivered after a toast, with no
                        // favorite action in it.
                        Toast.makeText(activity, activity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                        callback.onLoadFinished(dialogActions);
                    }
                });
    }

    @Override
    public String getFirstLine(Context context) {
        return mMusic.getName();
    }

    @Override
    public String getSecondLIne(Context context) {
        return mMusic.getArtistFormatted();
    }

    @Override
    public String getCoverImageUrl() {
        return mMusic.getCoverImageMedium();
    }


    private class AddToPlaylist extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_add_to_playlist);
        }

        @Override
        public void onClick(BaseActivity activity) {
            mMusic.onAddToPlaylist(activity);
        }

    }

    private class GoToAlbum extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_go_to_album);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // Requires the music to have an album, whose id opens the album fragment.
            activity.startFragment(AlbumFragment.newInstance(mMusic.getAlbum().getId()));
        }

    }

    private class editMusic extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_edit_music);
        }

        @Override
        public void onClick(BaseActivity activity) {
            activity.startFragment(EditMusicFragment.newInstance(mMusic));
        }

    }

    private class GoToArtist extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_go_to_artist);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // Casts the first entry of getArtists() to Artist, so the list must be non-empty and
            // its first element must be an Artist.
            activity.startFragment(ArtistFragment.newInstance(((Artist) mMusic.getArtists().get(0)).getId()));
        }

    }

    private class TakeOffline extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_take_offline);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // The storage work is left to the activity. This action is offered only when the item
            // was not stored locally at load time.
            activity.takeOffline(mMusic);
        }

    }

    private class RemoveOffline extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_remove_offline);
        }

        @Override
        public void onClick(BaseActivity activity) {
            activity.removeOffline(mMusic);
        }

    }

    private class ActionAddToFavorites extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_add_to_library);
        }

        @Override
        public void onClick(final BaseActivity activity) {
            // Guests are sent to the login screen, and no request is made.
            if (AuthenticationUtils.isGuest(activity)){
                AuthenticationUtils.goLogin(activity);
                return;
            }

            // mFavoritesService is the instance made in loadDialogActions. This action is only
            // created in that call's callback, so the field is already set when it is clicked.
            mFavoritesService.addMusicToFavorite(mMusic.getId())
                    .enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            // A non-successful response shows nothing; only a network failure
                            // shows a toast.
                            if (response.isSuccessful()){
                                activity.showSnackBar(activity.getString(R.string.dialog_success_favorite, mMusic.getName()));
                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            Toast.makeText(activity, activity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                        }
                    });
        }

    }

    private class ActionRemoveFromFavorites extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_remove_from_library);
        }

        @Override
        public void onClick(final BaseActivity activity) {

            // Uses the same service instance as the status check. A snackbar confirms success, and
            // a network failure is reported by toast.
            mFavoritesService.removeMusicFromFavorite(mMusic.getId())
                    .enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            if (response.isSuccessful()){
                                activity.showSnackBar(activity.getString(R.string.dialog_success_remove_favorite, mMusic.getName()));
                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            Toast.makeText(activity, activity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                        }
                    });

        }

    }

    private class PostToTimeline extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_post_to_timeline);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // Guests are redirected to the login screen instead of opening the share fragment.
            if (AuthenticationUtils.isGuest(activity)){
                AuthenticationUtils.goLogin(activity);
                return;
            }

            activity.startFragment(ShareFragment.newInstance(mMusic));
        }

    }

    private class Share extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_share);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // The shared text reads the reason, the name, " by ", the formatted artist, a newline
            // and then the link.
            String reason = Util.getShareReason(mMusic.getContentTypeString());
            String name = mMusic.getName();
            String user = mMusic.getArtistFormatted();
            // The link joins the base share URL, the content type string, a slash, the id and an
            // app source query. For example, with id 42 it ends in "/42?" followed by the source.
            String link = AuthenticationUtils.getBaseShareUrl() + mMusic.getContentTypeString() + "/" + mMusic.getId() + "?" + com.beldetia.radio.mobile.app.mqfmbandung.helper.share.Share.getAppSource(activity);

            // A plain-text ACTION_SEND intent is started directly from the activity, so the system
            // resolves which app handles it.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, reason + name + " by " + user + "\n" + link);
            sendIntent.setType("text/plain");

            activity.startActivity(sendIntent);
        }

    }

    private class ActionAddToNext extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_add_to_next);
        }

        @Override
        public void onClick(BaseActivity activity) {
            activity.showSnackBar("Add to Next");
            // Clearing the feed changes the shared mMusic, so any later loadDialogActions on this
            // manager takes the no-feed branch. It happens before the item is passed to
            // activity.add.
            mMusic.setFeed(null);
            activity.add(mMusic,true);
        }
    }
}
