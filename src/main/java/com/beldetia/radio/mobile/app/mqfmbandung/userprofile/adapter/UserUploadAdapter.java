/*
 * Pages a user's uploads from the authenticated accounts service into a list shown with series
 * content holders. The base adapter's scroll machinery calls onLoadMore with an offset, and the
 * response is appended through onLoadFinished. A short page ends paging, while any failure clears
 * the loading flag and reports a connection error. Tapping an item plays every loaded upload,
 * starting from that position.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.userprofile.adapter;

import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.mqfmbandung.podcast.PodcastFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.series.holder.SeriesViewContentHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserUploadAdapter extends EndlessScrollAdapter<Upload, SeriesViewContentHolder> {

    private static final int ITEM_PER_PAGE = 30;

    /**
     * User whose uploads are requested; it is also written onto each upload as its source content
     * id when playback starts.
     */
    private String mUserId;
    private int mOffset;
    private int mLimit = 15;

    private AccountsService mService;
    private BaseActivity mActivity;

    public UserUploadAdapter(BaseActivity activity, String userId) {
        mActivity = activity;
        mUserId = userId;
        mService = ServiceGenerator.createServiceWithAuth(AccountsService.class, activity);
    }

    @Override
    public void onLoadMore(int size, int offset) {

        // The offset comes from the base adapter; it is kept here and passed straight into the
        // request along with the page size of 15.
        mOffset = offset;
        mService.getAcountUploads(mUserId, mOffset, mLimit)
                .enqueue(new Callback<DataListModel>() {
                    @Override
                    public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                        if (response.isSuccessful() && response.body() != null) {

                            List<Upload> uploads = response.body().getDataList();
                            onLoadFinished(uploads);

                            // A page shorter than mLimit means the server has nothing further:
                            // with 15 requested and 9 returned, onNoMoreData stops further loads
                            // after those 9 are appended.
                            if (response.body().getDataList().size() < mLimit)
                                onNoMoreData();


                        } else {
                            // Both an error status and a missing body land here; as in onFailure,
                            // the loading flag is cleared before the connection error is reported.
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
    public SeriesViewContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SeriesViewContentHolder(parent);
    }

    @Override
    public void onBindViewHolder(SeriesViewContentHolder holder, int position) {
        // The first callback turns the whole loaded list, not just this row, into a play queue.
        // Each upload is tagged in place with the source type "UserProfile" and this user id, then
        // playback starts at startPosition. The second callback opens the podcast screen for a
        // content id and title, and the third supplies the activity.
        holder.bindView(get(position), position, startPosition -> {
            List<PlayableModel> uploads = new ArrayList<>();
            for (Upload uploa : getAll()) {
                uploa.setSourceContentType("UserProfile");
                uploa.setSourceContentId(mUserId);
                uploads.add(uploa);
            }
            mActivity.Play(uploads, startPosition);
        }, (contentId, title) -> {
            mActivity.startFragment(PodcastFragment.newInstance(contentId, title));
        }, () -> {
            return mActivity;
        });
    }
}
