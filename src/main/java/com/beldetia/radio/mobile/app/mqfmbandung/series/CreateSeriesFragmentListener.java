/*
 * Callbacks that a series-creation screen gives its list rows: adding, removing, editing and
 * paging to edit podcast entries, and reading the current id list.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.series;

import com.beldetia.radio.mobile.app.mqfmbandung.series.model.PodcastCreateModel;

import java.util.List;

public interface CreateSeriesFragmentListener {
    void onItemAdd(PodcastCreateModel model);

    void onItemRemove(String upLoadId);

    void onItemEdited(PodcastCreateModel model, int index);

    void editPodcast(PodcastCreateModel model, int page);

    List<String> getIdList();
}
