/*
 * Shows one curation item in a single-column grid of Grid1ViewHolder rows. addData keeps only the
 * first item of each batch and ignores empty batches. The bind hides any holder past position 0,
 * so only the first entry is displayed, and its bind is posted to the item view's queue.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.BaseCurationItemAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.Grid1ViewHolder;

import java.util.List;

public class SingleAdapter extends BaseCurationItemAdapter {
    public SingleAdapter(Context context, CurationPagesMetadata metadata, CurationAdapter.CurationListener curationListener){
        super(context, metadata, curationListener);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return getGridLayoutManager(1, 1);
    }

    @Override
    public void addData(List<ModelWithAction> items) {
        // An empty batch adds nothing rather than failing on get(0).
        if(items.isEmpty()){
            return;
        }
        add(items.get(0));
    }

    @Override
    public BaseCurationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Grid1ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseCurationItemHolder holder, final int position) {
        // Positions above 0 use GONE so they take no space, and they are never bound.
        if(position > 0){
            holder.itemView.setVisibility(View.GONE);
        }else {
            // get(position) is evaluated when the posted runnable runs, not when this method is
            // called.
            holder.itemView.post(() -> holder.onBindViewHolder(curationPagesMetadata, get(position), getLineNumber(), new OnCoverClick(position), new OnPlayClick(position), curationListener));
        }
    }

    @Override
    protected int getLineNumber() {
        return 0;
    }
}
