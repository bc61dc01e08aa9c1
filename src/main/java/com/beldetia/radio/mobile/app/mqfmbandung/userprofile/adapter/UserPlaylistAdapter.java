/*
 * Feeds a scrolling list of a user's playlists, ten per page, from the playlist service, and opens
 * a playlist screen on tap. Rows use Row2Line holders, and a separate loading layout is chosen
 * when an item reports itself as a loading item.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.userprofile.adapter;

import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.PlaylistService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.adapter.Row2Line;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.PlaylistFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserPlaylistAdapter extends EndlessScrollAdapter<Playlist, Row2Line> {

  private static final int ITEM_PER_PAGE = 10;
  private BaseActivity mActivity;
  private PlaylistService mService;
  private String mUserId;

  public UserPlaylistAdapter(BaseActivity activity, String userId) {
    mActivity = activity;
    mService = ServiceGenerator.createServiceWithAuth(PlaylistService.class, mActivity);
    mUserId = userId;
  }

  @Override
  public void onLoadMore(int currentPage, int totalItemsCount) {
    // The offset is the item count reported by the scroll listener, and this adapter never calls
    // setLoading itself.
    mService.getUserPlaylist(mUserId, totalItemsCount, ITEM_PER_PAGE)
        .enqueue(new Callback<DataListModel>() {
          @Override
          public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
            if (response.isSuccessful() && response.body() != null) {
              List playlistList = response.body().getDataList();
              onLoadFinished(playlistList);
              // A page with hasNext false stops paging; otherwise the base adapter may request the
              // next ten.
              if (!response.body().getHasNext()) {
                onNoMoreData();
              }
            } else {
              // An error only surfaces when the list is empty; with items already shown, paging
              // simply stops and the loaded rows stay.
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
  public Row2Line onCreateViewHolder(ViewGroup parent, int viewType) {
    // View type 0 marks a loading item, as set in getItemViewType; every other item gets the
    // normal two-line row.
    if (viewType == 0) {
      return Row2Line.loading(parent);
    }
    return new Row2Line(parent);
  }

  @Override
  public int getItemViewType(int position) {
    if (get(position).isLoadingItem()) {
      return 0;
    }
    return 1;
  }

  @Override
  public void onBindViewHolder(Row2Line holder, int position) {
    // The tap callback opens the playlist whose id the holder passes back and ignores the position
    // offset.
    holder.bindView(get(position), position, mActivity, (action, positionOffset) -> {
      mActivity.startFragment(PlaylistFragment.newInstance(action.getId()));
    });
  }
}
