/*
 * Shows accounts as mention suggestions, each row with a profile picture, an @-prefixed username
 * and a full name; tapping a row's button hands that Account to every listener in the shared list
 * through onParticipantsClick.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.socket.LiveChat;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.home.viewholder.AccountMentionViewHolder;

import java.util.List;

public class AccountMentionAdapter extends ListAdapter<Account, AccountMentionViewHolder> {

    /**
     * The caller's list is stored as given and walked at tap time, so listeners added to it later
     * are notified too.
     */
    List<LiveChat.LiveChatListener> liveChatListeners;

    public AccountMentionAdapter(List<LiveChat.LiveChatListener> liveChatListeners){
        this.liveChatListeners = liveChatListeners;
    }



    @NonNull
    @Override
    public AccountMentionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AccountMentionViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountMentionViewHolder holder, int position) {
        Account item = get(position);

        String coverImageMedium;
        coverImageMedium = item.getCoverImageMedium();

        PlaceholderUtil.into(holder.imgProfile.getContext(),
                item.getPlaceholder(), coverImageMedium, holder.imgProfile);

        holder.txtUsername.setText("@"+item.getUsername());
        // A null first or last name shows as the word null, because string concatenation turns
        // null into that text.
        holder.txtUser.setText(item.getFirstName() + " " + item.getLastName());
        // item is captured per bind, so each button reports the account bound to that row when it
        // was last bound.
        holder.mBtn.setOnClickListener(v -> {
            for (LiveChat.LiveChatListener liveChatListener: liveChatListeners){
                liveChatListener.onParticipantsClick(item);
            }
        });
    }

}
