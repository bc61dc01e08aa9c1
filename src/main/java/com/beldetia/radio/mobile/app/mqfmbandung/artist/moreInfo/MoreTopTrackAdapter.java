/*
 * Pages an artist's top tracks into a scrolling list. When the endless-scroll base adapter asks
 * for more, it fetches the next batch from ArtistService through an authenticated client. A
 * successful reply's list goes to onLoadFinished. An unsuccessful reply or a network failure
 * clears the loading flag, logs the error and calls errorConnection. Each track is bound into a
 * three-line row, and a tap hands every loaded track to the activity's player, starting at the
 * tapped index.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.artist.moreInfo;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.ArtistService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.Row3Line;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MoreTopTrackAdapter extends EndlessScrollAdapter<Music, Row3Line> {
    private String mArtistId;
    private BaseActivity mActivity;
    /**
     * Offset of the next request, reset from the number of items already loaded each time more are
     * requested.
     */
    private int mOffset;
    /**
     * Page size sent with every request.
     */
    private int mLimit = 15;

    public MoreTopTrackAdapter(BaseActivity activity, String artistId) {
        mActivity = activity;
        mArtistId = artistId;
    }

    @Override
    public void onLoadMore(int nextPage, int totalItemCount) {
        // The loaded item count becomes the offset. With 15 tracks shown, the next call asks for
        // offset 15 and limit 15, which are the tracks after those already listed.
        mOffset = totalItemCount;
        ArtistService service = ServiceGenerator.createServiceWithAuth(ArtistService.class, mActivity);
        Call<DataListModel> call = service.getTopMusics(mArtistId, mOffset, mLimit);
        call.enqueue(new Callback<DataListModel>() {
            @Override
            public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                if (response.isSuccessful()) {
                    // The body's list is cast unchecked to Music and handed to onLoadFinished as
                    // the next page.
                    List<Music> response2 = (List<Music>) response.body().getDataList();

                    onLoadFinished(response2);
                } else {
                    // On both failure paths the loading flag is cleared before errorConnection is
                    // called.
                    setLoading(false);
                    Timber.e("Failed to add musics: %d %s", response.code(), response.errorBody());
                    errorConnection();
                }
            }

            @Override
            public void onFailure(Call<DataListModel> call, Throwable t) {
                setLoading(false);
                Timber.e("Failed load musics: %s", t.getMessage());
                errorConnection();
            }
        });
    }

    @Override
    public Row3Line onCreateViewHolder(ViewGroup parent, int viewType) {
        // The bottom subtitle, its icon and the offline badge are hidden once at creation, so
        // these rows show only a title and one subtitle.
        Row3Line vh = new Row3Line(parent);
        vh.mSubtitleBottom.setVisibility(View.GONE);
        vh.icnSubtitleBottom.setVisibility(View.GONE);
        vh.imgOffline.setVisibility(View.GONE);
        return vh;
    }

    @Override
    public void onBindViewHolder(final Row3Line holder, final int position) {
        holder.itemView.setVisibility(View.VISIBLE);
        final Music musics = get(position);
        holder.mTitle.setText(musics.getName());
        // The upper subtitle shows the album name, so every Music bound here must carry an album.
        holder.mSubtitleUpper.setText(musics.getAlbum().getName());
        String coverUrl = musics.getCoverImageSmall();
        PlaceholderUtil.into(holder.mImg.getContext(), musics.getPlaceholder(), coverUrl, holder.mImg);
        Glide.with(mActivity).load(R.drawable.ic_radio_content).into(holder.icnSubtitleUpper);
        holder.icnSubtitleUpper.setColorFilter(mActivity.getResources().getColor(R.color.secondary_dark_text));

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the play queue from every loaded track, tagging each with this artist's
                // id as its source. Play runs only when at least one track is loaded, and starts
                // at the position captured when the row was bound.
                List<PlayableModel> playableModels = new ArrayList<>();
                for (Music a:getAll()) {
                    a.setSourceContentType("Album");
                    a.setSourceContentId(mArtistId);
                    playableModels.add(a);
                }
                if(playableModels.size()>0) mActivity.Play(playableModels, position);
            }
        });

        holder.layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press and the more button both run the track's own menu action against
                // the activity. Returning true consumes the long press.
                musics.onLongClick(mActivity);
                return true;
            }
        });

        holder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                musics.onLongClick(mActivity);
            }
        });

    }
}
