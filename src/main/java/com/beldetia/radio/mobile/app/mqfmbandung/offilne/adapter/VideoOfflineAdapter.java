/*
 * Shows locally saved videos from the Realm database, using a sized video holder in curation mode
 * and a full-width video holder in any other mode. init runs GetOfflineData, which reads VideoData
 * records on a background thread and unwraps each into a BaseModel. On completion the list is
 * handed to the adapter's SelfListener, and the OfflineDataListener learns whether any videos were
 * found. Binding reads items back with get(position) and passes both listeners to the holder.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.offilne.adapter;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.VideoData;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.ItemVideoFullBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.ItemVideoSizedBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.holder.OfflineItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.holder.VideoOfflineHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.holder.VideoOfflineMoreHolder;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class VideoOfflineAdapter extends BaseOfflineAdapter {

    public VideoOfflineAdapter(OfflineDataListener offlineDataListener, int mode) {
        super(offlineDataListener, mode);
    }

    @Override
    public OfflineItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // MODE_CURATION picks the sized video layout; every other mode value picks the full-width
        // layout.
        if (mode == MODE_CURATION){
            return  new VideoOfflineHolder(ItemVideoSizedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }else {
            return  new VideoOfflineMoreHolder(ItemVideoFullBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(OfflineItemHolder holder, int position) {
        BaseModel baseModel = get(position);
        // Passes the item, its position and both listeners to the holder unchanged.
        holder.bindView(baseModel, position, offlineDataListener, selfListener);
    }

    @Override
    public void init(boolean showAll) {
        // A fresh task is created on every call, since an AsyncTask instance can run only once.
        new GetOfflineData(showAll, selfListener).execute();
    }

    private class GetOfflineData extends AsyncTask<Void, Void, List<BaseModel>> {
        boolean showAll = false;
        /**
         * Set from init to the adapter's listener; it hides the enclosing field with the same
         * name.
         */
        SelfListener selfListener;

        GetOfflineData(boolean showAll, SelfListener selfListener){
            this.showAll = showAll;
            this.selfListener = selfListener;
        }

        @Override
        protected List<BaseModel> doInBackground(Void... voids) {
            List<BaseModel> models = new ArrayList<>();
            Realm realm = Realm.getDefaultInstance();
            List<VideoData> videoDataList;

            realm.beginTransaction();
            // showAll returns all videos sorted by name; otherwise they are sorted by saveAt
            // descending so the newest come first.
            if (showAll){
                videoDataList = realm.where(VideoData.class).findAllSorted("name");
            }else {
                // only the most recently saved items
                videoDataList = realm.where(VideoData.class).findAllSorted("saveAt", Sort.DESCENDING);
                // Math.min keeps the range valid: 25 videos keep indexes 0 to 14, while 5 keep all
                // 5.
                videoDataList = videoDataList.subList(0, Math.min(videoDataList.size(), 15));
            }
            realm.commitTransaction();

            for (VideoData data : videoDataList) {
                // Each record's getVideo value is added to the plain list while the Realm instance
                // is still open.
                models.add(data.getVideo());
            }
            realm.close();
            return models;
        }

        @Override
        protected void onPostExecute(List<BaseModel> baseModels) {
            selfListener.addData(baseModels);
            // Reports the fixed value 23 and an empty flag, so the screen can react when no videos
            // were loaded.
            offlineDataListener.onDataLoaded(23, baseModels.isEmpty());
        }
    }
}
