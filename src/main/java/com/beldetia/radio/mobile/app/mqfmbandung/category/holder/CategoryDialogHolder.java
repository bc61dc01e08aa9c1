/*
 * Row for the category drill-down list: it shows the name, shows the more marker only for a
 * category with children, and sends a tap on the whole row to the listener, which either opens the
 * children or picks the leaf.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.category.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.category.adapter.CategoryDialogAdapter;

public class CategoryDialogHolder extends RecyclerView.ViewHolder {

    private TextView tvTitle;
    private View btnMore;

    public CategoryDialogHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_category, parent, false));
    }

    private CategoryDialogHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        btnMore = itemView.findViewById(R.id.btnMore);
    }

    public void bindView(TtxModel ttxModel, int position, CategoryDialogAdapter.CategorySelectDialogListener listener) {
        tvTitle.setText(ttxModel.getT().getName());
        // A null child list and an empty child list are both treated as a leaf, which matches the
        // test in the dialog.
        if (ttxModel.getChild() == null || ttxModel.getChild().isEmpty()) {
            btnMore.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.VISIBLE);
        }
        // The listener is set again on each bind, so a reused row reports its newest model.
        itemView.setOnClickListener(v -> listener.onCategorySelected(ttxModel));
    }
}
