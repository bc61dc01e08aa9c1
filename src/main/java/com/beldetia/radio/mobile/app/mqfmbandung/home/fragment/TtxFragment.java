/*
 * Loads the list of curation pages for one ttx id from the curation service and shows it in a
 * pull-to-refresh RecyclerView, with a shared view for the empty and no-connection cases. onCreate
 * builds the adapter and service and reads the id from the arguments. onCreateView starts a fetch
 * only when the adapter has no items. initAdapter checks the network, logs the app in if needed,
 * and then enqueues getTtxPage with the shared callback. That callback swaps in a fresh adapter,
 * fills it, and picks the loaded or empty state, and every failure path ends in
 * showErrorConnetion.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.NetworkUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.LoginAppResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.AppResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.CurationService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on the fragment lifecycle order: onCreate must have created mCurationAdapter before
 * onCreateView calls getItemCount on it.
 */
public class TtxFragment extends BaseFragment {
    private SwipeRefreshLayout mSwipeContainer;
    private RecyclerView mRvContent;
    private CurationService mCurationService;
    private CurationAdapter mCurationAdapter;
    private AppResponse mAppResponse;
    View noContentView;
    ImageView imgEmpty;
    TextView txtEmpty;
    /**
     * Starts empty and is filled either directly by newInstance or from the arguments in onCreate,
     * so a recreated fragment still knows which page to request.
     */
    String ttxId = "";
    /**
     * Set only by newInstance and not kept in the arguments, so it is null after the system
     * recreates the fragment, and the title then comes from the stored name argument.
     */
    TtxModel ttxModel;
    private static final String ARG_TTX_ID = "ttx_id";
    private static final String ARG_TTX_NAME = "ttx_name";



    /**
     * Shared by both request paths in initAdapter, whether or not a login step ran first.
     */
    private Callback<List<CurationPagesMetadata>> mCurationPagesCallback =
            new Callback<List<CurationPagesMetadata>>() {
                @Override
                public void onResponse(Call<List<CurationPagesMetadata>> call,
                                       Response<List<CurationPagesMetadata>> response) {
                    if (response.isSuccessful() || response.body() != null) {

                        List<CurationPagesMetadata> curationPageList = response.body();

                        // A missing body only stops the refresh spinner; the no-content view is
                        // left as it was.
                        if (curationPageList == null) {
                            if (mSwipeContainer != null) {
                                mSwipeContainer.setRefreshing(false);
                            }
                            return;
                        }
                        // Each response builds a new adapter, so earlier items are dropped, and
                        // the listener has to be attached again because the new adapter has none.
                        mCurationAdapter = new CurationAdapter(getBaseActivity());
                        mRvContent.setAdapter(mCurationAdapter);
                        setAdapterOnLoadFinishState();

                        mCurationAdapter.smoothItem(curationPageList);
                        if (mSwipeContainer != null) {
                            mSwipeContainer.setRefreshing(false);
                        }
                        // Picks the state from the item count: a response with 0 pages calls
                        // onEmpty and shows the no_content image, while anything above 0 hides the
                        // empty view.
                        if(mCurationAdapter.getOnLoadFinishState() != null){
                            if(mCurationAdapter.getItemCount() > 0){
                                mCurationAdapter.getOnLoadFinishState().onLoadFinish();
                            }else{
                                mCurationAdapter.getOnLoadFinishState().onEmpty();
                            }
                        }

                    } else {
                        showErrorConnetion();
                    }
                }

                @Override
                public void onFailure(Call<List<CurationPagesMetadata>> call, Throwable t) {

                    showErrorConnetion();

                }
            };

    public TtxFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(com.beldetia.radio.mobile.app.mqfmbandung.R.layout.fragment_discover, container, false);
        noContentView = view.findViewById(com.beldetia.radio.mobile.app.mqfmbandung.R.id.view_no_content);
        imgEmpty = (ImageView) view.findViewById(com.beldetia.radio.mobile.app.mqfmbandung.R.id.img_empty);
        txtEmpty = (TextView) view.findViewById(com.beldetia.radio.mobile.app.mqfmbandung.R.id.text_empty);

        mRvContent = (RecyclerView) view.findViewById(com.beldetia.radio.mobile.app.mqfmbandung.R.id.rv_content);
        mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // At this point this is the empty adapter from onCreate, or the filled one when only the
        // view is being recreated, so the list always has an adapter before data arrives.
        mRvContent.setAdapter(mCurationAdapter);
        mRvContent.setItemViewCacheSize(50);
        mRvContent.setNestedScrollingEnabled(true);
        mRvContent.setHasFixedSize(true);
        mSwipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        mSwipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh runs the same network, login and fetch sequence as the first
                // load.
                initAdapter(getContext());
            }
        });
        // Fetches only when the adapter has no items, so a recreated view with a kept adapter
        // shows the old items without a new request.
        if (mCurationAdapter.getItemCount() < 1) {
            initAdapter(getContext());
        } else {
            mSwipeContainer.setRefreshing(false);
        }
        // Attaches the listener to whichever adapter is current, which may be the one created in
        // onCreate.
        setAdapterOnLoadFinishState();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurationAdapter = new CurationAdapter(getBaseActivity());
        mCurationService = ServiceGenerator.createCurationService(getContext());
        if (getArguments() != null) {
            // Falls back to the current ttxId, which is empty unless newInstance already set it.
            ttxId = getArguments().getString(ARG_TTX_ID, ttxId);
        }


    }
    /**
     * Each callback first checks getContext because a response may arrive after the fragment has
     * detached, when getString and Glide.with would fail.
     */
    private void setAdapterOnLoadFinishState() {
        if(mCurationAdapter == null){
            return;
        }
        mCurationAdapter.setOnLoadFinishState(new EndlessScrollAdapter.onLoadFinishState() {
            @Override
            public void onLoadFinish() {
                if(getContext() == null){ return; }
                noContentView.setVisibility(View.GONE);
                mSwipeContainer.setRefreshing(false);
            }

            @Override
            public void onEmpty() {
                if(getContext() == null){ return; }
                noContentView.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(R.drawable.no_content).into(imgEmpty);
                txtEmpty.setText(getString(R.string.inter_no_content_yet));
                mSwipeContainer.setRefreshing(false);
            }

            @Override
            public void onConectionError() {
                if(getContext() == null){ return; }
                noContentView.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(R.drawable.no_connection).into(imgEmpty);
                txtEmpty.setText(getString(R.string.inter_no_connection));
                mSwipeContainer.setRefreshing(false);
            }
        });
    }

    /**
     * The spinner is stopped before the context check, so it stops even when the fragment is
     * detached and the error view is skipped.
     */
    private void showErrorConnetion() {
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(false);
        }
        if(getContext() == null){ return; }
        noContentView.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(R.drawable.no_connection).into(imgEmpty);
        txtEmpty.setText(getString(R.string.inter_no_connection));
    }

    private void initAdapter(Context context) {

        // Returns without touching the spinner when detached, leaving any pending request to its
        // own callback.
        if(getContext() == null){ return; }
        // When offline, no request is made and the no-connection view is shown at once.
        if (!NetworkUtil.isOnline()){
            showErrorConnetion();
            return;
        }
        if (mSwipeContainer != null) {
            mSwipeContainer.setRefreshing(true);
        }
        // An app that is not logged in first calls appLogin, and the page request runs only after
        // a successful login response; any other login result shows the connection error.
        if (!AuthenticationUtils.isAppLoggedIn(getContext())) {
            AuthenticationUtils.appLogin(getContext(), new Callback<LoginAppResponse>() {
                @Override
                public void onResponse(Call<LoginAppResponse> call, Response<LoginAppResponse> response) {
                    if (response.isSuccessful()) {
                        mCurationService.getTtxPage(ttxId).enqueue(mCurationPagesCallback);
                    } else {
                        showErrorConnetion();
                    }
                }

                @Override
                public void onFailure(Call<LoginAppResponse> call, Throwable t) {
                    Log.e("Login App", t + "");
                    showErrorConnetion();
                }
            });
        } else {
            mCurationService.getTtxPage(ttxId).enqueue(mCurationPagesCallback);
        }
    }

    @Override
    public String getFragmentTitle(Context context) {
        // Prefers the live model name and otherwise uses the name saved in the arguments by
        // newInstance.
        return ttxModel != null ? ttxModel.getT().getName() : getArguments().getString(ARG_TTX_NAME);
    }

    public String getTitle(Context context){
        // Returns the same value as getFragmentTitle.
        return ttxModel != null ? ttxModel.getT().getName() : getArguments().getString(ARG_TTX_NAME);
    }

    @Override
    public void CallCallbackFinishLoadRemove() {
        // Passes the current adapter to the base class, so a later swap in the response callback
        // changes which adapter this call refers to.
        removeCallbackFinishLoad(mCurationAdapter);
    }

    @Override
    public void deleteSelected(final int position) {
        // The item is removed before notifyItemRemoved so the RecyclerView animates only that row;
        // position must be a valid index in the adapter.
        mCurationAdapter.remove(position);
        mCurationAdapter.notifyItemRemoved(position);
    }

    /**
     * Keeps the model in a field for titles and also writes the id and name into the arguments,
     * which survive recreation; the name argument is null when getT returns null.
     */
    public static TtxFragment newInstance(TtxModel ttxModel) {
        TtxFragment f = new TtxFragment();
        f.ttxModel = ttxModel;
        f.ttxId = ttxModel.getId();
        Bundle args = new Bundle();
        args.putString(ARG_TTX_ID, ttxModel.getId());
        args.putString(ARG_TTX_NAME, ttxModel.getT() != null ? ttxModel.getT().getName() : null);
        f.setArguments(args);
        return f;
    }
}
