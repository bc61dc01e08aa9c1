/*
 * Runs the radio player screen. It binds the layout's views and updates them from media-session
 * callbacks: play/pause and buffering, next/prev locks, sleep timer, title, names and cover art.
 * The chat, shows, rundown and video panels are fragments added to or removed from the host
 * activity's fragment manager. Boolean flags record which panels are open, and setQueueState folds
 * them into the inherited isQueueShowing. Each metadata change starts an asynchronous radio lookup
 * that shows or hides the video and chat buttons. Views are bound only in onCreateView, and
 * several callbacks use them without null checks, so that method must run before them.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.SvaraMediaPlayer;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.Video.VideoPlayer;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.socket.LiveChat;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.Strings;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.LiveChatFragmentOld;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.RundownFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.ShowsFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.fragment.VideoFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.listener.PlayerFragmentRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Util;
import com.beldetia.radio.mobile.app.mqfmbandung.admob.AdmobHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioApp;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioService;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.SleepTimerPopup;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.share.Share;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.RadioProfileFragment;

import java.util.List;

import javax.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerRadioNewOld  extends BasePlayerPresenter{

    /**
     * Value 1 makes checkVideoPlaying open the video panel with videoUrl. It also makes
     * onVideoStopped hide the whole player when the video stops.
     */
    private  int  showType;

    public PlayerRadioNewOld(Context context, int showType,PlayerFragmentRequest playerRequest ) {
        super( context,playerRequest);
        this.showType = showType;
    }

    public PlayerRadioNewOld(Context context, int showType,String videoUrl,PlayerFragmentRequest playerRequest ) {
        super( context,playerRequest);
        this.showType = showType;
        // Field initializers run after super() and before this body, so this assignment is kept
        // and is not replaced by the "" initializer declared below.
        this.videoUrl = videoUrl;
    }

    /**
     * Chat and shows use the R.id.frame container, and rundown and video use R.id.queueContainer.
     * Any of these flags being true makes setQueueState report the queue as showing.
     */
    private  boolean isShowChat = false;
    private  boolean isShowShows = false;
    private  boolean isShowRundown = false;
    private  boolean isPlayingVideo = false;
    /**
     * Only videoFragmentListener sets this. hideQueue checks it first so that a back action leaves
     * full screen before it closes anything else.
     */
    private  boolean isVideoFullScreen = false;

    private  String videoUrl = "";

    private ImageView imgRadio;
    private ImageView imgCover;
    private TextView tvName;
    private TextView tvCity;
    private View buffer;
    private TextView tvOnAir;

    private ImageView btnPlayPause;
    private View btnNext;
    private View btnPrev;

    private View btnChat;
    private View btnShow;
    private ImageView icnChat;
    private ImageView icnShows;
    private TextView lblChat;
    private TextView lblShows;
    private View btnVideo;

    private TextView tvTimer;
    private AdView adView;
    private View btnCloseAd;



    /**
     * Buffering swaps the play button for the spinner. Any other state shows the button, with the
     * stop icon only while playing. When the state carries no extras bundle, the lock and timer
     * views keep their previous setup.
     */
    @Override
    public void onPlaybackStateChange(PlaybackStateCompat playbackState) {
        if (context == null) return;
        if (playbackState.getState() == PlaybackStateCompat.STATE_BUFFERING) {
            btnPlayPause.setVisibility(View.INVISIBLE);
            buffer.setVisibility(View.VISIBLE);
        } else {
            buffer.setVisibility(View.GONE);
            btnPlayPause.setVisibility(View.VISIBLE);
            if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
                btnPlayPause.setImageResource(R.drawable.ic_stop_player);
            } else {
                btnPlayPause.setImageResource(R.drawable.ic_play_player);
            }
        }
        Bundle bundle = playbackState.getExtras();
        if (bundle == null) return;
        // A missing key reads as false, so a bundle without lock flags leaves next and prev
        // enabled and the timer label hidden.
        setNextButton(bundle.getBoolean(SvaraMediaPlayer.NEXT_LOCK,false));
        setPrevButton(bundle.getBoolean(SvaraMediaPlayer.PREV_LOCK,false));
        setupTimerView(bundle.getBoolean(SvaraMediaPlayer.SLEEP_TIMER_ON,false));
    }

    @Override
    void setBtnFavorite( ) {
    }

    /**
     * Inflates the layout, binds every view field and wires the click listeners. It then asks for
     * the player state and reopens the video panel if needed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.layout_player_radio, container, false);
        View btnBack            = view.findViewById(R.id.btnBack);
        View btnOption          = view.findViewById(R.id.btnOption);
        btnChat                   = view.findViewById(R.id.btnChat);
        btnShow                   = view.findViewById(R.id.btnShow);
        imgRadio                = view.findViewById(R.id.imgRadio);
        imgCover                = view.findViewById(R.id.imgCover);
        tvName                  = view.findViewById(R.id.tvName);
        FontHelper.Bold(view.getContext(), tvName);
        tvCity                  = view.findViewById(R.id.tvCity);

        tvOnAir                 = view.findViewById(R.id.tvOnAir);
        FontHelper.Bold(view.getContext(), tvOnAir);
        btnNext                 = view.findViewById(R.id.btnNext);
        btnPrev                 = view.findViewById(R.id.btnPrev);
        buffer                  = view.findViewById(R.id.buffer);
        btnPlayPause            = view.findViewById(R.id.btnPlayPause);
        lblChat                 = view.findViewById(R.id.lblChat);
        icnChat                 = view.findViewById(R.id.icnChat);
        icnShows                 = view.findViewById(R.id.icnShows);
        lblShows                 = view.findViewById(R.id.lblShows);
        btnVideo                = view.findViewById(R.id.btnVideo);
        View btnRundown         = view.findViewById(R.id.btnRundown);
        View btnShare            = view.findViewById(R.id.btnShare);
        adView            = view.findViewById(R.id.adView);
        btnCloseAd        = view.findViewById(R.id.closeAd);
        tvTimer         = view.findViewById(R.id.tvTimer);
        View btnTimer         = view.findViewById(R.id.btnTimer);
        // The close button appears only after an ad has loaded. Tapping it hides both the ad and
        // the button.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                btnCloseAd.setVisibility(View.VISIBLE);
                btnCloseAd.setOnClickListener( l->{
                    adView.setVisibility(View.GONE);
                    btnCloseAd.setVisibility(View.GONE);
                });
            }
        });
        AdmobHelper.getAds(adView);
        // This runs after every view lookup, because the state callbacks it may trigger write into
        // those fields without null checks.
        playerRequest.requestPlayerState();

        btnPlayPause.setOnClickListener(onPlayPauseClick);
        btnBack.setOnClickListener( a->{
            playerRequest.requestBaseActivity().forceHidePlayer();
        });
        btnOption.setOnClickListener(onMenuClick);
        imgRadio.setOnClickListener(onRadioClick);
        tvName.setOnClickListener(onRadioClick);
        tvCity.setOnClickListener(onRadioClick);
        btnChat.setOnClickListener(onShowChatClick);
        btnShow.setOnClickListener(onShowShowsClick);
        btnRundown.setOnClickListener( a->{
            showRundown();
        });
        btnShare.setOnClickListener(onShareCLick);
        // Runs after the listeners are set, so an opened video panel sits over a fully wired
        // screen.
        checkVideoPlaying();

        btnTimer.setOnClickListener( a-> {
            SleepTimerPopup
                    .newInstance(sleepTimerPopupListener)
                    .show(playerRequest.requestBaseActivity().getSupportFragmentManager(),"timer");
        });

        return view;
    }

    /**
     * For showType 1, the video panel opens with the URL given to the constructor. Otherwise it
     * opens with an empty URL, and only when VideoPlayer reports a video is already available.
     */
    private void checkVideoPlaying(){
        if (this.showType == 1){
            showVideo(videoUrl);
        }else{
            if (VideoPlayer.isVideoAvailable()) {
                showVideo("");
            }
        }
    }

    @Override
    public void onDestroy() {
        // The ad view is freed after the base class has done its own teardown.
        super.onDestroy();
        adView.destroy();
    }

    @Override
    public void showQueue() {
        showRundown();
    }

    @Override
    public void hideQueue() {
        // While a chat/shows swap is waiting for its delayed show step, back actions are ignored.
        // This keeps the flags and fragments from falling out of step.
        if (isShowProcess)return;
        // Closes one layer per call, in priority order. With the rundown and chat both open, the
        // first call removes the rundown and the second removes the chat.
        if (isVideoFullScreen){
            isVideoFullScreen = false;
            try {
                // Full screen is left by minimizing the video. If the shared player cannot be
                // reached, the exception is logged and the remaining checks still run.
                VideoPlayer.getInstance(null,null).videoPlayerListener.minimize();
                return;
            }catch (Exception e){
                Log.d("Player Radio", "hideQueue: "+e.getMessage());
            }
        }
        // With a video panel open, the whole player is hidden instead of the video being closed.
        if (isPlayingVideo && VideoPlayer.isVideoAvailable()) {
            playerRequest.requestBaseActivity().forceHidePlayer();
            return;
        }
        if ( isShowRundown ){
            hideRundown();
            return;
        }
        if ( isShowChat ){
            hideChat();
            return;
        }
        if ( isShowShows ){
            hideShows();
            return;
        }
    }

    @Override
    public void onQueueChange(List<PlayableModel> queueList) {
    }

    @Override
    public void onTimer(long timeLeftMil) {
        // Shows the sleep-timer time left, formatted from milliseconds.
        tvTimer.setText(Strings.millisToString(timeLeftMil));
    }

    @Override
    public void onMetadataChange(MediaMetadataCompat mediaMetadata) {
        PlayableModel playableModel = playerRequest.getPlaying();
        // tvName is null until onCreateView has run, so metadata that arrives earlier is dropped.
        if (tvName == null || playableModel == null) return;
        if (playableModel.isVideo()){
            // showVideo ignores the call when a video panel is already open, so repeated metadata
            // for one video item adds one fragment.
            showVideo(playableModel.getVideoUrl());
        }
        tvOnAir.setText(mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        // The first line of the playing item is the name and the second is the city. The item must
        // have at least two lines.
        tvName.setText(playableModel.getLines().get(0));
        tvName.setSelected(true);
        tvCity.setText(playableModel.getLines().get(1));
        tvCity.setSelected(true);
        Glide.with(this.context).load(playableModel.getImages().getImage150()).into(imgRadio);
        loadCover(playableModel,mediaMetadata.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART));
        // The media id in the metadata description is used as the radio id for the detail request.
        getRadioDetail(mediaMetadata.getDescription().getMediaId());

    }

    @Override
    public void onTitleChange(String title) {
        if (tvOnAir == null)return ;
        // A null title falls back to the title in the controller's current metadata.
        if (title == null){
            MediaControllerCompat controllerCompat = playerRequest.getController();
            MediaMetadataCompat mediaMetadata = controllerCompat.getMetadata();
            tvOnAir.setText(mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        }else {
            tvOnAir.setText(title);
        }
    }

    @Override
    public void onCoverChange(String imageurl) {
        if (imgCover == null)return;
        PlayableModel playableModel = playerRequest.getPlaying();
        // An empty URL falls back to the playing item's own 300-size image. Any other value is
        // loaded as given.
        if (imageurl.isEmpty()&&playableModel !=null){
            loadCover(playableModel,null);
        }else {
            Glide.with(imgCover).load(imageurl).into(imgCover);
        }
    }

    @Override
    public void onDurationChange(long max) {

    }

    @Override
    public void onProgress(long progress) {

    }

    private void loadCover(PlayableModel playableModel, Bitmap mediaMetadata){
        if (imgCover == null) return;
        // Album art from the session takes priority. Without it, the item's 300-size image is
        // loaded.
        if (mediaMetadata == null){
            Glide.with(this.imgCover).load(playableModel.getImages().getImage300()).into(imgCover);
        }else {
            imgCover.setImageBitmap(mediaMetadata);
        }
    }



    @Override
    public void releaseVideo() {
    }

    private void setNextButton(boolean lock){
        // Locking dims the button to 30% and removes its listener so taps do nothing. Unlocking
        // restores full opacity and the skip action.
        if (lock){
            btnNext.setAlpha(.3f);
            btnNext.setOnClickListener(null);
        }else {
            btnNext.setAlpha(1);
            btnNext.setOnClickListener(onNextClick);
        }
    }

    private void setPrevButton(boolean lock){
        if (lock){
            btnPrev.setAlpha(.3f);
            btnPrev.setOnClickListener(null);
        }else {
            btnPrev.setAlpha(1);
            btnPrev.setOnClickListener(onPreviousClick);
        }
    }

    /**
     * True while a chat/shows swap waits for its delayed show step. The click handlers and
     * hideQueue ignore input while it is set, and showChat or showShows clears it at the end.
     */
    private boolean isShowProcess = false;
    private void showChat() {
        // The flag is set before setQueueState so isQueueShowing turns true. The fragment then
        // slides into R.id.frame.
        if (context == null) return;
        isShowChat = true;
        setQueueState();
        playerRequest.requestBaseActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.live_chat_in,R.anim.fragment_nothing)
                .add(R.id.frame, LiveChatFragmentOld.newInstance(playerRequest.getPlayingId(), playerRequest,this))
                .commit();
        syncBottomNavigationColor();
        isShowProcess = false;
    }

    private void hideChat() {
        // The flag and queue state are reset even when context is null. The removal takes whatever
        // fragment currently fills R.id.frame.
        isShowChat = false;
        setQueueState();
        if (context == null) return;
        syncBottomNavigationColor();
        Fragment fragment = playerRequest.requestBaseActivity().getSupportFragmentManager().findFragmentById(R.id.frame);
        if (fragment == null) return;
        playerRequest.requestBaseActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fragment_nothing,R.anim.live_chat_out).remove(fragment).commit();
    }

    private void showShows() {
        if (context == null) return;
        isShowShows = true;
        setQueueState();
        playerRequest.requestBaseActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.live_chat_in,R.anim.fragment_nothing)
                .add(R.id.frame, ShowsFragment.newInstance(playerRequest.getPlayingId(), playerRequest,this))
                .commit();
        syncBottomNavigationColor();
        isShowProcess = false;
    }

    private void hideShows() {
        // Mirrors hideChat. Both remove the fragment found in R.id.frame, so the open panel is
        // removed whichever one it is.
        isShowShows = false;
        setQueueState();
        if (this.context == null) return;
        syncBottomNavigationColor();
        Fragment fragment = playerRequest.requestBaseActivity().getSupportFragmentManager().findFragmentById(R.id.frame);
        if (fragment == null) return;
        playerRequest.requestBaseActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fragment_nothing,R.anim.live_chat_out).remove(fragment).commit();
    }

    private void syncBottomNavigationColor(){
        // An open panel's button gets colorBackground2, and a closed one gets colorBackground1.
        if (isShowChat){
            btnChat.setBackgroundColor(ThemeHelper.getColorAttr(context,R.attr.colorBackground2));
        }else{
            btnChat.setBackgroundColor(ThemeHelper.getColorAttr(context,R.attr.colorBackground1));
        }
        if (isShowShows){
            btnShow.setBackgroundColor(ThemeHelper.getColorAttr(context,R.attr.colorBackground2));
        }else{
            btnShow.setBackgroundColor(ThemeHelper.getColorAttr(context,R.attr.colorBackground1));
        }
    }

    /***   Rundown   ***/
    private void showRundown() {
        // Unlike showChat, there is no context check. The rundown fragment slides into
        // queueContainer with the queue animation.
        isShowRundown = true;
        setQueueState();
        playerRequest.requestBaseActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.player_queue_in,R.anim.fragment_nothing)
                .add(R.id.queueContainer, RundownFragment.newInstance(playerRequest.getPlayingId()))
                .commit();
    }

    private void hideRundown() {
        isShowRundown = false;
        setQueueState();
        // Removes the fragment found in queueContainer, with the queue-out animation.
        Fragment fragment = playerRequest.requestBaseActivity().getSupportFragmentManager().findFragmentById(R.id.queueContainer);
        if (fragment == null) return;
        playerRequest.requestBaseActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fragment_nothing,R.anim.player_queue_out).remove(fragment).commit();
    }


    private void setQueueState(){
        // For example, chat open with everything else closed gives true, and all four flags false
        // gives false.
        isQueueShowing = isShowRundown || isShowChat || isShowShows || isPlayingVideo;
    }

    /***  Player Button  ***/
    private View.OnClickListener onPlayPauseClick = view -> {
        // Playing maps to stop rather than pause. Any other state, including paused or stopped,
        // sends play.
        if (playerRequest.getController() == null) return;
        if(playerRequest.getController().getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING){
            playerRequest.getController().getTransportControls().stop();
        }else {
            playerRequest.getController().getTransportControls().play();
        }
    };

    private View.OnClickListener onNextClick = view -> {
        if (playerRequest.getController() == null) return;
        playerRequest.getController().getTransportControls().skipToNext();
    };

    private View.OnClickListener onPreviousClick = view -> {
        if (playerRequest.getController() == null) return;
        playerRequest.getController().getTransportControls().skipToPrevious();
    };

    private View.OnClickListener onMenuClick = view -> {
        // Opens the same action the playing item performs on a long click.
        if (playerRequest.getPlaying() == null) return;
        playerRequest.getPlaying().onLongClick(playerRequest.requestBaseActivity());
    };

    private View.OnClickListener onRadioClick = view -> {
        // The player is hidden at once, and the radio profile opens after playerOutShowDuration
        // milliseconds, posted on tvName.
        tvName.postDelayed(()->{
            playerRequest.requestBaseActivity().startFragment(RadioProfileFragment.newInstance(playerRequest.getPlayingId(), null));
        },context.getResources().getInteger(R.integer.playerOutShowDuration));
        playerRequest.requestBaseActivity().forceHidePlayer();

    };

    private View.OnClickListener onShareCLick = view -> {
        if (playerRequest.getPlaying() == null) return;
        // The shared text is built as share reason + title + newline + base share URL + content
        // type + "/" + media id + "?" + app source. For content type radio and id 42, the link
        // part reads like base + "radio/42?" + source.
        MediaMetadataCompat mediaMetadata = playerRequest.getController().getMetadata();
        String contentTypeString = playerRequest.getPlaying().getContentTypeString();
        String radioTitle = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
        String mediaId = mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, Util.getShareReason(contentTypeString)  + radioTitle + "\n" + AuthenticationUtils.getBaseShareUrl()  + contentTypeString + "/" + mediaId +"?"+ Share.getAppSource(context));
        i.setType("text/plain");
        playerRequest.requestBaseActivity().startActivity(i);
    };

    private View.OnClickListener onShowChatClick = view -> {
        // Tapping toggles chat. When shows is open, shows is hidden first and chat is posted after
        // liveChatOutDuration, so it enters R.id.frame once that time has passed. isShowProcess
        // blocks taps until showChat clears it.
        if (isShowProcess)return;
        if (isShowChat){
            hideChat();
            return;
        }
        if (isShowShows){
            isShowProcess = true;
            hideShows();
            btnChat.postDelayed(this::showChat,context.getResources().getInteger(R.integer.liveChatOutDuration));
            return;
        }
        showChat();
    };

    private View.OnClickListener onShowShowsClick = view -> {
        // Same swap logic as the chat button, with the roles of chat and shows reversed.
        if (isShowProcess)return;
        if (isShowShows){
            hideShows();
            return;
        }
        if (isShowChat){
            isShowProcess = true;
            hideChat();
            btnShow.postDelayed(this::showShows,context.getResources().getInteger(R.integer.liveChatOutDuration));
            return;
        }
        showShows();
    };

    private void showVideo(String url){
        // The flag makes extra calls from metadata, the video button or checkVideoPlaying do
        // nothing while a video panel is open. Audio playback is stopped before the video fragment
        // is added to queueContainer.
        if (isPlayingVideo) return;
        isPlayingVideo = true;
        setQueueState();
        playerRequest.getController().getTransportControls().stop();
        playerRequest.requestBaseActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.queueContainer, VideoFragment.newInstance(LiveChat.getInstance(), playerRequest.getPlayingId(),url, playerRequest,videoFragmentListener))
                .commit();
    }

    private void getRadioDetail(String id){
        // Asynchronous request. A failure, a non-success code or an empty body leaves the video
        // and chat buttons as they were.
        RadioService service = ServiceGenerator.createServiceWithAuth(RadioService.class, context);
        Call<RadioApp> call = service.getRadioApp(id);
        call.enqueue(new Callback<RadioApp>() {
            @Override
            public void onResponse(Call<RadioApp> call, Response<RadioApp> response) {
                if (!response.isSuccessful() || response.body() == null)return;
                setupVideoButton(response.body());
                setupChatButton(response.body());
            }

            @Override
            public void onFailure(Call<RadioApp> call, Throwable t) {

            }
        });
    }

    private void setupVideoButton(RadioApp radioApp){
        if (btnVideo == null)return;
        // A live-video value that is null or at most five characters counts as no video, so the
        // button is hidden and its listener cleared. The click handler captures this response's
        // URL.
        if (radioApp.getLivevideo() == null || radioApp.getLivevideo().length() <= 5) {
            btnVideo.setVisibility(View.GONE);
            btnVideo.setOnClickListener(null);
            return;
        }
        btnVideo.setVisibility(View.VISIBLE);
        btnVideo.setOnClickListener( view -> {
            showVideo(radioApp.getLivevideo());
        });
    }

    @Override
    void setupTimerView(boolean on) {
        // Driven by the SLEEP_TIMER_ON extra in onPlaybackStateChange.
        tvTimer.setVisibility(on?View.VISIBLE:View.GONE);
    }

    private void setupChatButton(RadioApp radioApp){
        if (context == null) return;
        // "all" shows chat and "off" hides it. "appOnly" hides chat only when the response names
        // an app id that differs from the logged-in app user id. A missing app or id, or a
        // matching id, shows chat. A null or unknown value leaves the button unchanged.
        if (radioApp.getEnableChat() != null){
            switch (radioApp.getEnableChat()){
                case "all" :
                    btnChat.setVisibility(View.VISIBLE);
                    break;
                case "appOnly":
                    if (radioApp.getApps() != null && radioApp.getApps().getId() != null && !radioApp.getApps().getId().equals(AuthenticationUtils.getLoggeInAppUserId(context))) {
                        btnChat.setVisibility(View.GONE);
                    }else{
                        btnChat.setVisibility(View.VISIBLE);
                    }
                    break;
                case "off":
                    btnChat.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     *      VideoFragmentListener
     */
    private VideoFragment.VideoFragmentListener videoFragmentListener = new VideoFragment.VideoFragmentListener() {
        @Override
        public void onVideoStopped() {
            // Clears the video flags and keeps the LiveChat instance only while the chat panel is
            // open. If the playing item is a video it triggers a back press, and showType 1 also
            // hides the player.
            isVideoFullScreen = false;
            isPlayingVideo = false;
            if (!isShowChat)
                LiveChat.destroy();
            setQueueState();
            if (playerRequest.getPlaying() != null && playerRequest.getPlaying().isVideo()) {
                playerRequest.requestBaseActivity().onBackPressed();
            }
            if (showType == 1) {
                playerRequest.requestBaseActivity().forceHidePlayer();
            }
        }

        @Override
        public void onVideoFullScreen() {
            // hideQueue reads this flag and minimizes the video on the next back action.
            isVideoFullScreen = true;
        }

        @Override
        public void onVideoMinimize() {
            // Back actions now go to the other hideQueue checks.
            isVideoFullScreen = false;
        }
    };
}
