/*
 * Shows a paged list of notifications in a pull-to-refresh RecyclerView, backed by one
 * NotificationAdapter that is created with the fragment and reattached to each new view. The view
 * setup feeds the adapter from three places: a first load posted after inflation when the adapter
 * is empty, a swipe refresh, and a scroll listener that asks for more items at the list end. The
 * adapter reports back through a load-finish callback, which stops the spinner and shows or hides
 * an empty-content or no-connection placeholder. A mark-all-read button calls the accounts
 * service, zeroes the activity's badge count, then reloads the list.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.notification;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.FragmentNotificationBinding;

import retrofit2.Callback;
import retrofit2.Response;

public class NotificationFragment extends BaseFragment {

    FragmentNotificationBinding binding;
    /**
     * Built in onCreate rather than onCreateView, so items already loaded stay in the adapter when
     * only the view is recreated; the item-count check in the posted runnable depends on this.
     */
    NotificationAdapter notificationAdapter;
    /**
     * Replaced on every onCreateView; the scroll listener reads it, so it is only set once a view
     * has been created.
     */
    private LinearLayoutManager linearLayoutManager;

    // loads the next page once the last item becomes visible
    private final RecyclerView.OnScrollListener onScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // With 20 items and the last visible position at 19, 19 + 1 >= 20 starts a load; the
            // isLoading check stops onScrolled, which fires on every scroll step, from starting a
            // second load while one is running.
            if (linearLayoutManager.findLastVisibleItemPosition() + 1 >= linearLayoutManager.getItemCount()
                    && !notificationAdapter.isLoading()) {
                notificationAdapter.onLoadMore();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationAdapter = new NotificationAdapter(getBaseActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentNotificationBinding.inflate(inflater, container, false);
        linearLayoutManager = new LinearLayoutManager(getContext());
        binding.rvContent.setLayoutManager(linearLayoutManager);
        binding.rvContent.setAdapter(notificationAdapter);
        binding.swipeContainer.setOnRefreshListener(swipeRefresh());
        // Clears any earlier listeners before adding onScroll, so this RecyclerView has only the
        // one paging listener.
        binding.rvContent.clearOnScrollListeners();
        binding.rvContent.addOnScrollListener(onScroll);
        // Deferred with post: an adapter that still holds items from an earlier view is shown as
        // is, otherwise the spinner is turned on and a first load begins.
        binding.getRoot().post(() -> {
            if (notificationAdapter.getItemCount() > 0) {
                binding.swipeContainer.setRefreshing(false);
            } else {
                binding.swipeContainer.setRefreshing(true);
                notificationAdapter.initData();
            }
        });
        notificationAdapter.setOnLoadFinishState(new EndlessScrollAdapter.onLoadFinishState() {
            @Override
            public void onLoadFinish() {
                binding.viewEmpty.viewNoContent.setVisibility(View.GONE);
                binding.swipeContainer.setRefreshing(false);
            }

            @Override
            public void onEmpty() {
                // Returns early when the fragment has no context, because both Glide.with and
                // getString need one.
                if (getContext() == null) return;
                // Empties the list so the placeholder is not drawn over old rows.
                notificationAdapter.clearAll();
                binding.viewEmpty.viewNoContent.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(R.drawable.no_content).into(binding.viewEmpty.imgEmpty);
                binding.viewEmpty.textEmpty.setText(getString(R.string.inter_no_content_yet));
                binding.swipeContainer.setRefreshing(false);
            }

            @Override
            public void onConectionError() {
                if (getContext() == null) return;
                notificationAdapter.clearAll();
                binding.viewEmpty.viewNoContent.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(R.drawable.no_connection).into(binding.viewEmpty.imgEmpty);
                binding.viewEmpty.textEmpty.setText(getString(R.string.inter_no_connection));
                binding.swipeContainer.setRefreshing(false);
            }
        });

        binding.btnMarkRead.setOnClickListener(view -> {
            if (getActivity() == null) return;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getActivity().getString(R.string.popup_activities_mark_read));
            builder.setPositiveButton("Mark as read", (dialog, which) -> {
                // Runs only after the user confirms; onFailure does nothing, so a failed call
                // leaves the badge and the list unchanged.
                ServiceGenerator.createServiceWithAuth(AccountsService.class, getActivity()).markAllReadNotification().enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(retrofit2.Call<Void> call, Response<Void> response) {
                        // Wrapping the badge update means an exception there still lets the list
                        // reload on the next line.
                        try {
                            getBaseActivity().setNotifyCount(0);
                            getBaseActivity().setNotifyBadgeCount();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reloads the list after the server accepts the change, and the completion
                        // callback turns the refresh spinner off.
                        notificationAdapter.initData(() -> binding.swipeContainer.setRefreshing(false), 0);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<Void> call, Throwable t) {
                    }
                });

            });
            builder.setNegativeButton("Cancel", (dialog, which) -> {
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        });
        return binding.getRoot();
    }


    private SwipeRefreshLayout.OnRefreshListener swipeRefresh() {
        // Each pull reloads the list with a callback that stops the spinner when the load ends.
        return () -> notificationAdapter.initData(() -> binding.swipeContainer.setRefreshing(false), 0);
    }

    @Override
    public void CallCallbackFinishLoadRemove() {
        removeCallbackFinishLoad(notificationAdapter);
    }

    @Override
    public void deleteSelected(int position) {
        // Removes the row from the adapter data first, then notifies only that position so just
        // one row is removed from the view; the position must be within the current item range.
        notificationAdapter.remove(position);
        notificationAdapter.notifyItemRemoved(position);
    }

    @Override
    public String getFragmentTitle(Context context) {
        // Reads the title through the context that is passed in, not through the fragment's own.
        return context.getResources().getString(R.string.inter_notification_title);
    }

    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }
}
