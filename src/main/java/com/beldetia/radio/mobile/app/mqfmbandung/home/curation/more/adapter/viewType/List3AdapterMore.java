/*
 * Adapter for the "more" curation list that picks one of several holder kinds for each item.
 * getItemViewType turns each item's content category, from ModelContract.getCategoryInt, into a
 * view type. onCreateViewHolder maps that type to a Row3LineCircle, a CurationVideoFullHolder, a
 * loading Row3Line or a plain Row3Line. onBindViewHolder only makes loading items visible and
 * binds all other items later through a post to the item view.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType;

import android.content.Context;
import android.view.View;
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
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.Row3Line;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.Row3LineCircle;

import java.util.List;

public class List3AdapterMore extends MoreCurationAdapter {

    /**
     * This class's getItemViewType never returns 101 itself, so this type can reach
     * onCreateViewHolder only through the inherited getItemViewType.
     */
    private static final int LOADING_VIEW_TYPE = 101;
    private static final int NEWS_VIEW_TYPE_FIRST = 102;
    public List3AdapterMore(Context context, @NonNull CurationPagesMetadata curationPageMetadata, CurationAdapter.CurationListener curationListener) {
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
        if (viewType == LOADING_VIEW_TYPE){
            return new Row3Line(parent, R.layout.loading_item);
        } else if (viewType == NEWS_VIEW_TYPE_FIRST) {
            return new Row3LineCircle(parent, true);
        } else if (viewType == 103) {
            return (new CurationVideoFullHolder(R.layout.item_video_full, parent));
        }
        return new Row3Line(parent, true);
    }

    @Override
    public int getItemViewType(int position) {
        // Category 5 gives 102, the circle row, and category 23 gives 103, the full video holder.
        // Any other category falls back to the inherited view type, which onCreateViewHolder turns
        // into a plain Row3Line unless it equals 101.
        int contentTypeInt = ModelContract.getCategoryInt(get(position).getContentTypeString());
        if (contentTypeInt == 5) return NEWS_VIEW_TYPE_FIRST;
        else if (contentTypeInt == 23) return 103;
        else return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseCurationItemHolder holder, int position) {
        // Loading items are made visible without calling the holder's bind.
        if (get(position).isLoadingItem()) {
            holder.itemView.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.post(() -> holder.onBindViewHolder(curationPagesMetadata, get(position), getLineNumber(), new OnCoverClick(position), new OnPlayClick(position), curationListener));
        }
    }

    protected int getLineNumber() {
        return 0;
    }
}
