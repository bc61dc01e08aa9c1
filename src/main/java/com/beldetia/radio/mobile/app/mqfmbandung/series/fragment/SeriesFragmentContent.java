/*
 * Shows one series: a list of its contents and a read-more caption. newInstance stores the series
 * id in the arguments. onCreate reads that id and builds the adapter, and onCreateView binds both
 * views. setDescription works before or after the view exists, because the text is kept and
 * applied when the view is built. playAll turns the adapter's items into a play queue and hands it
 * to the activity.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.series.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.playlist.PlaylistsContentsResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.series.adapter.SeriesViewContentAdapter;

import id.galdarex.readmore.ReadMore;

import java.util.ArrayList;
import java.util.List;

public class SeriesFragmentContent extends BaseFragment {
    /**
     * Both default to empty, which is what stays when no arguments or no description were given.
     */
    private String seriesId = "", description = "";

    private RecyclerView rvContent;
    private ReadMore tvCaption;

    private SeriesViewContentAdapter viewContentAdapter;

    @Override
    public void deleteSelected(int position) {}

    public static SeriesFragmentContent newInstance(String id) {
        Bundle args = new Bundle();
        // This key must match the one read back in onCreate.
        args.putString("id", id);

        SeriesFragmentContent fragmentContent = new SeriesFragmentContent();
        fragmentContent.setArguments(args);

        return fragmentContent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the arguments or the key are missing, the adapter is built with an empty series id.
        if(getArguments() != null)
            this.seriesId = getArguments().getString("id", "");

        // The activity and rvContent are passed as lambdas, so the adapter reads them when it
        // calls them. rvContent is still null here and is only set in onCreateView.
        this.viewContentAdapter = new SeriesViewContentAdapter(seriesId, this::getBaseActivity, () -> rvContent);
    }

    @Override
    public void CallCallbackFinishLoadRemove() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_series_content, container, false);
        this.rvContent = root.findViewById(R.id.rvContent);
        this.tvCaption = root.findViewById(R.id.tvCaption);

        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvContent.setAdapter(viewContentAdapter);
        // This lets an enclosing scrolling parent scroll the list together with the caption.
        rvContent.setNestedScrollingEnabled(false);

        // Applies any description that setDescription stored before the view existed.
        tvCaption.setText(this.description);

        return root;
    }

    public void setDescription(String description) {
        this.description = description;
        // tvCaption is null until onCreateView runs, so the text is only stored then.
        if(this.tvCaption != null)
            this.tvCaption.setText(description);
    }

    public void playAll() {
        if(viewContentAdapter.getItemCount() < 1)
            return;

        // Queue only the items of content category 6, using their upload
        List<PlayableModel> episodes = new ArrayList<>();
        for(PlaylistsContentsResponse item: viewContentAdapter.getAll()) {
            if(ModelContract.getCategoryInt(item.getContentType()) == 6)
                episodes.add(item.getUpload());
        }

        // If no item matches, nothing plays. For example, three items with one match queue one
        // episode and start at index 0.
        if(!episodes.isEmpty())
            getBaseActivity().Play(episodes, 0);
    }
}
