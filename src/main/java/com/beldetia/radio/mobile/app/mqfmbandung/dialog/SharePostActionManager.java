/*
 * Supplies the share-post dialog's actions. loadDialogActions builds a new list with the
 * create-post entry first and the share-to-other-app entry second, then hands it back through the
 * listener. Each entry takes its title from a string resource.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.content.Context;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;

import java.util.ArrayList;
import java.util.List;

public class SharePostActionManager extends DialogActionManager {

    /**
     * The constructor is package-private, so only code in this package can create the manager.
     */
    SharePostActionManager() {
    }

    @Override
    public void loadDialogActions(BaseActivity activity, LoadFinishedListener listener) {
        List<DialogAction> actionList = new ArrayList<DialogAction>();
        actionList.add(new CreateNewPost());
        actionList.add(new ShareToOTherApp());
        // The listener is called before this method returns, on the caller's thread, so there is
        // no asynchronous loading.
        listener.onLoadFinished(actionList);
    }

    /**
     * As a non-static inner class, each instance holds a reference to the manager that created it.
     */
    private class ShareToOTherApp extends DialogAction {

        public ShareToOTherApp() {
        }

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_share_post_to_other_app);
        }

        @Override
        public void onClick(BaseActivity activity) {

        }
    }

    private class CreateNewPost extends DialogAction {

        public CreateNewPost() {
        }

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_create_post_from_feed);
        }

        @Override
        public void onClick(BaseActivity activity) {

        }
    }
}
