/*
 * Shows a pull-to-refresh, endlessly scrolling list of one user's followings or followers,
 * selected by a mode code. newInstance stores the user id and mode both in the arguments bundle
 * and in fields. onCreate reads them back from the bundle, falling back to the field values, then
 * builds a FollowingsAdapter and starts its data load. onCreateView then attaches that adapter to
 * the RecyclerView, the scroll listener and the swipe container. The adapter's callbacks stop the
 * refresh spinner and show or hide the no-content panel.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.adapter.FollowingsAdapter;

public class FollowingsFragment extends BaseFragment {

    // 1001001 lists followings, 1001002 lists followers
    private int MODE;
    private RecyclerView mRvContent;
    private FollowingsAdapter mAdapter;
    private SwipeRefreshLayout mSwipeContainer;

    private String mUserId;

    public FollowingsFragment() {
        // Required empty public constructor
    }

    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }

    /**
     * The bundle lets the system rebuild the fragment through the empty constructor, where the
     * direct field assignments below would be lost; onCreate reads the bundle again.
     */
    public static FollowingsFragment newInstance(String userId, int USER_FOLLOWING) {

        Bundle args = new Bundle();
        args.putString("user_id", userId);
        args.putInt("mode", USER_FOLLOWING);
        FollowingsFragment fragment = new FollowingsFragment();
        fragment.setArguments(args);
        fragment.MODE = USER_FOLLOWING;
        fragment.mUserId = userId;
        return fragment;
    }


    @Override
    public String getFragmentTitle(Context context) {
        // For example, mode 1001002 or any unknown code falls to the default and yields
        // "Followers".
        switch (MODE) {
            case 1001001:
                return "Followings";

             default: return "Followers";
        }
    }

    /**
     * Empty-state panel, its image and its text are rewritten by the load callbacks below to
     * explain why no rows show.
     */
    View noContentView;
    ImageView imgEmpty;
    TextView txtEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_followings, container, false);
        noContentView = v.findViewById(R.id.view_no_content);
        imgEmpty = v.findViewById(R.id.img_empty);
        txtEmpty = v.findViewById(R.id.text_empty);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRvContent = (RecyclerView) v.findViewById(R.id.rv_content);
        // mAdapter is created in onCreate, which the fragment lifecycle runs before onCreateView,
        // so it is already set here.
        mRvContent.setAdapter(mAdapter);
        mRvContent.setLayoutManager(linearLayoutManager);
        // The listener is an inner class of this adapter instance, so reaching the end of the list
        // loads more into the same adapter.
        mRvContent.addOnScrollListener(mAdapter.new EndlessScrollListener(linearLayoutManager));

        mSwipeContainer = (SwipeRefreshLayout) v.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.refresh();
            }
        });

        mAdapter.setFirstLoadFinishedListener(new EndlessScrollAdapter.FirstLoadFinishedListener() {
            @Override
            public void onFirstLoadFinished() {
                // Ends the spinner started by a swipe once the first page of a load arrives.
                mSwipeContainer.setRefreshing(false);
            }
        });

        mAdapter.setOnLoadFinishState(new EndlessScrollAdapter.onLoadFinishState() {
            @Override
            public void onLoadFinish() {
                noContentView.setVisibility(View.GONE);
                mSwipeContainer.setRefreshing(false);
            }

            @Override
            public void onEmpty() {
                noContentView.setVisibility(View.VISIBLE);
                switch (MODE) {
                    case 1001001:
                        txtEmpty.setText(getString(R.string.inter_no_following_yet));
                        break;

                    case 1001002:
                        txtEmpty.setText(getString(R.string.inter_no_follower_yet));
                        break;

                    default:
                        txtEmpty.setText(getString(R.string.inter_no_content_yet));
                        break;
                }
                mSwipeContainer.setRefreshing(false);
            }

            @Override
            public void onConectionError() {
                // Swaps in the no-connection drawable, so the panel then shows a network problem
                // rather than an empty list.
                noContentView.setVisibility(View.VISIBLE);
                imgEmpty.setImageResource(R.drawable.no_connection);
                txtEmpty.setText(getString(R.string.inter_no_connection));
                mSwipeContainer.setRefreshing(false);
            }
        });

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The second argument is the default, so a missing key keeps the value newInstance
            // assigned.
            mUserId = args.getString("user_id", mUserId);
            MODE = args.getInt("mode", MODE);
        }

        System.out.println("FOLLOWER");
        mAdapter = new FollowingsAdapter(getBaseActivity(), mUserId, MODE);
        // Loading starts here, before any view exists; results reach the screen through the
        // adapter bound in onCreateView.
        mAdapter.initData();
    }

    @Override
    public void CallCallbackFinishLoadRemove() {
        // Hands this fragment's adapter to the base class's removeCallbackFinishLoad.
        removeCallbackFinishLoad(mAdapter);
    }

    @Override
    public void deleteSelected(int adapterPosition) {
        // The row is removed from the data first, then only that position is announced, so the
        // list updates that single row instead of rebinding every row.
        mAdapter.remove(adapterPosition);
        mAdapter.notifyItemRemoved(adapterPosition);
    }
}
