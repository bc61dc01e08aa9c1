/*
 * Serves the "more" page of a curation whose more-view type is a single-rectangle variant, laid
 * out as one column. onCreateViewHolder picks a holder from the view-type code. onBindViewHolder
 * hands each item to that holder along with a line count and fresh click listeners. Both the line
 * count and the spacing of the item decoration come from the same getViewTypeOnMore string, so a
 * new variant has to be added to both switches.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.singleRectangle;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.RecyclerView.GridSpacingItemDecoration;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.rectangle.RectangleGridHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.MoreCurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.video.holder.CurationVideoFullHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.LoadingCurationHolder;

import java.util.List;

public class SingleRectangleMoreAdapter extends MoreCurationAdapter {
    public SingleRectangleMoreAdapter(Context context, CurationPagesMetadata curationPagesMetadata,
                                      CurationAdapter.CurationListener curationListener) {
        super(context, curationPagesMetadata, curationListener);
    }

    @Override
    protected void addData(List<ModelWithAction> items) {
        add(items);
    }

    @Override
    public BaseCurationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Code 101 gives a loading row and 103 a full-width video row. Any other code, including
        // the normal item code, falls through to a rectangle grid holder.
        if (viewType == 101) {
            return new LoadingCurationHolder(parent);
        } else if (viewType == 103) {
            return new CurationVideoFullHolder(R.layout.item_video_full, parent);
        }
        return new RectangleGridHolder(parent, true, true);
    }

    @Override
    public void onBindViewHolder(BaseCurationItemHolder holder, int position) {
        // New OnCoverClick and OnPlayClick objects are made on each bind, so each one captures the
        // position at that moment. They are not reused across recycled holders.
        holder.onBindViewHolder(curationPagesMetadata, get(position), getLineNumber(),
                new OnCoverClick(position), new OnPlayClick(position), curationListener);

    }

    @Override
    protected int getLineNumber() {
        // "single-rectangle-N" maps to N lines for N from 0 to 2, and any unknown value also gives
        // 2. getViewTypeOnMore must not return null, because a switch on a null String throws
        // NullPointerException.
        switch (curationPagesMetadata.getViewTypeOnMore()) {

            case "single-rectangle-0":
                return 0;
            case "single-rectangle-1":
                return 1;
            case "single-rectangle-2":
                return 2;
            default:
                return 2;
        }
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Spacing is 16dp except for "single-rectangle-0", which gets a tighter 6dp. The value is
        // turned into pixels with the activity's display metrics.
        int itemSpacingDp = 16;
        switch (curationPagesMetadata.getViewTypeOnMore()) {
            case "single-rectangle-0":
                itemSpacingDp = 6;
                break;
        }
        return new GridSpacingItemDecoration(1,
                PixelHelper.dpToPixel(itemSpacingDp, curationListener.getBaseActivity().getResources().getDisplayMetrics()),
                true);
    }

    @Override
    public void setUpItemDecoration(RecyclerView recyclerView) {
        // addItemDecoration appends, so each call adds another decoration and the spacing adds up.
        // Call this once per RecyclerView.
        recyclerView.addItemDecoration(getItemDecoration());
    }
}
