/*
 * Holds the views of a playlist editor row (name, subtitle, cover art, and the remove and reorder
 * buttons), looked up once per row.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.playlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class NewPlaylistContentViewHolder extends RecyclerView.ViewHolder {

    public TextView mTvName;
    public TextView mTvSubtitle;
    public ImageView mImgCover;
    public ImageView mBtnRemove, mBtnReorder;

    public NewPlaylistContentViewHolder(View v) {
        super(v);

        mTvName = (TextView) v.findViewById(R.id.tv_name);
        mTvSubtitle = (TextView) v.findViewById(R.id.tv_subtitle);
        mImgCover = (ImageView) v.findViewById(R.id.img_cover_art);
        mBtnRemove = (ImageView) v.findViewById(R.id.btn_remove);
        mBtnReorder = (ImageView) v.findViewById(R.id.btn_reorder);
    }

    public NewPlaylistContentViewHolder(ViewGroup parent) {
        // Inflates row_new_playlist_content with parent for layout params but attachToRoot false,
        // because RecyclerView attaches the row itself.
        this(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_new_playlist_content, parent, false));
    }
}
