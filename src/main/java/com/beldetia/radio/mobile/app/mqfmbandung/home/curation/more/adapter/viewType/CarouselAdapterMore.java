/*
 * Collapses each data batch into one carousel row on the "more" screen. The adapter's own list
 * receives only the first item of each non-empty batch, while dataItem keeps every item received.
 * Each CarouselHolder is handed dataItem when it is created. Binding is posted to the row view's
 * queue with line number 0 and position-based click handlers.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType;

import android.content.Context;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.MoreCurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.CarouselHolder;

import java.util.ArrayList;
import java.util.List;

public class CarouselAdapterMore extends MoreCurationAdapter {
    /**
     * Holds every item from every addData call, in arrival order, and supplies the carousels.
     */
    private List<ModelWithAction> dataItem;

    public CarouselAdapterMore(
            Context context,
            CurationPagesMetadata curationPagesMetadata,
            CurationAdapter.CurationListener listener) {
        super(context, curationPagesMetadata, listener);
        dataItem = new ArrayList<>();
    }

    @Override
    public void addData(List<ModelWithAction> data) {
        // An empty batch adds no row and leaves dataItem unchanged. A batch of five items adds one
        // row to the adapter and five entries to dataItem.
        if (!data.isEmpty()) {
            add(data.get(0));
        }
        dataItem.addAll(data);
    }

    @Override
    public BaseCurationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CarouselHolder holder = new CarouselHolder(parent, true);
        // A holder gets dataItem only here, at creation, and not again on later binds.
        holder.addData(dataItem);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseCurationItemHolder holder, int position) {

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
