/*
 * Shows the loading_item layout for placeholder rows, which the adapter gives view type 101; it
 * keeps the base onBind, which does nothing.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class ActivitiesLoadingHolder extends BaseActivitiesHolder {
    public ActivitiesLoadingHolder(View itemView) {
        super(itemView);
    }

    public ActivitiesLoadingHolder(ViewGroup viewGroup) {
        this(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.loading_item, viewGroup, false));
    }


}
