/*
 * Holds the views of one top-track row inflated from row_top_tracks: title, two subtitle lines,
 * cover art and a more button. Each view is looked up once so binding code can set them directly.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.artist.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class TracksViewHolder extends RecyclerView.ViewHolder {

        public View mRow;
        public TextView mTvTitle;
        public TextView mTvSubtitle1;
        public TextView mTvSubtitle2;
        public ImageView mCoverArt;
        public ImageView mBtnMore;

        /**
         * All five child views are found by id at construction. The whole row is kept as mRow for
         * click handling.
         */
        public TracksViewHolder(View row) {
            super(row);
            mRow = row;
            mTvTitle = (TextView) row.findViewById(R.id.tv_title);
            mTvSubtitle1 = (TextView) row.findViewById(R.id.tv_subtitle_1);
            mTvSubtitle2 = (TextView) row.findViewById(R.id.tv_subtitle_2);
            mCoverArt = (ImageView) row.findViewById(R.id.img_cover_art);
            mBtnMore = (ImageView) row.findViewById(R.id.btn_more);
        }

        public TracksViewHolder(ViewGroup parent) {
            // Inflates without attaching to the parent, leaving RecyclerView to add the row.
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_top_tracks, parent, false));
        }
    }
