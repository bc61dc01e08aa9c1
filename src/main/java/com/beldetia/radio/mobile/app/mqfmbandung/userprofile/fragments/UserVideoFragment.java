/*
 * Shows one user's videos in a spaced list with pull-to-refresh and an endless-scroll listener,
 * following the same flow as the uploads list. The adapter is created and initData is called in
 * onCreate. The binding is reused when the view is re-created, and the adapter's load callbacks
 * drive the spinner and an empty-state panel. Unlike the uploads list, it stores the id under
 * "id", adds 12 dp spacing between items, and has no-op bodies for deleteSelected and
 * CallCallbackFinishLoadRemove.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.FragmentUserprofileDetailBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.RecyclerView.LinearSpacingItemDecoration;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.adapter.UserVideoAdapter;

public class UserVideoFragment extends BaseFragment {
    private String userId;

    private UserVideoAdapter adapter;

    private FragmentUserprofileDetailBinding binding;

    public static UserVideoFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        UserVideoFragment fragment = new UserVideoFragment();
        // The literal key "id" must match the one read in onCreate.
        bundle.putString("id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString("id");
        }

        // userId is null here if the fragment was created without arguments.
        adapter = new UserVideoAdapter(getBaseActivity(), userId);
        adapter.initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the binding keeps the item decoration and listeners from being added a second
        // time.
        if (binding != null) {
            return binding.getRoot();
        }

        binding = FragmentUserprofileDetailBinding.inflate(inflater, container, false);

        //Get Data
        if (adapter.getItemCount() < 1) {
            // The spinner shows only while the adapter has no items yet.
            binding.swipeRefresh.setEnabled(true);
            binding.swipeRefresh.setRefreshing(true);
        } else {
            binding.swipeRefresh.setEnabled(true);
            binding.swipeRefresh.setRefreshing(false);
        }

        //Setup Recycle View Feed
        binding.rvContent.setAdapter(adapter);
        final LinearLayoutManager mManager = new LinearLayoutManager(getContext());
        binding.rvContent.setLayoutManager(mManager);
        // Items are separated by 12 dp, converted to pixels with the activity's display metrics.
        binding.rvContent.addItemDecoration(new LinearSpacingItemDecoration(PixelHelper.dpToPixel(12.0F, getBaseActivity().getResources().getDisplayMetrics())));

        //Set Listener
        binding.swipeRefresh.setOnRefreshListener(adapter::refresh);
        // The scroll listener is an inner instance of the adapter and reads the visible positions
        // from this layout manager.
        binding.rvContent.addOnScrollListener(adapter.new EndlessScrollListener(mManager));

        // Every outcome stops the spinner. The empty and connection-error outcomes show the panel,
        // each with its own image and text.
        adapter.setOnLoadFinishState(new EndlessScrollAdapter.onLoadFinishState() {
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

        // The first-load callback only clears the spinner and leaves the panel as it is.
        adapter.setFirstLoadFinishedListener(() -> {
            binding.swipeRefresh.setRefreshing(false);
            binding.swipeRefresh.setEnabled(true);

        });
        return binding.getRoot();
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public void deleteSelected(int position) {

    }
}
