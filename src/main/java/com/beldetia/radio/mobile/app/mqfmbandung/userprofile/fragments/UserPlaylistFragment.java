/*
 * Shows one of three lists for a user, playlists, series or programs, with paging, pull-to-refresh
 * and an empty or no-connection state. The type passed to newInstance picks the adapter in
 * onCreate, which starts loading immediately. onCreateView attaches that adapter to the recycler
 * with a scroll listener that requests more pages, and maps its load outcomes onto the spinner and
 * empty-state views. The tab title is the playlist string whatever the type.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.FragmentUserprofileDetailBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.adapter.UserPlaylistAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.adapter.UserProgramAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.adapter.UserSeriesAdapter;

/**
 * Lists a user's playlists, series or programs.
 */
public class UserPlaylistFragment extends BaseFragment {

    /**
     * Type codes stored in the arguments under "type"; any other value falls back to the playlist
     * adapter.
     */
    public static final int TYPE_PLAYLIST = 0;
    public static final int TYPE_SERIES = 1;
    public static final int TYPE_PROGRAM = 2;

    private String mUserId;
    private int type = TYPE_PLAYLIST;

    private FragmentUserprofileDetailBinding binding;
    /**
     * Held as the raw base type so the three adapters share the wiring below.
     */
    private EndlessScrollAdapter mAdapter;

    public UserPlaylistFragment() {

    }

    public static UserPlaylistFragment newInstance(String userId) {
        // The one-argument form always yields the playlist list.
        return newInstance(userId, TYPE_PLAYLIST);

    }

    public static UserPlaylistFragment newInstance(String userId, int type) {
        UserPlaylistFragment fragment = new UserPlaylistFragment();
        Bundle args = new Bundle();
        // The keys "id" and "type" must match the ones read in onCreate.
        args.putString("id", userId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.fragment_user_profile_playlist);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUserId = getArguments().getString("id");
            type = getArguments().getInt("type", TYPE_PLAYLIST);
        }
        // TYPE_PLAYLIST and default share one branch, so an unknown code such as 7 builds a
        // UserPlaylistAdapter.
        switch (type) {
            case TYPE_PLAYLIST:
            default: {
                mAdapter = new UserPlaylistAdapter(getBaseActivity(), mUserId);
                break;
            }
            case TYPE_SERIES: {
                mAdapter = new UserSeriesAdapter(getBaseActivity(), mUserId);
                break;
            }
            case TYPE_PROGRAM: {
                mAdapter = new UserProgramAdapter(getBaseActivity(), mUserId);
                break;
            }
        }
        // Loading starts before the view exists; items already loaded are shown whenever the view
        // is created or recreated.
        mAdapter.initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (binding != null) {
            // Reusing the binding keeps the adapter, listeners and scroll position across view
            // recreation.
            return binding.getRoot();
        }
        binding = FragmentUserprofileDetailBinding.inflate(inflater, container, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.rvContent.setAdapter(mAdapter);
        binding.rvContent.setLayoutManager(linearLayoutManager);
        binding.rvContent.addOnScrollListener(mAdapter.new EndlessScrollListener(linearLayoutManager));

        // An empty adapter means the first page is still loading, so the spinner starts on.
        if (mAdapter.getItemCount() < 1) {
            binding.swipeRefresh.setEnabled(true);
            binding.swipeRefresh.setRefreshing(true);
        } else {
            binding.swipeRefresh.setEnabled(true);
            binding.swipeRefresh.setRefreshing(false);
        }
        // The spinner is hidden at once and the refresh runs without it; the later callbacks set
        // refreshing to false again anyway.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            binding.swipeRefresh.setRefreshing(false);
            mAdapter.refresh();
        });
        // onEmpty and onConectionError share the empty-state view and differ only in image and
        // text; every outcome hides the spinner and leaves swipe enabled.
        mAdapter.setOnLoadFinishState(new EndlessScrollAdapter.onLoadFinishState() {
            @Override
            public void onLoadFinish() {
                binding.emptyState.viewNoContent.setVisibility(View.GONE);
                binding.swipeRefresh.setRefreshing(false);
                binding.swipeRefresh.setEnabled(true);
            }

            @Override
            public void onEmpty() {
                binding.emptyState.viewNoContent.setVisibility(View.VISIBLE);
                binding.emptyState.imgEmpty.setImageResource(R.drawable.no_content);
                binding.emptyState.textEmpty.setText(getString(R.string.inter_no_content_yet));
                binding.swipeRefresh.setRefreshing(false);
                binding.swipeRefresh.setEnabled(true);
            }

            @Override
            public void onConectionError() {
                binding.emptyState.viewNoContent.setVisibility(View.VISIBLE);
                binding.emptyState.imgEmpty.setImageResource(R.drawable.no_connection);
                binding.emptyState.textEmpty.setText(getString(R.string.inter_no_connection));
                binding.swipeRefresh.setRefreshing(false);
                binding.swipeRefresh.setEnabled(true);
            }
        });
        // Hides the spinner once the first page arrives, in addition to the load-state callbacks
        // above.
        mAdapter.setFirstLoadFinishedListener(() -> {
            binding.swipeRefresh.setRefreshing(false);
            binding.swipeRefresh.setEnabled(true);
        });
        return binding.getRoot();
    }

    @Override
    public void CallCallbackFinishLoadRemove() {
        removeCallbackFinishLoad(mAdapter);
    }

    @Override
    public void deleteSelected(int adapterPosition) {
        // The data is removed before the notification so the recycler sees the shorter list at
        // that position.
        mAdapter.remove(adapterPosition);
        mAdapter.notifyItemRemoved(adapterPosition);
    }
}
