/*
 * Adapts a list of ModelWithAction items into a vertically stacked list of CardBgColHolder rows
 * inside a curation section. addData passes the whole batch to the base store, and each row is
 * bound later by posting to the row view, using the section metadata, a line number of 0, cover
 * and play click handlers for that position and the shared listener.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.BaseCurationItemAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.CardBgColHolder;

import java.util.List;

public class CardBgColAdapter extends BaseCurationItemAdapter {
    public CardBgColAdapter(Context context, CurationPagesMetadata metadata, CurationAdapter.CurationListener curationListener) {
        super(context, metadata, curationListener);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return getLinearLayoutManager(RecyclerView.VERTICAL);
    }

    @Override
    public void addData(List<ModelWithAction> modelWithActions) {
        // Unlike CarouselAdapter, every incoming item becomes its own row.
        add(modelWithActions);
    }

    @NonNull
    @Override
    public BaseCurationItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardBgColHolder(parent);
    }

    @Override
    protected int getLineNumber() {
        // Both adapters in this package return 0 here, and the value is passed straight to each
        // holder's bind call.
        return 0;
    }

    @Override
    public void onBindViewHolder(BaseCurationItemHolder holder, int position) {
        // Binding is deferred to the item view's message queue, so the holder fills in after the
        // current layout pass; position is the value captured when the bind was requested.
        holder.itemView.post(() -> {
            holder.onBindViewHolder(curationPagesMetadata, (ModelWithAction) get(position),
                    getLineNumber(), new OnCoverClick(position), new OnPlayClick(position), curationListener);
        });
    }
}
