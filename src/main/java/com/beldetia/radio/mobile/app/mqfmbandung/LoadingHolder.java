/*
 * View holder for the loading row; its ViewGroup constructor inflates row_loading from the
 * parent's context.
 */
package com.beldetia.radio.mobile.app.mqfmbandung;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class LoadingHolder extends RecyclerView.ViewHolder {

    public LoadingHolder(View itemView) {
        super(itemView);
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    public LoadingHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_loading, parent, false));
    }
}
