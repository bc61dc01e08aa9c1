/*
 * Supplies the option list and header text for a video's action dialog. loadDialogActions builds
 * the list synchronously. With a feed it offers edit, delete, share and post-to-timeline; without
 * one it offers share, post-to-timeline and report. In both cases one offline entry follows,
 * chosen by whether a VideoData row with the video's id is stored in Realm. Each action is an
 * inner class that reads the enclosing video and acts through the BaseActivity passed to onClick.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.content.Context;
import android.content.Intent;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.VideoData;
import com.beldetia.radio.mobile.app.mqfmbandung.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;
import com.beldetia.radio.mobile.app.mqfmbandung.share.ShareFragment;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class VideoActionManager extends DialogActionManager {

    private Realm mRealm;
    Video video;

    /**
     * targetFragment and position are inherited fields. The default Realm instance opened here
     * serves the offline lookup.
     */
    public VideoActionManager(Video video, ClickOnDialog clickOnDialog, int position) {
        this.video = video;
        this.targetFragment = clickOnDialog;
        this.position = position;
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void loadDialogActions(BaseActivity activity, LoadFinishedListener listener) {

        final List<DialogAction> actions = new ArrayList<>();
        if (video.getFeed() == null) {
            actions.add(new Share());
            actions.add(new ActionPostToTimeline());
            actions.add(new ReportAction(video));
        } else {
            actions.add(new feedEdit(video.getFeed()));
            actions.add(new feedDelete(activity,video.getFeed()));
            actions.add(new Share());
            actions.add(new ActionPostToTimeline());
        }

        // Offline options
        if (mRealm.where(VideoData.class).equalTo("id", video.getId()).findAll().size() > 0) {
            actions.add(new RemoveOffline());
        } else {
            actions.add(new TakeOffline());
        }

        // The listener runs before this method returns, so the caller receives the complete list
        // in one call.
        listener.onLoadFinished(actions);
    }

    @Override
    public String getCoverImageUrl() {
        return video.getImages().getImage300();
    }

    @Override
    public String getFirstLine(Context context) {
        return video.getName();
    }

    @Override
    public String getSecondLIne(Context context) {
        // The subtitle is the first owner line, so the owner must have at least one line or get(0)
        // throws.
        return video.getOwner().getLines().get(0).toString();
    }

    private class ActionPostToTimeline extends DialogAction {
        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_post_to_timeline);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // Guests are sent to login instead of the share screen.
            if (AuthenticationUtils.isGuest(activity)) {
                AuthenticationUtils.goLogin(activity);
            } else {
                activity.startFragment(ShareFragment.newInstance(video));
            }
        }
    }
    // Local offline
    private class RemoveOffline extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_remove_offline);
        }

        @Override
        public void onClick(BaseActivity activity) {
            activity.removeOffline(video);
        }
    }

    private class TakeOffline extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_take_offline);
        }

        @Override
        public void onClick(BaseActivity activity) {
            activity.takeOffline(video);
        }
    }

    private class Share extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_share);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // The text is the share reason for the content type, the name, " by " and the first
            // owner line, then a newline and a link. The link is the base share URL + content type
            // + "/" + id + "?" + app source; for example, type "video" with id 42 ends in
            // "video/42?" followed by the source.
            String shareText = Util.getShareReason(video.getContentTypeString()) + video.getName() + " by " + video.getOwner().getLines().get(0) + "\n"
                    + AuthenticationUtils.getBaseShareUrl() + video.getContentTypeString() + "/" +
                    video.getId()
                    + "?" + com.beldetia.radio.mobile.app.mqfmbandung.helper.share.Share.getAppSource(activity);
            // An implicit ACTION_SEND with plain text lets the system offer any app that accepts
            // shared text.
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, shareText);
            i.setType("text/plain");
            activity.startActivity(i);
        }
    }

}
