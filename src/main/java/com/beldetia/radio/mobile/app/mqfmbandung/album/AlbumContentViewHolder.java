/*
 * Wraps a row_3_line row, making the title bold and hiding the cover art at construction so rows
 * start out text-only.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.album;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;

public class AlbumContentViewHolder extends RecyclerView.ViewHolder {

    public TextView mTvTitle;
    public TextView mTvSubtitle1;
    public TextView mTvSubtitle2;
    public ImageView mCoverArt;
    public View mRow;
    public ImageView mBtnMore;

    public AlbumContentViewHolder(View itemView) {
        super(itemView);
        mRow = itemView;
        mTvTitle = itemView.findViewById(R.id.tv_title);
        FontHelper.Bold(itemView.getContext(), mTvTitle);

        mCoverArt = itemView.findViewById(R.id.img_cover_art);
        mBtnMore = itemView.findViewById(R.id.img_add);
        // Cover art starts hidden; whatever binds the row must set it visible to show an image.
        mCoverArt.setVisibility(View.GONE);
    }

    public AlbumContentViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, so RecyclerView attaches the view itself.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_3_line, parent, false));
    }
}
