/*
 * Shows search results for a query as one flat list split into titled sections, where each row can
 * be added to or removed from the new playlist's selection. initData sends one music search. The
 * callback flattens the returned groups into a single list and records in mTitles and hasMore the
 * index where each section starts and whether it was cut to five rows. Binding highlights every
 * match of the query in the row texts, toggles selection on click, and puts a header on each
 * section's first row. Clicking a header's see-all asks the fragment for a single-category search.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.playlist;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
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

/**
 * Adapter for Search
 */

public class NewPlaylistSearchAdapter extends ListAdapter<ModelWithAction, RowSearchResultHolder> {


    private SearchService mSearchService;
    private String mQuery;
    private int mHighlightedTextColor;
    private BaseActivity mActivity;
    private int mNbRecordPerLoad;

    /**
     * Keyed by the list position where a section starts; the value is the header text shown above
     * that row.
     */
    private Map<Integer, String> mTitles;
    /**
     * Keyed like mTitles; true when the section was cut to its first five results and its header
     * should offer see-all.
     */
    private Map<Integer, Boolean> hasMore;

    private NewPlaylistMoreContentAdapter.OnItemSelectedListener mListener;
    /**
     * Caller-owned selection list, changed in place by row clicks.
     */
    private List<ModelWithAction> mSelectedItems;

    private NewPlaylistAddMoreContentFragment mNewPlaylistAddMoreContentFragment;

    private final String TEXT_TOP_RESULT = "Top Results";

    /**
     * Only stores its collaborators and builds the service; no request is made until initData.
     */
    public NewPlaylistSearchAdapter(String query, BaseActivity activity,
                                    NewPlaylistMoreContentAdapter.OnItemSelectedListener Listener,
                                    List<ModelWithAction> selectedItems,
                                    NewPlaylistAddMoreContentFragment newPlaylistAddMoreContentFragment
    ) {
        mSearchService = ServiceGenerator.createServiceWithAuth(SearchService.class, activity);
        mQuery = query;
        mHighlightedTextColor = ContextCompat.getColor(activity, R.color.watermelon);
        mActivity = activity;

        mTitles = new HashMap<>();
        hasMore = new HashMap<>();

        mListener = Listener;
        mSelectedItems = selectedItems;

        mNewPlaylistAddMoreContentFragment = newPlaylistAddMoreContentFragment;
    }

    public void initData() {
        new LinkedHashMap<>();
        // Searches the music type from offset 0 with a limit of 15, then hides the keyboard right
        // after sending.
        mSearchService.search(mQuery, "music", 0, 15).enqueue(mCallback);
        mActivity.hideKeyBoard();
    }

    @Override
    public RowSearchResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows created here always show the done/remove area and never the more button.
        RowSearchResultHolder holder = new RowSearchResultHolder(parent);
        holder.viewDoneRemove.setVisibility(View.VISIBLE);
        holder.mBtnMore.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(RowSearchResultHolder holder, final int position) {
        final ModelWithAction model = get(position);
        // Marks the model as coming from a search, with a blank source id, every time it is bound.
        model.setSourceContentId(" ");
        model.setSourceContentType("Search");
        // getSearchLines must return at least three lines; each one passes through highlight.
        List<CharSequence> sequences = model.getSearchLines(mActivity);

        // texts
        holder.mTvTitle.setText(highlight(sequences.get(0)));
        holder.mTvSubtitle1.setText(highlight(sequences.get(1)));
        holder.mTvSubtitle2.setText(highlight(sequences.get(2)));

        // images
        String url = model.getCoverImageMedium();
        // Only http or https covers are loaded; any other value, including null, skips image
        // loading.
        if (url != null && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
            PlaceholderUtil.into(holder.mCoverImage.getContext(), model.getPlaceholder(), url, holder.mCoverImage);
        }

        //offline
        if (model.onOffline()) {
            holder.imgOffline.setVisibility(View.VISIBLE);
        } else {
            holder.imgOffline.setVisibility(View.GONE);
        }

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
        } else if (model instanceof RadioContent) {
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mActivity).load(R.drawable.ic_radio_content).into(holder.icnSubtitleUpper);
        } else {
            holder.viewSubBot.setVisibility(View.GONE);
            holder.icnSubtitleUpper.setVisibility(View.GONE);
            holder.icnSubtitleBottom.setVisibility(View.GONE);
        }

        if (mSelectedItems.contains(model)) {
            holder.btnDone.setVisibility(View.VISIBLE);
            holder.btnAdd.setVisibility(View.GONE);
        } else {
            holder.btnDone.setVisibility(View.GONE);
            holder.btnAdd.setVisibility(View.VISIBLE);
        }
        // actions
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedItems.contains(model)) {
                    mSelectedItems.remove(model);
                } else {
                    mSelectedItems.add(model);
                }
                notifyItemChanged(position);
                mListener.onItemSelected(model);
            }
        });

        holder.mBtnMore.setVisibility(View.GONE);

        // Only rows at a recorded section start show a header. For example, with sections of 5 and
        // 3 rows, positions 0 and 5 get headers.
        if (mTitles.containsKey(position)) {
            holder.mLayoutSectionTitle.setVisibility(View.VISIBLE);
            holder.mTvSectionTitle.setText(mTitles.get(position));
            // The containsKey check guards the unboxing of the Boolean from hasMore.
            if (hasMore.containsKey(position) && hasMore.get(position)) {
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
     * Searches for the query in a lowercase copy of the text with accents removed, then colors the
     * same index ranges in the original. NFD splits accented letters into a base letter plus
     * combining marks, which are then stripped, so "é" matches "e". The query itself is not
     * lowercased here, so only lowercase queries can match.
     */
    private CharSequence highlight(CharSequence htmlString) {
        String plainTextWithoutAccent =
                Normalizer.normalize(htmlString, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
        int index = plainTextWithoutAccent.indexOf(mQuery);

        if (index < 0) {
            return htmlString;
        }

        Spannable highlighted = new SpannableString(htmlString);
        while (index >= 0) {
            // Indexes come from the stripped copy, which can be shorter than the original, so both
            // ends are clamped to the original's length.
            int startHighlight = Math.min(index, htmlString.length());
            int endHighlight = Math.min(index + mQuery.length(), htmlString.length());
            highlighted.setSpan(new ForegroundColorSpan(mHighlightedTextColor), startHighlight, endHighlight, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts at the end of this match, so matches never overlap: query
            // "aa" in "aaaa" colors 0-2 and 2-4.
            index = plainTextWithoutAccent.indexOf(mQuery, endHighlight);
        }

        return highlighted;
    }

    /**
     * Takes effect on the next bind, see-all click or initData; rows already shown are not
     * refreshed here.
     */
    public void setQuery(String query) {
        mQuery = query;
    }

    /**
     * Works out the category from the section's first row when its header is bound, so a click
     * opens that category's search with the current query.
     */
    private class OnContentTitleClickListener implements View.OnClickListener {
        private int category;

        public OnContentTitleClickListener(ModelWithAction model) {
            category = ModelContract.getCategoryInt(model.getContentTypeString());
        }

        @Override
        public void onClick(View view) {
            mNewPlaylistAddMoreContentFragment.searchSingle(category, mQuery);
        }
    }

    /**
     * Walks the result groups in server order, appending the rows each kept group contributes and
     * recording that group's section start at the list size before appending.
     */
    private Callback<List<SearchResult>> mCallback = new Callback<List<SearchResult>>() {
        @SuppressWarnings("unchecked")
        @Override
        public void onResponse(Call<List<SearchResult>> call, Response<List<SearchResult>> response) {
            if (response.isSuccessful()) {
                List<ModelWithAction> results = new ArrayList<>();
                for (SearchResult result : response.body()) {
                    // Groups with a top result set contribute no rows.
                    if (result.getTopResult() != null) {
                        String topResultType = result.getTopResult().getContentType();
                        int topResultCat = ModelContract.getCategoryInt(topResultType);
                    } else {
                        String type = result.getContentType();
                        int category = ModelContract.getCategoryInt(type);
                        // Groups whose category number is 2, 3, 4, 5 or 7 are dropped entirely.
                        if (category == 5 || category == 3 || category == 2 ||
                                category == 7 || category == 4) {
                            continue;
                        } else {
                            if (result.getTopResult() != null && result.getTopResult().getDataList().size() > 0) {
                                mTitles.put(results.size(), TEXT_TOP_RESULT);
                                results.addAll(result.getTopResult().getDataList());
                            } else {
                                // Groups larger than five keep only their first five rows and are
                                // marked as having more. For example, 8 results arriving at list
                                // size 5 record a title and hasMore true at index 5 and fill rows
                                // 5 to 9.
                                if (result.getDataList().size() > 5) {
                                    List<ModelWithAction> temp = new ArrayList<>();
                                    for (int i = 0; i < 5; i++) {
                                        temp.add(result.getDataList().get(i));
                                    }
                                    // The section title is the group's raw content type string.
                                    mTitles.put(results.size(), result.getContentType());
                                    hasMore.put(results.size(), true);

                                    results.addAll(temp);
                                } else {
                                    // Groups of five or fewer are added whole with hasMore false.
                                    // An empty group adds no rows, so its entries share an index
                                    // with the next section's and are overwritten by them.
                                    mTitles.put(results.size(), result.getContentType());
                                    hasMore.put(results.size(), false);

                                    results.addAll(result.getDataList());
                                }
                            }
                        }
                    }
                }
                // All rows are added in one call; the listener is then told loaded or empty based
                // on the resulting count.
                add(results);
                if (mOnLoadFinishState != null) {
                    if (getItemCount() > 0) {
                        mOnLoadFinishState.onLoadFinish();
                    } else {
                        mOnLoadFinishState.onEmpty();
                    }
                }
            } else {
                // errorBody().string() can throw, so the fallback logs only the code. HTTP errors
                // here are reported as connection errors.
                try {
                    Timber.e("SearchResultAdapter get error code: %d %s", response.code(), response.errorBody().string());
                } catch (Exception ex) {
                    Timber.e("SearchResultAdapter get error code: %d", response.code());
                }
                if (mOnLoadFinishState != null) {
                    mOnLoadFinishState.onConectionError();
                }
            }
        }

        @Override
        public void onFailure(Call<List<SearchResult>> call, Throwable t) {
            Toast.makeText(mActivity, mActivity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
        }
    };
}
