/*
 * Callbacks that a social feed row uses to pass user actions on a Feed item (play, like, comment,
 * share, open page, options, profile) to its host. The host also supplies a comment listener and
 * the activity.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.social.adapter;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Feed;

public interface SocialListener {
    void play(PlayableModel playableModel, String screenLabel);

    void like(Feed item, int position);

    void comment(Feed item, int position);

    void share(Feed item);

    void openPage(Feed item);

    void openOption(Feed item, int position);

    void openProfile(String id);

    SocialCommentListener getCommentListener();

    BaseActivity getBaseActivity();
}
