/*
 * Runs a categorised search and lists the hits as selectable rows for building a playlist, loading
 * pages through the endless-scroll base class. onLoadMore sends the query and category to the
 * search service, and the shared callback hands the returned items to onLoadFinished before
 * reporting load-finished or empty. Each bound row highlights the query in its text lines, picks
 * subtitle icons by model type, and shows a done or add button by whether the model is in the
 * caller's selection list. Tapping a row toggles that membership, rebinds the row and notifies the
 * listener.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.playlist;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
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
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class NewPlaylistSearchSingleAdapter extends EndlessScrollAdapter<ModelWithAction, RowSearchResultHolder> {

    private SearchService mSearchService;
    private String mQuery;
    /**
     * Resolved once from the watermelon colour resource and reused for every highlight span.
     */
    private int mHighlightedTextColor;
    private BaseActivity mActivity;
    /**
     * Section header text keyed by adapter position; a row shows a header only when its position
     * is a key here.
     */
    private Map<Integer, String> mTitles;
    private Map<Integer, Boolean> hasMore;
    /**
     * Page size sent with every search request.
     */
    private int mNbRecordPerLoad = 100;
    private NewPlaylistMoreContentAdapter.OnItemSelectedListener mListener;
    /**
     * Caller's own list, held by reference, so additions and removals made by row taps are visible
     * to the caller without copying.
     */
    private List<ModelWithAction> mSelectedItems;

    final private String TEXT_TOP_RESULT = "Top Results";

    /**
     * Turned into a type string by ModelContract.getSearchString on each request, so setCategory
     * must be called before the first load.
     */
    private int mCategory;

    private Callback<List<SearchResult>> mCallback = new Callback<List<SearchResult>>() {
        @Override
        public void onResponse(Call<List<SearchResult>> call,
                               Response<List<SearchResult>> response) {
            // A successful, non-empty body is a list of result groups; the items come from the
            // first group, or from the second when the first has no data list.
            if (response.isSuccessful() &&
                    response.body() != null &&
                    response.body().size() > 0) {
                List<ModelWithAction> results = null;
                if (response.body().get(0).getDataList() != null) {
                    results = response.body().get(0).getDataList();
                } else if (response.body().size() > 1) {
                    results = response.body().get(1).getDataList();
                }
                onLoadFinished(results);
            } else {
                onLoadFinished(new ArrayList<>());
                onNoMoreData();
            }

            // Runs after either branch above, so listeners see onEmpty when the adapter still
            // holds no rows, such as when the first page returned nothing.
            if (mOnLoadFinishState != null) {
                if (getItemCount() > 0) {
                    mOnLoadFinishState.onLoadFinish();
                } else {
                    mOnLoadFinishState.onEmpty();
                }
            } else {
                // Reading the error body can throw, so the fallback logs the status code alone.
                try {
                    Timber.e("SearchResultAdapter get error code: %d %s", response.code(),
                            response.errorBody().string());
                } catch (Exception e) {
                    Timber.e("SearchResultAdapter get error code: %d", response.code());
                }
                if (mOnLoadFinishState != null) {
                    mOnLoadFinishState.onConectionError();
                }
            }
        }

        @Override
        public void onFailure(Call<List<SearchResult>> call, Throwable throwable) {
            // A transport failure shows a toast only; onLoadFinished is not called.
            Toast.makeText(mActivity, mActivity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
        }
    };

    public NewPlaylistSearchSingleAdapter(String query,
                                          BaseActivity activity,
                                          NewPlaylistMoreContentAdapter.OnItemSelectedListener listener,
                                          List<ModelWithAction> selected) {
        // The service is built with authentication from the activity, so every search carries the
        // user's credentials.
        mSearchService = ServiceGenerator.createServiceWithAuth(SearchService.class, activity);
        mQuery = query;
        mHighlightedTextColor = ContextCompat.getColor(activity, R.color.watermelon);
        mActivity = activity;
        mTitles = new HashMap<>();
        hasMore = new HashMap<>();
        mListener = listener;
        mSelectedItems = selected;
    }

    @Override
    public void onLoadMore(int itemsCount, int maxSize) {
        // The keyboard is hidden each time a page is requested, including the first search.
        mActivity.hideKeyBoard();
        // The base class supplies maxSize, which is forwarded unchanged with the fixed page size
        // of 100.
        mSearchService.search(mQuery,
                ModelContract.getSearchString(mCategory), maxSize, mNbRecordPerLoad)
                .enqueue(mCallback);

    }

    @Override
    public RowSearchResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row gets the remove view shown and the more button hidden, since rows here only
        // add or remove items.
        RowSearchResultHolder holder = new RowSearchResultHolder(parent);
        holder.viewDoneRemove.setVisibility(View.VISIBLE);
        holder.mBtnMore.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RowSearchResultHolder holder, final int position) {
        final ModelWithAction model = get(position);
        // Each bind stamps the model as coming from search before it may be selected and handed to
        // the listener.
        model.setSourceContentId(" ");
        model.setSourceContentType("Search");
        // getSearchLines must return at least three lines, because indices 0 to 2 are read without
        // a size check.
        List<CharSequence> lines = model.getSearchLines(mActivity);
        holder.mTvTitle.setText(highlight(lines.get(0)));
        holder.mTvSubtitle1.setText(highlight(lines.get(1)));
        holder.mTvSubtitle2.setText(highlight(lines.get(2)));

        String imageUrl = model.getCoverImageMedium();
        // Only http or https URLs are loaded; for any other value the cover view is left
        // untouched.
        if (imageUrl != null &&
                (URLUtil.isHttpUrl(imageUrl) || URLUtil.isHttpsUrl(imageUrl))) {
            PlaceholderUtil.into(holder.mCoverImage.getContext(),
                    model.getPlaceholder(),
                    imageUrl,
                    holder.mCoverImage);
        }
        if (model.onOffline()) {
            holder.imgOffline.setVisibility(View.VISIBLE);
        } else {
            holder.imgOffline.setVisibility(View.GONE);
        }

        // Music is tested first and is the only type that keeps the lower subtitle row, with
        // artist and album icons.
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

        // contains relies on the model's equals, so a selected item is recognised again after
        // paging or rebinding.
        if (mSelectedItems.contains(model)) {
            holder.btnDone.setVisibility(View.VISIBLE);
            holder.btnAdd.setVisibility(View.GONE);
        } else {
            holder.btnDone.setVisibility(View.GONE);
            holder.btnAdd.setVisibility(View.VISIBLE);
        }

        // position is captured at bind time. Toggling membership and calling notifyItemChanged
        // rebinds this row so the done and add buttons swap, and the listener then receives the
        // tapped model.
        holder.mLayout.setOnClickListener(view -> {
            if (mSelectedItems.contains(model)) {
                mSelectedItems.remove(model);
            } else {
                mSelectedItems.add(model);
            }
            notifyItemChanged(position);
            mListener.onItemSelected(model);
        });

        holder.mBtnMore.setVisibility(View.GONE);

        // The see-all button is always hidden on headers in this adapter.
        if (mTitles.containsKey(position)) {
            holder.mLayoutSectionTitle.setVisibility(View.VISIBLE);
            holder.mTvSectionTitle.setText(mTitles.get(position));
            holder.btnSeeAll.setVisibility(View.GONE);
        } else {
            holder.mLayoutSectionTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Matches are found in a folded copy of the text but coloured in the original. The text is
     * split by NFD into base letters plus combining marks, the marks are stripped, and the result
     * is lowercased. Because the query is compared as given, only lowercase query letters can
     * match.
     */
    private CharSequence highlight(CharSequence text) {
        final String value = Normalizer.normalize(text, Normalizer.Form.NFD);
        final String normalized = value.replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                .toLowerCase();
        int index = normalized.indexOf(mQuery);
        if (index < 0) {
            return text;
        }

        // Example: text "Café Music" with query "cafe" folds to "cafe music", matching at 0; the
        // span covers 0 to 4 of the original, which is "Café".
        final Spannable spannable = new SpannableString(text);
        while (index >= 0) {
            // Start and end are clamped to the original length, because the folded copy can differ
            // in length from the text.
            final int start = Math.min(index, text.length());
            final int end = Math.min(index + mQuery.length(), text.length());
            spannable.setSpan(new ForegroundColorSpan(mHighlightedTextColor),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching resumes at the end of the last match, so overlapping occurrences are not
            // highlighted twice.
            index = normalized.indexOf(mQuery, end);
        }

        return spannable;
    }

    /**
     * Takes effect on the next onLoadMore; rows already loaded are not refetched.
     */
    public void setCategory(int category) {
        mCategory = category;
    }

    /**
     * Changes both the next search request and the highlighting applied when rows are next bound.
     */
    public void setQuery(String query) {
        mQuery = query;
    }
}
