/*
 * Feeds a scrolling list of a user's programs, fetched 30 at a time from the playlist service as
 * Playlist entities and shown in series content rows. Paging follows the same rules as the user
 * playlist list. The offset comes from the current count, paging stops when hasNext is false, and
 * an error shows only when nothing has loaded yet.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.userprofile.adapter;

import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.PlaylistService;
import com.beldetia.radio.mobile.app.mqfmbandung.series.fragment.SeriesFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.series.holder.SeriesViewContentHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProgramAdapter extends EndlessScrollAdapter<Playlist, SeriesViewContentHolder> {

  private static final int ITEM_PER_PAGE = 30;
  private BaseActivity mActivity;
  private PlaylistService mService;
  private String mUserId;

  public UserProgramAdapter(BaseActivity activity, String userId) {
    mActivity = activity;
    mService = ServiceGenerator.createServiceWithAuth(PlaylistService.class, mActivity);
    mUserId = userId;
  }

  @Override
  public void onLoadMore(int currentPage, int totalItemsCount) {
    // Requests up to 30 programs starting at totalItemsCount, for example offset 60 after two full
    // pages.
    mService.getUserProram(mUserId, totalItemsCount, ITEM_PER_PAGE)
        .enqueue(new Callback<DataListModel>() {
          @Override
          public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
            if (response.isSuccessful() && response.body() != null) {
              List playlistList = response.body().getDataList();
              onLoadFinished(playlistList);
              if (!response.body().getHasNext()) {
                onNoMoreData();
              }
            } else {
              // With items already on screen, a failed page only stops further loading; the error
              // view is shown just for an empty list.
              if (getItemCount() < 1) {
                errorConnection();
              }
              onNoMoreData();
            }
          }

          @Override
          public void onFailure(Call<DataListModel> call, Throwable t) {
            if (getItemCount() < 1) {
              errorConnection();
            }
            onNoMoreData();
          }
        });
  }

  @Override
  public SeriesViewContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new SeriesViewContentHolder(parent);
  }

  @Override
  public void onBindViewHolder(SeriesViewContentHolder holder, int position) {
    // The first callback opens a series screen from the actor and id the holder supplies; the
    // second hands the holder the activity when it asks for one.
    holder.bindView(get(position), (actor, objectId) -> {
      mActivity.startFragment(SeriesFragment.newInstance(actor, objectId));
    }, () -> {
      return mActivity;
    });
  }
}
