/*
 * Shows square curation items either as a grid or as a horizontal strip, decided by the
 * normal-style layout string from the metadata. getLayoutManager and onCreateViewHolder read that
 * same string. The four grid values therefore pair a grid manager with SquareGridViewHolder, and
 * any other value pairs a horizontal list with SquareScrollViewHolder. Each bind tags the item
 * with the section's curation page id before the posted holder bind.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.BaseCurationItemAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.SquareGridViewHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.SquareScrollViewHolder;

import java.util.List;

public class Square0Adapter extends BaseCurationItemAdapter {
    public Square0Adapter(Context context, CurationPagesMetadata metadata, CurationAdapter.CurationListener curationListener){
        super(context, metadata, curationListener);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        String itemSubType = curationPagesMetadata.getLayout(false);
        // "grid-0" and "grid-3" both give 3, "grid-2" gives 2 and "grid-4" gives 4. Any
        // unrecognised value falls to the horizontal list. A null string throws
        // NullPointerException, as any Java string switch does.
        switch (itemSubType) {
            case "grid-0":
                return getGridLayoutManager(3, 1);
            case "grid-2":
                return getGridLayoutManager(2, 1);
            case "grid-3":
                return getGridLayoutManager(3, 1);
            case "grid-4":
                return getGridLayoutManager(4, 1);
            default:
                return getLinearLayoutManager(LinearLayoutManager.HORIZONTAL);
        }
    }

    @Override
    public void addData(List<ModelWithAction> items) {
        add(items);
    }

    @Override
    public BaseCurationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        String itemSubType = curationPagesMetadata.getLayout(false);
        // This case list must match the one in getLayoutManager; a grid value listed only there
        // would pair grid cells with scroll holders.
        switch (itemSubType) {
            case "grid-3":
            case "grid-2":
            case "grid-4":
            case "grid-0":
                return new SquareGridViewHolder(parent, false);
            default:
                return new SquareScrollViewHolder(parent);
        }
    }

    /**
     * The source content id is written into the stored item synchronously on every bind, while the
     * holder bind runs later when posted.
     */
    @Override
    public void onBindViewHolder(BaseCurationItemHolder holder, final int position) {
        get(position).setSourceContentId(curationPagesMetadata.getCurationPageId());
        holder.itemView.post(() -> holder.onBindViewHolder(curationPagesMetadata, get(position), getLineNumber(), new OnCoverClick(position), new OnPlayClick(position), curationListener));
    }

    @Override
    protected int getLineNumber() {
        return 0;
    }
}
