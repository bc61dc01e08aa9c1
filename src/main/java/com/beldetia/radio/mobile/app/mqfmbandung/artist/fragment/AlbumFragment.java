/*
 * Shows an artist's albums in a three-column grid and switches to an empty-state or no-connection
 * view when there is nothing to show. The artist id comes in through the arguments bundle built by
 * newInstance, and onCreate reads it and builds the adapter before any view exists. onCreateView
 * then binds the adapter to the list and installs its load-state callbacks. It starts the first
 * request through an authenticated artist service only if none has been made yet. The adapter and
 * the request field live on the fragment instance, so they outlive a recreated view.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.ArtistService;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.Adapter.AlbumListAdapter;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlbumFragment extends BaseFragment {
    public static final String EXTRA_ARTIST_ID = "artist_id";

    /**
     * Null when the fragment was created without arguments; it is passed unchanged to the albums
     * request.
     */
    private String mArtistId;
    /**
     * Built in onCreate, which must run before onCreateView because onCreateView attaches this
     * adapter and registers callbacks on it.
     */
    private AlbumListAdapter mAdapter;
    /**
     * These three views are replaced each time onCreateView runs; the load-state callbacks and the
     * request callbacks below all toggle noContentView.
     */
    View noContentView;
    ImageView imgEmpty;
    TextView txtEmpty;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_artist_top_tracks, container, false);

        noContentView = root.findViewById(R.id.view_no_content);
        imgEmpty = root.findViewById(R.id.img_empty);
        txtEmpty = root.findViewById(R.id.text_empty);

        RecyclerView topTrackRecyclerView = root.findViewById(R.id.rv_content);
        // Three equal columns filled row by row, scrolling vertically.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        topTrackRecyclerView.setAdapter(mAdapter);
        topTrackRecyclerView.setLayoutManager(mLayoutManager);

        // onEmpty and onConectionError both reveal the same view but pick different images and
        // texts. requireNonNull throws if a callback fires after the fragment has lost its
        // context.
        mAdapter.setOnLoadFinishState(new EndlessScrollAdapter.onLoadFinishState() {
            @Override
            public void onLoadFinish() {
                noContentView.setVisibility(View.GONE);
            }

            @Override
            public void onEmpty() {
                noContentView.setVisibility(View.VISIBLE);
                Glide.with(Objects.requireNonNull(getContext()))
                        .load(R.drawable.no_content)
                        .into(imgEmpty);
                txtEmpty.setText(getString(R.string.inter_no_content_yet));
            }

            @Override
            public void onConectionError() {
                noContentView.setVisibility(View.VISIBLE);
                Glide.with(Objects.requireNonNull(getContext()))
                        .load(R.drawable.no_connection)
                        .into(imgEmpty);
                txtEmpty.setText(getString(R.string.inter_no_connection));
            }
        });

        // Skips the request when the view is rebuilt for the same instance, so items already in
        // the adapter are not fetched and appended a second time.
        if (albumCall == null) {
            loadContent();
        }

        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mArtistId = getArguments() != null ? getArguments().getString(EXTRA_ARTIST_ID) : null;
        mAdapter = new AlbumListAdapter(getBaseActivity());
    }

    /**
     * Stays null until loadContent runs, which is how onCreateView tells a first view from a
     * rebuilt one.
     */
    Call<DataListModel> albumCall;


    private void loadContent() {
        ArtistService tracksService = ServiceGenerator.createServiceWithAuth(ArtistService.class, getContext());
        // The two numeric arguments are fixed, so only this single page is requested.
        albumCall = tracksService.getAlbums(mArtistId, 0, 5);

        albumCall.enqueue(new Callback<DataListModel>() {
                @Override
                public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                    if (response.isSuccessful()) {
                        List items = response.body().getDataList();
                        mAdapter.add(items);
                        noContentView.setVisibility(View.GONE);
                    } else {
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
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.fragment_artist_album);
    }


    @Override
    public void CallCallbackFinishLoadRemove() {
        removeCallbackFinishLoad(mAdapter);
    }

    @Override
    public void deleteSelected(int position) {
    }

    /**
     * Use this factory so onCreate can find the artist id under EXTRA_ARTIST_ID.
     */
    public static AlbumFragment newInstance(String artistId) {
        Bundle arguments = new Bundle();
        arguments.putString(EXTRA_ARTIST_ID, artistId);

        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(arguments);

        return fragment;
    }
}
