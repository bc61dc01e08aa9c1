/*
 * Runs a paged search and shows each result as a selectable row. onLoadMore sends the query, the
 * category's search string, the offset and the page size to the search service. mCallback takes
 * the data list from the reply and passes it to onLoadFinished. It then tells the inherited
 * mOnLoadFinishState whether the adapter holds any rows. onBindViewHolder fills a row with
 * highlighted title, subtitles, cover and type icons, and a tap hands the model to the owning
 * SelectContentFragment. setCategory and setQuery only change the parameters used by the next load
 * and by highlighting.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.post;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.BaseCallback;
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
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class SelectSearchSinggleAdapter extends EndlessScrollAdapter<ModelWithAction, RowSearchResultHolder> {

    /**
     * Page size used by the four-argument constructor.
     */
    private static final int DEFAULT_RECORD_PER_LOAD = 20;

    private BaseActivity mActivity;

    private int mCategory;
    private String mQuery;
    private int mNbRecordPerLoad;
    private int mHighlightedTextColor;

    private SearchService mSearchService;


    /**
     * Handles each page of search results and reports the outcome to the load-state listener.
     */
    private BaseCallback<List<SearchResult>> mCallback = new BaseCallback<List<SearchResult>>() {
        @Override
        public void onSuccess(Call<List<SearchResult>> call, Response<List<SearchResult>> response) {
            // The data list comes from the first result, or from the second when the first has
            // none and a second exists; if neither applies, null is passed on.
            if (response.isSuccessful() && response.body().size() > 0) {
                List searchResults = null;
                if(response.body().get(0).getDataList() != null)
                    searchResults = response.body().get(0).getDataList();
                else if (response.body().size() > 1)
                    searchResults = response.body().get(1).getDataList();

                onLoadFinished(searchResults);
            }
            else {
                // An empty or unsuccessful reply still completes the load with an empty list, and
                // marks that no further pages exist so paging stops.
                onLoadFinished(new ArrayList<>());
                onNoMoreData();
            }
            // The check uses getItemCount, so it counts rows from earlier pages too: a later empty
            // page still reports onLoadFinish if rows were already shown.
            if (mOnLoadFinishState != null){
                if (getItemCount() > 0){
                    mOnLoadFinishState.onLoadFinish();
                } else {
                    mOnLoadFinishState.onEmpty();
                }
            }
        }

        @Override
        public void onResponse(Call<List<SearchResult>> call, Response<List<SearchResult>> response) {
           // Only successful responses reach onSuccess; an HTTP error is logged with its code and
           // body, or with the code alone if reading the body throws, and onLoadFinished is not
           // called.
           if (response.isSuccessful()) {
               onSuccess(call, response);
           }
           else {
               try {
                   Timber.e("SearchResultAdapter get error code: %d %s",
                           response.code(), response.errorBody().string());
               }
               catch (Exception e) {
                   Timber.e("SearchResultAdapter get error code: %d", response.code());
               }
           }
        }

        @Override
        public void onError() {
            // Keeps the base error handling, then tells the listener about the connection failure.
            super.onError();
            if (mOnLoadFinishState != null) {
                mOnLoadFinishState.onConectionError();
            }
        }
    };


    /**
     * Builds an authenticated search service from the activity and resolves the highlight colour
     * once, so binding does no resource lookups.
     */
    public SelectSearchSinggleAdapter(int category, String query, int nbRecordPerLoad, BaseActivity activity,
                                      SelectContentFragment selectContentFragment) {
        this.mCategory = category;
        this.mSearchService = ServiceGenerator.createServiceWithAuth(SearchService.class, activity);

        this.mQuery = query;
        this.mNbRecordPerLoad = nbRecordPerLoad;
        this.mHighlightedTextColor = ContextCompat.getColor(activity, R.color.watermelon);

        this.mActivity = activity;

        this.mSelectContentFragment = selectContentFragment;
    }
    /**
     * Receives the model of a tapped row.
     */
    private SelectContentFragment mSelectContentFragment;
    public SelectSearchSinggleAdapter(int category, String query, BaseActivity activity, SelectContentFragment selectContentFragment) {
        this(category, query, DEFAULT_RECORD_PER_LOAD, activity, selectContentFragment);
    }
    /**
     * New rows hide the remove view and show the more button, though binding hides the more button
     * again.
     */
    @Override
    public RowSearchResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowSearchResultHolder h = new RowSearchResultHolder(parent);
        h.viewDoneRemove.setVisibility(View.GONE);
        h.mBtnMore.setVisibility(View.VISIBLE);
        return h;
    }
    @Override
    public void onBindViewHolder(RowSearchResultHolder holder, int position) {
        final ModelWithAction model = get(position);
        // The model is tagged with source type "Search" and a single-space id before its lines are
        // read; binding then needs at least three lines, indexes 0 to 2.
        model.setSourceContentId(" ");
        model.setSourceContentType("Search");
        List<CharSequence> lines = model.getSearchLines(mActivity);
        holder.mTvTitle.setText(highlight(lines.get(0)));
        holder.mTvSubtitle1.setText(lines.get(1));
        holder.mTvSubtitle2.setText(lines.get(2));

        // Glide only loads a cover from an http or https URL; otherwise the recycled image view is
        // left as it was.
        String img = model.getCoverImageMedium();
        if (img!=null && (URLUtil.isHttpUrl(img) || URLUtil.isHttpsUrl(img))) {
            Glide.with(holder.mCoverImage.getContext())
                    .load(model.getCoverImageMedium())
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.mCoverImage);
        }
        if(model.onOffline())
            holder.imgOffline.setVisibility(View.VISIBLE);
        else
            holder.imgOffline.setVisibility(View.GONE);
        // Chooses subtitle icons by model type: Music shows both the artist and album icons, the
        // listed content types show one upper icon, and Artist and Radio hide the upper icon.
        if (model instanceof Music) {
            Glide.with(mActivity).load(R.drawable.ic_artist_content).into(holder.icnSubtitleUpper);
            Glide.with(mActivity).load(R.drawable.ic_album_content).into(holder.icnSubtitleBottom);
            holder.viewSubBot.setVisibility(View.VISIBLE);
        } else if (model instanceof Upload) {
            holder.viewSubBot.setVisibility(View.GONE);

            Glide.with(mActivity).load(R.drawable.ic_user_content).into(holder.icnSubtitleUpper);

        } else if(model instanceof RadioContent){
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
        }else if(model instanceof RadioContent){
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mActivity).load(R.drawable.ic_radio_content).into(holder.icnSubtitleUpper);
        } else {
            holder.viewSubBot.setVisibility(View.GONE);
            holder.icnSubtitleUpper.setVisibility(View.GONE);
            holder.icnSubtitleBottom.setVisibility(View.GONE);
        }
        // A tap forwards this row's model to the fragment instead of opening it here.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectContentFragment.onItemSelected(model);

            }
        });
        holder.mBtnMore.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore(int page, int offset) {
        // Paging uses the offset rather than the page number, and the category int is turned into
        // the service's search string by ModelContract.
        Call<List<SearchResult>> call = mSearchService
                .search(mQuery, ModelContract.getSearchString(mCategory), offset, mNbRecordPerLoad);
        call.enqueue(mCallback);
    }

    // Colours every occurrence of the query, matched against an accent-free lower-case copy of the text.
    private CharSequence highlight(CharSequence source) {
        // NFD splits accented letters into a base letter plus marks, the regex drops the marks,
        // and the text is lowercased; for example "Café" becomes "cafe", so the query "caf"
        // matches at 0. The query itself is not normalized, so matching uses it exactly as stored.
        String normalizedSource = Normalizer.normalize(source, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase();
        int i = normalizedSource.indexOf(mQuery);
        // An empty query is returned unchanged, because indexOf("") matches at every position and
        // the loop would never advance.
        if (i < 0 || mQuery.isEmpty()) return source;

        Spannable spannable = new SpannableString(source);
        while (i >= 0) {
            // Offsets found in the normalized copy are applied to the original text. Clamping
            // keeps them inside it when the copy differs in length; for example, with a
            // 5-character source, a match at 3 and a 4-character query, end becomes 5.
            int start = Math.min(i, source.length());
            int end = Math.min(i + mQuery.length(), source.length());
            spannable.setSpan(
                    new ForegroundColorSpan(mHighlightedTextColor),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes at the end of the previous match, so matches never overlap: in
            // "aaa" the query "aa" highlights only the first two characters.
            i = normalizedSource.indexOf(mQuery, end);
        }
        return spannable;
    }

    /**
     * Takes effect on the next onLoadMore; existing rows are not reloaded.
     */
    public void setCategory(int category) {
        this.mCategory = category;
    }

    /**
     * Changes both the next request and how already-bound titles are highlighted when they rebind.
     */
    public void setQuery(String query) {
        this.mQuery = query;
    }
}
