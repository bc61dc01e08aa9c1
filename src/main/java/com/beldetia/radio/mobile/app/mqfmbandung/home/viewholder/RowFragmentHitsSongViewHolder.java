/*
 * Caches the views of a single-line song row: title, cover art, an add button and an offline
 * indicator. The ViewGroup constructor inflates the row layout and leaves attaching it to the
 * RecyclerView.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class RowFragmentHitsSongViewHolder extends RecyclerView.ViewHolder {
    public TextView mTvTitle;
    public ImageView mImgCover;
    public ImageView mImgAdd;
    public View mRow;
    public ImageView imgOffline;

    public RowFragmentHitsSongViewHolder(View view) {
        super(view);
        // mRow comes from an id lookup rather than being the root view itself, so listeners set on
        // it cover only the view that carries that id.
        mRow = view.findViewById(R.id.row);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mImgCover = (ImageView) view.findViewById(R.id.img_cover_art);
        mImgAdd = (ImageView) view.findViewById(R.id.img_add);
        imgOffline = (ImageView) view.findViewById(R.id.offline);
    }

    public RowFragmentHitsSongViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_list_one_line,
                parent,
                false
        ));
    }
}
