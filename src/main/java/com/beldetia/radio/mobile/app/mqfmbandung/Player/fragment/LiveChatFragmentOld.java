/*
 * Shows a live chat for the radio that is playing, together with small playback controls. onCreate
 * builds a LiveChat object, and onCreateView binds its chat, announcement and mention adapters to
 * three lists. LiveChat then calls back through LiveChatListener to update the pinned message, the
 * chat box, the scroll position and the loading state. After the view exists, the fragment fetches
 * the user's roles and, after a delay, the radio details. The radio's chat settings decide whether
 * the socket opens fully, opens read-only or stays closed. Player callbacks redraw the play, next
 * and previous buttons, a metadata change to another media id repeats the radio lookup, and each
 * typed mention query fetches participant suggestions from the server.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsResultListener;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Gui.ChatRestrictionNotifFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.ChatModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.MessageChatObject;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.SvaraMediaPlayer;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.socket.LiveChat;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.presenter.BasePlayerPresenter;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.PlayerFragmentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.SvaraPlayerListener;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.AccountCurrentRolesRadio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioApp;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioService;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.PinnedMessageDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.share.Share;

import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveChatFragmentOld extends Fragment implements SvaraPlayerListener, LiveChat.LiveChatListener, QueryTokenReceiver, SuggestionsResultListener, SuggestionsVisibilityManager {
    /**
     * Single suggestion bucket name: onQueryReceived returns it in a one-element list, and each
     * result is passed on with it.
     */
    private static final String BUCKET = "people-network";
    private RecyclerView rvChat;
    private View containerParticipants;
    private View containerPinnedChat;
    private TextView tvPinnedChat;
    private View frameChatBox;
    private View notifyRestriction;
    private View loading;
    private View noContent;

    private MentionsEditText etChat;
    private ImageView btnShare;
    private ImageView btnPlayPause;
    private View buffer;
    private View btnNext;
    private View btnPrev;

    /**
     * Set by newInstance and replaced in onMetadataChange when the media id differs; used for the
     * role lookup, the radio lookup and the socket room.
     */
    String currentRadioId;

    /**
     * These collaborators are plain fields assigned only in newInstance and are not put in the
     * arguments bundle, so the fragment must be built through newInstance before onCreate runs.
     */
    PlayerFragmentRequest playerRequest;
    BasePlayerPresenter playerPresenter;
    private LiveChat liveChat;
    private WordTokenizerConfig tokenizerConfig;
    /**
     * The last participants request, kept so that a newer query can cancel the one still in
     * flight.
     */
    private Call<List<Account>> participantsCall;

    /**
     * Set from the role lookup and read when the pinned message is clicked, so a role that arrives
     * late still applies.
     */
    private boolean isRadioEditor = false;
    /**
     * When true, initChat returns before opening the socket; setUpRestrictionChat resets it to
     * false before it applies the radio's settings.
     */
    private Boolean isChatBlock = false;
    /**
     * When true, onShowFrameChatBox leaves the chat box hidden, which lets the chat be read but
     * not written.
     */
    private Boolean isSendChatBlock = false;

    public static LiveChatFragmentOld newInstance(String radioId, PlayerFragmentRequest playerRequest, BasePlayerPresenter playerPresenter) {
        LiveChatFragmentOld fragment = new LiveChatFragmentOld();
        fragment.playerRequest = playerRequest;
        fragment.currentRadioId = radioId;
        fragment.playerPresenter = playerPresenter;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LiveChat needs the activity from playerRequest, so playerRequest must already be set
        // here.
        liveChat = new LiveChat(playerRequest.requestBaseActivity(), this);
        tokenizerConfig = new WordTokenizerConfig.Builder().setThreshold(40).build();
        playerRequest.addSvaraPlayerListener(this);

        // The login receiver is registered only for guests, so that a later login event reconnects
        // the chat as the signed-in user.
        if (getContext() != null && AuthenticationUtils.isGuest(getContext())) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(loginReceiver, new IntentFilter("svara-login-event"));
        }
    }

    @Override
    public void onDestroy() {
        playerRequest.removeSvaraPlayerListener(this);

        // Closes this instance's socket first, then calls the static destroy on LiveChat.
        liveChat.disconnectSocket();
        LiveChat.destroy();

        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_live_chat_old, container, false);

        rvChat = v.findViewById(R.id.rvChat);
        etChat = v.findViewById(R.id.etChat);
        containerParticipants = v.findViewById(R.id.containerParticipants);
        containerPinnedChat = v.findViewById(R.id.containerPinnedChat);
        frameChatBox = v.findViewById(R.id.frameChatBox);
        notifyRestriction = v.findViewById(R.id.notifyRestriction);
        tvPinnedChat = v.findViewById(R.id.tvPinnedChat);
        btnShare = v.findViewById(R.id.btnShare);
        btnPlayPause = v.findViewById(R.id.btnPlayPause);
        buffer = v.findViewById(R.id.buffer);
        btnNext = v.findViewById(R.id.btnNext);
        btnPrev = v.findViewById(R.id.btnPrev);
        loading = v.findViewById(R.id.loading);
        noContent = v.findViewById(R.id.noContent);

        View btnSend = v.findViewById(R.id.btnSend);
        View btnClose = v.findViewById(R.id.btnClose);
        View btnRundown = v.findViewById(R.id.btnRundown);
        View btnCloseParticipants = v.findViewById(R.id.btnCloseParticipants);

        RecyclerView rvParticipants = v.findViewById(R.id.rvParticipants);
        RecyclerView rvAnn = v.findViewById(R.id.rvAnn);

        // The third argument is reverseLayout, so position 0 is drawn at the bottom; scrollingChat
        // scrolls to position 0 to reach it.
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        rvChat.setLayoutManager(llm);
        // The endless scroll listener is an inner class of the chat adapter and shares this layout
        // manager to work out its position.
        rvChat.addOnScrollListener(liveChat.getChatAdapter().new EndlessScrollListener(llm));

        rvChat.setAdapter(liveChat.getChatAdapter());
        rvChat.setNestedScrollingEnabled(false);

        rvAnn.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        rvAnn.setAdapter(liveChat.getAnnAdapter());
        rvAnn.setNestedScrollingEnabled(false);

        rvParticipants.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvParticipants.setAdapter(liveChat.getAccountMentionAdapter());

        btnSend.setOnClickListener(onSendClick);
        // The tokenizer finds the mention query in the typed text, this fragment answers the
        // queries, and it also shows or hides the participants panel.
        etChat.setTokenizer(new WordTokenizer(tokenizerConfig));
        etChat.setQueryTokenReceiver(this);
        etChat.setSuggestionsVisibilityManager(this);
        etChat.setHint("type a message...");

        btnPlayPause.setOnClickListener(onPlayPauseClick);
        btnClose.setOnClickListener(v1 -> playerRequest.requestBaseActivity().onBackPressed());
        btnRundown.setOnClickListener(v12 -> playerPresenter.showQueue());
        // Closing the participants panel goes through displaySuggestions, so
        // isDisplayingSuggestions reports the same state.
        btnCloseParticipants.setOnClickListener(v13 -> displaySuggestions(false));

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Roles are requested at once, but the radio details, and with them the socket, wait for
        // the liveChatInDuration resource, given in milliseconds to postDelayed.
        getUserStatus(currentRadioId);
        view.postDelayed(this::getRadioDetail, requireContext().getResources().getInteger(R.integer.liveChatInDuration));
        // The buttons are drawn once from the controller's current state; later changes arrive
        // through onPlaybackStateChange.
        setupActionButton(playerRequest.getController().getPlaybackState());
    }

    @Override
    public void onCoverChange(String coverUrl) {
    }

    @Override
    public void onTitleChange(String title) {

    }

    @Override
    public void onDurationChange(long duration) {

    }

    @Override
    public void onProgress(long currentPosition) {

    }

    @Override
    public void onQueueChange(List<PlayableModel> queue) {
    }

    @Override
    public void onNotifyChatters(String message) {

    }

    @Override
    public void onUpdateChat(MessageChatObject messageChatObject) {
    }

    @Override
    public void onDeleteChat(MessageChatObject messageChatObject) {

    }

    @Override
    public void onUpdatePinnedChat(String message) {
        // LiveChat pushes the pinned text here; onDeletePinnedChat hides it again.
        containerPinnedChat.setVisibility(View.VISIBLE);
        tvPinnedChat.setText(message);
    }

    @Override
    public void onSetPinnedChatListener(ChatModel currentChat) {
        // The editor check runs when the message is clicked, not when the listener is set, so only
        // editors get the pin dialog.
        containerPinnedChat.setOnClickListener(view -> {
            if (this.isRadioEditor) {
                PinnedMessageDialog pinDialog = PinnedMessageDialog.newInstance(Parcels.wrap(ChatModel.class, currentChat), null);
                pinDialog.show(playerRequest.requestBaseActivity().getSupportFragmentManager(), "dialog");
            }
        });
    }

    @Override
    public void onDeletePinnedChat() {
        containerPinnedChat.setVisibility(View.GONE);
        // The listener is removed so a hidden pinned message can no longer open the dialog.
        containerPinnedChat.setOnClickListener(null);
    }

    @Override
    public void onShowFrameChatBox() {
        // In read-only mode the chat box stays hidden even when LiveChat asks to show it.
        if (!this.isSendChatBlock) frameChatBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void scrollingChat() {
        // Returns when LiveChat calls back before onCreateView has bound the list.
        if (rvChat == null) return;

        // Worked case: with range 5000, extent 1200 and offset 3700, the distance is 5000 - 4900 =
        // 100, under 200, so the list follows; at offset 3000 the distance is 800 and the position
        // stays.
        int extent = rvChat.computeVerticalScrollExtent();
        int offset = rvChat.computeVerticalScrollOffset();
        int range = rvChat.computeVerticalScrollRange();

        // Only follow new messages when the user is already near the newest ones
        boolean isBottom = range - (extent + offset) < 200;
        if (isBottom)
            rvChat.smoothScrollToPosition(0);
    }

    @Override
    public void onReplayClick(String nicename) {
        // The reply goes after any existing text, with a space before it. For "ana" the span
        // covers "@ana", indices 0 to 4, so the @ sign is coloured too, and a trailing space ends
        // the mention.
        Editable textBox = etChat.getText();
        if (textBox.length() > 0) textBox.append(" ");
        Spannable text = new SpannableString("@" + nicename);
        text.setSpan(new ForegroundColorSpan(Color.rgb(46, 141, 215)), 0, nicename.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textBox.append(text);
        textBox.append(" ");
        // The same Editable is set back, and the cursor moves to its end so typing goes on after
        // the mention.
        etChat.setText(textBox);
        etChat.setSelection(etChat.getText().length());
    }

    @Override
    public void onParticipantsClick(Account model) {
        // A picked participant goes into the box as a mention through the mentions library, unlike
        // the plain coloured text in onReplayClick.
        etChat.insertMention(model);
    }

    @Override
    public void onChatLoaded(boolean hasNext) {
        // Returns when the views are not bound yet. With no further page, the empty-state view is
        // shown under the finished loading indicator.
        if (loading == null) return;

        loading.setVisibility(View.GONE);
        if (!hasNext) noContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMessage() {
        // Any incoming message hides the empty-state view.
        noContent.setVisibility(View.GONE);
    }

    /**
     * Resets the screen before a connection: both lists are cleared, the pinned message is hidden
     * and any old socket is closed. The socket reopens only when the restriction rules allow it.
     * Runs after every radio lookup and on a login broadcast.
     */
    private void initChat() {
        liveChat.getChatAdapter().clearAll();
        liveChat.getAnnAdapter().clearAll();
        onDeletePinnedChat();

        liveChat.disconnectSocket();
        if (isChatBlock) return;
        liveChat.initSocket(currentRadioId);
    }

    /**
     * Does nothing while nothing is playing. The shared text is the share reason and title, a
     * newline, then the base share URL directly followed by type/id and, after "?", the app source
     * string.
     */
    private View.OnClickListener onShareCLick = view -> {
        if (playerRequest.getPlaying() == null) return;
        MediaMetadataCompat metadata = playerRequest.getController().getMetadata();
        String objectType = playerRequest.getPlaying().getContentTypeString();
        String title = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
        String objectId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, Util.getShareReason(objectType) + title + "\n" + AuthenticationUtils.getBaseShareUrl() + objectType + "/" + objectId + "?" + Share.getAppSource(getContext()));
        sendIntent.setType("text/plain");
        playerRequest.requestBaseActivity().startActivity(sendIntent);
    };

    private View.OnClickListener onSendClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks run in order: no context, then an empty box, then a guest. A guest is sent to
            // login and the typed text stays in the box.
            if (getContext() == null) return;
            if (etChat.getText().length() < 1) return;
            if (AuthenticationUtils.isGuest(getContext())) {
                AuthenticationUtils.goLogin(playerRequest.requestBaseActivity());
                return;
            }
            liveChat.sendMessage(etChat.getText().toString());
            etChat.setText("");
            // The empty-state view is hidden at once rather than waiting for the message to come
            // back.
            noContent.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener onPlayPauseClick = v -> {
        if (playerRequest.getController() == null) {
            return;
        }

        // A playing stream is stopped, not paused; every other state, buffering included, asks the
        // controller to play.
        if (playerRequest.getController().getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
            playerRequest.getController().getTransportControls().stop();
        } else {
            playerRequest.getController().getTransportControls().play();
        }
    };

    /**
     * Attached only while the player does not lock skipping; see setNextButton.
     */
    private View.OnClickListener onNextClick = v -> {
        if (playerRequest.getController() == null) {
            return;
        }

        playerRequest.getController().getTransportControls().skipToNext();
    };

    /**
     * Attached only while the player does not lock going back; see setPrevButton.
     */
    private View.OnClickListener onPreviousClick = v -> {
        if (playerRequest.getController() == null) {
            return;
        }

        playerRequest.getController().getTransportControls().skipToPrevious();
    };

    @Override
    public void onReceiveSuggestionsResult(@NonNull SuggestionsResult result, @NonNull String bucket) {
        List<?> suggestions = result.getSuggestions();

        // Suggestions are appended to the mention adapter, which onQueryReceived clears at the
        // start of each query, so only the latest query's accounts are listed.
        if (result.getSuggestions() != null)
            liveChat.getAccountMentionAdapter().add((List<Account>) result.getSuggestions());

        // A null list, which comes from an error response with no body, or an empty list closes
        // the panel.
        boolean display = suggestions != null && suggestions.size() > 0;
        displaySuggestions(display);
    }

    @Override
    public void displaySuggestions(boolean display) {
        if (display) {
            containerParticipants.setVisibility(View.VISIBLE);
        } else {
            containerParticipants.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isDisplayingSuggestions() {
        return containerParticipants.getVisibility() == View.VISIBLE;
    }

    @Override
    public List<String> onQueryReceived(@NonNull QueryToken queryToken) {
        // Each query clears the old suggestions and cancels the previous request, so an older,
        // slower response cannot replace newer results; a cancelled call ends in onFailure, which
        // does nothing.
        liveChat.getAccountMentionAdapter().clearAll();
        List<String> buckets = Collections.singletonList(BUCKET);
        if (participantsCall != null) participantsCall.cancel();
        // Participants are looked up for the playing item's id, not currentRadioId, and filtered
        // by the typed keywords.
        participantsCall = ServiceGenerator.createServiceWithAuth(RadioService.class, getContext())
                .getRoomParticipants(playerRequest.getPlayingId(), queryToken.getKeywords());
        participantsCall.enqueue(new Callback<List<Account>>() {
                    @Override
                    public void onResponse(Call<List<Account>> call, Response<List<Account>> response) {
                        List<Account> data = response.body();
                        Log.e("onQueryReceived", "onResponse: " + new Gson().toJson(response.body()));
                        SuggestionsResult result = new SuggestionsResult(queryToken, data);
                        onReceiveSuggestionsResult(result, BUCKET);
                    }

                    @Override
                    public void onFailure(Call<List<Account>> call, Throwable t) {

                    }
                });
        // The bucket list is returned at once; the matching accounts arrive later through the
        // callback above.
        return buckets;
    }

    /**
     * A successful response with a body applies the restrictions, then connects. A successful
     * response with no body returns without connecting. An error status or a network failure
     * connects with whatever restriction flags were set before.
     */
    private void getRadioDetail() {
        ServiceGenerator.createServiceWithAuth(RadioService.class, getContext()).getRadioApp(currentRadioId).enqueue(new Callback<RadioApp>() {
            @Override
            public void onResponse(@NonNull Call<RadioApp> call, @NonNull Response<RadioApp> response) {
                // Returns when the view was never bound, so no views are touched.
                if (rvChat == null) return;
                if (response.isSuccessful()) {
                    RadioApp data = response.body();
                    if (data == null) return;
                    setUpRestrictionChat(data);
                }
                initChat();
            }

            @Override
            public void onFailure(Call<RadioApp> call, Throwable t) {
                initChat();
            }
        });
    }

    private void setUpRestrictionChat(RadioApp data) {
        // Both flags start open, so a missing setting, an unknown value or a missing app id leaves
        // full chat.
        isChatBlock = false;
        isSendChatBlock = false;
        if (getContext() == null) return;
        if (data.getEnableChat() == null) return;
        // "off" closes chat with no notice. "appOnly" applies only when the radio's app id differs
        // from the signed-in app user's id; then "readOnly" hides the chat box and "off" closes
        // chat, both with a notice.
        switch (data.getEnableChat()) {
            case "off":
                doOffRestriction();
                break;
            case "appOnly":
                if (data.getEnableChatRead() == null) break;
                if (data.getApps() == null || data.getApps().getId() == null) break;
                if (!data.getApps().getId().equals(AuthenticationUtils.getLoggeInAppUserId(getContext()))) {
                    switch (data.getEnableChatRead()) {
                        case "readOnly":
                            // Worked case: enableChat "appOnly", enableChatRead "readOnly" and
                            // different app ids give isSendChatBlock true. The socket still opens
                            // in initChat, but the chat box stays hidden.
                            doReadOnlyRestriction(data.getName(), data.getApps().getName(), data.getApps().getExternalUrl().getAndroid());
                            break;
                        case "off":
                            doOffRestriction(data.getName(), data.getApps().getName(), data.getApps().getExternalUrl().getAndroid());
                            break;
                    }
                }
                break;
        }
    }

    private void doReadOnlyRestriction(String nameRadio, String appName, String playStore) {
        showChatRestrictionNotifyView(nameRadio, appName, playStore);

        isChatBlock = false;
        isSendChatBlock = true;
        // INVISIBLE keeps the chat box's place in the layout, where the off modes use GONE.
        frameChatBox.setVisibility(View.INVISIBLE);
    }

    private void doOffRestriction(String nameRadio, String appName, String playStore) {
        // The socket is closed right away; the initChat that follows also returns early because
        // isChatBlock is now true.
        liveChat.disconnectSocket();
        showChatRestrictionNotifyView(nameRadio, appName, playStore);

        isChatBlock = true;
        containerPinnedChat.setVisibility(View.GONE);
        frameChatBox.setVisibility(View.GONE);
    }

    private void doOffRestriction() {
        // Same as the three-argument version, but shows no restriction notice.
        liveChat.disconnectSocket();

        isChatBlock = true;
        containerPinnedChat.setVisibility(View.GONE);
        frameChatBox.setVisibility(View.GONE);
    }

    private void showChatRestrictionNotifyView(String nameRadio, String appName, String playStore) {
        // Nothing is shown while the player's metadata marks the item as "svara.ads" or when
        // nothing is playing.
        String contentType = playerRequest.getController().getMetadata().getString("svara.playing.type");
        if (contentType.equals("svara.ads")) return;
        if (playerRequest.getPlaying() == null) return;
        // The notice fragment is placed into the notifyRestriction container only when the radio
        // name, app name and store link are all present and the link is not empty.
        if (notifyRestriction != null && nameRadio != null && appName != null && playStore != null && !playStore.equals("")) {
            playerRequest.requestBaseActivity().getSupportFragmentManager().beginTransaction().replace(notifyRestriction.getId(), ChatRestrictionNotifFragment.newInstance(nameRadio, appName, playStore)).commit();
        }
        if (contentType.equals("svara.ads")) {
            removeChatRestrictionNotifyView();
        }
    }

    private void removeChatRestrictionNotifyView() {
        // Looks up whatever fragment sits in the notice container and removes it if there is one.
        Fragment fragment = playerRequest.requestBaseActivity().getSupportFragmentManager().findFragmentById(notifyRestriction.getId());
        if (fragment == null) return;
        playerRequest.requestBaseActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }

    private void getUserStatus(String currentRadioId) {
        if (getContext() == null) return;
        // Roles are asked for the signed-in user id and the given radio id; an error status or a
        // failure leaves isRadioEditor unchanged.
        ServiceGenerator.createServiceWithAuth(AccountsService.class, getContext())
                .getCurrentRadioRoles(AuthenticationUtils.getLoggeInUserId(getContext()), currentRadioId)
                .enqueue(new Callback<AccountCurrentRolesRadio>() {
                    @Override
                    public void onResponse(Call<AccountCurrentRolesRadio> call, Response<AccountCurrentRolesRadio> response) {
                        if (response.isSuccessful()) {
                            AccountCurrentRolesRadio dataRes = response.body();
                            if (dataRes == null) return;

                            // An admin flag makes the user an editor. Otherwise the user is an
                            // editor only when some role name equals "radioadmin", and an empty
                            // role list means no editor.
                            if (dataRes.getAdmin()) {
                                isRadioEditor = true;
                            } else {
                                isRadioEditor = false;
                                if (dataRes.getRolesName().size() > 0) {
                                    for (int i = 0; i < dataRes.getRolesName().size(); i++) {
                                        if (dataRes.getRolesName().get(i).equals("radioadmin")) {
                                            isRadioEditor = true;
                                        }
                                    }
                                } else {
                                    isRadioEditor = false;
                                }
                            }
                            // The result is passed to LiveChat, which can then apply editor rights
                            // to the messages it shows.
                            liveChat.setRadioEditorRole(isRadioEditor);
                        }
                    }

                    @Override
                    public void onFailure(Call<AccountCurrentRolesRadio> call, Throwable t) {
                    }
                });
    }

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // After a guest logs in, the chat is cleared and reconnected; the restriction flags
            // from the last radio lookup still apply.
            initChat();
        }
    };

    private void setupActionButton(@NonNull PlaybackStateCompat playbackState) {
        if (getContext() == null) return;
        // While buffering, the spinner takes the button's place, and INVISIBLE keeps the button's
        // space so the layout does not shift.
        if (playbackState.getState() == PlaybackStateCompat.STATE_BUFFERING) {
            btnPlayPause.setVisibility(View.INVISIBLE);
            buffer.setVisibility(View.VISIBLE);
        } else {
            buffer.setVisibility(View.GONE);
            btnPlayPause.setVisibility(View.VISIBLE);
            // A playing stream shows the stop icon, matching onPlayPauseClick, which stops rather
            // than pauses.
            if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
                Glide.with(btnPlayPause).load(R.drawable.ic_stop_player).into(btnPlayPause);
            } else {
                Glide.with(btnPlayPause).load(R.drawable.ic_play_player).into(btnPlayPause);
            }
        }

        Bundle extras = playbackState.getExtras();
        // Without extras the next and previous buttons keep their last state and the share
        // listener is not set here.
        if (extras == null) {
            return;
        }
        // A missing lock flag counts as unlocked.
        setNextButton(extras.getBoolean(SvaraMediaPlayer.NEXT_LOCK, false));
        setPrevButton(extras.getBoolean(SvaraMediaPlayer.PREV_LOCK, false));

        btnShare.setOnClickListener(onShareCLick);
    }

    @Override
    public void onMetadataChange(MediaMetadataCompat metadata) {
        // Roles are fetched again on every metadata change, even when the id is the same.
        getUserStatus(metadata.getDescription().getMediaId());

        // Only a different media id goes on: the chat box is hidden until LiveChat shows it again,
        // and the radio lookup runs again, which in turn reconnects the chat.
        if (currentRadioId.equals(metadata.getDescription().getMediaId()))
            return;

        currentRadioId = metadata.getDescription().getMediaId();
        frameChatBox.setVisibility(View.GONE);
        getRadioDetail();
        btnShare.setOnClickListener(onShareCLick);
    }

    @Override
    public void onPlaybackStateChange(@NonNull PlaybackStateCompat playbackState) {
        setupActionButton(playbackState);
    }

    @Override
    public void releaseVideo() {
    }

    /**
     * A locked button is dimmed to 30% alpha and loses its listener; unlocking restores full alpha
     * and onNextClick.
     */
    private void setNextButton(boolean locked) {
        if (locked) {
            btnNext.setAlpha(0.3f);
            btnNext.setOnClickListener(null);
        } else {
            btnNext.setAlpha(1.0f);
            btnNext.setOnClickListener(onNextClick);
        }
    }

    /**
     * Same rule as setNextButton, using onPreviousClick for the previous button.
     */
    private void setPrevButton(boolean locked) {
        if (locked) {
            btnPrev.setAlpha(0.3f);
            btnPrev.setOnClickListener(null);
        } else {
            btnPrev.setAlpha(1.0f);
            btnPrev.setOnClickListener(onPreviousClick);
        }
    }
}
