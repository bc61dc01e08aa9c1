/*
 * Lists the playlists the user has marked as favorite series, in pages of 30 from the
 * authenticated favorites service. It shows every playlist stored in the local Realm database
 * instead when the activity is offline, when the reply is unsuccessful or has no body, or when the
 * call fails. The response's hasNext decides the paging flags on the base adapter. Each row shows
 * the playlist name and its owner's username with a user icon, and passes taps to the playlist
 * itself.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.library.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.PlaylistData;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.BaseLibraryAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.Row3Line;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoritesSeriesAdapter extends BaseLibraryAdapter<Playlist, Row3Line>{

    private static final String TAG = "FavSeriesAdapter";

    private BaseActivity mActivity;
    private FavoritesService mFavoritesService;

    private static final int ITEM_PER_PAGE = 30;


    public FavoritesSeriesAdapter(BaseActivity activity) {
        mActivity = activity;
        mFavoritesService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, mActivity);
    }

    /**
     * The offset is the count already loaded; when offline, the network is skipped and local data
     * is loaded.
     */
    @Override
    public void onLoadMore(int viewModelPosition, int totalModelAlreadyLoaded) {
        if (!mActivity.isOnline()){
            getLocalData();
            return;
        }

        mFavoritesService.getFavoritesSeries(totalModelAlreadyLoaded, ITEM_PER_PAGE)
                .enqueue(new Callback<DataListModel>() {
                    @Override
                    public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                        // A successful status with no body is treated like a failure and falls
                        // back to local data.
                        if(response.isSuccessful() && response.body() != null){
                            List<Playlist> data = (List<Playlist>) response.body().getDataList();

                            onLoadFinished(data);

                            // On the last page no-more-data and loading are set to true; other
                            // pages reset both to false.
                            if(!response.body().getHasNext()){
                                setNoMoreData(true);
                                setLoading(true);
                            }else{
                                setNoMoreData(false);
                                setLoading(false);
                            }

                        }else{
                            getLocalData();
                        }
                    }

                    @Override
                    public void onFailure(Call<DataListModel> call, Throwable t) {
                        getLocalData();
                    }
                });
    }

    @Override
    public Row3Line onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The switch has only a default branch, so every view type gets the standard three-line
        // row.
        switch (viewType) {
            default: {
                return new Row3Line(viewGroup);
            }
        }
    }

    @Override
    public void onBindViewHolder(final Row3Line h, int position) {
        h.itemView.setVisibility(View.VISIBLE);
        final Playlist playlist = get(position);

        h.mTitle.setText(playlist.getName());
        h.mSubtitleUpper.setText(playlist.getOwner().getUsername());

        Glide.with(mActivity).load(R.drawable.ic_user_content).into(h.icnSubtitleUpper);
        // Playlists never show the offline marker or the bottom subtitle row.
        h.imgOffline.setVisibility(View.GONE);
        h.viewSubBot.setVisibility(View.GONE);

        final String stringImg = UrlUtil.appendApiUrl(playlist.getCoverImageMedium());
        PlaceholderUtil.into(mActivity, playlist.getImages().getPlaceholder(), stringImg, h.mImg);

        // A tap passes the bound adapter position to the playlist's onClick. Long press and the
        // more button both open its long-click action, and the long press returns true so no click
        // follows.
        h.itemView.setOnClickListener(v -> playlist.onClick(mActivity, position));

        h.itemView.setOnLongClickListener(v -> {
            playlist.onLongClick(mActivity);
            return true;
        });

        h.imgMore.setOnClickListener(v -> playlist.onLongClick(mActivity));
    }

    /**
     * Reads every stored PlaylistData through a fresh default Realm instance and unwraps each one
     * to a Playlist. It delivers them as a single load, then calls onNoMoreData.
     */
    private void getLocalData() {
        RealmResults<PlaylistData> playlistDataRealmResults = Realm.getDefaultInstance().where(PlaylistData.class).findAll();
        List<Playlist> playlists = new ArrayList<>();
        for (PlaylistData p : playlistDataRealmResults){
            playlists.add(p.getPlaylist());
        }
        onLoadFinished(playlists);
        playlists.clear();
        onNoMoreData();
    }
}
