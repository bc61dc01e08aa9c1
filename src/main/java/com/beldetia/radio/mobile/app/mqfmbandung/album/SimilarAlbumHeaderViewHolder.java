/*
 * Holds the header row of the similar-albums section, inflating row_album_header without attaching
 * it to the parent and exposing the row and its title text as public fields.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.album;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class SimilarAlbumHeaderViewHolder extends RecyclerView.ViewHolder {
	public View mRow;
	public TextView mText;

	public SimilarAlbumHeaderViewHolder(View row){
		super(row);
		mRow=row;
		mText=mRow.findViewById(R.id.tv_title);
	}

	public SimilarAlbumHeaderViewHolder(ViewGroup parent) {
		this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_album_header, parent, false));
	}
}
