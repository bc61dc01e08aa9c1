/*
 * Lists the user's private documents in pages of 10 and opens one when tapped. When offline, on an
 * unsuccessful or empty response, or on a network failure, it finishes the load with an empty list
 * and ends paging. Otherwise paging stops when the server reports no next page. Each row shows
 * three text lines from the document and its 640 image.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.library.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Document;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.DocumentService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.BaseLibraryAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.Row3Line;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivateDocAdapter extends BaseLibraryAdapter<Document, Row3Line> {

    private static final int ITEM_PER_PAGE = 10;

    /**
     * Stores the activity in the inherited mActivity field, which the load and click handlers use.
     */
    public PrivateDocAdapter(BaseActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        if (!mActivity.isOnline()) {
            onLoadFinished(new ArrayList<Document>());
            onNoMoreData();
            return;
        }
        // A new DocumentService is created on each load, using the additional-features service
        // setup.
        DocumentService documentService = ServiceGenerator.createServiceAdditionalFeatures(DocumentService.class, mActivity);
        documentService.getPrivateDoc(totalItemsCount, ITEM_PER_PAGE).enqueue(new Callback<DataListModel>() {
            @Override
            public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<Document> data = response.body().getDataList();
                    onLoadFinished(data);
                    // On the last page, the loading flag stays set together with noMoreData;
                    // otherwise both are cleared.
                    if (!response.body().getHasNext()) {
                        setNoMoreData(true);
                        setLoading(true);
                    } else {
                        setNoMoreData(false);
                        setLoading(false);
                    }
                } else {
                    onLoadFinished(new ArrayList<Document>());
                    onNoMoreData();
                }
            }

            @Override
            public void onFailure(Call<DataListModel> call, Throwable t) {
                onLoadFinished(new ArrayList<Document>());
                onNoMoreData();
            }
        });
    }

    @Override
    public Row3Line onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches build the same Row3Line, so every view type gets the same row.
        if (viewType == 177)
            return new Row3Line(parent);
        else
            return new Row3Line(parent);
    }


    @Override
    public void onBindViewHolder(Row3Line holder, int position) {
        holder.itemView.setVisibility(View.VISIBLE);
        final Document document = get(position);
        // The document is tagged with source id " " and type "Library" on every bind, so the
        // values are set by the time the row can be tapped.
        document.setSourceContentId(" ");
        document.setSourceContentType("Library");
        // getLines must hold at least three entries: 0 is the title, 1 the bottom subtitle and 2
        // the upper subtitle. Fewer throws IndexOutOfBoundsException from the list.
        holder.mTitle.setText(document.getLines().get(0));
        holder.mSubtitleBottom.setText(document.getLines().get(1));
        holder.mSubtitleUpper.setText(document.getLines().get(2));
        PlaceholderUtil.into(holder.mImg.getContext(), document.getImages().getPlaceholder(), document.getImages().getImage640(), holder.mImg);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                document.onClick(mActivity);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so it does nothing and does not also
                // trigger the click.
                return true;
            }
        });
        // INVISIBLE hides the more button but keeps its space, so the row layout does not shift.
        holder.imgMore.setVisibility(View.INVISIBLE);
    }


}
