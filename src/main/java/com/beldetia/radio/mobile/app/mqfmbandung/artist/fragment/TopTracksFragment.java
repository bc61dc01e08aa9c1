/*
 * Lists the top tracks of the artist whose id is passed in the arguments and can queue them all
 * for playback. The adapter is created in onCreate with that id. onCreateView fetches tracks only
 * when the adapter is empty and otherwise just hides the no-content view. playTracks tags each
 * loaded track with an "Artist" source and this artist's id, then hands the list to the activity,
 * starting at index 0.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.ArtistService;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.Adapter.TopTracksAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopTracksFragment extends BaseFragment {

	private TopTracksAdapter mAdapter;

	private String mArtistId;

	/**
	 * This is the same key string that SimilarArtistFragment uses, so both fragments read the id
	 * from "artist_id".
	 */
	public static final String EXTRA_ARTIST = "artist_id";

	View noContentView;
	ImageView imgEmpty;
	TextView txtEmpty;

	public TopTracksFragment() {
	}


	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_artist_top_tracks, container, false);
		noContentView = v.findViewById(R.id.view_no_content);
		imgEmpty = (ImageView)v.findViewById(R.id.img_empty);
		txtEmpty  = (TextView)v.findViewById(R.id.text_empty);

		RecyclerView rvContent = (RecyclerView) v.findViewById(R.id.rv_content);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false);

		rvContent.setAdapter(mAdapter);
		rvContent.setLayoutManager(layoutManager);

		// The adapter outlives the view, so tracks already loaded are reused. A previous empty
		// result triggers a new request each time the view is created.
		if (mAdapter.getItemCount() == 0)
			loadContent();
		else
			noContentView.setVisibility(View.GONE);
		return v;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mArtistId = getArguments() != null ? getArguments().getString(EXTRA_ARTIST) : null;

		// The adapter receives the artist id as well as the activity.
		mAdapter  = new TopTracksAdapter(mArtistId, getBaseActivity());

	}


	Call<DataListModel> musicCall;

	private void loadContent(){
		ArtistService mService = ServiceGenerator.createServiceWithAuth(ArtistService.class, getContext());

		// Passes 0 and 5 alongside the id. The call is stored in musicCall, but the load decision
		// in onCreateView depends only on the adapter's item count.
		musicCall = mService.getTopMusics(mArtistId,0,5);

		musicCall.enqueue(new Callback<DataListModel>() {
			@Override
			public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
				if (response.isSuccessful()){
					List<Music> musics = response.body().getDataList();
					mAdapter.add(musics);
					noContentView.setVisibility(View.GONE);
				}else{
					noContentView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFailure(Call<DataListModel> call, Throwable t) {
				noContentView.setVisibility(View.VISIBLE);
			}
		});
	}
	
	@Override
	public String getFragmentTitle(Context mContext) {
		return mContext.getString(R.string.fragment_artist_top_tracks);
	}

	@Override
	public void CallCallbackFinishLoadRemove() {
		removeCallbackFinishLoad(mAdapter);
	}

	@Override
	public void deleteSelected(int position) {
		// The item is dropped from the adapter's data first, so the removal animation matches the
		// new item count.
		mAdapter.remove(position);
		mAdapter.notifyItemRemoved(position);
	}

	public static TopTracksFragment newInstance(String mArtistId) {
		Bundle args = new Bundle();

		args.putString(EXTRA_ARTIST, mArtistId);
		TopTracksFragment fragment = new TopTracksFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Returns without playing anything when the adapter is missing or holds no tracks.
	 */
	public void playTracks() {
		if (mAdapter == null)
			return;
		if (mAdapter.getItemCount() < 1)
			return;

		List<PlayableModel> playableModels = new ArrayList<>();

		// The tracks held by the adapter are changed in place, so their source type and id stay
		// set after playback starts.
		for (Music music : mAdapter.getAll()) {
			music.setSourceContentType("Artist");
			music.setSourceContentId(mArtistId);
			playableModels.add(music);
		}

		if (playableModels.size() > 0)
			getBaseActivity().Play(playableModels, 0);
	}
}
