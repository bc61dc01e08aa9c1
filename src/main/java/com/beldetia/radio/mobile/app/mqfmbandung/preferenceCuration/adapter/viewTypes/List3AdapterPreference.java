/*
 * Shows curation items as Row3Line rows in a list built by getLinearLayoutManager(1), and pages in
 * more items from the curation service as the user scrolls. Binding a normal item posts the
 * holder's bind to the item view, with cover-click and play-click handlers attached. When the last
 * position is bound while hasMore is set, one request goes out with the current item count as its
 * offset. The returned items are appended and the next hasMore is read from the response.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.viewTypes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.DataFilter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.Row3Line;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.PreferenceCallback;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.BaseCurationItemPreferenceAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.CurationPreferenceAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class List3AdapterPreference extends BaseCurationItemPreferenceAdapter {
    public List3AdapterPreference(Context context, CurationPagesMetadata curationPagesMetadata, CurationPreferenceAdapter.CurationListener curationListener) {
        super(context, curationPagesMetadata,curationListener);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return getLinearLayoutManager(1);
    }
    @Override
    public void addData(List<ModelWithAction> dataList) {
        add(dataList);
    }
    @Override
    public BaseCurationItemHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        // View type 101 gets a Row3Line inflated from loading_item, and every other view type gets
        // the default Row3Line layout.
        if (viewType==101)
            return new Row3Line(parent, R.layout.loading_item);
        return new Row3Line(parent);
    }

    @Override
    public void onBindViewHolder(final BaseCurationItemHolder holder, final int position) {
        // A loading item is only made visible and gets no data binding; because of the early
        // return, it never triggers the next-page load below.
        if (get(position).isLoadingItem()){
            holder.itemView.setVisibility(View.VISIBLE);
            return;
        }else {
            // The bind is posted to the item view, so it runs later on the UI thread rather than
            // inside this call; the cover-click callback sends the selection result to
            // onSelectCompleted together with this holder.
            holder.itemView.post(() -> holder.onBindViewHolder(curationPagesMetadata, get(position), getLineNumber(), new OnCoverClick(position, new PreferenceCallback() {
                @Override
                public void onComplate(boolean isSuccess) {
                    onSelectCompleted(isSuccess,holder);
                }
            }), new OnPlayClick(position), curationListener));
        }
        // Load the next page once the last item is bound
        if (position>=getAll().size()-1 && hasMore){
            // hasMore is cleared before the request, so later binds of the last position cannot
            // start a second request while this one is still running.
            hasMore = false;
            holder.itemView.post(()->{
                DataFilter dataFilter = curationPagesMetadata.getDataFilter();
                // The offset is the number of items already held, so with 20 items the request
                // asks for results from offset "20"; the metadata's DataFilter is changed in
                // place.
                dataFilter.setOffset(String.valueOf(getAll().size()));
                ServiceGenerator.createCurationService(holder.itemView.getContext())
                        .getCurationPagesContents(dataFilter)
                        .enqueue(new Callback<DataListModel>() {
                            @Override
                            public void onResponse(@NonNull Call<DataListModel> call, @NonNull Response<DataListModel> response) {
                                // An unsuccessful call, a missing body or an empty page returns
                                // without setting hasMore again, so it stays false and paging
                                // stops.
                                if (!response.isSuccessful() || response.body() == null || response.body().getDataList().isEmpty()){
                                    return;
                                }
                                addData((List) response.body().getDataList());
                                // hasMore is turned back on only from the response's hasNext flag,
                                // after the new items have been appended.
                                hasMore = response.body().getHasNext();
                            }

                            @Override
                            public void onFailure(@NonNull Call<DataListModel> call, @NonNull Throwable t) {

                            }
                        });
            });

        }
    }

    @Override
    protected int getLineNumber() {
        // Every holder bind in this adapter receives 0 as the line number.
        return 0;
    }
}
