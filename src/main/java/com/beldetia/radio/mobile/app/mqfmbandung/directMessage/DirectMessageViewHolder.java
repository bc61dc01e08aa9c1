/*
 * Holds the views of one chat message row so an adapter can bind a message without repeated
 * lookups. The ViewGroup constructor inflates row_chat and hands it to the View constructor, which
 * resolves every child by id once.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.directMessage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class DirectMessageViewHolder extends RecyclerView.ViewHolder {
    public TextView txtUsername;
    public TextView txtUser;
    public TextView txtContent;
    public TextView txtDate;
    public TextView txtInfo;
    public TextView txtReply;
    public ImageView imgProfile;
    public LinearLayout frameUsername;
    public View containerChat;

    /**
     * An id absent from the given layout leaves its field null, so binding code must match the
     * layout passed in.
     */
    public DirectMessageViewHolder(View base) {
        super(base);
        txtUsername = (TextView) base.findViewById(R.id.txt_chat_username);
        txtUser = (TextView) base.findViewById(R.id.txt_chat_user);
        txtContent = (TextView) base.findViewById(R.id.txt_chat_content);
        imgProfile = (ImageView) base.findViewById(R.id.profile_image);
        txtInfo = (TextView) base.findViewById(R.id.txt_info);
        frameUsername = (LinearLayout) base.findViewById(R.id.frame_username);
        txtDate = (TextView) base.findViewById(R.id.tv_date);
        containerChat= base.findViewById(R.id.container_chat);
        txtReply= base.findViewById(R.id.txt_reply);
    }

    public DirectMessageViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // applies its layout params.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat, parent, false));
    }
}
