/*
 * Feeds a paged list of favourite artists into a recycler list of Row3Line rows. One authenticated
 * favourites service is built in the constructor and reused for every onLoadMore call. Each call
 * requests a page of 30 artists, passes them to the base adapter through onLoadFinished and
 * updates the no-more-data and loading flags from hasNext. No local copy is consulted: any
 * non-success response or connection failure ends in errorConnection. Binding shows name, genre
 * and cover, and routes taps, long presses and the overflow button to the artist's own handlers.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.library.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.BaseLibraryAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.Row3Line;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class FavoritesArtistAdapter extends BaseLibraryAdapter<Artist, Row3Line>{
    private static final int ITEM_PER_PAGE = 30;
    private BaseActivity mActivity;
    private FavoritesService mService;

    public FavoritesArtistAdapter(BaseActivity activity) {
        mActivity = activity;
        mService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, mActivity);
    }

    @Override
    public void onLoadMore(int totalItemCount, int page) {
        // There is no online check here; the request is always sent, and failures are reported
        // only through errorConnection.
        mService.getFavoritesArtist(page, ITEM_PER_PAGE)
                .enqueue(new Callback<DataListModel>() {
                    @Override
                    public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                        if (response.isSuccessful()) {
                            List<Artist> dataList = response.body().getDataList();
                            onLoadFinished(dataList);

                            // When the server says there is no next page, both flags become true;
                            // otherwise both become false.
                            if (!response.body().getHasNext()) {
                                setNoMoreData(true);
                                setLoading(true);
                            } else {
                                setNoMoreData(false);
                                setLoading(false);
                            }

                        } else {
                            Timber.e("Response failed: %d, %s", response.code(), response.errorBody());
                            errorConnection();
                        }
                    }

                    @Override
                    public void onFailure(Call<DataListModel> call, Throwable t) {
                        Timber.e("Failed to connect");
                        errorConnection();
                    }
                });
    }

    @Override
    public Row3Line onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type, 177 or otherwise, yields a Row3Line.
        switch (viewType) {
            case 177:
            default:
                return new Row3Line(parent);
        }
    }

    @Override
    public void onBindViewHolder(Row3Line holder, int position) {
        ((Row3Line)holder).itemView.setVisibility(View.VISIBLE);
        // The artist at this position is used without a null check, so the position must already
        // hold a loaded item.
        final Artist artist = get(position);
        holder.mTitle.setText(artist.getName());
        holder.mSubtitleUpper.setText(artist.getGenre());

        holder.imgOffline.setVisibility(View.GONE);
        holder.viewSubBot.setVisibility(View.GONE);
        // Artist rows have no upper-subtitle icon, offline marker or lower subtitle, so all three
        // are hidden. Rows are recycled, so this has to be set on every bind.
        holder.icnSubtitleUpper.setVisibility(View.GONE);

        String imgSrc = UrlUtil.appendApiUrl(artist.getCoverImageMedium());

        PlaceholderUtil.into(mActivity, artist.getImages().getPlaceholder(), imgSrc, holder.mImg);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                artist.onClick(mActivity);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                artist.onLongClick(mActivity);
                return true;
            }
        });

        // The overflow button triggers the same action as a long press.
        holder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                artist.onLongClick(mActivity);
            }
        });

    }
}
