/*
 * Feeds the video progress list from two analytics requests, both made for the logged-in user and
 * filtered by the app's radio id. Index 0 is a placeholder row, added in the constructor before
 * the total request starts. A successful total response fills that same item. The item request,
 * started by init(), appends one row per returned video after it. Row kinds come from each item's
 * type, and load results reach the fragment through the inherited load-state listener.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress.model.FilterOwner;
import com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress.model.VideoItem;
import com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress.model.VideoItemProgress;
import com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress.model.VideoItemProgressResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress.model.VideoTotalProgress;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AnalyticsService;

public class VideoProgressAdapter extends ListAdapter<VideoItem, BaseVideoProgressHolder> {

    /**
     * Used both as view types and as the type stored on each VideoItem.
     */
    public static final int TYPE_TOTAL = 0;
    public static final int TYPE_ITEM = 1;

    private Context context;

    private AnalyticsService analyticsService;

    public VideoProgressAdapter(Context context) {
        this.context = context;
        analyticsService = ServiceGenerator.createServiceAnalytics(AnalyticsService.class, context);
        // Placeholder row for the total, filled in once getTotal() returns
        add(new VideoItem());
        // Sent only after the placeholder is added, so the response finds its row at index 0
        // whichever request returns first.
        getTotal();
    }

    public void init(){
        // Unlike the total request, the item request starts only when this is called;
        // FragmentVideoProgress calls it from onCreateView.
        getDetail();
    }

    @Override
    public int getItemViewType(int position) {
        return get(position).getType();
    }

    @NonNull
    @Override
    public BaseVideoProgressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_ITEM:
                return new VideoItemHolder(parent);
            case TYPE_TOTAL:
            // Any type other than TYPE_ITEM, including the placeholder's type before the total
            // arrives, gets the detail holder.
            default:
                return new VideoDetailHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseVideoProgressHolder holder, int position) {
        holder.onBind(get(position));
    }

    private void getTotal() {
        FilterOwner filterOwner = new FilterOwner(AuthenticationUtils.getAppRadioId(context));

        analyticsService.getVideoTotalProgress(
                AuthenticationUtils.getLoggeInUserId(context),
                filterOwner
        ).enqueue(new ResponseHelper<VideoTotalProgress>() {
            @Override
            public void onSuccess(VideoTotalProgress response) {
                // A missing or empty total leaves the placeholder row unchanged.
                if (response.getData() == null || response.getData().isEmpty()) {
                    return;
                }
                VideoItem videoItem = get(0);
                videoItem.setType(TYPE_TOTAL);
                videoItem.setVideoTotalProgress(response);
                notifyDataSetChanged();
            }

            @Override
            public void onError(String e) {
                // Errors go only to the base handler, and the placeholder stays as it was.
                super.onError(e);
            }
        });
    }

    private void getDetail() {
        FilterOwner filterOwner = new FilterOwner(AuthenticationUtils.getAppRadioId(context));

        analyticsService.getVideoProgressData(
                AuthenticationUtils.getLoggeInUserId(context),
                filterOwner
        ).enqueue(new ResponseHelper<VideoItemProgressResponse>() {
            @Override
            public void onSuccess(VideoItemProgressResponse response) {
                if (response.getData() != null) {
                    for (VideoItemProgress data : response.getData()) {
                        VideoItem videoItem = new VideoItem();
                        videoItem.setType(TYPE_ITEM);
                        videoItem.setVideoItemProgress(data);
                        add(videoItem);
                    }
                }
                // Refreshes even when nothing was added, then reports finish. When data is null or
                // empty, onEmpty follows, so the fragment receives both callbacks.
                notifyDataSetChanged();
                if (mOnLoadFinishState != null) {
                    mOnLoadFinishState.onLoadFinish();
                }
                if ((response.getData() == null || response.getData().isEmpty()) && mOnLoadFinishState != null) {
                    mOnLoadFinishState.onEmpty();
                }
            }

            @Override
            public void onError(String e) {
                // Only the listener is told; no rows are added, and the total row is left as it
                // is.
                if (mOnLoadFinishState != null) {
                    mOnLoadFinishState.onConectionError();
                }
            }
        });
    }
}
