/*
 * Runs the chat screen of the player: a mini player header tied to the media controller, a live
 * chat list and message box backed by LiveChat, and @mention suggestions filled from a
 * room-participants search. Each metadata update refreshes the header and fetches the user's
 * editor role. When the media id changes, the chat box is hidden and the radio's details are
 * fetched. The response sets up the open-app, website, rundown and video buttons, and only then
 * does initChat reconnect the socket for that radio. Playback state drives the play/stop icon, the
 * buffering spinner and the next/previous locks, and view-dependent callbacks return early until
 * onCreateView has bound the views.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.ChatModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.MessageChatObject;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.SvaraMediaPlayer;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.Video.VideoFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.socket.LiveChat;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.PlayerFragmentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.WebView.WebviewFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.AccountCurrentRolesRadio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioApp;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioService;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.PinnedMessageDialog;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.share.Share;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioProfileFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.rundown.RundownFragment;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerRadioChat extends BasePlayerPresenter implements LiveChat.LiveChatListener, QueryTokenReceiver, SuggestionsResultListener, SuggestionsVisibilityManager {
    /**
     * Single suggestion bucket name. onQueryReceived returns it synchronously and passes it again
     * with the async participants result, so Spyglass can match the result to the pending request.
     */
    private static final String BUCKET = "people-network";

    private ImageView imgCoverMini;
    private TextView tvTitle;
    private TextView tvSubtitle;
    private RecyclerView rvChat;
    private ImageView btnPlayPause;
    private ImageView btnBack;
    private View btnNext;
    private View btnPrev;
    private View buffer;
    private View btnShare;
    private View btnRundown;
    private View btnVideo;
    private View frameChatBox;

    private View containerHeaderEmpty;
    private View containerVideo;

    private View containerParticipants;

    private MentionsEditText etChat;

    private View containerPinnedChat;
    private TextView tvPinnedChat;

    // live chat lib
    private LiveChat liveChat;
    /**
     * Built once in the constructor with threshold 40 and shared by every WordTokenizer that
     * onCreateView creates.
     */
    private WordTokenizerConfig tokenizerConfig;
    /**
     * Most recent participants search. It is kept so the next typed query can cancel it before
     * starting a new one, which stops an older keyword's response from landing after a newer one.
     */
    private Call<List<Account>> participantsCall;

    // button open app/web
    private View btnOpenApp;
    private View btnVisitWeb;

    /**
     * Written only by getUserStatus. It is read when the pinned message is tapped and is also
     * pushed to liveChat.
     */
    private boolean isRadioEditor = false;

    /**
     * When true, initChat still clears and disconnects the chat but returns before opening a new
     * socket.
     */
    private Boolean isChatBlock = false;
    /**
     * When true, onShowFrameChatBox leaves the message box hidden.
     */
    private Boolean isSendChatBlock = false;

    /**
     * Compared with each metadata media id to detect a station change. It also feeds the radio
     * profile, the radio detail request and the chat socket.
     */
    private String currentRadioId = "";

    /**
     * LiveChat is created before any view exists, with this presenter as its listener.
     * onCreateView later attaches its chat and mention adapters to the recycler views.
     */
    public PlayerRadioChat(Context context, PlayerFragmentRequest request) {
        super(context, request);
        liveChat = new LiveChat(request.requestBaseActivity(), this);
        tokenizerConfig = new WordTokenizerConfig.Builder()
                .setThreshold(40)
                .build();
    }

    // listener
    private View.OnClickListener onPlayPauseClick = view -> {
        if (playerRequest.getController() == null) {
            return;
        }

        // Any state other than playing, including paused or buffering, sends play. A playing
        // stream is stopped rather than paused, which matches the stop icon shown in
        // onPlaybackStateChange.
        if (playerRequest.getController().getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
            playerRequest.getController().getTransportControls().stop();
        } else {
            playerRequest.getController().getTransportControls().play();
        }
    };

    /**
     * Only attached while NEXT_LOCK is false (see setNextButton). Like every transport click, it
     * does nothing without a controller.
     */
    private View.OnClickListener onNextClick = view -> {
        if (playerRequest.getController() == null) {
            return;
        }

        playerRequest.getController().getTransportControls().skipToNext();
    };

    private View.OnClickListener onPreviousClick = view -> {
        if (playerRequest.getController() == null) {
            return;
        }
        playerRequest.getController().getTransportControls().skipToPrevious();
    };

    /**
     * Opens the profile of the station last recorded in currentRadioId and forces the player to
     * hide so the profile is visible.
     */
    private View.OnClickListener onRadioClick = view -> {
        playerRequest.requestBaseActivity().startFragment(RadioProfileFragment.newInstance(currentRadioId, null));
        playerRequest.requestBaseActivity().forceHidePlayer();
    };

    private View.OnClickListener onShareCLick = view -> {
        if (playerRequest.getPlaying() == null) {
            return;
        }

        MediaMetadataCompat metadata = playerRequest.getController().getMetadata();

        String type = playerRequest.getPlaying().getContentTypeString();
        String title = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
        String id = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);


        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Share text is the reason for the content type, the title, a newline, then base share URL
        // + type + "/" + media id + "?" + app source. For example, type "radio" and id "42" give a
        // link ending in "radio/42?" followed by the app source.
        sendIntent.putExtra(Intent.EXTRA_TEXT, Util.getShareReason(type) + title + "\n" + AuthenticationUtils.getBaseShareUrl() + type + "/" + id + "?" + Share.getAppSource(context));
        sendIntent.setType("text/plain");
        playerRequest.requestBaseActivity().startActivity(sendIntent);
    };

    private View.OnClickListener onSendClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Empty input is ignored. A guest is sent to login and the typed text is kept; a
            // logged-in user's text is sent and then the field is cleared.
            if (etChat.getText().length() < 1) {
                return;
            }

            if (AuthenticationUtils.isGuest(context)) {
                AuthenticationUtils.goLogin(playerRequest.requestBaseActivity());
            } else {
                liveChat.sendMessage(etChat.getText().toString());
                etChat.setText("");
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.layout_chat, container, false);

        imgCoverMini = view.findViewById(R.id.img_cover_chat);
        tvTitle = view.findViewById(R.id.txt_chat_title);
        tvSubtitle = view.findViewById(R.id.txt_chat_subtitle);
        btnPlayPause = view.findViewById(R.id.btn_play_chat);
        buffer = view.findViewById(R.id.loading_chat_player);
        btnPrev = view.findViewById(R.id.btn_prev_chat);
        btnNext = view.findViewById(R.id.btn_next_chat);
        btnBack = view.findViewById(R.id.btn_minimize_chat);
        rvChat = view.findViewById(R.id.rv_chat);
        RecyclerView rvParticipants = view.findViewById(R.id.rv_participants);
        View btnSendChat = view.findViewById(R.id.btn_send_chat);
        etChat = view.findViewById(R.id.et_field_chat);
        containerParticipants = view.findViewById(R.id.container_participants);
        View btnCloseSuggestions = view.findViewById(R.id.ic_close);
        containerPinnedChat = view.findViewById(R.id.container_pinned_chat);
        tvPinnedChat = view.findViewById(R.id.tv_pinned_chat);
        btnOpenApp = view.findViewById(R.id.txt_view_open_app);
        btnVisitWeb = view.findViewById(R.id.txt_view_web_chat);
        btnRundown = view.findViewById(R.id.btn_rundown_chat);
        frameChatBox = view.findViewById(R.id.frame_chat_box);
        btnShare = view.findViewById(R.id.btn_share_chat);
        btnVideo = view.findViewById(R.id.btn_video);

        containerHeaderEmpty = view.findViewById(R.id.header_empty);
        containerVideo = view.findViewById(R.id.video_container);

        // setup recycler view chat
        LinearLayoutManager lastLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true);
        rvChat.setLayoutManager(lastLayoutManager);
        // The scroll listener is an inner-class instance of the chat adapter and shares this same
        // layout manager with the recycler.
        rvChat.addOnScrollListener(liveChat.getChatAdapter().new EndlessScrollListener(lastLayoutManager));
        rvChat.setAdapter(liveChat.getChatAdapter());
        rvChat.setNestedScrollingEnabled(false);

        // setup recycler view participants
        rvParticipants.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvParticipants.setAdapter(liveChat.getAccountMentionAdapter());

        // Placed after every view lookup, so any state delivered in response to this request finds
        // the fields already set.
        playerRequest.requestPlayerState();

        btnPlayPause.setOnClickListener(onPlayPauseClick);
        btnCloseSuggestions.setOnClickListener(view1 -> displaySuggestions(false));

        btnBack.setOnClickListener(view1 -> playerRequest.requestBaseActivity().onBackPressed());
        btnSendChat.setOnClickListener(onSendClick);

        // mention edit text
        etChat.setTokenizer(new WordTokenizer(tokenizerConfig));
        etChat.setQueryTokenReceiver(this);
        etChat.setSuggestionsVisibilityManager(this);
        etChat.setHint("type a message...");
        return view;
    }

    @Override
    public void onMetadataChange(MediaMetadataCompat data) {
        // A null title view means onCreateView has not run yet, so the update is dropped.
        if (tvTitle == null) {
            return;
        }

        tvTitle.setText(data.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        tvSubtitle.setText(data.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
        onDurationChange(data.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));

        loadCover(data.getString(MediaMetadataCompat.METADATA_KEY_ART_URI));

        // get user status
        getUserStatus(data.getDescription().getMediaId());

        // check if id is same
        String id = data.getDescription().getMediaId();
        // Only a new media id reaches the branch below. A repeated id returns early, so the detail
        // fetch, the chat reconnect and the share listener happen once per station change.
        if (!currentRadioId.equals(id)) {

            // set current playing radio id for open app button
            currentRadioId = data.getDescription().getMediaId();

            // The box stays hidden until LiveChat calls onShowFrameChatBox and isSendChatBlock is
            // false.
            frameChatBox.setVisibility(View.GONE);
            // check is chat available and open app data
            getRadioDetail();

        } else {
            // id is same
            return;
        }

        // share button
        btnShare.setOnClickListener(onShareCLick);
    }

    @Override
    public void onPlaybackStateChange(PlaybackStateCompat data) {
        // Guards against updates that arrive while no context is available.
        if (context == null) return;

        // Buffering swaps the button for the spinner. Every other state shows the button: the stop
        // icon while playing, the play icon otherwise.
        if (data.getState() == PlaybackStateCompat.STATE_BUFFERING) {
            btnPlayPause.setVisibility(View.GONE);
            buffer.setVisibility(View.VISIBLE);
        } else {
            buffer.setVisibility(View.GONE);
            btnPlayPause.setVisibility(View.VISIBLE);
            if (data.getState() == PlaybackStateCompat.STATE_PLAYING) {
                Glide.with(btnPlayPause).load(R.drawable.notif_stop).into(btnPlayPause);
            } else {
                Glide.with(btnPlayPause).load(R.drawable.ic_play).into(btnPlayPause);
            }
        }

        // Both locks default to false, meaning enabled. Without extras the buttons keep their
        // earlier state, and a button that was never set up has no click listener.
        Bundle extras = data.getExtras();
        if (extras != null) {
            setNextButton(extras.getBoolean(SvaraMediaPlayer.NEXT_LOCK, false));
            setPrevButton(extras.getBoolean(SvaraMediaPlayer.PREV_LOCK, false));
        }
    }

    @Override
    public void onTitleChange(String title) {
        if (tvTitle == null) {
            return;
        }

        // A null title falls back to the controller metadata for both title and album. A non-null
        // title, the radio case, replaces the title and blanks the subtitle.
        if (title == null) {
            MediaMetadataCompat metadata = playerRequest.getController().getMetadata();
            tvTitle.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
            tvSubtitle.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
        } else {
            // radio type
            tvTitle.setText(title);
            tvSubtitle.setText("");
        }
    }

    /**
     * The chat layout shows no duration, progress or queue, so these player callbacks do nothing.
     */
    @Override
    public void onDurationChange(long duration) {
        return;
    }

    @Override
    public void onProgress(long progress) {
        return;
    }

    @Override
    public void onCoverChange(String coverUrl) {
        loadCover(coverUrl);
    }

    @Override
    public void onQueueChange(List<PlayableModel> queue) {
        return;
    }

    @Override
    public void hideQueue() {
        // Only resets the inherited isQueueShowing flag, because no queue view exists here.
        isQueueShowing = false;
    }

    @Override
    public void showQueue() {
        return;
    }

    /**
     * Returns silently before the views are bound.
     */
    private void loadCover(String coverUrl) {
        if (imgCoverMini == null) return;
        Glide.with(imgCoverMini).load(coverUrl).into(imgCoverMini);
    }

    /**
     * True means locked: the button is dimmed to 30% and its listener is removed, so taps do
     * nothing. False restores full opacity and the click handler.
     */
    private void setNextButton(boolean alpha) {
        if (alpha) {
            btnNext.setAlpha(0.3f);
            btnNext.setOnClickListener(null);
        } else {
            btnNext.setAlpha(1f);
            btnNext.setOnClickListener(onNextClick);
        }
    }

    private void setPrevButton(boolean alpha) {
        if (alpha) {
            btnPrev.setAlpha(0.3f);
            btnPrev.setOnClickListener(null);
        } else {
            btnPrev.setAlpha(1f);
            btnPrev.setOnClickListener(onPreviousClick);
        }
    }

    /**
     * The order matters. Both adapters and the pinned message are cleared and the old socket is
     * disconnected before the block check, so a blocked chat shows an empty, disconnected view
     * instead of the previous station's messages.
     */
    private void initChat() {
        // clear live chat and annoucement chat
        liveChat.getChatAdapter().clearAll();
        liveChat.getAnnAdapter().clearAll();
        onDeletePinnedChat();
        liveChat.disconnectSocket();

        if (isChatBlock) {
            return;
        }

        liveChat.initSocket(currentRadioId);
    }

    /**
     * Timer, message, update, delete, chatter-notice and load-complete events from LiveChat are
     * ignored by this presenter.
     */
    @Override
    public void onTimer(long leftSeconds) {
        return;
    }

    @Override
    public void onMessage() {
        return;
    }

    @Override
    public void onUpdateChat(final MessageChatObject message) {
        return;
    }

    @Override
    public void onDeleteChat(MessageChatObject message) {
        return;
    }

    @Override
    public void onNotifyChatters(String text) {
        return;
    }

    @Override
    public void onChatLoaded(boolean isReachMax) {
        return;
    }

    @Override
    public void onUpdatePinnedChat(String text) {
        // Only shows the bar. Its tap behaviour is set separately by onSetPinnedChatListener.
        containerPinnedChat.setVisibility(View.VISIBLE);
        tvPinnedChat.setText(text);
    }

    @Override
    public void onSetPinnedChatListener(ChatModel chat) {
        containerPinnedChat.setOnClickListener(view -> {
            // isRadioEditor is read at tap time, not when the listener is set, so a role response
            // that arrives later still decides whether the dialog opens.
            if (isRadioEditor) {
                // initiate pinned message dialog
                PinnedMessageDialog.newInstance(Parcels.wrap(ChatModel.class, chat), null).show(playerRequest.requestBaseActivity().getSupportFragmentManager(), "dialog");
            }
        });
    }

    @Override
    public void onDeletePinnedChat() {
        // The listener is removed as well, so a hidden bar cannot open a dialog for a stale
        // message.
        containerPinnedChat.setVisibility(View.GONE);
        containerPinnedChat.setOnClickListener(null);
    }

    @Override
    public void onShowFrameChatBox() {
        if (!isSendChatBlock) {
            frameChatBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void scrollingChat() {
        if (rvChat == null) {
            return;
        }

        // All three values are in the recycler's scroll units. For example, extent 800, offset
        // 1000 and range 1900 leave 100, which is under 200, so the list scrolls to position 0. A
        // range of 2500 leaves 700, and the list stays put.
        final int visibleItemCount = rvChat.computeVerticalScrollExtent();
        final int pastVisibleItems = rvChat.computeVerticalScrollOffset();
        final int total = rvChat.computeVerticalScrollRange();

        boolean isLastPosition = (total - (visibleItemCount + pastVisibleItems)) < 200;

        if (isLastPosition) {
            rvChat.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onReplayClick(String username) {
        // get current text
        Editable editable = etChat.getText();

        // append space before replay
        if (editable.length() > 0) {
            editable.append(" ");
        }

        // set color
        Spannable spannable = new SpannableString("@" + username);
        // The span covers the "@" plus every character of the username, which is 1 +
        // username.length characters.
        spannable.setSpan(new ForegroundColorSpan(Color.rgb(46, 141, 215)), 0, 1 + username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editable.append(spannable);

        // add space behind account name
        editable.append(" ");

        // set edittext
        etChat.setText(editable);

        // set cursor to last position
        etChat.setSelection(etChat.getText().length());
    }

    @Override
    public void onParticipantsClick(Account account) {
        // Uses Spyglass to turn the current @query into a mention of the chosen account.
        etChat.insertMention(account);
    }

    /**
     * Asks for the logged-in user's roles on the given radio. Admin, or any role named
     * "radioadmin", makes the user an editor, and an empty role list clears the flag. A non-empty
     * list without that role keeps the previous value. Failed or unsuccessful calls change nothing
     * and do not notify liveChat.
     */
    private void getUserStatus(String id) {
        ServiceGenerator.createServiceWithAuth(AccountsService.class, context).getCurrentRadioRoles(AuthenticationUtils.getLoggeInUserId(context), id)
                .enqueue(new Callback<AccountCurrentRolesRadio>() {
                    @Override
                    public void onResponse(Call<AccountCurrentRolesRadio> call, Response<AccountCurrentRolesRadio> response) {
                        if (response.isSuccessful()) {
                            AccountCurrentRolesRadio account = response.body();
                            if (account == null) {
                                return;
                            }

                            if (account.getAdmin()) {
                                isRadioEditor = true;
                            } else {
                                if (account.getRolesName().size() > 0) {
                                    for (int i = 0; i < account.getRolesName().size(); i++) {
                                        if (account.getRolesName().get(i).equals("radioadmin")) {
                                            isRadioEditor = true;
                                        }

                                    }
                                } else {
                                    isRadioEditor = false;
                                }
                            }

                            liveChat.setRadioEditorRole(isRadioEditor);
                        }
                    }

                    @Override
                    public void onFailure(Call<AccountCurrentRolesRadio> call, Throwable t) {

                    }
                });
    }

    @Override
    public List<String> onQueryReceived(final QueryToken queryToken) {
        // Clears the old suggestions before searching, so only this query's results appear.
        liveChat.getAccountMentionAdapter().clearAll();

        List<String> buckets = Collections.singletonList(BUCKET);

        // With Retrofit, cancelling routes the old call to its onFailure, which is empty here, so
        // the cancelled call adds no stale results.
        if (participantsCall != null) participantsCall.cancel();
        // Searches participants in the room of the currently playing id, using the keywords after
        // "@".
        participantsCall = ServiceGenerator.createServiceWithAuth(RadioService.class, context).getRoomParticipants(playerRequest.getPlayingId(), queryToken.getKeywords());
        participantsCall.enqueue(new Callback<List<Account>>() {
                    @Override
                    public void onResponse(Call<List<Account>> call, Response<List<Account>> response) {
                        List<Account> participants = response.body();
                        // Logs each response body as JSON at error level.
                        Log.e("onQueryReceived", "onResponse: " + new Gson().toJson(response.body()));

                        // The body is null on an unsuccessful response, and that null list is
                        // handled in onReceiveSuggestionsResult by hiding the panel.
                        SuggestionsResult result = new SuggestionsResult(queryToken, participants);

                        onReceiveSuggestionsResult(result, BUCKET);
                    }

                    @Override
                    public void onFailure(Call<List<Account>> call, Throwable t) {

                    }
                });

        return buckets;
    }

    @Override
    public void onReceiveSuggestionsResult(SuggestionsResult result, String bucket) {
        // Results are appended to an adapter that onQueryReceived has just cleared. The panel is
        // shown only for a non-empty list, and a null or empty list hides it.
        List<?> suggestions = result.getSuggestions();

        if (result.getSuggestions() != null) {
            // Unchecked cast that relies on the suggestions coming from the Account list built in
            // onQueryReceived.
            liveChat.getAccountMentionAdapter().add((List<Account>) result.getSuggestions());
        }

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
        // The container's visibility is the only record of whether suggestions are showing.
        return containerParticipants.getVisibility() == View.VISIBLE;
    }

    @Override
    void setBtnFavorite() {
        // do nothing
    }


    // button setup

    private void removeOpenApp() {
        // Hides the button and swaps in a no-op listener. The null check covers calls that arrive
        // before the views are bound.
        if (btnOpenApp == null) return;

        btnOpenApp.setVisibility(View.GONE);
        btnOpenApp.setOnClickListener(view -> {
        });
    }

    private void removeOpenWeb() {
        if (btnVisitWeb == null) return;

        btnVisitWeb.setVisibility(View.GONE);
        btnVisitWeb.setOnClickListener(view -> {
        });
    }

    private void setUpOpenAppButton(RadioApp radio) {
        // Requires both the apps block and its external URL.
        if (radio.getApps() == null || radio.getApps().getExternalUrl() == null) return;
        final String appUrl = radio.getApps().getExternalUrl().getAndroid();
        final String packageName = radio.getApps().getFullPackageName();

        // Shown only when the target package is not this app itself and the Android URL contains
        // "http". Otherwise the button stays as getRadioDetail left it, which is hidden.
        if (!context.getPackageName().equals(packageName) && appUrl != null && appUrl.contains("http")) {
            btnOpenApp.setVisibility(View.VISIBLE);
            btnOpenApp.setOnClickListener(view -> {
                Intent launchIntent = playerRequest.requestBaseActivity().getPackageManager().getLaunchIntentForPackage(radio.getApps().getFullPackageName());
                // Launches the installed app when a launch intent exists and its package name has
                // at least 2 characters. Otherwise it opens the app URL in a viewer, and removes
                // the button if starting that activity throws.
                if (launchIntent != null && radio.getApps().getPackageName().length() >= 2) {
                    playerRequest.requestBaseActivity().startActivity(launchIntent);
                } else {
                    try {
                        Uri uri = Uri.parse(appUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        playerRequest.requestBaseActivity().startActivity(intent);
                    } catch (Exception e) {
                        removeOpenApp();
                    }
                }
            });
        }
    }

    private void setupOpenWebButton(RadioApp radio) {
        final String webUrl = radio.getWebsite();

        // Any website containing "http" shows the button, which opens the site in an in-app web
        // view titled with the radio name. Other values hide it.
        if (webUrl.contains("http")) {
            btnVisitWeb.setVisibility(View.VISIBLE);
            btnVisitWeb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playerRequest.requestBaseActivity().startFragment(WebviewFragment.newInstance(webUrl, radio.getName()));
                }
            });
        } else {
            removeOpenWeb();
        }
    }

    private void setUpRundownButton(RadioApp radio) {
        // A null, empty or single-space API URL dims the rundown button and disables it. Otherwise
        // the tap opens the rundown for the playing id and the first of the playing item's lines.
        if (radio.getmApiUrl() == null || radio.getmApiUrl().equals("") || radio.getmApiUrl().equals(" ")) {
            btnRundown.setOnClickListener(null);
            btnRundown.setAlpha(0.3f);
        } else {
            btnRundown.setOnClickListener(view -> {

                if (playerRequest.getPlaying() == null) {
                    return;
                }
                playerRequest.requestBaseActivity().startFragment(RundownFragment.newInstance(playerRequest.getPlayingId(), playerRequest.getPlaying().getLines().get(0).toString()));
                playerRequest.requestBaseActivity().forceHidePlayer();
            });
            btnRundown.setAlpha(1f);
        }
    }

    /**
     * Loads the current radio's details and then restarts chat. initChat runs after success, an
     * unsuccessful response or a failure. It does not run when the views are not bound or when a
     * successful response has an empty body.
     */
    private void getRadioDetail() {
        ServiceGenerator.createServiceWithAuth(RadioService.class, context).getRadioApp(currentRadioId)
                .enqueue(new Callback<RadioApp>() {
                    @Override
                    public void onResponse(Call<RadioApp> call, Response<RadioApp> response) {
                        // A null chat list means the views are gone or not yet created, so nothing
                        // is touched.
                        if (rvChat == null) return;

                        if (response.isSuccessful()) {
                            // Buttons are reset before configuring, so links from the previous
                            // station never stay visible.
                            removeOpenApp();
                            removeOpenWeb();

                            RadioApp radio = response.body();
                            if (radio == null) {
                                return;
                            }

                            setUpOpenAppButton(radio);
                            setupOpenWebButton(radio);
                            setUpRundownButton(radio);
                            setupVideoButton(radio);
                        } else {
                            removeOpenApp();
                            removeOpenWeb();
                        }

                        initChat();
                    }

                    @Override
                    public void onFailure(Call<RadioApp> call, Throwable t) {
                        removeOpenApp();
                        removeOpenWeb();
                        initChat();
                    }
                });
    }

    private void setupVideoButton(RadioApp radio) {
        if (btnVideo == null) {
            return;
        }

        // A live video value that is null or at most 5 characters counts as absent. For example,
        // "abc12" hides the button, while any 6-character value shows it.
        if (radio.getLivevideo() == null || radio.getLivevideo().length() <= 5) {
            btnVideo.setVisibility(View.GONE);
            btnVideo.setOnClickListener(null);
        } else {
            btnVideo.setVisibility(View.VISIBLE);
            btnVideo.setOnClickListener(view -> {
                if (playerRequest.getController() == null) {
                    return;
                }

                // Audio is stopped before the video opens, so the two don't play at once.
                playerRequest.getController().getTransportControls().stop();
                initVideo(radio.getLivevideo());
            });
        }
    }

    // init video
    private VideoFragment videoFragment;
    private boolean isPlayingVideo = false;
    /**
     * The video controller callbacks do nothing, and onRootClick returns false.
     */
    private VideoFragment.VideoControllerListener videoControllerListener = new VideoFragment.VideoControllerListener() {
        @Override
        public void onControllerStateChange(boolean show) {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onPlay() {

        }

        @Override
        public void onVideoRelease() {

        }

        @Override
        public boolean onRootClick() {
            return false;
        }
    };

    /**
     * Swaps the empty header for the video container and adds the video fragment to
     * R.id.video_view through the activity's fragment manager. It then turns the title, subtitle
     * and back icon white and marks video as playing.
     */
    private void initVideo(String url) {
        containerVideo.setVisibility(View.VISIBLE);
        containerHeaderEmpty.setVisibility(View.GONE);

        videoFragment = VideoFragment.newInstance(url, videoControllerListener);
        playerRequest.requestBaseActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.video_view, videoFragment, null)
                .commit();

        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        tvSubtitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        btnBack.setColorFilter(ContextCompat.getColor(context, R.color.white));

        isPlayingVideo = true;
    }


    @Override
    public void releaseVideo() {
        // Does nothing in this presenter.
        return;
    }
}
