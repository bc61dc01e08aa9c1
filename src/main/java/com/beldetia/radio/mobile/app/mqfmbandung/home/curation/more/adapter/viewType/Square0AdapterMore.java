/*
 * Adapter for the "more" curation list that shows items as square tiles. It chooses between grid
 * and scroll holders from the page's layout setting. Items whose category maps to 23 get view type
 * 103 and a full video holder instead. Before each bind, the item is stamped with the curation
 * page id, and the binding itself runs later through a post to the item view.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.MoreCurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.video.holder.CurationVideoFullHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.SquareGridViewHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.SquareScrollViewHolder;

import java.util.List;

public class Square0AdapterMore extends MoreCurationAdapter {

    public Square0AdapterMore(Context context, @NonNull CurationPagesMetadata curationPageMetadata, CurationAdapter.CurationListener curationListener) {
        super(context, curationPageMetadata, curationListener);
    }

    @MainThread
    @Override
    public void addData(List<ModelWithAction> data) {
        add(data);
    }

    @NonNull
    @Override
    public BaseCurationItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The video check comes first, so no layout value can replace the video holder for a video
        // item.
        if (viewType == 103) {
            return (new CurationVideoFullHolder(R.layout.item_video_full, parent));
        }
        // The layout is read from the metadata each time a holder is created. "grid", "grid-2",
        // "grid-3", "grid-4" and any unknown value all give SquareGridViewHolder, and only
        // "scroll" gives SquareScrollViewHolder.
        switch (curationPagesMetadata.getLayout(true)) {
            case "grid":
            case "grid-2":
            case "grid-3":
            case "grid-4":
                return new SquareGridViewHolder(parent, true);
            case "scroll":
                return new SquareScrollViewHolder(parent, true);
            default:
                return new SquareGridViewHolder(parent, true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int contentTypeInt = ModelContract.getCategoryInt(get(position).getContentTypeString());
        if (contentTypeInt == 23) return 103;
        else return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseCurationItemHolder holder, int position) {
        get(position).setSourceContentId(curationPagesMetadata.getCurationPageId());
        // The page id is set on the item right away, before this deferred bind, so the item
        // already carries it when the posted lambda passes the item to the holder.
        holder.itemView.post(() -> holder.onBindViewHolder(curationPagesMetadata, get(position), getLineNumber(), new OnCoverClick(position), new OnPlayClick(position), curationListener));
    }

    protected int getLineNumber() {
        return 0;
    }
}
