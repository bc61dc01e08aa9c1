/*
 * Keeps recent search keywords in Realm, capped at MAX_SAVE_ITEM rows. save writes asynchronously
 * and trims the oldest entry by time. getHistories reads synchronously, newest first, and converts
 * each row to a SearchHistoryModel before calling back. delete removes one matching entry
 * asynchronously. All three use the Realm handle set in init.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm;

import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.SearchHistory;
import com.beldetia.radio.mobile.app.mqfmbandung.search.model.SearchHistoryModel;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class RealmSearchHistory {
    /**
     * The cap is checked after each insert, so one save removes at most one row. For example, a
     * 31st row triggers one deletion, leaving 30.
     */
    private final int MAX_SAVE_ITEM = 30;
    private Realm realmInstance;

    public static RealmSearchHistory init() {
        RealmSearchHistory realm = new RealmSearchHistory();
        realm.realmInstance = Realm.getDefaultInstance();
        return realm;
    }

    public void save(String keyword) {
        realmInstance.executeTransactionAsync(realm -> {
            // An object whose primary key is already stored is updated rather than added, so such
            // a save does not raise the count.
            realm.copyToRealmOrUpdate(new SearchHistory(keyword));
            // drop the oldest entry once the limit is exceeded
            if (realm.where(SearchHistory.class).count() > MAX_SAVE_ITEM) {
                realm.where(SearchHistory.class)
                        .findAllSorted("time", Sort.ASCENDING)
                        .get(0)
                        .deleteFromRealm();
            }
        });
    }

    public void getHistories(HistoryCallback callback) {
        // This runs synchronously on the calling thread, so the callback fires before getHistories
        // returns. The caller receives SearchHistoryModel objects built by generate rather than
        // the Realm results. An empty store yields an empty list.
        realmInstance.executeTransaction(realm -> {
            List<SearchHistory> results = realm.where(SearchHistory.class).findAllSorted("time", Sort.DESCENDING);

            List<SearchHistoryModel> datas = new ArrayList<>();
            for (SearchHistory searchHistory : results) {
                datas.add(searchHistory.generate());
            }

            callback.onReceived(datas);
        });
    }

    public void delete(SearchHistoryModel model) {
        realmInstance.executeTransactionAsync(realm -> {
            // like treats the keyword as a Realm pattern, where * and ? act as wildcards. Only the
            // first match is deleted, and no match leaves the store unchanged.
            SearchHistory searchHistory = realm.where(SearchHistory.class).like("history", model.getHistory()).findFirst();
            if (searchHistory != null) {
                searchHistory.deleteFromRealm();
            }
        });
    }

    public interface HistoryCallback {
        void onReceived(List<SearchHistoryModel> datas);
    }
}
