/*
 * Shows curation items for the preference screen as a grid whose column count comes from the
 * metadata's layout string. Every item is drawn by a GridFlatCircleViewHolder. Items come in
 * through addData and are bound by position on the item view's message queue, together with line
 * number 0, cover and play click handlers, and the shared listener. getLayoutManager and
 * onCreateViewHolder each read getLayout(false) on their own, so the layout string fixes only the
 * column count.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.viewTypes;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.BaseCurationItemPreferenceAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.CurationPreferenceAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.holder.GridFlatCircleViewHolder;

import java.util.List;

public class FlatCircle0AdapterPreference extends BaseCurationItemPreferenceAdapter {

    public FlatCircle0AdapterPreference(Context context, CurationPagesMetadata curationPagesMetadata, CurationPreferenceAdapter.CurationListener curationListener) {
        super(context, curationPagesMetadata, curationListener);
    }

    @Override
    protected int getLineNumber() {
        return 0;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Because a switch on a String throws NullPointerException when the value is null,
        // getLayout(false) must return a non-null string here. For example, "grid-3" gives a
        // three-column grid, and plain "grid" gives a single column.
        switch (curationPagesMetadata.getLayout(false)) {
            case "grid-2":
                return getGridLayoutManager(2, 1);
            case "grid-3":
                return getGridLayoutManager(3, 1);
            case "grid-4":
                return getGridLayoutManager(4, 1);
            case "grid":
                return getGridLayoutManager(1, 1);
            // Any unlisted layout string, including an empty one, falls back to two columns, the
            // same as "grid-2".
            default:
                return getGridLayoutManager(2, 1);
        }
    }

    @Override
    public void addData(List<ModelWithAction> data) {
        add(data);
    }

    @Override
    public BaseCurationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All five branches build the same holder type, so the layout string has no effect on how
        // an item is drawn.
        switch (curationPagesMetadata.getLayout(false)) {
            case "grid-2":
                return new GridFlatCircleViewHolder(parent);
            case "grid-3":
                return new GridFlatCircleViewHolder(parent);
            case "grid-4":
                return new GridFlatCircleViewHolder(parent);
            case "grid":
                return new GridFlatCircleViewHolder(parent);
            default:
                return new GridFlatCircleViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(BaseCurationItemHolder holder, int position) {
        // The Boolean passed to the cover-click callback is unboxed before it reaches
        // onSelectCompleted, so a null or non-Boolean value throws. Because posting defers the
        // bind, get(position) runs later, on the item view's message queue.
        holder.itemView.post(() -> holder.onBindViewHolder(
                curationPagesMetadata, (ModelWithAction) get(position),
                getLineNumber(),
                new OnCoverClick(position, o -> onSelectCompleted((boolean) o, holder)),
                new OnPlayClick(position), curationListener
        ));
    }
}
