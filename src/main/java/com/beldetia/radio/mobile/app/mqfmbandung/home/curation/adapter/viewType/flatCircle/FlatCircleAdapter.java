/*
 * Supplies circular item cells for one curation section, choosing between grid and
 * horizontal-scroll holders and their spacing from the section's layout string, and the number of
 * text lines from its view type string. The RecyclerView calls onCreateViewHolder, which picks a
 * holder class by layout alone. It then calls onBindViewHolder, which hands that holder the shared
 * section metadata, the item at the position, the line count and click listeners built for that
 * position. Metadata and listener are held by the base class and read again on every call.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.flatCircle;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

public class FlatCircleAdapter extends BaseCurationItemAdapter {
    public FlatCircleAdapter(Context context, CurationPagesMetadata curationPagesMetadata, CurationAdapter.CurationListener listener) {
        super(context, curationPagesMetadata, listener);
    }

    @Override
    protected int getLineNumber() {
        // Only the three listed view types are parsed. For "flat-circle-1" the prefix
        // "flat-circle-" is stripped, leaving "1", so 1 is returned. Any other view type yields 2
        // lines.
        switch (curationPagesMetadata.getViewType()) {
            case "flat-circle-0":
            case "flat-circle-1":
            case "flat-circle-2":
                return Integer.parseInt(curationPagesMetadata.getViewType().replace("flat-circle" + "-", ""));
            default:
                return 2;
        }
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // A "scroll" layout gets a fixed 12dp linear gap and "grid-1" keeps the base decoration.
        // Every other layout gets grid spacing of 6dp when the span is 4 or more, otherwise 12dp,
        // converted to pixels with the activity's display metrics.
        if (curationPagesMetadata.getLayout(false).equals("scroll")) {
            int space = PixelHelper.dpToPixel(12.0F, curationListener.getBaseActivity().getResources().getDisplayMetrics());
            return new LinearSpacingItemDecoration(space);
        }
        if (curationPagesMetadata.getLayout(false).equals("grid-1")) {
            return super.getItemDecoration();
        }
        int space = PixelHelper.dpToPixel(getGridSpan() >= 4 ? 6.0F : 12.0F, curationListener.getBaseActivity().getResources().getDisplayMetrics());
        return new GridSpacingItemDecoration(getGridSpan(), space, true);
    }

    @Override
    public void addData(List<ModelWithAction> actions) {
        add(actions);
    }

    @Override
    public BaseCurationItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so every cell in a section gets the same holder class.
        // "scroll" and any unlisted layout fall to the scroll holder.
        switch (curationPagesMetadata.getLayout(false)) {
            case "grid":
            case "grid-1":
            case "grid-2":
            case "grid-3":
            case "grid-4":
                return new FlatCircleGridHolder(parent);
            default:
                return new FlatCircleScrollHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseCurationItemHolder holder, int position) {
        // The line count is recomputed on each bind, and the cover and play listeners are created
        // fresh for this position.
        holder.onBindViewHolder(curationPagesMetadata, get(position), getLineNumber(), new OnCoverClick(position), new OnPlayClick(position), curationListener);
    }
}
