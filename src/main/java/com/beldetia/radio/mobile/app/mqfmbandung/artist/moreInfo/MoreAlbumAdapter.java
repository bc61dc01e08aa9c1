/*
 * Pages an artist's albums 15 at a time. When the EndlessScrollAdapter base class asks for more,
 * onLoadMore requests the slice at the given offset from ArtistService. A successful list is
 * handed back through onLoadFinished; on an HTTP error or a network failure it clears the loading
 * flag and calls errorConnection. Each bound row shows the album title and the cover with its
 * placeholder, opens AlbumFragment on a tap and passes a long press to the album.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.artist.moreInfo;

import android.view.View;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.album.AlbumFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Album;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.ArtistService;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.viewholder.AlbumViewHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MoreAlbumAdapter extends EndlessScrollAdapter<Album, AlbumViewHolder> {
    private BaseActivity mActivity;

    /**
     * Page size sent as the limit; at offset 30 the request covers albums 30 to 44.
     */
    private int mLimit = 15;
    /**
     * The last offset requested, kept only to build the call.
     */
    private int mOffset;
    private String mArtistId;

    public MoreAlbumAdapter(BaseActivity baseActivity, String artistId) {
        mActivity = baseActivity;
        mArtistId = artistId;
    }

    @Override
    public void onLoadMore(int page, int offset) {
        mOffset = offset;

        // A new authenticated service is created from the activity for each page request.
        ArtistService service =
                ServiceGenerator.createServiceWithAuth(ArtistService.class, mActivity);
        Call<DataListModel> call = service.getAlbums(mArtistId, mOffset, mLimit);
        call.enqueue(new Callback<DataListModel>() {
            @Override
            public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                if(response.isSuccessful()){
                    // The page's items go to onLoadFinished in the base class.
                    List<Album> data = response.body().getDataList();
                    onLoadFinished(data);
                }else{
                    // Clears the loading flag, then reports the error to the base adapter.
                    setLoading(false);
                    Timber.e( "Failed to add radioContent: %d %s", response.code(), response.errorBody());
                    errorConnection();
                }

            }

            @Override
            public void onFailure(Call<DataListModel> call, Throwable t) {
                setLoading(false);
                Timber.e( "Failed load radioContent: %s", t.getMessage());
                errorConnection();
            }
        });
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        // Each bind resets the row's visibility, because a recycled holder keeps its earlier
        // state.
        holder.itemView.setVisibility(View.VISIBLE);
        // get album
        final Album album = get(position);

        holder.mTvTitle.setText(album.getName());

        // Medium-size cover, with the album's placeholder shown while it loads.
        String coverImageUrl = album.getCoverImageMedium();
        PlaceholderUtil.into(holder.mCoverArt.getContext(), album.getPlaceholder(),
                coverImageUrl, holder.mCoverArt);


        holder.mRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap opens the album screen for this album's id.
                mActivity.startFragment(AlbumFragment.newInstance(album.getId()));
            }
        });

        holder.mRow.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                album.onLongClick(mActivity);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });


    }
}
