/*
 * Shows one curation section's ModelWithAction items in a RecyclerView in the long-rectangle
 * style. The section metadata's layout string picks the holder class and the spacing decoration,
 * and its view type picks a line count. Items come in through addData, and each bind hands the
 * holder the metadata, the item, that line count, click handlers for its position and the shared
 * listener.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.longRectangle;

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

public class LongRectangleAdapter extends BaseCurationItemAdapter {
    public LongRectangleAdapter(Context context, CurationPagesMetadata curationPagesMetadata, CurationAdapter.CurationListener curationListener) {
        super(context, curationPagesMetadata, curationListener);
    }

    @Override
    protected int getLineNumber() {
        // Reads the number from the view type's suffix. Any unrecognised view type falls back to
        // 1, the same as "long-rectangle-1".
        switch (curationPagesMetadata.getViewType()) {
            case "long-rectangle-0":
                return 0;
            case "long-rectangle-1":
                return 1;
            case "long-rectangle-2":
                return 2;
            default:
                return 1;
        }
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // "scroll" gets a linear 12dp gap and "grid-1" keeps the base decoration. Every other
        // layout gets grid spacing that tightens to 6dp once the span reaches 4, so span 3 gives
        // 12dp and span 4 gives 6dp.
        if (curationPagesMetadata.getLayout(false).equals("scroll")){
            return new LinearSpacingItemDecoration((int) PixelHelper.dpToPixel( 12, curationListener.getBaseActivity().getResources().getDisplayMetrics()));
        }else if (curationPagesMetadata.getLayout(false).equals("grid-1")){
            return super.getItemDecoration();
        }else{
            return new GridSpacingItemDecoration(getGridSpan(), (int) PixelHelper.dpToPixel( getGridSpan()>= 4?6:12, curationListener.getBaseActivity().getResources().getDisplayMetrics()), true);
        }
    }

    @Override
    public void addData(List<ModelWithAction> modelWithActions) {
        // Appends through the base adapter's add, so existing items are kept.
        add(modelWithActions);
    }

    @Override
    public BaseCurationItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The five grid layout names share the grid holder. Every other value, including "scroll",
        // falls to the scroll holder.
        switch (this.curationPagesMetadata.getLayout(false)){
            case "grid-1":
            case "grid-2":
            case "grid-3":
            case "grid-4":
            case "grid":
                return new LongRectangleGridHolder(parent);
            default:
                return new LongRectangleScrollHolder(parent);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseCurationItemHolder holder, int position) {
        // New click handlers are built on every bind so that each one carries the position being
        // bound.
        holder.onBindViewHolder(
                curationPagesMetadata,
                get(position), getLineNumber(),
                new OnCoverClick(position),
                new OnPlayClick(position), curationListener);
    }

}
