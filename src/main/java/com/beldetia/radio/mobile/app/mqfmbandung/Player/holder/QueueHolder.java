/*
 * Binds one row of the queue list by inflating the queue row layout and keeping its title,
 * subtitle, cover image and option button.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class QueueHolder extends RecyclerView.ViewHolder {
    public TextView tvTitle;
    public TextView tvSubtitle;
    public ImageView cover;
    public View btnOption;

    /**
     * Private, so every holder comes from the parent constructor and its fixed layout; the
     * subtitle field is bound to the artist view.
     */
    private QueueHolder(View itemView) {
        super(itemView);

        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvSubtitle = itemView.findViewById(R.id.tvArtist);
        cover = itemView.findViewById(R.id.imgCover);
        btnOption = itemView.findViewById(R.id.btnOption);
    }

    public QueueHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_queue, parent, false));
    }
}
