/*
 * Caches the views of one mention row so an adapter can bind a user's display name, handle and
 * profile picture without repeated lookups. The ViewGroup constructor inflates the row layout and
 * hands it to the View constructor, which does the lookups.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class AccountMentionViewHolder extends RecyclerView.ViewHolder {

    public TextView txtUsername, txtInfo, txtUser, txtDate, txtContent;
    public ImageView imgProfile;
    public View mBtn, containerChat;
    public LinearLayout frameUsername;

    public AccountMentionViewHolder(View view)

    {
        super(view);
        // The whole row view serves as the click target, so a listener set on this field covers
        // the entire item.
        mBtn = view;
        txtUsername = view.findViewById(R.id.txt_chat_username);
        txtUser = view.findViewById(R.id.txt_chat_user);
        imgProfile = view.findViewById(R.id.profile_image);
        frameUsername = view.findViewById(R.id.frame_username);
        containerChat = view.findViewById(R.id.container_chat);
    }

    public AccountMentionViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_mention,
                parent,
                false
        ));
    }


}
