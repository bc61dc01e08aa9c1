/*
 * Shows locally saved uploads from the Realm database, using a card holder in curation mode and a
 * list-row holder otherwise. init launches GetOfflineData, which queries UploadedData off the main
 * thread and unwraps each record into a BaseModel. When the task finishes, the list goes to the
 * adapter's SelfListener and the OfflineDataListener is told whether it is empty. Items are then
 * bound by reading them back with get(position) and passing both listeners to the holder.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.offilne.adapter;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.UploadedData;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.OfflineItemBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.OfflineItemListBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.holder.OfflineItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.holder.UploadOfflineHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.holder.UploadOfflineMoreHolder;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class UploadOfflineAdapter extends BaseOfflineAdapter {

    public UploadOfflineAdapter(OfflineDataListener offlineDataListener, int mode) {
        super(offlineDataListener, mode);
    }

    @Override
    public OfflineItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder type follows the mode given at construction; only MODE_CURATION selects the
        // card binding.
        if (mode == MODE_CURATION){
            return  new UploadOfflineHolder(OfflineItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }else {
            return  new UploadOfflineMoreHolder(OfflineItemListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public void onBindViewHolder(OfflineItemHolder holder, int position) {
        BaseModel baseModel = get(position);
        // The holder receives the position and both listeners as given, so it works with the same
        // objects the adapter uses.
        holder.bindView(baseModel, position, offlineDataListener, selfListener);
    }

    @Override
    public void init(boolean showAll) {
        // Returns at once; results arrive later in onPostExecute on the main thread.
        new GetOfflineData(showAll, selfListener).execute();
    }

    private class GetOfflineData extends AsyncTask<Void, Void, List<BaseModel>>{

        boolean showAll = false;
        /**
         * Holds the listener handed in by init, shadowing the enclosing adapter's field of the
         * same name.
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
            List<UploadedData> uploadedDataList;

            realm.beginTransaction();
            // showAll lists every upload by name; otherwise uploads are ordered by saveAt with the
            // most recent first.
            if (showAll){
                uploadedDataList = realm.where(UploadedData.class).findAllSorted("name");
            }else {
                // only the most recently saved items
                uploadedDataList = realm.where(UploadedData.class).findAllSorted("saveAt", Sort.DESCENDING);
                // subList stops at Math.min of the size and 15, so 30 uploads give the first 15
                // and 3 uploads give all 3.
                uploadedDataList = uploadedDataList.subList(0, Math.min(uploadedDataList.size(), 15));
            }
            realm.commitTransaction();

            for (UploadedData musicData : uploadedDataList) {
                // Each stored record is unwrapped with getUpload into the result before the Realm
                // instance closes below.
                models.add(musicData.getUpload());
            }
            realm.close();
            return models;
        }

        @Override
        protected void onPostExecute(List<BaseModel> baseModels) {
            selfListener.addData(baseModels);
            // Passes the fixed value 6 and whether the list is empty, so the screen can react to
            // having no uploads.
            offlineDataListener.onDataLoaded(6, baseModels.isEmpty());
        }
    }
}
