/*
 * Builds the two actions offered for one chat message, delete and pin, and hands them to the
 * caller in that order. Each action, when clicked, shows a confirmation dialog. Only after the
 * positive button is pressed does it send an authenticated RadioService request for the chat's
 * radio id and message id. A successful delete reports back through targetFragment.onAction with
 * the stored position and chat, while pin only prints a line on failure. The inner classes read
 * chat, targetFragment and position from the enclosing instance, so the constructor must set them
 * before any action is clicked.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.ChatModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.MessageChatObject;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatActionManager extends DialogActionManager {

    /**
     * The message both actions work on; its radio id and message id are read when the request is
     * sent, not when the action is built.
     */
    private ChatModel chat;

    /**
     * Fills the inherited targetFragment and position fields that DeleteChat passes back; a null
     * targetFragment still lets the delete run but nobody is told.
     */
    public ChatActionManager(ChatModel data, ClickOnDialog targetFragment, int position){
        chat = data;
        this.targetFragment = targetFragment;
        this.position = position;
    }

    @Override
    public void loadDialogActions(final BaseActivity activity, final LoadFinishedListener callback) {
        // List order is display order: delete first, then pin. The callback runs synchronously,
        // before this method returns.
        final List<DialogAction> dialogActions = new ArrayList<>();
        dialogActions.add(new DeleteChat(activity));
        dialogActions.add(new PinnedChat(activity));
        callback.onLoadFinished(dialogActions);
    }

    private class DeleteChat extends DialogAction {

        /**
         * Context used only to build the authenticated service; the activity passed to onClick is
         * used for the dialog itself.
         */
        Context mContext;

        public DeleteChat(Context context){
            mContext = context;
        }

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.dialog_delete_chat);
        }

        /**
         * Nothing is sent until the user confirms; the request is built inside the positive-button
         * listener.
         */
        @Override
        public void onClick(BaseActivity activity) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getString(R.string.popup_post_delete));
            builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // enqueue makes the call asynchronous, so the target hears about the delete
                    // only after the server replies, not when the button is pressed.
                    ServiceGenerator.createServiceWithAuth(RadioService.class, mContext).deleteChatMessage(chat.getRadioId(), chat.getMessageId()).enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            // Only a successful HTTP status notifies the target; a non-success
                            // status or a network failure just prints a line, so the caller's list
                            // keeps the message.
                            if(response.isSuccessful()){
                                if(targetFragment != null){
                                    targetFragment.onAction(position, chat);
                                }
                            }
                            else {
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
            // Empty listener: pressing Cancel only closes the dialog and no request is made.
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    private class PinnedChat extends DialogAction {

        Context mContext;

        public PinnedChat(Context context){
            mContext = context;
        }

        @Override
        public String getActionTitle(Context context) {
            return context.getString(R.string.dialog_pinned_chat);
        }


        @Override
        public void onClick(BaseActivity activity) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getString(R.string.popup_pinned_message));
            builder.setPositiveButton("Pin", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // The returned MessageChatObject is not read, and the target fragment is never
                    // called, so a successful pin changes nothing on this side.
                    ServiceGenerator.createServiceWithAuth(RadioService.class, mContext).putPinnedChat(chat.getRadioId(), chat.getMessageId()).enqueue(new Callback<MessageChatObject>() {
                        @Override
                        public void onResponse(Call<MessageChatObject> call, Response<MessageChatObject> response) {
                            if(!response.isSuccessful()){
                                System.out.println("failure Pin message");
                            }
                        }

                        @Override
                        public void onFailure(Call<MessageChatObject> call, Throwable t) {
                            System.out.println("failure Pin mesage");
                        }
                    });
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
}
