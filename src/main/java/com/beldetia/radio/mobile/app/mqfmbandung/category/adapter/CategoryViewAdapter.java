/*
 * Lists categories and lets each row remove itself. The holder receives a callback that drops the
 * item at its position and refreshes the rows after it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.category.adapter;

import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.category.holder.CategoryViewHolder;

public class CategoryViewAdapter extends ListAdapter<TtxModel, CategoryViewHolder> {

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.bindView(get(position), position, new OnItemRemove() {
            @Override
            public void onItemRemove(int position) {
                remove(position);
                // Nothing is notified once the list is empty. Otherwise the rows from the removed
                // index onward are refreshed, because their bound positions have shifted. For
                // example, removing index 1 of 4 leaves 3 items and notifies from index 1.
                if(getAll().isEmpty()) return;
                notifyItemRangeChanged(position, getItemCount());
            }
        });
    }

    public interface OnItemRemove {
        public void onItemRemove(int position);
    }
}
