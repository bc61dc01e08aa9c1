/*
 * Shows curation items as GridRectangleViewHolder cards in a grid whose column count comes from
 * the metadata's layout string. getLayoutManager maps that string to a span count, and
 * onCreateViewHolder builds the same holder type for every layout. Binding posts the holder's bind
 * with cover-click and play-click handlers attached. Unlike the list adapter, binding here never
 * requests further pages.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.viewTypes;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.PreferenceCallback;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.BaseCurationItemPreferenceAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.CurationPreferenceAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.holder.GridRectangleViewHolder;

import java.util.List;

public class Rectangle1AdapterPreference extends BaseCurationItemPreferenceAdapter{
    public Rectangle1AdapterPreference(Context context, CurationPagesMetadata curationPagesMetadata, CurationPreferenceAdapter.CurationListener listener) {
        super(context, curationPagesMetadata, listener);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // The layout string picks the span count: "grid-2" gives 2, "grid-3" gives 3, "grid-4"
        // gives 4 and plain "grid" gives 1. Any other value falls back to 2.
        switch (curationPagesMetadata.getLayout(false)){
            case "grid-2":
                return getGridLayoutManager(2, getLineNumber());
            case "grid-3":
                return getGridLayoutManager(3, getLineNumber());
            case "grid-4":
                return getGridLayoutManager(4, getLineNumber());
            case "grid":
                return getGridLayoutManager(1, getLineNumber());
        }
        return getGridLayoutManager(2, getLineNumber());
    }
    @Override
    public void addData(List<ModelWithAction> dataList) {
        add(dataList);
    }
    @Override
    public BaseCurationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each grid layout and the default case all build a GridRectangleViewHolder, so the layout
        // string does not change the holder type.
        switch (curationPagesMetadata.getLayout(false)){
            case "grid-2":
            case "grid-3":
            case "grid-4":
            case "grid":
                return new GridRectangleViewHolder(parent);
        }
        return new GridRectangleViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final BaseCurationItemHolder holder, final int position) {
        // The bind is deferred onto the item view's queue; the cover-click callback reports the
        // selection result to onSelectCompleted together with this holder.
        holder.itemView.post(()->
        {
            holder.onBindViewHolder(curationPagesMetadata, get(position),getLineNumber(),new OnCoverClick(position, new PreferenceCallback() {
                @Override
                public void onComplate(boolean isSuccess) {
                    onSelectCompleted(isSuccess,holder);
                }
            }), new OnPlayClick(position), curationListener);
        });
    }

    @Override
    protected int getLineNumber() {
        // Returns 1, which is passed both to getGridLayoutManager and to each holder bind as the
        // line number.
        return 1;
    }
}
