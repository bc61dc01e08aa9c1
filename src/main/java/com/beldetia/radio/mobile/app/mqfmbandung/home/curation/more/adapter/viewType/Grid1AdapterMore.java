/*
 * Concrete more-list adapter that gives category 23 items a full-width video holder and every
 * other row, the loading placeholder included, a GridOneViewHolder. getItemViewType picks the
 * holder kind and onCreateViewHolder maps it back, so both must agree on the 103 code. Paging,
 * layout and clicks come from MoreCurationAdapter.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType;

import android.content.Context;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.MoreCurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.video.holder.CurationVideoFullHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.GridOneViewHolder;

import java.util.List;

public class Grid1AdapterMore extends MoreCurationAdapter {
    /**
     * Kept apart from the base codes 101 (loading placeholder) and 0 (other items).
     */
    private static final int VIEW_TYPE_VIDEO_FULL_ITEM = 103;

    public Grid1AdapterMore(Context context, CurationPagesMetadata curationPagesMetadata, CurationAdapter.CurationListener listener) {
        super(context, curationPagesMetadata, listener);
    }

    @Override
    public void addData(List<ModelWithAction> data) {
        add(data);
    }

    @Override
    public BaseCurationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 103 selects the video holder with the item_video_full layout; 101 and 0 both
        // fall through to GridOneViewHolder.
        if (viewType == VIEW_TYPE_VIDEO_FULL_ITEM) {
            return new CurationVideoFullHolder(R.layout.item_video_full, parent);
        } else return new GridOneViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        // The category test runs before the base loading check, so a category 23 item maps to 103
        // whatever its loading flag.
        if (ModelContract.getCategoryInt(get(position).getContentTypeString()) == 23) {
            return VIEW_TYPE_VIDEO_FULL_ITEM;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(BaseCurationItemHolder holder, int position) {

        // Binding is deferred through itemView.post with new click listeners per bind, as in
        // Card2AdapterMore; the item is read when the runnable runs.
        holder.itemView.post(() -> holder.onBindViewHolder(
                curationPagesMetadata,
                get(position),
                getLineNumber(),
                new OnCoverClick(position),
                new OnPlayClick(position),
                curationListener));

    }

    @Override
    protected int getLineNumber() {
        return 0;
    }
}
