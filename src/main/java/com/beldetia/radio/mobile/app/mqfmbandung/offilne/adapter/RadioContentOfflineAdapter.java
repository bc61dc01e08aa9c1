/*
 * Shows locally saved radio content from the Realm database, with a card holder in curation mode
 * and a list-row holder in any other mode. init starts a background GetOfflineData task that reads
 * RadioContentData records, sorted either by name or by newest save time, and unwraps each into a
 * BaseModel. When the task finishes on the main thread, it gives the list to the adapter's
 * SelfListener and then reports to the OfflineDataListener whether anything was loaded.
 * onBindViewHolder later reads each item with get(position).
 */
package com.beldetia.radio.mobile.app.mqfmbandung.offilne.adapter;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.RadioContentData;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.OfflineItemBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.OfflineItemListBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.holder.OfflineItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.holder.RadioContentOfflineHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.holder.RadioContentOfflineMoreHolder;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class RadioContentOfflineAdapter extends BaseOfflineAdapter {

    public RadioContentOfflineAdapter(OfflineDataListener offlineDataListener, int mode) {
        super(offlineDataListener, mode);
    }

    @Override
    public OfflineItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only MODE_CURATION selects the card layout; every other mode value uses the list-row
        // layout.
        if (mode == MODE_CURATION){
            return  new RadioContentOfflineHolder(OfflineItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }else {
            return  new RadioContentOfflineMoreHolder(OfflineItemListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(OfflineItemHolder holder, int position) {
        BaseModel baseModel = get(position);
        // Holders get the item, its position and both listeners, the same objects the adapter
        // itself uses.
        holder.bindView(baseModel, position, offlineDataListener, selfListener);
    }

    @Override
    public void init(boolean showAll) {
        // A new task is created for each call, because an AsyncTask instance can only be executed
        // once.
        new GetOfflineData(showAll, selfListener).execute();
    }

    private class GetOfflineData extends AsyncTask<Void, Void, List<BaseModel>>{
        boolean showAll = false;
        /**
         * Set from init to the adapter's own listener; it hides the enclosing field with the same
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
            List<RadioContentData> playableDataList;

            realm.beginTransaction();
            // showAll returns every record sorted by name; without it the records are sorted by
            // saveAt descending so the newest come first.
            if (showAll){
                playableDataList = realm.where(RadioContentData.class).findAllSorted("name");
            }else {
                // only the most recently saved items
                playableDataList = realm.where(RadioContentData.class).findAllSorted("saveAt", Sort.DESCENDING);
                // Capping with Math.min avoids an out-of-range subList: 20 records keep the first
                // 15 and 4 records keep all 4.
                playableDataList = playableDataList.subList(0, Math.min(playableDataList.size(), 15));
            }
            realm.commitTransaction();

            for (RadioContentData data : playableDataList) {
                // Each record is unwrapped with getRadioCintent into a BaseModel before the Realm
                // instance is closed.
                models.add(data.getRadioCintent());
            }
            realm.close();
            return models;
        }

        @Override
        protected void onPostExecute(List<BaseModel> baseModels) {
            selfListener.addData(baseModels);
            // Reports the fixed value 8 along with an empty flag, so the screen learns whether any
            // radio content was found.
            offlineDataListener.onDataLoaded(8, baseModels.isEmpty());
        }
    }
}
