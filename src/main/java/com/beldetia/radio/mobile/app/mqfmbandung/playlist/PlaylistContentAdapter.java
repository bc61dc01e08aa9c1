/*
 * Lists the items of one playlist in a RecyclerView. Pages come from the playlist service, or from
 * the local Realm store when the device is offline or a request fails. Each row is bound by
 * content category (music, upload or radio content) into a shared three-line row; chart mode also
 * shows rank and rank movement, and hides the cover. Tapping a row builds a play queue from every
 * loaded item, tagged with this playlist as its source, and passes it to the activity with the
 * tapped item's index in that queue.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.playlist;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.MusicPlaylist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.BaseCallback;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.PlaylistsContentsResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.PlaylistService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.Row3Line;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class PlaylistContentAdapter extends EndlessScrollAdapter<PlaylistsContentsResponse, Row3Line> {

    private BaseActivity mActivity;
    /**
     * Built in the constructor through ServiceGenerator.createServiceWithAuth with the activity,
     * and used by onLoadMore for each page request.
     */
    private PlaylistService mPlaylistService;
    private String mPlaylistId;

    private static final int VIEW_PLAYING = 0;
    private static final int VIEW_NOT_PLAYING = 1;
    /**
     * Compared against the bound position in getItemViewType; starts at the first row.
     */
    private int mSelectedPosition = 0;
    /**
     * Stored and returned only through its getter and setter; no binding logic here reads it.
     */
    private String playingId = "NAN";
    /**
     * Set only by the three-argument constructor; when false, rows show the cover image and clicks
     * start playback.
     */
    private boolean isChart = false;


    public PlaylistContentAdapter(BaseActivity activity, String playlistId) {
        mActivity = activity;
        mPlaylistService = ServiceGenerator.createServiceWithAuth(PlaylistService.class, activity);
        mPlaylistId = playlistId;
    }

    /**
     * Chains to the two-argument constructor first, so the service and playlist id are set before
     * the chart flag is applied.
     */
    public PlaylistContentAdapter(BaseActivity activity, String playlistId, boolean isChart) {
        this(activity, playlistId);
        this.isChart = isChart;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int mSelectedPosition) {
        this.mSelectedPosition = mSelectedPosition;
    }

    public String getPlayingId() {
        return playingId;
    }

    public void setPlayingId(String playingId) {
        this.playingId = playingId;
    }

    @NonNull
    @Override
    public Row3Line onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Row3Line(parent);   // Selalu default ke row create line make modell
    }

    @Override
    public void onBindViewHolder(@NonNull final Row3Line holder, final int position) {
        // Visibility is reset because recycled rows can come back from earlier binds.
        holder.itemView.setVisibility(View.VISIBLE);
        if (isChart) {
            holder.viewChartContainer.setVisibility(View.VISIBLE);
            holder.mImg.setVisibility(View.INVISIBLE);

            // Concatenating with an empty string turns the numeric rank into text for the label.
            holder.mChartPosition.setText(get(position).getRank() + "");
            holder.imgChartPositionChange.setVisibility(View.VISIBLE);
            holder.mChartPositionChange.setVisibility(View.VISIBLE);

            // Each rank status chooses an icon, a tint and a delta. Any status other than "new",
            // "up" or "down" hides both change views.
            switch (get(position).getRankStatus()) {
                case "new":
                    Glide.with(mActivity).load(R.drawable.ic_circle).into(holder.imgChartPositionChange);
                    holder.imgChartPositionChange.setColorFilter(Color.BLUE);
                    holder.mChartPositionChange.setVisibility(View.INVISIBLE);
                    break;

                case "up":
                    Glide.with(mActivity).load(R.drawable.ic_arrow_drop_up).into(holder.imgChartPositionChange);
                    holder.imgChartPositionChange.setColorFilter(Color.GREEN);
                    // Shows how many places the item rose as a positive number: old rank 7 and
                    // rank 3 display 4.
                    holder.mChartPositionChange.setText((get(position).getOldRank() - get(position).getRank()) + "");
                    break;

                case "down":
                    Glide.with(mActivity).load(R.drawable.ic_arrow_drop_down).into(holder.imgChartPositionChange);
                    holder.imgChartPositionChange.setColorFilter(Color.RED);
                    // Computed the other way round so a drop is also positive: rank 9 and old rank
                    // 5 display 4.
                    holder.mChartPositionChange.setText((get(position).getRank() - get(position).getOldRank()) + "");
                    break;

                default:
                    holder.imgChartPositionChange.setVisibility(View.INVISIBLE);
                    holder.mChartPositionChange.setVisibility(View.INVISIBLE);
                    break;

            }
        } else {
            holder.viewChartContainer.setVisibility(View.INVISIBLE);
            holder.mImg.setVisibility(View.VISIBLE);
        }


        final ModelWithAction entry;
        // Category codes come from ModelContract.getCategoryInt. Only music rows show the bottom
        // subtitle line, which reads the third entry of getLines().
        switch (ModelContract.getCategoryInt(get(position).getContentType())) {
            case 1: // music
                entry = get(position).getMusic();
                holder.mSubtitleBottom.setText(entry.getLines().get(2));
                holder.viewSubBot.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(R.drawable.ic_artist_content)
                        .into(holder.icnSubtitleUpper);
                Glide.with(mActivity).load(R.drawable.ic_album_content)
                        .into(holder.icnSubtitleBottom);
                break;
            case 6: // upload
                entry = get(position).getUpload();
                holder.viewSubBot.setVisibility(View.GONE);
                Glide.with(mActivity).load(R.drawable.ic_user_content)
                        .into(holder.icnSubtitleUpper);
                break;
            case 8: // radio content
                entry = get(position).getRadioContent();
                holder.viewSubBot.setVisibility(View.GONE);
                Glide.with(mActivity).load(R.drawable.ic_radio_content)
                        .into(holder.icnSubtitleUpper);
                break;
            // An unknown category leaves entry null, so the block below is skipped and the row
            // keeps no new text, image or listeners.
            default:
                Timber.e("Not defined category: %s", get(position).getContentId());
                entry = null;

        }

        if (entry != null) {
            if (entry.onOffline()) {
                holder.imgOffline.setVisibility(View.VISIBLE);
            } else {
                holder.imgOffline.setVisibility(View.GONE);
            }
            // Tags the displayed entry with this playlist as its source before its cover and lines
            // are bound.
            entry.setSourceContentId(mPlaylistId);
            entry.setSourceContentType("Playlist");

            PlaceholderUtil.into(mActivity, entry.getPlaceholder(),
                    entry.getCoverImageMedium(), holder.mImg);
            // The title and upper subtitle come from the first two entries of getLines(), for all
            // three categories.
            holder.mTitle.setText(entry.getLines().get(0));
            holder.mSubtitleUpper.setText(entry.getLines().get(1));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<PlayableModel> mU =
                            new ArrayList<PlayableModel>();
                    // Defaults to the first queue slot if no loaded item matches the tapped one.
                    int playIndex = 0;
                    for (PlaylistsContentsResponse i : getAll()) {
                        // Matches by reference, not by equality. playIndex takes the current queue
                        // size, so it counts only items already added. For loaded items [music,
                        // unknown, upload], tapping the upload gives index 1, because the unknown
                        // item is never queued.
                        if (i == get(position)) {
                            playIndex = mU.size();
                        }
                        // Copy dependencies from parent
                        switch (ModelContract.getCategoryInt(i.getContentType())) {
                            case 1: // music
                                Music j = i.getMusic();
                                j.setSourceContentId(mPlaylistId);
                                j.setSourceContentType("Playlist");
                                mU.add(j);
                                break;

                            case 6: // upload
                                Upload k = i.getUpload();
                                k.setSourceContentId(mPlaylistId);
                                k.setSourceContentType("Playlist");
                                mU.add(k);
                                break;

                            case 8: // radio content
                                RadioContent l = i.getRadioContent();
                                l.setSourceContentId(mPlaylistId);
                                l.setSourceContentType("Playlist");
                                mU.add(l);
                                break;
                            default:
                                Timber.e("Not defined category: %s", i.getContentId());
                        }
                    }
                    // In chart mode a tap only shows a short toast; the queue built above is not
                    // passed to the activity.
                    if (isChart) {
                        Toast.makeText(mActivity, "belum tau kalo chart di klik ngapain", Toast.LENGTH_SHORT).show();
                    } else {
                        mActivity.Play(mU, playIndex);
                    }

                }
            });

            // Returning true marks the long press as handled. The more button calls the same entry
            // action on a plain click.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    entry.onLongClick(mActivity);
                    return true;
                }
            });
            holder.imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    entry.onLongClick(mActivity);
                }
            });
        }
    }

    @Override
    public void onLoadMore(int offset, int limit) {
        // When offline, no request is made and the local Realm data is used instead.
        if (!mActivity.isOnline()) {
            getLocalData();
        } else {
            mPlaylistService.getPlaylistContents(mPlaylistId, offset, limit).enqueue(
                    new BaseCallback<List<PlaylistsContentsResponse>>() {
                        @Override
                        public void onSuccess(Call<List<PlaylistsContentsResponse>> call, Response<List<PlaylistsContentsResponse>> response) {
                            if (response.isSuccessful()) {
                                onLoadFinished(response.body());
                                // A page with fewer than 5 items ends paging. For example, 3
                                // returned items are shown and then onNoMoreData is called.
                                if (response.body().size() < 5) {
                                    onNoMoreData();
                                }
                            } else {
                                Timber.e("Response failed");
                                // An unsuccessful HTTP status falls back to local data in the same
                                // way as a network failure, but without the error toast.
                                getLocalData();
                            }
                        }

                        @Override
                        public void onFailure(Call<List<PlaylistsContentsResponse>> call, Throwable t) {
                            // Local data is loaded before the toast, so the list still fills when
                            // the call fails.
                            getLocalData();
                            Toast.makeText(mActivity, "Error:" + t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
            );
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Marks only the row at mSelectedPosition as playing. onCreateViewHolder ignores viewType,
        // so both types get the same Row3Line.
        return (position == mSelectedPosition) ? VIEW_PLAYING : VIEW_NOT_PLAYING;
    }

    /**
     * Reads every MusicPlaylist row from the default Realm instance, converts each row with
     * getPCR, and delivers them as one batch. The batch is followed by onNoMoreData, so local
     * loading never asks for another page.
     */
    public void getLocalData() {
        RealmResults<MusicPlaylist> musicPlaylist = Realm.getDefaultInstance().where(MusicPlaylist.class).findAll();
        List<PlaylistsContentsResponse> mPlaylist = new ArrayList<>();
        for (MusicPlaylist i : musicPlaylist) {
            mPlaylist.add(i.getPCR());
        }
        onLoadFinished(mPlaylist);
        // The list is cleared only after onLoadFinished has been handed it.
        mPlaylist.clear();
        onNoMoreData();
    }
}
