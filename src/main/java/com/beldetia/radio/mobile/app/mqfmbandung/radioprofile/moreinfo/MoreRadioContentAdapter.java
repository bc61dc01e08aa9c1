/*
 * Pages a radio's content list from the server into an endless-scroll list and binds each item to
 * a three-line row. The base adapter calls onLoadMore with an offset, and the request asks for up
 * to mLimit items from there. The asynchronous callback hands the page to onLoadFinished, calls
 * onNoMoreData when the server reports no further page, or calls errorConnection on failure.
 * Tapping a row plays the whole loaded list starting at that row; a long press and the more button
 * both run the item's own long-click action.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.moreinfo;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.Row3Line;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MoreRadioContentAdapter extends EndlessScrollAdapter<RadioContent, Row3Line> {

    private BaseActivity mActivity;
    private String mRadioId;
    /**
     * Page size sent with every request; each call asks for at most 30 items.
     */
    private int mLimit = 30;
    private int mOffset;

    public MoreRadioContentAdapter(BaseActivity act, String radioId) {
        super();
        mActivity = act;
        mRadioId = radioId;
    }

    @Override
    public void onLoadMore(int page, int offset) {
        mOffset = offset;
        RadioService service = ServiceGenerator.createServiceWithAuth(RadioService.class, mActivity);
        Call<DataListModel> call = service.getRadioContents(mRadioId, mOffset, mLimit);
        call.enqueue(new Callback<DataListModel>() {
            @Override
            public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                if (response.isSuccessful()) {
                    List<RadioContent> radioContent = response.body().getDataList();
                    onLoadFinished(radioContent);

                    // A missing hasNext flag is treated like false, so a response without it ends
                    // paging after its items are appended.
                    if (null == response.body().getHasNext() || !response.body().getHasNext()) {
                        onNoMoreData();
                    }
                } else {
                    // Non-2xx responses and network failures both end in errorConnection, so the
                    // base adapter sees a single error path.
                    Timber.e("Failed to add radioContent: %d %s", response.code(), response.errorBody());
                    errorConnection();
                }
            }

            @Override
            public void onFailure(Call<DataListModel> call, Throwable t) {
                Timber.e("Failed load radioContent: %s", t.getMessage());
                errorConnection();
            }
        });
    }

    @Override
    public Row3Line onCreateViewHolder(final ViewGroup parent, int viewType) {
        Row3Line holder = new Row3Line(parent);
        // These parts are hidden once, when the holder is created; onBindViewHolder never shows
        // them again, so recycled rows keep them hidden too.
        holder.mSubtitleBottom.setVisibility(View.GONE);
        holder.icnSubtitleBottom.setVisibility(View.GONE);
        holder.imgOffline.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(Row3Line holder, final int position) {
        // Reset to visible on every bind so a recycled row never keeps a hidden state.
        holder.itemView.setVisibility(View.VISIBLE);
        final RadioContent radioContent = get(position);

        holder.mTitle.setText(radioContent.getName());
        holder.mSubtitleUpper.setText(radioContent.getRadio().getName());
        String imageUrl = radioContent.getCoverImageSmall();
        PlaceholderUtil.into(holder.mImg.getContext(), radioContent.getPlaceholder(), imageUrl, holder.mImg);

        Glide.with(mActivity)
                .load(R.drawable.ic_radio_content)
                .into(holder.icnSubtitleUpper);
        holder.icnSubtitleUpper.setColorFilter(mActivity.getResources().getColor(R.color.secondary_dark_text));

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built at click time from getAll, so the queue holds every item loaded so far and
                // position indexes into it. Each item is tagged in place with source type Radio
                // and its own radio id before it is queued.
                List<PlayableModel> items = new ArrayList<PlayableModel>();
                for (RadioContent content: getAll()) {
                    content.setSourceContentType("Radio");
                    content.setSourceContentId(content.getRadioId());
                    items.add(content);
                }
                mActivity.Play(items, position);
            }
        });

        holder.layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                radioContent.onLongClick(mActivity);
                // Returning true consumes the long press, so the click listener does not also
                // start playback.
                return true;
            }
        });

        holder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioContent.onLongClick(mActivity);
            }
        });
    }
}
