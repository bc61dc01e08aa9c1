/*
 * Abstract base for comment-list holders. It keeps the adapter listener so subclasses can call
 * back through it. Its constructor is package-private, so only holders in this package extend it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.social.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Comment;
import com.beldetia.radio.mobile.app.mqfmbandung.social.adapter.SocialCommentAdapter.SocialCommentAdapterListener;

public abstract class SocialBaseCommentHolder extends RecyclerView.ViewHolder {

    SocialCommentAdapterListener socialCommentAdapterListener;

    SocialBaseCommentHolder(View itemView, SocialCommentAdapterListener socialCommentAdapterListener) {
        super(itemView);
        this.socialCommentAdapterListener = socialCommentAdapterListener;
    }

    /**
     * isReplyActive tells bindView whether the reply controls apply.
     */
    public abstract void bindView(Comment item, int position,boolean isReplyActive);
}
