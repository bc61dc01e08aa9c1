/*
 * Base row holder for single lists: each subclass supplies its own row view and fills it from a
 * ModelWithAction in onBindView.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.singleList;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;

public abstract  class BaseSingleListHolder  extends RecyclerView.ViewHolder {
    public BaseSingleListHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The listener lets a row reach the hosting activity through getBaseActivity.
     */
    public abstract void onBindView(ModelWithAction model, int position, SingleListListener listener);
}
