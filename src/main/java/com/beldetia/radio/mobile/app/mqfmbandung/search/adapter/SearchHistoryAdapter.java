/*
 * Lists saved search queries from a Realm-backed store and lets each row either rerun its query or
 * delete itself. The constructor stores the selection listener and loads the histories straight
 * away. refresh replaces the whole list with whatever the store returns. Each bind gives the
 * holder the model, its position, a delete callback and the caller's selection listener.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.search.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.RealmSearchHistory;
import com.beldetia.radio.mobile.app.mqfmbandung.search.holder.SearchHistoryHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.search.model.SearchHistoryModel;

public class SearchHistoryAdapter extends ListAdapter<SearchHistoryModel, SearchHistoryHolder> {
    /**
     * Reads the model before remove(position) so the stored entry can still be found and deleted
     * from Realm.
     */
    private com.beldetia.radio.mobile.app.mqfmbandung.search.adapter.SearchHistoryAdapter.HistoryListener historyListener = position -> {
        SearchHistoryModel model = get(position);
        RealmSearchHistory.init().delete(model);
        remove(position);
    };
    private SearchHistoryListener searchHistoryListener;


    public SearchHistoryAdapter(SearchHistoryListener listener) {
        this.searchHistoryListener = listener;
        refresh();
    }

    @NonNull
    @Override
    public SearchHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchHistoryHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHistoryHolder holder, int position) {
        holder.bind(get(position), position, historyListener, searchHistoryListener);
    }

    /**
     * Clearing inside the callback, rather than before the query, keeps the old rows on screen
     * until the new ones arrive.
     */
    public void refresh() {
        RealmSearchHistory realmSearchHistory = RealmSearchHistory.init();
        realmSearchHistory.getHistories(searchHistoryModels -> {
            clearAll();
            add(searchHistoryModels);
        });
    }

    public interface HistoryListener {
        void onDelete(int position);
    }

    public interface SearchHistoryListener {
        void onHistorySelected(String query);
    }


}
