/*
 * Feeds a paged list of favourite albums into a recycler list of Row3Line rows. onLoadMore asks
 * the authenticated favourites service for a page of 30 albums. It hands the result to the base
 * adapter through onLoadFinished, then sets the no-more-data and loading flags from the response's
 * hasNext value. When the device is offline, the server answers with an error status, or the call
 * fails, it falls back to getLocalData. getLocalData lists every AlbumData stored in the default
 * Realm and then signals the end of data. Binding fills title, artist and cover, and wires taps to
 * the album's own click handlers.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.library.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.AlbumData;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Album;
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

import timber.log.Timber;

public class FavoritesAlbumAdapter extends BaseLibraryAdapter<Album, Row3Line>{
    /**
     * Page size sent with every favourites album request.
     */
    private static final int ITEM_PER_PAGE = 30;
    private BaseActivity mActivity;
    private Realm mRealm;

    public FavoritesAlbumAdapter(BaseActivity activity) {
        mActivity = activity;
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void onLoadMore(int totalItemCount, int page) {

        // The offline check comes first, so no request is built; the stored albums are loaded
        // instead.
        if (!mActivity.isOnline()) {
            getLocalData();
            return;
        }

        FavoritesService service = ServiceGenerator.createServiceWithAuth(FavoritesService.class, mActivity);
        service.getFavoritesAlbum(page, ITEM_PER_PAGE)
                .enqueue(new Callback<DataListModel>() {
                    @Override
                    public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                        if (response.isSuccessful()) {
                            List<Album> dataList = response.body().getDataList();
                            onLoadFinished(dataList);

                            // When the server reports no next page, both flags are set to true;
                            // otherwise both are reset to false.
                            if (!response.body().getHasNext()) {
                                setNoMoreData(true);
                                setLoading(true);
                            } else {
                                setNoMoreData(false);
                                setLoading(false);
                            }

                        } else {
                            Timber.e("Response failed: %d, %s", response.code(), response.errorBody());
                            // A non-success HTTP status is handled like a lost connection: the
                            // locally stored albums are loaded instead.
                            getLocalData();
                        }
                    }

                    @Override
                    public void onFailure(Call<DataListModel> call, Throwable t) {
                        Timber.e("Failed to connect");
                        getLocalData();
                    }
                });
    }

    @Override
    public Row3Line onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type, 177 or otherwise, produces the same Row3Line layout.
        switch (viewType) {
            case 177:
            default:
                return new Row3Line(parent);
        }
    }

    @Override
    public void onBindViewHolder(Row3Line holder, int position) {
        ((Row3Line)holder).itemView.setVisibility(View.VISIBLE);
        final Album album = get(position);

        // The artist icon is loaded and the offline and lower-subtitle views are hidden before the
        // null check, so a position with no album still shows a reset row.
        Glide.with(mActivity).load(R.drawable.ic_artist_content).into(holder.icnSubtitleUpper);

        holder.imgOffline.setVisibility(View.GONE);
        holder.viewSubBot.setVisibility(View.GONE);

        if (album == null)
            return;

        holder.mTitle.setText(album.getName());
        holder.mSubtitleUpper.setText(album.getArtistFormatted());

        // The medium cover path is prefixed through UrlUtil before it is loaded with the album's
        // placeholder image.
        String imgSrc = UrlUtil.appendApiUrl(album.getCoverImageMedium());

        PlaceholderUtil.into(mActivity, album.getImages().getPlaceholder(), imgSrc, holder.mImg);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                album.onClick(mActivity);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                album.onLongClick(mActivity);
                return true;
            }
        });

        // The overflow button runs the same action as a long press on the row.
        holder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                album.onLongClick(mActivity);
            }
        });

    }

    /**
     * Builds the list from the album held by each AlbumData in the default Realm; when nothing is
     * stored, an empty list is passed on. onNoMoreData is called afterwards to mark the data as
     * complete.
     */
    public void getLocalData() {
        RealmResults<AlbumData> albumDatas = Realm.getDefaultInstance().where(AlbumData.class).findAll();
        List<Album> datas = new ArrayList<>();
        for (AlbumData albumData : albumDatas) {
            datas.add(albumData.getAlbum());
        }

        onLoadFinished(datas);
        datas.clear();

        onNoMoreData();
    }
}
