/*
 * Feeds a vertical list of curation items into Row3Line holders and picks a loading layout when
 * the view type is 101. Real items are bound later, on the item view's message queue. Each bind
 * gets click handlers for its position plus the section metadata and listener held by the base
 * adapter. Loading items are only made visible.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.BaseCurationItemAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.Row3Line;

import java.util.List;

public class List3Adapter extends BaseCurationItemAdapter {
    public List3Adapter(Context context, CurationPagesMetadata metadata, CurationAdapter.CurationListener curationListener){
        super(context, metadata, curationListener);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return getLinearLayoutManager(LinearLayoutManager.VERTICAL);
    }

    @Override
    public void addData(List<ModelWithAction> items) {
        add(items);
    }

    @Override
    public BaseCurationItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 101 falls to the default Row3Line layout.
        switch(viewType){
            // loading item view type
            case 101:
                return new Row3Line(parent, R.layout.loading_item);
            default:
                return new Row3Line(parent);
        }
    }

    @Override
    public void onBindViewHolder(BaseCurationItemHolder holder, final int position) {
        // A loading item gets no data or click handlers; its view is only forced to VISIBLE.
        if(get(position).isLoadingItem()){
            holder.itemView.setVisibility(View.VISIBLE);
        }else {
            // post defers the bind until the view's queue runs it. Because get(position) sits
            // inside the lambda, it reads whatever item is at that index when the runnable runs,
            // not when this method was called.
            holder.itemView.post(() -> holder.onBindViewHolder(curationPagesMetadata, get(position), getLineNumber(), new OnCoverClick(position), new OnPlayClick(position), curationListener));
        }
    }

    @Override
    protected int getLineNumber() {
        return 0;
    }
}
