/*
 * Shows paged search results for one category and query, both read from the arguments that
 * newInstance stores. onCreate builds the SearchResultAdapter and starts its first load.
 * onCreateView then attaches that adapter to a RecyclerView with the adapter's own endless scroll
 * listener. It also maps the adapter's load states onto a shared empty view: hidden after a load
 * finishes, a not-found text when empty, and a no-connection image and text on a network failure.
 * The category also picks the screen title.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.search.singlecategory;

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
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;

public class SingleCategorySearchResultFragment extends BaseFragment {
    /**
     * Argument keys; newInstance writes them and onCreate reads them, so the fragment must be
     * created through newInstance or given a bundle with the same keys.
     */
    public static final String EXTRA_CATEGORY = "category";
    public static final String EXTRA_QUERY = "query";

    private RecyclerView mRvContent;
    private SearchResultAdapter mSearchAdapter;
    private String contentType;

    private int mCategory;
    private String mQuery;

    View noContentView;
    ImageView imgEmpty;
    TextView txtEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_searchresult_category, container, false);

        noContentView = view.findViewById(R.id.view_no_content);
        imgEmpty = view.findViewById(R.id.img_empty);
        txtEmpty = view.findViewById(R.id.text_empty);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        mRvContent = view.findViewById(R.id.rv_content);
        mRvContent.setLayoutManager(layoutManager);
        mRvContent.setAdapter(mSearchAdapter);
        // The listener is an inner class of this adapter, bound to the same layout manager, so
        // scrolling drives this adapter's paging.
        mRvContent.addOnScrollListener(mSearchAdapter.new EndlessScrollListener(layoutManager));

        mSearchAdapter.setOnLoadFinishState(new EndlessScrollAdapter.onLoadFinishState() {
            @Override
            public void onLoadFinish() {
                noContentView.setVisibility(View.GONE);
            }

            @Override
            public void onEmpty() {
                noContentView.setVisibility(View.VISIBLE);
                txtEmpty.setText(getString(R.string.inter_not_found));
            }

            @Override
            public void onConectionError() {
                noContentView.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(R.drawable.no_connection).into(imgEmpty);
                txtEmpty.setText(getString(R.string.inter_no_connection));
            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Category and query are read before the title is set and the adapter is built, since both
        // depend on them.
        mCategory = getArguments().getInt(EXTRA_CATEGORY);
        mQuery = getArguments().getString(EXTRA_QUERY);
        contentType = ModelContract.getSearchString(mCategory);

        this.setActivityTitle(getFragmentTitle(getContext()));

        mSearchAdapter = new SearchResultAdapter(mCategory, mQuery, getBaseActivity());
        // Loading starts here, before the view exists; onCreateView only attaches the adapter and
        // its listeners.
        mSearchAdapter.initData();
    }

    @Override
    public boolean isMenuSearchVisible() {
        return false;
    }

    @Override
    public String getFragmentTitle(Context ctx) {
        String title;
        // Codes 1 to 6 each pick a title string resource; any other code gives an empty title.
        switch (mCategory) {
            case 1:
                title = ctx.getString(R.string.fragment_single_category_search_result_music);
                break;
            case 2:
                title = ctx.getString(R.string.fragment_single_category_search_result_artist);
                break;
            case 3:
                title = ctx.getString(R.string.fragment_single_category_search_result_album);
                break;
            case 4:
                title = ctx.getString(R.string.fragment_single_category_search_result_radio);
                break;
            case 5:
                title = ctx.getString(R.string.fragment_single_category_search_result_account);
                break;
            case 6:
                title = ctx.getString(R.string.fragment_single_category_search_result_uploaded);
                break;
            default:
                title = "";
                break;
        }
        return title;
    }

    public static SingleCategorySearchResultFragment newInstance(int category, String query) {
        Bundle bundle = new Bundle();

        bundle.putInt(EXTRA_CATEGORY, category);
        bundle.putString(EXTRA_QUERY, query);

        SingleCategorySearchResultFragment fragment = new SingleCategorySearchResultFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void CallCallbackFinishLoadRemove() {
        removeCallbackFinishLoad(mSearchAdapter);
    }

    @Override
    public void deleteSelected(int categoryId) {
        // The argument is used as an adapter position: the item at that index is removed, and the
        // list is notified at the same index.
        mSearchAdapter.remove(categoryId);
        mSearchAdapter.notifyItemRemoved(categoryId);
    }
}
