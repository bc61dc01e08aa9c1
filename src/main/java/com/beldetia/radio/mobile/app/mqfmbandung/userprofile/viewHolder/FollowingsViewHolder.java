/*
 * Holds the views of one follower row inflated from the row_follower layout. It looks each view up
 * once, so that an adapter can fill the name, caption, avatar and the follow and unfollow buttons
 * for every item it binds.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.userprofile.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowingsViewHolder extends RecyclerView.ViewHolder {
    public TextView txtName;
    public TextView txtCaption;
    public CircleImageView imgProfile;
    /**
     * Both buttons are looked up here, but this holder sets neither their visibility nor their
     * listeners.
     */
    public Button btnFollow;
    public Button btnUnFollow;

    public FollowingsViewHolder(View itemView) {
        super(itemView);
        txtName = (TextView) itemView.findViewById(R.id.tv_name);
        txtCaption = (TextView) itemView.findViewById(R.id.tv_caption);
        imgProfile = (CircleImageView) itemView.findViewById(R.id.img_profile);
        btnFollow = (Button) itemView.findViewById(R.id.btn_follow);
        btnUnFollow = (Button) itemView.findViewById(R.id.btn_unfollow);

        // Only the name gets the bold font; the caption keeps the layout's own typeface.
        FontHelper.Bold(itemView.getContext(), txtName);
    }

    public FollowingsViewHolder(ViewGroup parent) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves RecyclerView to attach the row itself.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_follower, parent, false));
    }
}
