/*
 * Shows an account's uploads as an endlessly scrolling list and lets each row be marked as in or
 * out of a target list. Each onLoadMore call asks the accounts service for up to 30 uploads,
 * starting at the number of items already shown. Before a page goes to the base adapter, each
 * item's inList flag is set from the listener's id list. A failed or empty response goes to
 * errorConnection. The add and remove callbacks flip that flag on one row and redraw it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.series.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.mqfmbandung.series.CreateSeriesFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.series.SeriesBrowseAdapterListener;
import com.beldetia.radio.mobile.app.mqfmbandung.series.holder.SeriesBrowseHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SeriesBrowseAdapter
        extends EndlessScrollAdapter<ModelWithAction, SeriesBrowseHolder>
        implements SeriesBrowseAdapterListener {
    private String accountId;
    private AccountsService accountsService;

    private CreateSeriesFragmentListener createSeriesFragmentListener;

    public SeriesBrowseAdapter(Context context, String accountId, CreateSeriesFragmentListener listener) {
        this.accountId = accountId;
        this.accountsService = ServiceGenerator.createServiceWithAuth(AccountsService.class, context);
        this.createSeriesFragmentListener = listener;
        initData();
    }

    @Override
    public SeriesBrowseHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SeriesBrowseHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(SeriesBrowseHolder runFMHolder, int i) {
        // Every item must be an Upload here, or the cast throws ClassCastException.
        runFMHolder.bindView((Upload) get(i), i, this, createSeriesFragmentListener);
    }


    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // The offset is the count already loaded, so after two pages (60 items) the next request
        // asks for items 60 to 89.
        accountsService.getAcountUploads(accountId, totalItemsCount, 30).enqueue(new Callback<DataListModel>() {
            @Override
            public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // An item counts as in the list when its id appears anywhere in idList: with
                    // ids [a, b], item b gets true and item c gets false.
                    List<String> idList = createSeriesFragmentListener.getIdList();
                    for (int i = 0; i < response.body().getDataList().size(); i++) {
                        ModelWithAction modelWithAction = (ModelWithAction) response.body().getDataList().get(i);
                        ((ModelWithAction) response.body().getDataList().get(i)).setInList(idList.indexOf(modelWithAction.getId()) >= 0);
                    }

                    // The raw List cast hands the page to the base adapter as ModelWithAction
                    // items.
                    onLoadFinished((List) response.body().getDataList());

                    // The page is added before onNoMoreData, so the last page is still shown.
                    if (!response.body().getHasNext()) {
                        onNoMoreData();
                    }
                } else {
                    // A non-2xx status or a null body is handled the same way as a network
                    // failure.
                    errorConnection();
                }
            }

            @Override
            public void onFailure(Call<DataListModel> call, Throwable t) {
                errorConnection();
            }
        });
    }

    @Override
    public void onItemAddToTarget(int index) {
        get(index).setInList(true);
        notifyItemChanged(index);
    }

    @Override
    public void onItemRemoveFromTarget(int index) {
        get(index).setInList(false);
        notifyItemChanged(index);
    }
}
