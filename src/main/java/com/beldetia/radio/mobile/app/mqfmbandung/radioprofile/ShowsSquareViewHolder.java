/*
 * Holds the cover image and clickable container of one square show cell in a RecyclerView, looked
 * up once from the inflated row so binding code can reach them directly.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class ShowsSquareViewHolder extends RecyclerView.ViewHolder {
    public ImageView mCoverArt;
    public View mLayout;

    public ShowsSquareViewHolder(View view) {
        super(view);
        mCoverArt = view.findViewById(R.id.img_cover_art);
        mLayout = view.findViewById(R.id.layout);
    }

    /**
     * Inflates row_shows_square without attaching it, because RecyclerView attaches rows itself.
     */
    public ShowsSquareViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_shows_square, parent, false));
    }
}
