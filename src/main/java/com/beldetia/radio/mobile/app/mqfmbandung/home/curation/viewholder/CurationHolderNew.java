/*
 * Binds one curation section of the home feed into a row made of a title, a nested RecyclerView
 * and optional More and action buttons. bindViewHolder sets the title, then on a posted callback
 * does one of three things: it leaves sections with children alone, draws items the metadata
 * already holds, or shows a loading adapter and fetches the items through the curation service.
 * Fetched lists go to the listener and are drawn only if the holder is still bound to the same
 * metadata, because holders are recycled while requests run. The inner adapter is chosen from the
 * section's view type string, or is the video adapter when the first item is a Video. Failed or
 * empty fetches ask the listener to remove the section.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.BaseCallback;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.BaseCurationItemAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.B1NiAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.Card2Adapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.Card2NoIconAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.CardBgColAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.CarouselAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.Grid1Adapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.Grid2Adapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.List2ConcatAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.List3Adapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.SingleAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.Square0Adapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.Square1Adapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.Square2Adapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.flatCircle.FlatCircleAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.flatSquare.FlatSquareAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.longRectangle.LongRectangleAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.rectangle.RectangleAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.rectangleVertical.RectangleVerticalAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.singleFlatSquare.SingleFlatSquareAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.singleRectangle.SingleRectangleAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more.MoreFragmentNew;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.video.adapter.CurationVideoAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.loading.LoadingAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.main.PreferenceActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CurationHolderNew extends RecyclerView.ViewHolder {
    private TextView textTitle, btnMore, btnAction;
    private RecyclerView recyclerView;
    private View titleHeader;
    /**
     * Callback into the owning feed: it supplies the base activity for navigation and receives
     * fetched data or removal requests. It is null in holders made by Loading and Ads.
     */
    private CurationAdapter.CurationListener listener;
    /**
     * Metadata most recently passed to bindViewHolder. getData compares it by identity, so a late
     * response for a section this recycled holder no longer shows is not drawn into it.
     */
    private CurationPagesMetadata boundMetadata;

    private CurationHolderNew(View itemView, CurationAdapter.CurationListener listener) {
        super(itemView);
        this.listener = listener;
        this.textTitle = itemView.findViewById(R.id.tv_row_title);
        FontHelper.Bold(itemView.getContext(), this.textTitle);
        this.recyclerView = itemView.findViewById(R.id.rv_content);
        // Turned off so the inner list does not take part in nested scrolling with the outer feed
        // list.
        this.recyclerView.setNestedScrollingEnabled(false);
        this.btnMore = itemView.findViewById(R.id.btnMore);
        this.titleHeader = itemView.findViewById(R.id.title_header);
        this.btnAction = itemView.findViewById(R.id.btnAction);

        // Both buttons start hidden. createItem reveals them through setupMoreButton and
        // setupActionButton only after items are drawn, so a row that is still loading never shows
        // them.
        this.btnMore.setVisibility(View.GONE);
        this.btnAction.setVisibility(View.GONE);
    }

    /**
     * Used for the loading and ad rows. Only itemView is set and every field stays null, so
     * bindViewHolder and the button setup must not be called on such a holder.
     */
    private CurationHolderNew(View itemView) {
        super(itemView);
    }

    /**
     * Inflates row_curation without attaching it to the parent, as RecyclerView requires, then
     * wires the views through the private constructor.
     */
    public CurationHolderNew(ViewGroup viewGroup, CurationAdapter.CurationListener listener) {
        this(LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.row_curation, viewGroup, false), listener);
    }

    public static CurationHolderNew Loading(ViewGroup viewGroup) {
        return new CurationHolderNew(LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.loading_item_full_page, viewGroup, false));
    }

    public static CurationHolderNew Ads(ViewGroup viewGroup) {
        return new CurationHolderNew(LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.ads_view, viewGroup, false));
    }

    public void bindViewHolder(CurationPagesMetadata curationPageMetadata) {
        // Recorded before any posted work runs, so later callbacks can tell whether this holder
        // has been rebound since.
        boundMetadata = curationPageMetadata;
        setupTitle(curationPageMetadata);
        // Deferred to the view's message queue, so the inner list is filled outside the current
        // bind pass. The lambda captures this call's metadata, not the boundMetadata field.
        itemView.post(() -> {
            if (curationPageMetadata.getChilds() != null && !curationPageMetadata.getChilds().isEmpty()) {
                // sections with children are not filled here
            } else if (curationPageMetadata.getData().size() > 0) {
                // getData() must not be null here. A non-empty list is drawn directly, with no
                // network call.
                createItem(curationPageMetadata, curationPageMetadata.getData());
            } else {
                // One-column grid that shows the loading placeholder until the fetch below
                // finishes and createItem swaps in the real adapter.
                recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 1));
                recyclerView.setAdapter(new LoadingAdapter());
                getData(curationPageMetadata);
            }
        });
    }

    private void setupTitle(CurationPagesMetadata curationPageMetadata) {
        textTitle.setText(curationPageMetadata.getName());
        if (!curationPageMetadata.isWithTitle()) {
            textTitle.setVisibility(View.GONE);
        } else {
            textTitle.setVisibility(View.VISIBLE);
            // getTitleTextAlign must not be null, since a switch on a null String throws
            // NullPointerException. Any value other than right, left or center, for example
            // justify, falls back to START.
            switch (curationPageMetadata.getTitleTextAlign()) {
                case "right":
                    textTitle.setGravity(Gravity.END);
                    break;
                case "left":
                    textTitle.setGravity(Gravity.START);
                    break;
                case "center":
                    textTitle.setGravity(Gravity.CENTER);
                    break;
                default:
                    textTitle.setGravity(Gravity.START);
                    break;
            }
        }
    }

    private View.OnClickListener onMoreClick(CurationPagesMetadata curationPageMetadata) {
        return view -> {
            // Opens the section's full list as a MoreFragmentNew inside the listener's base
            // activity.
            listener.getBaseActivity().startFragment(MoreFragmentNew.newInstance(curationPageMetadata));
        };
    }

    public void setupLastContent() {

    }


    private void getData(CurationPagesMetadata curationPageMetadata) {
        // Asks the curation service for the section's contents using its data filter. The call is
        // asynchronous, and its callback decides whether the section stays in the feed.
        ServiceGenerator.createCurationService(itemView.getContext()).getCurationPagesContents(curationPageMetadata.getDataFilter())
                .enqueue(new BaseCallback<DataListModel>() {
                    @Override
                    public void onSuccess(Call<DataListModel> call, Response<DataListModel> response) {
                        // Four outcomes lead to onRemoveData: a non-2xx status, a missing body, a
                        // null list or an empty list. The feed therefore drops sections that have
                        // nothing to show.
                        if (response.isSuccessful() && response.body() != null) {
                            List<? extends BaseModel> dataList = response.body().getDataList();
                            if (dataList == null) {
                                listener.onRemoveData(curationPageMetadata);
                            } else {
                                if (dataList.isEmpty()) {
                                    listener.onRemoveData(curationPageMetadata);
                                } else {
                                    // Data goes to the listener first, whether or not the holder
                                    // was rebound, so the result is kept even when this holder now
                                    // shows another section.
                                    listener.injectData(curationPageMetadata, dataList);
                                    // Reference equality: if the holder was recycled and rebound
                                    // to other metadata while the request ran, drawing here would
                                    // put this section's items into the wrong row.
                                    if (curationPageMetadata == boundMetadata) {
                                        createItem(curationPageMetadata, dataList);
                                    }
                                }
                            }
                        } else {
                            listener.onRemoveData(curationPageMetadata);
                        }
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        // A network error also removes the section, after the base callback's own
                        // handling has run.
                        listener.onRemoveData(curationPageMetadata);
                    }
                });
    }

    private void createItem(CurationPagesMetadata curationPagesMetadata, List<? extends BaseModel> dataList) {
        // Posted so the adapter swap runs on the view's queue, whether it was reached from the
        // bind path or from the network callback.
        itemView.post(() -> {
            BaseCurationItemAdapter adapter;
            // The first element decides the adapter. A Video at index 0 selects
            // CurationVideoAdapter for the whole list; otherwise the view type string decides. An
            // empty list skips the check, avoiding get(0) on nothing.
            if (dataList.size() > 0) {
                if (dataList.get(0) instanceof Video) {
                    adapter = new CurationVideoAdapter(itemView.getContext(), curationPagesMetadata, listener);
                } else {
                    adapter = getItemAdapter(curationPagesMetadata);
                }
            } else {
                adapter = getItemAdapter(curationPagesMetadata);
            }
            // The layout manager and item decoration both come from the chosen adapter, so each
            // view type controls its own arrangement. setHasFixedSize tells RecyclerView that
            // adapter changes will not resize the inner list itself.
            recyclerView.setLayoutManager(adapter.getLayoutManager());
            recyclerView.setAdapter(adapter);
            adapter.setUpItemDecoration(recyclerView);
            recyclerView.setHasFixedSize(true);
            // The raw List cast lets the wildcard list pass into addData. Element types are not
            // checked here, so the list must hold what the chosen adapter expects.
            adapter.addData((List) dataList);

            // The buttons are configured only here, after items exist, so their state always
            // matches the section whose items were just drawn.
            setupMoreButton(curationPagesMetadata);
            setupActionButton(curationPagesMetadata);
        });
    }

    /**
     * Maps the section's view type string to an item adapter; getViewType must not be null.
     * Variants that differ only by a numeric suffix share one adapter, so rectangle-0, rectangle-1
     * and rectangle-2 all give RectangleAdapter.
     */
    private BaseCurationItemAdapter getItemAdapter(CurationPagesMetadata curationPageMetadata) {
        switch (curationPageMetadata.getViewType()) {
            case "flat-square-2":
            case "flat-square-1":
            case "flat-square-0":
                return new FlatSquareAdapter(itemView.getContext(), curationPageMetadata, listener);
            case "list-2-cc":
                return new List2ConcatAdapter(itemView.getContext(), curationPageMetadata, listener);
            case "long-rectangle-0":
            case "long-rectangle-1":
            case "long-rectangle-2":
                return new LongRectangleAdapter(itemView.getContext(), curationPageMetadata, listener);
            case "rectangle-0":
            case "rectangle-1":
            case "rectangle-2":
                return new RectangleAdapter(itemView.getContext(), curationPageMetadata, listener);
            case "rectangle-vert-0":
            case "rectangle-vert-1":
            case "rectangle-vert-2":
                return new RectangleVerticalAdapter(itemView.getContext(), curationPageMetadata, listener);
            case "card-2":
                return new Card2Adapter(itemView.getContext(), curationPageMetadata, listener);
            case "card-bg-col":
                return new CardBgColAdapter(itemView.getContext(), curationPageMetadata, listener);
            case "card-2-ni":
                return new Card2NoIconAdapter(itemView.getContext(), curationPageMetadata, listener);
            case "card-b-1-ni":
                return new B1NiAdapter(itemView.getContext(), curationPageMetadata, listener);
            case "grid-1":
                return new Grid1Adapter(itemView.getContext(), curationPageMetadata, listener);
            case "flat-circle-0":
            case "flat-circle-1":
            case "flat-circle-2":
                return new FlatCircleAdapter(itemView.getContext(), curationPageMetadata, listener);
            case "list-3":
                return new List3Adapter(itemView.getContext(), curationPageMetadata, listener);
            case "single-flat-square-0":
            case "single-flat-square-1":
            case "single-flat-square-2":
                return new SingleFlatSquareAdapter(itemView.getContext(), curationPageMetadata, listener);
            case "single-rectangle-0":
            case "single-rectangle-1":
            case "single-rectangle-2":
                return new SingleRectangleAdapter(itemView.getContext(), curationPageMetadata, listener);
            case "single":
                return new SingleAdapter(itemView.getContext(), curationPageMetadata, listener);

            case "square-0":
                return new Square0Adapter(itemView.getContext(), curationPageMetadata, listener);
            case "square-1":
                return new Square1Adapter(itemView.getContext(), curationPageMetadata, listener);
            case "square-2":
                return new Square2Adapter(itemView.getContext(), curationPageMetadata, listener);

            case "grid-2":
                return new Grid2Adapter(itemView.getContext(), curationPageMetadata, listener);

            case "carousel":
                return new CarouselAdapter(itemView.getContext(), curationPageMetadata, listener);

            default:
                // Any unlisted type, for example grid-3, falls back to FlatSquareAdapter, the same
                // adapter the flat-square variants use.
                return new FlatSquareAdapter(itemView.getContext(), curationPageMetadata, listener);
        }
    }

    private void setupMoreButton(CurationPagesMetadata curationPageMetadata) {
        // getDataFilter must not be null. A non-null data prop attaches the More click handler,
        // and also attaches it to the title header when CustomProject.isCurationHeaderClickable is
        // set.
        if (curationPageMetadata.getDataFilter().getDataProp() != null) {
            btnMore.setVisibility(View.VISIBLE);
            btnMore.setOnClickListener(onMoreClick(curationPageMetadata));
            if (CustomProject.isCurationHeaderClickable) {
                titleHeader.setOnClickListener(onMoreClick(curationPageMetadata));
            }
        } else {
            btnMore.setVisibility(View.GONE);
            btnMore.setOnClickListener(null);
        }

        // This check runs last and alone decides the final visibility. With dataProp set but
        // isHasMore false, the button is hidden but keeps its handler. With isHasMore true and no
        // dataProp, it shows with no handler.
        if (curationPageMetadata.isHasMore()) {
            btnMore.setVisibility(View.VISIBLE);
        } else {
            btnMore.setVisibility(View.GONE);
        }
    }

    private void setupActionButton(CurationPagesMetadata curationPageMetadata) {
        // Only enabled sections show the button. The click handler is replaced on each setup, so a
        // recycled holder acts on the current section's link.
        if (curationPageMetadata.isActionButtonEnable()) {
            btnAction.setText(curationPageMetadata.getActionButtonText());
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setOnClickListener(view -> {
                onActionClick(curationPageMetadata);
            });
        } else {
            btnAction.setVisibility(View.GONE);
        }
    }

    private void onActionClick(CurationPagesMetadata curationPageMetadata) {
        // getActionButtonLink must not be null. Only the preference link is handled: it opens
        // PreferenceActivity with the extra from set to main, and any other link does nothing.
        switch (curationPageMetadata.getActionButtonLink()) {
            case "://Account/Preference":
                Intent intent = new Intent(itemView.getContext(), PreferenceActivity.class);
                intent.putExtra("from", "main");
                listener.getBaseActivity().startActivity(intent);
                break;

            default:
                break;
        }
    }
}
