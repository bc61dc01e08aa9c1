/*
 * Shows one user's uploads in a list with pull-to-refresh and an endless-scroll listener. The
 * adapter is created and initData is called in onCreate, before any view exists. The view binding
 * is kept when the view is re-created, so the list, its listeners and the load callbacks are wired
 * only once. The adapter's load callbacks stop the refresh spinner and show or hide an empty-state
 * panel, with separate messages for no content and no connection.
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
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.adapter.UserUploadAdapter;

public class UserUploadFragment extends BaseFragment {
    /**
     * Argument key for the user id, written by newInstance and read in onCreate.
     */
    public static final String EXTRA_USER_ID = "userid";

    /**
     * Stays empty when there are no arguments. It becomes null if arguments exist without this
     * key.
     */
    private String mUserId = "";

    private UserUploadAdapter mAdapter;

    private FragmentUserprofileDetailBinding binding;

    public static UserUploadFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        UserUploadFragment fragment = new UserUploadFragment();
        bundle.putString(EXTRA_USER_ID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.fragment_user_profile_upload);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUserId = getArguments().getString(EXTRA_USER_ID);
        }

        // initData is called here, so loading starts once per fragment instance rather than once
        // per view.
        mAdapter = new UserUploadAdapter(getBaseActivity(), mUserId	);

        mAdapter.initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A binding from an earlier view is returned as-is. This keeps the scroll position and
        // avoids adding a second scroll listener and set of callbacks.
        if (binding != null) {
            return binding.getRoot();
        }

        binding = FragmentUserprofileDetailBinding.inflate(inflater, container, false);

        //Get Data
        if (mAdapter.getItemCount() < 1) {
            // An empty adapter means the first load is still pending, so the spinner runs until a
            // load callback stops it. Data already present needs no spinner.
            binding.swipeRefresh.setEnabled(true);
            binding.swipeRefresh.setRefreshing(true);
        } else {
            binding.swipeRefresh.setEnabled(true);
            binding.swipeRefresh.setRefreshing(false);
        }

        //Setup Recycle View Feed
        binding.rvContent.setAdapter(mAdapter);
        final LinearLayoutManager mManager = new LinearLayoutManager(getContext());
        binding.rvContent.setLayoutManager(mManager);

        //Set Listener
        binding.swipeRefresh.setOnRefreshListener(mAdapter::refresh);
        // The scroll listener is an inner instance of the adapter and reads the visible positions
        // from this layout manager.
        binding.rvContent.addOnScrollListener(mAdapter.new EndlessScrollListener(mManager));

        // Each of the three outcomes stops the spinner and keeps swipe enabled. Only the empty and
        // connection-error outcomes show the panel, each with its own image and text.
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

        // The first-load callback only clears the spinner and leaves the empty-state panel
        // untouched.
        mAdapter.setFirstLoadFinishedListener(() -> {
            binding.swipeRefresh.setRefreshing(false);
            binding.swipeRefresh.setEnabled(true);

        });

        return binding.getRoot();
    }

    @Override
    public void deleteSelected(int position) {
        // The item is removed before the change is announced, so the removal animates. The
        // position must be a valid adapter index.
        mAdapter.remove(position);
        mAdapter.notifyItemRemoved(position);
    }

    @Override
    public void CallCallbackFinishLoadRemove() {
        // Passes the adapter to the base class method, which receives the load-finish callback to
        // remove.
        removeCallbackFinishLoad(mAdapter);
    }
}
