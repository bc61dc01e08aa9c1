/*
 * Base for adapters that show one curation page section: it picks the layout manager, column count
 * and item decoration from the section's layout key, and turns taps on covers and play buttons
 * into navigation or playback. Clicked items, or the whole list when a queue is built, are tagged
 * with the curation page as their source before going to the BaseActivity obtained from the
 * CurationListener. Subclasses decide how new data is added.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.Mixer;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.LayoutTypes;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.home.fragment.TtxFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCurationItemAdapter extends ListAdapter<ModelWithAction, BaseCurationItemHolder> {

    private Context context;

    protected CurationPagesMetadata curationPagesMetadata;
    protected CurationAdapter.CurationListener curationListener;

    /**
     * Set from isDirectDataList in the constructor; nothing in this class changes it afterwards.
     */
    protected boolean hasMore;

    public BaseCurationItemAdapter(Context context,
                                   CurationPagesMetadata curationPagesMetadata,
                                   CurationAdapter.CurationListener curationListener) {
        this.context = context;
        this.curationPagesMetadata = curationPagesMetadata;
        this.curationListener = curationListener;
        hasMore = curationPagesMetadata.isDirectDataList();
    }

    protected Context getContext() {
        return context;
    }

    protected RecyclerView.LayoutManager getGridLayoutManager(int spanCount, int orientation) {
        return new GridLayoutManager(context, spanCount, orientation, false);
    }


    protected RecyclerView.LayoutManager getLinearLayoutManager(int orientation) {
        return new LinearLayoutManager(context, orientation, false);
    }


    /**
     * Grid keys get a vertical grid whose column count comes from getGridSpan; list, scroll,
     * grid-0 and unknown keys get a horizontal linear layout. For example grid-2 gives two columns
     * only while a CurationListener is set, since getGridSpan falls back to 1 without one.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        String layout = curationPagesMetadata.getLayout(false);
        switch (layout) {
            case LayoutTypes.LAYOUT_GRID_1:
            case LayoutTypes.LAYOUT_GRID_2:
            case LayoutTypes.LAYOUT_GRID_3:
            case LayoutTypes.LAYOUT_GRID_4:
            case LayoutTypes.LAYOUT_GRID:
                return getGridLayoutManager(getGridSpan(), GridLayoutManager.VERTICAL);
            case LayoutTypes.LAYOUT_LIST:
            case LayoutTypes.LAYOUT_SCROLL:
            default:
                return getLinearLayoutManager(LinearLayoutManager.HORIZONTAL);

        }
    }


    public abstract void addData(List<ModelWithAction> data);

    /**
     * Maps the layout key to a column count: grid-1 gives 1, grid-2 gives 2, grid and grid-3 give
     * 3, grid-4 gives 4, anything else 1. Without a CurationListener it returns 1 for every key.
     */
    public int getGridSpan() {
        if (curationListener == null)
            return 1;

        switch (curationPagesMetadata.getLayout(false)) {
            case LayoutTypes.LAYOUT_GRID_1:
                return 1;
            case LayoutTypes.LAYOUT_GRID_2:
                return 2;
            case LayoutTypes.LAYOUT_GRID_3:
            case LayoutTypes.LAYOUT_GRID:
                return 3;
            case LayoutTypes.LAYOUT_GRID_4:
                return 4;
            case LayoutTypes.LAYOUT_LIST:
            case LayoutTypes.LAYOUT_SCROLL:
            default:
                return 1;
        }
    }

    /**
     * Adds a decoration for grid and scroll layouts only; list and unknown keys get none, and
     * nothing is added without a CurationListener. Each call adds another decoration, so calling
     * it twice on one RecyclerView stacks them.
     */
    public void setUpItemDecoration(RecyclerView recyclerView) {
        if (curationListener == null)
            return;

        switch (curationPagesMetadata.getLayout(false)) {
            case LayoutTypes.LAYOUT_GRID_1:
            case LayoutTypes.LAYOUT_GRID_2:
            case LayoutTypes.LAYOUT_GRID_3:
            case LayoutTypes.LAYOUT_GRID_4:
            case LayoutTypes.LAYOUT_GRID:
            case LayoutTypes.LAYOUT_SCROLL:
                recyclerView.addItemDecoration(getItemDecoration());
                break;
            case LayoutTypes.LAYOUT_LIST:
            default:
        }
    }


    /**
     * The default decoration draws nothing beyond the base ItemDecoration; overriding this changes
     * what setUpItemDecoration attaches.
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        };
    }


    protected abstract int getLineNumber();

    /**
     * With category 1 and no on-demand music access only the item's id goes to Mixer; otherwise
     * every item in the adapter is tagged with this curation page and the full list is queued with
     * the player starting at position.
     */
    private void playContent(int position) {
        boolean isNotOnDemand = !(AuthenticationUtils.getAccessibility(context).getMusicAccess().isOnDemand());

        // Without on-demand access, this category goes through the mixer instead of the player
        if (ModelContract.getCategoryInt(get(position).getContentTypeString()) == 1 &&
                isNotOnDemand) {
            Mixer.get(curationListener.getBaseActivity(), get(position).getId());
        } else {
            List<PlayableModel> list = new ArrayList<>();
            // Every item is cast to PlayableModel, so this branch needs all items in the adapter
            // to be playable, not just the tapped one.
            for (ModelWithAction model : getAll()) {
                model.setSourceContentType("CurationPageContent");
                model.setSourceContentId(curationPagesMetadata.getCurationPageId());
                list.add(((PlayableModel) model));
            }
            curationListener.getBaseActivity().Play(list, position);
        }
    }

    /**
     * Handles a tap on the cover at a fixed adapter position; the position is captured when the
     * listener is created, so the listener must be rebuilt when items move.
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
            // Checks run in order: a TtxModel opens its fragment, category 4 is treated as a Radio
            // with the whole list as its queue, other playable items go through playContent, and
            // anything else uses its own onClick. Category 4 items must be Radio instances for the
            // cast to succeed.
            if (get(position) instanceof TtxModel) {
                TtxModel media = (TtxModel) get(position);
                curationListener.getBaseActivity().startFragment(TtxFragment.newInstance(media));
                return;
            }

            if (ModelContract.getCategoryInt(get(position).getContentTypeString()) == 4) {
                List<PlayableModel> list = new ArrayList<>();
                for (ModelWithAction model : getAll()) {
                    model.setSourceContentType("CurationPageContent");
                    model.setSourceContentId(curationPagesMetadata.getCurationPageId());
                    list.add(((PlayableModel) model));
                }
                ((Radio) get(position)).onClick(curationListener.getBaseActivity(), list, position);
                return;
            }

            if (get(position) instanceof PlayableModel) {
                playContent(position);
                return;
            }
            get(position).onClick(curationListener.getBaseActivity());
        }


    }

    /**
     * Playable items go through playContent, which tags the whole list, while other items are
     * tagged one by one and told to play themselves.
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
                return;
            }
            get(position).setSourceContentType("CurationPageContent");
            get(position).setSourceContentId(curationPagesMetadata.getCurationPageId());
            get(position).play(curationListener.getBaseActivity());
        }
    }


}
