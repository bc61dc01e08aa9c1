/*
 * Loads an album's tracks from AlbumService one page at a time and shows each track as a
 * three-line row. The base adapter calls onLoadMore with a page number. Each reply is copied into
 * a new list and appended through onLoadFinished. Paging ends through onNoMoreData when a page is
 * short, the reply is unusable or the call fails.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.album;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AlbumService;
import com.beldetia.radio.mobile.app.mqfmbandung.singleList.BaseSingleListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.singleList.BaseSingleListHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.singleList.SingleListListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreTrackAdapter extends BaseSingleListAdapter {
	private String albumId;
	private AlbumService albumService;
	private SingleListListener listener;

	public MoreTrackAdapter(String albumId, AlbumService albumService, SingleListListener listener){
		this.albumId = albumId;
		this.albumService = albumService;
		this.listener = listener;
	}

	@Override
	public void onLoadMore(int curSize, int page) {
		// The page size is fixed at 10, and the short-page check below relies on that same number.
		albumService.getMusics(albumId, page, 10).enqueue(new Callback<DataListModel>() {
			@Override
			public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
				if(response.isSuccessful() && response.body() != null && response.body().getDataList() != null){
					final List newList = new ArrayList<>(response.body().getDataList());
					onLoadFinished(newList);
					// A page of 7 items is still appended, then paging stops; a full page of 10
					// leaves paging open, so the next call may return an empty list and end it
					// then.
					if(newList.size() < 10){
						onNoMoreData();
					}
				} else {
					onNoMoreData();
				}
			}

			@Override
			public void onFailure(Call<DataListModel> call, Throwable t) {
				onNoMoreData();
			}
		});
	}

	@Override
	public BaseSingleListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MoreTrackHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_3_line, parent, false));
	}

	@Override
	public void onBindViewHolder(BaseSingleListHolder viewHolder, int position) {
		viewHolder.onBindView(get(position), position, listener);
	}
}
