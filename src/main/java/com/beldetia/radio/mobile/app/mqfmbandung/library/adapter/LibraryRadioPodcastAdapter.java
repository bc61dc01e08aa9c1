/*
 * Loads the user's favorite radio contents page by page, 15 at a time from the favorites service.
 * Each item is bound to a podcast holder that also receives the fragment listener. Paging
 * continues until the server reports no next page. An unsuccessful response, a null body or a
 * network failure reports a connection error instead.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.library.adapter;

import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;
import com.beldetia.radio.mobile.app.mqfmbandung.library.LibraryFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.library.holder.LibraryPodcastHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LibraryRadioPodcastAdapter extends EndlessScrollAdapter<RadioContent, LibraryPodcastHolder> {

    private final int ITEM_PER_PAGE = 15;
    LibraryFragmentListener libraryFragmentListener;
    FavoritesService favoritesService;

    public LibraryRadioPodcastAdapter(LibraryFragmentListener lfl) {
        super();
        libraryFragmentListener = lfl;
        // The authenticated service is built from the listener's base activity, so the listener
        // must be able to supply it when the adapter is constructed.
        favoritesService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, libraryFragmentListener.getBaseActivity());
    }

    @Override
    public LibraryPodcastHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LibraryPodcastHolder(parent);
    }

    @Override
    public void onBindViewHolder(LibraryPodcastHolder holder, int position) {
        holder.bindView(get(position), libraryFragmentListener);
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // The loaded item count is the offset, so each request continues after what is already
        // shown.
        favoritesService.getFavoritesRadioContents(totalItemsCount, ITEM_PER_PAGE).enqueue(new Callback<DataListModel>() {
            @Override
            public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<RadioContent> data = response.body().getDataList();
                    onLoadFinished(data);
                    // Paging ends on the server's hasNext flag, not on page size. On the last
                    // page, the loading flag is left set along with noMoreData; when a next page
                    // exists, both are cleared.
                    if (!response.body().getHasNext()) {
                        setNoMoreData(true);
                        setLoading(true);
                    } else {
                        setNoMoreData(false);
                        setLoading(false);
                    }
                } else {
                    errorConnection();
                }
            }

            @Override
            public void onFailure(Call<DataListModel> call, Throwable t) {
                errorConnection();
            }
        });
    }
}
