/*
 * Builds the option list for an account's action dialog and supplies the account's header text and
 * cover image. loadDialogActions first assembles the navigation, post, feed and report actions. It
 * then asks the accounts service whether the current user follows this account, prepends either an
 * unfollow or a follow action, and hands the list to the listener. Every action is an inner class
 * that reads the shared mAccount. The follow and unfollow actions each keep their own loading flag
 * against repeated taps.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.content.Context;
import android.widget.Toast;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.mqfmbandung.post.PostFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.userprofile.fragments.UserProfileFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountActionManager extends DialogActionManager {

    /**
     * Account that every action and header line reads from; set once by the constructor and not
     * reassigned in this class.
     */
    private Account mAccount;

    public AccountActionManager(Account ac) {
        this.mAccount = ac;
    }

    @Override
    public void loadDialogActions(final BaseActivity activity, final LoadFinishedListener callback) {
        // Final so the asynchronous follow-status callback below can still add to this same list
        // after the method has returned.
        final List<DialogAction> dialogActions = new ArrayList<>();
        dialogActions.add(new GoToProfile());
        // Without a feed only posting is offered; with a feed, edit and delete of that feed come
        // before the post action. Report is appended last in both cases.
        if (mAccount.getFeed() == null) {
            dialogActions.add(new PostToTimeline());
        } else {
            dialogActions.add(new feedEdit(mAccount.getFeed()));
            dialogActions.add(new feedDelete(activity, mAccount.getFeed()));
            dialogActions.add(new PostToTimeline());
        }
        dialogActions.add(new ReportAction(mAccount));

        // check following status
        ServiceGenerator.createServiceWithAuth(AccountsService.class, activity).isFollowing(mAccount.getId()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A successful isFollowing response is read as already following, so Unfollow is
                // offered; any other status is read as not following. Index 0 puts it above Go to
                // profile, e.g. with a feed and following: Unfollow, Go to profile, edit, delete,
                // post, report.
                if (response.isSuccessful()) {
                    dialogActions.add(0, new UnfollowAction());
                } else {
                    dialogActions.add(0, new FollowAction());
                }
                // The listener receives the list exactly once, from this branch or from onFailure.
                callback.onLoadFinished(dialogActions);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // On a connection failure neither Follow nor Unfollow is added, but the other
                // actions are still delivered so the dialog is not left empty.
                Toast.makeText(activity, "Failed to connect", Toast.LENGTH_SHORT).show();
                callback.onLoadFinished(dialogActions);
            }
        });
    }

    @Override
    public String getFirstLine(Context context) {
        // Title and second line both show the username.
        return mAccount.getUsername();
    }

    @Override
    public String getSecondLIne(Context context) {
        return mAccount.getUsername();
    }

    @Override
    public String getCoverImageUrl() {
        // Medium-size cover path; ActionDialog prefixes it with the API URL and loads it only if
        // the result verifies.
        return mAccount.getCoverImageMedium();
    }

    public class Share extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_share);
        }

        @Override
        public void onClick(BaseActivity baseActivity) {
            Toast.makeText(baseActivity, "Remove from library", Toast.LENGTH_SHORT);
        }
    }

    public class UnfollowAction extends DialogAction {

        /**
         * Per-instance guard, true from the moment the unfollow request is queued until either
         * callback runs, so taps in between send nothing.
         */
        private boolean isLoading = false;

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_unfollow);
        }

        @Override
        public void onClick(final BaseActivity activity) {
            if (!isLoading) {
                ServiceGenerator.createServiceWithAuth(AccountsService.class, activity)
                        .unfollow(mAccount.getId()).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            // The success message formats the account's first and last name into
                            // the string resource.
                            Toast.makeText(activity, activity.getString(R.string.dialog_success_unfollow_user, mAccount.getFirstName(), mAccount.getLastName()), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "Failed unfollow an user", Toast.LENGTH_SHORT).show();
                        }
                        isLoading = false;
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        Toast.makeText(activity, "Connection failed", Toast.LENGTH_SHORT).show();
                        isLoading = false;
                    }
                });

                // Both callbacks reset the flag, so the action can be tapped again after success
                // or failure.
                isLoading = true;
            }
        }
    }

    public class FollowAction extends DialogAction {

        /**
         * Same tap guard as UnfollowAction, kept separately for the follow request.
         */
        private boolean isLoading = false;

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_follow);
        }

        @Override
        public void onClick(final BaseActivity activity) {
            if (!isLoading) {
                ServiceGenerator.createServiceWithAuth(AccountsService.class, activity)
                        .follow(mAccount.getId()).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            Toast.makeText(activity, activity.getString(R.string.dialog_success_follow_user, mAccount.getFirstName(), mAccount.getLastName()), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "Failed follow an user", Toast.LENGTH_SHORT).show();
                        }
                        isLoading = false;
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        Toast.makeText(activity, "Connection failed", Toast.LENGTH_SHORT).show();
                        isLoading = false;
                    }
                });

                isLoading = true;
            }
        }
    }

    private class PostToTimeline extends DialogAction {
        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_post_to_timeline);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // Guests are sent to login instead of the post screen; signed-in users open a post
            // form for this account.
            if (AuthenticationUtils.isGuest(activity)) {
                AuthenticationUtils.goLogin(activity);
            } else {
                activity.startFragment(PostFragment.newInstance(mAccount));
            }
        }
    }

    public class GoToProfile extends DialogAction {
        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_go_to_profile);
        }

        @Override
        public void onClick(BaseActivity baseActivity) {
            // Opens the profile by account id, not by username.
            baseActivity.startFragment(UserProfileFragment.newInstance(mAccount.getId()));
        }
    }
}
