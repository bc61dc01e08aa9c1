/*
 * Shows curation page entries in a list, with view type 0 for loading placeholders and 1 for real
 * entries. Each real holder gets the shared listener, which lets it remove its entry by id or
 * attach fetched content to its entry in the adapter's current list.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter;

import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.holder.CurationPreferenceHolder;

import java.util.List;

public class CurationPreferenceAdapter extends ListAdapter<CurationPagesMetadata, CurationPreferenceHolder> {


    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder uses this same mapping from type to holder kind.
        if (get(position).isLoadingItem())
            return 0;
        else
            return 1;
    }

    private CurationListener listener = new CurationListener() {
        @Override
        public void onRemoveData(CurationPagesMetadata actualCuration) {
            // Entries are matched by id, not by instance, and entries whose id or target id is
            // null are skipped.
            for (int i = 0; i < getItemCount(); i++) {
                if (get(i) != null && get(i).getId() != null && actualCuration.getId() != null
                        && get(i).getId().equals(actualCuration.getId())) {
                    remove(i);
                }
            }
        }

        @Override
        public void injectData(CurationPagesMetadata actualCuration, List<? extends BaseModel> curationContents) {
            // indexOf returns -1 once the entry has left the list, so content arriving for a
            // removed entry is dropped.
            if (getRealPosition(actualCuration) < 0 || getRealPosition(actualCuration) >= getItemCount())
                return;
            get(getRealPosition(actualCuration)).setData(curationContents);
        }
    };

    private int getRealPosition(CurationPagesMetadata curation) {
        return getAll().indexOf(curation);
    }

    @Override
    public CurationPreferenceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0)
            return CurationPreferenceHolder.Loading(parent);
        else
            return new CurationPreferenceHolder(parent, listener);
    }

    @Override
    public void onBindViewHolder(CurationPreferenceHolder holder, int position) {
        // Placeholders are left as created, and only real entries are bound.
        if (get(position).isLoadingItem())
            return;
        // With 5 items, position 4 is marked as last before binding.
        if (position == getItemCount() - 1)
            holder.setupLastContent();
        holder.bindViewHolder(get(position));
    }

    public interface CurationListener {

        void injectData(CurationPagesMetadata actualCuration, List<? extends BaseModel> curationContents);

        void onRemoveData(CurationPagesMetadata actualCuration);
    }
}
