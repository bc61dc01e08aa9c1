/*
 * Holds the views of one preference group row: a title, a nested RecyclerView, a show-more control
 * and a spacer. The adapter field is filled in by PreferenceParentAdapter for ttx rows, so the
 * show-more listener can refill the nested grid. The ViewGroup constructor inflates
 * item_preference_parent without attaching it, because RecyclerView attaches rows itself.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preference.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.adapter.PreferenceTtxAdapter;

public class PreferenceParentHolder extends RecyclerView.ViewHolder {

    /**
     * Set during binding rather than here; it stays null for rows that were only ever bound as
     * radio groups.
     */
    public PreferenceTtxAdapter adapter;
    public View item;
    public TextView txtTite;
    public RecyclerView rvPreference;
    public View viewSpacer;
    public View viewMore;


    public PreferenceParentHolder(@NonNull View view) {
        super(view);
        item = view;
        rvPreference = view.findViewById(R.id.rv_parent);
        txtTite = view.findViewById(R.id.txt_title);
        viewMore = view.findViewById(R.id.view_show_more);
        viewSpacer = view.findViewById(R.id.view_spacer);
    }

    public PreferenceParentHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preference_parent ,parent, false));
    }
}
