/*
 * Shows a user's documents in a paging list with pull-to-refresh and an empty or no-connection
 * state. The adapter is built and starts loading in onCreate, before any view exists. onCreateView
 * then wires it to the recycler, the scroll listener that requests further pages and the swipe
 * layout, and maps the adapter's load outcomes onto the spinner and empty-state views. The parent
 * uses deleteSelected and CallCallbackFinishLoadRemove to remove rows and detach the load
 * callback.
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
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.adapter.UserDocumentAdapter;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link UserDocumentFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class UserDocumentFragment extends BaseFragment {

    /**
     * Bundle key shared by newInstance and onCreate for the user id.
     */
    public static final String EXTRA_USER_ID = "userid";
    /**
     * Stays empty when the fragment has no arguments; if arguments exist without the key,
     * getString gives null instead.
     */
    private String mUserId = "";
    private FragmentUserprofileDetailBinding binding;
    private UserDocumentAdapter mAdapter;


    public UserDocumentFragment() {
        // Required empty public constructor
    }

    public static UserDocumentFragment newInstance(String userId) {
        UserDocumentFragment fragment = new UserDocumentFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.fragment_user_profile_document);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUserId = getArguments().getString(EXTRA_USER_ID);
        }
        // Created here rather than in onCreateView, so loaded items survive the view being
        // destroyed and rebuilt while the fragment lives.
        mAdapter = new UserDocumentAdapter(getBaseActivity(), mUserId);
        mAdapter.initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A binding from an earlier onCreateView is returned as is, keeping the list, listeners
        // and scroll state instead of rebuilding them.
        if (binding != null) {
            return binding.getRoot();
        }

        binding = FragmentUserprofileDetailBinding.inflate(inflater, container, false);

        // No items yet means the first load is still running, so the spinner is shown; otherwise
        // it is hidden.
        if (mAdapter.getItemCount() < 1) {
            binding.swipeRefresh.setEnabled(true);
            binding.swipeRefresh.setRefreshing(true);
        } else {
            binding.swipeRefresh.setEnabled(true);
            binding.swipeRefresh.setRefreshing(false);
        }

        binding.rvContent.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.rvContent.setLayoutManager(linearLayoutManager);
        // Pulling to refresh hands off straight to the adapter; the spinner stays visible until
        // one of the callbacks below hides it.
        binding.swipeRefresh.setOnRefreshListener(mAdapter::refresh);
        binding.rvContent.addOnScrollListener(mAdapter.new EndlessScrollListener(linearLayoutManager));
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
        mAdapter.setFirstLoadFinishedListener(() -> {
            binding.swipeRefresh.setRefreshing(false);
            binding.swipeRefresh.setEnabled(true);
        });

        return binding.getRoot();
    }

    @Override
    public void deleteSelected(int adapterPosition) {
        // The item is removed from the adapter's data first, then the notification lets the row
        // animate out at the same position.
        mAdapter.remove(adapterPosition);
        mAdapter.notifyItemRemoved(adapterPosition);
    }

    @Override
    public void CallCallbackFinishLoadRemove() {
        removeCallbackFinishLoad(mAdapter);
    }
}
