/*
 * Lists the shows of the current radio and adds play/pause, next, previous, share and rundown
 * controls driven by the host's media controller. newInstance writes the host request, radio id
 * and presenter straight into fields, and onCreate relies on them to register as a player listener
 * and build the service and adapter. onViewCreated fetches the shows and draws the buttons from
 * the controller's current playback state, and each later playback-state callback redraws them.
 * Next and previous are enabled or locked from the state's extras, and metadata callbacks follow
 * the media id so sharing uses the item now playing.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.SvaraMediaPlayer;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.adapter.ShowsChatAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.presenter.BasePlayerPresenter;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.PlayerFragmentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.SvaraPlayerListener;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Show;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioService;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.share.Share;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowsFragment extends Fragment implements SvaraPlayerListener {

    /**
     * Dependencies go into fields instead of an arguments Bundle, so they are present only on the
     * instance this factory returns.
     */
    public static ShowsFragment newInstance(String currentRadioId, PlayerFragmentRequest playerFragmentRequest, BasePlayerPresenter playerPresenter) {
        ShowsFragment tv = new ShowsFragment();
        tv.playerRequest = playerFragmentRequest;
        tv.currentRadioId = currentRadioId;
        tv.playerPresenter = playerPresenter;
        return tv;
    }

    PlayerFragmentRequest playerRequest;
    RadioService radioService;
    ShowsChatAdapter showsAdapter;
    String currentRadioId;
    BasePlayerPresenter playerPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs playerRequest set by newInstance; the listener is removed again in onDestroy.
        playerRequest.addSvaraPlayerListener(this);
        radioService = ServiceGenerator.createServiceWithAuth(RadioService.class, getContext());
        // The adapter is built with the host's BaseActivity, obtained through the request
        // interface.
        showsAdapter = new ShowsChatAdapter(playerRequest.requestBaseActivity(), 10);
    }

    @Override
    public void onDestroy() {
        playerRequest.removeSvaraPlayerListener(this);
        super.onDestroy();
    }

    /**
     * Bound in onCreateView; setupActionButton changes their visibility, image, alpha and
     * listeners.
     */
    private ImageView btnShare, btnPlayPause;
    private View btnPrev, btnNext, loading, emptyState, buffer;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_shows, container, false);
        RecyclerView rvShows = rootView.findViewById(R.id.rvShows);
        btnShare = rootView.findViewById(R.id.btnShare);
        btnPlayPause = rootView.findViewById(R.id.btnPlayPause);
        buffer = rootView.findViewById(R.id.buffer);
        btnNext = rootView.findViewById(R.id.btnNext);
        btnPrev = rootView.findViewById(R.id.btnPrev);
        emptyState = rootView.findViewById(R.id.emptyState);
        loading = rootView.findViewById(R.id.loading);

        View btnClose = rootView.findViewById(R.id.btnClose);
        View btnRundown = rootView.findViewById(R.id.btnRundown);

        rvShows.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvShows.setAdapter(showsAdapter);
        rvShows.setNestedScrollingEnabled(false);
        // Play/pause is bound once here, while next, previous and share are bound in
        // setupActionButton and depend on the lock flags.
        btnPlayPause.setOnClickListener(onPlayPauseClick);

        btnClose.setOnClickListener(v -> playerRequest.requestBaseActivity().onBackPressed());
        // The rundown button asks the shared presenter to open its queue panel instead of starting
        // a fragment itself.
        btnRundown.setOnClickListener(v -> playerPresenter.showQueue());

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getShows();

        // Draws the buttons from the controller's current state at once, instead of waiting for
        // the next state callback.
        setupActionButton(playerRequest.getController().getPlaybackState());
    }

    private void setupActionButton(PlaybackStateCompat playbackState) {
        // Returns when the fragment is detached, so callbacks after detachment change no views.
        if (getContext() == null) return;
        // While buffering, play/pause is made INVISIBLE so it keeps its space and the buffer
        // spinner appears; in any other state the spinner is hidden and the icon shows stop when
        // playing and play otherwise, e.g. paused or stopped.
        if (playbackState.getState() == PlaybackStateCompat.STATE_BUFFERING) {
            btnPlayPause.setVisibility(View.INVISIBLE);
            buffer.setVisibility(View.VISIBLE);

        } else {
            buffer.setVisibility(View.GONE);
            btnPlayPause.setVisibility(View.VISIBLE);
            if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
                Glide.with(btnPlayPause).load(R.drawable.ic_stop_player).into(btnPlayPause);
            } else {
                Glide.with(btnPlayPause).load(R.drawable.ic_play_player).into(btnPlayPause);
            }
        }


        // Lock flags travel in the playback state's extras; when the extras are null, next,
        // previous and share keep whatever listeners they already have, which is none on the first
        // call.
        Bundle lock = playbackState.getExtras();
        if (lock == null) return;

        // A missing key counts as unlocked, so the button stays active.
        setNextButton(lock.getBoolean(SvaraMediaPlayer.NEXT_LOCK, false));
        setPrevButton(lock.getBoolean(SvaraMediaPlayer.PREV_LOCK, false));
        btnShare.setOnClickListener(onShareCLick);

    }

    @Override
    public void onTitleChange(String title) {

    }

    /**
     * Builds share text from the reason for the content type, the title, a newline, then base URL
     * + contentType + "/" + media id + "?" + app source; for example, type "radio" and id "42"
     * give a link ending in "radio/42?" followed by the source string. Does nothing when nothing
     * is playing.
     */
    private View.OnClickListener onShareCLick = view -> {
        if (playerRequest.getPlaying() == null) return;

        // Title and id come from the controller's metadata, while the content type comes from the
        // playing model.
        MediaMetadataCompat metadata = playerRequest.getController().getMetadata();
        String contentType = playerRequest.getPlaying().getContentTypeString();
        String title = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
        String id = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                Util.getShareReason(contentType) + title + "\n" + AuthenticationUtils.getBaseShareUrl() + contentType + "/" + id + "?" + Share.getAppSource(getContext()));
        shareIntent.setType("text/plain");
        playerRequest.requestBaseActivity().startActivity(shareIntent);
    };

    @Override
    public void onMetadataChange(MediaMetadataCompat metadata) {
        // Repeated metadata for the same media id is ignored; only a new id updates currentRadioId
        // and rebinds share.
        if (currentRadioId.equals(metadata.getDescription().getMediaId()))
            return;

        currentRadioId = metadata.getDescription().getMediaId();
        btnShare.setOnClickListener(onShareCLick);
    }

    @Override
    public void onQueueChange(List<PlayableModel> queue) {

    }

    @Override
    public void onCoverChange(String cover) {

    }

    @Override
    public void onPlaybackStateChange(PlaybackStateCompat state) {
        // Every playback-state change redraws the play/pause, buffer and next/previous buttons.
        setupActionButton(state);
    }

    @Override
    public void onProgress(long position) {

    }

    @Override
    public void onDurationChange(long duration) {

    }

    @Override
    public void releaseVideo() {

    }


    /**
     * The toggle stops rather than pauses when playing, and calls play in every other state,
     * buffering included.
     */
    private View.OnClickListener onPlayPauseClick = view -> {
        if (playerRequest.getController() == null) return;
        if (playerRequest.getController().getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING) {
            playerRequest.getController().getTransportControls().stop();
        } else {
            playerRequest.getController().getTransportControls().play();
        }
    };

    /**
     * Attached only while the state extras leave next unlocked; see setNextButton.
     */
    private View.OnClickListener onNextClick = view -> {
        if (playerRequest.getController() == null) return;
        playerRequest.getController().getTransportControls().skipToNext();
    };

    private View.OnClickListener onPreviousClick = view -> {
        if (playerRequest.getController() == null) return;
        playerRequest.getController().getTransportControls().skipToPrevious();
    };

    /**
     * A locked button is dimmed to 30% opacity and loses its listener, so taps do nothing until a
     * later state unlocks it.
     */
    private void setNextButton(boolean isLock) {
        if (isLock) {
            btnNext.setAlpha(0.3f);
            btnNext.setOnClickListener(null);
        } else {
            btnNext.setAlpha(1f);
            btnNext.setOnClickListener(onNextClick);
        }
    }

    /**
     * Same lock handling as setNextButton, applied to the previous button.
     */
    private void setPrevButton(boolean isLock) {
        if (isLock) {
            btnPrev.setAlpha(0.3f);
            btnPrev.setOnClickListener(null);
        } else {
            btnPrev.setAlpha(1f);
            btnPrev.setOnClickListener(onPreviousClick);
        }
    }

    private void getShows() {
        // Requests the shows for currentRadioId as it stands when the view is created.
        radioService.getRadioShows(currentRadioId).enqueue(new Callback<List<Show>>() {
            @Override
            public void onResponse(Call<List<Show>> call, Response<List<Show>> response) {

                // An empty list is shown the same way as a failed call.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    showsAdapter.add(response.body());
                } else {
                    emptyState.setVisibility(View.VISIBLE);
                }

                // The loading view is hidden whichever branch ran.
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<Show>> call, Throwable t) {
                // A network or parsing failure shows the empty state, just like an empty result.
                emptyState.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
            }
        });
    }
}
