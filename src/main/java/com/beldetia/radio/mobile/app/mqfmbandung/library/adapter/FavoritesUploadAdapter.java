/*
 * Shows the signed-in user's favorited uploads as a paged list and starts playback from it.
 * onLoadMore asks the favorites service for 30 items, starting at the current item count. If the
 * device is offline, the request fails or the response is unsuccessful, it instead loads every
 * upload saved in Realm and ends paging. Each row is marked when the upload also exists locally. A
 * tap hands the activity's player a window of up to 60 neighbouring items, plus the tapped item's
 * index in that window.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.library.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.UploadedData;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.BaseLibraryAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.Row3Line;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class FavoritesUploadAdapter extends BaseLibraryAdapter<Upload, Row3Line> {

    private static final String TAG = "FavUploadAdapter";
    /**
     * Page size for server requests. It is also the half-width of the playback window built on
     * click, so changing it changes both.
     */
    private static final int ITEM_PER_PAGE = 30;
    private FavoritesService mService;
    private BaseActivity mActivity;
    /**
     * Default Realm instance, opened once here and queried on every bind to check whether an
     * upload is stored offline.
     */
    private Realm mRealm;

    public FavoritesUploadAdapter(BaseActivity activity) {
        mActivity = activity;
        mService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, mActivity);
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        if(!mActivity.isOnline()) {
            getLocalData();
            return;
        }
        // The current item count is sent as the offset, so each page continues where the list
        // ends.
        mService.getFavoritesUpload(totalItemsCount, ITEM_PER_PAGE).enqueue(new Callback<DataListModel>() {
            @Override
            public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + new Gson().toJson(response.body()));
                    List<Upload> data = response.body().getDataList();
                    onLoadFinished(data);
                    // A page shorter than 30 items is taken as the last one. When the total is an
                    // exact multiple of 30, paging only stops after one more request returns
                    // fewer.
                    if (data.size() < ITEM_PER_PAGE) onNoMoreData();
                } else {
                    Timber.e("Response failed: %d, %s",
                            response.code(), response.errorBody());
                    getLocalData();
                }
            }

            @Override
            public void onFailure(Call<DataListModel> call, Throwable t) {
                Timber.e("Failed to connect");
                getLocalData();
            }
        });
    }

    @Override
    public Row3Line onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row3Line(parent);
    }

    @Override
    public void onBindViewHolder(Row3Line holder, final int position) {
        holder.itemView.setVisibility(View.VISIBLE);
        final Upload upload = get(position);
        holder.mTitle.setText(upload.getName());
        holder.mSubtitleUpper.setText(mActivity.getString(R.string.adapter_favorites_upload_name, upload.getOwner().getFirstName(), upload.getOwner().getLastName()));
        Glide.with(mActivity)
                .load(R.drawable.ic_user_content)
                .into(holder.icnSubtitleUpper);
        holder.viewSubBot.setVisibility(View.GONE);
        // The offline badge shows when Realm holds an UploadedData whose id matches this upload's
        // id.
        if (mRealm.where(UploadedData.class).equalTo("id", upload.getId()).findAll().size() > 0) {
            holder.imgOffline.setVisibility(View.VISIBLE);
        } else {
            holder.imgOffline.setVisibility(View.GONE);
        }

        String url = upload.getCoverImageMedium();

        url = UrlUtil.appendApiUrl(url);

        PlaceholderUtil.into(mActivity, upload.getImages().getPlaceholder(), url, holder.mImg);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Queue at most two pages of items around the clicked one
                List<Upload> data = new ArrayList<>();
                int realPosition;

                // When the list has up to 60 items, the whole list is queued and the tapped index
                // is used unchanged.
                if (getAll().size() <= (ITEM_PER_PAGE * 2)) {
                    for (Upload upload : getAll()) {
                        data.add(upload);
                    }
                    realPosition = position;
                } else if (position > ITEM_PER_PAGE && (getAll().size() - position < ITEM_PER_PAGE)) {
                    for (int t = position - ITEM_PER_PAGE - (ITEM_PER_PAGE - (getAll().size() - position)); t < getAll().size(); t++) {
                        data.add(get(t));
                    }
                    realPosition = ITEM_PER_PAGE + (ITEM_PER_PAGE - (getAll().size() - position));
                } else {
                    // Otherwise the window is 60 items. If the tap is in the first 30, it starts
                    // at 0; position_page then always works out to 60 and the index is unchanged.
                    // Else it runs from position - 30 to position + 29, with the tapped item at
                    // index 30. Example: a tap on 40 of 100 queues items 10 to 69.
                    int fromPosition = position < ITEM_PER_PAGE ? 0 : (position - ITEM_PER_PAGE);
                    int position_page;
                    if (position < ITEM_PER_PAGE) {
                        position_page = position + ITEM_PER_PAGE + (ITEM_PER_PAGE - position);
                        realPosition = position;
                    } else {
                        position_page = position + ITEM_PER_PAGE;
                        realPosition = ITEM_PER_PAGE;
                    }
                    for (int t = fromPosition; t < (position_page); t++) {
                        data.add(get(t));
                    }
                }

                mActivity.Play(data,realPosition);
            }
        });
        // Long press and the more button both run the upload's own long-click action.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                upload.onLongClick(mActivity);
                return true;
            }
        });
        holder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upload.onLongClick(mActivity);
            }
        });
    }



    /**
     * Reads every UploadedData from the default Realm and unwraps each one to its Upload. It hands
     * them over as one batch, then calls onNoMoreData, since the local set has no further pages.
     */
    public void getLocalData() {
        RealmResults<UploadedData> results = Realm.getDefaultInstance().where(UploadedData.class).findAll();
        List<Upload> uploads = new ArrayList<>();
        for (UploadedData data : results) {
            uploads.add(data.getUpload());
        }

        onLoadFinished(uploads);
        uploads.clear();
        onNoMoreData();
    }
}
