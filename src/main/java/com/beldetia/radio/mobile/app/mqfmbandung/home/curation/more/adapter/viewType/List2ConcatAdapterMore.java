/*
 * Adapter for the "more" curation list that shows every item in one row layout. Every view type
 * gets a ListOneLineViewHolder, and binding is deferred onto the item view's message queue. Items
 * come in through addData, which forwards to the inherited add, and are read back by position when
 * binding.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.MoreCurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.ListOneLineViewHolder;

import java.util.List;

public class List2ConcatAdapterMore extends MoreCurationAdapter {

    public List2ConcatAdapterMore(Context context, @NonNull CurationPagesMetadata curationPageMetadata, CurationAdapter.CurationListener curationListener) {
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
        return new ListOneLineViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseCurationItemHolder holder, int position) {
        // View.post queues the lambda instead of binding right away, so get(position) is read when
        // the lambda runs, not when RecyclerView calls this method.
        holder.itemView.post(() -> holder.onBindViewHolder(curationPagesMetadata, get(position), getLineNumber(), new OnCoverClick(position), new OnPlayClick(position), curationListener));
    }

    /**
     * Returns a fixed 0, which onBindViewHolder passes to every holder's bind.
     */
    protected int getLineNumber() {
        return 0;
    }
}
