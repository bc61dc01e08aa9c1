/*
 * Keeps one request row's profile image, name and comment views for a RecyclerView adapter to
 * bind. The ViewGroup constructor inflates row_request and passes the result to the View
 * constructor.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.request;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class RequestViewHolder extends RecyclerView.ViewHolder {
    public TextView tvName, tvComment;
    public ImageView mImgProfile;

    public RequestViewHolder(View itemView) {
        super(itemView);
        mImgProfile = itemView.findViewById(R.id.img_profile);
        tvName = itemView.findViewById(R.id.tv_name);
        tvComment = itemView.findViewById(R.id.tv_comment);
    }

    public RequestViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself. The parent only
        // supplies context and layout params.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_request, parent, false));

    }
}
