/*
 * Adapter for a curation section that shows its items as rectangle cards, one RectangleGridHolder
 * per item. The section's view type picks a line number (0, 1 or 2), which is passed on every bind
 * along with the section metadata, the item and click handlers for its cover and play button.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.singleRectangle;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.RecyclerView.GridSpacingItemDecoration;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.BaseCurationItemAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.rectangle.RectangleGridHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;

import java.util.List;

public class SingleRectangleAdapter extends BaseCurationItemAdapter {

    public SingleRectangleAdapter(Context context, CurationPagesMetadata pagesMetadata, CurationAdapter.CurationListener listener) {
        super(context, pagesMetadata, listener);
    }

    @Override
    protected int getLineNumber() {
        // Maps the view-type suffix to a line number, e.g. "single-rectangle-1" gives 1; any other
        // string falls back to 2, the same as "-2". The view type must be non-null, because a
        // switch on a null String throws NullPointerException.
        switch (this.curationPagesMetadata.getViewType()) {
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
    public RecyclerView.LayoutManager getLayoutManager() {
        return getGridLayoutManager(1, 1);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // The spacing is 12dp converted to pixels with the host activity's display metrics, so the
        // listener must already return a live activity.
        return new GridSpacingItemDecoration(getGridSpan(), PixelHelper.dpToPixel(12f, curationListener.getBaseActivity().getResources().getDisplayMetrics()), true);
    }

    @Override
    public void setUpItemDecoration(RecyclerView rvContent) {
        // Each call adds another decoration, and their offsets add up, so calling this twice on
        // one RecyclerView doubles the spacing.
        rvContent.addItemDecoration(getItemDecoration());
    }

    @Override
    public void addData(List<ModelWithAction> items) {
        add(items);
    }

    @Override
    public BaseCurationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RectangleGridHolder(parent, true);
    }

    @Override
    public void onBindViewHolder(BaseCurationItemHolder holder, int position) {
        // The line number is read again from the metadata on every bind, and the cover and play
        // handlers are made for this position.
        holder.onBindViewHolder(curationPagesMetadata, this.get(position), getLineNumber(), new OnCoverClick(position), new OnPlayClick(position), curationListener);
    }
}
