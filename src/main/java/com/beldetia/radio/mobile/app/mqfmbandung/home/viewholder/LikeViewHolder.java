/*
 * Holds the profile image and name views of one row in a list of users who liked an item. The
 * ViewGroup constructor inflates that row and delegates to the View constructor.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class LikeViewHolder extends RecyclerView.ViewHolder {
    public ImageView mImgProfile;
    public TextView tvName;

    public LikeViewHolder(View view) {
        super(view);
        mImgProfile = view.findViewById(R.id.img_profile);
        tvName = view.findViewById(R.id.tv_name);
    }

    /**
     * Inflating with the parent's context and attachToRoot false lets the RecyclerView add the row
     * itself later.
     */
    public LikeViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_likes,
                parent,
                false
        ));
    }
}
