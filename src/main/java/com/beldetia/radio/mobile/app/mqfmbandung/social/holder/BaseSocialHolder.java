/*
 * Abstract base for feed-item holders. Each subclass must implement bindView to fill its row from
 * a Feed at the given position.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.social.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Feed;

public abstract class BaseSocialHolder extends RecyclerView.ViewHolder {

    public BaseSocialHolder(@NonNull final View itemView) {
        super(itemView);
    }

    public abstract void bindView(Feed item, int position);

}
