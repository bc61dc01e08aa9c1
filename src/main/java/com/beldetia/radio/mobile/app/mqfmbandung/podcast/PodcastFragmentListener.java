/*
 * Declares the podcast actions (send comment, toggle like or dislike, delete, load data) and
 * exposes the comment adapter and base activity to implementers.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.podcast;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.comment.adapter.BaseCommentAdapter;

public interface PodcastFragmentListener {
    void sendComment();
    void toggleLike();
    void toggleDislike();
    void deletePodcast();
    BaseCommentAdapter getCommentAdapter();
    BaseActivity getBaseActivity();
    void getData();
}
