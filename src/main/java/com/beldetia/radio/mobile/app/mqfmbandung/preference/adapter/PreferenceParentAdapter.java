/*
 * Builds and binds a two-level preference screen in which each row is a group holding its own
 * nested list of preference items. setListPreferenceModel stores the list model and passes its
 * data list to filterPreferenceData, which turns each item with children into its own row and
 * gathers childless items into one trailing group. The list model's content type, compared in
 * lowercase, decides both how groups are built and how every row binds. A "ttxtree" row gets a
 * titled two-column grid backed by PreferenceTtxAdapter, and a "radio" row gets an untitled
 * vertical list backed by PreferenceRadioAdapter.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preference.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.holder.PreferenceParentHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.model.BasePreferenceModel;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.model.ListPreferenceModel;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.model.PreferenceRadioModel;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.model.PreferenceTtxModel;

import java.util.ArrayList;
import java.util.List;

public class PreferenceParentAdapter extends ListAdapter<BasePreferenceModel, PreferenceParentHolder> {
    /**
     * View type constants; TYPE_TTX is also the fallback for any content type that is not
     * recognised.
     */
    public static final int TYPE_TTX = 0;
    public static final int TYPE_RADIO = 1;

    /**
     * Set only through setListPreferenceModel; getItemViewType and filterPreferenceData read its
     * content type, so it must be set before rows are built or bound.
     */
    ListPreferenceModel listPreferenceModel;

    Context context;

    public PreferenceParentAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public PreferenceParentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PreferenceParentHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the list model alone, not from position, so every row in one adapter
        // has the same type.
        switch (listPreferenceModel.getContentType().toLowerCase()){
            case "ttxtree":
                return TYPE_TTX;
            case "radio":
                return TYPE_RADIO;
        }
        return TYPE_TTX;
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceParentHolder holder, int position) {
        switch (getItemViewType(position)){
            case TYPE_TTX:
                bindTtxType(holder, position);
                break;
            case TYPE_RADIO:
                bindRadioType(holder, position);
                break;

        }
    }

    private void bindTtxType(PreferenceParentHolder holder, int position){
        BasePreferenceModel model = get(position);
        // A new child adapter is made on each bind and kept on the holder, so the show-more
        // listener below refills the same adapter the grid displays.
        holder.adapter = new PreferenceTtxAdapter(context);
        holder.adapter.add(model.getChildren());

        holder.txtTite.setText(model.getTitle());
        boolean hasShowMore = model.hasMore();
        holder.viewMore.setVisibility(hasShowMore?View.VISIBLE:View.GONE);
        // no spacer after the last group
        holder.viewSpacer.setVisibility(position<getItemCount() - 1?View.VISIBLE:View.GONE);
        holder.rvPreference.setLayoutManager(new GridLayoutManager(holder.txtTite.getContext(), 2, GridLayoutManager.VERTICAL, false));
        holder.rvPreference.setAdapter(holder.adapter);
        holder.viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Show more replaces the grid's items rather than appending to them: the adapter
                // is cleared and refilled with what model.showMore() returns.
                holder.adapter.clearAll();
                holder.adapter.add(model.showMore());
            }
        });
    }

    private void bindRadioType(PreferenceParentHolder holder, int position) {
        BasePreferenceModel model = get(position);
        PreferenceRadioAdapter radioAdapter = new PreferenceRadioAdapter(context);
        radioAdapter.add(model.getChildren());

        // Radio groups show no title, show-more control or spacer, and the holder's adapter field
        // is not set, because only ttx rows use it.
        holder.txtTite.setVisibility(View.GONE);
        holder.viewMore.setVisibility(View.GONE);
        holder.viewSpacer.setVisibility(View.GONE);
        holder.rvPreference.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.rvPreference.setAdapter(radioAdapter);

    }

    public ListPreferenceModel getListPreferenceModel() {
        return listPreferenceModel;
    }

    /**
     * Rows are built from the new model right away; this method does not clear rows added by an
     * earlier call.
     */
    public void setListPreferenceModel(ListPreferenceModel listPreferenceModel) {
        this.listPreferenceModel = listPreferenceModel;
        filterPreferenceData(listPreferenceModel.getDataList());

    }

    /**
     * Example for "ttxtree" with data [A(3 children), B(0), C(2), D(0)]: rows become A with 4
     * children ("All" first), C with 3, then "Other" holding [B, D]. For a content type that is
     * neither value, only groups with children are added and childless items are dropped.
     */
    private void filterPreferenceData(List<BasePreferenceModel> data){

        List<PreferenceTtxModel> ttxModelList = new ArrayList<>();
        List<PreferenceRadioModel> radioModelList = new ArrayList<>();

        for (BasePreferenceModel model: data
             ) {
            // Items with at least one child become rows of their own, in data order, ahead of the
            // trailing group.
            if(model.getChildren().size()>0){
                if(listPreferenceModel.getContentType().toLowerCase().equals("ttxtree")){
                    try {
                        // A clone of the group, given a new Term named "All" that keeps the
                        // group's id and slug, is inserted at child index 0 so the first tile
                        // stands for the whole group.
                        PreferenceTtxModel allTtx = (PreferenceTtxModel) ((PreferenceTtxModel) model).clone();
                        allTtx.setT(model.new Term());
                        allTtx.getT().setName("All");
                        allTtx.getT().setId(((PreferenceTtxModel) model).getT().getId());
                        allTtx.getT().setSlug(((PreferenceTtxModel) model).getT().getSlug());
                        ((PreferenceTtxModel) model).addChildren(0,allTtx );
                    } catch (CloneNotSupportedException e) {
                        // If cloning fails, the stack trace is printed and the group is still
                        // added, only without its "All" entry.
                        e.printStackTrace();
                    }
                }

                add(model);
            }else{
                if(listPreferenceModel.getContentType().toLowerCase().equals("ttxtree")){
                    // These casts require ttx data to hold PreferenceTtxModel instances and radio
                    // data to hold PreferenceRadioModel instances.
                    ttxModelList.add((PreferenceTtxModel) model);
                }else if(listPreferenceModel.getContentType().toLowerCase().equals("radio")){
                    radioModelList.add((PreferenceRadioModel) model);
                }
            }
        }

        // The trailing group is added for both known types even when no childless items were
        // found, so it may have an empty child list.
        if(listPreferenceModel.getContentType().toLowerCase().equals("ttxtree")){
            PreferenceTtxModel ttxModel = new PreferenceTtxModel();
            // The "Other" group carries the logged-in app user id and the list's content type,
            // since it has no source item to copy these from.
            ttxModel.setAppId(AuthenticationUtils.getLoggeInAppUserId(context));
            ttxModel.setContentType(listPreferenceModel.getContentType());
            ttxModel.setT(ttxModel.new Term());
            ttxModel.getT().setName("Other");
            ttxModel.setChildren(ttxModelList);
            add(ttxModel);
        }else if(listPreferenceModel.getContentType().toLowerCase().equals("radio")){
            // The radio trailing group has no term or title; bindRadioType hides the title view
            // anyway.
            PreferenceRadioModel radioModel = new PreferenceRadioModel();
           radioModel.addChildren(radioModelList);
           add(radioModel);
        }


    }
}
