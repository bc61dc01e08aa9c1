/*
 * Offers one dialog action for a pinned chat message. Choosing it opens a confirmation alert, and
 * confirming sends an authenticated request to delete the pinned message for the chat's radio id.
 * The activity passed to loadDialogActions is kept by the action as the context for building the
 * service, while the alert uses the activity given to onClick. The request runs asynchronously,
 * and its outcome is only logged.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.ChatModel;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PinnedMessageActionManager extends DialogActionManager {

    private ChatModel chat;

    public PinnedMessageActionManager(ChatModel chat, DialogActionManager.ClickOnDialog targetFragment) {
        this.chat = chat;
        this.targetFragment = targetFragment;
    }

    @Override
    public void loadDialogActions(final BaseActivity activity, final DialogActionManager.LoadFinishedListener callback) {
        List<DialogAction> dialogActions = new ArrayList<>();
        // The activity is captured here and is later used as the context when the authenticated
        // service is created.
        dialogActions.add(new DeletePinned(activity));
        callback.onLoadFinished(dialogActions);
    }

    private class DeletePinned extends DialogAction {
        /**
         * This is set once in the constructor and is read only when the user confirms the unpin.
         */
        Context mContext;

        public DeletePinned(Context context){
            mContext = context;
        }
        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.dialog_remove_pinned_message);
        }

        @Override
        public void onClick(final BaseActivity activity) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The confirmation text comes from string resources, while the two button labels are
            // literal strings.
            builder.setMessage(activity.getString(R.string.popup_post_delete));

            builder.setPositiveButton("Unpin", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // A new service is built on each confirmation, and its authentication comes
                    // from the stored context.
                    RadioService radioService = ServiceGenerator.createServiceWithAuth(RadioService.class, mContext);
                    // The request is identified only by the chat's radio id. enqueue returns at
                    // once, and one of the two callbacks runs later.
                    radioService.deletePinnedMessage(chat.getRadioId()
                    ).enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            // Only 2xx status codes count as success. Any other code falls to the
                            // else branch, which logs the HTTP reason message.
                            if (response.isSuccessful()){
                                Log.e("Unpin","success: "+ response.message());
                                if (targetFragment != null)
                                {
                                    // The only reaction to a successful unpin is this log line
                                    // with the inherited position, which is printed only when a
                                    // target fragment was given.
                                    Log.e("Unpin","position"+ Integer.toString(position));
                                }
                            }
                            else{
                                Log.e("Unpin","not: "+ response.message());
                                System.out.println("failure Unpin feed");
                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            // Network errors and errors in converting the response arrive here
                            // instead of in onResponse.
                            Log.e("Unpin","fail: "+ t.getMessage());
                            System.out.println("failure Unpin feed");
                        }
                    });
                }
            });
            // The empty listener means Cancel only dismisses the alert, which an AlertDialog
            // button does by default.
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            });


            builder.create().show();
        }

    }
}
