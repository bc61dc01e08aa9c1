/*
 * Holds the views of one show row (title, time, cover art and its clickable layout), inflated from
 * row_shows and looked up once.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class RowShowViewHolder extends RecyclerView.ViewHolder {
    public TextView mTitle;
    public TextView mTime;
    public ImageView mCoverArt;
    public View mLayout;

    public RowShowViewHolder(ViewGroup parent) {
        this(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_shows,
                        parent, false));
    }

    /**
     * Each id must exist in row_shows; findViewById returns null for a missing one, and later use
     * of that field then fails.
     */
    public RowShowViewHolder(View view) {
        super(view);
        mTime = (TextView) view.findViewById(R.id.tv_time);
        mTitle = (TextView) view.findViewById(R.id.tv_title);
        mCoverArt = (ImageView) view.findViewById(R.id.img_cover_art);
        mLayout = view.findViewById(R.id.layout);
    }
}
