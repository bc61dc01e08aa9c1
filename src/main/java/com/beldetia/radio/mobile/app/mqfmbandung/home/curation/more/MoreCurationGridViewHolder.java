/*
 * Keeps references to the views of one row_curation_more row, including the cover, the title, the
 * scrim and the follow, unfollow, view and play buttons, so an adapter can bind a row without
 * looking them up again. The ViewGroup constructor inflates the row and passes it to the View
 * constructor.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class MoreCurationGridViewHolder extends RecyclerView.ViewHolder {

    public int mPosition;
    public View mLayout;
    public View mLayoutSociety;
    public ImageView mImgCover;
    public ImageView btnPlay;
    public TextView mTvTitle;
    public Button mBtnFollow;
    public Button mBtnUnfollow;
    public Button mBtnView;
    public View mBtn;

    public MoreCurationGridViewHolder(View v) {
        super(v);
        mLayout = v;
        // Each findViewById returns null when the inflated layout has no view with that id.
        mImgCover = v.findViewById(R.id.img_cover_art);
        mTvTitle = v.findViewById(R.id.tv_title);
        mLayoutSociety = v.findViewById(R.id.layout_scrim);
        mBtnFollow = v.findViewById(R.id.btn_follow);
        mBtnUnfollow = v.findViewById(R.id.btn_unfollow);
        mBtnView = v.findViewById(R.id.btn_view);
        btnPlay = v.findViewById(R.id.btn_play);
    }

    public MoreCurationGridViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's params are applied.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_curation_more, parent, false));
    }
}
