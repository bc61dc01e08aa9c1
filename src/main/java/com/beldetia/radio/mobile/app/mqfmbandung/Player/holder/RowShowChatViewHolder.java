/*
 * Holds the time, title, cover art and container views of one row in a list of shows, and inflates
 * its own row layout when given only the parent.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;

public class RowShowChatViewHolder extends RecyclerView.ViewHolder {
    public TextView mTime;
    public TextView mTitle;
    public ImageView mCoverArt;
    public View mLayout;

    public RowShowChatViewHolder(View itemView) {
        super(itemView);

        mTime = itemView.findViewById(R.id.tv_time);
        mTitle = itemView.findViewById(R.id.tv_title);
        // The title font is set once here, when the holder is created, rather than on each bind,
        // so recycled rows keep it.
        FontHelper.Bold(itemView.getContext(), mTitle);
        mCoverArt = itemView.findViewById(R.id.img_cover_art);
        mLayout = itemView.findViewById(R.id.layout);
    }

    public RowShowChatViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_shows_chat, parent, false));
    }
}
