/*
 * Loads paged comments for one radio content item into the comment list through an asynchronous
 * Retrofit call. getComments picks the offset and page size from how many items are already shown;
 * the callback appends the page, scrolls, toggles the load-more row and reports the total count to
 * the fragment listener. The pending call is kept in a field so onDestroy can cancel it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.comment.adapter;

import android.content.Context;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.option.RequestOption;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.holder.BaseCommentHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PodcastRadioCommentAdapter extends BaseCommentAdapter {

    private Call<DataListModel> podcastCall;

    public PodcastRadioCommentAdapter(Context context, String contentId, CommentFragmentListener listener) {
        super(context, 8, contentId, listener);
    }

    @Override
    int limit() {
        // The first page asks for 5 comments; each later page asks for 10.
        return getItemCount()>0 ? 10 : 5;
    }

    @Override
    void getComments() {
        // The offset is one less than the current item count, so with 6 items shown the request
        // uses offset 5 and limit 10.
        podcastCall = commentService.getRadioContentComment(contentId, (getItemCount()>0 ? getItemCount()-1 : 0),
                limit(),
                RequestOption.getString());
        podcastCall.enqueue(new Callback<DataListModel>() {
            @Override
            public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                if (response.isSuccessful() && response.body()!=null) {
                    // The load-more row is removed before appending and is added back below only
                    // when hasNext is true.
                    removeMoreText();

                    if (!response.body().getDataList().isEmpty()) {
                        PodcastRadioCommentAdapter.this.add((List) response.body().getDataList());

                        // New count minus page size is the index of the first added comment: 5
                        // shown plus 10 new gives 15, so it scrolls to 5. On the first page the
                        // counts are equal, so no scroll happens.
                        if (PodcastRadioCommentAdapter.this.getItemCount()>response.body().getDataList().size()) {
                            commentFragmentListener.scrollTo(PodcastRadioCommentAdapter.this.getItemCount() - response.body().getDataList().size());
                        }
                    }

                    if (response.body().getHasNext()) {
                        addMoreText();
                    }

                    commentFragmentListener.onCommentsLoaded(response.body().getTotalCount());
                } else {
                    // An unsuccessful response or a null body shows the load-more row again and
                    // skips onCommentsLoaded.
                    addMoreText();
                }
            }

            @Override
            public void onFailure(Call<DataListModel> call, Throwable t) {
                addMoreText();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The field stays null until getComments has run once.
        if (podcastCall !=null)
            podcastCall.cancel();
    }

    @Override
    public void onBindViewHolder(BaseCommentHolder holder, int position) {
        holder.bindView(get(position), position, true, 0);
    }
}
