/*
 * Holds the views of one square album row inflated from row_show_square_albums, with the title set
 * in bold.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.artist.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;

public class AlbumViewHolder extends RecyclerView.ViewHolder {



        public View mRow;
        public TextView mTvTitle;
        public TextView mTvSubtitle1;
        public TextView mTvSubtitle2;
        public ImageView mCoverArt;
        public ImageView mBtnMore;


        public AlbumViewHolder(View row) {
            super(row);
            mRow = row;
            // The title is found and made bold once at construction, so binding code does not need
            // to style it.
            mTvTitle = (TextView) row.findViewById(R.id.tv_title);
            FontHelper.Bold(row.getContext(), mTvTitle);
            mCoverArt = (ImageView) row.findViewById(R.id.img_cover_art);
        }

        public AlbumViewHolder(ViewGroup parent) {
            // Inflates without attaching to the parent, leaving RecyclerView to add the row itself
            // when it lays out the list.
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_show_square_albums, parent, false));
        }
    }
