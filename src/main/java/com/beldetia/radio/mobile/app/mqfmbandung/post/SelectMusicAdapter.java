/*
 * Lists the user's favourite music tracks in pages of 30 fetched from the favourites service, and
 * hands a tapped track to the listener. The endless-scroll base class calls onLoadMore with an
 * offset. Results are appended through onLoadFinished, and a short page ends paging. Failed or
 * unsuccessful requests are only logged, so the list simply stops growing.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.post;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.adapter.RowLibraryViewHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SelectMusicAdapter extends EndlessScrollAdapter<Music, RowLibraryViewHolder> {

    private static final int ITEM_PER_PAGE = 30;

    private Context mContext;
    private SelectMusicListener mListener;

    public SelectMusicAdapter(Context context, SelectMusicListener listener) {
        mContext = context;
        mListener = listener;
    }

    public interface SelectMusicListener {
        void onMusicSelected(Music music);
    }

    @Override
    public void onLoadMore(int page, int offset) {
        // A new authenticated service instance is built on every page request.
        ServiceGenerator.createServiceWithAuth(FavoritesService.class, mContext)
            .getFavoritesMusic(offset, ITEM_PER_PAGE)
            .enqueue(new Callback<DataListModel>() {
                @Override
                public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                    if(response.isSuccessful()) {
                        DataListModel body = response.body();
                        List<Music> data = body.getDataList();
                        onLoadFinished(data);
                        // A page smaller than the requested size means the server has no more
                        // rows. For example, 30 results keep paging open, while 12 results call
                        // onNoMoreData.
                        if(data.size() < ITEM_PER_PAGE) {
                            onNoMoreData();
                        }
                    } else {
                        Timber.e("Response failed: %d, %s", response.code(), response.errorBody());
                    }
                }

                @Override
                public void onFailure(Call<DataListModel> call, Throwable t) {
                    Timber.e("Failed to connect");
                }
            });
    }

    @Override
    public RowLibraryViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new RowLibraryViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RowLibraryViewHolder holder, int position) {
        final Music music = get(position);
        // The stored Music object itself is marked free before it is shown, so the object the
        // listener receives carries that flag.
        music.setFree(true);

        holder.mTitle.setText(music.getName());
        holder.mSubtitleBottom.setText(music.getAlbum().getName());
        holder.mSubtitleUpper.setText(music.getArtistFormatted());
        String imgUrl = music.getCoverImageMedium();
        imgUrl = UrlUtil.appendApiUrl(imgUrl);
        // Glide loads the cover only when the full URL passes verification. Otherwise the image
        // view is left as it was.
        if (UrlUtil.verifyUrl(imgUrl))
            Glide.with(mContext)
                    .load(imgUrl)
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.mImg);

        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onMusicSelected(music);
            }
        });
    }
}
