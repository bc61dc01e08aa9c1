/*
 * Shows a curation section as a single carousel row whose holder gets every item of the section.
 * addData stores only the first item in the base adapter, so the adapter reports one row, while
 * the full batch is collected in dataItem. onCreateViewHolder passes that collected list to the
 * new CarouselHolder, and onBindViewHolder then binds the holder against the single stored item
 * through a call posted to the row view. Holders only receive items that addData gathered before
 * they were created.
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
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.CarouselHolder;

import java.util.ArrayList;
import java.util.List;

public class CarouselAdapter extends BaseCurationItemAdapter {
    /**
     * Full item list for the carousel, kept apart from the base store that holds only the row
     * entry.
     */
    private List<ModelWithAction> dataItem = new ArrayList<>();

    public CarouselAdapter(Context context, CurationPagesMetadata metadata, CurationAdapter.CurationListener curationListener) {
        super(context, metadata, curationListener);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return getGridLayoutManager(1, 1);
    }

    // The adapter shows a single carousel row; the holder receives all items.
    @Override
    public void addData(List<ModelWithAction> modelWithActions) {
        // An empty list throws IndexOutOfBoundsException here, before dataItem changes; each
        // further call adds another row and appends to dataItem.
        add(modelWithActions.get(0));
        dataItem.addAll(modelWithActions);
    }

    @NonNull
    @Override
    public BaseCurationItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CarouselHolder carouselHolder = new CarouselHolder(parent, false);
        // Items reach the holder here at creation rather than at bind, so addData must run before
        // the view is created.
        carouselHolder.addData(dataItem);
        return carouselHolder;
    }

    @Override
    protected int getLineNumber() {
        // Passed unchanged to the holder's bind call.
        return 0;
    }

    @Override
    public void onBindViewHolder(BaseCurationItemHolder holder, int position) {
        // Posting defers binding until the row view processes its queue; position is always 0 for
        // this single-row adapter.
        holder.itemView.post(() -> {
            holder.onBindViewHolder(curationPagesMetadata, (ModelWithAction) get(position),
                    getLineNumber(), new OnCoverClick(position), new OnPlayClick(position), curationListener);
        });
    }
}
