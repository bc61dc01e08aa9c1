/*
 * Abstract feed-row holder that declares public view slots. Subclasses fill them from their own
 * layouts and callers read them directly. It binds nothing itself, so any slot a subclass does not
 * assign stays null.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.social.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.galdarex.readmore.ReadMore;

public abstract class BaseSocialViewHolder extends RecyclerView.ViewHolder {
    public ImageView mImgProfile, mImgCoverArt, mImgIcon, mBtnMore, mBtnPlay,mBlue;
    public TextView mTvFeedTitle, mTvTime, mTvTitle, mTvPlayCount, mTvFavorites, mTitik,
            mTvTopComment, mTvTopCommentUsername, mTvBottomComment,
            mTvBottomCommentUsername,mTvMoreComment,mUsername;
    public ImageView mBtnFavorite, mBtnComment, mBtnRepost,mImgFavorites;
    public ReadMore mTvCaption;

    public BaseSocialViewHolder(View v) {
        super(v);
    }
}
