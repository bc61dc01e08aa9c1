/*
 * Lays out the items of a rectangle-style curation section, choosing the holder type, item spacing
 * and a line count from the section's metadata. onCreateViewHolder picks a grid or scroll holder
 * from the layout string, getItemDecoration picks spacing from the same string, and
 * onBindViewHolder hands each item the metadata, getLineNumber's value and position-bound click
 * handlers.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.rectangle;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.RecyclerView.GridSpacingItemDecoration;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.RecyclerView.LinearSpacingItemDecoration;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.BaseCurationItemAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;

import java.util.List;

public class RectangleAdapter extends BaseCurationItemAdapter {
    public RectangleAdapter(Context context, CurationPagesMetadata curationPagesMetadata, CurationAdapter.CurationListener curationListener) {
        super(context, curationPagesMetadata, curationListener);
    }

    @Override
    protected int getLineNumber() {
        // "rectangle-0" gives 0 and "rectangle-1" gives 1; "rectangle-2" and any other view type
        // fall through to 2.
        switch (curationPagesMetadata.getViewType()){
            case "rectangle-0": return 0;
            case "rectangle-1": return 1;
            case "rectangle-2":
            default: return 2;
        }
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // "scroll" gets 12dp linear spacing, "grid-1" keeps the base decoration, and every other
        // layout gets grid spacing over getGridSpan() columns.
        if (curationPagesMetadata.getLayout(false).equals("scroll")) {
            return new LinearSpacingItemDecoration(PixelHelper.dpToPixel(12, curationListener.getBaseActivity().getResources().getDisplayMetrics()));
        } else if(curationPagesMetadata.getLayout(false).equals("grid-1")) {
            return super.getItemDecoration();
        } else{
            // Spans of 4 or more use 6dp gaps instead of 12dp, so a span of 4 gives 6dp and a span
            // of 3 gives 12dp.
            return new GridSpacingItemDecoration(getGridSpan(), PixelHelper.dpToPixel(getGridSpan() >= 4 ? 6 : 12, curationListener.getBaseActivity().getResources().getDisplayMetrics()), true);
        }
    }

    @Override
    public void addData(List<ModelWithAction> data) {
        add(data);
    }

    @Override
    public BaseCurationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The five grid layouts get a grid holder; any other layout string, including "scroll",
        // gets a scroll holder.
        switch (curationPagesMetadata.getLayout(false)) {
            case "grid": case "grid-1": case "grid-2": case "grid-3": case "grid-4":
                return new RectangleGridHolder(parent);
            default:
                return new RectangleScrollHolder(parent);

        }
    }

    @Override
    public void onBindViewHolder(BaseCurationItemHolder holder, int position) {
        // New click handlers are created on each bind, each holding the position being bound.
        holder.onBindViewHolder(curationPagesMetadata, get(position), getLineNumber(), new OnCoverClick(position), new OnPlayClick(position), curationListener);
    }


}
