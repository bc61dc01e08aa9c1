/*
 * Abstract RecyclerView row holder for comment lists that stores the listener given at
 * construction so subclasses can report row actions, while each concrete subclass fills its own
 * row in bindView.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.comment.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Comment;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.CommentAdapterListener;

public abstract class BaseCommentHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so subclasses in this package can call the listener directly from their
     * click handlers.
     */
    CommentAdapterListener commentAdapterListener;

    public BaseCommentHolder(View itemView, CommentAdapterListener commentAdapterListener) {
        super(itemView);
        this.commentAdapterListener = commentAdapterListener;
    }

    public abstract void bindView(Comment comment, int position, boolean isReply, int postPosition);

}
