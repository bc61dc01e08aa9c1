/*
 * Lists the user's favorite radio contents, loading pages of 30 from the authenticated favorites
 * service when the activity reports that it is online. When offline, or when a request fails, it
 * falls back to every item stored in the local Realm database. Each bound row shows the content
 * name and its radio's name. It also shows an offline marker whenever a RadioContentData with the
 * same id exists locally. Tapping a row builds a playback queue of loaded items around the tapped
 * one and passes it, with the tapped item's offset, to the activity's Play method.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.library.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.RadioContentData;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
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

public class FavoritesRadioContentAdapter extends BaseLibraryAdapter<RadioContent, Row3Line> {


    private BaseActivity mActivity;
    private FavoritesService mService;
    private static final int ITEM_PER_PAGE = 30;
    /**
     * Realm instance opened once in the constructor and queried on every bind to decide the
     * offline marker.
     */
    private io.realm.Realm mRealm;

    public FavoritesRadioContentAdapter(BaseActivity activity) {
        mActivity = activity;
        mService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, mActivity);
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void onLoadMore(int viewModelPosition, int totalModelAlreadyLoaded) {

        // When offline, no request is made; local data is shown in one load and paging ends.
        if (!mActivity.isOnline()){
            getLocalData();
            return;
        }

        mService.getFavoritesRadioContents(totalModelAlreadyLoaded, ITEM_PER_PAGE)
                .enqueue(new Callback<DataListModel>() {
                    @Override
                    public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                        if (response.isSuccessful()) {
                            List<RadioContent> data = (List<RadioContent>) response.body().getDataList();
                            onLoadFinished(data);

                            // A short page ends paging: a reply of 12 items at offset 30 triggers
                            // onNoMoreData. If the total is an exact multiple of 30, one more
                            // request is needed, and it returns zero items.
                            if (data.size() < ITEM_PER_PAGE) {
                                onNoMoreData();
                            }
                        } else {
                            Timber.e("Response failed: %d, %s", response.code(), response.errorBody());
                            // An error status and a connection failure both fall back to the local
                            // copy rather than an error state.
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
    public Row3Line onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new Row3Line(viewGroup);
    }

    @Override
    public void onBindViewHolder(final Row3Line row3Line, final int position) {
        row3Line.itemView.setVisibility(View.VISIBLE);

        final RadioContent radioCintent = get(position);

        row3Line.mTitle.setText(radioCintent.getName());
        row3Line.mSubtitleUpper.setText(radioCintent.getRadio().getName());

        Glide.with(mActivity).load(R.drawable.ic_radio_content).into(row3Line.icnSubtitleUpper);
        row3Line.viewSubBot.setVisibility(View.GONE);

        // The marker shows when at least one stored RadioContentData has this item's id.
        if (mRealm.where(RadioContentData.class)
                .equalTo("id", radioCintent.getId())
                .findAll().size() > 0){
            row3Line.imgOffline.setVisibility(View.VISIBLE);
        }else {
            row3Line.imgOffline.setVisibility(View.GONE);
        }

        final String stringImg = UrlUtil.appendApiUrl(radioCintent.getCoverImageMedium());
        PlaceholderUtil.into(mActivity, radioCintent.getImages().getPlaceholder(), stringImg, row3Line.mImg);

        row3Line.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                /**PLAYBACK: queue at most 60 items around the clicked one*/
                List<RadioContent> RC = new ArrayList<>();
                int index = 0;

                // When 60 or fewer items are loaded, all of them are queued and the tapped
                // position is used directly as the start index.
                if (getAll().size() <= 60) {

                    index = position;

                    for (RadioContent rc : getAll()) {
                        rc.setSourceContentId("Library");
                        rc.setSourceContentType("Library");
                        RC.add(rc);
                    }

                } else {

                    // Beyond 60 items, each branch queues exactly 60 consecutive items and sets
                    // index to the tapped item's offset in that window. Near the end, the window
                    // is the last 60 items: with 100 loaded and position 85, index is 30 + (30 -
                    // 15) = 45. Items 40 to 99 are queued, and item 85 sits at offset 45.
                    if (position > ITEM_PER_PAGE && (getAll().size() - position) < ITEM_PER_PAGE) {

                        index = ITEM_PER_PAGE + (ITEM_PER_PAGE - (getAll().size() - position));

                        for (int i = position - index; i < getAll().size(); i++) {
                            get(i).setSourceContentId("Library");
                            get(i).setSourceContentType("Library");
                            RC.add(get(i));
                        }

                    } else if (position < ITEM_PER_PAGE) {
                        // Near the start, the window is items 0 to 59, because rcSize = index + 30
                        // + (30 - index) always comes to 60. Position 10 therefore plays from
                        // offset 10.
                        index = position;

                        int rcSize = index + ITEM_PER_PAGE + (ITEM_PER_PAGE - index);

                        for (int i = 0; i < rcSize; i++) {
                            get(i).setSourceContentId("Library");
                            get(i).setSourceContentType("Library");
                            RC.add(get(i));
                        }

                    } else {

                        // Otherwise the window runs from 30 items before the tapped one to 29
                        // after it, and the tapped item lands at offset 30. Position 50 queues
                        // items 20 to 79. Position exactly 30 also lands here and queues items 0
                        // to 59.
                        index = 30;

                        for (int i = position - 30; i < (position + 30); i++) {
                            get(i).setSourceContentId("Library");
                            get(i).setSourceContentType("Library");
                            RC.add(get(i));
                        }

                    }
                }

                // By this point every queued item has the source id and source type Library.
                mActivity.Play(RC, index);
            }
        });

        row3Line.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                radioCintent.onLongClick(mActivity);
                return true;
            }
        });

        row3Line.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioCintent.onLongClick(mActivity);
            }
        });
    }

    /**
     * Loads every stored RadioContentData from a fresh default Realm instance and converts each to
     * a RadioContent. It hands the whole list to the base adapter in one load, then calls
     * onNoMoreData. It is used for an offline start, an error status and a connection failure
     * alike.
     */
    public void getLocalData(){
        RealmResults<RadioContentData> radioContentDataRealmResults = Realm.getDefaultInstance().where(RadioContentData.class).findAll();
        List<RadioContent> playlists = new ArrayList<>();
        for (RadioContentData p : radioContentDataRealmResults){
            playlists.add(p.getRadioCintent());
        }
        onLoadFinished(playlists);
        playlists.clear();
        onNoMoreData();
    }
}
