/*
 * Feeds a paged list of favourite songs into a recycler list of Row3Line rows and starts playback
 * from it. onLoadMore requests pages of 10 songs from the authenticated favourites service. When
 * offline or on any error, it instead loads every MusicData stored in the default Realm and marks
 * the list as complete. Each bind tags the song as a free library item and fills title, album and
 * artist. It also shows the offline marker when a MusicData with the same id is stored. A tap
 * queues a window of up to 20 songs around the tapped one and passes it, with the start index, to
 * the activity's Play.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.library.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.MusicData;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.BaseLibraryAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.Row3Line;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class FavoritesMusicAdapter extends BaseLibraryAdapter<Music, Row3Line>{
    /**
     * Smaller page than the album and artist lists use.
     */
    private static final int ITEM_PER_PAGE = 10;
    private Realm mRealm;

    public FavoritesMusicAdapter(BaseActivity activity) {
        // Sets the activity used for the online check, image loading and playback.
        mActivity = activity;

        // Realm instance kept for the per-row offline lookup in onBindViewHolder.
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void onLoadMore(int totalItemCount, int page) {

        // An offline device skips the request and shows the stored songs instead.
        if (!mActivity.isOnline()) {
            getLocalData();
            return;
        }

        FavoritesService service = ServiceGenerator.createServiceWithAuth(FavoritesService.class, mActivity);
        service.getFavoritesMusic(page, ITEM_PER_PAGE)
                .enqueue(new Callback<DataListModel>() {
                    @Override
                    public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                        if (response.isSuccessful()) {
                            List<Music> dataList = response.body().getDataList();
                            onLoadFinished(dataList);

                            if (!response.body().getHasNext()) {
                                setNoMoreData(true);
                                setLoading(true);
                            } else {
                                setNoMoreData(false);
                                setLoading(false);
                            }

                        } else {
                            Timber.e("Response failed: %d, %s", response.code(), response.errorBody());
                            getLocalData();
                        }
                    }

                    @Override
                    public void onFailure(Call<DataListModel> call, Throwable t) {
                        Timber.e("Failed to connect");
                        getLocalData();
                    }
                });
    }

    @Override
    public Row3Line onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 177:
            default:
                return new Row3Line(parent);
        }
    }

    @Override
    public void onBindViewHolder(Row3Line holder, int position) {
        ((Row3Line)holder).itemView.setVisibility(View.VISIBLE);
        final Music m = get(position);
        // Each bound song is marked free and tagged with a blank source id and the Library source
        // type before any of its handlers can run.
        m.setFree(true);
        m.setSourceContentId(" ");
        m.setSourceContentType("Library");

        holder.mTitle.setText(m.getName());

        Glide.with(mActivity).load(R.drawable.ic_album_content).into(holder.icnSubtitleBottom);
        holder.mSubtitleBottom.setText(m.getAlbum().getName());

        Glide.with(mActivity).load(R.drawable.ic_artist_content).into(holder.icnSubtitleUpper);
        holder.mSubtitleUpper.setText(m.getArtistFormatted());

        // A stored MusicData with this song's id means the track is held offline, so the marker is
        // shown. Otherwise it is hidden, because rows are recycled.
        if (mRealm.where(MusicData.class).equalTo("id", m.getId()).findAll().size() > 0){
            holder.imgOffline.setVisibility(View.VISIBLE);
        }else{
            holder.imgOffline.setVisibility(View.GONE);
        }

        // The album's medium cover is used as the song image, passed on without changes.
        String cover = m.getAlbum().getCoverImageMedium();
        String imgSrc = cover;

        PlaceholderUtil.into(mActivity, m.getImages().getPlaceholder(), imgSrc, holder.mImg);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Queue a window of about 20 songs around the tapped one
                List<Music> selectedSongs = new ArrayList<>();
                int startPos;
                // With twenty songs or fewer, the whole list is queued and playback starts at the
                // tapped position.
                if(getAll().size() <= 20){
                    startPos = position;
                    for (Music music : getAll()){
                        selectedSongs.add(music);
                    }
                }else if(position > 10 && (getAll().size() - position) < 10){
                    startPos = 10 + (10 - (getAll().size() - position));
                    for (int i = position-10-(10 - (getAll().size() - position)); i < getAll().size(); i++){
                        selectedSongs.add(get(i));
                    }
                }else if (position < 10){
                    startPos = position;
                    for (int i = 0; i < (position+10) + (10 - position); i++){
                        selectedSongs.add(get(i));
                    }
                }else{
                    // Otherwise the tapped song sits in the middle, with ten songs before it and
                    // nine after. For position 25, the loop takes 15 to 34, and index 10 of that
                    // window is song 25.
                    startPos = 10;
                    for (int i = position-10; i < position+10; i++){
                        selectedSongs.add(get(i));
                    }
                }

                mActivity.Play(selectedSongs, startPos);
            }
        });

        // A long press opens the song's own long-click action; the overflow button below does the
        // same.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                m.onLongClick(mActivity);
                return true;
            }
        });

        holder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m.onLongClick(mActivity);
            }
        });

    }

    /**
     * Maps each stored MusicData to its Music and passes the list to the base adapter, then
     * signals the end of data. When nothing is stored, an empty list is passed on.
     */
    public void getLocalData() {
        RealmResults<MusicData> musicdatas = Realm.getDefaultInstance().where(MusicData.class).findAll();
        List<Music> datas = new ArrayList<>();
        for (MusicData musicData : musicdatas) {
            datas.add(musicData.getMusic());
        }

        onLoadFinished(datas);
        datas.clear();

        onNoMoreData();
    }
}
