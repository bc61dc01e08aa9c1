/*
 * Pages search results for one content category from the search service into a RecyclerView, built
 * on EndlessScrollAdapter. The scroll machinery calls onLoadMore with an offset. The request
 * carries the query, the category's search string and a page size of 20 by default, and mCallback
 * hands the returned models to onLoadFinished or signals the end of data. Each bound row shows
 * three text lines from its model, with every match of the query in the title coloured, plus a
 * cover image, an icon chosen by content type, and click handlers that open or play the item.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.search.singlecategory;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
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
import com.beldetia.radio.mobile.app.mqfmbandung.helper.Mixer;
import com.beldetia.radio.mobile.app.mqfmbandung.search.RowSearchResultHolder;

import java.text.Normalizer;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchResultAdapter extends EndlessScrollAdapter<ModelWithAction, RowSearchResultHolder> {

    /**
     * Page size used by the three-argument constructor.
     */
    private static final int DEFAULT_RECORD_PER_LOAD = 20;
    private SearchService mSearchService;

    private int mCategory;
    private String mQuery;
    private int mNbRecordPerLoad;
    private int mHighlightedTextColor;
    private BaseActivity mActivity;

    public SearchResultAdapter(int category, String query, BaseActivity activity) {
        this(category, query, DEFAULT_RECORD_PER_LOAD, activity);
    }

    public SearchResultAdapter(int category, String query, int nbRecordPerLoad, BaseActivity activity) {
        mCategory = category;
        mSearchService = ServiceGenerator.createServiceWithAuth(SearchService.class, activity);
        mQuery = query;
        mNbRecordPerLoad = nbRecordPerLoad;
        // Resolved once here; highlight() applies this colour to each match.
        mHighlightedTextColor = ContextCompat.getColor(activity, R.color.watermelon);
        mActivity = activity;
    }

    @Override
    public RowSearchResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowSearchResultHolder holder = new RowSearchResultHolder(parent);
        // Holders are created with the remove-done view hidden and the more button shown; binding
        // never changes these two.
        holder.viewDoneRemove.setVisibility(View.GONE);
        holder.mBtnMore.setVisibility(View.VISIBLE);

        return holder;
    }

    @Override
    public void onBindViewHolder(RowSearchResultHolder holder, final int position) {
        //Inject Metadata
        final ModelWithAction model = get(position);
        // Each model is tagged as coming from search before its lines and click actions are used.
        model.setSourceContentId(" ");
        model.setSourceContentType("Search");

        // Read as three lines, indexes 0 to 2: the title, then two subtitles.
        List<CharSequence> lines = model.getSearchLines(mActivity);
        holder.mLayoutSectionTitle.setVisibility(View.GONE);

        holder.mTvTitle.setText(highlight(lines.get(0)));
        holder.mTvSubtitle1.setText(lines.get(1));
        holder.mTvSubtitle2.setText(lines.get(2));

        String thumb = model.getCoverImageMedium();
        // Only http or https covers are loaded; for any other value the image view is left as it
        // was.
        if (thumb != null && (URLUtil.isHttpUrl(thumb) || URLUtil.isHttpsUrl(thumb))) {
            PlaceholderUtil.into(holder.mCoverImage.getContext(),
                    model.getPlaceholder(), thumb, holder.mCoverImage);
        }

        if(model.onOffline()) {
            holder.imgOffline.setVisibility(View.VISIBLE);
        }else{holder.imgOffline.setVisibility(View.GONE);}

        // Only music rows show the bottom subtitle row, with an album icon; every other branch
        // hides that row and at most sets the upper icon.
        if(model instanceof Music) {
            Glide.with(mActivity).load(R.drawable.ic_artist_content).into(holder.icnSubtitleUpper);
            Glide.with(mActivity).load(R.drawable.ic_album_content).into(holder.icnSubtitleBottom);
            holder.viewSubBot.setVisibility(View.VISIBLE);
        }else if (model instanceof Upload){
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mActivity).load(R.drawable.ic_user_content).into(holder.icnSubtitleUpper);
        } else if (model instanceof RadioContent){
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mActivity).load(R.drawable.ic_radio_content).into(holder.icnSubtitleUpper);
        } else if (model instanceof Playlist){
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mActivity).load(R.drawable.ic_user_content).into(holder.icnSubtitleUpper);
        } else if (model instanceof Artist){
            holder.viewSubBot.setVisibility(View.GONE);
            holder.icnSubtitleUpper.setVisibility(View.GONE);
        }else if (model instanceof Album){
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mActivity).load(R.drawable.ic_artist_content).into(holder.icnSubtitleUpper);
        }else if (model instanceof Radio){
            holder.viewSubBot.setVisibility(View.GONE);
            holder.icnSubtitleUpper.setVisibility(View.GONE);
        }else if (model instanceof RadioContent){
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mActivity).load(R.drawable.ic_radio_content).into(holder.icnSubtitleUpper);
        }else {
            holder.viewSubBot.setVisibility(View.GONE);
            holder.icnSubtitleUpper.setVisibility(View.GONE);
            holder.icnSubtitleBottom.setVisibility(View.GONE);
        }



        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Category code 7 gets the position-aware onClick and code 1 goes to Mixer with the
            // item id; other playable items are played directly, and the rest use their own
            // onClick.
            if (ModelContract.getCategoryInt(model.getContentTypeString()) == 7) {
                model.onClick(mActivity, position);
            }else if (ModelContract.getCategoryInt(model.getContentTypeString()) == 1) {
                Mixer.get(mActivity, model.getId());
            } else if (model instanceof PlayableModel) {
                mActivity.Play((PlayableModel) model);
            }
            else {
                model.onClick(mActivity);
            }
            }
        });

        holder.mLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                model.onLongClick(mActivity);
                return true;
            }
        });

        // The more button runs the same action as a long press on the row.
        holder.mBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.onLongClick(mActivity);
            }
        });
    }

    private Callback<List<SearchResult>> mCallback = new Callback<List<SearchResult>>() {
        @Override
        public void onResponse(Call<List<SearchResult>> call, Response<List<SearchResult>> response) {
            // A successful response with a non-empty body is loaded; an unsuccessful one or an
            // empty or missing body ends paging.
            if(response.isSuccessful() && response.body() != null && response.body().size() > 0) {
                List listModel = null;
                // Takes the first result's data list, or the second's when the first has none; a
                // single result without data passes null to onLoadFinished.
                if (response.body().get(0).getDataList() != null){
                    listModel = response.body().get(0).getDataList();
                }else if (response.body().size() > 1){
                    listModel = response.body().get(1).getDataList();
                }
                onLoadFinished(listModel);
            } else {
                onNoMoreData();
                
            }
        }

        @Override
        public void onFailure(Call<List<SearchResult>> call, Throwable t) {
            onNoMoreData();
            // The connection error is raised only when nothing has been loaded yet, so a failed
            // later page keeps the rows already shown.
            if (getItemCount() < 1) errorConnection();
        }
    };

    @Override
    public void onLoadMore(int page, int offset) {
        // page is unused; paging runs on offset, with mNbRecordPerLoad as the count.
        mSearchService.search(mQuery, ModelContract.getSearchString(mCategory), offset, mNbRecordPerLoad)
                .enqueue(mCallback);
    }

    /**
     * Colours each match of mQuery in the text. Matching runs on an accent-stripped, lowercased
     * copy: "Café Café" becomes "cafe cafe", so the query "cafe" matches at 0 and 5, and both
     * ranges are coloured in the original.
     */
    private CharSequence highlight(CharSequence original) {
        String before = Normalizer.normalize(original, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                .toLowerCase();

        int index = before.indexOf(mQuery);

        if (index < 0) {
            return original;
        }

        SpannableString text = new SpannableString(original);

        while (index >= 0) {
            // Stripping combining marks can make the copy shorter than original, so start and end
            // are clamped to keep each span inside the original text.
            int start = Math.min(index, original.length());
            int end = Math.min(index + mQuery.length(), original.length());
            text.setSpan(new ForegroundColorSpan(mHighlightedTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes at end, so matches never overlap.
            index = before.indexOf(mQuery, end);
        }

        return text;
    }
}
