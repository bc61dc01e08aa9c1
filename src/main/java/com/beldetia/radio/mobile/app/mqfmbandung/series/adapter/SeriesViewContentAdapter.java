/*
 * Shows the contents of one series playlist, fetched once in the constructor as up to 500 entries
 * starting at offset 0. Only entries whose content type maps to category 6 (podcasts) are bound to
 * their holders. Tapping play builds a queue of just the podcast uploads, in list order, and
 * starts playback at the tapped entry's place in that queue. Tapping content opens a
 * PodcastFragment. The activity and RecyclerView are read through small supplier interfaces each
 * time they are needed.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.series.adapter;

import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.PlaylistsContentsResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.PlaylistService;
import com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.series.holder.SeriesViewContentHolder;

import java.util.ArrayList;
import java.util.List;

public class SeriesViewContentAdapter extends ListAdapter<PlaylistsContentsResponse, SeriesViewContentHolder> {
    private ReqBaseActivity baseActivity;
    private ReqRecyclerView reqRecyclerView;
    private String seriesId;
    private PlaylistService playlistService;

    public SeriesViewContentAdapter(String seriesId, ReqBaseActivity baseActivity, ReqRecyclerView reqRecyclerView) {
        this.seriesId = seriesId;
        this.baseActivity = baseActivity;
        this.reqRecyclerView = reqRecyclerView;
        // baseActivity.get() must already return an activity here, because the service is built
        // from it.
        this.playlistService = ServiceGenerator.createServiceWithAuth(PlaylistService.class, baseActivity.get());
        // Loading starts as soon as the adapter exists; rows appear only once the response
        // arrives.
        getData();
    }

    @Override
    public SeriesViewContentHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SeriesViewContentHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(SeriesViewContentHolder seriesViewContentHolder, int i) {
        // only podcast entries (category 6) are bound
        if (6 != ModelContract.getCategoryInt(get(i).getContentType())) {
            return;
        }

        // The play callback receives the adapter position and turns it into a position within the
        // podcast-only queue.
        seriesViewContentHolder.bindView(get(i).getUpload(), i, index -> {
            List<PlayableModel> podcastList = new ArrayList<>();
            int position = 0;
            // If no podcast entry sits at that position, the adapter position is used unchanged.
            int playIndex = index;

            for (PlaylistsContentsResponse response : getAll()) {
                if (6 == ModelContract.getCategoryInt(response.getContentType())) {
                    // With entries [podcast, video, podcast] and index 2, the match happens when
                    // podcastList already holds one item, so playIndex becomes 1.
                    if (position == index)
                        playIndex = podcastList.size();
                    podcastList.add(response.getUpload());
                }
                // position counts every entry, podcast or not, so it stays in step with adapter
                // positions.
                position++;
            }

            baseActivity.get().Play(podcastList, playIndex);
        }, (contentId, contentName) -> {
            baseActivity.get().startFragment(PodcastFragment.newInstance(contentId, contentName));
        }, baseActivity);
    }

    private void getData() {
        // There is one request with no paging, so entries past the first 500 are never fetched.
        playlistService.getPlaylistContents(seriesId, 0, 500).enqueue(new ResponseHelper<List<PlaylistsContentsResponse>>() {
            @Override
            public void onSuccess(List<PlaylistsContentsResponse> data) {
                add(data);

                // A failure while setting up the animation is only printed; the data added above
                // stays in the list.
                try {
                    reqRecyclerView.get().setLayoutAnimation(AnimationUtils.loadLayoutAnimation(
                            baseActivity.get(), R.anim.layout_item_zoom_fade_in));
                    reqRecyclerView.get().scheduleLayoutAnimation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The activity is read at the moment of use instead of being stored as a reference.
     */
    public interface ReqBaseActivity {
        BaseActivity get();
    }

    public interface PlayAll {
        void play(int idx);
    }

    public interface GotoPodcast {
        void go(String contentId, String contentName);
    }

    /**
     * The RecyclerView is looked up only after data arrives, to run the zoom-fade layout
     * animation.
     */
    public interface ReqRecyclerView {
        RecyclerView get();
    }
}
