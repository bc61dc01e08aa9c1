/*
 * Abstract base for list adapters that show items in OfflineItemHolder rows, in either curation or
 * more mode. It keeps the listener that receives load results and supplies the hosting activity.
 * It also exposes a SelfListener through which other code can replace the list, remove one row, or
 * read back the playable items.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.offilne.adapter;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.holder.OfflineItemHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseOfflineAdapter extends ListAdapter<BaseModel, OfflineItemHolder> {
    OfflineDataListener offlineDataListener;

    int mode;
    public static final int MODE_CURATION = 0;
    public static final int MODE_MORE = 1;

    /**
     * This callback is bound to this adapter instance. addData clears the list before adding, so
     * each call replaces the list rather than appending to it.
     */
    SelfListener selfListener = new SelfListener() {
        @Override
        public void addData(List<BaseModel> data) {
            clearAll();
            add(data);
        }

        @Override
        public void removeData(int position) {
            BaseOfflineAdapter.this.remove(position);
            BaseOfflineAdapter.this.notifyDataSetChanged();
        }

        @Override
        public List<PlayableModel> getAllData() {
            List<PlayableModel> dateList = new ArrayList<>();

            // Items that are not PlayableModel are skipped, so the result can be shorter than the
            // adapter's list, or empty.
            for (BaseModel baseModel : BaseOfflineAdapter.this.getAll()){
                if (baseModel instanceof PlayableModel){
                    dateList.add((PlayableModel) baseModel);
                }
            }

            return dateList;
        }
    };


    public BaseOfflineAdapter(OfflineDataListener offlineDataListener, int mode) {
        this.offlineDataListener = offlineDataListener;
        this.mode = mode;
    }

    /**
     * Does nothing in the base class.
     */
    public void init(boolean showAll) {}

    public interface OfflineDataListener{
        void onDataLoaded(int id, boolean empty);
        BaseActivity getBaseActivity();
    }
    public interface SelfListener{
        void addData(List<BaseModel> baseModels);
        void removeData(int position);
        List<PlayableModel> getAllData();
    }
}
