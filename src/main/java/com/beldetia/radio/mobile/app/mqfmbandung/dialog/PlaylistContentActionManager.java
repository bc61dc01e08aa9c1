/*
 * Supplies the option rows and header text for one Music item in a playlist. loadDialogActions
 * builds five actions in a fixed order and hands them to the callback before returning. The header
 * getters read the name, the formatted artist and the medium cover straight from the same Music.
 * Every listed action except Share only shows a short toast; Share opens the Facebook share dialog
 * with a link built from the item's content type and id.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Music;

import java.util.ArrayList;
import java.util.List;

public class PlaylistContentActionManager extends DialogActionManager {

    /**
     * Read by the header getters and by Share; each of them dereferences it, so it must not be
     * null.
     */
    private Music mMusic;

    public PlaylistContentActionManager(Music music) {
        this.mMusic = music;
    }

    @Override
    public void loadDialogActions(BaseActivity activity, LoadFinishedListener callback) {
        // Built fresh on each call, so every dialog gets its own action instances.
        List<DialogAction> dialogActions = new ArrayList<>();
        dialogActions.add(new ActionAddToLibrary());
        dialogActions.add(new ActionRemoveFromLibrary());
        dialogActions.add(new ActionDownload());
        dialogActions.add(new ActionPostToTimeline());
        dialogActions.add(new Share());
        // The callback runs synchronously, before loadDialogActions returns, so the caller's
        // adapter must already exist.
        callback.onLoadFinished(dialogActions);
    }

    @Override
    public String getFirstLine(Context context) {
        return mMusic.getName();
    }

    @Override
    public String getSecondLIne(Context context) {
        return mMusic.getArtistFormatted();
    }

    @Override
    public String getCoverImageUrl() {
        return mMusic.getCoverImageMedium();
    }

    /**
     * Shows only a short toast with fixed English text; nothing about the library changes.
     */
    private class ActionAddToLibrary extends DialogAction {
        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.dialog_add_to_library);
        }

        @Override
        public void onClick(final BaseActivity activity) {
            Toast.makeText(activity, "Add to library", Toast.LENGTH_SHORT).show();
        }
    }

    private class ActionRemoveFromLibrary extends DialogAction {
        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.dialog_remove_from_library);
        }

        @Override
        public void onClick(final BaseActivity activity) {
            Toast.makeText(activity, "Remove from library", Toast.LENGTH_SHORT).show();
        }
    }

    private class ActionShufflePlay extends DialogAction {
        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.dialog_shuffle_play);
        }

        @Override
        public void onClick(final BaseActivity activity) {
            Toast.makeText(activity, "Add to Next", Toast.LENGTH_SHORT).show();
        }
    }

    private class ActionDownload extends DialogAction {
        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.dialog_download);
        }

        @Override
        public void onClick(final BaseActivity activity) {
            Toast.makeText(activity, "Download", Toast.LENGTH_SHORT).show();
        }
    }

    private class ActionPostToTimeline extends DialogAction {
        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.dialog_post_to_timeline);
        }

        @Override
        public void onClick(final BaseActivity activity) {
            Toast.makeText(activity, "Post to Timeline", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares its name with the helper class Share, so that class is reached below by its full
     * package name.
     */
    private class Share extends DialogAction{

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.dialog_share);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // The link is the base share URL, then the content type, a slash, the item id, and,
            // after a question mark, the app-source query from the helper; for a type string t and
            // id 12 it reads <base>t/12?<source>.
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(AuthenticationUtils.getBaseShareUrl() + mMusic.getContentTypeString() + "/" + mMusic.getId() + "?" + com.beldetia.radio.mobile.app.mqfmbandung.helper.share.Share.getAppSource(activity)))
                    .build();
            // Opens the Facebook share dialog from the given activity with the built link.
            ShareDialog.show(activity, content);
        }
    }
}
