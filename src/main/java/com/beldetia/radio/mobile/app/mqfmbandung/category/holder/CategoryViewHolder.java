/*
 * Row for the list of chosen categories: it shows each name, and its remove button reports the row
 * position to the adapter's OnItemRemove listener, which decides what to drop.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.category.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.category.adapter.CategoryViewAdapter;

public class CategoryViewHolder extends RecyclerView.ViewHolder {

    private TextView tvTitle;
    private View btnRemove;

    public CategoryViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    private CategoryViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        btnRemove = itemView.findViewById(R.id.btnRemove);
    }

    public void bindView(TtxModel ttxModel, int position, CategoryViewAdapter.OnItemRemove listener) {
        tvTitle.setText(ttxModel.getT().getName());
        // The position is the one captured when bindView was called, and the listener gets an
        // index rather than the model.
        btnRemove.setOnClickListener(v -> listener.onItemRemove(position));
    }
}
