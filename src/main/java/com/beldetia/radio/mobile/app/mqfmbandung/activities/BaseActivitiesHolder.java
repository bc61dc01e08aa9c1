/*
 * Common holder type for activity rows, letting the adapter hand any row its record, position and
 * host activity through one onBind call.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.analytics.UserActivitiesData;

public abstract class BaseActivitiesHolder extends RecyclerView.ViewHolder {
    public BaseActivitiesHolder(View itemView) {
        super(itemView);
    }

    /**
     * The default onBind does nothing, so the loading holder needs no override while
     * ActivitiesHolder overrides it.
     */
    public void onBind(UserActivitiesData data, int position, BaseActivity activity) {

    }
}
