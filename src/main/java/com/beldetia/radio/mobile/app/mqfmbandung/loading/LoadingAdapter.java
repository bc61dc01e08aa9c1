/*
 * Gives a RecyclerView exactly one row, built by LoadingHolder from the parent and never bound to
 * any data, whatever the position or view type.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.loading;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.LoadingHolder;

/* Shows one loading row while the real content is fetched */
public class LoadingAdapter extends RecyclerView.Adapter<LoadingHolder> {

    @NonNull
    @Override
    public LoadingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LoadingHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull LoadingHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
