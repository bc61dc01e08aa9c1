/*
 * Holds the view references for one chat row so a RecyclerView adapter can fill them without
 * repeating lookups. A holder is built from an already inflated row, or by inflating a given
 * layout into the parent; both paths end in the lookup constructor.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class ChatHolder extends RecyclerView.ViewHolder{
    public LinearLayout frameUsername;
    public TextView txtUsername, txtUser, txtContent;
    public ImageView imgProfile;
    public TextView txtInfo, txtReply;

    public TextView txtDate;
    public ImageView btnChecklist, btnReload;
    public View containerChat;
    public ProgressBar loadingChat;

    /**
     * Each lookup returns null when the row's layout has no view with that id, so with layouts
     * that omit some of these views the matching fields stay null.
     */
    public ChatHolder(View row) {
        super(row);
        txtUsername     = row.findViewById(R.id.txt_chat_username);
        txtUser         = row.findViewById(R.id.txt_chat_user);
        txtContent      = row.findViewById(R.id.txt_chat_content);
        imgProfile      = row.findViewById(R.id.profile_image);
        txtInfo         = row.findViewById(R.id.txt_info);
        frameUsername   = row.findViewById(R.id.frame_username);
        txtDate         = row.findViewById(R.id.tv_date);
        containerChat   = row.findViewById(R.id.container_chat);
        txtReply        = row.findViewById(R.id.txt_reply);
        btnChecklist    = row.findViewById(R.id.btn_chat_checklist);
        btnReload       = row.findViewById(R.id.btn_chat_reload);
        loadingChat     = row.findViewById(R.id.loading_chat_sending);
    }

    /**
     * Passing false keeps the inflated row detached: the parent only supplies layout parameters,
     * and the RecyclerView attaches the row itself.
     */
    public ChatHolder(ViewGroup parent, @LayoutRes int resId) {
        this(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
    }
}
