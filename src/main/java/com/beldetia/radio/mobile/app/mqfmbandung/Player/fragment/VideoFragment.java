/*
 * Plays a live video stream with a custom overlay of controls and a live chat panel under it. In
 * onCreate the fragment attaches to the player returned by VideoPlayer.getInstance, then redraws
 * itself from player state events and hides the overlay on a Handler timer once playback is ready.
 * Chat data lives in a LiveChat object whose adapters feed the chat, announcement and participant
 * lists. initChat, the only place here that calls initSocket, runs only from the callbacks of a
 * delayed radio-detail request, after that request may have switched chat off or made it
 * read-only. Fullscreen, minimize and stop swap or remove the fragment in queueContainer and then
 * tell VideoFragmentListener.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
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
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Gui.ChatRestrictionNotifFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.ChatModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.MessageChatObject;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.Video.VideoPlayer;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.socket.LiveChat;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.PlayerFragmentRequest;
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

/**
 * One instance serves as the live chat listener, the mention query receiver, the suggestion result
 * listener and the suggestion visibility manager, so the same object is handed to both LiveChat
 * and etChat. Create it only through newInstance: url, playerRequest, the listener, the radio id
 * and the chat are plain fields set there and are not read from arguments.
 */
public class VideoFragment extends Fragment implements LiveChat.LiveChatListener, QueryTokenReceiver, SuggestionsResultListener, SuggestionsVisibilityManager {
    /**
     * The same bucket name goes into the list returned by onQueryReceived and into
     * onReceiveSuggestionsResult, so a query and its results refer to the same bucket.
     */
    private static final String BUCKET = "people-network";
    String url;
    PlayerView playerView;
    String currentRadioId;
    VideoPlayer videoPlayer;
    /**
     * Gives access to the hosting activity, the playing item and the media controller. Almost
     * every handler uses it, so it must be set before onCreate runs.
     */
    PlayerFragmentRequest playerRequest;
    VideoFragmentListener videoFragmentListener;
    private View loading;
    private View noContent;
    private MentionsEditText etChat;
    private LiveChat liveChat;
    private RecyclerView rvChat;
    private View containerPinnedChat;
    private TextView tvPinnedChat;
    private View containerParticipants;
    private View dropColor;
    private ImageView btnPlayPause;
    private ImageView imgCover;
    private ImageView imgRadio;
    private TextView tvName;
    private TextView tvCity;
    private View controller;
    private View buffer;
    private View titleContainer;
    private View frameChatBox;
    private View notifyRestriction;
    private boolean isControllerShow = true;

    /**
     * Set by getUserStatus and read at click time in onSetPinnedChatListener, so a role that
     * arrives after the pinned message still lets the user open the dialog.
     */
    private boolean isRadioEditor = false;
    private Boolean isChatBlock = false; //this case if radio not provide chat with configuration enableChat or enableChatRead is off
    private Boolean isSendChatBlock = false;   //this case if radio provide chat with configuration enableChatRead is readOnly
    private WordTokenizerConfig tokenizerConfig;
    /**
     * Holds the participant search that is still running, so a newer query can cancel it before it
     * answers.
     */
    private Call<List<Account>> participantsCall;

    /**
     * Added to the player in onCreate and removed in onDestroy. Every state change redraws the
     * overlay, and every playback error goes through retry, which uses up retryCount.
     */
    Player.EventListener videoListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            setVideoState(playWhenReady, playbackState);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            retry();
        }
    };

    /**
     * Only runnableController is ever posted here, and stopAutoHideController clears the whole
     * queue with a null token, so at most one hide is pending at a time.
     */
    private Handler handlerController = new Handler();
    private Runnable runnableController = () -> hideController();
    /**
     * Only starts or stops the player. The icon changes later, when the player reports the new
     * state and setVideoState runs.
     */
    private View.OnClickListener onPlayPauseClick = v -> {
        if (videoPlayer.isPlaying()) {
            videoPlayer.pause();
        } else {
            videoPlayer.play();
        }
    };
    /**
     * Given to VideoPlayer.getInstance and also to the fullscreen fragment, so callbacks raised
     * while in fullscreen land in this fragment.
     */
    private VideoPlayer.VideoPlayerListener videoPlayerListener = new VideoPlayer.VideoPlayerListener() {
        @Override
        public void onStop() {
            // Orientation and system bars are reset to normal before stop() removes whatever
            // fragment holds queueContainer.
            playerRequest.requestBaseActivity().setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
            playerRequest.requestBaseActivity().showSystemUI();
            stop();
        }

        @Override
        public void showFullScreen() {
        }

        @Override
        public void minimize() {
            videoFragmentListener.onVideoMinimize();
            playerRequest.requestBaseActivity().setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
            playerRequest.requestBaseActivity().showSystemUI();
            // startFullScreen detached the player from this view with setPlayer(null), so it is
            // attached again before this fragment replaces the fullscreen one. A failed commit is
            // swallowed.
            playerView.setPlayer(videoPlayer.getPlayer());
            try {
                playerRequest.requestBaseActivity().getSupportFragmentManager().beginTransaction().replace(R.id.queueContainer, VideoFragment.this).commit();
            } catch (Exception ignored) {
            }
        }
    };
    /**
     * Does nothing while nothing is playing. The text is the share reason and title, a newline,
     * then the base share URL followed by content type, "/", media id, "?" and the app source. For
     * a content type "radio" and media id "42" the link part reads base + "radio/42?" + source.
     */
    private View.OnClickListener onShareCLick = v -> {
        if (playerRequest.getPlaying() == null) return;

        MediaMetadataCompat metadata = playerRequest.getController().getMetadata();
        String id = playerRequest.getPlaying().getContentTypeString();
        final String title = metadata.getString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TITLE);
        String mediaId = metadata.getString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_ID);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, Util.getShareReason(id)
                + title
                + "\n"
                + AuthenticationUtils.getBaseShareUrl()
                + id
                + "/"
                + mediaId
                + "?"
                + Share.getAppSource(getContext())
        );
        sendIntent.setType("text/plain");
        playerRequest.requestBaseActivity().startActivity(sendIntent);
    };

    /**
     * Empty input is ignored. Guests are sent to login and their text stays in the box. Otherwise
     * the message is sent, the box is cleared and the empty-chat notice is hidden, because a
     * message now exists.
     */
    private View.OnClickListener onSendClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getContext() == null) return;
            if (etChat.getText().length() < 1)
                return;
            if (AuthenticationUtils.isGuest(getContext())) {
                AuthenticationUtils.goLogin(playerRequest.requestBaseActivity());
                return;
            }
            liveChat.sendMessage(etChat.getText().toString());
            etChat.setText("");
            noContent.setVisibility(View.GONE);
        }
    };

    /**
     * liveChat may be null. In that case onCreate builds a new LiveChat; otherwise the passed one
     * is reused together with its loaded messages.
     */
    public static VideoFragment newInstance(LiveChat liveChat, String radioId, String url, PlayerFragmentRequest playing, VideoFragmentListener videoFragmentListener) {
        VideoFragment videoFragment = new VideoFragment();
        videoFragment.url = url;
        videoFragment.playerRequest = playing;
        videoFragment.videoFragmentListener = videoFragmentListener;
        videoFragment.currentRadioId = radioId;
        videoFragment.liveChat = liveChat;
        return videoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // videoListener is added here and removed in onDestroy, so each created fragment adds
        // exactly one listener to the player.
        videoPlayer = VideoPlayer.getInstance(getContext(), videoPlayerListener);
        videoPlayer.addPlayerListener(videoListener);
        tokenizerConfig = new WordTokenizerConfig.Builder().setThreshold(40).build();
        // A new LiveChat gets this fragment through its constructor. A passed-in one is subscribed
        // to explicitly and asked for the current radio's pinned message right away.
        if (liveChat == null) {
            liveChat = new LiveChat(playerRequest.requestBaseActivity(), this);
        } else {
            liveChat.addLiveChatListener(this);
            liveChat.requestPinnedChat(currentRadioId);
        }
    }

    @Override
    public void onDestroy() {
        videoPlayer.removePlayerListener(videoListener);
        liveChat.removeLiveChatListener(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run after onCreate: the adapters used below come from liveChat, which onCreate
        // guarantees is non-null.
        View view = inflater.inflate(R.layout.layout_video, container, false);
        playerView = view.findViewById(R.id.playerView);

        btnPlayPause = view.findViewById(R.id.btnPlayPause);
        imgCover = view.findViewById(R.id.imgCover);
        imgRadio = view.findViewById(R.id.imgRadio);
        tvName = view.findViewById(R.id.tvName);
        tvCity = view.findViewById(R.id.tvCity);
        View btnBack = view.findViewById(R.id.btnBack);
        View btnClose = view.findViewById(R.id.btnClose);
        View btnFullScreen = view.findViewById(R.id.btnFullScreen);
        View btnCloseParticipants = view.findViewById(R.id.btnCloseParticipants);
        controller = view.findViewById(R.id.controller);

        dropColor = view.findViewById(R.id.dropColor);
        buffer = view.findViewById(R.id.buffer);
        titleContainer = view.findViewById(R.id.titleContainer);

        // The built-in PlayerView controls are off. btnPlayPause, together with taps on dropColor,
        // forms the custom overlay that hideController and showController animate.
        playerView.setUseController(false);
        btnPlayPause.setOnClickListener(onPlayPauseClick);

        // dropColor is only faded, never set GONE, so it keeps receiving taps and a tap on the
        // blank video brings the controls back.
        dropColor.setOnClickListener(v -> showHideController());

        btnBack.setOnClickListener(v ->
                playerRequest.requestBaseActivity().forceHidePlayer()
        );
        btnClose.setOnClickListener(v ->
                stop()
        );

        btnFullScreen.setOnClickListener(v ->
                startFullScreen()
        );

        rvChat = view.findViewById(R.id.rvChat);
        etChat = view.findViewById(R.id.etChat);
        containerParticipants = view.findViewById(R.id.containerParticipants);
        containerPinnedChat = view.findViewById(R.id.containerPinnedChat);
        frameChatBox = view.findViewById(R.id.frameChatBox);
        notifyRestriction = view.findViewById(R.id.notifyRestriction);

        tvPinnedChat = view.findViewById(R.id.tvPinnedChat);
        loading = view.findViewById(R.id.loading);
        noContent = view.findViewById(R.id.noContent);

        View btnSend = view.findViewById(R.id.btnSend);
        RecyclerView rvParticipants = view.findViewById(R.id.rvParticipants);
        RecyclerView rvAnn = view.findViewById(R.id.rvAnn);

        // Reverse layout puts position 0 at the bottom, which is where scrollingChat scrolls to
        // when new chat arrives.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        rvChat.setLayoutManager(layoutManager);
        // The endless scroll listener is an inner class of the chat adapter instance, so it is
        // built from that same adapter and shares the chat list's layout manager.
        rvChat.addOnScrollListener(liveChat.getChatAdapter().new EndlessScrollListener((LinearLayoutManager) rvChat.getLayoutManager()));
        rvChat.setAdapter(liveChat.getChatAdapter());
        rvChat.setNestedScrollingEnabled(false);


        rvAnn.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        rvAnn.setAdapter(liveChat.getAnnAdapter());
        rvAnn.setNestedScrollingEnabled(false);

        rvParticipants.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvParticipants.setAdapter(liveChat.getAccountMentionAdapter());
        btnSend.setOnClickListener(onSendClick);

        // The tokenizer turns typed words into query tokens. This fragment receives those queries
        // and controls whether the participants panel is visible.
        etChat.setTokenizer(new WordTokenizer(tokenizerConfig));
        etChat.setQueryTokenReceiver(this);
        etChat.setSuggestionsVisibilityManager(this);
        etChat.setHint("type a message...");

        btnCloseParticipants.setOnClickListener(v -> {
            displaySuggestions(false);
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The player is attached to the newly created view and the overlay is synced to the
        // current state, so a rebuilt view matches a player that is already running.
        playerView.setPlayer(videoPlayer.getPlayer());
        setVideoState(videoPlayer.isPlaying(), videoPlayer.getPlaybackState());

        // BUFFERING or READY means the stream is already prepared, and only the hide timer is
        // scheduled. For any other state the stream is prepared from url. A view rebuilt while
        // READY therefore skips preparePlayer.
        int state = videoPlayer.getPlaybackState();
        if (state == Player.STATE_BUFFERING || state == Player.STATE_READY) {
            startAutoHideController(2250L);
        } else {
            videoPlayer.preparePlayer(getContext(), url);
        }

        tvName.setText(this.playerRequest.getPlaying().getLines().get(0));
        tvCity.setText(this.playerRequest.getPlaying().getLines().get(1));

        Glide.with(imgCover).load(this.playerRequest.getPlaying().getImages().getImage300()).into(imgCover);
        Glide.with(imgRadio).load(this.playerRequest.getPlaying().getImages().getImage150()).into(imgRadio);

        //check whether the user is an editor of this radio
        getUserStatus(currentRadioId);

        // The radio configuration is fetched only after the liveChatInDuration delay, and the chat
        // socket is opened only from that request's callbacks.
        view.postDelayed(this::getRadioDetail, getContext().getResources().getInteger(R.integer.liveChatInDuration));

        //check whether loading is already loaded while fragment recreated
        if (!liveChat.getChatAdapter().getAll().isEmpty()) {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Only READY resets the retry budget, sends a START report and schedules the hide after 1500
     * ms. The buffer spinner is shown only during BUFFERING. ENDED sends a STOP report with the
     * current position. The icon follows playWhenReady, not the actual playback.
     */
    private void setVideoState(boolean playWhenReady, int playbackState) {

        if (playbackState == Player.STATE_READY) {
            // Resetting here gives every run of errors after a successful start a fresh set of
            // five retries.
            retryCount = 5;
            videoPlayer.sendReport(getContext(), "START", 0, playerRequest.getPlaying(), videoPlayer.getPlayer().getDuration());
            playerView.setVisibility(View.VISIBLE);
            startAutoHideController(1500L);
        }

        if (playbackState == Player.STATE_BUFFERING) {
            buffer.setVisibility(View.VISIBLE);
        } else {
            buffer.setVisibility(View.GONE);
        }
        if (playbackState == Player.STATE_ENDED) {
            if (videoPlayer.getPlayer() != null) {
                try {
                    videoPlayer.sendReport(getContext(), "STOP", videoPlayer.getPlayer().getCurrentPosition(), playerRequest.getPlaying(), videoPlayer.getPlayer().getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (playWhenReady) {
            btnPlayPause.setImageResource(R.drawable.ic_pause_player);
        } else {
            btnPlayPause.setImageResource(R.drawable.ic_play_player);
        }
    }

    /**
     * Any pending hide is cancelled first so the timer cannot fire right after a manual toggle.
     * Showing again through showController() schedules a new one.
     */
    private void showHideController() {
        stopAutoHideController();
        if (isControllerShow) {
            hideController();
        } else {
            showController();
        }
    }

    /**
     * Does nothing when the overlay is already hidden or when no view exists yet. The controller
     * slides down 10 and the title up 30 over 300 ms. Both are set GONE only when the animation
     * ends, so they stop taking touches, while dropColor stays in place at alpha 0.
     */
    private void hideController() {
        if (!isControllerShow) return;
        if (dropColor == null) return;

        isControllerShow = false;
        dropColor.animate().alpha(0).setDuration(300L);
        controller.animate().alpha(0).translationY(10).setDuration(300L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        controller.setVisibility(View.GONE);
                    }
                });

        titleContainer.animate().alpha(0).translationY(-30).setDuration(300L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        titleContainer.setVisibility(View.GONE);
                    }
                });
    }

    private void showController() {
        showController(300L, true);
    }

    void showController(boolean showAutoHide) {
        showController(300L, showAutoHide);
    }

    /**
     * The auto-hide is scheduled before the visibility guard, so a call made while the overlay is
     * already showing still restarts the 2250 ms timer, as long as the video is playing. Views are
     * made VISIBLE before fading in so the animation can be seen.
     */
    private void showController(long duration, boolean autoHide) {
        if (autoHide && videoPlayer.isPlaying()) {
            startAutoHideController(2250L);
        }

        if (isControllerShow) return;
        if (dropColor == null) return;

        isControllerShow = true;
        controller.setVisibility(View.VISIBLE);
        titleContainer.setVisibility(View.VISIBLE);

        dropColor.animate().alpha(1).setDuration(300L);
        controller.animate().alpha(1).translationY(0).setDuration(300L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        controller.setVisibility(View.VISIBLE);
                    }
                });

        titleContainer.animate().alpha(1).translationY(0).setDuration(300L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        titleContainer.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Any pending hide is cancelled first. A new one is posted only while playing, so a paused
     * video keeps its controls on screen.
     */
    public void startAutoHideController(long delayMillis) {
        stopAutoHideController();
        if (videoPlayer.isPlaying()) {
            handlerController.postDelayed(runnableController, delayMillis);
        }
    }

    void stopAutoHideController() {
        handlerController.removeCallbacksAndMessages(null);
    }

    /**
     * The STOP report is best effort; exceptions are only printed. Whatever fragment occupies
     * queueContainer is removed, which may be the fullscreen fragment when the call comes from
     * videoPlayerListener. If the container is empty, the method returns before stopping the
     * player or notifying the listener.
     */
    private void stop() {
        if (videoPlayer != null) {
            try {
                videoPlayer.sendReport(getContext(), "STOP", videoPlayer.getPlayer().getCurrentPosition(), playerRequest.getPlaying(), videoPlayer.getPlayer().getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Fragment fragment = null;
        try {
            fragment = playerRequest.requestBaseActivity().getSupportFragmentManager().findFragmentById(R.id.queueContainer);
        } catch (Exception ignored) {
        }
        if (fragment == null) return;

        playerRequest.requestBaseActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        videoPlayer.stop();
        videoFragmentListener.onVideoStopped();
    }

    /**
     * The fullscreen fragment receives the same videoPlayerListener so it can call minimize or
     * onStop here. Afterwards the player is detached from this view so only the fullscreen view
     * renders it. Exceptions are swallowed.
     */
    private void startFullScreen() {
        try {
            videoFragmentListener.onVideoFullScreen();
            playerRequest.requestBaseActivity().getSupportFragmentManager().beginTransaction().replace(R.id.queueContainer, VideoFullScreenFragment.newInstance(playerRequest, videoPlayerListener)).commit();
            playerView.setPlayer(null);
        } catch (Exception e) {
        }
    }

    @Override
    public void onUpdatePinnedChat(String message) {
        containerPinnedChat.setVisibility(View.VISIBLE);
        tvPinnedChat.setText(message);
    }

    /**
     * The listener is replaced on each call, so only the latest pinned message opens in the
     * dialog, and only for editors.
     */
    @Override
    public void onSetPinnedChatListener(final ChatModel messageChatObject) {
        containerPinnedChat.setOnClickListener(view -> {
            if (isRadioEditor) {
                PinnedMessageDialog.newInstance(Parcels.wrap(ChatModel.class, messageChatObject), null).show(playerRequest.requestBaseActivity().getSupportFragmentManager(), "dialog");
            }
        });
    }

    /**
     * The click listener is cleared as well, so a hidden container cannot open a dialog.
     */
    @Override
    public void onDeletePinnedChat() {
        containerPinnedChat.setVisibility(View.GONE);
        containerPinnedChat.setOnClickListener(null);
    }

    /**
     * A read-only restriction sets isSendChatBlock, and after that the input box is never shown
     * again here.
     */
    @Override
    public void onShowFrameChatBox() {
        if (!isSendChatBlock) {
            frameChatBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scrolls to the bottom only when the remaining distance to the end of the scroll range is
     * under 200 px. With range 5000, extent 1200 and offset 3700 the gap is 100 and the list
     * scrolls. With offset 3000 the gap is 800 and a user reading older messages is left where
     * they are.
     */
    @Override
    public void scrollingChat() {
        if (rvChat == null) return;

        int extent = rvChat.computeVerticalScrollExtent();
        int offset = rvChat.computeVerticalScrollOffset();
        boolean scrollSmooth = rvChat.computeVerticalScrollRange() - (extent + offset) < 200;

        if (scrollSmooth) rvChat.smoothScrollToPosition(0);
    }

    @Override
    public void onReplayClick(String name) {
        Editable editable = etChat.getText();

        if (editable.length() > 0) {
            editable.append(" ");
        }

        Spannable spannable = new SpannableString("@" + name);
        spannable.setSpan(new ForegroundColorSpan(Color.rgb(46, 141, 215)), 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editable.append(spannable);
        editable.append(" ");
        etChat.setText(editable);


        etChat.setSelection(etChat.getText().length());
    }

    @Override
    public void onParticipantsClick(Account account) {
        etChat.insertMention(account);
    }

    /**
     * Returns early when no view has been created yet. The empty notice appears only when the load
     * found no messages.
     */
    @Override
    public void onChatLoaded(boolean isNotEmpty) {
        if (loading == null) return;
        loading.setVisibility(View.GONE);
        if (!isNotEmpty) noContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMessage() {
        noContent.setVisibility(View.GONE);
    }

    @Override
    public void onDeleteChat(MessageChatObject messageChatObject) {
    }

    @Override
    public void onNotifyChatters(String message) {
    }

    @Override
    public void onUpdateChat(MessageChatObject chatModel) {
    }

    /**
     * The participants container's visibility is the only record of whether suggestions are
     * showing; isDisplayingSuggestions reads it back.
     */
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
     * Clears the mention list, cancels the previous search and starts a new one for the playing id
     * with the typed keywords. The bucket is returned at once, and results arrive later through
     * onReceiveSuggestionsResult. Because onFailure is empty, a cancelled or failed search leaves
     * the list cleared and the panel as it was.
     */
    @Override
    public List<String> onQueryReceived(final QueryToken queryToken) {

        List<String> buckets = Collections.singletonList(BUCKET);
        liveChat.getAccountMentionAdapter().clearAll();
        if (participantsCall != null) participantsCall.cancel();
        participantsCall = ServiceGenerator.createServiceWithAuth(RadioService.class, getContext())
                .getRoomParticipants(playerRequest.getPlayingId(), queryToken.getKeywords());
        participantsCall.enqueue(new Callback<List<Account>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<Account>> call, @NonNull Response<List<Account>> response) {
                        List<Account> accounts = response.body();
                        Log.e("onQueryReceived", "onResponse: " + new Gson().toJson(response.body()));
                        SuggestionsResult result = new SuggestionsResult(queryToken, accounts);
                        onReceiveSuggestionsResult(result, BUCKET);
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<Account>> call, @NonNull Throwable t) {
                    }
                });
        return buckets;
    }

    @Override
    public void onReceiveSuggestionsResult(final SuggestionsResult result, final String bucket) {
        // Only Account lists are produced in onQueryReceived, which makes the cast hold. The panel
        // is shown only for a non-empty result; null or empty hides it.
        List<? extends Suggestible> suggestions = result.getSuggestions();
        if (result.getSuggestions() != null)
            liveChat.getAccountMentionAdapter().add((List<Account>) result.getSuggestions());

        boolean display = suggestions != null && suggestions.size() > 0;
        displaySuggestions(display);
    }

    /**
     * Returns at once if the chat already holds messages, so a rebuilt view keeps the running
     * session. Otherwise it clears both lists and the pinned message and disconnects first, so a
     * radio with chat blocked ends up with no socket; only then does it reconnect for
     * currentRadioId.
     */
    private void initChat() {
        if (!liveChat.getChatAdapter().getAll().isEmpty()) return;

        liveChat.getChatAdapter().clearAll();
        liveChat.getAnnAdapter().clearAll();
        onDeletePinnedChat();
        liveChat.disconnectSocket();
        if (isChatBlock) return;
        liveChat.initSocket(currentRadioId);
    }

    //check configuration chat at radio
    private void getRadioDetail() {
        // A successful response with a null body returns without calling initChat. An unsuccessful
        // response or a failure still calls initChat with no restriction applied.
        ServiceGenerator.createServiceWithAuth(RadioService.class, getContext())
                .getRadioApp(currentRadioId)
                .enqueue(new Callback<RadioApp>() {
                    @Override
                    public void onResponse(@NonNull Call<RadioApp> call, @NonNull Response<RadioApp> response) {
                        if (rvChat == null) return;
                        if (response.isSuccessful()) {
                            RadioApp radio = response.body();
                            if (radio == null) return;
                            setUpRestrictionChat(radio);
                        }
                        initChat();
                    }

                    @Override
                    public void onFailure(@NonNull Call<RadioApp> call, @NonNull Throwable t) {
                        initChat();
                    }
                });
    }

    /**
     * enableChat "off" blocks chat with no notice. "appOnly" applies only when enableChatRead and
     * the app id are present and differ from the logged-in app user id; then enableChatRead "off"
     * blocks chat with a notice and "readOnly" hides only the input. For example, appOnly,
     * readOnly, app "A" and user app "B" leads to doReadOnlyRestriction. Any other value leaves
     * chat open.
     */
    private void setUpRestrictionChat(RadioApp radio) {
        if (getContext() == null) return;
        if (radio.getEnableChat() != null) {
            switch (radio.getEnableChat()) {
                //disable chat
                case "off":
                    doOffRestriction();
                    break;

                //restrict chat for users outside the radio's own app
                case "appOnly":
                    if (radio.getEnableChatRead() == null) break;
                    if (radio.getApps() == null || radio.getApps().getId() == null) break;
                    if (radio.getApps().getId().equals(AuthenticationUtils.getLoggeInAppUserId(getContext())))
                        break;

                    switch (radio.getEnableChatRead()) {
                        case "off":
                            doOffRestriction(radio.getName(), radio.getApps().getName(), radio.getApps().getExternalUrl().getAndroid());
                            break;

                        case "readOnly":
                            doReadOnlyRestriction(radio.getName(), radio.getApps().getName(), radio.getApps().getExternalUrl().getAndroid());
                            break;

                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * INVISIBLE hides the input but keeps its layout space. isChatBlock stays false, so initChat
     * still connects and messages can be read.
     */
    private void doReadOnlyRestriction(String radioName, String appName, String URL) {
        showChatRestrictionNotifyView(radioName, appName, URL);
        isChatBlock = false;
        isSendChatBlock = true;
        frameChatBox.setVisibility(View.INVISIBLE);
    }


    //side effect: chat block = true
    //side effect: pinned chat = gone
    //side effect: frame chat box = gone
    private void doOffRestriction(String radioName, String appName, String URL) {
        liveChat.disconnectSocket();
        showChatRestrictionNotifyView(radioName, appName, URL);
        isChatBlock = true;
        containerPinnedChat.setVisibility(View.GONE);
        frameChatBox.setVisibility(View.GONE);
    }

    /**
     * Used when enableChat is "off". It blocks chat exactly like the overload but places no notice
     * fragment.
     */
    private void doOffRestriction() {
        liveChat.disconnectSocket();
        isChatBlock = true;
        containerPinnedChat.setVisibility(View.GONE);
        frameChatBox.setVisibility(View.GONE);
    }

    /**
     * The notice fragment goes into notifyRestriction only when the playing type is not
     * "svara.ads", something is playing, and all three strings are present with a non-empty URL.
     */
    private void showChatRestrictionNotifyView(String radioName, String appName, String URL) {
        String playingType = playerRequest.getController().getMetadata().getString("svara.playing.type");
        if (!playingType.equals("svara.ads") && playerRequest.getPlaying()!= null) {
            if (notifyRestriction != null && radioName != null && appName != null && URL != null && !URL.equals(""))
                playerRequest.requestBaseActivity().getSupportFragmentManager().beginTransaction().replace(notifyRestriction.getId(), ChatRestrictionNotifFragment.newInstance(radioName, appName, URL)).commit();
            if (playingType.equals("svara.ads")){
                removeChatRestrictionNotifyView();
            }
        }
    }

    private void removeChatRestrictionNotifyView() {
        Fragment fragment = playerRequest.requestBaseActivity().getSupportFragmentManager().findFragmentById(notifyRestriction.getId());
        if (fragment == null) return;
        playerRequest.requestBaseActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }

    /**
     * An admin flag makes the user an editor. Otherwise a "radioadmin" entry in the role names
     * does, and an empty role list sets false. A failed request leaves the default false. The
     * result is passed on to liveChat.
     */
    private void getUserStatus(String currentRadioId) {
        if (getContext() == null) return;
        ServiceGenerator.createServiceWithAuth(AccountsService.class, getContext())
                .getCurrentRadioRoles(AuthenticationUtils.getLoggeInUserId(getContext()), currentRadioId)
                .enqueue(new Callback<AccountCurrentRolesRadio>() {
                    @Override
                    public void onResponse(@NonNull Call<AccountCurrentRolesRadio> call, @NonNull Response<AccountCurrentRolesRadio> response) {
                        if (response.isSuccessful()) {
                            AccountCurrentRolesRadio data = response.body();
                            if (data == null) return;
                            if (data.getAdmin()) {
                                isRadioEditor = true;
                            } else if (data.getRolesName().size() > 0) {
                                for (int i = 0; i < data.getRolesName().size(); i++) {
                                    if (data.getRolesName().get(i).equals("radioadmin")) {
                                        isRadioEditor = true;
                                    }
                                }
                            } else {
                                isRadioEditor = false;
                            }
                            liveChat.setRadioEditorRole(isRadioEditor);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AccountCurrentRolesRadio> call, @NonNull Throwable t) {
                    }
                });

    }

    /**
     * Reset to 5 by setVideoState on every READY.
     */
    int retryCount = 5;

    /**
     * Each playback error uses one retry. For example, six errors in a row with no READY in
     * between give five retries, and the sixth error calls stop().
     */
    private void retry() {
        if (retryCount > 0) {
            retryCount--;
            videoPlayer.getPlayer().retry();
        } else {
            stop();
        }
    }

    /**
     * Implemented by the host. onVideoMinimize comes from minimize, onVideoFullScreen comes before
     * the fullscreen swap, and onVideoStopped comes after the fragment is removed and the player
     * stopped.
     */
    public interface VideoFragmentListener {
        void onVideoMinimize();

        void onVideoFullScreen();

        void onVideoStopped();
    }
}
