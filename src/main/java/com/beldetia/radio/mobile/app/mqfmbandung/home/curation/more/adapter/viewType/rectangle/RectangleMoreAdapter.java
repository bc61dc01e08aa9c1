/*
 * Supplies the "more" list adapter for rectangle curation pages, choosing the row holder and
 * spacing from the page metadata's layout string. getItemViewType marks video entries as type 103,
 * and onCreateViewHolder turns that into a full-width video holder. Other types fall through to a
 * scroll or grid rectangle holder. Each bind passes the metadata, the item, a line count taken
 * from the view-type suffix, and per-position click handlers to the holder.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.rectangle;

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
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.rectangle.RectangleGridHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.rectangle.RectangleScrollHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.MoreCurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.video.holder.CurationVideoFullHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.LoadingCurationHolder;

import java.util.List;

public class RectangleMoreAdapter extends MoreCurationAdapter {

    public RectangleMoreAdapter(Context context, CurationPagesMetadata curationPagesMetaData, CurationAdapter.CurationListener curationListener) {
        super(context, curationPagesMetaData, curationListener);
    }

    @Override
    public int getItemViewType(int position) {
        // video items get the full-width video holder
        if (ModelContract.getCategoryInt(get(position).getContentTypeString()) == 23) {
            return 103;
        }
        return super.getItemViewType(position);
    }

    @Override
    protected int getLineNumber() {
        // Reads the "-N" suffix of the more-page view type; for example "rectangle-1" yields 1.
        switch (curationPagesMetadata.getViewTypeOnMore()) {
            case "rectangle-0":
                return 0;
            case "rectangle-1":
                return 1;
            case "rectangle-2":
                return 2;
        }
        // Any unlisted view type gets the same value as "rectangle-2".
        return 2;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Spacing must match the holder picked in onCreateViewHolder: "scroll" rows get linear
        // 12dp gaps, and grid layouts get grid gaps.
        if (curationPagesMetadata.getLayout(true).equals("scroll")) {
            return new LinearSpacingItemDecoration(PixelHelper.dpToPixel(12.0F,
                    curationListener.getBaseActivity().getResources().getDisplayMetrics()));
        } else if (curationPagesMetadata.getLayout(true).equals("grid-1")) {
            // "grid-1" still uses a grid holder but keeps the parent's decoration.
            return super.getItemDecoration();
        } else {
            // Wide grids get tighter gaps: with a span of 4 the gap is 6dp, and with a span of 3
            // it is 12dp.
            return new GridSpacingItemDecoration(getGridSpan(),
                    PixelHelper.dpToPixel(
                            getGridSpan() >= 4 ? 6.0F : 12.0F,
                            curationListener.getBaseActivity().getResources().getDisplayMetrics()), true);
        }
    }

    @Override
    public void addData(List<ModelWithAction> data) {
        // Appends the page as-is through add, with no filtering or reordering.
        add(data);
    }

    @Override
    public BaseCurationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fixed view types are resolved before the layout string, so loading and video rows ignore
        // the layout.
        switch (viewType) {
            case 101:
                return new LoadingCurationHolder(parent);
            case 103:
                return new CurationVideoFullHolder(R.layout.item_video_full, parent);
        }
        // Layout strings not listed, including "scroll", fall back to the horizontal rectangle
        // holder.
        switch (curationPagesMetadata.getLayout(true)) {
            case "scroll":
            default:
                return new RectangleScrollHolder(parent, true);

            case "grid-1":
            case "grid-2":
            case "grid-3":
            case "grid-4":
            case "grid":
                return new RectangleGridHolder(parent, true, false);
        }
    }

    @Override
    public void onBindViewHolder(BaseCurationItemHolder holder, int position) {
        // Fresh click handlers are built on every bind so they capture the current adapter
        // position.
        holder.onBindViewHolder(curationPagesMetadata, get(position), getLineNumber(),
                new OnCoverClick(position), new OnPlayClick(position), curationListener);
    }
}
