/*
 * Supplies the "more" list adapter for single-flat-square curation pages, always laid out as a
 * grid. Video entries become view type 103 and use a full-width video holder. Every other
 * non-loading row uses the flat-square grid holder, whatever the layout string says. Each bind
 * passes the holder the metadata, the item, a line count parsed from the view-type suffix, and
 * per-position click handlers.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.singleFlatSquare;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.RecyclerView.GridSpacingItemDecoration;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.flatSquare.FlatSquareGridHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.MoreCurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.video.holder.CurationVideoFullHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.LoadingCurationHolder;

import java.util.List;

public class SingleFlatSquareMoreAdapter extends MoreCurationAdapter {

    public SingleFlatSquareMoreAdapter(Context context, CurationPagesMetadata curationPagesMetaData, CurationAdapter.CurationListener curationListener) {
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
        // Reads the "-N" suffix; for example "single-flat-square-0" yields 0.
        switch (curationPagesMetadata.getViewTypeOnMore()) {
            case "single-flat-square-0":
                return 0;
            case "single-flat-square-1":
                return 1;
            case "single-flat-square-2":
                return 2;
        }
        // Unknown view types behave like "single-flat-square-2".
        return 2;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Unlike the rectangle adapter, the layout manager here is fixed and does not depend on
        // the layout string.
        return getGridLayoutManager(1, 1);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // The spacing is always 12dp, whatever the span, so wide spans do not shrink the gap.
        return new GridSpacingItemDecoration(getGridSpan(),
                PixelHelper.dpToPixel(12.0F, curationListener.getBaseActivity().getResources().getDisplayMetrics()), true);
    }

    @Override
    public void setUpItemDecoration(RecyclerView recyclerView) {
        // Each call adds one more decoration to the RecyclerView, so calling it twice on the same
        // view doubles the spacing; it should run once per view.
        recyclerView.addItemDecoration(getItemDecoration());
    }

    @Override
    public void addData(List<ModelWithAction> data) {
        // Appends the page directly through add.
        add(data);
    }

    @Override
    public BaseCurationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 101:
                return new LoadingCurationHolder(parent);
            case 103:
                return new CurationVideoFullHolder(R.layout.item_video_full, parent);
        }
        // Any type other than 101 or 103 gets the flat-square grid holder.
        return new FlatSquareGridHolder(parent, true);
    }

    @Override
    public void onBindViewHolder(BaseCurationItemHolder holder, int position) {
        // Click handlers are recreated on each bind so they hold the bound position.
        holder.onBindViewHolder(curationPagesMetadata, get(position), getLineNumber(),
                new OnCoverClick(position), new OnPlayClick(position), curationListener);
    }
}
