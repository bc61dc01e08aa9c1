/*
 * Builds the curated home screen as a list of sections. smoothItem queues the section metadata,
 * shows a loading row and starts a chain in which getData fetches one section and its callback
 * calls getNextCurationItem, so each request is sent only after the previous one succeeds or
 * fails. Sections with content are added as their results arrive. When the queue runs dry, the
 * loading row is dropped and a banner-ad row may be inserted. The listener field is handed to
 * every content holder so holders can remove their section, inject data or reach the activity.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.admob.AdmobHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.CurationService;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.CurationHolderNew;
import com.beldetia.radio.mobile.app.mqfmbandung.models.AdsCurationPage;

import java.util.LinkedList;
import java.util.List;

public class CurationAdapter extends ListAdapter<CurationPagesMetadata, CurationHolderNew> {
    private CurationService curationService;

    private BaseActivity baseActivity;

    /**
     * Sections still waiting to be fetched; poll takes from the head, so sections are requested
     * and added in the order smoothItem received them.
     */
    private LinkedList<CurationPagesMetadata> curationPagesMetadataQueue = new LinkedList<>();

    public CurationAdapter(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        this.curationService = ServiceGenerator.createCurationService(baseActivity);
    }

    /**
     * Codes must match onCreateViewHolder: 0 loading row, 3 ad row, 1 content section. The loading
     * flag is checked first, so it wins over the ad class.
     */
    @Override
    public int getItemViewType(int position) {
        if (get(position).isLoadingItem()) {
            return 0;
        } else if (get(position) instanceof AdsCurationPage) {
            return 3;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public CurationHolderNew onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 0) {
            return CurationHolderNew.Loading(parent);
        } else if (viewType == 3) {
            return CurationHolderNew.Ads(parent);
        } else {
            CurationHolderNew curationHolder = new CurationHolderNew(parent, listener);
            return curationHolder;
        }
    }

    @Override
    public void onBindViewHolder(CurationHolderNew holder, int position) {
        // A loading row has nothing to bind.
        if (get(position).isLoadingItem()) return;

        if (getItemViewType(position) == 3) {
            CurationPagesMetadata curationPagesMetadata = get(position);
            AdView adView = (AdView) holder.itemView;
            // A failed ad removes its own entry through the listener's id match, so no empty
            // banner row stays in the list.
            adView.setAdListener(new AdListener(){
                @Override
                public void onAdFailedToLoad(int i) {
                    listener.onRemoveData(curationPagesMetadata);
                }
            });

            AdmobHelper.getAds(adView);

            return;
        }

        // Only the final row gets this extra setup before the normal bind; with 4 rows that is
        // position 3.
        if (position == getItemCount() - 1) {
            holder.setupLastContent();
        }

        holder.bindViewHolder(get(position));
    }

    /**
     * Uses indexOf on the backing list, so an entry no longer present gives -1.
     */
    private int getRealPosition(CurationPagesMetadata curationPagesMetadata) {
        return this.getAll().indexOf(curationPagesMetadata);
    }

    /**
     * onRemoveData removes entries whose id equals the given id and skips any entry or argument
     * without one; injectData replaces the data of an entry only while it is still in the list.
     */
    private CurationListener listener = new CurationListener() {
        @Override
        public void onRemoveData(CurationPagesMetadata curationPagesMetadata) {
            for (int i = 0; i < getItemCount(); i++) {
                if (get(i) == null) continue;
                if (get(i).getId() == null) continue;
                if (curationPagesMetadata.getId() == null) continue;
                if (get(i).getId().equals(curationPagesMetadata.getId())) remove(i);
            }
        }

        @Override
        public void injectData(CurationPagesMetadata curationPagesMetadata, List<? extends BaseModel> result) {
            int realPos = getRealPosition(curationPagesMetadata);
            // A section removed since the holder received it yields -1 here; both bounds checks
            // keep setData off a missing index.
            if(realPos < 0) return;
            if(realPos >= getItemCount()) return;
            get(getRealPosition(curationPagesMetadata)).setData(result);
        }

        @Override
        public BaseActivity getBaseActivity() {
            return baseActivity;
        }
    };

    /**
     * Clears the list, queues the new sections, shows a single loading row and fetches the first
     * section.
     */
    public void smoothItem(List<CurationPagesMetadata> curationPagesMetadata) {
        clearAll();
        curationPagesMetadataQueue.addAll(curationPagesMetadata);
        CurationPagesMetadata loadingItem = new CurationPagesMetadata();
        loadingItem.setLoadingItem(true);
        this.add(loadingItem);
        getNextCurationItem();
    }

    private void getNextCurationItem() {
        // A null from poll means the queue is empty and ends the chain.
        CurationPagesMetadata item = curationPagesMetadataQueue.poll();
        if(item == null) {
            // Drops the loading row if it is still in front, for example when every section came
            // back empty or failed.
            if (getItemCount() > 0 && get(0).isLoadingItem()) {
                remove(0);
            }

            // An ad entry is added only when some row remains, AdMob is not disabled and global
            // access grants banner ads; add receives 1 as its position.
            if (getItemCount() > 0 && !AuthenticationUtils.isAdMobDisable(SvaraApplication.getAppContext().getApplicationContext())
                    && AuthenticationUtils.getAccessibility(SvaraApplication.getAppContext().getApplicationContext()).getGlobalAccess().isHasBannerAds()) {
                AdsCurationPage adsCurationPage = new AdsCurationPage("ads");
                add(adsCurationPage, 1);
            }
            return;
        }
        getData(item);
    }

    private void getData(CurationPagesMetadata curationPagesMetadata) {
        curationService
                .getCurationPagesContents(curationPagesMetadata.getDataFilter())
                .enqueue(new ResponseHelper<DataListModel>(){
                    @Override
                    public void onSuccess(DataListModel data) {
                        // Needs more than one entry, so on the first response (only the
                        // placeholder present) the loading row stays; it goes on a later response
                        // or when the queue empties.
                        if (getItemCount() > 1 && get(0).isLoadingItem()) {
                            remove(0);
                        }

                        List rawData = data.getDataList();
                        // A section with no items is not shown, but the chain still moves on.
                        if(!rawData.isEmpty()) {
                            curationPagesMetadata.setData(rawData);
                            add(curationPagesMetadata);
                        }
                        getNextCurationItem();
                    }

                    @Override
                    public void onError(String err) {
                        // An error skips this section and fetches the next, so one failure does
                        // not stop the rest.
                        getNextCurationItem();
                    }
                });
    }

    public interface CurationListener {
        void onRemoveData(CurationPagesMetadata curationPagesMetadata);
        void injectData(CurationPagesMetadata curationPagesMetadata, List<? extends BaseModel> result);
        BaseActivity getBaseActivity();
    }
}
