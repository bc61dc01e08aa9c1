/*
 * Runs one search across every content type and shows the results as a single flat list divided
 * into titled sections. initData sends the query. The callback flattens the response and records
 * in two maps, keyed by position, where each section header goes and whether it gets a see-all
 * link. It then reports loaded, empty or error to the load-state listener. Binding fills each row
 * from the model's search lines with the query matches coloured, picks subtitle icons by model
 * type and routes taps by category number. It shows a header only at positions the maps record.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.search.allcategory;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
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
import com.beldetia.radio.mobile.app.mqfmbandung.helper.Mixer;
import com.beldetia.radio.mobile.app.mqfmbandung.search.RowSearchResultHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.search.singlecategory.SingleCategorySearchResultFragment;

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

public class SearchAllResultAdapter extends ListAdapter<ModelWithAction, RowSearchResultHolder> {

    private SearchService mSearchService;

    /**
     * Built in the constructor. It handles both the HTTP response and network failure for the
     * single search call.
     */
    private Callback<List<SearchResult>> mCallback;
    private int mNbRecordPerLoad;

    private String mQuery;

    private int mHighlightedTextColor;
    private BaseActivity mActivity;
    /**
     * Maps a row index to the section title shown above that row. The keys are the index of each
     * section's first item.
     */
    private Map<Integer, String> mTitles;
    /**
     * Keyed like mTitles. The value is true when the section was cut to five items, which means a
     * see-all link is offered.
     */
    private Map<Integer, Boolean> hasMore;
    private final String TEXT_TOP_RESULT = "Top Results";

    public SearchAllResultAdapter(String query, BaseActivity activity) {
        mCallback = new Callback<List<SearchResult>>() {
            @Override
            public void onResponse(Call<List<SearchResult>> call, Response<List<SearchResult>> response) {
                if (response.isSuccessful()) {
                    List<ModelWithAction> models = new ArrayList<>();

                    // The keys come from models.size() taken before each addAll, which is the
                    // batch index of the section's first row. Example: a top-result group of 3
                    // followed by a type with 7 items puts titles at 0 and 3, and the second
                    // section shows 5 rows at indexes 3 to 7.
                    for (SearchResult searchResult : response.body()) {
                        // A non-empty top-result group becomes its own section. It is never
                        // truncated and gets no hasMore entry, and continue skips that result's
                        // regular data list.
                        if (searchResult.getTopResult() != null &&
                                searchResult.getTopResult().getDataList()
                                        .size() > 0) {

                            mTitles.put(models.size(), TEXT_TOP_RESULT);
                            models.addAll(searchResult.getTopResult().getDataList());
                            continue;
                        }
                        if (searchResult.getDataList() != null) {

                            // Sections with more than five items keep only the first five and are
                            // marked as having more. Shorter sections keep everything and are
                            // marked false.
                            if (searchResult.getDataList().size() > 5) {
                                List<ModelWithAction> dataList = new ArrayList<>();
                                for (int i=0;i < 5;i++){
                                    dataList.add(searchResult.getDataList().get(i));
                                }

                                mTitles.put(models.size(), searchResult.getContentType());
                                hasMore.put(models.size(), true);
                                models.addAll(dataList);
                            } else {
                                mTitles.put(models
                                        .size(), searchResult.getContentType());
                                hasMore.put(models.size(), false);
                                models.addAll(searchResult.getDataList());
                            }
                        }
                    }
                    // add(models) appends the batch. notifyDataSetChanged then rebinds every row
                    // so that headers from the updated maps appear.
                    add(models);
                    notifyDataSetChanged();

                    if (mOnLoadFinishState != null) {
                        // Emptiness is judged by the adapter's total count after the append, not
                        // by the size of this batch.
                        if (getItemCount() > 0) {
                            mOnLoadFinishState.onLoadFinish();
                        } else {
                            mOnLoadFinishState.onEmpty();
                        }
                    }
                } else {
                    // If reading the error body fails, the fallback logs only the status code.
                    try {
                        Timber.e("SearchResultAdapter get error code: %d %s", response.code(), response.errorBody().string());
                    } catch (Exception e) {
                        Timber.e("SearchResultAdapter get error code: %d", response.code());
                    }
                    if (mOnLoadFinishState != null) {
                        mOnLoadFinishState.onConectionError();
                    }
                }
            }

            // A network-level failure shows a toast and then reports the same error state as an
            // HTTP error.
            @Override
            public void onFailure(Call<List<SearchResult>> call, Throwable t) {

                Toast.makeText(mActivity, mActivity.getString(R.string.network_failure), Toast.LENGTH_SHORT)
                        .show();
                if (mOnLoadFinishState != null) {
                    mOnLoadFinishState.onConectionError();
                }
            }
        };

        // The callback above uses mTitles, hasMore and mActivity, which are only assigned here.
        // This works because the callback runs only after initData has enqueued the call.
        mSearchService = ServiceGenerator.createServiceWithAuth(SearchService.class, activity);
        mQuery = query;
        mHighlightedTextColor = ContextCompat.getColor(activity, R.color.watermelon);
        mActivity = activity;
        mTitles = new HashMap<>();
        hasMore = new HashMap<>();
    }

    /**
     * Sends the search asynchronously, and the results arrive through mCallback. The keyboard is
     * hidden right away, without waiting for the response.
     */
    public void initData() {
        Map<Integer, List<? extends ModelWithAction>> rows = new LinkedHashMap<>();
        mSearchService.search(mQuery).enqueue(mCallback);
        mActivity.hideKeyBoard();
    }

    @NonNull
    @Override
    public RowSearchResultHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new RowSearchResultHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull RowSearchResultHolder holder, int i) {
        final ModelWithAction model = get(i);
        // Tags the model's source as Search, with a single-space id, each time the row binds. This
        // changes the model object held in the list.
        model.setSourceContentId(" ");
        model.setSourceContentType("Search");

        // getSearchLines must return at least three entries. Each one is highlighted on its own.
        List<CharSequence> texts = model.getSearchLines(mActivity);
        holder.mTvTitle.setText(highlight(texts.get(0)));
        holder.mTvSubtitle1.setText(highlight(texts.get(1)));
        holder.mTvSubtitle2.setText(highlight(texts.get(2)));

        if (model.onOffline()) {
            holder.imgOffline.setVisibility(View.VISIBLE);
        } else {
            holder.imgOffline.setVisibility(View.GONE);
        }

        // Picks the subtitle icons by model type, and the first matching instanceof wins. Only
        // Music shows the second subtitle line with its album icon. Artist, Radio and unmatched
        // types hide the upper icon.
        if(model instanceof Music){
            Glide.with(mActivity).load(R.drawable.ic_artist_content).into(holder.icnSubtitleUpper);
            Glide.with(mActivity).load(R.drawable.ic_album_content).into(holder.icnSubtitleBottom);
            holder.viewSubBot.setVisibility(View.VISIBLE);
        }
        else if(model instanceof Upload){
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mActivity).load(R.drawable.ic_user_content).into(holder.icnSubtitleUpper);
        }
        else if(model instanceof RadioContent){
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mActivity).load(R.drawable.ic_radio_content).into(holder.icnSubtitleUpper);
        }
        else if(model instanceof Playlist){
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mActivity).load(R.drawable.ic_user_content).into(holder.icnSubtitleUpper);
        }
        else if(model instanceof Artist){
            holder.viewSubBot.setVisibility(View.GONE);
            holder.icnSubtitleUpper.setVisibility(View.GONE);
        }
        else if(model instanceof Album){
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mActivity).load(R.drawable.ic_artist_content).into(holder.icnSubtitleUpper);
        }
        else if(model instanceof Radio){
            holder.viewSubBot.setVisibility(View.GONE);
            holder.icnSubtitleUpper.setVisibility(View.GONE);
        }
        else if(model instanceof RadioContent){
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mActivity).load(R.drawable.ic_radio_content).into(holder.icnSubtitleUpper);
        }else {
            holder.viewSubBot.setVisibility(View.GONE);
            holder.icnSubtitleUpper.setVisibility(View.GONE);
            holder.icnSubtitleBottom.setVisibility(View.GONE);
        }


        // Only http or https URLs are passed to PlaceholderUtil. Any other value, including null,
        // skips the image load.
        String imageUrl = model.getCoverImageMedium();
        if (imageUrl != null && (URLUtil.isHttpUrl(imageUrl) || URLUtil.isHttpsUrl(imageUrl))) {
            PlaceholderUtil.into(holder.mCoverImage.getContext(),
                    model.getPlaceholder(), imageUrl, holder.mCoverImage);
        }

        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes by category number. Category 7 uses the position-aware onClick, 1 opens
                // Mixer with the model id and 4 uses the plain onClick. For any other category, a
                // PlayableModel starts playback directly and everything else falls back to
                // onClick.
                if (ModelContract.getCategoryInt(model.getContentTypeString()) == 7) {
                    model.onClick(mActivity, i);
                } else if (ModelContract.getCategoryInt(model.getContentTypeString()) == 1) {
                    Mixer.get(mActivity, model.getId());
                } else if (ModelContract.getCategoryInt(model.getContentTypeString()) == 4) {
                    model.onClick(mActivity);
                } else {

                    if (model instanceof PlayableModel) {
                        mActivity.Play((PlayableModel) model);
                    } else {
                        model.onClick(mActivity);
                    }
                }
            }
        });

        // The more button and a long press both trigger the model's onLongClick. The long press
        // returns true to consume the event.
        holder.mBtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.onLongClick(mActivity);
            }
        });

        holder.mLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                model.onLongClick(mActivity);
                return true;
            }
        });

        // The header is shown only at positions recorded as a section start. A top-result header
        // has no hasMore entry, so it never shows see-all.
        if (mTitles.containsKey(i)) {
            holder.mLayoutSectionTitle.setVisibility(View.VISIBLE);
            holder.mTvSectionTitle.setText(mTitles.get(i));
            if (hasMore.containsKey(i)) {
                if (hasMore.get(i)) {
                    // The listener takes its category from this first row's content type, so
                    // see-all opens that section's type.
                    holder.mLayoutSectionTitle.setOnClickListener(new OnContentTitleClickListener(model));
                    holder.btnSeeAll.setVisibility(View.VISIBLE);
                } else {
                    holder.btnSeeAll.setVisibility(View.GONE);
                }
            } else {
                holder.btnSeeAll.setVisibility(View.GONE);
            }
        } else {
            holder.mLayoutSectionTitle.setVisibility(View.GONE);
        }

        // The add/remove area is always hidden in this list.
        holder.viewDoneRemove.setVisibility(View.GONE);

    }

    /**
     * Finds each occurrence of mQuery in a lowercased, accent-stripped copy of text and colours
     * the matching ranges in the original. mQuery is matched exactly as given. Example: text "Café
     * Music" with query "cafe" gives all = "cafe music", a match at index 0 and a span from 0 to
     * 4.
     */
    private CharSequence highlight(CharSequence text) {
        // Match against the lowercased text with diacritics stripped
        String all = Normalizer .normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                .toLowerCase();

        int index = all.indexOf(mQuery);
        if (index < 0) {
            return text;
        }

        Spannable string = new SpannableString(text);
        while (index >= 0) {
            // Math.min clamps the span when stripping has made the copy's length differ from the
            // original's.
            int begin = Math.min(index, text.length());
            int end = Math.min(index + mQuery.length(), text.length());
            string.setSpan(new ForegroundColorSpan(mHighlightedTextColor), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes at end, so the matches found never overlap.
            index = all.indexOf(mQuery, end);
        }

        return string;
    }

    /**
     * Resolves the category number once when the header binds. A click then opens a
     * single-category search for that category with the current query.
     */
    private class OnContentTitleClickListener implements View.OnClickListener {

        private int category;

        public OnContentTitleClickListener(ModelWithAction model) {
            this.category = ModelContract.getCategoryInt(model.getContentTypeString());
        }

        @Override
        public void onClick(View v) {
            mActivity.startFragment(SingleCategorySearchResultFragment.newInstance(category, mQuery));
        }
    }

}
