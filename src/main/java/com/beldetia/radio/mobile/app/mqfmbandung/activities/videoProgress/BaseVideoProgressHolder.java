/*
 * Common base for the video progress rows, so the adapter can create either holder kind and bind
 * any VideoItem through one onBind call.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress.model.VideoItem;

public abstract class BaseVideoProgressHolder extends RecyclerView.ViewHolder{

    public BaseVideoProgressHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void onBind(VideoItem videoItem);
}
