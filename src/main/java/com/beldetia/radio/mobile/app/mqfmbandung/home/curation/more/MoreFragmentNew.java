/*
 * Shows the full "more" list of one curation section. The adapter class is chosen from the
 * section's more-view-type string, and the list gets pull-to-refresh and endless scrolling.
 * newInstance puts the section name in the arguments and stores the metadata in a field. onCreate
 * reads the title, sends a page report and picks the adapter. onCreateView inflates the layout
 * once, wires the list and starts loading. When the first load finishes, initRecyclerView attaches
 * the adapter again with a layout animation and a scroll listener that loads further pages.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.AppFlyerHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.MoreCurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.B1NiAdapterMore;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.Card2AdapterMore;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.Card2NoIconAdapterMore;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.CarouselAdapterMore;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.Grid1AdapterMore;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.Grid2AdapterMore;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.List2ConcatAdapterMore;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.List3AdapterMore;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.SingleAdapterMore;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.Square0AdapterMore;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.Square1AdapterMore;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.Square2AdapterMore;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.flatCircle.FlatCircleMoreAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.flatSquare.FlatSquareMoreAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.longRectangle.LongRectangleMoreAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.rectangle.RectangleMoreAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.rectangleVertical.RectangleVerticalMoreAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.singleFlatSquare.SingleFlatSquareMoreAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter.viewType.singleRectangle.SingleRectangleMoreAdapter;

import java.util.List;

public class MoreFragmentNew extends BaseFragment {

    private final static String EXTRA_TITLE = "title";

    /**
     * Cached so that a repeated onCreateView returns the same view tree instead of inflating and
     * wiring a new one.
     */
    private View view;
    private String title;
    private RecyclerView rvContent;
    private SwipeRefreshLayout swipeContainer;
    private MoreCurationAdapter moreAdapter;
    private RecyclerView.OnScrollListener scrollListener;
    private CurationPagesMetadata curationPagesMetadata;

    /**
     * Handed to every adapter; removal and injection requests do nothing on this screen, and only
     * the activity lookup is served.
     */
    private CurationAdapter.CurationListener listener = new CurationAdapter.CurationListener() {

        @Override
        public void onRemoveData(CurationPagesMetadata pagesMetadata) {

        }

        @Override
        public void injectData(CurationPagesMetadata pagesMetadata, List<? extends BaseModel> items) {
        }

        @Override
        public BaseActivity getBaseActivity() {
            return MoreFragmentNew.this.getBaseActivity();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without arguments stops here, leaving title and moreAdapter null.
        if (getArguments() == null) return;

        // Bundle.getString returns the "" default both when the key is missing and when a null
        // name was stored, and getFragmentTitle turns "" into the default title.
        this.title = getArguments().getString(EXTRA_TITLE, "").toUpperCase();
        AppFlyerHelper.getInstance().sendPageReport("more", title);

        // Without metadata the "list-3" adapter is used.
        if (curationPagesMetadata != null)
            moreAdapter = getAdapter(curationPagesMetadata.getViewTypeOnMore());
        else
            moreAdapter = getAdapter("list-3");
    }

    @Override
    public void deleteSelected(int position) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a second call the cached view comes back as it is, so none of the wiring below runs
        // again.
        if (this.view != null) return this.view;
        this.view = inflater.inflate(R.layout.fragment_more, container, false);
        this.rvContent = view.findViewById(R.id.rv_content);
        // Metadata lives only in a field set by newInstance, so a fragment recreated by the system
        // has none and shows just the empty layout.
        if (this.curationPagesMetadata == null) return view;

        // The adapter was already chosen in onCreate, so these defaults change only the metadata
        // the adapter reads later, not which adapter class is used. A null view type already led
        // to the list-3 adapter there, so both stay consistent.
        if (this.curationPagesMetadata.getViewTypeOnMore() == null) {
            this.curationPagesMetadata.setViewTypeOnMore("list-3");
            this.curationPagesMetadata.setLayoutOnMore("list");

        }
        // Even when a view type is set, a missing layout read through getLayout(true) is still
        // filled with "list".
        if (this.curationPagesMetadata.getLayout(true) == null)
            this.curationPagesMetadata.setLayoutOnMore("list");

        // The decoration is added only here; initRecyclerView sets the adapter and layout manager
        // again but adds no decoration.
        moreAdapter.setUpItemDecoration(rvContent);
        RecyclerView.LayoutManager rvLayoutManager = moreAdapter.getLayoutManager();
        rvContent.setAdapter(moreAdapter);
        rvContent.setLayoutManager(rvLayoutManager);


        this.swipeContainer = view.findViewById(R.id.swipe_container);
        // A swipe only asks the adapter to refresh; the callback registered below turns the
        // spinner off.
        this.swipeContainer.setOnRefreshListener(() -> {
            moreAdapter.refresh();
        });
        // When the first load finishes, the spinner stops and the list is set up again with its
        // animation and scroll listener. The null check covers the case where swipeContainer was
        // never assigned.
        moreAdapter.setFirstLoadFinishedListener(() -> {
            if (swipeContainer != null) {
                this.swipeContainer.setRefreshing(false);
                initRecyclerView();
            }
        });

        // The first fetch starts only when the adapter reports a loading item.
        if (moreAdapter.hasItemLoading()) moreAdapter.refresh();
        return this.view;
    }

    /**
     * Each call asks the adapter for its layout manager again and adds one more scroll listener
     * without removing earlier ones.
     */
    private void initRecyclerView() {
        RecyclerView.LayoutManager rvLayoutManager = moreAdapter.getLayoutManager();
        rvContent.setAdapter(moreAdapter);
        rvContent.setLayoutManager(rvLayoutManager);
        rvContent.setHasFixedSize(true);
        rvContent.setNestedScrollingEnabled(false);

        // getContext() is null once the fragment is detached, and in that case the animation is
        // skipped.
        if (getContext() != null) {
            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_item_zoom_fade_in);
            rvContent.setLayoutAnimation(animation);
            rvContent.scheduleLayoutAnimation();
        }

        // GridLayoutManager extends LinearLayoutManager, so it has to be tested first or grids
        // would get the linear listener. Any other layout manager gets no scroll listener.
        if (rvLayoutManager instanceof GridLayoutManager)
            rvContent.addOnScrollListener(moreAdapter.new EndlessScrollListener((GridLayoutManager) rvLayoutManager));
        else if (rvLayoutManager instanceof LinearLayoutManager)
            rvContent.addOnScrollListener(moreAdapter.new EndlessScrollListener((LinearLayoutManager) rvLayoutManager));
    }

    /**
     * Turns a more-view-type string into an adapter, each built with the same context, metadata
     * and listener. The numbered variants 0, 1 and 2 of a family share one class; for example
     * "rectangle-1" gives RectangleMoreAdapter, while an unknown string such as "grid-3" gives
     * List3AdapterMore.
     */
    private MoreCurationAdapter getAdapter(String viewType) {
        // Needed because a switch on a null String throws NullPointerException.
        if (viewType == null)
            return new List3AdapterMore(getContext(), this.curationPagesMetadata, listener);

        switch (viewType) {
            case "carousel":
                return new CarouselAdapterMore(getContext(), this.curationPagesMetadata, listener);
            case "list-2-cc":
                return new List2ConcatAdapterMore(getContext(), this.curationPagesMetadata, listener);
            case "card-b-1-ni":
                return new B1NiAdapterMore(getContext(), this.curationPagesMetadata, listener);
            case "single":
                return new SingleAdapterMore(getContext(), this.curationPagesMetadata, listener);
            case "card-2":
                return new Card2AdapterMore(getContext(), this.curationPagesMetadata, listener);
            case "card-2-ni":
                return new Card2NoIconAdapterMore(getContext(), this.curationPagesMetadata, listener);
            case "list-3":
                return new List3AdapterMore(getContext(), this.curationPagesMetadata, listener);

            case "grid-1":
                return new Grid1AdapterMore(getContext(), this.curationPagesMetadata, listener);
            case "grid-2":
                return new Grid2AdapterMore(getContext(), this.curationPagesMetadata, listener);
            case "square-0":
                return new Square0AdapterMore(getContext(), this.curationPagesMetadata, listener);
            case "square-1":
                return new Square1AdapterMore(getContext(), this.curationPagesMetadata, listener);
            case "square-2":
                return new Square2AdapterMore(getContext(), this.curationPagesMetadata, listener);

            case "flat-square-0":
            case "flat-square-1":
            case "flat-square-2":
                return new FlatSquareMoreAdapter(getContext(), this.curationPagesMetadata, listener);

            case "flat-circle-0":
            case "flat-circle-1":
            case "flat-circle-2":
                return new FlatCircleMoreAdapter(getContext(), this.curationPagesMetadata, listener);

            case "rectangle-vert-0":
            case "rectangle-vert-1":
            case "rectangle-vert-2":
                return new RectangleVerticalMoreAdapter(getContext(), this.curationPagesMetadata, listener);

            case "long-rectangle-0":
            case "long-rectangle-1":
            case "long-rectangle-2":
                return new LongRectangleMoreAdapter(getContext(), this.curationPagesMetadata, listener);

            case "rectangle-0":
            case "rectangle-1":
            case "rectangle-2":
                return new RectangleMoreAdapter(getContext(), this.curationPagesMetadata, listener);

            case "single-flat-square-0":
            case "single-flat-square-1":
            case "single-flat-square-2":
                return new SingleFlatSquareMoreAdapter(getContext(), this.curationPagesMetadata, listener);
            case "single-rectangle-0":
            case "single-rectangle-1":
            case "single-rectangle-2":
                return new SingleRectangleMoreAdapter(getContext(), this.curationPagesMetadata, listener);
            default:
                return new List3AdapterMore(getContext(), this.curationPagesMetadata, listener);
        }
    }

    @Override
    public String getFragmentTitle(Context context) {
        return this.title.isEmpty() ? context.getString(R.string.fragment_more_curation_title) : this.title;
    }

    @Override
    public void onStop() {
        super.onStop();
        // not set when the view was created without page metadata
        if (swipeContainer == null) return;
        // Clears any running refresh spinner and animation when the screen stops.
        swipeContainer.setRefreshing(false);
        swipeContainer.destroyDrawingCache();
        swipeContainer.clearAnimation();
    }

    @Override
    public void CallCallbackFinishLoadRemove() {
        removeCallbackFinishLoad(moreAdapter);
    }

    /**
     * currPage must be non-null, since its name is read at once. The metadata is kept in a field
     * rather than in the arguments, so it does not survive the system recreating the fragment.
     */
    public static MoreFragmentNew newInstance(CurationPagesMetadata currPage) {
        MoreFragmentNew fragment = new MoreFragmentNew();

        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, currPage.getName());
        fragment.setArguments(args);
        // Assigned before the fragment is attached, so onCreate and onCreateView can read it.
        fragment.curationPagesMetadata = currPage;
        return fragment;

    }
}
