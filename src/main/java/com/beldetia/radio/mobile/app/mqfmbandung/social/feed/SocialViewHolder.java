/*
 * Holder for one social feed row. The ViewGroup constructor inflates row_social, and the View
 * constructor looks up each view into the inherited slots. Of those slots, only mImgFavorites is
 * left unassigned and stays null.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.social.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

import id.galdarex.readmore.ReadMore;

public class SocialViewHolder extends BaseSocialViewHolder {

    public SocialViewHolder(View v) {
        super(v);
        // Each id must exist in the inflated layout. findViewById returns null otherwise, and the
        // slot would then be null for whoever binds it.
        mImgProfile = (ImageView) v.findViewById(R.id.img_profile);
        mImgIcon = (ImageView) v.findViewById(R.id.img_icon);
        mTvFeedTitle = (TextView) v.findViewById(R.id.tv_feed_title);
        mTvTime = (TextView) v.findViewById(R.id.tv_time);
        mTvTitle = (TextView) v.findViewById(R.id.tv_title);

        mImgCoverArt = (ImageView) v.findViewById(R.id.img_cover_art);
        // Cast to the ReadMore type, so tv_caption in the layout must be that widget or the cast
        // throws.
        mTvCaption = (ReadMore) v.findViewById(R.id.tv_caption);
        mTvPlayCount = (TextView) v.findViewById(R.id.tv_playcount);
        mTvFavorites = (TextView) v.findViewById(R.id.tv_favorites);
        mTvTopComment = (TextView) v.findViewById(R.id.tv_comment_top_content);
        mTvTopCommentUsername = (TextView) v.findViewById(R.id.tv_comment_top_username);
        mTvBottomComment = (TextView) v.findViewById(R.id.tv_comment_bottom_content);
        mTvBottomCommentUsername = (TextView) v.findViewById(R.id.tv_comment_bottom_username);
        mBtnFavorite = (ImageView) v.findViewById(R.id.btn_favorite);
        mBtnComment = (ImageView) v.findViewById(R.id.btn_comment);
        mBtnRepost = (ImageView) v.findViewById(R.id.btn_repost);
        mBtnPlay = (ImageView) v.findViewById(R.id.btn_play);
        mTvMoreComment = (TextView) v.findViewById(R.id.tv_more_comment);
        mBtnMore = (ImageView) v.findViewById(R.id.img_more);
        mUsername = (TextView) v.findViewById(R.id.tv_username);
        mBlue = (ImageView) v.findViewById(R.id.imageView4);
        mTitik = (TextView) v.findViewById(R.id.titik);
    }

    public SocialViewHolder(ViewGroup parent) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; parent
        // only supplies the context and layout params.
        this(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_social, parent, false));

    }
}
