/*
 * Shows one paged list about an artist: top tracks, albums or similar artists, chosen by an int
 * type that newInstance stores in the arguments. onCreate reads the type and artist id, builds the
 * matching adapter and calls its initData. onCreateView then picks a layout manager for that type,
 * auto-fitting grids for albums and similar artists and a vertical list for tracks. It also hooks
 * the adapter's load-state callback so the no-content view is toggled. Only the tracks list gets
 * an endless-scroll listener here, and getFragmentTitle maps the same type to a string resource.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.artist.moreInfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.view.recyclerview.GridAutofitLayoutManager;

public class ArtistMoreInfoFragment extends BaseFragment {
    /**
     * Type codes that newInstance stores in the arguments under EXTRA_TYPE.
     */
    public static final int TYPE_TRACKS = 1;
    public static final int TYPE_ALBUMS = 2;
    public static final int TYPE_SIMILARS = 3;

    private static final String EXTRA_TYPE= "type";
    private static final String EXTRA_ARTIST_ID = "artistid";

    /**
     * Built in onCreate, so it already exists when onCreateView attaches it; its concrete class
     * follows the type.
     */
    private ListAdapter mAdapter;
    private RecyclerView mRvContent;
    private View mViewNoContent;

    private int type;
    private String artistId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio_more_info, container, false);

        mViewNoContent = view.findViewById(R.id.view_no_content);

        mRvContent = (RecyclerView) view.findViewById(R.id.rv_content);
        mRvContent.setAdapter(mAdapter);
        RecyclerView.LayoutManager layoutManager = null;
        // Similar artists get an auto-fitting grid whose column width comes from a dimension in
        // pixels, cut to an int by the cast (for example 110.5 becomes 110).
        if(getArguments().getInt(EXTRA_TYPE)== TYPE_SIMILARS){
            layoutManager = new GridAutofitLayoutManager(getContext(), (int)getContext().getResources().getDimension(R.dimen.recyclerview_grid_row_width));
            mRvContent.setLayoutManager(layoutManager);
            // The no-content view is hidden when a page arrives and shown when the load comes back
            // empty; a connection error leaves it as it is.
            mAdapter.setOnLoadFinishState(new EndlessScrollAdapter.onLoadFinishState() {
                @Override
                public void onConectionError() {
                }
                @Override
                public void onLoadFinish() {
                    mViewNoContent.setVisibility(View.GONE);
                }
                @Override
                public void onEmpty() {
                    mViewNoContent.setVisibility(View.VISIBLE);
                }
            });
        }else if(getArguments().getInt(EXTRA_TYPE)== TYPE_ALBUMS){
            // Albums use the same kind of grid with the second width dimension.
            layoutManager = new GridAutofitLayoutManager(getContext(), (int)getContext().getResources().getDimension(R.dimen.recyclerview_grid_row_width2));
            mRvContent.setLayoutManager(layoutManager);
            mAdapter.setOnLoadFinishState(new EndlessScrollAdapter.onLoadFinishState() {
                @Override
                public void onConectionError() {
                }
                @Override
                public void onLoadFinish() {
                    mViewNoContent.setVisibility(View.GONE);
                }
                @Override
                public void onEmpty() {
                    mViewNoContent.setVisibility(View.VISIBLE);
                }
            });
        }else{
            // Tracks get a vertical list, which the scroll listener below receives through a cast
            // to LinearLayoutManager.
            layoutManager = new LinearLayoutManager(getContext());
            mRvContent.setLayoutManager(layoutManager);
        }


        // Shows the empty view at once while the adapter holds nothing; the load-state callbacks
        // hide it once data comes in.
        if(mAdapter.getItemCount()==0){
            mViewNoContent.setVisibility(View.VISIBLE);
        }

        // For tracks the callback is set after the empty check, and the scroll listener is an
        // inner class of MoreTopTrackAdapter, so the cast holds only because onCreate built that
        // class for this type.
        if(getArguments().getInt(EXTRA_TYPE)== TYPE_TRACKS){
            mAdapter.setOnLoadFinishState(new EndlessScrollAdapter.onLoadFinishState() {
                @Override
                public void onConectionError() {
                }

                @Override
                public void onLoadFinish() {
                    mViewNoContent.setVisibility(View.GONE);
                }

                @Override
                public void onEmpty() {
                    mViewNoContent.setVisibility(View.VISIBLE);
                }
            });

            mRvContent.addOnScrollListener(((MoreTopTrackAdapter)mAdapter).new EndlessScrollListener((LinearLayoutManager) layoutManager));
        }


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; onCreateView and getFragmentTitle read the argument again on their own.
        type = getArguments().getInt(EXTRA_TYPE);
        artistId = getArguments().getString(EXTRA_ARTIST_ID);

        switch (type){
            case TYPE_TRACKS:
                // Each adapter gets the hosting activity and the artist id, and initData is called
                // as soon as it is built, before any view exists.
                mAdapter = new MoreTopTrackAdapter(getBaseActivity(), artistId);
                ((MoreTopTrackAdapter)mAdapter).initData();
                break;
            case TYPE_ALBUMS:
                mAdapter = new MoreAlbumAdapter(getBaseActivity(), artistId);
                ((MoreAlbumAdapter)mAdapter).initData();
                break;
            case TYPE_SIMILARS:
                mAdapter = new MoreSimilarArtistAdapter(getBaseActivity(), artistId);
                ((MoreSimilarArtistAdapter)mAdapter).initData();
                break;
        }
    }

    @Override
    public String getFragmentTitle(Context context) {
        //return similar artists as default
        switch (getArguments().getInt(EXTRA_TYPE)){
            case TYPE_TRACKS:
                return context.getString(R.string.fragment_artist2_track);
            case TYPE_ALBUMS:
                return context.getString(R.string.fragment_artist2_albums);
            case TYPE_SIMILARS:
                return context.getString(R.string.fragment_artist2_similarArtist);
            default:
                return context.getString(R.string.fragment_artist2_similarArtist);
        }
    }

    @Override
    public void CallCallbackFinishLoadRemove() {}

    /**
     * Factory for this fragment: the type and id go into the arguments bundle, which Android keeps
     * when the fragment is recreated, and onCreate reads both from there.
     */
    public static ArtistMoreInfoFragment newInstance(String artistId, int type) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, type);
        args.putString(EXTRA_ARTIST_ID, artistId);

        ArtistMoreInfoFragment fragment = new ArtistMoreInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void deleteSelected(int position) {}
}
