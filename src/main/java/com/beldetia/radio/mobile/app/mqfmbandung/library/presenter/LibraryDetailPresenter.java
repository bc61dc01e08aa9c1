/*
 * Presents a paginated library list backed by an injected BaseLibraryAdapter, with pull-to-refresh
 * and a floating button chosen by screen type. onCreateView builds the list once and attaches the
 * adapter's endless-scroll listener for paging. It ties the swipe control to the adapter's load
 * callbacks: a pull disables swiping until the adapter reports that loading finished, came back
 * empty or hit a connection error. Adding an item reloads the whole list instead of inserting it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.library.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.BaseLibraryAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.library.LibraryFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.playlist.NewPlaylistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.series.fragment.SeriesCreateFragment;

public class LibraryDetailPresenter extends BaseLibraryDetailPresenter {

    private BaseLibraryAdapter libraryAdapter;
    private SwipeRefreshLayout swipeContainer;
    private FloatingActionButton btnFab;

    public LibraryDetailPresenter(String accountId,
                                  int type,
                                  BaseLibraryAdapter libraryAdapter,
                                  LibraryFragmentListener libraryFragmentListener) {
        super(accountId, type, libraryFragmentListener);
        this.libraryAdapter = libraryAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view means a later call reuses the same view tree and skips
        // initData, so the first load runs once per presenter.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.fragment_library2_detail, container, false);
        RecyclerView rvLibrary = view.findViewById(R.id.rv_library);
        swipeContainer = view.findViewById(R.id.swipe_container);
        btnFab = view.findViewById(R.id.fab);

        LinearLayoutManager layoutManager = new LinearLayoutManager(libraryFragmentListener.getBaseActivity(),
                RecyclerView.VERTICAL, false);

        rvLibrary.setLayoutManager(layoutManager);
        rvLibrary.setAdapter(libraryAdapter);
        // EndlessScrollListener is an inner class of the adapter, so it is created through this
        // adapter instance and given the layout manager that the list uses.
        rvLibrary.addOnScrollListener(libraryAdapter.new EndlessScrollListener(layoutManager));
        setupFloatingButton();
        // All three outcomes stop the spinner and allow swiping again, so the user can retry by
        // pulling after a failed or empty load.
        libraryAdapter.setOnLoadFinishState(new EndlessScrollAdapter.onLoadFinishState() {
            @Override
            public void onLoadFinish() {
                swipeContainer.setEnabled(true);
                swipeContainer.setRefreshing(false);
            }

            @Override
            public void onEmpty() {
                swipeContainer.setEnabled(true);
                swipeContainer.setRefreshing(false);
            }

            @Override
            public void onConectionError() {
                swipeContainer.setEnabled(true);
                swipeContainer.setRefreshing(false);
            }
        });
        // Disabling the swipe right after refresh blocks a second pull until one of the load
        // callbacks above enables it again.
        swipeContainer.setOnRefreshListener(() -> {
            libraryAdapter.refresh();
            swipeContainer.setEnabled(false);
        });
        // The swipe starts disabled and idle, and the first load from initData enables it through
        // the callbacks.
        swipeContainer.setEnabled(false);
        swipeContainer.setRefreshing(false);
        libraryAdapter.initData();
        return this.view;
    }

    /**
     * Types 5 and 6 show the button and open a create screen, type 7 shows it with no click
     * action, and any other type hides it; for example, type 3 leads to a hidden button.
     */
    private void setupFloatingButton() {
        switch (this.type) {
            case 5:
                btnFab.show();
                btnFab.setOnClickListener(v -> libraryFragmentListener
                        .getBaseActivity().startFragment(NewPlaylistFragment.newInstance()));
                break;

            case 6:
                btnFab.show();
                btnFab.setOnClickListener(v -> libraryFragmentListener
                        .getBaseActivity().startFragment(SeriesCreateFragment.newInstance()));
                break;

            case 7:
                btnFab.show();
                break;

            default:
                btnFab.hide();

        }

    }

    @Override
    public void addItem(ModelWithAction item) {
        // The given item is not used; refresh reloads the list so the new entry appears from the
        // server data.
        libraryAdapter.refresh();
    }

    @Override
    public void updateItem(ModelWithAction item) {

    }

    @Override
    public void onDestroy() {

    }
}
