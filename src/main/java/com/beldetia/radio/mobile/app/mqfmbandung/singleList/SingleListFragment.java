/*
 * Hosts a pull-to-refresh list screen whose title, adapter and layout manager are passed into
 * newInstance rather than into fragment arguments. newInstance starts the adapter's data load at
 * once, before any view exists. onCreateView builds the view one time, attaches the layout manager
 * and adapter to the RecyclerView, and links the swipe gesture to adapter.refresh. The adapter's
 * first-load callback then clears the refresh spinner.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.singleList;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class SingleListFragment extends BaseFragment {

    private View view;
    BaseSingleListAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    private String title;
    protected RecyclerView rvContent;
    private SwipeRefreshLayout swipeRefreshLayout;

     /**
      * The adapter must be non-null, because initData is called on it before the fragment is
      * returned.
      */
     public static SingleListFragment newInstance(String title, BaseSingleListAdapter adapter, RecyclerView.LayoutManager layoutManager){
         SingleListFragment fragment = new SingleListFragment();
         fragment.title = title;
         fragment.adapter = adapter;
         fragment.layoutManager = layoutManager;

         adapter.initData();
         return fragment;
     }

    @Override
    public String getFragmentTitle(Context context) {
         return title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The view is cached, so a later call returns the same tree with its adapter and listeners
        // already attached instead of inflating again.
        if (view != null) {
            return view;
        } else {
            view = inflater.inflate(R.layout.fragment_more, container, false);

            rvContent = view.findViewById(R.id.rv_content);
            swipeRefreshLayout = view.findViewById(R.id.swipe_container);


            rvContent.setLayoutManager(layoutManager);
            rvContent.setAdapter(adapter);

            // Stops the spinner once the adapter reports that its first load is done; it returns
            // early if no swipe container was found.
            adapter.setFirstLoadFinishedListener(() -> {
                if(swipeRefreshLayout == null) return;

                swipeRefreshLayout.setRefreshing(false);
            });

            // A swipe asks the adapter to reload; in this class the spinner is turned off only by
            // the first-load callback above.
            swipeRefreshLayout.setOnRefreshListener(() -> adapter.refresh());

        }

        return view;
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    @Override
    public boolean useToolbarShadow() {
        return true;
    }

    @Override
    public void deleteSelected(int position) {

    }
}
