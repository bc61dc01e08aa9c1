/*
 * Builds the action list for a dialog about one radio station and supplies the dialog's header
 * text and cover image. loadDialogActions adds the fixed actions at once, then asks the favorites
 * service whether the radio is favored and appends library and subscription actions from the
 * answer before passing the list to the listener. Each action is an inner class that reads the
 * shared mRadio, and the network actions also use mFavoritesService, which only loadDialogActions
 * assigns. Both the response and the failure callback hand the list on, so the dialog gets its
 * entries even when the check fails.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.favorites.RadioFavorite;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.FavoritesService;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.rundown.RundownFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.share.ShareFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RadioActionManager extends DialogActionManager {

    /**
     * The radio every action and header getter reads; ActionPlayStreaming changes its free flag in
     * place.
     */
    private Radio mRadio;
    /**
     * Null until loadDialogActions runs, so the subscribe, unsubscribe and library actions rely on
     * that call having come first.
     */
    private FavoritesService mFavoritesService;

    /**
     * targetFragment and position are not declared here, so they are inherited from
     * DialogActionManager.
     */
    public RadioActionManager(Radio radio, ClickOnDialog targetFragment, int position) {
        mRadio = radio;
        this.targetFragment = targetFragment;
        this.position = position;
    }

    @Override
    public void loadDialogActions(final BaseActivity activity, final LoadFinishedListener callback) {

        // A new authenticated service is built on every load, using the given activity.
        mFavoritesService = ServiceGenerator.createServiceWithAuth(FavoritesService.class, activity);

        // Final so the anonymous callback below can append to the same list after the request
        // returns.
        final List<DialogAction> dialogActions = new ArrayList<>();
        dialogActions.add(new ActionPlayStreaming());
        dialogActions.add(new ActionShowRundown());

        // Edit and delete are offered only when the radio carries a feed. Without a feed the list
        // so far is Play, Rundown, Post, Share; with a feed it is Play, Rundown, Edit, Delete,
        // Post, Share.
        if (mRadio.getFeed() == null) {
            dialogActions.add(new ActionPostToTimeline());
            dialogActions.add(new Share());
        } else {
            dialogActions.add(new feedEdit(mRadio.getFeed()));
            dialogActions.add(new feedDelete(activity, mRadio.getFeed()));
            dialogActions.add(new ActionPostToTimeline());
            dialogActions.add(new Share());
        }

        // Report is added before the request, so it always sits ahead of the library and
        // subscription entries that the callback appends.
        dialogActions.add(new ReportAction(mRadio));


        // The call is asynchronous, so the method returns before the list is complete; only the
        // listener sees the final list.
        Call<RadioFavorite> call = mFavoritesService.isRadioFavored(mRadio.getId());
        call.enqueue(new Callback<RadioFavorite>() {
            @Override
            public void onResponse(Call<RadioFavorite> call, Response<RadioFavorite> response) {

                // A 2xx status counts as favored. Any other status counts as not favored, and the
                // list then ends with Add to library and Subscribe after Report.
                if (response.isSuccessful()) {
                    RadioFavorite radioFavorite = response.body();
                    // For a favored radio, Remove is always offered, and the subscription entry
                    // follows the isSubscribed flag in the response body.
                    dialogActions.add(new ActionRemoveFromLibrary());
                    // add subscription
                    if (radioFavorite.isSubscribed()) {
                        dialogActions.add(new ActionUnsubscribe());
                    } else {
                        dialogActions.add(new ActionSubscribe());
                    }
                } else {
                    dialogActions.add(new ActionAddToLibrary());
                    dialogActions.add(new ActionSubscribe());
                }

                callback.onLoadFinished(dialogActions);
            }

            @Override
            public void onFailure(Call<RadioFavorite> call, Throwable t) {
                // After a transport failure the listener still gets the list, but it has no
                // library or subscription entries.
                Toast.makeText(activity, activity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                callback.onLoadFinished(dialogActions);
            }
        });
    }

    private class ActionPlayStreaming extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_streaming);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // Marks the shared radio free before handing it to the activity's player.
            mRadio.setFree(true);
            activity.Play(mRadio);
        }
    }

    private class ActionPostToTimeline extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_post_to_timeline);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // Guests are sent to login instead of to the share screen.
            if (AuthenticationUtils.isGuest(activity)) {
                AuthenticationUtils.goLogin(activity);
            } else {
                activity.startFragment(ShareFragment.newInstance(mRadio));
            }
        }
    }

    private class ActionDownload extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.dialog_download);
        }

        @Override
        public void onClick(BaseActivity activity) {
            Toast.makeText(activity, "Download", Toast.LENGTH_SHORT).show();
        }
    }

    private class ActionShowRundown extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_show_rundown);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // The rundown screen is opened with both the radio's id and its name.
            RundownFragment rundownFragment = RundownFragment.newInstance(mRadio.getId(), mRadio.getName());
            activity.startFragment(rundownFragment);
        }
    }

    private class ActionUnsubscribe extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            // The label comes from the app settings naming for the radio page, not from string
            // resources.
            return SettingUtil.getAppSettings().getNaming().getRadioPage().getStayTuned();
        }

        @Override
        public void onClick(final BaseActivity activity) {
            // Retrofit calls onResponse for any HTTP status, so the "Success" snackbar appears
            // whenever a response arrives. Only transport errors reach onFailure.
            Call<Void> call = mFavoritesService.unsubscribe(mRadio.getId(), false);
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    activity.showSnackBar("Success");
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Toast.makeText(activity, activity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private class ActionSubscribe extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return SettingUtil.getAppSettings().getNaming().getRadioPage().getStayTune();
        }

        @Override
        public void onClick(final BaseActivity activity) {
            // Works like unsubscribe: any response shows "Success", and only a transport failure
            // shows the toast.
            Call<Void> call = mFavoritesService.subscribe(mRadio.getId());
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    activity.showSnackBar("Success");
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Toast.makeText(activity, activity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                }
            });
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

            Call<Void> call = mFavoritesService.addRadioToFavorite(mRadio.getId());
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Only a 2xx status shows the confirmation, with the radio name filled into
                    // the string.
                    if (response.isSuccessful()) {
                        activity.showSnackBar(activity.getString(R.string.dialog_success_favorite, mRadio.getName()));
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Toast.makeText(activity, activity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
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

            // There is no guest check here; this action is only listed after the favored check
            // returned a 2xx status.
            Call<Void> call = mFavoritesService.removeRadioFromFavorite(mRadio.getId());
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        activity.showSnackBar(activity.getString(R.string.dialog_success_remove_favorite, mRadio.getName()));
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Toast.makeText(activity, activity.getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * The dialog header uses the radio name as its first line, the city as its second and the
     * medium cover image.
     */
    @Override
    public String getFirstLine(Context context) {
        return mRadio.getName();
    }

    @Override
    public String getSecondLIne(Context context) {
        return mRadio.getCity();
    }

    @Override
    public String getCoverImageUrl() {
        return mRadio.getCoverImageMedium();
    }

    private class Share extends DialogAction {

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.inter_dialog_share);
        }

        @Override
        public void onClick(BaseActivity activity) {
            // The text is reason, name, newline, then URL. For id 42 the URL is the base share
            // URL, the content-type string, "/42?", then the app-source query.
            String reason = Util.getShareReason(mRadio.getContentTypeString());
            String ContentTitle = mRadio.getName();
            String ContentUrl = AuthenticationUtils.getBaseShareUrl() + mRadio.getContentTypeString() + "/" + mRadio.getId() + "?" + com.beldetia.radio.mobile.app.mqfmbandung.helper.share.Share.getAppSource(activity);

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            String Text = reason + ContentTitle + "\n" + ContentUrl;
            sendIntent.putExtra(Intent.EXTRA_TEXT, Text);
            sendIntent.setType("text/plain");
            // ACTION_SEND is started directly with plain text, so the system resolves which app
            // receives it.
            activity.startActivity(sendIntent);

        }
    }
}
