/*
 * Holds the single title view of a library spinner row. The ViewGroup constructor inflates the row
 * with the parent's context and leaves attachment to the RecyclerView.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class RowLibrarySpinnerViewHolder extends RecyclerView.ViewHolder {
    public TextView mTvTitle;

    public RowLibrarySpinnerViewHolder(View view) {
        super(view);
        mTvTitle = view.findViewById(R.id.tv_title);
    }

    public RowLibrarySpinnerViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_library_spinner,
                parent,
                false
        ));
    }
}
