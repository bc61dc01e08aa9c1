/*
 * Concrete more-list adapter that renders every row, the loading placeholder included, with a
 * CardViewHolder and appends new data directly. Paging, layout and click handling come from
 * MoreCurationAdapter; this class only supplies the holder and the bind call.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType;

import android.content.Context;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.MoreCurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.CardViewHolder;

import java.util.List;

public class Card2AdapterMore extends MoreCurationAdapter {

    public Card2AdapterMore(
            Context context,
            CurationPagesMetadata curationPagesMetadata,
            CurationAdapter.CurationListener listener) {
        super(context, curationPagesMetadata, listener);
    }

    @Override
    public void addData(List<ModelWithAction> data) {
        add(data);
    }

    @Override
    public BaseCurationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseCurationItemHolder holder, int position) {

        // The bind is posted to the item view's queue and runs after the current pass;
        // get(position) is read when the runnable runs, and fresh OnCoverClick and OnPlayClick
        // listeners are built on each bind.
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
        // Always 0 here; the holder receives it on every bind.
        return 0;
    }
}
