/*
 * An abstract presenter behind a playlist detail screen that loads the playlist's info and
 * contents, tracks whether it is a favorite, and offers edit, delete and play-all actions.
 * onCreate reads the id and list position from the fragment arguments, builds authenticated
 * playlist and favorites services, and creates the content adapter. The other methods use those
 * services and that adapter, so onCreate must run first. Subclasses supply the layout, bindData
 * and the favorite button look; the base calls bindData when info arrives and setBtnFavorite after
 * each favorite response. onDestroy cancels the two calls kept in fields.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.playlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.PlaylistsContentsResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.PlaylistService;
import com.beldetia.radio.mobile.app.mqfmbandung.interfaces.OnItemDeleted;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every Android object it needs (context, arguments, fragment, activity) is reached through the
 * listener given to the constructor, not held directly.
 */
public abstract class PlaylistBasePresenter {
    /*
     * NOTES:
     *  - Rename Presenter to the its purpose.
     *  - Rename view variable to its actual layout's ui
     *    e.g: fragmentView, contentView, mainView, etc
     * */

    View view;
    AppBarLayout appBarLayout;
    String playlistId = ""; //used to fetch contents
    String playlistName = ""; //used to display name on delete confirmation
    /**
     * -1 means no position was passed; deletePlaylist then skips telling the parent which row to
     * remove.
     */
    int parentPosition = -1; //position in fragment that spawned this. used in delete

    FavoritesService favoritesService;
    //  indicates if the playlist is already a favorite
    boolean isFavored = false;
    PlaylistService playlistService;
    /**
     * Kept in fields, as is playlistCall, so onDestroy can cancel them; the add, remove and delete
     * calls are not stored.
     */
    Call<Void> checkFavoriteCall;
    Call<Playlist> playlistCall;
    PlaylistContentAdapter contentAdapter;
    PlaylistFragment.PlaylistFragmentListener listener;

    /**
     * The listener must be non-null, since getContext, getArguments and getPlaylistFragment all
     * dereference it.
     */
    PlaylistBasePresenter(PlaylistFragment.PlaylistFragmentListener listener) {
        this.listener = listener;
    }

    public abstract View onCreateView(LayoutInflater inflater,
                                      ViewGroup container,
                                      Bundle savedInstanceState);

    public abstract void bindData(Playlist playlist);

    public void onDestroy() {
        if (playlistCall != null) {
            playlistCall.cancel();
        }
        if (checkFavoriteCall != null) {
            checkFavoriteCall.cancel();
        }
    }

    /**
     * The services are created before anything that sends a request. Without arguments, playlistId
     * stays "" and parentPosition stays -1. A bundle lacking the "playlistId" key makes getString
     * return null.
     */
    public void onCreate(Bundle savedInstanceState) {
        playlistService = ServiceGenerator.createServiceWithAuth(PlaylistService.class,
                getContext());
        favoritesService = ServiceGenerator.createServiceWithAuth(FavoritesService.class,
                getContext());
        if (getArguments() != null) {
            playlistId = getArguments().getString("playlistId");
            parentPosition = getArguments().getInt("position", -1);
        }

        // The adapter is bound to the id read just above, so it must be built after the arguments
        // are parsed. initData is called only here; update later uses refresh.
        contentAdapter = new PlaylistContentAdapter(getPlaylistFragment().getBaseActivity(),
                playlistId);
        contentAdapter.initData();
    }

    protected Context getContext() {
        return listener.getContext();
    }

    /**
     * Sets the look of the favorite button from the current state of isFavored.
     */
    protected abstract void setBtnFavorite();

    protected Bundle getArguments() {
        return listener.getArguments();
    }

    protected PlaylistFragment getPlaylistFragment() {
        return listener.getPlaylistFragment();
    }

    /**
     * Unsuccessful responses, empty bodies and network failures are all ignored, so the screen
     * keeps whatever it already shows.
     */
    void getData() {
        playlistCall = playlistService.getPlaylistInfo(playlistId);
        playlistCall.enqueue(new Callback<Playlist>() {
            @Override
            public void onResponse(Call<Playlist> call, Response<Playlist> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Playlist playlist = response.body();
                    bindData(playlist);
                }
            }

            @Override
            public void onFailure(Call<Playlist> call, Throwable t) {

            }
        });
    }

    void addToFavorite() {
        favoritesService.addPlaylistToFavorite(playlistId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // HTTP 500 counts as success here, so the flag becomes true. On any other error
                // code it keeps its old value, and the button is redrawn from that unchanged
                // state. For example, a 404 while false leaves it false.
                if (response.isSuccessful() || response.code() == 500)
                    isFavored = true;
                setBtnFavorite();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

    void removeFromFavorite() {
        favoritesService.removePlaylistFromFavorite(playlistId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Mirrors addToFavorite: a 2xx or 500 clears the flag, other codes leave it
                // unchanged, and the button is redrawn either way.
                if (response.isSuccessful() || response.code() == 500)
                    isFavored = false;
                setBtnFavorite();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

    void checkFavorite() {
        checkFavoriteCall = favoritesService.isPlaylistFavorited(playlistId);
        checkFavoriteCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Here the flag is assigned outright: 2xx or 500 gives true, any other code gives
                // false. A network failure leaves it untouched and does not redraw.
                isFavored = response.isSuccessful() || response.code() == 500;
                setBtnFavorite();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

    /**
     * Collects the adapter's entries as models for the edit screen, tagging each with its playlist
     * content id.
     */
    void editPlaylist(Playlist playlist) {
        List<ModelWithAction> items = new ArrayList<>();

        for (PlaylistsContentsResponse m : contentAdapter.getAll()) {
            // Category 1 takes getMusic, 8 takes getRadioContent and 6 takes getUpload. Any other
            // content type is left out of the list passed to the edit screen.
            switch (ModelContract.getCategoryInt(m.getContentType())) {
                case 1:
                    Music music = m.getMusic();
                    music.setPlaylistContentId(m.getId());
                    items.add(music);
                    break;

                case 8:
                    RadioContent program = m.getRadioContent();
                    program.setPlaylistContentId(m.getId());
                    items.add(program);
                    break;

                case 6:
                    Upload upload = m.getUpload();
                    upload.setPlaylistContentId(m.getId());
                    items.add(upload);
                    break;

                default:
                    break;
            }
        }

        Fragment newPlaylistFragment = NewPlaylistFragment.newInstance(playlist, items);
        // The playlist fragment becomes the edit fragment's target, with request code 0.
        newPlaylistFragment.setTargetFragment(getPlaylistFragment(), 0);
        getBaseActivity().startFragment(newPlaylistFragment);
    }

    void delete() {
        // A null context means the fragment has no host, so no dialog is shown.
        if (getContext() == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        String message = getPlaylistFragment().getString(R.string.popup_playlist_delete, playlistName);
        builder.setMessage(message);
        // Only the positive button sends the delete request; Cancel simply closes the dialog.
        builder.setPositiveButton("Delete", (dialog, which) -> deletePlaylist());
        builder.setNegativeButton("Cancel", (dialog, which) -> {
        });
        builder.create().show();
    }

    private void deletePlaylist() {
        playlistService.delete(playlistId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // The response can arrive after the activity is gone; in that case it does nothing
                // at all.
                if (getBaseActivity() == null)
                    return;
                if (!response.isSuccessful()) {
                    getBaseActivity().showSnackBar(playlistName + " failed to deleted.");
                    return;
                }
                // The target fragment is cast without a check, so a target that is not an
                // OnItemDeleted throws ClassCastException.
                OnItemDeleted onItemDeleted = (OnItemDeleted) getPlaylistFragment().getTargetFragment();
                if (parentPosition != -1 &&
                        onItemDeleted != null)
                    onItemDeleted.deleteSelected(parentPosition);
                getBaseActivity().showSnackBar(playlistName + " Deleted.");
                // The snack bar is shown first, then this screen is closed through the activity.
                getBaseActivity().finishFragment(getPlaylistFragment());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (getBaseActivity() == null)
                    return;
                getBaseActivity().showSnackBar(playlistName + " failed to deleted.");
            }
        });
    }

    /**
     * Reloads both the playlist info and its contents list.
     */
    public void update() {
        getData();
        contentAdapter.refresh();
    }

    void playAll() {
        // An empty adapter list returns before any model list is built.
        if (contentAdapter.getAll().isEmpty()) return;

        List<PlayableModel> orderedPlaylists = new ArrayList<>();
        PlayableModel playableModel = null;
        for (int i = 0; i < contentAdapter.getItemCount(); i++) {
            // Reset on each pass so an entry of an unrecognised type is not added again as the
            // previous entry's model.
            playableModel = null;
            switch (ModelContract.getCategoryInt(contentAdapter.get(i).getContentType())) {
                case 1:
                    playableModel = contentAdapter.get(i).getMusic();
                    break;

                case 8:
                    playableModel = contentAdapter.get(i).getRadioContent();
                    break;

                case 6:
                    playableModel = contentAdapter.get(i).getUpload();
                    break;
            }
            if (playableModel != null) {
                // Each model is tagged with the source type "Playlist" and this playlist's id.
                playableModel.setSourceContentType("Playlist");
                playableModel.setSourceContentId(playlistId);
                orderedPlaylists.add(playableModel);
            }
        }

        // If every entry had an unrecognised type, nothing is played.
        if (orderedPlaylists.isEmpty()) return;

        // Playback starts at index 0, in adapter order.
        getBaseActivity().Play(orderedPlaylists, 0);
    }

    BaseActivity getBaseActivity() {
        return listener.getPlaylistFragment().getBaseActivity();
    }
}
