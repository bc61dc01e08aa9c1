/*
 * Drives an album screen: onCreate builds authenticated album and favorites services, reads the
 * album id from the fragment arguments, creates the track and similar-album adapters, then starts
 * three independent requests for album info, tracks and similar albums. Their results reach the
 * subclass through bindData and getTrackCallback, or fill the adapters directly. The favourite
 * state lives in isFavored. checkFavorite, follow and unFollow set it, and each then calls
 * setBtnFavorite to render it. onCreate must run before the subclass view uses the adapters, and
 * onDestroy cancels the four requests kept in fields.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.album.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.album.AlbumAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.album.AlbumFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.album.AlbumListener;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Album;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AlbumService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseAlbumPresenter {
    protected AlbumAdapter trackAdapter;
    protected AlbumAdapter albumAdapter;
    protected AlbumService albumService;
    private FavoritesService favoritesService;
    private Call<DataListModel> albumCall;
    private Call<DataListModel> musicCall;
    private Call<Album> dataCall;
    AlbumFragment.AlbumFragmentListener listener;
    private Call<Void> checkFavoriteCall;
    /**
     * Stays empty until onCreate reads "album_id". Every request below sends whatever value is
     * here at call time.
     */
    protected String albumId="";
    /**
     * Written only inside request callbacks, so it changes after the server answers, not when the
     * user taps.
     */
    protected boolean isFavored=false;
    BaseAlbumPresenter(AlbumFragment.AlbumFragmentListener listener) {
        this.listener = listener;
    }
    Context getContext() {
        return listener.getContext();
    }
    private Bundle getArguments() {
        return listener.getFragment().getArguments();
    }
    protected BaseActivity getBaseActivity() {
        return listener.getFragment().getBaseActivity();
    }

    /**
     * Cancelling stops pending callbacks from binding data or adapters after the screen is gone. A
     * null field means that request was never started.
     */
    public void onDestroy() {
        if(albumCall!=null)
            albumCall.cancel();

        if(musicCall!=null)
            musicCall.cancel();

        if(dataCall!=null)
            dataCall.cancel();

        if(checkFavoriteCall!=null)
            checkFavoriteCall.cancel();
    }

    public void onCreate(Bundle savedInstanceState) {

        // The services are built before the argument check, so they exist even when onCreate
        // returns early.
        albumService = ServiceGenerator.createServiceWithAuth(AlbumService.class, getContext());
        favoritesService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, getContext());

        // Without arguments the adapters stay null and no request is sent.
        if (getArguments() == null) {
            return;
        }
        albumId = getArguments().getString("album_id");
        // The listeners passed here read their data back from the same adapter, so each adapter
        // and its listener form a pair.
        trackAdapter = new AlbumAdapter(0,albumId, trackListener);
        albumAdapter = new AlbumAdapter(1, albumId, albumListener);

        // The three calls run in parallel, and their responses may arrive in any order. Each
        // response touches only its own target.
        getData();
        getTrack();
        getAlbum();

    }
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void bindData(Album album);
    public void getData() {
        dataCall=albumService.getAlbumInfo(albumId);
        dataCall.enqueue(new Callback<Album>() {
            @Override
            public void onResponse(Call<Album> call, Response<Album> response) {
                // An error status or an empty body is ignored, so the header simply stays unbound.
                if (response.isSuccessful() && response.body() != null) {
                    bindData(response.body());
                }
            }

            @Override
            public void onFailure(Call<Album> call, Throwable t) {

            }
        });
    }
    private void getTrack() {
        musicCall=albumService.getMusics(albumId, 0, 10);
        musicCall.enqueue(new Callback<DataListModel>() {
            @Override
            public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A null list returns before getTrackCallback, so the subclass hook never runs
                    // for this response.
                    if(response.body().getDataList()==null) return;
                    // The list is copied before being handed to the adapter, so the adapter does
                    // not hold the response's own list.
                    trackAdapter.add(new ArrayList<>(response.body().getDataList()));
                    getTrackCallback();
                }
            }

            @Override
            public void onFailure(Call<DataListModel> call, Throwable t) {

            }
        });
    }
    protected abstract void getTrackCallback();

    private void getAlbum() {
        albumCall=albumService.getSimilarAlbum(albumId);
        albumCall.enqueue(new Callback<DataListModel>() {
            @Override
            public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if(response.body().getDataList()==null) return;
                    albumAdapter.add(new ArrayList<>(response.body().getDataList()));
                }
            }

            @Override
            public void onFailure(Call<DataListModel> call, Throwable t) {

            }
        });
    }
    protected abstract void setBtnFavorite();

    protected void follow(){
        favoritesService.addAlbumToFavorite(albumId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // This runs for any HTTP response, whatever its status. Only a network failure
                // leaves the flag unchanged.
                isFavored=true;
                setBtnFavorite();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }
    protected void unFollow(){
        favoritesService.removeAlbumFromFavorite(albumId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                isFavored=false;
                setBtnFavorite();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }
    protected void checkFavorite(){
        // The answer comes only from the status code, because the body type is Void.
        checkFavoriteCall=favoritesService.isAlbumFavorited(albumId);
        checkFavoriteCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // a 500 response is treated as favored as well
                isFavored= response.isSuccessful() || response.code() == 500;
                setBtnFavorite();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

    /**
     * These field initializers run before the constructor body. The adapters are read only when
     * gelAllData is called, by which point onCreate has set them.
     */
    private AlbumListener albumListener = new AlbumListener() {
        @Override
        public BaseActivity getBaseActivity() {
            return BaseAlbumPresenter.this.getBaseActivity();
        }

        @Override
        public List<ModelWithAction> gelAllData() {
            return albumAdapter.getAll();
        }

    };
    private AlbumListener trackListener = new AlbumListener() {
        @Override
        public BaseActivity getBaseActivity() {
            return BaseAlbumPresenter.this.getBaseActivity();
        }

        @Override
        public List<ModelWithAction> gelAllData() {
            return trackAdapter.getAll();
        }

    };
}
