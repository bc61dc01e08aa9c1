/*
 * Runs one search request for the stored query and shows the grouped results as one flat list of
 * rows, with the matched text coloured. initData sends the request, and mCallback receives the
 * reply. The callback flattens each result group into the list and records in mTitles and hasMore
 * the index where each group starts. onBindViewHolder reads those maps by position to show section
 * headers and a "see all" button. Row clicks and header clicks are passed to
 * SelectContentFragment.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.post;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Album;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.search.SearchResult;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.SearchService;
import com.beldetia.radio.mobile.app.mqfmbandung.search.RowSearchResultHolder;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SelectSearchAdapter extends ListAdapter<ModelWithAction, RowSearchResultHolder> {
    private SearchService mSearchService;
    private int mNbRecordPerLoad;
    private BaseActivity mActivity;
    /**
     * Maps the flat list index where a section begins to its heading text. Positions with no entry
     * show no header.
     */
    private Map<Integer, String> mTitles;
    /**
     * Uses the same keys as mTitles. The value is true when a section was cut to five rows. The
     * "Top Results" section gets no entry here, so its header never shows "see all".
     */
    private Map<Integer, Boolean> hasMore;
    /**
     * The colour is resolved once from the activity and reused for every highlight span.
     */
    private int mHighlightedTextColor;
    /**
     * Matched against text that has been lowercased and stripped of accents, so only a query in
     * that form can match.
     */
    private String mQuery;
    private SelectContentFragment mSelectContentFragment;

    public SelectSearchAdapter(String query, BaseActivity activity, SelectContentFragment mSelectContentFragment) {
        mSearchService = ServiceGenerator.createServiceWithAuth(SearchService.class, activity);
        this.mQuery = query;
        mHighlightedTextColor = ContextCompat.getColor(activity, R.color.watermelon);
        mActivity = activity;
        mTitles = new HashMap<>();
        hasMore = new HashMap<>();
        this.mSelectContentFragment = mSelectContentFragment;
    }

    /**
     * The request is sent asynchronously, so rows appear only after mCallback runs.
     */
    public void initData(){
        Map<Integer, Integer> numResultPerCategory = new LinkedHashMap<>();
        mSearchService.search(mQuery).enqueue(mCallback);
        mActivity.hideKeyBoard();
    }

    @Override
    public RowSearchResultHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The remove view and the more button are hidden on every row when it is created.
        RowSearchResultHolder holder = new RowSearchResultHolder(parent);
        holder.viewDoneRemove.setVisibility(View.GONE);
        holder.mBtnMore.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(RowSearchResultHolder holder, final int position) {
        final ModelWithAction model = get(position);
        // Each bound model is tagged as coming from search, with a blank source id, before it is
        // shown or clicked.
        model.setSourceContentId(" ");
        model.setSourceContentType("Search");

        // Indexes 0 to 2 are read directly, so getSearchLines must return at least three lines.
        List<CharSequence> values = model.getSearchLines(mActivity);
        holder.mTvTitle.setText(highlight(values.get(0)));
        holder.mTvSubtitle1.setText(highlight(values.get(1)));
        holder.mTvSubtitle2.setText(highlight(values.get(2)));

        String coverImgUrl = model.getCoverImageMedium();
        // Only http and https URLs start a Glide load. For any other value, no image request is
        // made.
        if (coverImgUrl != null && (URLUtil.isHttpUrl(coverImgUrl) || URLUtil.isHttpsUrl(coverImgUrl))) {
            Glide.with(holder.mCoverImage.getContext())
                    .load(model.getCoverImageMedium())
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.mCoverImage);
        }

        if (model.onOffline())
            holder.imgOffline.setVisibility(View.VISIBLE);
        else
            holder.imgOffline.setVisibility(View.GONE);
        // The instanceof chain picks the subtitle icons by content type. Only the first branch
        // that matches runs.
        if (model instanceof Music) {
            Glide.with(mActivity).load(R.drawable.ic_artist_content).into(holder.icnSubtitleUpper);
            Glide.with(mActivity).load(R.drawable.ic_album_content).into(holder.icnSubtitleBottom);
            holder.viewSubBot.setVisibility(View.VISIBLE);
        } else if (model instanceof Upload) {
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mActivity).load(R.drawable.ic_user_content).into(holder.icnSubtitleUpper);
        } else if (model instanceof RadioContent) {
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mActivity).load(R.drawable.ic_radio_content).into(holder.icnSubtitleUpper);
        } else if (model instanceof Playlist) {
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mActivity).load(R.drawable.ic_user_content).into(holder.icnSubtitleUpper);
        } else if (model instanceof Artist) {
            holder.viewSubBot.setVisibility(View.GONE);
            holder.icnSubtitleUpper.setVisibility(View.GONE);
        } else if (model instanceof Album) {
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mActivity).load(R.drawable.ic_artist_content).into(holder.icnSubtitleUpper);
        } else if (model instanceof Radio) {
            holder.viewSubBot.setVisibility(View.GONE);
            holder.icnSubtitleUpper.setVisibility(View.GONE);
        } else if (model instanceof RadioContent){
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mActivity).load(R.drawable.ic_radio_content).into(holder.icnSubtitleUpper);
        }else {
            holder.viewSubBot.setVisibility(View.GONE);
            holder.icnSubtitleUpper.setVisibility(View.GONE);
            holder.icnSubtitleBottom.setVisibility(View.GONE);
        }

        // The model is captured in the listener, so a click hands that exact item to the fragment.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectContentFragment.onItemSelected(model);
            }
        });

        holder.mBtnMore.setVisibility(View.GONE);
        // Example: a top result with 3 items followed by a Music group with 8 items gives mTitles
        // {0: "Top Results", 3: Music's type} and hasMore {3: true}. Music is cut to 5 rows, so
        // there are 8 rows in all.
        if(mTitles.containsKey(position)) {
            holder.mLayoutSectionTitle.setVisibility(View.VISIBLE);
            holder.mTvSectionTitle.setText(mTitles.get(position));
            if(hasMore.containsKey(position) && hasMore.get(position)) {
                holder.mLayoutSectionTitle.setOnClickListener(new OnContentTitleClickListener(model));
                holder.btnSeeAll.setVisibility(View.VISIBLE);
            } else {
                holder.btnSeeAll.setVisibility(View.GONE);
            }
        } else {
            holder.mLayoutSectionTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Removes accents from a copy of the text with NFD plus stripping combining marks, then
     * lowercases it. Each occurrence of mQuery found in that copy is coloured at the same indices
     * in the original text. Example: "Café Radio" with query "caf" becomes "cafe radio", and the
     * span covers 0 to 3 of the original.
     */
    private CharSequence highlight(CharSequence text) {
        String textTmp = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();

        int start = textTmp.indexOf(mQuery);
        // The empty-query check is needed because indexOf("") returns 0 at every position, which
        // would keep the loop below from ending.
        if (start < 0 || mQuery.isEmpty()) {
            return text;
        } else {
            Spannable spannable = new SpannableString(text);
            while (start >= 0) {
                // Stripping marks can make the copy shorter than the original, so span bounds are
                // clamped to the original length.
                int spanStart = Math.min(start, text.length());
                int spanEnd = Math.min(start + mQuery.length(), text.length());
                spannable.setSpan(new ForegroundColorSpan(mHighlightedTextColor), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Searching again from spanEnd moves past the current match, so spans never
                // overlap and the loop moves forward.
                start = textTmp.indexOf(mQuery, spanEnd);
            }
            return spannable;
        }
    }

    /**
     * This changes only how later binds highlight text. It does not send a new search.
     */
    public void setQuery(String query) {
        this.mQuery = query;
    }

    /**
     * Opens the full list for one category when a section header with more results is tapped.
     */
    private class OnContentTitleClickListener implements View.OnClickListener {
        int category;

        public OnContentTitleClickListener(ModelWithAction model) {
            // The category is computed once, from the content type of the model bound at the
            // header row.
            category = ModelContract.getCategoryInt(model.getContentTypeString());
        }

        @Override
        public void onClick(View view) {
            mSelectContentFragment.searchSinggle(category);
        }
    }

    private final String TEXT_TOP_RESULT = "Top Results";
    /**
     * On success, rebuilds the sectioned list and notifies mOnLoadFinishState. On an HTTP error or
     * a network failure, it reports a connection error.
     */
    private Callback<List<SearchResult>> mCallback = new Callback<List<SearchResult>>() {
        @Override
        public void onResponse(Call<List<SearchResult>> call, Response<List<SearchResult>> response) {
            if (response.isSuccessful()) {
                List<ModelWithAction> results = new ArrayList<>();

                for (SearchResult result : response.body()) {
                    // A non-empty top result adds all of its items under "Top Results". In that
                    // case the group's regular data list is not used.
                    if (result.getTopResult() != null && result.getTopResult().getDataList().size() > 0) {
                        mTitles.put(results.size(), TEXT_TOP_RESULT);
                        results.addAll(result.getTopResult().getDataList());
                    } else {
                        // Groups with more than five items keep only the first five and mark the
                        // section as having more.
                        if (result.getDataList().size() > 5) {
                            List<ModelWithAction> dataList = new ArrayList<>();
                            for (int i = 0; i < 5; i++) {
                                dataList.add(result.getDataList().get(i));
                            }
                            // results.size() is read before addAll, so it is the index of the
                            // section's first row.
                            mTitles.put(results.size(), result.getContentType());
                            hasMore.put(results.size(), true);
                            results.addAll(dataList);
                        } else {
                            mTitles.put(results.size(), result.getContentType());
                            hasMore.put(results.size(), false);
                            results.addAll(result.getDataList());
                        }
                    }
                }
                // getItemCount counts every item in the adapter after the add, which decides
                // between onLoadFinish and onEmpty.
                add(results);
                if(mOnLoadFinishState != null) {
                    if (getItemCount() > 0) {
                        mOnLoadFinishState.onLoadFinish();
                    } else {
                        mOnLoadFinishState.onEmpty();
                    }
                }
            } else {
                // Reading the error body can throw, so the fallback logs only the status code.
                try {
                    Timber.e("SearchResultAdapter get error code: %d %s", response.code(), response.errorBody().string());
                } catch (Exception e) {
                    Timber.e("SearchResultAdapter get error code: %d", response.code());
                }
                if(mOnLoadFinishState != null) {
                    mOnLoadFinishState.onConectionError();
                }
            }
        }

        @Override
        public void onFailure(Call<List<SearchResult>> call, Throwable t) {
            // A transport failure shows a toast first, then reports the same connection error as
            // an HTTP error does.
            Toast.makeText(mActivity, mActivity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
            if(mOnLoadFinishState != null) {
                mOnLoadFinishState.onConectionError();
            }
        }
    };
}
