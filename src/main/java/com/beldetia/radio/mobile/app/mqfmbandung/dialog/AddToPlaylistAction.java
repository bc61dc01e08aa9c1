/*
 * Builds the list of dialog actions for adding a music, upload or radio content item to a
 * playlist. The constructor takes the item's id, name and cover image, and loadDialogActions fills
 * the action list with a New Playlist entry followed by one entry per playlist of the logged-in
 * user, fetched asynchronously. The listener gets the list on success, on an error response and on
 * failure alike, so the dialog gets at least the New Playlist entry. Choosing a playlist posts the
 * item's id through the service created while loading.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.content.Context;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.NewPlaylistContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.PlaylistService;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.NewPlaylistFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class AddToPlaylistAction extends DialogActionManager {

    /**
     * FirstLine is a fixed title, while SecondLine and CoverImageUrl come from the item and stay
     * null if the constructor matches none of its three types.
     */
    private String FirstLine = "Add To Playlist", SecondLine, CoverImageUrl;
    private String mContentId;
    private List<DialogAction> mActions;
    private String mUserId;
    private PlaylistService mService;
    private ModelWithAction model;

    /**
     * Each branch reads the same three values from a different entity type and casts the item to
     * ModelWithAction, so those types must implement it or the cast throws; any other BaseModel
     * leaves every field null.
     */
    public AddToPlaylistAction(BaseModel data) {
        mActions = new ArrayList<>();

        if (data instanceof Music) {
            Music m = (Music) data;
            model = (ModelWithAction) data;
            mContentId = m.getId();
            SecondLine = m.getName();
            CoverImageUrl = m.getCoverImageMedium();
        } else if (data instanceof Upload) {
            Upload upload = (Upload) data;
            model = (ModelWithAction) data;
            mContentId = upload.getId();
            SecondLine = upload.getName();
            CoverImageUrl = upload.getCoverImageMedium();
        } else if (data instanceof RadioContent) {
            RadioContent upload = (RadioContent) data;
            model = (ModelWithAction) data;
            mContentId = upload.getId();
            SecondLine = upload.getName();
            CoverImageUrl = upload.getCoverImageMedium();
        }
    }

    @Override
    public void loadDialogActions(final BaseActivity activity, final LoadFinishedListener callback) {

        // The service is kept in a field because AddToPlaylist.onClick reuses it; those actions
        // are only created here, so the field is set before any of them can be clicked.
        mService = ServiceGenerator.createServiceWithAuth(PlaylistService.class, activity);
        mUserId = AuthenticationUtils.getLoggeInUserId(activity);
        // New Playlist is added before the request so it heads the list and is present even if the
        // fetch fails; mActions is never cleared, so calling this method again appends a second
        // set of entries.
        mActions.add(new NewPlaylist());
        // The request is enqueued, so this method returns at once and the listener receives the
        // finished list later from the callback.
        mService.getUserPlaylist(mUserId, 0, 100)
                .enqueue(new Callback<DataListModel>() {
                    @Override
                    public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                        if (response.isSuccessful()) {
                            // The double cast through a raw List reinterprets the data list as
                            // playlists without a runtime check, so every element is assumed to be
                            // a Playlist.
                            List<Playlist> playlists = (List<Playlist>) (List) response.body().getDataList();
                            for (Playlist p : playlists) {
                                mActions.add(new AddToPlaylist(p.getName(), p.getId()));
                            }

                            callback.onLoadFinished(mActions);
                        } else {
                            Timber.e("Failed to add userplaylist: %d %s", response.code(), response.errorBody());
                            // An error response still hands back the list, which then holds only
                            // the New Playlist entry.
                            callback.onLoadFinished(mActions);
                        }
                    }

                    @Override
                    public void onFailure(Call<DataListModel> call, Throwable t) {
                        Timber.e("Failed load userplaylist userplaylist: %s", t.getMessage());
                        callback.onLoadFinished(mActions);
                    }
                });
    }

    @Override
    public String getFirstLine(Context context) {
        return FirstLine;
    }

    @Override
    public String getSecondLIne(Context context) {
        return SecondLine;
    }

    @Override
    public String getCoverImageUrl() {
        return CoverImageUrl;
    }

    private class NewPlaylist extends DialogAction {

        @Override
        public void onClick(final BaseActivity activity) {
            // The item's model is passed on so the new playlist fragment works with the same
            // content; it is null when the constructor matched no type.
            activity.startFragment(NewPlaylistFragment.newInstance(model));
        }

        @Override
        public String getActionTitle(Context context) {
            return "New Playlist";
        }
    }

    private class AddToPlaylist extends DialogAction {

        String mTitle;
        String mPlaylistId;

        public AddToPlaylist(String t, String id) {
            mTitle = t;
            mPlaylistId = id;
        }

        @Override
        public String getActionTitle(Context context) {
            return mTitle;
        }

        @Override
        public void onClick(final BaseActivity activity) {
            // The request body carries a single-element list holding just this item's id.
            List<String> list = new ArrayList<>();
            list.add(mContentId);
            NewPlaylistContent newPlaylistContent = new NewPlaylistContent();
            newPlaylistContent.setContents(list);
            mService.postPlaylistContents(mPlaylistId, newPlaylistContent)
                    .enqueue(new Callback<Playlist>() {
                        @Override
                        public void onResponse(Call<Playlist> call, Response<Playlist> response) {
                            if (response.isSuccessful()) {
                                // The message joins the item's name and the chosen playlist's
                                // title.
                                activity.showSnackBar(SecondLine + " added to " + mTitle);
                            } else {
                                // Reading the error body can throw, and catching Exception also
                                // covers a null body; the fallback logs only the status code.
                                try {
                                    Timber.e("Get error response when adding playlist: %d %s", response.code(), response.errorBody().string());
                                } catch (Exception e) {
                                    Timber.e("Get error response when adding playlist: %d", response.code());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<Playlist> call, Throwable t) {
                            // A transport failure is shown to the user, whereas an error response
                            // above is only logged.
                            activity.showSnackBar("Get error response when adding playlist");
                        }
                    });
        }
    }

}
