/*
 * Pages through the user's favorites of one content kind (music, uploads or radio contents) and
 * shows them as rows that can be selected for a new playlist. The endless-scroll base calls
 * onLoadMore with an offset. The matching FavoritesService request fetches up to 30 items, hands
 * them back through onLoadFinished, and a short page ends paging. Clicking a row toggles its item
 * in a selection list shared with the caller, redraws the row to show the added or add icon, then
 * tells the listener. When mOnLoadFinishState is set, it learns whether the list ended up loaded,
 * empty or unable to connect.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.playlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Album;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Adapter Song of playlist
 */

public class NewPlaylistMoreContentAdapter extends EndlessScrollAdapter<ModelWithAction, NewPlaylistMoreContentViewHolder> {

    /**
     * Authenticated service built once in the constructor and reused for every page request.
     */
    private FavoritesService mFavoritesService;
    private OnItemSelectedListener mListener;
    /**
     * Selection list owned by the caller and changed in place by row clicks, so the caller sees
     * additions and removals directly. Membership relies on contains and remove, and so on the
     * items' equals.
     */
    private List<ModelWithAction> mSelectedItems;
    /**
     * Chooses which favorites endpoint onLoadMore calls; it is fixed for the adapter's life.
     */
    private ContentType mContentType;


    private Context mContext;
    private LinearLayoutManager mLayoutManager;

    /**
     * Sent as the limit of each request and also used as the threshold for spotting the last page.
     */
    private static final int ITEM_PER_PAGE = 30;

    /**
     * Each value maps to exactly one FavoritesService call in onLoadMore.
     */
    public enum ContentType {
        music, radioContent, upload
    }

    /**
     * Runs after a row's selection has been toggled, so the shared list already holds the new
     * state when the listener sees it.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(ModelWithAction model);
    }

    public NewPlaylistMoreContentAdapter(Context context,
                                         ContentType type,
                                         LinearLayoutManager layoutManager,
                                         OnItemSelectedListener listener,
                                         List<ModelWithAction> selectedItems) {
        this.mContext = context;
        mFavoritesService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, context);
        this.mListener = listener;
        this.mContentType = type;
        this.mLayoutManager = layoutManager;
        this.mSelectedItems = selectedItems;
    }

    /**
     * The page index is ignored; only offset and the fixed limit reach the service.
     */
    @Override
    public void onLoadMore(int page, int offset) {
        Call<DataListModel> call = null;

        switch (mContentType) {
            case music:
                call = mFavoritesService.getFavoritesMusic(offset, ITEM_PER_PAGE);
                break;

            case upload:
                call = mFavoritesService.getFavoritesUpload(offset, ITEM_PER_PAGE);
                break;

            case radioContent:
                call = mFavoritesService.getFavoritesRadioContents(offset, ITEM_PER_PAGE);
                break;

            // Reached only by an enum value that has no endpoint; call stays null and no request
            // is sent.
            default:
                Timber.e("Type not supported");
                break;
        }
        if (call != null) {
            call.enqueue(new Callback<DataListModel>() {
                @Override
                public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                    if (response.isSuccessful()) {
                        List<ModelWithAction> list = response.body().getDataList();
                        onLoadFinished(list);
                        // A page shorter than the limit means the server has no more rows: 12
                        // items against a limit of 30 ends paging. Exactly 30 allows another load,
                        // which ends paging if it comes back short or empty.
                        if(list.size() < ITEM_PER_PAGE){
                            onNoMoreData();
                        }
                    } else {
                        // An HTTP error is only logged; no items are added and the paging state is
                        // left as it was.
                        Timber.e("Response failed: %d, %s", response.code(), response.errorBody());
                    }
                    // This runs after both success and HTTP errors, so an error with nothing
                    // loaded yet is reported as empty rather than as a connection error.
                    if(mOnLoadFinishState != null) {
                        if(getItemCount() > 0) {
                            mOnLoadFinishState.onLoadFinish();
                        } else {
                            mOnLoadFinishState.onEmpty();
                        }
                    }
                }

                @Override
                public void onFailure(Call<DataListModel> call, Throwable t) {
                    Timber.e("Failed to connect");
                    if(mOnLoadFinishState != null) {
                        mOnLoadFinishState.onConectionError();
                    }
                }
            });
        }
    }

    @Override
    public NewPlaylistMoreContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewPlaylistMoreContentViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(NewPlaylistMoreContentViewHolder holder, final int position) {
        final ModelWithAction item = get(position);

        // texts
        holder.mTvTitle.setText(item.getLines().get(0));
        holder.mTvSubtitleUpper.setText(item.getLines().get(1));
        holder.mTvSubtitleBottom.setText(item.getLines().get(2));

        // images
        String url = UrlUtil.appendApiUrl(item.getCoverImageMedium());
        PlaceholderUtil.into(holder.mImageCoverArt.getContext(), item.getPlaceholder(), url, holder.mImageCoverArt);

        //offline
        if (item.onOffline()) {
            holder.imgOffline.setVisibility(View.VISIBLE);
        } else {
            holder.imgOffline.setVisibility(View.GONE);
        }

        // Picks the subtitle icons by runtime type. Only Music shows the bottom subtitle group,
        // with artist and album icons; every other kind hides it. Artist, Radio and unknown kinds
        // also hide the upper icon.
        if(item instanceof Music){
            Glide.with(mContext).load(R.drawable.ic_artist_content).into(holder.icnSubtitleUpper);
            Glide.with(mContext).load(R.drawable.ic_album_content).into(holder.icnSubtitleBottom);
            holder.viewSubBot.setVisibility(View.VISIBLE);
        }else if(item instanceof Upload){
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.ic_user_content).into(holder.icnSubtitleUpper);
        }else if(item instanceof RadioContent){
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.ic_radio_content).into(holder.icnSubtitleUpper);
        }else if(item instanceof Playlist){
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.ic_user_content).into(holder.icnSubtitleUpper);
        }else if(item instanceof Artist){
            holder.viewSubBot.setVisibility(View.GONE);
            holder.icnSubtitleUpper.setVisibility(View.GONE);
        }else if(item instanceof Album){
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.ic_artist_content).into(holder.icnSubtitleUpper);
        }else if(item instanceof Radio){
            holder.viewSubBot.setVisibility(View.GONE);
            holder.icnSubtitleUpper.setVisibility(View.GONE);
        }else if(item instanceof RadioContent){
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.ic_radio_content).into(holder.icnSubtitleUpper);
        }else{
            holder.viewSubBot.setVisibility(View.GONE);
            holder.icnSubtitleUpper.setVisibility(View.GONE);
            holder.icnSubtitleBottom.setVisibility(View.GONE);
        }

        // actions
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedItems.contains(item)) {
                    mSelectedItems.remove(item);
                } else {
                    mSelectedItems.add(item);
                }
                notifyItemChanged(position);
                mListener.onItemSelected(item);
            }
        });

        // Exactly one of the two icons is shown: the added icon when selected, the add icon
        // otherwise.
        if (mSelectedItems.contains(item)) {
            holder.mImageSongAdded.setVisibility(View.VISIBLE);
            holder.mImageAddSong.setVisibility(View.GONE);
        } else {
            holder.mImageSongAdded.setVisibility(View.GONE);
            holder.mImageAddSong.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the layout manager handed to the constructor; the adapter itself never uses it.
     */
    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }
}
