/*
 * Holds the views of one chat-room list row. Rows come from row_chat_room through the ViewGroup
 * constructor or from row_loading through loading(), and both go through the View constructor,
 * which looks up the child views by id.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.directMessage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RoomsViewHolder extends RecyclerView.ViewHolder {

    public View row;
    public TextView tvMessage;
    public TextView tvName;
    public TextView tvDate;
    public CircleImageView imgProfile;

    public RoomsViewHolder(View row) {
        super(row);
        tvMessage = (TextView) row.findViewById(R.id.tv_message);
        tvName = (TextView) row.findViewById(R.id.tv_name);
        tvDate = (TextView) row.findViewById(R.id.tv_date);
        imgProfile = (CircleImageView) row.findViewById(R.id.img_profile);
        this.row = row;
    }

    public RoomsViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat_room, parent, false));
    }

    /**
     * The text and image fields are also looked up in row_loading, so each stays null unless that
     * layout has the same id.
     */
    public static RoomsViewHolder loading(ViewGroup parent) {
        View loading = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_loading, parent, false);
        return new RoomsViewHolder(loading);
    }

}
