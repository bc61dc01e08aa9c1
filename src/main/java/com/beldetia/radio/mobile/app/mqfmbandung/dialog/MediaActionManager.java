/*
 * Supplies the action menu and header text for a dialog about one PlayableModel. loadDialogActions
 * picks a fixed set of actions from the media's integer content type and hands them to the
 * listener in one call. The header lines and cover URL are read from metadata that is rebuilt from
 * the media's builder on every call. The action classes are inner classes, so each one reads the
 * shared media field when it is clicked and then either opens a fragment through the activity or
 * shows a toast.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.content.Context;
import android.widget.Toast;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.album.AlbumFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.artist.fragment.ArtistFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioProfileFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.rundown.RundownFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.share.ShareFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

import java.util.Arrays;

public class MediaActionManager extends DialogActionManager {

    /**
     * Holds the array built by the latest loadDialogActions call. It is replaced on every call
     * with a known type code and stays null until such a code is seen.
     */
    private DialogAction mActions[];
    /**
     * The item that every action and header getter reads; it is set once in the constructor.
     */
    private PlayableModel media;

    public MediaActionManager(PlayableModel m) {
        this.media = m;
    }

    @Override
    public void loadDialogActions(final BaseActivity activity, final LoadFinishedListener callback) {
        // content type codes: 1 music, 6 video, 4 inline rundown, 8 news
        switch (media.getContentTypeInt()) {
            // Each case creates a new array whose length matches the entries written. Every list
            // ends with posting to the timeline and then a report action, which receives media
            // directly instead of reading it through the outer class.
            case 1:
                mActions = new DialogAction[5];
                mActions[0] = new addToPlaylist();
                mActions[1] = new viewArtist();
                mActions[2] = new viewAlbum();
                mActions[3] = new PostToTimeline();
                mActions[4] = new ReportAction(media);
                break;
            case 6:
                mActions = new DialogAction[3];
                mActions[0] = new viewUploader();
                mActions[1] = new PostToTimeline();
                mActions[2] = new ReportAction(media);
                break;
            case 4:
                mActions = new DialogAction[5];
                mActions[0] = new radioPage();
                mActions[1] = new ActionShowRundown();
                mActions[2] = new radioProfile();
                mActions[3] = new PostToTimeline();
                mActions[4] = new ReportAction(media);
                break;
            case 8:
                mActions = new DialogAction[5];
                mActions[0] = new radioPage();
                mActions[1] = new radioProfile();
                mActions[2] = new showArticle();
                mActions[3] = new PostToTimeline();
                mActions[4] = new ReportAction(media);
                break;
            // Any other code returns without calling the callback, so the listener receives
            // nothing and mActions keeps whatever value it had before.
            default:
                return;
        }
        // Arrays.asList wraps the array in a fixed-size list, so the listener cannot add or remove
        // entries. It sees the actions in the order the case above wrote them.
        callback.onLoadFinished(Arrays.asList(mActions));
    }

    @Override
    public String getFirstLine(Context context) {
        // Builds a fresh metadata object from the builder on each call and reads the standard
        // title key. The two getters below do the same for the artist and art URI keys.
        return media.getMediaBuilder().build().getString("android.media.metadata.TITLE");
    }

    @Override
    public String getSecondLIne(Context context) {
        return media.getMediaBuilder().build().getString("android.media.metadata.ARTIST");
    }

    @Override
    public String getCoverImageUrl() {
        return media.getMediaBuilder().build().getString("android.media.metadata.ART_URI");
    }

    private class ActionShowRundown extends DialogAction {
        @Override
        public void onClick(BaseActivity activity) {
            // Passes the media's own id and its metadata title, rebuilt at click time.
            activity.startFragment(RundownFragment.newInstance(media.getId(), media.getMediaBuilder().build().getString("android.media.metadata.TITLE")));
        }

        @Override
        public String getActionTitle(Context context) {
            return "Show Rundown";
        }
    }

    private class PostToTimeline extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.dialog_post_to_timeline);
        }

        @Override
        public void onClick(BaseActivity activity) {
            activity.startFragment(ShareFragment.newInstance(media));
        }

    }

    public class viewAlbum extends DialogAction {

        @Override
        public void onClick(BaseActivity activity) {
            activity.startFragment(AlbumFragment.newInstance(media.getAlbumId()));
        }

        @Override
        public String getActionTitle(Context context) {
            return "View Album";
        }
    }

    public class viewArtist extends DialogAction {

        @Override
        public void onClick(BaseActivity activity) {
            activity.startFragment(ArtistFragment.newInstance(media.getArtistId()));
        }

        @Override
        public String getActionTitle(Context context) {
            return "View Artist";
        }
    }

    /**
     * Clicking this only shows a short toast; no fragment is opened.
     */
    public class showArticle extends DialogAction {

        @Override
        public void onClick(BaseActivity activity) {
            Toast.makeText(activity, "Show Article", Toast.LENGTH_SHORT).show();
        }

        @Override
        public String getActionTitle(Context context) {
            return "Show Article";
        }
    }

    public class radioProfile extends DialogAction {

        @Override
        public void onClick(BaseActivity activity) {
            // Passes the radio id and the text of the element at index 1 of getLines(), so the
            // lines need at least two entries when this is clicked.
            activity.startFragment(RadioProfileFragment.newInstance(media.getRadioId(), media.getLines().get(1).toString()));
        }

        @Override
        public String getActionTitle(Context context) {
            return "Radio Profile";
        }
    }

    public class radioPage extends DialogAction {

        @Override
        public void onClick(BaseActivity activity) {
            // Opens RundownFragment with the radio id, whereas ActionShowRundown passes the media
            // id, again with the metadata title.
            activity.startFragment(RundownFragment.newInstance(media.getRadioId(), media.getMediaBuilder().build().getString("android.media.metadata.TITLE")));
        }

        @Override
        public String getActionTitle(Context context) {
            return "Radio Page";
        }
    }

    public class showLyrics extends DialogAction {

        @Override
        public void onClick(BaseActivity activity) {
            // Like showArticle, clicking this only shows a toast.
            Toast.makeText(activity, "Show Lyrics", Toast.LENGTH_SHORT).show();
        }

        @Override
        public String getActionTitle(Context context) {
            return "Show Lyrics";
        }
    }

    public class viewUploader extends DialogAction {

        @Override
        public void onClick(BaseActivity activity) {
            // Opens the user profile for getArtistId(). Case 6 is the only list that includes this
            // action.
            activity.startFragment(UserProfileFragment.newInstance(media.getArtistId()));
        }

        @Override
        public String getActionTitle(Context context) {
            return "View Uploader";
        }
    }

    public class addToPlaylist extends DialogAction {

        @Override
        public void onClick(BaseActivity activity) {
            // Delegates entirely to the media model, which receives the activity it needs.
            media.onAddToPlaylist(activity);
        }

        @Override
        public String getActionTitle(Context context) {
            return "Add To Playlist";
        }
    }


}
