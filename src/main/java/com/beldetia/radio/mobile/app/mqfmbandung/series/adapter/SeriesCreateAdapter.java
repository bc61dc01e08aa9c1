/*
 * Backs a list of podcast entries being assembled into a series. It keeps a parallel id list whose
 * positions mirror the adapter's items, so entries can be found, removed or replaced by id alone.
 * Each bound row receives the listener, which lets rows call back into the hosting screen.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.series.adapter;

import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.series.CreateSeriesFragmentListener;
import com.beldetia.radio.mobile.app.mqfmbandung.series.holder.SeriesCreateHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.series.model.PodcastCreateModel;

import java.util.ArrayList;
import java.util.List;

public class SeriesCreateAdapter extends ListAdapter<PodcastCreateModel, SeriesCreateHolder> {
    private CreateSeriesFragmentListener seriesFragmentListener;
    /**
     * Runs parallel to the adapter items: idList.get(i) is the id of item i, so every add, remove
     * and set here changes both lists in step.
     */
    private List<String> idList = new ArrayList<>();

    public SeriesCreateAdapter(CreateSeriesFragmentListener listener) {
        this.seriesFragmentListener = listener;
    }

    @Override
    public SeriesCreateHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return new SeriesCreateHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(SeriesCreateHolder seriesCreateHolder, int position) {
        seriesCreateHolder.bindView(get(position), position, seriesFragmentListener);
    }

    public void addItem(PodcastCreateModel podcastCreateModel) {
        // A model whose id is already listed is ignored, so the same id enters at most once
        // through this method.
        if (idList.indexOf(podcastCreateModel.getId()) >= 0) {
            return;
        }

        // New entries go to the top, so both lists insert at position 0 to keep their indices
        // aligned.
        idList.add(0, podcastCreateModel.getId());
        add(podcastCreateModel, 0);
    }

    public void addItems(List<PodcastCreateModel> podcastCreateModels) {
        for (PodcastCreateModel item : podcastCreateModels) {
            // Ids are appended in the same order as the models, so idList positions keep matching
            // the adapter positions after the bulk add.
            idList.add(item.getId());
        }
        add(podcastCreateModels);
    }

    public void removeItem(String upLoadId) {
        int index = idList.indexOf(upLoadId);

        // An unknown id leaves both lists untouched.
        if (index < 0) {
            return;
        }

        idList.remove(index);
        remove(index);
    }

    public int getIndexById(String uploadId) {
        return idList.indexOf(uploadId);
    }

    public void onPodcastCreated(String uploadModelId, Upload upload) {
        int index = idList.indexOf(uploadModelId);

        if (index < 0) {
            return;
        }

        // Replaces the old id with the created upload's id, so later lookups by the new id find
        // this row; for example, an entry at index 2 keeps index 2 but now answers to
        // upload.getId().
        idList.set(index, upload.getId());
        set(index, new PodcastCreateModel(upload));
        notifyItemChanged(index);
    }

    /**
     * Returns the same list this adapter mutates, so callers see later additions and removals.
     */
    public List<String> getIdList() {
        return idList;
    }
}
