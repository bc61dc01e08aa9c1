/*
 * Hosts the screen that shows search results across all categories. newInstance stores the query
 * in the fragment arguments. onCreate reads the query, builds the adapter, starts the search and
 * installs a load-state listener whose callbacks switch the empty or no-connection view.
 * onCreateView inflates the layout and attaches the adapter created earlier to the list. Removal
 * requests from the base fragment delete one row from the adapter.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.search.allcategory;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;

public class SearchAllResultFragment extends BaseFragment {

    private SearchAllResultAdapter mSearchAllResultAdapter;

    public static final String EXTRA_SEARCH_QUERY = "SEARCH_QUERY";
    private String mQuery;
    private RecyclerView mRvContent;
    /**
     * The no-content view and its image and text are shared by the empty and connection-error
     * states. Each callback rewrites the parts it uses.
     */
    View noContentView;
    ImageView imgEmpty;
    TextView txtEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search_all_result, container, false);

        noContentView = view.findViewById(R.id.view_no_content);
        imgEmpty = view.findViewById(R.id.img_empty);
        txtEmpty = view.findViewById(R.id.text_empty);

        mRvContent = view.findViewById(R.id.rv_content);
        // The adapter already exists at this point, because onCreate runs before onCreateView.
        mRvContent.setAdapter(mSearchAllResultAdapter);
        mRvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment has to be created with
        // arguments, as newInstance does.
        mQuery = getArguments().getString(EXTRA_SEARCH_QUERY);
        mSearchAllResultAdapter = new SearchAllResultAdapter(mQuery, getBaseActivity());

        // The search is enqueued before the listener is set. The response callback reads
        // mOnLoadFinishState only when the result arrives, so the listener is in place by then.
        mSearchAllResultAdapter.initData();
        mSearchAllResultAdapter.setOnLoadFinishState(new EndlessScrollAdapter.onLoadFinishState() {
            @Override
            public void onLoadFinish() {
                noContentView.setVisibility(View.GONE);
            }

            @Override
            public void onEmpty() {
                // onEmpty sets only the text, so the image stays as the layout or an earlier error
                // left it.
                noContentView.setVisibility(View.VISIBLE);
                txtEmpty.setText(getString(R.string.inter_not_found));
            }

            @Override
            public void onConectionError() {
                noContentView.setVisibility(View.VISIBLE);
                // An error swaps in the no-connection image and text, and both stay until another
                // state callback changes them.
                Glide.with(getContext()).load(R.drawable.no_connection).into(imgEmpty);
                txtEmpty.setText(getString(R.string.inter_no_connection));
            }
        });
    }

    /**
     * Creating the fragment through this factory ensures that onCreate finds the query under
     * EXTRA_SEARCH_QUERY.
     */
    public static SearchAllResultFragment newInstance(String query) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_SEARCH_QUERY, query);

        SearchAllResultFragment fragment = new SearchAllResultFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void deleteSelected(int position) {
        mSearchAllResultAdapter.remove(position);
        mSearchAllResultAdapter.notifyItemRemoved(position);
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.fragment_search_result_title);
    }

    @Override
    public void CallCallbackFinishLoadRemove() {
        removeCallbackFinishLoad(mSearchAllResultAdapter);
    }
}
