/*
 * Adapter for the "more" page of a flat-circle curation section: it picks a view type per item,
 * builds the matching holder and binds each item with the page metadata, a line count and click
 * handlers. The metadata's layout string, read with getLayout(true), decides both the holder class
 * and the spacing decoration, while getViewTypeOnMore sets the line count passed to every bind.
 * Items reach the inherited list, read through get(position), by way of addData.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.flatCircle;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.RecyclerView.GridSpacingItemDecoration;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.RecyclerView.LinearSpacingItemDecoration;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.flatCircle.FlatCircleGridHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.flatCircle.FlatCircleScrollHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.MoreCurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.video.holder.CurationVideoFullHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.LoadingCurationHolder;

import java.util.List;

public class FlatCircleMoreAdapter extends MoreCurationAdapter {

    public FlatCircleMoreAdapter(Context context, CurationPagesMetadata curationPagesMetadata, CurationAdapter.CurationListener curationListener) {
        super(context, curationPagesMetadata, curationListener);
    }

    @Override
    public int getItemViewType(int position) {
        // Category 23 items are shown with the full-width video holder (view type 103)
        if (ModelContract.getCategoryInt(get(position).getContentTypeString()) == 23){
            return 103;
        }
        // Every other item keeps the base adapter's type; onCreateViewHolder turns 101 into the
        // loading holder and sends anything else to a holder chosen by layout.
        return super.getItemViewType(position);
    }

    @Override
    protected int getLineNumber() {
        int lineNumber;
        // Only the two exact strings give 0 or 1; any other value, for example "flat-circle",
        // gives 2.
        switch (curationPagesMetadata.getViewTypeOnMore()) {
            case "flat-circle-0":
                lineNumber = 0;
                break;
            case "flat-circle-1":
                lineNumber = 1;
                break;
            default:
                lineNumber = 2;
                break;
        }

        return lineNumber;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // A "scroll" layout uses linear spacing of 12 dp, while "grid-1" keeps whatever decoration
        // the base adapter supplies.
        if (curationPagesMetadata.getLayout(true).equals("scroll")) {
            return new LinearSpacingItemDecoration(PixelHelper.dpToPixel(12f, curationListener.getBaseActivity().getResources().getDisplayMetrics()));
        } else if (curationPagesMetadata.getLayout(true).equals("grid-1")) {
            return super.getItemDecoration();
        } else {
            // Remaining grid layouts shrink the gap for dense grids: a span of 4 or more gets 6
            // dp, a span of 3 gets 12 dp, both converted to pixels with the activity's display
            // metrics.
            return new GridSpacingItemDecoration(getGridSpan(), PixelHelper.dpToPixel(getGridSpan() >= 4 ? 6 : 12f, curationListener.getBaseActivity().getResources().getDisplayMetrics()), true);
        }
    }

    @Override
    public void addData(List<ModelWithAction> modelWithActionList) {
        // Items are appended straight to the list rather than going through the base adapter's
        // addData.
        add(modelWithActionList);
    }

    @Override
    public BaseCurationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 101) return new LoadingCurationHolder(parent);
        if (viewType == 103) return new CurationVideoFullHolder(R.layout.item_video_full, parent);
        // All five grid layout strings share the grid holder; "scroll" and any unknown layout fall
        // to the scroll holder.
        switch (curationPagesMetadata.getLayout(true)) {
            case "grid":
            case "grid-1":
            case "grid-2":
            case "grid-3":
            case "grid-4":
                return new FlatCircleGridHolder(parent, true);
            default:
                return new FlatCircleScrollHolder(parent, true);
        }
    }

    @Override
    public void onBindViewHolder(BaseCurationItemHolder holder, int position) {
        // The cover and play listeners are made fresh on each bind and hold the position they were
        // bound with.
        holder.onBindViewHolder(
                curationPagesMetadata,
                get(position),
                getLineNumber(),
                new OnCoverClick(position),
                new OnPlayClick(position),
                curationListener
        );
    }
}
