/*
 * Holds a titled row that contains its own horizontally scrolling list, so one carousel can be
 * nested per row inside an outer RecyclerView. The inner list gets its layout manager at
 * construction, so binding only needs to set the title and an adapter.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.view.SnappyRecyclerView;

public class CurationListViewHolder extends RecyclerView.ViewHolder {

    public TextView mTvTitle;
    public RecyclerView mRvContent;

    public CurationListViewHolder(View view) {
        super(view);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        // The cast requires the layout's rv_content view to be a SnappyRecyclerView; any other
        // type throws ClassCastException here.
        mRvContent = (SnappyRecyclerView) view.findViewById(R.id.rv_content);
        mRvContent.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public CurationListViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_curation_list,
                parent,
                false
        ));
    }
}
