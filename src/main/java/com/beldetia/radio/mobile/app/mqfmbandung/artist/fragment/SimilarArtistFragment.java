/*
 * Shows artists similar to the one whose id is passed in the arguments, in a three-column grid.
 * onCreate reads the id and creates the adapter before any view exists. onCreateView binds that
 * adapter, installs its empty and connection-error callbacks, and starts loadContent only while
 * artistCall is null. loadContent adds the returned artists to the adapter and toggles the
 * no-content view.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Artist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.ArtistService;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.Adapter.SimilarArtistCircleAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimilarArtistFragment extends BaseFragment{

	/**
	 * Non-null once a request has been started. onCreateView uses this to avoid requesting again
	 * when the view is recreated.
	 */
	Call<DataListModel> artistCall;

	private SimilarArtistCircleAdapter mAdapter;

	private String mArtistId;

	/**
	 * The argument key for the artist id, read in onCreate and written by newInstance.
	 */
	public static final String EXTRA_ARTIST_ID = "artist_id";

	View noContentView;
	ImageView imgEmpty;
	TextView txtEmpty;

	public SimilarArtistFragment() {
	}


	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_artist_top_tracks, container, false);
		noContentView = v.findViewById(R.id.view_no_content);
		imgEmpty = (ImageView)v.findViewById(R.id.img_empty);
		txtEmpty  = (TextView)v.findViewById(R.id.text_empty);

		RecyclerView rvContent = (RecyclerView) v.findViewById(R.id.rv_content);
		// A vertical grid with three columns, so five results fill one row of three and a second
		// row of two.
		final GridLayoutManager layoutManager = new GridLayoutManager(getContext(),3, LinearLayoutManager.VERTICAL, false);

		rvContent.setAdapter(mAdapter);
		rvContent.setLayoutManager(layoutManager);
		// The adapter's own callbacks set both the image and the text of the empty view. The
		// request handlers in loadContent only toggle its visibility.
		mAdapter.setOnLoadFinishState(new EndlessScrollAdapter.onLoadFinishState() {
			@Override
			public void onLoadFinish() {
				noContentView.setVisibility(View.GONE);
			}

			@Override
			public void onEmpty() {
				noContentView.setVisibility(View.VISIBLE);
				Glide.with(getContext()).load(R.drawable.no_content).into(imgEmpty);
				txtEmpty.setText(getString(R.string.inter_no_content_yet));
			}

			@Override
			public void onConectionError() {
				noContentView.setVisibility(View.VISIBLE);
				Glide.with(getContext()).load(R.drawable.no_connection).into(imgEmpty);
				txtEmpty.setText(getString(R.string.inter_no_connection));
			}
		});
		// The adapter was created in onCreate and survives view recreation, so the list is fetched
		// only once for each fragment instance.
		if (artistCall == null) {
			loadContent();
		}
		return v;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without arguments the id is null and is passed to the service as it is.
		mArtistId = getArguments() != null ? getArguments().getString(EXTRA_ARTIST_ID) : null;

		mAdapter  = new SimilarArtistCircleAdapter(getBaseActivity());

	}


	private void loadContent(){
		ArtistService mService = ServiceGenerator.createServiceWithAuth(ArtistService.class, getContext());

		// Passes 0 and 5 alongside the artist id. The call is kept in the field so onCreateView
		// can tell that loading has already started.
		artistCall = mService.getSimilarArtist(mArtistId,0,5);

		artistCall.enqueue(new Callback<DataListModel>() {
			@Override
			public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
				if (response.isSuccessful()){
					List<Artist> artists = response.body().getDataList();
					mAdapter.add(artists);
					noContentView.setVisibility(View.GONE);
				}else{
					// An error response shows the no-content view but leaves the image and text as
					// the layout or an earlier callback set them.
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
		return mContext.getString(R.string.fragment_artist2_similarArtist);
	}

	/**
	 * Nothing is removed here; the grid has no per-item delete.
	 */
	@Override
	public void deleteSelected(int position) {

	}

	@Override
	public void CallCallbackFinishLoadRemove() {
		// Passes this fragment's adapter to the base class's removeCallbackFinishLoad.
		removeCallbackFinishLoad(mAdapter);
	}

	/**
	 * The id travels in the argument bundle, which onCreate reads back.
	 */
	public static SimilarArtistFragment newInstance(String mArtistId) {
		Bundle args = new Bundle();

		args.putString(EXTRA_ARTIST_ID, mArtistId);
		SimilarArtistFragment fragment = new SimilarArtistFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
