/*
 * Drives a radio player screen: it inflates the chat layout, wires the play/stop, sleep timer,
 * share and back buttons, and updates the views from media-session callbacks for metadata,
 * playback state, title and cover. Each metadata change fetches the station's app details over
 * Retrofit, and the response decides whether a live-video button appears and whether the live chat
 * fragment is attached. Video is shown by adding a VideoFragment into the queue container.
 * isPlayingVideo stops a second one from being added and is mirrored into the inherited
 * isQueueShowing flag, and the fragment's listener clears these flags when the video stops.
 * onCreateView must run before onViewCreated and before the callbacks, since they all write
 * through binding.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.SvaraMediaPlayer;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.Video.VideoPlayer;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.socket.LiveChat;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.LiveChatFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.VideoFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.PlayerFragmentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioApp;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioService;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.LayoutPlayerRadioChatBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.SleepTimerPopup;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.share.Share;

import java.util.List;

import javax.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerRadioNew extends BasePlayerPresenter{
    LayoutPlayerRadioChatBinding binding;
    private LiveChatFragment liveChatFragment;
    private boolean isPlayingVideo = false;
    private boolean isVideoFullScreen = false;
    private String videoUrl = "";
    private boolean isChatEnable = false;
    /**
     * A value of 1 means the presenter was opened to show a video: checkVideoPlaying opens
     * videoUrl at once, and stopping that video also hides the whole player.
     */
    private int showType;
    /**
     * Passed to every VideoFragment created in showVideo, so the fullscreen and playing flags
     * follow what the fragment reports.
     */
    private VideoFragment.VideoFragmentListener videoFragmentListener = new VideoFragment.VideoFragmentListener() {
        @Override
        public void onVideoStopped() {
            isVideoFullScreen = false;
            isPlayingVideo = false;
            // Clearing isPlayingVideo first makes setQueueState report the queue as hidden and
            // lets showVideo open a video again later.
            setQueueState();

            // When the current item is itself a video, stopping it also runs the activity's back
            // handling.
            if (playerRequest.getPlaying() != null && playerRequest.getPlaying().isVideo()){
                playerRequest.requestBaseActivity().onBackPressed();
            }

            if (showType == 1){
                playerRequest.requestBaseActivity().forceHidePlayer();
            }
        }

        @Override
        public void onVideoFullScreen() {
            isVideoFullScreen = true;
        }

        @Override
        public void onVideoMinimize() {
            isVideoFullScreen = false;
        }
    };



    public PlayerRadioNew(Context context, int showType, PlayerFragmentRequest playerRequest) {
        super(context, playerRequest);
        this.showType = showType;
    }

    /**
     * videoUrl is only read when showType is 1.
     */
    public PlayerRadioNew(Context context, int showType, String videoUrl, PlayerFragmentRequest playerRequest) {
        super(context, playerRequest);
        this.showType = showType;
        this.videoUrl = videoUrl;
    }

    /**
     * Toggles by the session's current state: only STATE_PLAYING leads to stop, and every other
     * state (paused, buffering, stopped) sends play. Nothing happens until a controller exists.
     */
    private View.OnClickListener onPlayPauseClick = view -> {
        if (playerRequest.getController() == null){
            return;
        }

        if (playerRequest.getController().getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING){
            playerRequest.getController().getTransportControls().stop();
        }else{
            playerRequest.getController().getTransportControls().play();
        }

    };

    /**
     * Builds a plain-text share made of the share reason for the content type, the title, a
     * newline, then base share URL + contentType + "/" + mediaId + "?" + app source. For example,
     * content type c and media id 42 give a link ending in "c/42?" followed by the app source.
     */
    private View.OnClickListener onShareCLick = view -> {
        if(playerRequest.getPlaying() == null){
            return;
        }

        MediaMetadataCompat metadata = playerRequest.getController().getMetadata();
        PlayableModel playing = playerRequest.getPlaying();
        String contentType = playing.getContentTypeString();
        String title = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
        String mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                Util.getShareReason(contentType)+title+"\n"+AuthenticationUtils.getBaseShareUrl()+contentType+"/"+mediaId+"?"+ Share.getAppSource(context));

        shareIntent.setType("text/plain");
        playerRequest.requestBaseActivity().startActivity(shareIntent);
    };

    @Override
    public void onDestroy() {
        // The chat fragment may never have been attached, so it is destroyed directly and the
        // reference dropped before the base cleanup runs.
        if (liveChatFragment!=null){
            liveChatFragment.onDestroy();
            liveChatFragment = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = LayoutPlayerRadioChatBinding.inflate(inflater, container,false);
        FontHelper.Bold(context,binding.tvLiveChat);
        FontHelper.Bold(context,binding.tvName);
        FontHelper.Bold(context,binding.tvCity);

        // Back hides the player instead of popping the fragment stack.
        binding.btnBack.setOnClickListener(view -> playerRequest.requestBaseActivity().forceHidePlayer());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.btnPlay.setOnClickListener(onPlayPauseClick);
        binding.btnTimer.setOnClickListener(view1 -> {
            SleepTimerPopup.newInstance(sleepTimerPopupListener).show(playerRequest.requestBaseActivity().getSupportFragmentManager(),"timer");
        });
        // Created here, but only attached in showChatFragment once the radio details turn chat on.
        liveChatFragment = LiveChatFragment.newInstance(playerRequest.getPlayingId(), playerRequest, this);
        // Asks the host to replay the current state, so the metadata and playback callbacks fill
        // the views that were just bound.
        playerRequest.requestPlayerState();
        checkVideoPlaying();
    }

    /**
     * showType 1 opens the URL given at construction. Otherwise a video player that is already
     * available is shown again with an empty URL.
     */
    private void checkVideoPlaying() {
        if (showType == 1){
            showVideo(videoUrl);
        }else {
            if (VideoPlayer.isVideoAvailable()){
                showVideo("");
            }
        }
    }

    @Override
    public void releaseVideo() {

    }

    /**
     * Acts like back: a fullscreen video is minimized first and the method returns there. If
     * minimizing throws, it falls through. Otherwise, while a video is showing and still
     * available, the whole player is hidden.
     */
    @Override
    public void hideQueue() {
        if (isVideoFullScreen){
            isVideoFullScreen = false;
            try {
                VideoPlayer.getInstance(null,null).videoPlayerListener.minimize();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (isPlayingVideo && VideoPlayer.isVideoAvailable()){
            playerRequest.requestBaseActivity().forceHidePlayer();
        }

    }

    @Override
    public void showQueue() {

    }

    @Override
    void setBtnFavorite() {

    }

    @Override
    public void onTimer(long timer) {
        // The remaining sleep-timer milliseconds are formatted by Strings.millisToString.
        binding.tvTimer.setText(Strings.millisToString(timer));
    }

    @Override
    public void onProgress(long progress) {

    }

    @Override
    public void onDurationChange(long duration) {

    }

    /**
     * Runs on every metadata update. A video item opens its video, which is ignored if one is
     * already showing. The views are then filled and the radio details are requested again.
     */
    @Override
    public void onMetadataChange(MediaMetadataCompat metadata) {
        PlayableModel playing = playerRequest.getPlaying();
        if (playing == null) return;

        if (playing.isVideo()){
            showVideo(playing.getVideoUrl());
        }

        binding.tvOnAir.setText(  metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        // getLines is read at index 0 and 1 for the name and city, so it needs at least two
        // entries.
        binding.tvName.setText(playing.getLines().get(0));
        binding.tvName.setSelected(true);
        binding.tvCity.setText(playing.getLines().get(1));
        binding.tvCity.setSelected(true);
        binding.btnShare.setOnClickListener(onShareCLick);
        loadCover(playing,metadata.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART));
        // Each metadata change makes a new network call, and its response updates the video and
        // chat buttons.
        getRadioDetail(metadata.getDescription().getMediaId());
    }

    @Override
    public void onQueueChange(List<PlayableModel> queue) {

    }

    @Override
    public void onPlaybackStateChange(PlaybackStateCompat state) {
        if (context == null) return;

        // Buffering swaps the play button for the buffer indicator. Any other state shows the
        // button again, with the stop icon while playing and the play icon otherwise.
        if (state.getState() == PlaybackStateCompat.STATE_BUFFERING){
            binding.btnPlay.setVisibility(View.INVISIBLE);
            binding.buffer.setVisibility(View.VISIBLE);
        }else{
            binding.buffer.setVisibility(View.GONE);
            binding.btnPlay.setVisibility(View.VISIBLE);

            if (state.getState() == PlaybackStateCompat.STATE_PLAYING){
                binding.btnPlay.setImageResource(R.drawable.ic_player_stop_drop_circle);
            }else{
                binding.btnPlay.setImageResource(R.drawable.ic_player_play_drop_circle);
            }
        }

        // Timer visibility comes from the SLEEP_TIMER_ON extra, which defaults to false. With no
        // extras, the timer view keeps its last visibility.
        Bundle extras = state.getExtras();
        if (extras == null)
            return;

        setupTimerView(extras.getBoolean(SvaraMediaPlayer.SLEEP_TIMER_ON,false));
    }

    @Override
    public void onTitleChange(String title) {
        // A null title falls back to the title in the controller's current metadata.
        if (title == null) {
            MediaMetadataCompat metadata = playerRequest.getController().getMetadata();

            binding.tvOnAir.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        }else {
            binding.tvOnAir.setText(title);
        }
    }

    @Override
    public void onCoverChange(String imageUrl) {
        PlayableModel playing = playerRequest.getPlaying();

        // An empty URL with a known item reloads that item's own cover. An empty URL with no item
        // is passed to Glide unchanged.
        if (imageUrl.isEmpty() && playing != null){
            loadCover(playing,null);
        }else{
            Glide.with(binding.imgCover).load(imageUrl).into(binding.imgCover);
        }
    }

    @Override
    void setupTimerView(boolean isAvailable) {
        if (isAvailable){
            binding.tvTimer.setVisibility(View.VISIBLE);
        }else{
            binding.tvTimer.setVisibility(View.GONE);
        }
    }

    /**
     * Album art from the metadata is used when present. Without it, the item's 300-size image is
     * loaded through Glide.
     */
    private void loadCover(PlayableModel model, Bitmap bitmap){
        if (bitmap == null)
            Glide.with(context).load(model.getImages().getImage300()).into(binding.imgCover);
        else
            binding.imgCover.setImageBitmap(bitmap);
    }

    private void getRadioDetail(String id){
        Call<RadioApp> call = ServiceGenerator.createServiceWithAuth(RadioService.class, context).getRadioApp(id);
        call.enqueue(new Callback<RadioApp>() {
            @Override
            public void onResponse(Call<RadioApp> call, Response<RadioApp> response) {
                // Only a successful response with a body changes the buttons. HTTP errors and
                // failures leave them as they were.
                if(response.isSuccessful()&&response.body()!=null){
                    setupVideoButton(response.body());
                    setupChatButton(response.body());
                }
            }

            @Override
            public void onFailure(Call<RadioApp> call, Throwable t) {

            }
        });
    }

    private void setupVideoButton(RadioApp radioApp) {
        // A live video link counts as present only if it is longer than five characters. For
        // example, null, "" or "abc" hide the button and clear its listener.
        if (radioApp.getLivevideo() != null && radioApp.getLivevideo().length() > 5){
            binding.btnLiveVisual.setVisibility(View.VISIBLE);
            binding.btnLiveVisual.setOnClickListener(view -> {
                showVideo(radioApp.getLivevideo());
            });
        }else{
            binding.btnLiveVisual.setVisibility(View.GONE);
            binding.btnLiveVisual.setOnClickListener(null);
        }
    }

    /**
     * Only one video at a time: later calls return at once until onVideoStopped clears
     * isPlayingVideo. The audio is stopped before the VideoFragment is added to queueContainer.
     */
    private void showVideo(String url){
        if (isPlayingVideo) return;
        isPlayingVideo = true;
        setQueueState();
        playerRequest.getController().getTransportControls().stop();
        playerRequest.requestBaseActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.queueContainer,
                        VideoFragment.newInstance(LiveChat.getInstance(), playerRequest.getPlayingId(),url,playerRequest ,videoFragmentListener))
                .commit();
    }

    /**
     * Inherited flag: the queue area counts as showing exactly while a video is playing.
     */
    private void setQueueState(){
        isQueueShowing = isPlayingVideo;
    }

    /**
     * Because the fragment is put in with replace on the chat frame, a repeated call places the
     * same instance there again instead of stacking copies.
     */
    private void showChatFragment(){
        if (isChatEnable){
            if (liveChatFragment!=null){
                playerRequest.requestBaseActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.live_chat_in,R.anim.fragment_nothing)
                        .replace(binding.frameLiveChat.getId(), liveChatFragment)
                        .commit();
            }
        }
    }

    private void setupChatButton(RadioApp radioApp) {
        if (context == null) return;

        // A value other than the three cases leaves isChatEnable unchanged, but showChatFragment
        // still runs. A null value skips both steps.
        if (radioApp.getEnableChat() != null){
            switch (radioApp.getEnableChat()){
                case "off" :feedbackOff(); break;
                case "all" :feedbackForAll(); break;
                case "appOnly" :feedbackForUserApp(radioApp);
            }
            showChatFragment();
        }
    }

    private void feedbackOff(){
        isChatEnable = false;
    }

    private void feedbackForAll(){
        isChatEnable = true;
    }

    // Chat stays enabled unless the app's id is known and differs from the logged-in app user
    private void feedbackForUserApp(RadioApp radioApp){
        feedbackForAll();
        if (radioApp.getApps() != null && radioApp.getApps().getId() != null){
            if (!radioApp.getApps().getId().equals(AuthenticationUtils.getLoggeInAppUserId(context))){
                feedbackOff();
            }
        }
    }
}
