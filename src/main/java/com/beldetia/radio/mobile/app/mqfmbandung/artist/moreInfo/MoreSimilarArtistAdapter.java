/*
 * Pages the artists similar to one artist, 15 at a time, into circular rows. When the
 * EndlessScrollAdapter base class asks for more, onLoadMore requests that offset from
 * ArtistService's similar-artist call. A successful list is handed back through onLoadFinished; on
 * an HTTP error or a network failure it clears the loading flag and calls errorConnection. Each
 * row shows the name and the cover with its placeholder. Its play button is hidden, and taps and
 * long presses on mBtn are passed to the artist object.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.artist.moreInfo;

import android.view.View;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.ArtistService;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.viewholder.SimilarArtistCircleViewHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MoreSimilarArtistAdapter extends EndlessScrollAdapter<Artist, SimilarArtistCircleViewHolder> {
    private BaseActivity mActivity;

    /**
     * Page size sent as the limit; at offset 15 the request covers similar artists 15 to 29.
     */
    private int mLimit = 15;
    /**
     * The last offset requested, kept only to build the call.
     */
    private int mOffset;
    private String mArtistId;

    public MoreSimilarArtistAdapter(BaseActivity baseActivity, String artistId) {
        mActivity = baseActivity;
        mArtistId = artistId;
    }

    @Override
    public void onLoadMore(int page, int offset) {
        mOffset = offset;

        // A new authenticated service is created from the activity for each page request.
        ArtistService service =
                ServiceGenerator.createServiceWithAuth(ArtistService.class, mActivity);
        Call<DataListModel> call = service.getSimilarArtist(mArtistId, mOffset, mLimit);
        call.enqueue(new Callback<DataListModel>() {
            @Override
            public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                if(response.isSuccessful()){
                    List<Artist> data = response.body().getDataList();
                    // The page's artists go to onLoadFinished in the base class.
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
    public SimilarArtistCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimilarArtistCircleViewHolder holder = new SimilarArtistCircleViewHolder(parent);
        // The play button is hidden once, when the holder is created, so binding never has to
        // touch it.
        holder.btnPlay.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(SimilarArtistCircleViewHolder holder, int position) {
        // Each bind resets the row's visibility, because a recycled holder keeps its earlier
        // state.
        holder.itemView.setVisibility(View.VISIBLE);
        // get similar artist
        final Artist artist = get(position);

        holder.mUpperText.setText(artist.getName());

        String coverImageUrl = artist.getCoverImageMedium();
        // Medium-size cover, with the artist's placeholder shown while it loads.
        PlaceholderUtil.into(holder.mImage.getContext(), artist.getPlaceholder(),
                coverImageUrl, holder.mImage);


        // The holder's mBtn receives the clicks, and a tap passes the activity to the artist's own
        // onClick.
        holder.mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                artist.onClick(mActivity);
            }
        });

        holder.mBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                artist.onLongClick(mActivity);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });


    }
}
