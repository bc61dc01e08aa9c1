/*
 * Shows curation items for the preference screen in a fixed two-column grid, with every item drawn
 * by a PreferenceTtxHolder. Items come in through addData, are read back by position when bound,
 * and are handed to the holder together with the page metadata, line number 0, click handlers and
 * the shared listener. The binding is deferred onto the item view's message queue, so it runs
 * after the current layout pass rather than inside onBindViewHolder.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.viewTypes;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.holder.PreferenceTtxHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.BaseCurationItemPreferenceAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.CurationPreferenceAdapter;

import java.util.List;

public class B1NiAdapterPreference extends BaseCurationItemPreferenceAdapter {

    public B1NiAdapterPreference(Context context, CurationPagesMetadata curationPagesMetadata, CurationPreferenceAdapter.CurationListener curationListener) {
        super(context, curationPagesMetadata, curationListener);
    }

    @Override
    protected int getLineNumber() {
        // The holder receives this value as its line number on every bind. It is fixed at 0 here,
        // so it never depends on position.
        return 0;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // The column count is always 2, whatever layout string the metadata carries.
        return getGridLayoutManager(2, 1);
    }

    @Override
    public void addData(List<ModelWithAction> data) {
        // Appends the list through the base adapter's add. Items are later read back with
        // get(position).
        add(data);
    }

    @Override
    public BaseCurationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new PreferenceTtxHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseCurationItemHolder holder, int position) {
        // The stored item is cast to ModelWithAction. The cover-click callback must pass a
        // Boolean, because the (boolean) unboxing throws on null or on any other type.
        // onSelectCompleted then receives that flag together with this holder.
        holder.itemView.post(() -> holder.onBindViewHolder(
                curationPagesMetadata, (ModelWithAction) get(position),
                getLineNumber(),
                new OnCoverClick(position, o -> onSelectCompleted((boolean) o, holder)),
                new OnPlayClick(position), curationListener
        ));
    }
}
