/*
 * Holds the name text and icon of one radio info row, inflated from radio_info and looked up once
 * when the holder is built.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class InfoViewHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public ImageView icon;

    /**
     * Inflates without attaching to the parent; RecyclerView attaches the view when it shows the
     * row.
     */
    public InfoViewHolder(ViewGroup parent) {
        this(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.radio_info,
                        parent, false));
    }

    public InfoViewHolder(View view) {
        super(view);
        name = (TextView) view.findViewById(R.id.name);
        icon = (ImageView) view.findViewById(R.id.icon);
    }
}
