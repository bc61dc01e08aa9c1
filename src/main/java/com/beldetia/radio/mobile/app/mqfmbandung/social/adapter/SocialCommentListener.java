/*
 * Callbacks for liking or commenting on a feed item, carrying its feed and total positions.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.social.adapter;

public interface SocialCommentListener {

    void onLike(int feedPosition, boolean hasLiked, int totalPosition);

    void onComment(int feedPosition, int totalPosition);
}
