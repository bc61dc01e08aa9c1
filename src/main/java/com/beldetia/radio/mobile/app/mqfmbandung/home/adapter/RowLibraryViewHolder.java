/*
 * Holds the views of a three-line library row: a bold title, upper and bottom subtitles, a cover
 * image and an offline indicator, all looked up once when the holder is built so binding code can
 * set them directly.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;

public class RowLibraryViewHolder extends RecyclerView.ViewHolder {

    public View mLayout;
    public TextView mTitle;
    public TextView mSubtitleUpper;
    public TextView mSubtitleBottom;
    public ImageView mImg;
    public ImageView imgOffline;

    /**
     * Inflates row_3_line without attaching it, leaving that to the RecyclerView.
     */
    public RowLibraryViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_3_line, parent, false));
    }

    public RowLibraryViewHolder(View itemView) {
        super(itemView);
        // mLayout is the same view as itemView.
        mLayout = itemView;

        mTitle = itemView.findViewById(R.id.tv_title);
        FontHelper.Bold(itemView.getContext(), mTitle);
        mSubtitleUpper = itemView.findViewById(R.id.tv_artist);
        mSubtitleBottom = itemView.findViewById(R.id.tv_album);
        mImg = itemView.findViewById(R.id.img_cover_art);
        imgOffline = itemView.findViewById(R.id.offline);

    }
}
