/*
 * Presenter for a single scrolling artist page with a collapsing header, top tracks, albums and
 * similar artists. The constructor builds the favorites service and three list adapters, then
 * calls loadContent, which starts four parallel requests: profile, tracks, albums and similar
 * artists. onCreateView inflates the layout once and wires the lists, buttons and header fade, and
 * also starts a favorite-status check and a second profile fetch for the name and header image.
 * isFavored is shared by that status check, the follow toggle in onClick and the icon drawn by
 * setBtnFavorite, and onDestroy cancels the pending calls it still holds.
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
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.svaraPage.SvaraHeaderPageHelper;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Acts as the click listener for both the follow and edit buttons; onClick tells them apart by
 * view id.
 */
public class OnePageArtistFragmentPresenter extends BaseArtistFragmentPresenter implements View.OnClickListener {

    /**
     * Both loadContent and onCreateView assign this field, so it holds whichever profile request
     * was started last, and that one is what onDestroy cancels.
     */
    private Call<Artist> apiCall;
    /**
     * Assigned only when the page shows an artist other than the logged-in user, so it can still
     * be null when onDestroy runs.
     */
    private Call<Void> favoriteCall;
    private Call<DataListModel> musicCall, albumCall, artistCall;
    /**
     * Local follow state, set from the favorite-status response and after a successful follow or
     * unfollow; onClick reads it to choose which request to send.
     */
    private boolean isFavored = false;
    /**
     * Last app bar Y seen by the offset listener, used to drop callbacks that report an unchanged
     * position; because it starts at 0, a first callback at Y 0 is skipped as well.
     */
    private float prevY = 0f;

    private FavoritesService mFavoritesService;

    private TopTracksAdapter mTopTracksAdapter;
    private AlbumListAdapter mAlbumsListAdapter;
    private SimilarArtistCircleAdapter mSimilarArtistCircleAdapter;

    private SvaraHeaderPageHelper svaraHeader;

    private View titleBackground;
    private View bgStatusBar;

    private View btnMoreTracks, btnMoreAlbums, btnMoreSimilarArtist;

    private RecyclerView mRvTracks, mRvAlbums, mRvSimilarArtist;

    private TextView tvTrack, tvAlbum, tvSimillar, mTvName;
    private View noContentView;

    AppBarLayout appBarLayout1;

    private ImageView mBtnEdit,mImgHeader, mBtnFollow;



    /**
     * loadContent runs here, before onCreateView has assigned any view field, so its callbacks
     * write to list and button fields that are filled in later.
     */
    public OnePageArtistFragmentPresenter(ArtistFragment.ArtistListener artistListener,
                                          Context context, String artistId) {
        super(artistListener, context, artistId);

        mFavoritesService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, context);

        mTopTracksAdapter = new TopTracksAdapter(artistId, artistListener.getFragment().getBaseActivity());
        mAlbumsListAdapter = new AlbumListAdapter(artistListener.getFragment().getBaseActivity());
        mSimilarArtistCircleAdapter = new SimilarArtistCircleAdapter(artistListener.getFragment().getBaseActivity());

        svaraHeader = new SvaraHeaderPageHelper(context);

        loadContent();
    }

    @Override
    public int getStatusBarColor() {
        // Without a context this falls back to black; otherwise it returns the transparent color
        // so the header image shows behind the status bar.
        if (context ==null) {
            return Color.BLACK;
        }
        return ContextCompat.getColor(context, R.color.transparent);
    }


    /**
     * Does nothing here; the page is filled by the callbacks in loadContent and onCreateView
     * instead.
     */
    @Override
    public void updateArtistView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the cached view so that building the view again neither re-inflates the layout
        // nor registers listeners and requests a second time.
        if (view != null) {
            return view;
        }

        view = inflater.inflate(R.layout.fragment_artist2, container, false);

        mTvName = view.findViewById(R.id.tv_name);
        FontHelper.Bold(view.getContext(),mTvName);
        noContentView = view.findViewById(R.id.view_no_content);
        appBarLayout1 = view.findViewById(R.id.appBarArtist);

        titleBackground = view.findViewById(R.id.titleBackground);
        bgStatusBar = view.findViewById(R.id.bgStatusBar);
        ImageView btnBack = view.findViewById(R.id.btnBack);
        mImgHeader = view.findViewById(R.id.img_artist);

        btnMoreTracks =  view.findViewById(R.id.moreTrack);
        btnMoreAlbums =  view.findViewById(R.id.moreAlbum);
        btnMoreSimilarArtist =  view.findViewById(R.id.moreArtist);

        mBtnFollow = view.findViewById(R.id.btn_follow);


        tvTrack = view.findViewById(R.id.text_track);
        FontHelper.Bold(view.getContext(),tvTrack);

        tvAlbum = view.findViewById(R.id.text_album);
        FontHelper.Bold(view.getContext(),tvAlbum);

        tvSimillar = view.findViewById(R.id.text_simillar);
        FontHelper.Bold(view.getContext(),tvSimillar);

        ImageView btnMore = view.findViewById(R.id.btnMore);
        View btnShufflePlay = view.findViewById(R.id.btnShufflePlay);
        // Raises the shuffle button above any overlapping siblings so it stays visible and
        // clickable.
        btnShufflePlay.bringToFront();

        mTvName.setSelected(true); // for auto scroll textview only...

        mBtnFollow.setOnClickListener(this);
        btnShufflePlay.setOnClickListener(v -> playTracks());

        mBtnEdit = view.findViewById(R.id.btn_edit);
        // Only admins and radio music managers see the edit button; for everyone else it is hidden
        // and its listener removed, so onClick never receives btn_edit from them.
        if (AuthenticationUtils.isAdmin(context) || AuthenticationUtils.isRadioMusicManager(context)) {
            mBtnEdit.setVisibility(View.VISIBLE);
            mBtnEdit.setOnClickListener(this);
        } else {
            mBtnEdit.setVisibility(View.GONE);
            mBtnEdit.setOnClickListener(null);
        }

        // The status check is skipped when the artist id equals the logged-in user's id, which
        // leaves isFavored false and the follow icon as set in the layout.
        if (!mArtistId.equals(AuthenticationUtils.getLoggeInUserId(context))) {
            favoriteCall = mFavoritesService.isArtistFavorited(mArtistId);
            favoriteCall.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Any successful HTTP status counts as favorited and any error status as not
                    // favorited; the response has no body to read.
                    isFavored = response.isSuccessful();
                    setBtnFavorite();
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // On a connection failure only a toast is shown, and isFavored keeps its
                    // previous value.
                    Toast.makeText(context, "Fail to connect", Toast.LENGTH_SHORT).show();
                }
            });
        }

        mRvTracks =  view.findViewById(R.id.rv_tracks);
        mRvTracks.setAdapter(mTopTracksAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRvTracks.setLayoutManager(manager);
        // With nested scrolling off, the list moves with the outer page instead of scrolling on
        // its own; the albums and similar-artist lists below use the same setting.
        mRvTracks.setNestedScrollingEnabled(false);

        mRvAlbums = view.findViewById(R.id.rv_albums);
        // Albums and similar artists scroll horizontally, while top tracks use the vertical
        // manager above.
        LinearLayoutManager manager1 = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        mRvAlbums.setAdapter(mAlbumsListAdapter);
        mRvAlbums.setLayoutManager(manager1);
        mRvAlbums.setNestedScrollingEnabled(false);

        mRvSimilarArtist = view.findViewById(R.id.rv_similarArtist);
        LinearLayoutManager manager2 = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        mRvSimilarArtist.setAdapter(mSimilarArtistCircleAdapter);
        mRvSimilarArtist.setLayoutManager(manager2);
        mRvSimilarArtist.setNestedScrollingEnabled(false);


        // This second profile request sets the title and header image; it also overwrites mArtist,
        // so whichever of the two profile responses arrives last wins.
        apiCall = mService.getArtistProfile(mArtistId);
        apiCall.enqueue(new Callback<Artist>() {
            @Override
            public void onResponse(Call<Artist> call, Response<Artist> response) {
                if (response.isSuccessful() && response.body() != null) {
                    mArtist = response.body();
                    mTvName.setText(mArtist.getName());

                    Glide.with(context)
                            .load(mArtist.getCoverImageExtraLarge())
                            .apply(new RequestOptions().centerCrop())
                            .into(mImgHeader);
                }
            }

            @Override
            public void onFailure(Call<Artist> call, Throwable t) {
                // Returns early when the presenter no longer has a context, so no toast is built
                // without one.
                if (context == null) {
                    return;
                }
                Toast.makeText(context, "Failed to connect to server", Toast.LENGTH_LONG).show();
                Timber.e(t, "Error retrieving content from server");
            }
        });

        appBarLayout1.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // The offset listener can fire repeatedly at the same position, and this check skips
            // the alpha and title work in that case.
            if (prevY == appBarLayout.getY()) {
                return;
            }

            prevY = appBarLayout.getY();

            // The bar's Y divided by its total scroll range gives the collapse fraction the header
            // helper uses; for example, a bar at Y -100 with a range of 400 gives -0.25.
            float y = appBarLayout.getY()/appBarLayout.getTotalScrollRange();
            svaraHeader.computeAlpha(y,titleBackground,bgStatusBar);
            svaraHeader.moveTitle(y,context.getResources(),mTvName);
        });

        btnBack.setOnClickListener(v -> artistListener.back());

        btnMore.setOnClickListener(v -> {
            // The more-actions dialog needs the loaded artist to wrap, so taps are ignored until a
            // profile response has set mArtist.
            if (mArtist == null) {
                return;
            }
            ActionDialog
                    .newInstance(2, Parcels.wrap(mArtist))
                    .show(artistListener.getFragmentManager(), "dialog");
        });

        // The three More buttons open the same info fragment with a different mode number: 1 for
        // tracks, 2 for albums and 3 for similar artists.
        btnMoreTracks.setOnClickListener(v -> {
            artistListener.getFragment().getBaseActivity().startFragment(
                    ArtistMoreInfoFragment.newInstance(mArtistId,1));
        });

        btnMoreAlbums.setOnClickListener(v -> {
            artistListener.getFragment().getBaseActivity().startFragment(
                    ArtistMoreInfoFragment.newInstance(mArtistId,2));
        });

        btnMoreSimilarArtist.setOnClickListener(v -> {
            artistListener.getFragment().getBaseActivity().startFragment(
                    ArtistMoreInfoFragment.newInstance(mArtistId,3));
        });

        return view;
    }


    @Override
    public boolean useLightStatusBar() {
        return false;
    }

    @Override
    public void loadContent() {
        apiCall = mService.getArtistProfile(mArtistId);
        // The counter is sized for the four requests below, and each callback calls
        // notifyLoadFinished in both its response and failure handlers; the completion action
        // passed here does nothing.
        LoadingCounter loadingCounter = new LoadingCounter(4, () -> { });

        apiCall.enqueue(new Callback<Artist>() {
            @Override
            public void onResponse(Call<Artist> call, Response<Artist> response) {
                // mArtist is stored only on success while a context exists; a successful response
                // with an empty body sets it to null.
                if (response.isSuccessful() && context != null) {
                    mArtist = response.body();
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

        // Tracks, albums and similar artists are all requested with the same arguments, 0 and 5.
        musicCall = mService.getTopMusics(mArtistId, 0, 5);
        musicCall.enqueue(new Callback<DataListModel>() {
            @Override
            public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        List list = response.body().getDataList();
                        // An empty list hides this section's list and shows the no-content view;
                        // that view is shared by all three sections, so any single empty section
                        // makes it visible.
                        if (list.isEmpty()) {
                            mRvTracks.setVisibility(View.GONE);
                            noContentView.setVisibility(View.VISIBLE);
                        } else {
                            mTopTracksAdapter.add(list);
                            // The More button stays visible only when hasNext is non-null and
                            // true; a null value is treated as having no further items.
                            if (!(response.body().getHasNext()!=null && response.body().getHasNext())) {
                                btnMoreTracks.setVisibility(View.GONE);
                            }
                        }
                    }

                }
                loadingCounter.notifyLoadFinished();

            }

            @Override
            public void onFailure(Call<DataListModel> call, Throwable t) {
                loadingCounter.notifyLoadFinished();

            }
        });

        albumCall = mService.getAlbums(mArtistId, 0, 5);
        albumCall.enqueue(new Callback<DataListModel>() {
            @Override
            public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                if (response.isSuccessful()) {
                    Log.e("albumCall", new Gson().toJson(response.body()));

                    List list = response.body().getDataList();

                    if (list.size()==0) {
                        mRvAlbums.setVisibility(View.GONE);
                        noContentView.setVisibility(View.VISIBLE);
                    } else {
                        mAlbumsListAdapter.add(list);
                        // Same hasNext rule as for tracks: only a non-null true keeps the albums
                        // More button.
                        if (!(response.body().getHasNext()!=null && response.body().getHasNext())) {
                            btnMoreAlbums.setVisibility(View.GONE);
                        }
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

                    List list = response.body().getDataList();

                    if (list.size()==0) {
                        mRvSimilarArtist.setVisibility(View.GONE);
                        noContentView.setVisibility(View.VISIBLE);
                    } else {
                        mSimilarArtistCircleAdapter.add(list);
                        // Same hasNext rule again, applied to the similar-artists More button.
                        if (!(response.body().getHasNext()!=null && response.body().getHasNext())) {
                            btnMoreSimilarArtist.setVisibility(View.GONE);
                        }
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

    /**
     * Cancels every request reference still held; a cancelled Retrofit call reports through its
     * onFailure callback rather than onResponse.
     */
    @Override
    public void onDestroy() {
        if (apiCall != null) {
            apiCall.cancel();
        }

        if (musicCall != null) {
            musicCall.cancel();
        }

        if (albumCall != null) {
            albumCall.cancel();
        }

        if (artistCall !=null) {
            artistCall.cancel();
        }

        if (favoriteCall != null) {
            favoriteCall.cancel();
        }
    }

    /**
     * Needs a loaded artist, and sends mArtist's own id rather than mArtistId; the icon switches
     * to filled only after the server confirms.
     */
    private void followThisUser() {
        if (mArtist == null) {
            return;
        }
        mFavoritesService.addArtistToFavorite(mArtist.getId()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    isFavored = true;
                    setBtnFavorite();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (context != null) {
                    // On failure isFavored is left unchanged, so the next tap tries to follow
                    // again.
                    Toast.makeText(context, artistListener.getFragment().getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Mirror of followThisUser: it needs a loaded artist, and the icon and state turn back to
     * outline and not favored only on a successful response.
     */
    private void unfollowThisUser() {
        if (mArtist == null) {
            return;
        }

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
                    Toast.makeText(context, artistListener.getFragment().getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Does nothing when the top-tracks list is empty; otherwise it marks each track as coming from
     * this artist before handing the list to the activity.
     */
    private void playTracks() {
        if (mTopTracksAdapter == null) {
            return;
        }

        if (mTopTracksAdapter.getItemCount() < 1) {
            return;
        }

        List<PlayableModel> str = new ArrayList<>();
        for (Music track : mTopTracksAdapter.getAll()) {
            // The source type "Artist" and the artist id are set on each Music object returned by
            // getAll, so the player receives tracks tagged with where playback started.
            track.setSourceContentType("Artist");
            track.setSourceContentId(mArtistId);
            str.add(track);
        }
        if (str.size() > 0) {
            // Playback starts at index 0, the first top track.
            artistListener.getFragment().getBaseActivity().Play(str, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the edit and follow buttons fall through with no action.
        switch (v.getId()) {
            case R.id.btn_edit:
                // mArtist can still be null here if the profile has not yet loaded; the artist
                // fragment is set as target with request code 0.
                Fragment fragment = EditArtistFragment.newInstance(mArtist);
                fragment.setTargetFragment(artistListener.getFragment(), 0);
                artistListener.getFragment().getBaseActivity().startFragment(fragment);
                break;
            case R.id.btn_follow:
                // The request sent depends on the current local state: a favored artist is
                // unfollowed and any other is followed.
                if (isFavored) {
                    unfollowThisUser();
                } else {
                    followThisUser();
                }
                break;
        }
    }

    /**
     * The null guard covers responses that arrive before onCreateView has assigned the follow
     * button.
     */
    private void setBtnFavorite() {
        if (mBtnFollow == null) {
            return;
        }
        if (isFavored) {
            mBtnFollow.setImageResource(R.drawable.ic_love_fill);
        } else {
            mBtnFollow.setImageResource(R.drawable.ic_love_outline);

        }
    }
}
