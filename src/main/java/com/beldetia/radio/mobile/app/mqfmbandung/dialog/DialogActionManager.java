/*
 * Base for the classes that supply rows to action dialogs, and home of the shared post actions,
 * edit and delete. Subclasses deliver their rows through LoadFinishedListener and may fill in
 * position and targetFragment. The edit and delete actions read those two fields only when they
 * run, to tell the caller which list entry changed. ClickOnDialog is how results flow back to the
 * screen that opened the dialog.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.ChatModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Feed;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FeedService;
import com.beldetia.radio.mobile.app.mqfmbandung.post.PostFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class DialogActionManager {
    /**
     * The overloads differ only in the extra item passed along with the row position.
     */
    public interface ClickOnDialog {
        void onAction(int position);
        void onAction(int position, ChatModel chatModel);
        void onAction(int position, Feed mFeed);
    }

    public abstract void loadDialogActions(BaseActivity activity,
                                           LoadFinishedListener loadFinishedListener);

    public String getFirstLine(Context context) {
        return "";
    }

    public String getSecondLIne(Context context) {
        return "";
    }

    public String getCoverImageUrl() {
        return "";
    }


    /**
     * Row index in the opener's list. It is passed back through targetFragment after a delete and
     * to PostFragment on edit.
     */
    protected int position;
    protected ClickOnDialog targetFragment;

    protected class feedEdit extends DialogAction {
        Feed mFeed;

        public feedEdit(Feed mFeed) {
            this.mFeed = mFeed;
        }

        @Override
        public String getActionTitle(Context context) {
            return "Edit Post";
        }

        @Override
        public void onClick(BaseActivity activity) {
            // targetFragment and position are read at click time, so PostFragment receives
            // whatever values the manager holds at that moment.
            activity.startFragment(PostFragment.newInstance(mFeed, targetFragment, position));
        }
    }


    protected class feedDelete extends DialogAction {
        Context mContext;
        Feed mFeed;

        public feedDelete(Context mContext, Feed mFeed) {
            this.mFeed = mFeed;
            this.mContext = mContext;
        }

        @Override
        public String getActionTitle(Context context) {
            return "Delete Post";
        }

        @Override
        public void onClick(BaseActivity activity) {

            // The confirmation is built on the activity rather than on the options dialog, so it
            // stays up after DialogOptionsAdapter dismisses that dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getString(R.string.popup_post_delete));
            builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Runs the delete asynchronously, using an authenticated service built from
                    // the context given at construction. The result arrives on a Retrofit
                    // callback.
                    ServiceGenerator.createServiceWithAuth(FeedService.class, mContext).deleteFeed(mFeed.getId()).enqueue(new Callback<Void>() {

                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            // Only a successful HTTP response tells the opener to drop the row. A
                            // non-2xx status and a network failure both just print a line.
                            if (response.isSuccessful()) {
                                if (targetFragment != null) {
                                    targetFragment.onAction(position);
                                }
                            } else {
                                System.out.println("failure delete feed");
                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            System.out.println("failure delete feed");
                        }
                    });
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // User cancelled the dialog
                }
            });

            // Create the AlertDialog
            builder.create().show();
        }
    }


    public interface LoadFinishedListener {
        void onLoadFinished(List<DialogAction> dialogActions);
    }
}
