/*
 * Holds the title, two subtitles, cover art, more button and root view of a row inflated from
 * row_top_tracks, so an adapter can fill them without repeating lookups. The ViewGroup constructor
 * inflates the layout without attaching it to the parent, as RecyclerView expects, and then hands
 * the view to the View constructor.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.album;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class AlbumContentSimilarViewHolder extends RecyclerView.ViewHolder {

    public TextView mTvTitle, mTvSubtitle1, mTvSubtitle2;
    public ImageView mCoverArt;
    public View mRow;
    public ImageView mBtnMore;

    public AlbumContentSimilarViewHolder(View itemView) {
        super(itemView);
        mRow = itemView;
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvSubtitle1 = itemView.findViewById(R.id.tv_subtitle_1);
        mTvSubtitle2 = itemView.findViewById(R.id.tv_subtitle_2);
        mCoverArt = itemView.findViewById(R.id.img_cover_art);
        mBtnMore = itemView.findViewById(R.id.btn_more);
    }

    public AlbumContentSimilarViewHolder (ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_top_tracks, parent, false));
    }
}
