/*
 * Builds the player screen and hands its view and lifecycle to one presenter picked when the
 * fragment is created. onCreate reads the show type and optional video URL from the arguments,
 * takes the host activity as a PlayerFragmentRequest, and picks a radio or content presenter using
 * the host's playing type and the CustomProject flags. The presenter is registered as a player
 * listener and gets sleep-timer broadcasts through a local receiver; onDestroy undoes both and
 * also tears down LiveChat. onCreateView and onViewCreated only delegate to the presenter, so they
 * depend on onCreate having built it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.SleepTimer;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.socket.LiveChat;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.presenter.BasePlayerPresenter;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.presenter.PlayerContent;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.presenter.PlayerContentProminent;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.presenter.PlayerRadioChat;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.presenter.PlayerRadioNew;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.PlayerFragmentRequest;

public class PlayerFragment extends BaseFragment {

    /**
     * Show-type codes passed to newInstance and kept in showType; of the presenters, only
     * PlayerRadioNew receives them.
     */
    public final static int SHOW_TYPE_DEFAULT = 0;
    public final static int SHOW_TYPE_VIDEO = 1;
    public final static int SHOW_TYPE_CHAT = 2;

    private BasePlayerPresenter playerPresenter;
    private PlayerFragmentRequest playerRequest;
    private String videoUrl;
    /**
     * Stays 0 (SHOW_TYPE_DEFAULT) when the fragment has no arguments.
     */
    private int showType = 0;
    /**
     * Forwards the "time" extra of each sleep-timer broadcast to the presenter, or 0 if the extra
     * is missing; registered at the end of onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver timerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            playerPresenter.onTimer(intent.getLongExtra("time", 0));
        }
    };

    @Override
    public boolean isToolbarRequired() {
        return false;
    }

    /**
     * Puts the type in the arguments Bundle, which the framework restores when it recreates the
     * fragment; with no "videoUrl" key, onCreate uses the PlayerRadioNew constructor that takes no
     * URL.
     */
    public static PlayerFragment newInstance(int type) {
        PlayerFragment tanSanIfmTvChatContainer = new PlayerFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        tanSanIfmTvChatContainer.setArguments(args);
        return tanSanIfmTvChatContainer;
    }

    /**
     * Also stores videoUrl; a non-null value makes onCreate use the PlayerRadioNew constructor
     * that takes the URL.
     */
    public static PlayerFragment newInstance(int type, String videoUrl) {
        PlayerFragment tanSanIfmTvChatContainer = new PlayerFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("videoUrl", videoUrl);
        tanSanIfmTvChatContainer.setArguments(args);
        return tanSanIfmTvChatContainer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            showType = getArguments().getInt("type", 0);
            videoUrl = getArguments().getString("videoUrl");
        }

        // The cast fails when the host activity does not implement PlayerFragmentRequest, and the
        // exception is rethrown with a readable message.
        try {
            playerRequest = (PlayerFragmentRequest) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(BaseActivity.class.getSimpleName() + " must implement PlayerFragmentRequest ");
        }

        // getActivity() is null when the fragment is not attached; in that case no presenter is
        // built and nothing is registered.
        if (playerRequest == null) return;

        // playing type 4 is radio
        if (playerRequest.getPlayingType() == 4) {
            // Both radio and content presenters are chosen by project-wide CustomProject settings,
            // not by anything passed to the fragment.
            if (CustomProject.playerRadio == CustomProject.PLAYER_RADIO_CHAT) {
                playerPresenter = new PlayerRadioChat(getContext(), playerRequest);
            } else {
                if (videoUrl != null) {
                    playerPresenter = new PlayerRadioNew(getContext(), showType, videoUrl, playerRequest);
                } else {
                    playerPresenter = new PlayerRadioNew(getContext(), showType, playerRequest);
                }
            }
        } else {
            if (CustomProject.playerContent == CustomProject.PLAYER_CONTENT_PROMINENT) {
                playerPresenter = new PlayerContentProminent(getContext(), playerRequest);
            } else {
                playerPresenter = new PlayerContent(getContext(), playerRequest);
            }
        }
        // Lets the presenter receive playback, metadata and queue callbacks from the host;
        // onDestroy removes the same instance.
        playerRequest.addSvaraPlayerListener(playerPresenter);
        if (getContext() == null) return;
        // Uses LocalBroadcastManager, so only broadcasts sent inside this process with the
        // SleepTimer event name reach the receiver.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(timerReceiver, new IntentFilter(SleepTimer.EVENT_NAME));
    }

    @Override
    public void onDestroy() {
        // The presenter is detached from the player before its own onDestroy runs, so no player
        // callback reaches it after teardown.
        playerRequest.removeSvaraPlayerListener(playerPresenter);
        // Static teardown of LiveChat, done whichever presenter was chosen.
        LiveChat.destroy();
        playerPresenter.onDestroy();
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(timerReceiver);

        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout comes entirely from the presenter, so it depends on which presenter onCreate
        // selected.
        return playerPresenter.onCreateView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playerPresenter.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void deleteSelected(int id) {

    }

    @Override
    public void CallCallbackFinishLoadRemove() {

    }

    /**
     * Reads the presenter's queue flag; together with hideQueue it lets the host check whether the
     * presenter's queue panel is open and close it.
     */
    public boolean isQueueShowing() {
        return playerPresenter.isQueueShowing;
    }

    public void hideQueue() {
        playerPresenter.hideQueue();
    }

}
