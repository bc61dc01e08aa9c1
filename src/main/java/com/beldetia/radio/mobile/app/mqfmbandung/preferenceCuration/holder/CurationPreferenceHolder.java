/*
 * Shows one curation section row of the preference screen: its upper-cased name as a title above a
 * nested RecyclerView of items. bindViewHolder either draws the items already held in the metadata
 * or shows a LoadingAdapter and asks getData to fetch them. getData trims a good response to ten
 * items, hands them back through the listener's injectData and draws them with createItem only if
 * the holder is still bound to that section. A failed, missing or empty response makes the
 * listener drop the section with onRemoveData. getItemAdapter picks the item adapter from the
 * metadata's view type string, and the more and action buttons stay hidden throughout.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.BaseCallback;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AppService;
import com.beldetia.radio.mobile.app.mqfmbandung.loading.LoadingAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.BaseCurationItemPreferenceAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.CurationPreferenceAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.viewTypes.B1NiAdapterPreference;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.viewTypes.FlatCircle0AdapterPreference;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.viewTypes.FlatCircle1AdapterPreference;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.viewTypes.FlatCircle2AdapterPreference;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.viewTypes.FlatSquare0AdapterPreference;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.viewTypes.FlatSquare1AdapterPreference;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.viewTypes.FlatSquare2AdapterPreference;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.viewTypes.List3AdapterPreference;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.viewTypes.Rectangle0AdapterPreference;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.viewTypes.Rectangle1AdapterPreference;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CurationPreferenceHolder extends RecyclerView.ViewHolder {

    /**
     * Looks up the row views and hides both buttons straight away; createItem hides them again
     * after every bind, so this class never shows either button.
     */
    public CurationPreferenceHolder(View itemView, CurationPreferenceAdapter.CurationListener listener) {
        super(itemView);
        this.listener = listener;
        this.textTitle = (TextView) itemView.findViewById(R.id.tv_row_title);
        this.recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_content);
        btnMore = itemView.findViewById(R.id.btnMore);
        titleHeader = itemView.findViewById(R.id.title_header);
        btnAction = (TextView) itemView.findViewById(R.id.btnAction);
        btnMore.setVisibility(View.GONE);
        btnAction.setVisibility(View.GONE);
    }

    /**
     * Sets no view fields and no listener, so a holder built here can only show the loading layout
     * and must not be passed to bindViewHolder.
     */
    private CurationPreferenceHolder(View itemView) {
        super(itemView);
    }

    public CurationPreferenceHolder(ViewGroup parent, CurationPreferenceAdapter.CurationListener listener) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_curation, parent, false), listener);
    }

    public static CurationPreferenceHolder Loading(ViewGroup parent) {
        return new CurationPreferenceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item_full_page, parent, false));
    }

    private TextView textTitle;
    private RecyclerView recyclerView;
    private View btnMore;
    private TextView btnAction;
    private View titleHeader;
    private CurationPreferenceAdapter.CurationListener listener;
    /**
     * The section this holder was last bound to. getData compares a response's section against it
     * by reference, so a late answer does not draw into a holder that has since been recycled for
     * another section.
     */
    private CurationPagesMetadata boundMetadata;


    /**
     * The title is set at once, but the rest runs in itemView.post, after the current pass. A
     * section with a non-empty child list gets only its title here.
     */
    public void bindViewHolder(final CurationPagesMetadata curationPagesMetadata) {
        boundMetadata = curationPagesMetadata;
        textTitle.setText(curationPagesMetadata.getName().toUpperCase());
        itemView.post(() -> {
            if (curationPagesMetadata.getChilds() != null && !curationPagesMetadata.getChilds().isEmpty()) {
                return;
            }
            // Data already in the metadata is drawn with no network call. An empty list shows the
            // loading adapter in a one-column grid until getData answers.
            if (curationPagesMetadata.getData().size() > 0) {
                createItem(curationPagesMetadata, curationPagesMetadata.getData());
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 1));
                recyclerView.setAdapter(new LoadingAdapter());
                getData(curationPagesMetadata);
            }
        });

    }

    /**
     * Asks an authenticated AppService for the section's contents, keyed by the logged-in user id,
     * the section id and its data filter. The call is asynchronous, so the loading adapter stays
     * in place until a callback runs.
     */
    private void getData(final CurationPagesMetadata curationPagesMetadata) {
        AppService service = ServiceGenerator.createServiceWithAuth(AppService.class, itemView.getContext());
        service.getPreferenceCurationContents(AuthenticationUtils.getLoggeInAppUserId(itemView.getContext()),
                curationPagesMetadata.getId(), curationPagesMetadata.getDataFilter()).enqueue(new BaseCallback<DataListModel>() {

            @Override
            public void onSuccess(Call<DataListModel> call, Response<DataListModel> response) {
                // A non-successful status or an empty body removes the section rather than leaving
                // a loading row.
                if (!response.isSuccessful() || response.body() == null) {
                    listener.onRemoveData(curationPagesMetadata);
                } else {
                    List<BaseModel> deviceList = response.body().getDataList();
                    if (deviceList == null) {
                        listener.onRemoveData(curationPagesMetadata);
                        return;
                    }
                    if (deviceList.isEmpty()) {
                        listener.onRemoveData(curationPagesMetadata);
                        return;
                    }
                    // At most ten items are kept. For example, 25 results become indices 0 to 9,
                    // and subList returns a view backed by the response list.
                    if (deviceList.size() > 10) {
                        deviceList = deviceList.subList(0, 10);
                    }
                    // The listener gets the data even if the holder has moved on; only the drawing
                    // below depends on the binding check.
                    listener.injectData(curationPagesMetadata, deviceList);
                    if (curationPagesMetadata == boundMetadata) {
                        createItem(curationPagesMetadata, deviceList);
                    }
                }
            }

            @Override
            public void onError() {
                // Transport failures also remove the section, the same as an empty response.
                super.onError();
                listener.onRemoveData(curationPagesMetadata);
            }
        });
    }

    /**
     * Posting defers the adapter swap to the view's message queue. The layout manager comes from
     * the new adapter, so it is set before the adapter is attached and before the data is added.
     */
    private void createItem(CurationPagesMetadata curationPagesMetadata, List<? extends BaseModel> dataSources) {
        itemView.post(() -> {
            BaseCurationItemPreferenceAdapter adapter = getItemAdapter(curationPagesMetadata);
            recyclerView.setLayoutManager(adapter.getLayoutManager());
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
            // This unchecked cast assumes every element is a ModelWithAction.
            adapter.addData((List<ModelWithAction>) dataSources);
            setupMoreButton(curationPagesMetadata);
            setupActionButton(curationPagesMetadata);
        });
    }

    /**
     * Maps the view type to an item adapter, each built with the same context, metadata and
     * listener. getViewType must not be null, because a String switch on null throws
     * NullPointerException. Any unlisted value, for example "list-1", falls back to
     * Rectangle1AdapterPreference, the same result as "rectangle-1".
     */
    private BaseCurationItemPreferenceAdapter getItemAdapter(final CurationPagesMetadata curationPagesMetadata) {
        switch (curationPagesMetadata.getViewType()) {
            case "rectangle-0":
                return new Rectangle0AdapterPreference(itemView.getContext(), curationPagesMetadata, this.listener);
            case "rectangle-1":
                return new Rectangle1AdapterPreference(itemView.getContext(), curationPagesMetadata, this.listener);
            case "flat-circle-0":
                return new FlatCircle0AdapterPreference(itemView.getContext(), curationPagesMetadata, this.listener);
            case "flat-circle-1":
                return new FlatCircle1AdapterPreference(itemView.getContext(), curationPagesMetadata, this.listener);
            case "flat-circle-2":
                return new FlatCircle2AdapterPreference(itemView.getContext(), curationPagesMetadata, this.listener);
            case "flat-square-0":
                return new FlatSquare0AdapterPreference(itemView.getContext(), curationPagesMetadata, this.listener);
            case "flat-square-1":
                return new FlatSquare1AdapterPreference(itemView.getContext(), curationPagesMetadata, this.listener);
            case "flat-square-2":
                return new FlatSquare2AdapterPreference(itemView.getContext(), curationPagesMetadata, this.listener);
            case "list-3":
                return new List3AdapterPreference(itemView.getContext(), curationPagesMetadata, this.listener);
            case "card-b-1-ni":
                return new B1NiAdapterPreference(itemView.getContext(), curationPagesMetadata, this.listener);
            default:
                return new Rectangle1AdapterPreference(itemView.getContext(), curationPagesMetadata, this.listener);
        }
    }

    /**
     * Both button setups ignore the metadata and only keep their button hidden after each
     * createItem.
     */
    private void setupMoreButton(final CurationPagesMetadata curationPagesMetadata) {
        btnMore.setVisibility(View.GONE);
    }

    private void setupActionButton(final CurationPagesMetadata curationPagesMetadata) {
        btnAction.setVisibility(View.GONE);
    }

    public void setupLastContent() {

    }

}
