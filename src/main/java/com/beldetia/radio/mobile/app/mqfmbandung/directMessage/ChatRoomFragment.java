/*
 * Lists chat rooms in a pull-to-refresh RecyclerView that loads more pages as the user scrolls to
 * the end. The RoomsAdapter is created once in onCreate and reattached each time the view is
 * built, so loaded rooms survive view recreation. onCreateView wires the refresh gesture, the
 * scroll listener and the adapter's load-state callbacks, then posts a first load only when the
 * adapter is empty. Those callbacks stop the spinner and swap between the list and a placeholder
 * image with text for the empty and connection-error cases.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.directMessage;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;

public class ChatRoomFragment extends BaseFragment {

    /**
     * Created in onCreate, not onCreateView, so its items outlive the fragment's view.
     */
    private RoomsAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRvContent;

    ImageView imgEmpty;
    TextView txtEmpty;
    /**
     * Container shown in place of the list when there is nothing to show; imgEmpty and txtEmpty
     * are filled per case.
     */
    View noContentView;

    private SwipeRefreshLayout swipeRefreshLayout;

    public static ChatRoomFragment newInstance() {
        Bundle bundle = new Bundle();
        ChatRoomFragment fragment = new ChatRoomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new RoomsAdapter(getBaseActivity());
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_chat_room, container, false);

        noContentView = v.findViewById(R.id.view_no_content);
        imgEmpty = v.findViewById(R.id.img_empty);
        txtEmpty = v.findViewById(R.id.text_empty);

        mRvContent = (RecyclerView) v.findViewById(R.id.rv_content);
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_container);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRvContent.setLayoutManager(mLinearLayoutManager);
        mRvContent.setAdapter(mAdapter);
        swipeRefreshLayout.setOnRefreshListener(swipeRefresh());

        // Clearing first makes onScroll the only scroll listener on the list.
        mRvContent.clearOnScrollListeners();
        mRvContent.addOnScrollListener(onScroll);


        // Posting defers the spinner change until the view is attached and laid out; an adapter
        // that already holds rooms skips the initial load and just stops the spinner.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (mAdapter.getItemCount() > 0) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    swipeRefreshLayout.setRefreshing(true);
                    mAdapter.initData();
                }
            }
        });


        mAdapter.setOnLoadFinishState(new EndlessScrollAdapter.onLoadFinishState() {
            @Override
            public void onLoadFinish() {
                noContentView.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onEmpty() {
                // Clearing the adapter drops stale rooms so the placeholder does not sit beside an
                // old list.
                mAdapter.clearAll();
                noContentView.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(R.drawable.no_content).into(imgEmpty);
                txtEmpty.setText(getString(R.string.inter_no_content_yet));
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onConectionError() {
                // Same handling as the empty case, but with the no-connection image and text.
                mAdapter.clearAll();
                noContentView.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(R.drawable.no_connection).into(imgEmpty);
                txtEmpty.setText(getString(R.string.inter_no_connection));
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        return v;
    }

    /**
     * Example: with 10 items, findLastVisibleItemPosition returns 9 once the last row appears, and
     * 9 + 1 >= 10 requests the next page.
     */
    private RecyclerView.OnScrollListener onScroll = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Load the next page once the last item becomes visible
            if (mLinearLayoutManager.findLastVisibleItemPosition() + 1 >= mLinearLayoutManager.getItemCount()) {
                // isLoading keeps repeated scroll events from firing overlapping page requests
                // while one is still in flight.
                if (!mAdapter.isLoading()) {
                    mAdapter.onLoadMore();
                }
            }
        }
    };

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.fragment_direct_message);
    }

    /**
     * A pull reloads through initData, whose callback stops the spinner when the reload is done.
     */
    private SwipeRefreshLayout.OnRefreshListener swipeRefresh() {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.initData(new RoomsAdapter.refresh() {
                    @Override
                    public void done() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 0);
            }
        };
    }


    @Override
    public void CallCallbackFinishLoadRemove() {
        // Passes this fragment's adapter to the base class's removeCallbackFinishLoad.
        removeCallbackFinishLoad(mAdapter);
    }

    @Override
    public void deleteSelected(int position) {
        // The item is removed from the data first, then notifyItemRemoved updates only that row
        // instead of rebinding the whole list.
        mAdapter.remove(position);
        mAdapter.notifyItemRemoved(position);
    }


}
