/*
 * Pages a user's videos from the authenticated video service into video item holders. The base
 * adapter calls onLoadMore with an offset, and each page of up to 30 videos is appended through
 * onLoadFinished. An unsuccessful response, a missing body or a network failure clears the loading
 * flag and reports a connection error.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.userprofile.adapter;

import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.VideoService;
import com.beldetia.radio.mobile.app.mqfmbandung.video.VideoItemHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserVideoAdapter extends EndlessScrollAdapter<Video, VideoItemHolder> {
    private VideoService videoService;
    private BaseActivity mActivity;
    private String userId;
    /**
     * offset starts at zero and is overwritten on every load; limit is both the page size of 30
     * and the end-of-data threshold.
     */
    private int offset,limit = 30;

    public UserVideoAdapter(BaseActivity activity,String userId) {
        mActivity = activity;
        this.userId = userId;
        videoService = ServiceGenerator.createServiceWithAuth(VideoService.class, activity);
    }

    @Override
    public void onLoadMore(int size, int offset) {
        this.offset = offset;
        videoService.getUserVideos(userId, offset, limit).enqueue(new Callback<DataListModel>() {
            @Override
            public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                if (response.isSuccessful() && response.body() != null) {

                    List<Video> videos = response.body().getDataList();
                    onLoadFinished(videos);
                    // Fewer than 30 items, say 12, marks the last page, so onNoMoreData follows
                    // once those 12 are appended.
                    if (response.body().getDataList().size() < limit)
                        onNoMoreData();
                }else {
                    setLoading(false);
                    errorConnection();
                }
        }

            @Override
            public void onFailure(Call<DataListModel> call, Throwable t) {
                setLoading(false);
                errorConnection();
            }
        });
    }

    @Override
    public VideoItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoItemHolder(parent);
    }

    @Override
    public void onBindViewHolder(VideoItemHolder holder, int position) {
        // Binding, click handling and playback are left to the holder, which receives the activity
        // along with the video and its position.
        holder.bindViewHolder(mActivity, get(position), position);
    }

}
