/*
 * Shows the user's activity history in a vertical list backed by ActivitiesAdapter, with
 * swipe-to-refresh and an optional button that opens video progress. The adapter is created in
 * onCreate and reattached each time onCreateView builds a new binding, which also registers this
 * fragment for the adapter's first-load and load-state callbacks. Every callback hides the
 * spinner, stops the refresh indicator and enables swipe refresh, and most also show or hide the
 * empty-state view to match the outcome.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress.FragmentVideoProgress;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.ActivitiesFragmentBinding;

public class ActivitiesFragment extends BaseFragment implements EndlessScrollAdapter.FirstLoadFinishedListener, EndlessScrollAdapter.onLoadFinishState {
    ActivitiesFragmentBinding binding;
    ActivitiesAdapter activitiesAdapter;
    LinearLayoutManager linearLayoutManager;
    EndlessScrollAdapter.EndlessScrollListener endlessScrollListener;

    @Override
    public String getFragmentTitle(Context mContext) {
        return mContext.getResources().getString(R.string.inter_activities_title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creating the adapter here rather than in onCreateView keeps loaded items when the view
        // is rebuilt.
        activitiesAdapter = new ActivitiesAdapter(getBaseActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivitiesFragmentBinding.inflate(inflater, container, false);
        activitiesAdapter.setFirstLoadFinishedListener(this);
        activitiesAdapter.setOnLoadFinishState(this);
        // Any listener left from an earlier view is detached before a new one is built for the new
        // layout manager.
        if (endlessScrollListener != null) {
            binding.rvContent.removeOnScrollListener(endlessScrollListener);
        }
        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        endlessScrollListener = activitiesAdapter.new EndlessScrollListener(linearLayoutManager);
        binding.rvContent.setLayoutManager(linearLayoutManager);
        binding.rvContent.setAdapter(activitiesAdapter);
        binding.swipeRefresh.setRefreshing(false);
        // Swipe refresh stays disabled until one of the load callbacks enables it, so a pull
        // cannot start a refresh during the first load.
        binding.swipeRefresh.setEnabled(false);
        binding.swipeRefresh.setOnRefreshListener(() -> activitiesAdapter.refresh());
        binding.rvContent.addOnScrollListener(endlessScrollListener);

        // When the adapter reports it is past its first load, the spinner is hidden immediately
        // rather than waiting for onFirstLoadFinished.
        if (!activitiesAdapter.isFirstLoad()) {
            binding.loadingContainer.spinKit.setVisibility(View.GONE);
        }
        // The button appears only when the project flag is on and a non-empty app radio id is
        // stored; otherwise it is hidden and its listener cleared.
        if (CustomProject.showVideoProgress && !AuthenticationUtils.getAppRadioId(
                requireContext()
        ).isEmpty()) {
            binding.btnShowVideoProgress.setVisibility(View.VISIBLE);
            binding.btnShowVideoProgress.setOnClickListener(view -> {
                getBaseActivity().startFragment(
                        new FragmentVideoProgress()
                );
            });
        } else {
            binding.btnShowVideoProgress.setVisibility(View.GONE);
            binding.btnShowVideoProgress.setOnClickListener(null);
        }

        return binding.getRoot();
    }

    @Override
    public void onFirstLoadFinished() {
        // Unlike onLoadFinish, this leaves the empty-state view as it was.
        binding.loadingContainer.spinKit.setVisibility(View.GONE);
        binding.swipeRefresh.setEnabled(true);
        binding.swipeRefresh.setRefreshing(false);

    }


    @Override
    public void onLoadFinish() {
        binding.loadingContainer.spinKit.setVisibility(View.GONE);
        // A finished load with content hides any empty state left by an earlier empty or error
        // result.
        binding.emptyState.viewNoContent.setVisibility(View.GONE);
        binding.swipeRefresh.setEnabled(true);
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }

    @Override
    public void deleteSelected(int type) {
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public void onEmpty() {
        binding.loadingContainer.spinKit.setVisibility(View.GONE);
        // An empty result and a connection error both show the same no-content view.
        binding.emptyState.viewNoContent.setVisibility(View.VISIBLE);
        binding.swipeRefresh.setEnabled(true);
        binding.swipeRefresh.setRefreshing(false);

    }

    @Override
    public void onConectionError() {
        binding.loadingContainer.spinKit.setVisibility(View.GONE);
        binding.emptyState.viewNoContent.setVisibility(View.VISIBLE);
        binding.swipeRefresh.setEnabled(true);
        binding.swipeRefresh.setRefreshing(false);
    }


}
