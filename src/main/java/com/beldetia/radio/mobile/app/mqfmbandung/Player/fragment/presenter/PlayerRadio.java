/*
 * Drives the radio player screen: it fills the player views from media-session metadata and
 * playback state, sends play, stop, next and previous taps to the controller's transport controls,
 * and hosts the live chat with its @-mention suggestions. onCreateView must run first, because it
 * binds the views that every later callback touches. When a metadata update carries a new media
 * id, onMetadataChange stores it in currentRadioId and fetches the radio detail and its show list.
 * The detail response configures the open-app, rundown, chat-restriction and video controls, then
 * calls initChat, which reconnects the socket unless isChatBlock was set. The shared flags
 * isChatBlock, isSendChatBlock and isRadioEditor are reset or set by these steps and read by later
 * chat callbacks.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsResultListener;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.wunderlist.slidinglayer.SlidingLayer;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Gui.ChatRestrictionNotifFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.ChatModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.MessageChatObject;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.SvaraMediaPlayer;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.Video.VideoFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.socket.LiveChat;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.adapter.ShowsChatAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.PlayerFragmentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.account.AccountCurrentRolesRadio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioApp;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Show;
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

public class PlayerRadio extends BasePlayerPresenter implements LiveChat.LiveChatListener,
        QueryTokenReceiver, SuggestionsResultListener, SuggestionsVisibilityManager {


    /**
     * Single suggestions bucket name: onQueryReceived returns it as the list of buckets it will
     * fill, and the same name is passed with the result to onReceiveSuggestionsResult.
     */
    private static final String BUCKET = "people-network";

    /**
     * View references are assigned in onCreateView and are null before it runs, which is why
     * several callbacks first check tvTitle, imgCover, rvChat or btnOpenApp.
     */
    private ImageView btnPlayPause, btnBack, imgCover, imgCoverMini;
    private View buffer, btnPrev, btnNext, containerParticipants, btnOpenRadioPage, btnRundown, viewOptionChat,
            btnShare, noProgramChat, btnVideo, btnOpenApp, actionbarChat;
    private RecyclerView rvChat, rvProgramChat;
    private TextView tvTitle, tvSubtitle, tvPinnedChat;
    private MentionsEditText etChat;
    private View containerPinnedChat;
    private View frameChatBox;
    private View notifyRestriction;

    private VideoFragment videoFragment;
    /**
     * Set from the role lookup in getUserStatus, forwarded to liveChat, and read at tap time to
     * decide whether the pinned message opens its dialog.
     */
    private boolean isRadioEditor = false;
    /**
     * Owns the chat, announcement and mention adapters and the socket; it reports back through the
     * LiveChatListener methods implemented here.
     */
    private LiveChat liveChat;
    private WordTokenizerConfig tokenizerConfig;
    /**
     * Kept so that a newer mention query can cancel the pending request before starting its own,
     * and an older reply cannot overwrite newer suggestions.
     */
    private Call<List<Account>> participantsCall;
    private SlidingLayer chatSlide;
    private ShowsChatAdapter programChatAdapter;
    /**
     * When true, initChat skips connecting the socket; set only by the "off" restrictions and
     * cleared whenever the radio changes.
     */
    private Boolean isChatBlock = false;
    /**
     * When true, onShowFrameChatBox keeps the input box hidden; set by the read-only restriction
     * and cleared on radio change.
     */
    private Boolean isSendChatBlock = false;
    /**
     * Id of the radio whose detail, shows and chat are loaded; onMetadataChange compares it so
     * repeated metadata for the same radio does not reload everything.
     */
    private String currentRadioId = "";

    /**
     * Only builds the non-view helpers (live chat, tokenizer config, show adapter); views are
     * bound later in onCreateView.
     */
    public PlayerRadio(Context context, PlayerFragmentRequest playerRequest) {
        super(context, playerRequest);

        this.liveChat = new LiveChat(playerRequest.requestBaseActivity(), this);
        // Shared config for the WordTokenizer attached to etChat in onCreateView.
        this.tokenizerConfig = new WordTokenizerConfig.Builder()
                .setThreshold(40)
                .build();
        this.programChatAdapter = new ShowsChatAdapter(playerRequest.requestBaseActivity(), 10);
    }

    /**
     * Inflates the layout, binds every view field, attaches the adapters owned by liveChat and
     * this class, and wires the click, tokenizer and slider listeners before returning the root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View root = inflater.inflate(R.layout.layout_player_radio_self, container, false);

        imgCover = root.findViewById(R.id.imgCover);
        imgCoverMini = root.findViewById(R.id.imgCoverMini);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvSubtitle = root.findViewById(R.id.tvSubtitle);
        btnPlayPause = root.findViewById(R.id.btnPlayPause);

        buffer = root.findViewById(R.id.buffer);
        btnPrev = root.findViewById(R.id.btnPrev);
        btnNext = root.findViewById(R.id.btnNext);
        btnBack = root.findViewById(R.id.btnBack);

        rvChat = root.findViewById(R.id.rvChat);
        RecyclerView rvParticipants = root.findViewById(R.id.rvParticipants);

        View btnSend = root.findViewById(R.id.btnSend);
        etChat = root.findViewById(R.id.etChat);
        containerParticipants = root.findViewById(R.id.containerParticipants);
        View btnCloseParticipants = root.findViewById(R.id.btnCloseParticipants);

        containerPinnedChat = root.findViewById(R.id.containerPinnedChat);
        tvPinnedChat = root.findViewById(R.id.tvPinnedChat);

        btnOpenApp = root.findViewById(R.id.btnOpenApp);
        btnRundown = root.findViewById(R.id.btnRundown);
        frameChatBox = root.findViewById(R.id.frameChatBox);
        notifyRestriction = root.findViewById(R.id.notifyRestriction);
        btnOpenRadioPage = root.findViewById(R.id.btnOpenRadioPage);
        btnShare = root.findViewById(R.id.btnShare);
        View btnSliderChat = root.findViewById(R.id.btnSliderChat);
        View btnSliderProgram = root.findViewById(R.id.btn_slider_program);
        chatSlide = root.findViewById(R.id.chatSlide);
        noProgramChat = root.findViewById(R.id.view_no_program_chat);
        rvProgramChat = root.findViewById(R.id.rv_program);
        btnVideo = root.findViewById(R.id.btnVideo);
        actionbarChat = root.findViewById(R.id.actionbarChat);
        viewOptionChat = root.findViewById(R.id.viewOptionChat);

        // reverseLayout is true, so position 0 sits at the bottom of the list; scrollingChat
        // scrolls to position 0 to follow new items.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true);
        rvChat.setLayoutManager(manager);
        // The adapter's own inner scroll listener receives the same layout manager so it can track
        // how far the list has scrolled.
        rvChat.addOnScrollListener(liveChat.getChatAdapter().new EndlessScrollListener(manager));
        rvChat.setAdapter(liveChat.getChatAdapter());
        rvChat.setNestedScrollingEnabled(false);

        rvParticipants.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvParticipants.setAdapter(liveChat.getAccountMentionAdapter());

        rvProgramChat.setLayoutManager(new LinearLayoutManager(context));
        rvProgramChat.setAdapter(programChatAdapter);
        rvProgramChat.setNestedScrollingEnabled(false);

        // Asks the host for the current player state now that the views exist; the metadata and
        // state callbacks still guard against unbound views.
        playerRequest.requestPlayerState();

        btnPlayPause.setOnClickListener(onPlayPauseClick);

        // Only hides the participant list; the mention adapter keeps its entries until the next
        // query clears them.
        btnCloseParticipants.setOnClickListener((view)-> {
            displaySuggestions(false);

        });

        btnBack.setOnClickListener((v)-> playerRequest.requestBaseActivity().onBackPressed() );

        btnSend.setOnClickListener(onSendClick);
        // The tokenizer detects mention queries while typing and passes them to onQueryReceived;
        // this class also decides whether the suggestion list is shown.
        etChat.setTokenizer(new WordTokenizer(tokenizerConfig));
        etChat.setQueryTokenReceiver(this);
        etChat.setSuggestionsVisibilityManager(this);
        etChat.setHint("type a message...");

        // Opening the layer sets the inherited isQueueShowing flag; the program button and
        // hideQueue close it and clear the flag.
        btnSliderChat.setOnClickListener(view -> {
            chatSlide.openLayer(true);
            isQueueShowing = true;
        });

        btnSliderProgram.setOnClickListener(view -> {
            chatSlide.closeLayer(true);
            isQueueShowing = false;
        });

        // Dragging is disabled, so the layer only moves through the two slider buttons and
        // hideQueue.
        chatSlide.setSlidingEnabled(false);

        return root;
    }

    /**
     * Same effect as tapping the program slider button.
     */
    @Override
    public void hideQueue() {
        chatSlide.closeLayer(true);
        isQueueShowing = false;
    }

    @Override
    public void onMetadataChange(MediaMetadataCompat metadata) {
        if (tvTitle == null) return;

        tvTitle.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        tvSubtitle.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));

        onDurationChange(metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));

        loadCover(metadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI));

        // Runs before the same-id check, so the user's role is looked up again on every metadata
        // update, even for the current radio.
        getUserStatus( metadata.getDescription().getMediaId() );
        if (currentRadioId.equals(metadata.getDescription().getMediaId())) {
            return;
        }
        currentRadioId = metadata.getDescription().getMediaId();

        // The chat box stays hidden and both flags are cleared until the detail response applies
        // this radio's restrictions, so the previous radio's restriction does not carry over.
        frameChatBox.setVisibility(View.GONE);
        isChatBlock = false;
        isSendChatBlock = false;

        getRadioDetail();
        getRadioProgram();

        // Attached here, after currentRadioId is updated, because onRadioClick reads that id when
        // tapped.
        btnOpenRadioPage.setOnClickListener(onRadioClick);
        btnShare.setOnClickListener(onShareCLick);

    }

    @Override
    public void onPlaybackStateChange(PlaybackStateCompat state) {
        if (context == null) return;

        if (state.getState() == PlaybackStateCompat.STATE_BUFFERING) {
            btnPlayPause.setVisibility(View.GONE);
            buffer.setVisibility(View.VISIBLE);
        }
        else {
            buffer.setVisibility(View.GONE);
            btnPlayPause.setVisibility(View.VISIBLE);
            if (state.getState() == PlaybackStateCompat.STATE_PLAYING){
                Glide.with(btnPlayPause).load(R.drawable.notif_stop).into(btnPlayPause);
            } else {
                Glide.with(btnPlayPause).load(R.drawable.ic_play).into(btnPlayPause);
            }
        }

        Bundle extras = state.getExtras();

        if (extras == null) return;

        // A missing key reads as false, which leaves the button unlocked.
        setNextButton(extras.getBoolean(SvaraMediaPlayer.NEXT_LOCK, false));
        setPrevButton(extras.getBoolean(SvaraMediaPlayer.PREV_LOCK, false));
    }

    @Override
    public void onTitleChange(String title) {
        if (tvTitle == null) return;

        if (title == null) {
            MediaControllerCompat controllerCompat = playerRequest.getController();
            MediaMetadataCompat metadata = controllerCompat.getMetadata();

            tvTitle.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
            tvSubtitle.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
        }
        else {
            tvTitle.setText(title);
            tvSubtitle.setText("");
        }
    }

    @Override
    public void onCoverChange(String url) {
        loadCover(url);
    }

    /**
     * The large and mini covers load the same URL; checking imgCover alone covers both, since
     * onCreateView binds them together.
     */
    private void loadCover(String url) {
        if (imgCover == null) return;

        Glide.with(imgCover).load(url).into(imgCover);
        Glide.with(imgCoverMini).load(url).into(imgCoverMini);
    }

    /**
     * Locked means dimmed to 0.3 alpha with no click listener, so taps do nothing; unlocked
     * restores full alpha and onNextClick. setPrevButton does the same for the previous button.
     */
    private void setNextButton(boolean isLock) {
        if (isLock) {
            btnNext.setAlpha(0.3f);
            btnNext.setOnClickListener(null);
        }
        else {
            btnNext.setAlpha(1f);
            btnNext.setOnClickListener(onNextClick);
        }
    }

    private void setPrevButton(boolean isLock) {
        if (isLock) {
            btnPrev.setAlpha(0.3f);
            btnPrev.setOnClickListener(null);
        }
        else {
            btnPrev.setAlpha(1f);
            btnPrev.setOnClickListener(onPreviousClick);
        }
    }

    /**
     * Clears the chat and announcement lists, hides the pinned message and drops any old socket
     * before connecting to currentRadioId. It runs from the detail callbacks after
     * setUpRestrictionChat, so isChatBlock already reflects the new radio when it is checked here.
     */
    private void initChat() {
        liveChat.getChatAdapter().clearAll();
        liveChat.getAnnAdapter().clearAll();
        onDeletePinnedChat();
        liveChat.disconnectSocket();

        if (!isChatBlock) liveChat.initSocket(currentRadioId);
    }

    @Override
    public void onUpdatePinnedChat(String body) {
        containerPinnedChat.setVisibility(View.VISIBLE);
        tvPinnedChat.setText(body);
    }

    @Override
    public void onSetPinnedChatListener(ChatModel chatModel) {
        containerPinnedChat.setOnClickListener(view -> {
            if (isRadioEditor) {
                PinnedMessageDialog pinnedMessageDialog = PinnedMessageDialog.newInstance(Parcels.wrap(ChatModel.class, chatModel), null);
                pinnedMessageDialog.show(playerRequest.requestBaseActivity().getSupportFragmentManager(), "dialog");
            }
        });
    }

    @Override
    public void onDeletePinnedChat() {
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
        if (rvChat == null)
            return;

        int visibleItemCount = rvChat.computeVerticalScrollExtent();
        int pastVisibleItem = rvChat.computeVerticalScrollOffset();
        int total = rvChat.computeVerticalScrollRange();
        boolean endHasBeenReached = total - (visibleItemCount + pastVisibleItem) < 200;
        if (endHasBeenReached) {
            rvChat.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onReplayClick(String email) {
        Editable editable = etChat.getText();

        if (editable.length() > 0)
            editable.append(" ");

        Spannable sp = new SpannableString("@" + email);
        sp.setSpan(new ForegroundColorSpan(Color.rgb(46, 141, 215)),
                0, email.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        editable.append(sp);
        editable.append(" ");

        etChat.setText(editable);
        etChat.setSelection(etChat.getText().length());
    }

    @Override
    public void onParticipantsClick(Account account) {
        etChat.insertMention(account);
    }

    /**
     * Listeners are kept as fields so the same instances can be attached and detached by
     * onCreateView, setNextButton, setPrevButton and onMetadataChange.
     */
    private final View.OnClickListener
            onPlayPauseClick = view -> {
                // Playing toggles to stop rather than pause; every other state, including paused
                // and buffering, sends play.
                if (playerRequest.getController() == null) return;

                if (playerRequest.getController().getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING)
                    playerRequest.getController().getTransportControls().stop();
                else
                    playerRequest.getController().getTransportControls().play();
            },

            onNextClick = view -> {
                if (playerRequest.getController() == null) return;
                playerRequest.getController().getTransportControls().skipToNext();
            },

            onPreviousClick = view -> {
                if (playerRequest.getController() == null) return;
                playerRequest.getController().getTransportControls().skipToPrevious();
            },

            onRadioClick = view -> {
                MediaMetadataCompat metadate = playerRequest.getController().getMetadata();
                playerRequest.requestBaseActivity().startFragment(
                        RadioProfileFragment.newInstance(currentRadioId, null));
                playerRequest.requestBaseActivity().forceHidePlayer();
            } ,
            onShareCLick = view -> {
                // Needs a playing item. The share text is the reason prefix for the content type,
                // the title, a newline, then the base share URL followed by contentType/mediaId
                // and a query string from Share.getAppSource.
                if (playerRequest.getPlaying() == null) return;

                MediaMetadataCompat metadata = playerRequest.getController().getMetadata();
                String contentTypeString = playerRequest.getPlaying().getContentTypeString();
                String title = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
                String id = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, Util.getShareReason(contentTypeString) + title + "\n" +
                        AuthenticationUtils.getBaseShareUrl() +
                        contentTypeString + "/" + id +
                        "?" + Share.getAppSource(context));
                sendIntent.setType("text/plain");
                playerRequest.requestBaseActivity().startActivity(sendIntent);
            },
            onSendClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empty input is ignored. Guests are sent to login and their text is kept;
                    // signed-in users send the text and the field is cleared.
                    if (etChat.getText().length() < 1) return;

                    if (AuthenticationUtils.isGuest(context)) {
                        AuthenticationUtils.goLogin( playerRequest.requestBaseActivity() );
                    } else {
                        liveChat.sendMessage(etChat.getText().toString());
                        etChat.setText("");
                    }
                }
            };


    /**
     * isRadioEditor becomes true when the account is an admin or any of its role names equals
     * "radioadmin"; for example, roles ["moderator", "radioadmin"] give true. Otherwise it is
     * false, and the value is pushed to liveChat. A failed request, an unsuccessful response or an
     * empty body leaves the previous value.
     */
    private void getUserStatus(String mediaId){
        AccountsService accountsService = ServiceGenerator.createServiceWithAuth(AccountsService.class, context);
        Call<AccountCurrentRolesRadio> call = accountsService.getCurrentRadioRoles(AuthenticationUtils.getLoggeInUserId(context), mediaId);
        call.enqueue(new Callback<AccountCurrentRolesRadio>() {
            @Override
            public void onResponse(Call<AccountCurrentRolesRadio> call, Response<AccountCurrentRolesRadio> response) {
                if (response.isSuccessful()) {
                    AccountCurrentRolesRadio accountCurrentRolesRadio = response.body();

                    if (accountCurrentRolesRadio == null) return;

                    if(accountCurrentRolesRadio.getAdmin())
                        isRadioEditor = true;
                    else {
                        isRadioEditor = false;
                        if (accountCurrentRolesRadio.getRolesName().size() > 0) {
                            for (int i = 0; i < accountCurrentRolesRadio.getRolesName().size(); i++) {
                                if (accountCurrentRolesRadio.getRolesName().get(i).equals("radioadmin")) {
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
    public List<String> onQueryReceived(@NonNull final QueryToken queryToken) {
        liveChat.getAccountMentionAdapter().clearAll();
        final List<String> buckets = Collections.singletonList(BUCKET);

        RadioService radioService = ServiceGenerator.createServiceWithAuth(RadioService.class, context);
        if (participantsCall != null) participantsCall.cancel();
        participantsCall = radioService.getRoomParticipants(playerRequest.getPlayingId(), queryToken.getKeywords());
        participantsCall.enqueue(new Callback<List<Account>>() {
            @Override
            public void onResponse(Call<List<Account>> call, Response<List<Account>> response) {
                List<Account> suggestions = response.body();
                Log.e("onQueryReceived", "onResponse: "+ new Gson().toJson(response.body()));
                SuggestionsResult result = new SuggestionsResult(queryToken, suggestions);
                PlayerRadio.this.onReceiveSuggestionsResult(result, BUCKET);
            }

            @Override
            public void onFailure(Call<List<Account>> call, Throwable t) {

            }
        });
        return buckets;
    }

    @Override
    public void onReceiveSuggestionsResult(SuggestionsResult result, String bucket) {
        List<? extends Suggestible> suggestions = result.getSuggestions();

        if (result.getSuggestions() != null){
            List<Account> accounts = (List<Account>) result.getSuggestions();

            liveChat.getAccountMentionAdapter().add(accounts);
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
        return containerParticipants.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides the button and swaps in a no-op listener, so a stale tap does nothing; getRadioDetail
     * calls this before setUpOpenAppButton so the button starts hidden for each radio.
     */
    private void removeOpenApp() {
        if (btnOpenApp == null) return;

        btnOpenApp.setVisibility(View.GONE);
        btnOpenApp.setOnClickListener((view)-> {});
    }

    /**
     * Read-only still lets the socket connect (isChatBlock stays false) but blocks sending.
     * INVISIBLE keeps the input's layout space, and onShowFrameChatBox will not reveal it.
     */
    private void doReadOnlyRestriction(String radioName, String appName, String appUrl) {
        showChatRestrictionNotifyView(radioName, appName, appUrl);
        isChatBlock = false;
        isSendChatBlock = true;
        frameChatBox.setVisibility(View.INVISIBLE);
    }

    /**
     * Disconnects now and sets isChatBlock, so the initChat that follows the detail response does
     * not reconnect; it also hides the pin and input. The no-argument overload does the same
     * without showing the notice.
     */
    private void doOffRestriction(String radioName, String appName, String appUrl) {
        liveChat.disconnectSocket();
        showChatRestrictionNotifyView(radioName, appName, appUrl);
        isChatBlock = true;
        containerPinnedChat.setVisibility(View.GONE);
        frameChatBox.setVisibility(View.GONE);
    }

    private void doOffRestriction() {
        liveChat.disconnectSocket();
        isChatBlock = true;
        containerPinnedChat.setVisibility(View.GONE);
        frameChatBox.setVisibility(View.GONE);
    }

    /**
     * Reads the "svara.playing.type" metadata key. When the item is not "svara.ads" and something
     * is playing, and the radio name, app name and a non-empty app URL are all present, the notice
     * fragment replaces whatever the notifyRestriction container holds.
     */
    private void showChatRestrictionNotifyView(String radioName, String appName, String appUrl) {
        String playingType = playerRequest.getController().getMetadata().getString("svara.playing.type");
        if (!playingType.equals("svara.ads") &&
                playerRequest.getPlaying() != null){
            if(notifyRestriction != null &&
                    radioName != null &&
                    appName != null &&
                    appUrl != null && !appUrl.equals("")) {
                playerRequest.requestBaseActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(notifyRestriction.getId(), ChatRestrictionNotifFragment.newInstance(radioName, appName,appUrl))
                        .commit();

            }

            if (playingType.equals("svara.ads")) removeChatRestrictionNotifyView();
        }
    }

    /**
     * Removes the fragment currently in the notifyRestriction container; it returns quietly when
     * that container is empty.
     */
    private void removeChatRestrictionNotifyView() {
        Fragment fragment = playerRequest.requestBaseActivity()
                .getSupportFragmentManager()
                .findFragmentById(notifyRestriction.getId());

        if (fragment == null) return;

        playerRequest.requestBaseActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .remove(fragment)
                .commit();
    }

    /**
     * Does nothing without app info or an external URL, or when the radio's full package is this
     * app's own package. The button is shown only when the Android URL contains "http". A tap
     * launches the installed package when a launch intent exists and the package name has at least
     * 2 characters; otherwise it opens the URL, and hides the button if that throws.
     */
    private void setUpOpenAppButton(RadioApp m) {
        if (m.getApps() == null || m.getApps().getExternalUrl() == null) return;
        String string = m.getApps().getExternalUrl().getAndroid();
        String fullPackage = m.getApps().getFullPackageName();

        if (!context.getPackageName().equals(fullPackage)) {
            if (string != null && string.contains("http")) {
                btnOpenApp.setVisibility(View.VISIBLE);
                btnOpenApp.setOnClickListener( (v) -> {
                    Intent launch = playerRequest.requestBaseActivity().getPackageManager()
                            .getLaunchIntentForPackage( m.getApps().getFullPackageName() );

                    if (launch != null && m.getApps().getPackageName().length() >= 2) {
                        playerRequest.requestBaseActivity().startActivity(launch);
                    } else {
                        try {
                            Uri uri = Uri.parse(string);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            playerRequest.requestBaseActivity().startActivity(intent);
                        } catch (Exception e) {
                            removeOpenApp();
                        }
                    }
                });
            }
        }
    }

    /**
     * An API URL that is null, empty or a single space disables and dims the button. Otherwise a
     * tap opens the rundown for the playing id and the first line of the playing item; it is
     * ignored when nothing is playing.
     */
    private void setUpRundownButton(RadioApp m) {
        if (m.getmApiUrl() == null || m.getmApiUrl().equals("") || m.getmApiUrl().equals(" ")) {
            btnRundown.setOnClickListener(null);
            btnRundown.setAlpha(0.3f);
            return;
        }

        btnRundown.setOnClickListener( (v) -> {
            if (playerRequest.getPlaying() == null) return;

            playerRequest.requestBaseActivity().startFragment(RundownFragment.newInstance(
                    playerRequest.getPlayingId(),
                    playerRequest.getPlaying().getLines().get(0).toString()));
            playerRequest.requestBaseActivity().forceHidePlayer();
        });

        btnRundown.setAlpha(1f);
    }

    /**
     * "appOnly" restricts chat only when a read setting is present and the radio's app id is known
     * and differs from the logged-in app user's id; the read setting then picks read-only or off,
     * both with a notice. "off" blocks chat for everyone without a notice. Null or any other value
     * leaves chat open. For example, "appOnly" with "readOnly" and a different app id gives
     * read-only.
     */
    private void setUpRestrictionChat(RadioApp app) {
        if (app.getEnableChat() == null) return;

        switch (app.getEnableChat()) {
            case "appOnly":
                if (app.getEnableChatRead() != null
                        && app.getApps() != null
                        && app.getApps().getId() != null
                        && !app.getApps().getId().equals(
                        AuthenticationUtils.getLoggeInAppUserId(context))) {

                    // Chat is restricted to the radio's own app
                    switch (app.getEnableChatRead()) {
                        case "readOnly":
                            doReadOnlyRestriction(app.getName(), app.getApps().getName(), app.getApps().getExternalUrl().getAndroid());
                            break;

                        case "off":
                            doOffRestriction(app.getName(), app.getApps().getName(), app.getApps().getExternalUrl().getAndroid());
                            break;
                    }
                }
                break;

            case "off":
                doOffRestriction();
                break;
        }
    }

    /**
     * A response arriving after the views are gone is dropped. Otherwise the open-app, rundown,
     * restriction and video controls are configured before initChat, so the socket decision sees
     * the new flags. An unsuccessful response or a failure skips the setup but still calls
     * initChat; a successful response with no body returns before initChat.
     */
    private void getRadioDetail() {
        ServiceGenerator
                .createServiceWithAuth(RadioService.class, context)
                .getRadioApp(currentRadioId)
                .enqueue(new Callback<RadioApp>() {
            @Override
            public void onResponse(Call<RadioApp> call, Response<RadioApp> response) {
                if (rvChat == null) return;

                if (response.isSuccessful()) {
                    removeOpenApp();
                    RadioApp m = response.body();

                    if (m == null) return;

                    setUpOpenAppButton(m);
                    setUpRundownButton(m);
                    setUpRestrictionChat(m);
                    setupVideoButton(m);
                }
                else {
                    removeOpenApp();
                }

                initChat();
            }

            @Override
            public void onFailure(Call<RadioApp> call, Throwable t) {
                removeOpenApp();
                initChat();
            }
        });
    }

    /**
     * A non-empty list replaces the adapter contents and shows the list. An empty list, an
     * unsuccessful response, a null body or a failure shows the no-program view instead.
     */
    private void getRadioProgram() {
        ServiceGenerator
                .createServiceWithAuth(RadioService.class, context)
                .getRadioShows(currentRadioId)
                .enqueue(new Callback<List<Show>>() {
            @Override
            public void onResponse(Call<List<Show>> call, Response<List<Show>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().size() == 0) {
                        noProgramChat.setVisibility(View.VISIBLE);
                        rvProgramChat.setVisibility(View.GONE);
                    } else {
                        noProgramChat.setVisibility(View.GONE);
                        rvProgramChat.setVisibility(View.VISIBLE);
                        programChatAdapter.clearAll();
                        programChatAdapter.add(response.body());
                    }
                } else {
                    noProgramChat.setVisibility(View.VISIBLE);
                    rvProgramChat.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<Show>> call, Throwable t) {
                noProgramChat.setVisibility(View.VISIBLE);
                rvProgramChat.setVisibility(View.GONE);
            }
        });
    }

    @Override
    void setBtnFavorite() {
    }

    /**
     * A live video value that is null or no longer than 5 characters hides the button; for
     * example, "abc" is hidden while a longer value shows it. A tap stops the audio stream before
     * starting the video.
     */
    private void setupVideoButton(RadioApp app) {
        if (btnVideo == null) return;

        if (app.getLivevideo() == null || app.getLivevideo().length() <= 5) {
            btnVideo.setVisibility(View.GONE);
            btnVideo.setOnClickListener(null);
        }
        else {
            btnVideo.setVisibility(View.VISIBLE);
            btnVideo.setOnClickListener((v)->{
                if (playerRequest.getController() == null) return;
                playerRequest.getController().getTransportControls().stop();
                initVideo(app.getLivevideo());
            });
        }
    }

    /**
     * Hides the cover, chat bar and options, then adds a VideoFragment into the videoView
     * container. It also disables the radio-page tap and turns the title, subtitle and back icon
     * white, then marks video as playing.
     */
    private void initVideo(String liveVideo) {
        imgCover.setVisibility(View.INVISIBLE);
        actionbarChat.setVisibility(View.INVISIBLE);
        viewOptionChat.setVisibility(View.GONE);
        videoFragment = VideoFragment.newInstance(liveVideo, videoControllerListener);
        playerRequest.requestBaseActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.videoView, videoFragment, null).commit();
        btnOpenRadioPage.setClickable(false);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        tvSubtitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        btnBack.setColorFilter(ContextCompat.getColor(context, R.color.white));
        isPlayingVideo = true;
    }

    /**
     * Set to true only in initVideo.
     */
    private boolean isPlayingVideo = false;
    /**
     * Every callback is a no-op, and onRootClick returns false.
     */
    private VideoFragment.VideoControllerListener videoControllerListener = new VideoFragment.VideoControllerListener() {
        @Override
        public void onVideoRelease() {

        }

        @Override
        public void onPlay() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onControllerStateChange(boolean isShow) {

        }

        @Override
        public boolean onRootClick() {
            return false;
        }
    };

    /**
     * The remaining overrides are empty, so timer, progress, queue, chat message events, showQueue
     * and releaseVideo change nothing on this screen; onDurationChange is still called from
     * onMetadataChange.
     */
    @Override
    public void onTimer(long timer) {
    }

    @Override
    public void onProgress(long progress) {
    }

    @Override
    public void onDurationChange(long duration) {
    }

    @Override
    public void onQueueChange(List<PlayableModel> list) {
    }

    @Override
    public void onMessage() {
    }

    @Override
    public void onNotifyChatters(String message) {
    }

    @Override
    public void onDeleteChat(MessageChatObject chat) {
    }

    @Override
    public void onUpdateChat(MessageChatObject chat) {
    }

    @Override
    public void onChatLoaded(boolean isLoaded) {
    }

    @Override
    public void showQueue() {
    }

    @Override
    public void releaseVideo() {

    }
}
