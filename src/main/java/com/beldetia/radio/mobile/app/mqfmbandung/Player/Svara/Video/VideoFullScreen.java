/*
 * Shows the currently playing video full screen next to a sliding live-chat panel. onCreateView
 * borrows the player from the last constructed VideoFragment by moving it onto this screen's
 * PlayerView, attaches its own listener and ticker, and inflates the chat layout into
 * chatContainer. The ticker only reads the VideoFragment's playedDuration every 500 ms and
 * displays it; the counting itself happens in that fragment. onDestroy removes the listener and
 * hands the player back to the VideoFragment's own view. The chat lists and the send button use
 * adapters and a send call from the LiveChat passed to newInstance.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.Video;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.wunderlist.slidinglayer.SlidingLayer;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.socket.LiveChat;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class VideoFullScreen extends BaseFragment {
    private static final String TAG = "VideoFullScreen";
    VideoPresenter videoPresenter;
    VideoFragment videoFragment;
    LiveChat liveChat;
    ImageButton btnSliderChat;
    SlidingLayer slidingLayer;
    RecyclerView rvChat;
    View mContainerPinnedChat;
    View containerParticipant, frameChatBox;
    RecyclerView rvParticipant, rvAnn;
    TextView txtPinnedChat;
    ImageButton btnSendChat;
    MentionsEditText editChat;

    /**
     * liveChat is set directly rather than through arguments, and bindChatView dereferences it
     * when the view is created.
     */
    public static VideoFullScreen newInstance(LiveChat liveChat) {

        VideoFullScreen fragment = new VideoFullScreen();
        fragment.liveChat = liveChat;
        return fragment;
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_player, container, false);
        View root = view.findViewById(R.id.root);
        // The presenter receives the listener defined below, so controller visibility changes and
        // root taps reach the chat button and sliding layer.
        videoPresenter = new VideoPresenter(root, videoControllerListener);


        // With no VideoFragment, the player view stays empty and neither the listener nor the
        // ticker is attached; onDestroy checks the same field before undoing the swap.
        if ((videoFragment = VideoFragment.getInstance()) == null) {
            // no video fragment to take the player from
        } else {
            videoFragment.swapVideoView(videoPresenter.getPlayerView());
            videoPresenter.hideCloseView();
            videoPresenter.setButtonMinimize();
            videoPresenter.initController();
            videoPresenter.getPlayerView().getPlayer().addListener(playerListener);
            // The listener reacts only to later state changes, so if the player is already set to
            // play, the ticker is started here.
            if (videoPresenter.getPlayerView().getPlayer().getPlayWhenReady()) {
                startProgress();
            }
        }

        ViewGroup chatContainer = view.findViewById(R.id.chatContainer);
        bindView(inflater, chatContainer);
        return view;
    }

    private void bindChatView(View view) {
        rvChat = view.findViewById(R.id.rv_chat);
        rvAnn = view.findViewById(R.id.rv_ann);
        rvParticipant = view.findViewById(R.id.rv_participants);

        mContainerPinnedChat = view.findViewById(R.id.container_pinned_chat);
        containerParticipant = view.findViewById(R.id.container_participants);

        frameChatBox = view.findViewById(R.id.frame_chat_box);

        txtPinnedChat = view.findViewById(R.id.tv_pinned_chat);
        btnSendChat = view.findViewById(R.id.btn_send_chat);
        editChat = view.findViewById(R.id.et_field_chat);

        // With the layout reversed, adapter position 0 sits at the bottom, which is the position
        // scrolling() scrolls to.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        rvChat.setLayoutManager(layoutManager);
        rvChat.setAdapter(liveChat.getChatAdapter());
        rvChat.setNestedScrollingEnabled(false);
        rvChat.addOnScrollListener(liveChat.getChatAdapter().new EndlessScrollListener(layoutManager));


        LinearLayoutManager layoutManagerAnn = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        rvAnn.setLayoutManager(layoutManagerAnn);
        rvAnn.setAdapter(liveChat.getAnnAdapter());

        rvParticipant.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvParticipant.setAdapter(liveChat.createAccountMentionAdapter());

        btnSendChat.setOnClickListener(view1 -> {
            // Empty input is ignored, and a guest is sent to login instead of having the message
            // sent.
            if (editChat.getText().length() < 1) return;
            if (AuthenticationUtils.isGuest(getBaseActivity())) {
                AuthenticationUtils.goLogin(getBaseActivity());
            } else
                sendMessage(editChat.getText().toString());
        });
    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    private void bindView(LayoutInflater inflater, ViewGroup chatContainer) {
        // Inflated with attach set to false and then added explicitly, so view is the chat layout
        // itself, not the container.
        View view = inflater.inflate(R.layout.layout_video_chat, chatContainer, false);
        chatContainer.addView(view);
        bindChatView(view);
        slidingLayer = view.findViewById(R.id.chat_slide);
        btnSliderChat = view.findViewById(R.id.btnSliderChat);
        ImageButton btnSliderProgram = view.findViewById(R.id.btn_slider_program);
        View chatBackground = view.findViewById(R.id.chatBackground);
        setupSlidingLayer();
        btnSliderProgram.setVisibility(View.GONE);
        chatBackground.setBackgroundResource(R.color.white_transparent_60);
        btnSliderChat.setAlpha(0.4f);
        btnSliderChat.setOnClickListener(v -> {
            if (slidingLayer.isOpened())
                slidingLayer.closeLayer(true);
            else {
                // Auto-hide is started with a duration of 0 before the layer opens.
                videoPresenter.startAutoHideController(0);
                slidingLayer.openLayer(true);
            }
        });
    }

    private void setupSlidingLayer() {
        // Tap-to-toggle and dragging are turned off, so the layer opens and closes only through
        // the button, root taps and closeChat.
        slidingLayer.setChangeStateOnTap(false);
        slidingLayer.setSlidingEnabled(false);
        slidingLayer.setOnInteractListener(new SlidingLayer.OnInteractListener() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onShowPreview() {

            }

            @Override
            public void onClose() {
            }

            @Override
            public void onOpened() {

            }

            @Override
            public void onPreviewShowed() {

            }

            @Override
            public void onClosed() {
                // Hides the chat button once the layer has closed; onControllerStateChange shows
                // it again on the next controller visibility change.
                btnSliderChat.setVisibility(View.INVISIBLE);
            }
        });
    }

    public boolean isChatShowing() {
        return slidingLayer.isOpened();
    }

    public void closeChat() {
        slidingLayer.closeLayer(true);
    }

    @Override
    public boolean isToolbarRequired() {
        return false;
    }

    @Override
    public void onDestroy() {
        // The ticker is cancelled, the executor stopped and queued posts removed before the
        // listener is detached and the player handed back, so no tick reads the VideoFragment
        // after teardown.
        stopProgress();
        mExecutorServiceProgress.shutdownNow();
        mHandler.removeCallbacks(mRunnable);
        if (videoFragment != null) {
            videoPresenter.getPlayerView().getPlayer().removeListener(playerListener);
            videoFragment.useDefaultVideoView();
        }
        super.onDestroy();
    }


    private ScheduledFuture<?> mScheduleFutureProgress;

    private void startProgress() {
        // Same pattern as in VideoFragment: any earlier schedule is cancelled, the first post
        // comes after 100 ms, then one every 500 ms on the Handler's thread.
        stopProgress();
        if (!mExecutorServiceProgress.isShutdown())
            mScheduleFutureProgress = mExecutorServiceProgress.scheduleAtFixedRate(() -> {
                mHandler.post(mRunnable);
            }, 100, 500, TimeUnit.MILLISECONDS);
    }

    private Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            videoPresenter.onStateChange(playWhenReady, playbackState);
            if (playbackState == Player.STATE_READY && playWhenReady) {
                startProgress();
            } else {
                stopProgress();
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Only the ticker stops here; the VideoFragment's own listener, still attached to the
            // same player, handles the release.
            stopProgress();
        }

    };

    private VideoFragment.VideoControllerListener videoControllerListener = new VideoFragment.VideoControllerListener() {
        @Override
        public void onControllerStateChange(boolean visible) {
            // While the chat is open, the button keeps whatever visibility it already has.
            if (!isChatShowing())
                btnSliderChat.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public boolean onRootClick() {
            // A root tap while the chat is open only closes the chat and returns false; otherwise
            // it returns true.
            if (slidingLayer.isOpened()) {
                slidingLayer.closeLayer(true);
                return false;
            }
            return true;
        }

        @Override public void onPause() {}
        @Override public void onPlay() {}
        @Override public void onVideoRelease() {}
    };

    private final ScheduledExecutorService mExecutorServiceProgress = Executors.newSingleThreadScheduledExecutor();



    private void stopProgress() {
        if (mScheduleFutureProgress != null) {
            mScheduleFutureProgress.cancel(false);
        }
    }


    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (videoPresenter.getPlayerView().getPlayer() == null) return;
            // This runnable is posted only after the listener was added, which happens only when
            // videoFragment is non-null, so the read is guarded by that path.
            videoPresenter.setTextDuration(Strings.millisToString((int)videoFragment.getPlayedDuration()));
        }
    };

    @Override
    public void deleteSelected(int id) {

    }

    public void sendMessage(String msg) {
        // The input field is cleared right after the message is handed to LiveChat.
        liveChat.sendMessage(msg);
        editChat.setText("");
    }

    public void scrolling() {
        if (rvChat == null) return;

        // Near-bottom test: with range 2000, extent 800 and offset 1050, the remainder is 150,
        // under the 200 threshold, so the list scrolls to position 0; with offset 900 the
        // remainder is 300 and nothing happens.
        int extent = rvChat.computeVerticalScrollExtent();
        int offset = rvChat.computeVerticalScrollOffset();
        int range = rvChat.computeVerticalScrollRange();

        // is Near Bottom ?
        boolean isBottom = range - (extent + offset) < 200;
        if (isBottom) {
            rvChat.smoothScrollToPosition(0);
        }
    }
}
