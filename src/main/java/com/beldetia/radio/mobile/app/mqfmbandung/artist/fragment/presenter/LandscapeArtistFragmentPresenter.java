/*
 * Drives the landscape artist screen: it fetches an artist's profile, top tracks, albums and
 * similar artists, and fills a header plus three lists with the results. The constructor creates
 * the three adapters and starts the list requests at once, before any view exists. onCreateView
 * later inflates the layout, attaches those same adapters, wires the buttons and requests the
 * profile again to fill the header. mArtist and isFavored are shared between the network callbacks
 * and the click handlers, so follow, more and edit actions depend on the profile having arrived.
 * onDestroy cancels the requests still tracked in the call fields.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.LoadingCounter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.Adapter.AlbumListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.Adapter.SimilarArtistCircleAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.Adapter.TopTracksAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.ArtistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.EditArtistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.moreInfo.ArtistMoreInfoFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.ActionDialog;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LandscapeArtistFragmentPresenter extends BaseArtistFragmentPresenter implements View.OnClickListener {

    /**
     * Whether the current user already favors this artist; it is set from the favorite check and
     * from follow or unfollow replies, and it picks both the heart icon and which request the
     * follow button sends.
     */
    private boolean isFavored = false;
    /**
     * noContentView is shared by the tracks, albums and similar-artist sections, so an empty
     * result in any one of them makes it visible.
     */
    private View btnMoreTracks, btnMoreAlbums, btnMoreSimilarArtist, noContentView;
    private TextView mTvName;
    private RecyclerView mRvTracks;
    private RecyclerView mRvAlbums;
    private ImageView mImgHeader;
    private RecyclerView mRvSimilarArtist;
    private ImageView mBtnFollow;
    private ImageView mBtnEdit;
    private View bgStatusBar, titleBackground;

    private TopTracksAdapter mTopTracksAdapter;
    private AlbumListAdapter mAlbumsListAdapter;
    private SimilarArtistCircleAdapter mSimilarArtistCircleAdapter;

    /**
     * Holds whichever profile request was started last, because both loadContent and onCreateView
     * assign it; onDestroy can only cancel that one.
     */
    private Call<Artist> apiCall;

    private Call<DataListModel> musicCall;
    private Call<DataListModel> albumCall;
    private Call<DataListModel> artistCall;
    private Call<Void> favoriteCall;
    private FavoritesService mFavoritesService;

    AppBarLayout appBarLayout1;

    /**
     * The adapters are built here rather than in onCreateView so loadContent can fill them before
     * the layout exists. onCreateView then attaches them unchanged.
     */
    public LandscapeArtistFragmentPresenter(ArtistFragment.ArtistListener fragment, Context context, String artistId) {
        super(fragment, context, artistId);
        this.mFavoritesService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, context);

        this.mTopTracksAdapter = new TopTracksAdapter(artistId, fragment.getFragment().getBaseActivity());
        this.mAlbumsListAdapter = new AlbumListAdapter(fragment.getFragment().getBaseActivity());
        this.mSimilarArtistCircleAdapter = new SimilarArtistCircleAdapter(fragment.getFragment().getBaseActivity());
        // Starts the four requests immediately; their response handlers use view fields that only
        // onCreateView assigns.
        loadContent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning the cached view keeps the adapters, listeners and header as they are and
        // avoids starting the favorite and profile requests a second time.
        if (this.view != null) return this.view;

        this.view = inflater.inflate(R.layout.fragment_artist_landscape, container, false);
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        noContentView = view.findViewById(R.id.view_no_content);
        bgStatusBar = view.findViewById(R.id.bgStatusBar);
        ImageView btnBack = (ImageView) view.findViewById(R.id.btnBack);
        mImgHeader = (ImageView) view.findViewById(R.id.img_artist);
        btnMoreTracks = view.findViewById(R.id.moreTrack);
        btnMoreAlbums = view.findViewById(R.id.moreAlbum);
        btnMoreSimilarArtist = view.findViewById(R.id.moreArtist);
        mBtnFollow = view.findViewById(R.id.btn_follow);
        ImageView btnMore = view.findViewById(R.id.btnMore);

        View btnShufflePlay = view.findViewById(R.id.btnShufflePlay);
        // Raises the button in its parent's drawing order so it is drawn above siblings that
        // overlap it.
        btnShufflePlay.bringToFront();

        mBtnFollow.setOnClickListener(this);
        btnShufflePlay.setOnClickListener(this);

        mBtnEdit = view.findViewById(R.id.btn_edit);
        // Only admins and radio music managers get a visible edit button with a click listener;
        // for everyone else the listener is cleared, so the btn_edit case in onClick is not
        // reached through this button.
        if (AuthenticationUtils.isAdmin(context) || AuthenticationUtils.isRadioMusicManager(context)) {
            mBtnEdit.setVisibility(View.VISIBLE);
            mBtnEdit.setOnClickListener(this);
        } else {
            mBtnEdit.setVisibility(View.GONE);
            mBtnEdit.setOnClickListener(null);
        }

        // The favorite check is skipped when the artist id equals the logged-in user's id, leaving
        // isFavored false and the icon as the layout defines it.
        if (!mArtistId.equals(AuthenticationUtils.getLoggeInUserId(context))) {
            favoriteCall = mFavoritesService.isArtistFavorited(mArtistId);

            favoriteCall.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Any successful HTTP status counts as favored and any unsuccessful one as not
                    // favored, since the response carries no body to read.
                    isFavored = response.isSuccessful();
                    setBtnFavorite();
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Toast.makeText(context, "Fail to connect", Toast.LENGTH_SHORT).show();
                }
            });
        }

        mRvTracks = view.findViewById(R.id.rv_tracks);
        mRvTracks.setAdapter(mTopTracksAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRvTracks.setLayoutManager(layoutManager);
        mRvTracks.setNestedScrollingEnabled(false);

        mRvAlbums = view.findViewById(R.id.rv_albums);
        LinearLayoutManager layoutManagerAlbum = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRvAlbums.setAdapter(mAlbumsListAdapter);
        mRvAlbums.setLayoutManager(layoutManagerAlbum);
        mRvAlbums.setNestedScrollingEnabled(false);

        mRvSimilarArtist = view.findViewById(R.id.rv_similarArtist);
        LinearLayoutManager layoutManagerSimilarArtist = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRvSimilarArtist.setAdapter(mSimilarArtistCircleAdapter);
        mRvSimilarArtist.setLayoutManager(layoutManagerSimilarArtist);
        mRvSimilarArtist.setNestedScrollingEnabled(false);

        // Fetches the profile a second time so the name and the large cover image can be shown now
        // that the views exist; the reply also replaces mArtist.
        apiCall = mService.getArtistProfile(mArtistId);
        apiCall.enqueue(new Callback<Artist>() {
            @Override
            public void onResponse(Call<Artist> call, Response<Artist> response) {
                if (response.isSuccessful() && response.body() != null) {
                    mArtist = response.body();
                    mTvName.setText(mArtist.getName());
                    Glide.with(context)
                            .load(mArtist.getCoverImageExtraLarge())
                            .apply(new RequestOptions()
                                    .centerCrop())

                            .into(mImgHeader);
                }
            }

            @Override
            public void onFailure(Call<Artist> call, Throwable t) {
                if (context != null) {
                    Toast.makeText(context, "Failed to connect to server", Toast.LENGTH_LONG).show();
                    Timber.e(t, "Error retrieving content from server");
                }
            }
        });
        // The lambdas below read mArtist and mArtistId when clicked, not when registered, so they
        // see whatever the latest profile reply stored.
        btnBack.setOnClickListener(v -> artistListener.back());
        btnMore.setOnClickListener(v -> {
            // The more-options dialog needs the loaded artist; before the profile arrives, taps
            // are ignored.
            if (mArtist == null) return;

            ActionDialog    .newInstance(2, Parcels.wrap(mArtist))
                    .show(artistListener.getFragmentManager(), "dialog");
        });

        // The second argument to ArtistMoreInfoFragment chooses the section: 1 for this tracks
        // button, 2 for albums and 3 for similar artists, each matching its section here.
        btnMoreTracks.setOnClickListener(v -> artistListener.getFragment().getBaseActivity().startFragment(ArtistMoreInfoFragment.newInstance(mArtistId, 1)));
        btnMoreAlbums.setOnClickListener(v -> artistListener.getFragment().getBaseActivity().startFragment(ArtistMoreInfoFragment.newInstance(mArtistId, 2)));
        btnMoreSimilarArtist.setOnClickListener(v -> artistListener.getFragment().getBaseActivity().startFragment(ArtistMoreInfoFragment.newInstance(mArtistId, 3)));

        return this.view;
    }

    @Override
    public void loadContent() {
        // Requests the profile, top tracks, albums and similar artists in parallel; each callback
        // updates only its own section, so they may finish in any order.
        apiCall = mService.getArtistProfile(mArtistId);

        // Counts the four requests below; nothing extra to do once all have finished
        LoadingCounter loadingCounter = new LoadingCounter(4, () -> {
        });
        apiCall.enqueue(new Callback<Artist>() {
            @Override
            public void onResponse(Call<Artist> call, Response<Artist> response) {
                // A successful reply with an empty body still sets mArtist, here to null, which
                // keeps the follow, more and edit actions as if the profile were missing.
                if (response.isSuccessful()) {
                    if (context != null) {
                        mArtist = response.body();
                    }
                }
                loadingCounter.notifyLoadFinished();
            }

            @Override
            public void onFailure(Call<Artist> call, Throwable t) {
                if (context != null) {
                    Toast.makeText(context, context.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                }
                loadingCounter.notifyLoadFinished();
            }
        });

        // All three list requests pass the same 0 and 5 arguments.
        musicCall = mService.getTopMusics(mArtistId, 0, 5);
        musicCall.enqueue(new Callback<DataListModel>() {
            @Override
            public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<Music> musics = response.body().getDataList();
                    // An empty list hides the tracks list and shows the shared no-content view; a
                    // non-empty one is appended to the adapter.
                    if (musics.isEmpty()) {
                        mRvTracks.setVisibility(View.GONE);
                        noContentView.setVisibility(View.VISIBLE);
                    } else {
                        mTopTracksAdapter.add(musics);
                        // getHasNext is compared with Boolean.TRUE so a null flag hides the more
                        // button, the same as false.
                        btnMoreTracks.setVisibility(Boolean.TRUE.equals(response.body().getHasNext()) ? View.VISIBLE : View.GONE);
                    }
                }
                loadingCounter.notifyLoadFinished();
            }

            @Override
            public void onFailure(Call<DataListModel> call, Throwable t) {
                // Failures still count toward the loading counter so its total of four can be
                // reached; the section is left as it was.
                loadingCounter.notifyLoadFinished();
            }
        });

        albumCall = mService.getAlbums(mArtistId, 0, 5);
        albumCall.enqueue(new Callback<DataListModel>() {
            @Override
            public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                if (response.isSuccessful()) {
                    Log.e("albumCall", new Gson().toJson(response.body()));
                    List data = response.body().getDataList();
                    // Same empty-versus-filled handling as the tracks section, applied to the
                    // album list and its more button.
                    if (data.size() == 0) {
                        mRvAlbums.setVisibility(View.GONE);
                        noContentView.setVisibility(View.VISIBLE);
                    } else {
                        mAlbumsListAdapter.add(data);
                        btnMoreAlbums.setVisibility(Boolean.TRUE.equals(response.body().getHasNext()) ? View.VISIBLE : View.GONE);
                    }

                }
                loadingCounter.notifyLoadFinished();
            }

            @Override
            public void onFailure(Call<DataListModel> call, Throwable t) {
                loadingCounter.notifyLoadFinished();
            }
        });

        artistCall = mService.getSimilarArtist(mArtistId, 0, 5);
        artistCall.enqueue(new Callback<DataListModel>() {
            @Override
            public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                if (response.isSuccessful()) {
                    Log.e("artistCall", new Gson().toJson(response.body()));
                    List data = response.body().getDataList();
                    // Same empty-versus-filled handling again, for the similar-artist list and its
                    // more button.
                    if (data.size() == 0) {
                        mRvSimilarArtist.setVisibility(View.GONE);
                        noContentView.setVisibility(View.VISIBLE);
                    } else {
                        mSimilarArtistCircleAdapter.add(data);
                        btnMoreSimilarArtist.setVisibility(Boolean.TRUE.equals(response.body().getHasNext()) ? View.VISIBLE : View.GONE);
                    }

                }
                loadingCounter.notifyLoadFinished();
            }

            @Override
            public void onFailure(Call<DataListModel> call, Throwable t) {
                loadingCounter.notifyLoadFinished();
            }
        });

    }

    @Override
    public void onDestroy() {
        if (apiCall != null)
            apiCall.cancel();

        if (musicCall != null)
            musicCall.cancel();

        if (albumCall != null)
            albumCall.cancel();

        if (artistCall != null)
            artistCall.cancel();

        if (favoriteCall != null)
            favoriteCall.cancel();
    }

    private void followThisUser() {
        // Uses the id from the loaded profile rather than mArtistId, so nothing is sent until a
        // profile reply has set mArtist.
        if (mArtist == null) return;

        mFavoritesService.addArtistToFavorite(mArtist.getId()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // isFavored and the icon change only on a successful reply; a non-2xx reply leaves
                // both unchanged without a message.
                if (response.isSuccessful()) {
                    isFavored = true;
                    setBtnFavorite();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (context != null) {
                    Toast.makeText(context, artistListener.getFragment().getString(R.string.network_failure),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void unfollowThisUser() {
        if (mArtist == null) return;

        // Mirror of followThisUser: it clears the favorite and resets the icon only after the
        // server confirms.
        mFavoritesService.removeArtistFromFavorite(mArtist.getId()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    isFavored = false;
                    setBtnFavorite();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (context != null) {
                    Toast.makeText(context, artistListener.getFragment().getString(R.string.network_failure),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void updateArtistView() {

    }

    private void playTracks() {
        // Returns without action when there are no top tracks, for example before the tracks reply
        // arrives or when the artist has none.
        if (mTopTracksAdapter == null)
            return;

        if (mTopTracksAdapter.getItemCount() < 1)
            return;

        List<PlayableModel> actualList = new ArrayList<>();

        // Each track is tagged with the source type "Artist" and this artist's id before being
        // passed to the player as a PlayableModel.
        for (Music loopMusic : mTopTracksAdapter.getAll()) {
            loopMusic.setSourceContentType("Artist");
            loopMusic.setSourceContentId(mArtistId);
            actualList.add(loopMusic);
        }

        if (actualList.size() > 0) {
            // Playback starts at index 0, the first track in adapter order, with the list holding
            // only the top tracks loaded so far.
            artistListener.getFragment().getBaseActivity().Play(actualList, 0);
        }
    }

    @Override
    public int getStatusBarColor() {
        // Falls back to black when no context is available to resolve the transparent color
        // resource.
        return context == null ? Color.BLACK : ContextCompat.getColor(context, R.color.transparent);
    }

    @Override
    public boolean useLightStatusBar() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Follow toggles on the current isFavored value, so a second tap
        // before the first reply arrives sends the same request again.
        switch (v.getId()) {
            case R.id.btn_follow:
                if (isFavored) {
                    unfollowThisUser();
                } else {
                    followThisUser();
                }
                break;
            case R.id.btnShufflePlay:
                playTracks();
                break;
            case R.id.btn_edit:
                // mArtist may still be null here if the profile has not loaded yet.
                Fragment editFragment = EditArtistFragment.newInstance(mArtist);
                editFragment.setTargetFragment(artistListener.getFragment(), 0);
                artistListener.getFragment().getBaseActivity().startFragment(editFragment);
        }
    }

    private void setBtnFavorite() {
        // Returns when onCreateView has not yet run, so a favorite reply that arrives early
        // changes only isFavored and not the icon.
        if (mBtnFollow == null) return;
        // A filled heart shows a favored artist and an outline shows one that is not.
        if (isFavored) {
            mBtnFollow.setImageResource(R.drawable.ic_love_fill);
        } else {
            mBtnFollow.setImageResource(R.drawable.ic_love_outline);
        }
    }


}
