/*
 * Lists the user's favourite playlists in pages of 30 from the favourites service, and passes a
 * tapped playlist to the listener. The endless-scroll base class drives onLoadMore with an offset.
 * Each response appends data through onLoadFinished, and a short page ends paging. After every
 * response or failure, the inherited load-state listener (when set) is told whether the list has
 * content, is empty, or hit a connection error, so the screen can show the matching state.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.post;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.Row3Line;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SelectPlaylistAdapter extends EndlessScrollAdapter<Playlist, Row3Line> {

    private static final int ITEM_PER_PAGE = 30;

    private FavoritesService mFavoritesService;
    private Context mContext;
    private SelectPlaylistListener mListener;

    public interface SelectPlaylistListener {
        void onPlaylistSelected(Playlist playlist);
    }

    public SelectPlaylistAdapter(Context context, SelectPlaylistListener listener) {
        mContext = context;
        // The authenticated service is created once here and reused for every page.
        mFavoritesService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, context);
        mListener = listener;
    }

    @Override
    public void onLoadMore(int page, int offset) {
        mFavoritesService.getFavoritesPlaylist(offset, ITEM_PER_PAGE)
                .enqueue(new Callback<DataListModel>() {
                    @Override
                    public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                        if(response.isSuccessful()) {
                            DataListModel dataListModel = response.body();
                            List<Playlist> data = dataListModel.getDataList();
                            onLoadFinished(data);
                            // For example, 30 returned playlists keep paging open, while 5 signal
                            // the end through onNoMoreData.
                            if(data.size() < ITEM_PER_PAGE) {
                                onNoMoreData();
                            }
                        } else {
                            Timber.e("Response failed: %d, %s", response.code(), response.errorBody());
                        }
                        // This runs for both successful and unsuccessful responses. It checks the
                        // total adapter size rather than this page's size, so an empty later page
                        // still reports onLoadFinish when earlier pages had items.
                        if(mOnLoadFinishState != null) {
                            if (getItemCount() > 0) {
                                mOnLoadFinishState.onLoadFinish();
                            } else {
                                mOnLoadFinishState.onEmpty();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DataListModel> call, Throwable throwable) {
                        Timber.e("Failed to connect");
                        // A network failure reports only the connection-error state and does not
                        // end paging.
                        if(mOnLoadFinishState != null) {
                            mOnLoadFinishState.onConectionError();
                        }
                    }
                });
    }

    @Override
    public Row3Line onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches build the same Row3Line, so every view type gets the same layout.
        if (viewType == 177) {
            return new Row3Line(parent);
        } else {
            return new Row3Line(parent);
        }
    }

    @Override
    public void onBindViewHolder(Row3Line row, int pos) {
        final Playlist playlist = get(pos);
        row.mTitle.setText(playlist.getName());
        row.mSubtitleUpper.setText(playlist.getOwner().getUsername());
        // The bottom subtitle is cleared, and the offline badge and lower subtitle view are hidden
        // on every bind. This stops recycled rows from showing content left over from another use
        // of the same layout.
        row.mSubtitleBottom.setText("");
        Glide.with(mContext).load(R.drawable.ic_user_content).into(row.icnSubtitleUpper);

        row.imgOffline.setVisibility(View.GONE);
        row.viewSubBot.setVisibility(View.GONE);

        String imgUrl = playlist.getCoverImageMedium();
        imgUrl = UrlUtil.appendApiUrl(imgUrl);
        // The cover loads only when the combined URL verifies. Otherwise mImg keeps whatever it
        // previously held.
        if (UrlUtil.verifyUrl(imgUrl))
            Glide.with(mContext)
                    .load(imgUrl)
                    .apply(new RequestOptions().centerCrop())
                    .into(row.mImg);

        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onPlaylistSelected(playlist);
            }
        });
    }
}
