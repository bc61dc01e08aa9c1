/*
 * Builds the menu of actions offered for one Upload in a dialog, and supplies the dialog's title,
 * owner line and cover image. loadDialogActions assembles the list from the upload's feed, a Realm
 * lookup for an offline copy and a network check of favorite status. It hands the list to the
 * callback only once that check answers. Each inner action reads the shared mUpload, and the
 * library actions reuse the FavoritesService that loadDialogActions creates.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.UploadedData;
import com.beldetia.radio.mobile.app.mqfmbandung.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;
import com.beldetia.radio.mobile.app.mqfmbandung.share.ShareFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Action manager for upload
 */

public class UploadActionManager extends DialogActionManager{
    /**
     * Default Realm instance opened in the constructor; it is used only to check whether this
     * upload has an offline copy.
     */
    private Realm mRealm;
    private Upload mUpload;
    /**
     * Assigned in loadDialogActions; the library actions call it in onClick, which works because
     * those actions are created only in that method's callback, after the assignment.
     */
    private FavoritesService mFavoritesService;

    public UploadActionManager(Upload upload, ClickOnDialog clickOnDialog, int position) {
        mUpload = upload;
        targetFragment = clickOnDialog;
        this.position = position;
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    public void loadDialogActions(final BaseActivity activity, final LoadFinishedListener callback) {
        final List<DialogAction> actions = new ArrayList<>();
        actions.add(new ActionAddUpNext());
        actions.add(new GoToUserRadio());
        // With no feed, post and share follow the first two actions; with a feed, edit and delete
        // of that feed come before them. For a feed-less upload that is not stored offline and is
        // favorited, the final list is remove-from-library, add-up-next, go-to-user, post, share,
        // take-offline, report: seven entries.
        if(mUpload.getFeed()==null){
            actions.add(new ActionPostToTimeline());
            actions.add(new Share());
        }else{
            actions.add(new feedEdit(mUpload.getFeed()));
            actions.add(new feedDelete(activity,mUpload.getFeed()));
            actions.add(new ActionPostToTimeline());
            actions.add(new Share());
        }


        // Offline options
        if (mRealm.where(UploadedData.class).equalTo("id", mUpload.getId()).findAll().size() > 0) {
            // An UploadedData row with the same id means an offline copy exists, so only removal
            // is offered; otherwise only taking it offline.
            actions.add(new RemoveOffline());
        } else {
            actions.add(new TakeOffline());
        }
        actions.add(new ReportAction(mUpload));
        mFavoritesService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, activity);
        // Favorite status is read from the response code alone. A successful response counts as
        // favorited and any other status as not favorited, and the matching library action is
        // inserted at index 0 so it appears first.
        mFavoritesService.isUploadFavorited(mUpload.getId())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if(response.isSuccessful()){
                            actions.add(0, new ActionRemoveFromLibrary());
                        }else {
                            actions.add(0, new ActionAddToLibrary());
                        }
                        callback.onLoadFinished(actions);
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {

                        Toast.makeText(activity,activity.getString(R.string.network_failure),Toast.LENGTH_SHORT).show();
                        // On a network failure the list is still delivered, but it holds no
                        // library action at all.
                        callback.onLoadFinished(actions);
                    }
                });
    }

    @Override
    public String getFirstLine(Context context) {
        return mUpload.getName();
    }

    @Override
    public String getSecondLIne(Context context) {
        // Joins the owner's first and last name with one space.
        return mUpload.getOwner().getFirstName() + " " + mUpload.getOwner().getLastName();
    }

    @Override
    public String getCoverImageUrl() {
        return mUpload.getCoverImageMedium();
    }

    // ----------------------------------
    // Dialog actions
    // ----------------------------------
    // Local offline
    private class RemoveOffline extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_remove_offline);
        }

        @Override
        public void onClick(BaseActivity activity) {
            activity.removeOffline(mUpload);
        }
    }

    private class TakeOffline extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_take_offline);
        }

        @Override
        public void onClick(BaseActivity activity) {
            activity.takeOffline(mUpload);
        }
    }

    private class Share extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_share);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // The text sent is reason, title, " by ", owner, a line break, then the link. For
            // content type string T and id 42, the link is the base share URL followed by "T/42?"
            // and the app-source query.
            String shareReason = Util.getShareReason(mUpload.getContentTypeString());
            String title = mUpload.getName();
            String owner = mUpload.getOwner().getFirstName() + " " + mUpload.getOwner().getLastName();
            String shareUrl = AuthenticationUtils.getBaseShareUrl() + mUpload.getContentTypeString() + "/" +
                    mUpload.getId()
                    + "?" + com.beldetia.radio.mobile.app.mqfmbandung.helper.share.Share.getAppSource(activity);
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, shareReason + title + " by " + owner + "\n" + shareUrl);
            i.setType("text/plain");
            activity.startActivity(i);
        }
    }

    private class ActionPostToTimeline extends DialogAction {
        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_post_to_timeline);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // Guests are sent to login instead of the share screen; both library actions below
            // apply the same check before any request.
            if (AuthenticationUtils.isGuest(activity)) {
                AuthenticationUtils.goLogin(activity);
            } else {
                activity.startFragment(ShareFragment.newInstance(mUpload));
            }
        }
    }

    private class ActionAddToLibrary extends DialogAction {
        @Override
        public String getActionTitle(final Context context) {
            return context.getString(R.string.inter_dialog_add_to_library);
        }

        @Override
        public void onClick(final BaseActivity activity) {
            if (AuthenticationUtils.isGuest(activity)) {
                AuthenticationUtils.goLogin(activity);
            } else {
                mFavoritesService.addUploadToFavorite(mUpload.getId())
                        .enqueue(new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                // Only a successful response shows a snackbar; a non-successful
                                // status gives no feedback, while a transport failure shows the
                                // network toast.
                                if(response.isSuccessful()){
                                    activity.showSnackBar(activity.getString(R.string.dialog_success_favorite,mUpload.getName()));
                                }
                            }
                            @Override
                            public void onFailure(Call<Void> call, Throwable t) {
                                Toast.makeText(activity,activity.getString(R.string.network_failure),Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
    }

    private class ActionRemoveFromLibrary extends DialogAction {
        @Override
        public String getActionTitle(final Context context) {
            return context.getString(R.string.inter_dialog_remove_from_library);
        }

        @Override
        public void onClick(final BaseActivity activity) {
            if (AuthenticationUtils.isGuest(activity)) {
                AuthenticationUtils.goLogin(activity);
            } else {
                mFavoritesService.removeUploadFromFavorite(mUpload.getId())
                        .enqueue(new Callback<Void>() {
                            @Override
                            public void onResponse(Call<Void> call, Response<Void> response) {
                                // Same feedback rules as adding: a snackbar on success, silence on
                                // other statuses, and the toast on failure.
                                if(response.isSuccessful()){
                                    activity.showSnackBar(activity.getString(R.string.dialog_success_remove_favorite,mUpload.getName()));
                                }
                            }
                            @Override
                            public void onFailure(Call<Void> call, Throwable t) {
                                Toast.makeText(activity,activity.getString(R.string.network_failure),Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
    }

    private class GoToUserRadio extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_go_to_account);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // Opens the profile of the upload's owner by the owner's id.
            activity.startFragment(UserProfileFragment.newInstance(mUpload.getOwner().getId()));
        }
    }

    private class ActionAddUpNext extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_add_to_next);
        }

        @Override
        public void onClick(BaseActivity activity) {
            activity.showSnackBar("Add to Next");
            // Clears the feed on the same Upload object this manager holds before queuing it, so
            // later calls through this manager that read mUpload.getFeed() see null.
            mUpload.setFeed(null);
            activity.add(mUpload,true);
        }
    }
}
