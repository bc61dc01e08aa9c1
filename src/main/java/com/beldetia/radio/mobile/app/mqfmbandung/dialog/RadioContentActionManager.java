/*
 * Builds the action list for a dialog about one radio content item and supplies its header text
 * and cover image. loadDialogActions adds the fixed actions, checks the local Realm store for an
 * offline copy to choose between take-offline and remove-offline, then asks the favorites service
 * whether the item is favorited. The library action from that check is inserted at the front
 * before the listener receives the list. The Realm instance is opened in the constructor and held
 * for the manager's life. The favorites service is only assigned during loadDialogActions, which
 * the library actions depend on.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.RadioContentData;
import com.beldetia.radio.mobile.app.mqfmbandung.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.WebView.WebviewFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioProfileFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.share.ShareFragment;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RadioContentActionManager extends DialogActionManager {

    private RadioContent mRadioContent;
    /**
     * Realm instances are bound to the thread that opened them, so loadDialogActions must run on
     * the thread that built this manager.
     */
    private Realm mRealm;
    private FavoritesService mFavoritesService;

    public RadioContentActionManager(RadioContent radioContent, ClickOnDialog targetFragment, int position) {
        mRadioContent = radioContent;
        this.targetFragment = targetFragment;
        this.position = position;
        mRealm = Realm.getDefaultInstance();

    }

    @Override
    public void loadDialogActions(final BaseActivity activity, final LoadFinishedListener callback) {

        final List<DialogAction> actions = new ArrayList<>();
        // Fixed head of the list: Add Up Next, Go to radio, Show article.
        actions.add(new ActionAddUpNext());
        actions.add(new GoToUserRadio());
        actions.add(new ShowArticle());

        // Edit and delete appear only when the content carries a feed; Post and Share are added in
        // both branches.
        if (mRadioContent.getFeed() == null) {
            actions.add(new ActionPostToTimeline());
            actions.add(new Share());
        } else {
            actions.add(new feedEdit(mRadioContent.getFeed()));
            actions.add(new feedDelete(activity, mRadioContent.getFeed()));
            actions.add(new ActionPostToTimeline());
            actions.add(new Share());
        }

        // Looks up stored RadioContentData whose "id" equals this content's id; one or more
        // matches means an offline copy exists.
        RealmResults<RadioContentData> radioContentData = mRealm.where(RadioContentData.class).equalTo("id", mRadioContent.getId()).findAll();
        if (radioContentData.size() > 0) {
            actions.add(new RemoveOffline());
        } else {
            actions.add(new TakeOffline());
        }

        // Report is added before the request, so it stays last in the list.
        actions.add(new ReportAction(mRadioContent));


        mFavoritesService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, activity);

        // The response has no body, so the favorited answer rests only on the HTTP status: 2xx
        // means favorited.
        Call<Void> call = mFavoritesService.isRadioContentFavorited(mRadioContent.getId());
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // Inserting at index 0 puts the library entry first. With no feed, no offline
                    // copy and a non-2xx reply, the order is Add to library, Add Up Next, Go to
                    // radio, Show article, Post, Share, Take offline, Report.
                    actions.add(0, new ActionRemoveFromLibrary());
                } else {
                    actions.add(0, new ActionAddToLibrary());
                }
                callback.onLoadFinished(actions);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // After a transport failure the list is delivered without any library entry.
                Toast.makeText(activity, activity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                callback.onLoadFinished(actions);
            }
        });
    }

    private class ActionAddUpNext extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_add_to_next);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // The snackbar is shown before the item is queued.
            activity.showSnackBar("Add to Next");

            // put to next
            mRadioContent.setFeed(null);
            activity.add(mRadioContent, true);
        }
    }

    private class ActionAddToLibrary extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_add_to_library);
        }

        @Override
        public void onClick(final BaseActivity activity) {

            // Guests go to login and no request is sent.
            if (AuthenticationUtils.isGuest(activity)) {
                AuthenticationUtils.goLogin(activity);
                return;
            }

            Call<Void> call = mFavoritesService.addRadioContentToFavorite(mRadioContent.getId());
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // The confirmation appears only for a 2xx status.
                    if (response.isSuccessful()) {
                        activity.showSnackBar(activity.getString(R.string.dialog_success_favorite, mRadioContent.getName()));
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }
            });
        }
    }

    private class ActionRemoveFromLibrary extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_remove_from_library);
        }

        @Override
        public void onClick(final BaseActivity activity) {
            // This one also checks for a guest, although it is only offered after a 2xx favorited
            // reply.
            if (AuthenticationUtils.isGuest(activity)) {
                AuthenticationUtils.goLogin(activity);
                return;
            }

            Call<Void> call = mFavoritesService.removeRadioContentFromFavorite(mRadioContent.getId());
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        activity.showSnackBar(activity.getString(R.string.dialog_success_remove_favorite, mRadioContent.getName()));
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }
            });
        }
    }

    private class TakeOffline extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_take_offline);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // Storing the item offline is left entirely to the activity.
            activity.takeOffline(mRadioContent);
        }
    }

    private class RemoveOffline extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_remove_offline);
        }

        @Override
        public void onClick(BaseActivity activity) {
            activity.removeOffline(mRadioContent);
        }
    }

    private class ActionPostToTimeline extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_post_to_timeline);
        }

        @Override
        public void onClick(BaseActivity activity) {
            if (AuthenticationUtils.isGuest(activity)) {
                AuthenticationUtils.goLogin(activity);
            } else {
                activity.startFragment(ShareFragment.newInstance(mRadioContent));
            }
        }
    }

    private class GoToUserRadio extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_go_to_radio);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // Opens the profile of the radio that owns this content, passing null as the second
            // argument.
            activity.startFragment(RadioProfileFragment.newInstance(mRadioContent.getRadioId(), null));
        }
    }

    private class Share extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_share);
        }

        @Override
        public void onClick(BaseActivity activity) {
            String reason = Util.getShareReason(mRadioContent.getContentTypeString());
            String contentTitle = mRadioContent.getName();
            // Reads the owning radio through getRadio, so the share text names both the item and
            // its radio.
            String radioTitle = mRadioContent.getRadio().getName();
            String contentUrl = AuthenticationUtils.getBaseShareUrl() + mRadioContent.getContentTypeString() + "/" + mRadioContent.getId() + "?" + com.beldetia.radio.mobile.app.mqfmbandung.helper.share.Share.getAppSource(activity);

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);

            // For example, reason + "Morning Talk by Some FM" + newline + URL, where the URL is
            // built the same way as the radio share link.
            String text = reason + contentTitle + " by " + radioTitle + "\n" + contentUrl;

            sendIntent.putExtra(Intent.EXTRA_TEXT, text);
            sendIntent.setType("text/plain");
            activity.startActivity(sendIntent);

        }
    }

    private class ShowArticle extends DialogAction {

        @Override
        public void onClick(BaseActivity activity) {
            // The content's info field is used as the page URL, opened in a web view titled
            // "Article".
            String Url = mRadioContent.getInfo();
            String Title = "Article";
            WebviewFragment webF = WebviewFragment.newInstance(Url, Title);
            activity.startFragment(webF);
        }

        @Override
        public String getActionTitle(Context context) {
            return "Show Article";
        }
    }

    @Override
    public String getFirstLine(Context context) {
        return mRadioContent.getName();
    }

    /**
     * The second header line is the owning radio's name, not a field of the content itself.
     */
    @Override
    public String getSecondLIne(Context context) {
        return mRadioContent.getRadio().getName();
    }

    @Override
    public String getCoverImageUrl() {
        return mRadioContent.getCoverImageMedium();
    }
}
