/*
 * Holds the views of one circular row inflated from row_flat_circle: a bold upper line, a lower
 * line, an image and a play button, all found once when the holder is built.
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

public class SimilarArtistCircleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Clickable area. It ends up as the child view with id btn, not the whole row.
         */
        public View mBtn;
        /**
         * Not set by either constructor, so it stays 0 until a caller assigns it.
         */
        public int mPosition;
        public TextView mUpperText;
        public TextView mLowerText;
        public ImageView mImage;
        public ImageView btnPlay;

        public SimilarArtistCircleViewHolder(View row) {
            super(row);
            mBtn = row;
            mBtn = row.findViewById(R.id.btn);
            mUpperText = (TextView) row.findViewById(R.id.tv_upper);
            // The upper text is made bold once here rather than on every bind.
            FontHelper.Bold(row.getContext(), mUpperText);
            mLowerText = (TextView) row.findViewById(R.id.tv_below);
            mImage = (ImageView) row.findViewById(R.id.img_cover_art);
            btnPlay = (ImageView) row.findViewById(R.id.btn_play);

        }

        public SimilarArtistCircleViewHolder(ViewGroup parent) {
            // Inflates without attaching to the parent, because RecyclerView attaches the row
            // itself.
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_flat_circle, parent, false));
        }
    }
