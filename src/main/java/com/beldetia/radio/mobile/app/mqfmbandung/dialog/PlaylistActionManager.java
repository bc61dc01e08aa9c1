/*
 * Builds the list of actions offered in a dialog for one playlist and runs whichever action is
 * clicked. loadDialogActions picks inner DialogAction objects based on whether the playlist has a
 * feed and on the logged-in user's ownership and roles. It then asks the favorites service whether
 * the playlist is favorited, and only after that reply does it prepend the add or remove library
 * action and hand the list to the listener. All inner actions read the shared mPlaylist, and the
 * library actions also use mFavoritesService, which is assigned only in loadDialogActions, so that
 * method must run before either of them is clicked.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.BaseCallback;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.PlaylistRwquest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.PlaylistsContentsResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.PlaylistService;
import com.beldetia.radio.mobile.app.mqfmbandung.share.ShareFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.singleList.SingleListFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.singleList.adapters.AddToRadioAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class PlaylistActionManager extends DialogActionManager {

    /**
     * Source of every header line and action; getSecondLIne, Share and the ownership check all
     * dereference its owner.
     */
    private Playlist mPlaylist;
    /**
     * Assigned only in loadDialogActions and reused by the add and remove library actions.
     */
    private FavoritesService mFavoritesService;

    /**
     * targetFragment and position are not declared in this class; they are fields inherited from
     * DialogActionManager and are set here for it.
     */
    public PlaylistActionManager(Playlist mPlaylist, ClickOnDialog targetFragment, int position) {
        this.mPlaylist = mPlaylist;
        this.targetFragment = targetFragment;
        this.position = position;
    }

    @Override
    public void loadDialogActions(BaseActivity activity, final LoadFinishedListener callback) {
        // Built with the activity's authentication and kept in the field so the inner library
        // actions share this same service.
        mFavoritesService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, activity);

        // Shuffle play is added first, but it ends up second once the library action is inserted
        // at index 0 in the callback.
        final List<DialogAction> dialogActions = new ArrayList<>();
        dialogActions.add(new ActionShufflePlay());
        // A playlist with a feed also gets edit and delete feed actions ahead of post and share;
        // without a feed only post and share follow shuffle play.
        if (mPlaylist.getFeed() == null){
            dialogActions.add(new ActionPostToTimeline());
            dialogActions.add(new Share());
        }else {
            dialogActions.add(new feedEdit(mPlaylist.getFeed()));
            dialogActions.add(new feedDelete(activity, mPlaylist.getFeed()));
            dialogActions.add(new ActionPostToTimeline());
            dialogActions.add(new Share());
        }

        // Offered only when the logged-in user owns the playlist and also holds one of the three
        // admin or manager roles. The label reflects radioId: a non-empty value gives the remove
        // text, while a null or empty value gives the add text.
        if (AuthenticationUtils.getLoggeInUserId(activity).equals(mPlaylist.getOwner().getId()) && (AuthenticationUtils.isAdmin(activity) || AuthenticationUtils.isRadioAdmin(activity) || AuthenticationUtils.isRadioMusicManager(activity))){
            dialogActions.add(
                    new AddToRadioAction((mPlaylist.getRadioId() != null && !mPlaylist.getRadioId().isEmpty()) ? activity.getString(R.string.inter_dialog_remove_from_radio) : activity.getString(R.string.inter_dialog_add_to_radio))
            );
        }

        // The listener fires only from this asynchronous callback, so the dialog receives its
        // actions after the network reply. Any 2xx reply is read as already favorited and yields
        // the remove action; any other status, for example a 404, yields the add action.
        mFavoritesService.isPlaylistFavorited(mPlaylist.getId()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    dialogActions.add(0, new ActionRemoveFromLibrary());
                } else {
                    dialogActions.add(0, new ActionAddToLibrary());
                }

                callback.onLoadFinished(dialogActions);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // On a network failure no library action is added, and the remaining actions are
                // still delivered.
                callback.onLoadFinished(dialogActions);
            }
        });

    }

    @Override
    public String getFirstLine(Context context) {
        return mPlaylist.getName();
    }

    @Override
    public String getSecondLIne(Context context) {
        // Java string concatenation renders a null first or last name as the text "null".
        return mPlaylist.getOwner().getFirstName() + " " + mPlaylist.getOwner().getLastName();
    }

    @Override
    public String getCoverImageUrl() {
        return mPlaylist.getCoverImageMedium();
    }


    private class ActionAddToLibrary extends DialogAction {
        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_add_to_library);
        }

        @Override
        public void onClick(final BaseActivity activity) {
            // A snackbar appears only on a 2xx reply; an unsuccessful HTTP status shows nothing,
            // while a network failure shows a toast.
            mFavoritesService.addPlaylistToFavorite(mPlaylist.getId()).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        activity.showSnackBar(activity.getString(R.string.dialog_success_favorite, mPlaylist.getName()));
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Toast.makeText(activity, activity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private class ActionRemoveFromLibrary extends DialogAction {
        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_remove_from_library);
        }

        @Override
        public void onClick(final BaseActivity activity) {
            mFavoritesService.removePlaylistFromFavorite(mPlaylist.getId()).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        activity.showSnackBar(activity.getString(R.string.dialog_success_remove_favorite, mPlaylist.getName()));
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Toast.makeText(activity, activity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private class ActionShufflePlay extends DialogAction {
        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_shuffle_play);
        }

        @Override
        public void onClick(final BaseActivity activity) {
            // A fresh authenticated service is created for each click; the contents request passes
            // 0 and 100 along with the playlist id.
            ServiceGenerator.createServiceWithAuth(PlaylistService.class, activity)
                    .getPlaylistContents(mPlaylist.getId(), 0, 100)
                    .enqueue(new BaseCallback<List<PlaylistsContentsResponse>>() {
                @Override
                public void onSuccess(Call<List<PlaylistsContentsResponse>> call, Response<List<PlaylistsContentsResponse>> response) {
                    List<PlayableModel> playables = new ArrayList<>();
                    for (PlaylistsContentsResponse content: response.body()) {
                        // The content type string is mapped to a category number, and the item is
                        // taken from the getter matching that category.
                        int contentType = ModelContract.getCategoryInt(content.getContentType());
                        // only categories 1, 6 and 8 are known here
                        switch (contentType) {
                            case 1:
                                playables.add(content.getMusic());
                                break;
                            case 6:
                                playables.add(content.getUpload());
                                break;
                            case 8:
                                playables.add(content.getRadioContent());
                                break;

                            // Items in any other category are logged by content id and skipped, so
                            // the played list can be shorter than the response.
                            default:
                                Timber.e("Not defined category: %s", content.getContentId());
                                break;
                        }
                    }
                    // The list is shuffled in place, so index 0 passed to Play is a random item
                    // from it.
                    Collections.shuffle(playables);
                    activity.Play(playables, 0);
                }

                @Override
                public void onFailure(Call<List<PlaylistsContentsResponse>> call, Throwable t) {
                    // The base callback's failure handling runs first, then a toast shows the raw
                    // exception message.
                    super.onFailure(call, t);
                    Toast.makeText(activity, "Error:" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private class Share extends DialogAction{

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_share);
        }

        @Override
        public void onClick(BaseActivity activity) {
            String reason = Util.getShareReasonPlaylist(mPlaylist.getKind());
            String name = mPlaylist.getName();
            String owner = mPlaylist.getOwner().getFirstName() + " " + mPlaylist.getOwner().getLastName();
            String url = "";
            // The share link is the base share URL, then the kind, a slash, the id and a query
            // taken from the app source. For kind "playlist" and id "42" it reads base +
            // "playlist/42?" + source.
            url += AuthenticationUtils.getBaseShareUrl() + mPlaylist.getKind() + "/" + mPlaylist.getId() + "?" + com.beldetia.radio.mobile.app.mqfmbandung.helper.share.Share.getAppSource(activity);

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The message is the reason, the name, " by ", the owner, then a newline before the
            // link.
            sendIntent.putExtra(Intent.EXTRA_TEXT, reason + name+" by "+owner +" \n"+url);
            sendIntent.setType("text/plain");
            activity.startActivity(sendIntent);
        }
    }

    private class ActionPostToTimeline extends DialogAction {
        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_post_to_timeline);
        }

        @Override
        public void onClick(final BaseActivity activity) {
            // Guests are sent to login instead of the share screen.
            if (AuthenticationUtils.isGuest(activity)) AuthenticationUtils.goLogin(activity);
            else activity.startFragment(ShareFragment.newInstance(mPlaylist));
        }
    }

    private class ActionDownload extends DialogAction {
        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.dialog_add_to_playlist);
        }

        @Override
        public void onClick(final BaseActivity activity) {
        }
    }

    private class TakeOffline extends DialogAction{

        @Override
        public void onClick(BaseActivity activity) {
            activity.takeOffline(mPlaylist);
        }

        @Override
        public String getActionTitle(Context context) {
            return "Take Offline";
        }
    }

    private class AddToRadioAction extends DialogAction {

        /**
         * Fixed at construction, so the label shows the radioId state from when the dialog was
         * built, not from when it is clicked.
         */
        String title;

        AddToRadioAction(String title){
            this.title = title;
        }

        @Override
        public String getActionTitle(Context context) {
            return title;
        }

        @Override
        public void onClick(BaseActivity activity) {
            // radioId is checked again at click time: a non-empty value clears the radio link, and
            // otherwise the user picks a radio from a list.
            if (mPlaylist.getRadioId() != null && !mPlaylist.getRadioId().isEmpty()){
                removeFromRadio(activity);
            }else goToRadioList(activity);

        }

        private void goToRadioList(BaseActivity activity) {
            // The adapter receives the playlist id so a choice in the vertical list can link this
            // playlist to a radio.
            SingleListFragment frm = SingleListFragment.newInstance("Playlist to Radio", new AddToRadioAdapter(activity, mPlaylist.getId()), new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            activity.startFragment(frm);
        }

        private void removeFromRadio(BaseActivity activity) {
            PlaylistRwquest rq = new PlaylistRwquest();
            // The link is cleared by sending an edit whose radioId is the empty string.
            rq.setRadioId("");
            ServiceGenerator.createServiceWithAuth(PlaylistService.class, activity).edit(mPlaylist.getId(), rq).enqueue(new Callback<Playlist>() {
                @Override
                public void onResponse(Call<Playlist> call, Response<Playlist> response) {
                    // A successful reply shows no message and is otherwise ignored; mPlaylist is
                    // never updated, so its radioId keeps its old value within this manager.
                    if (!response.isSuccessful())
                        activity.showSnackBar(activity.getString(R.string.network_failure));
                }

                @Override
                public void onFailure(Call<Playlist> call, Throwable t) {
                    // Failures are logged with the exception message and then surfaced to the user
                    // as the network failure snackbar.
                    Log.d("onFailure", "onFailure: "+t.getMessage());
                    activity.showSnackBar(activity.getString(R.string.network_failure));
                }
            });
        }
    }
}
