/*
 * Callbacks a comment list uses to ask its host to load, delete, edit or update comments, and to
 * reach the hosting BaseActivity.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.comment;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Comment;

public interface CommentAdapterListener {
    void loadComment();
    void deleteComment(Comment comment, int position);
    void editComment(int position);
    void updateComment(Comment comment, int position);
    BaseActivity getBaseActivity();
}
