/*
 * Pages through the signed-in user's favorites of one content type and shows each item as a
 * three-line row with icons, a cover image and an offline badge. onLoadMore gets an offset from
 * the EndlessScrollAdapter base and picks the FavoritesService endpoint for mContentType. Each
 * successful page goes to onLoadFinished, and a short page ends paging. After every response or
 * failure, the shared mOnLoadFinishState is told whether the list has content, is empty, or could
 * not connect. Binding reads three text lines from each model, checks the local Realm store for a
 * saved copy, and sends taps to the OnItemSelectedListener.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.post;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.MusicData;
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
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.Row3Line;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SelectContentAdapter extends EndlessScrollAdapter<ModelWithAction, Row3Line> {

    /**
     * Page size, sent as the limit on every favorites request and also used to detect the last
     * page. For example, a request at offset 30 that returns 12 items gives 12 < 30, so
     * onNoMoreData is called.
     */
    private static final int ITEM_PER_PAGE = 30;

    /**
     * Chooses the endpoint in onLoadMore. The search value has no case there, so an adapter of
     * that type logs an error and sends no request.
     */
    public enum ContentType {
        music, playlist, artist, album, radio,upload,search
    }

    /**
     * Receives the model of the row the user tapped, exactly as it was bound.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(ModelWithAction selectedModel);
    }

    /**
     * Context used by every Glide load in onBindViewHolder.
     */
    private Context mContext;

    private OnItemSelectedListener mListener;
    /**
     * Kept so the fragment can install this same instance on the RecyclerView and build the
     * EndlessScrollListener from it.
     */
    private LinearLayoutManager mLayoutManager;
    private ContentType mContentType;
    private FavoritesService mFavoritesService;

    public SelectContentAdapter(Context context, ContentType contentType, LinearLayoutManager layoutManager, OnItemSelectedListener listener) {
        mContext = context;
        // Built once per adapter by ServiceGenerator.createServiceWithAuth for this context and
        // reused for every page request.
        mFavoritesService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, context);
        mListener = listener;
        mContentType = contentType;
        mLayoutManager = layoutManager;
    }

    @Override
    public void onLoadMore(int page, int offset) {
        // Only offset is forwarded, so the page argument does not affect the request. call stays
        // null only when the type has no case below.
        Call<DataListModel> call = null;
        switch (mContentType) {
            case music:
                call = mFavoritesService.getFavoritesMusic(offset, ITEM_PER_PAGE);
                break;
            case album:
                call = mFavoritesService.getFavoritesAlbum(offset, ITEM_PER_PAGE);
                break;
            case artist:
                call = mFavoritesService.getFavoritesArtist(offset, ITEM_PER_PAGE);
                break;
            case playlist:
                call = mFavoritesService.getFavoritesPlaylist(offset, ITEM_PER_PAGE);
                break;
            case radio:
                // The radio endpoint takes an extra JSON filter string restricting results to
                // subscribed entries.
                call = mFavoritesService.getFavoritesRadio(offset, ITEM_PER_PAGE,"{\"subscribed\": true}");
                break;
            case upload:
                call = mFavoritesService.getFavoritesUpload(offset,ITEM_PER_PAGE);
                break;
            default:
                Timber.e("Type not supported");
                break;
        }
        if (call != null) {
            call.enqueue(new Callback<DataListModel>() {
                @Override
                public void onResponse(@NonNull Call<DataListModel> call, @NonNull Response<DataListModel> response) {
                    if (response.isSuccessful()) {
                        // The page's models are handed to onLoadFinished before the size check, so
                        // a short final page is still shown.
                        List<ModelWithAction> modelWithActions = response.body().getDataList();
                        onLoadFinished(modelWithActions);
                        // A page smaller than ITEM_PER_PAGE means the server has nothing beyond
                        // it.
                        if (modelWithActions.size() < ITEM_PER_PAGE) {
                            onNoMoreData();
                        }
                    } else {
                        Timber.e("Response failed: %d, %s", response.code(), response.errorBody());
                    }
                    // Runs after both successful and failed HTTP responses. getItemCount counts
                    // every page loaded so far, so an empty second page after a full first page
                    // still reports onLoadFinish, not onEmpty.
                    if(mOnLoadFinishState!=null){
                        if(getItemCount()>0){
                            mOnLoadFinishState.onLoadFinish();
                        }else{
                            mOnLoadFinishState.onEmpty();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<DataListModel> call, @NonNull Throwable t) {
                    Timber.e("Failed to connect");
                    if(mOnLoadFinishState!=null){
                        mOnLoadFinishState.onConectionError();
                    }
                }
            });

        }
    }

    @NonNull
    @Override
    public Row3Line onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both branches build the same Row3Line, so any viewType value gives an identical holder.
        Row3Line holder = null;
        switch (viewType) {
            case 177:
                holder = new Row3Line(parent);
                break;
            default:
                holder = new Row3Line(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(Row3Line holder, final int position) {
        // Each model must carry at least three lines, because indexes 0 to 2 fill the title and
        // both subtitles.
        final ModelWithAction item = get(position);
        holder.mTitle.setText(item.getLines().get(0));
        holder.mSubtitleUpper.setText(item.getLines().get(1));
        holder.mSubtitleBottom.setText(item.getLines().get(2));

        // The cover URL is built with UrlUtil.appendApiUrl and loaded only if UrlUtil.verifyUrl
        // accepts it.
        String url = UrlUtil.appendApiUrl(item.getCoverImageMedium());

        // The checks run in order and the first matching type decides the icons. Only Music shows
        // the bottom subtitle row; every other branch hides viewSubBot.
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
        }else if (item instanceof Album){
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.ic_artist_content).into(holder.icnSubtitleUpper);
        }else if (item instanceof Radio){
            holder.viewSubBot.setVisibility(View.GONE);
            holder.icnSubtitleUpper.setVisibility(View.GONE);
        }else if (item instanceof RadioContent){
            holder.viewSubBot.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.ic_radio_content).into(holder.icnSubtitleUpper);        }else{
            holder.viewSubBot.setVisibility(View.GONE);
            holder.icnSubtitleUpper.setVisibility(View.GONE);
            holder.icnSubtitleBottom.setVisibility(View.GONE);
        }

        // A Realm instance is opened on the binding thread for this one lookup. The offline badge
        // appears when a MusicData with the same id is stored. The result size is read before
        // close because RealmResults cannot be used after the Realm closes.
        Realm realm = Realm.getDefaultInstance();
        RealmResults<MusicData> realmResults = realm.where(MusicData.class).equalTo("id",item.getId()).findAll();
        if(realmResults.size()>0){
            holder.imgOffline.setVisibility(View.VISIBLE);
        }else{
            holder.imgOffline.setVisibility(View.GONE);
        }
        realm.close();

        // When verifyUrl rejects the URL, no image load is started for this bind.
        if (UrlUtil.verifyUrl(url)) {
            Glide.with(mContext)
                    .load(url)
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.mImg);
        }

        // The click listener captures the final item, so the tap reports the model bound at this
        // position, even if the list changes later.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemSelected(item);
            }
        });
    }

    /**
     * Returns the manager given to the constructor. replaceAdapter installs it and passes it to
     * this adapter's EndlessScrollListener.
     */
    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

}
