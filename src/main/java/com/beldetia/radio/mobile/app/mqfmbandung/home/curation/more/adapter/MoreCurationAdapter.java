/*
 * Backs the paged "more" list of one curation page: it seeds the page's data filter, shows a
 * loading placeholder first, and fetches further pages through the curation service when the
 * endless-scroll base calls onLoadMore. The layout string from the page metadata picks the layout
 * manager, the span count and the item decoration. Taps lead to playback, a fragment or the item's
 * own action. Playable items go through playContent, which tags each queued item with the curation
 * page as its source before handing the list to the player. Subclasses supply the view holders and
 * the binding.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.EndlessScrollAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Loading;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.Mixer;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.fragment.TtxFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subclasses create and bind the view holders and implement addData and getLineNumber; items are
 * read through the inherited get and getAll.
 */
public abstract class MoreCurationAdapter extends EndlessScrollAdapter<ModelWithAction, BaseCurationItemHolder> {
    /**
     * Written into the filter's limit as a string, so each request asks for 30 items.
     */
    private static final int ITEMS_PER_PAGE = 30;
    protected CurationPagesMetadata curationPagesMetadata;
    protected CurationAdapter.CurationListener curationListener;
    private Context context;

    protected RecyclerView.LayoutManager getGridLayoutManager(int spanCount, int orientation) {
        return new GridLayoutManager(context, spanCount, orientation, false);
    }

    protected RecyclerView.LayoutManager getLinearLayoutManager(int orientation) {
        return new LinearLayoutManager(context, orientation, false);
    }

    public RecyclerView.LayoutManager getLayoutManager() {

        // While the placeholder is the first item, a one-column grid is used (orientation 1 is
        // VERTICAL), whatever the page layout.
        if (hasItemLoading()) return new GridLayoutManager(context, 1, 1, false);

        // Every grid variant gets a vertical grid whose span comes from getGridSpan, e.g. "grid-4"
        // gives four columns; "scroll" and unknown values get a vertical linear list.
        switch (curationPagesMetadata.getLayout(true)) {
            case "grid":
                return getGridLayoutManager(getGridSpan(), LinearLayoutManager.VERTICAL);
            case "grid-2":
                return getGridLayoutManager(getGridSpan(), LinearLayoutManager.VERTICAL);
            case "grid-1":
                return getGridLayoutManager(getGridSpan(), LinearLayoutManager.VERTICAL);
            case "grid-3":
                return getGridLayoutManager(getGridSpan(), LinearLayoutManager.VERTICAL);
            case "grid-4":
                return getGridLayoutManager(getGridSpan(), LinearLayoutManager.VERTICAL);
            default:
                return getLinearLayoutManager(LinearLayoutManager.VERTICAL);
        }
    }

    public int getGridSpan() {
        // Without a listener the span is 1 for every layout; otherwise a bare "grid" matches
        // "grid-3" at three columns, and unknown layouts get one.
        if (curationListener == null) return 1;
        switch (curationPagesMetadata.getLayout(true)) {
            case "scroll":
                return 1;
            case "grid":
                return 3;
            case "grid-2":
                return 2;
            case "grid-1":
                return 1;
            case "grid-3":
                return 3;
            case "grid-4":
                return 4;
            default:
                return 1;
        }
    }

    public void setUpItemDecoration(RecyclerView curationMainRecyclerView) {
        // Adds a decoration only for scroll and grid layouts, and only when a listener is set;
        // RecyclerView keeps every decoration added, so repeated calls on one view stack them.
        if (curationListener == null) return;
        switch (curationPagesMetadata.getLayout(true)) {
            case "scroll":
                curationMainRecyclerView.addItemDecoration(getItemDecoration());
                break;
            case "grid":
                curationMainRecyclerView.addItemDecoration(getItemDecoration());
                break;
            case "grid-2":
                curationMainRecyclerView.addItemDecoration(getItemDecoration());
                break;
            case "grid-1":
                curationMainRecyclerView.addItemDecoration(getItemDecoration());
                break;
            case "grid-3":
                curationMainRecyclerView.addItemDecoration(getItemDecoration());
                break;
            case "grid-4":
                curationMainRecyclerView.addItemDecoration(getItemDecoration());
                break;
            default:
                break;
        }
    }

    /**
     * The decoration only defers to the default onDraw and keeps the default offsets, so it
     * changes nothing unless a subclass overrides this method.
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        };
    }

    public MoreCurationAdapter(Context context, final CurationPagesMetadata curationPageMetadata, CurationAdapter.CurationListener curationListener) {
        super();
        this.context = context;
        this.curationPagesMetadata = curationPageMetadata;
        this.curationListener = curationListener;
        // The filter belongs to the metadata object, so this limit and the zero offset are what
        // later requests send; onLoadMore only moves the offset.
        curationPagesMetadata.getDataFilter().setLimit(String.valueOf(ITEMS_PER_PAGE));
        curationPagesMetadata.getDataFilter().setOffset(String.valueOf(0));
        this.onNoMoreData();
        // The list starts with the placeholder, which hasItemLoading detects and getItemViewType
        // maps to 101.
        addLoading(getLoadingModel());
    }

    private ModelWithAction getLoadingModel() {
        ModelWithAction model = new Loading();
        model.setLoadingItem(true);
        return model;
    }

    /**
     * An empty list gives false, so getLayoutManager then follows the page layout.
     */
    public boolean hasItemLoading() {
        return getItemCount() > 0 && get(0).isLoadingItem();
    }

    @Override
    public void onLoadMore(int currentPage, int offset) {
        // The offset goes into the filter before the call is built, so the request carries the new
        // page position; the reply arrives later through the callback.
        curationPagesMetadata.getDataFilter().setOffset(String.valueOf(offset));
        Call<DataListModel> service = ServiceGenerator.createCurationService(context).getCurationPagesContents(curationPagesMetadata.getDataFilter());
        service.enqueue(new Callback<DataListModel>() {
            @Override
            public void onResponse(Call<DataListModel> call, Response<DataListModel> response) {
                // A successful reply with a body goes to onLoadFinished; hasNext then decides
                // whether paging stays open, and the loading flag is cleared after both.
                if (response.isSuccessful() && response.body() != null) {
                    onLoadFinished((List) response.body().getDataList());
                    if (!response.body().getHasNext()) {
                        onNoMoreData();
                    } else setNoMoreData(false);
                    setLoading(false);
                } else {
                    // An error status or empty body ends paging as a network failure does, without
                    // the toast.
                    setLoading(false);
                    onNoMoreData();
                }
            }

            @Override
            public void onFailure(Call<DataListModel> call, Throwable t) {
                setLoading(false);
                onNoMoreData();
                Toast.makeText(curationListener.getBaseActivity(), curationListener.getBaseActivity().getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // 101 marks the placeholder and 0 every other item; overriding subclasses fall back here
        // so the placeholder keeps its type.
        return get(position).isLoadingItem() ? 101 : 0;
    }

    protected String getSourceContentId() {
        return curationPagesMetadata.getSourceContentId();
    }

    private void playContent(int position) {
        boolean noOnDemandAccess = !AuthenticationUtils.getAccessibility(context).getMusicAccess().isOnDemand();

        // Category 1 without on-demand music access goes to Mixer with only the item id; anything
        // else becomes a play list started at the selected item.
        if (ModelContract.getCategoryInt(get(position).getContentTypeString()) == 1 && noOnDemandAccess) {
            Mixer.get(curationListener.getBaseActivity(), get(position).getId());
        } else {
            List<PlayableModel> playList = new ArrayList<>();
            // Up to 50 items, the whole list is queued and position stays the tapped index; each
            // item is cast to PlayableModel, so this expects only playable items.
            if (getItemCount() <= 50) {
                for (ModelWithAction model : getAll()) {
                    model.setSourceContentType("CurationPageContent");
                    model.setSourceContentId(curationPagesMetadata.getCurationPageId());
                    playList.add((PlayableModel) model);
                }
            } else {
                // Build a window of items around the selected one
                int newPosition = position;
                // Over 50 items only a window is queued, starting with up to 25 items before the
                // selection and skipping negative indices.
                for (int a = position - 25; a < position; a++) {
                    if (a >= 0) {
                        ModelWithAction m = get(a);
                        m.setSourceContentType("CurationPageContent");
                        m.setSourceContentId(curationPagesMetadata.getCurationPageId());
                        playList.add((PlayableModel) m);
                    }
                }
                // The selection's index in the window equals the count queued before it: position
                // 60 queues 35 to 59, giving 25; position 10 queues 0 to 9, giving 10.
                newPosition = playList.size();

                ModelWithAction ma = get(position);
                ma.setSourceContentType("CurationPageContent");
                ma.setSourceContentId(curationPagesMetadata.getCurationPageId());
                playList.add((PlayableModel) ma);

                // Following items run from position + 1 to position + 24, taking only indices
                // below getItemCount() - 1; with 100 items and position 60 that is 61 to 84, 50 in
                // all.
                for (int a = position + 1; a < position + 25; a++) {
                    if (getItemCount() - 1 > a) {
                        ModelWithAction m = get(a);
                        m.setSourceContentType("CurationPageContent");
                        m.setSourceContentId(curationPagesMetadata.getCurationPageId());
                        playList.add((PlayableModel) m);
                    }
                }

                // Play receives this as its start index, so it must point into the window, not the
                // full list.
                position = newPosition;
            }

            curationListener.getBaseActivity().Play(playList, position);
        }
    }

    protected abstract void addData(List<ModelWithAction> data);

    protected abstract int getLineNumber();

    /**
     * Keeps the position captured at bind; onClick reads whatever item then sits at that index.
     */
    public class OnCoverClick implements View.OnClickListener {
        int position;

        public OnCoverClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            get(position).setSourceContentType("CurationPageContent");
            get(position).setSourceContentId(curationPagesMetadata.getCurationPageId());
            // After tagging, TtxModel is tested before the category checks, so such items always
            // open their fragment.
            if (get(position) instanceof TtxModel) {
                TtxModel model = (TtxModel) get(position);
                curationListener.getBaseActivity().startFragment(TtxFragment.newInstance(model));
            } else if (ModelContract.getCategoryInt(get(position).getContentTypeString()) == 4) {
                // Category 4 items are cast to Radio and get the whole tagged list with the
                // unchanged adapter position, without playContent's windowing.
                List<PlayableModel> playList = new ArrayList<>();
                for (ModelWithAction model : getAll()) {
                    model.setSourceContentType("CurationPageContent");
                    model.setSourceContentId(curationPagesMetadata.getCurationPageId());
                    playList.add((PlayableModel) model);
                }

                ((Radio) get(position)).onClick(curationListener.getBaseActivity(), playList, position);
            } else if (get(position) instanceof PlayableModel) {
                playContent(position);
            } else get(position).onClick(curationListener.getBaseActivity());
        }
    }

    /**
     * Playable items go through playContent; others are tagged with the curation page and play
     * themselves.
     */
    public class OnPlayClick implements View.OnClickListener {
        int position;

        public OnPlayClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (get(position) instanceof PlayableModel) {
                playContent(position);
            } else {
                get(position).setSourceContentType("CurationPageContent");
                get(position).setSourceContentId(curationPagesMetadata.getCurationPageId());
                get(position).play(curationListener.getBaseActivity());
            }
        }
    }
}
