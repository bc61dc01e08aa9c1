/*
 * Plays a queue of PlayableModel items, held by SvaraQueueManager, through one ExoPlayer and
 * reports every change to a SvaraPlayerListener. Each play overload resolves an index or id,
 * checks the user's access rights for the content type and then calls playPrivate. playPrivate
 * requests audio focus and may fetch ads first. It builds a fresh player and a media source (local
 * file, cookie-authenticated CDN URL, ICY stream or plain URL) and finishes in afterPrepare. After
 * that the ExoPlayer listener drives playback: READY reports the track and starts the progress
 * ticker, while ENDED or an error moves to the next item, retries or stops. The fields
 * currentPlaying, repeatMode, shuffle, isFirstOpen, isStartPlaying and stopFromUser are shared by
 * all these paths.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.beldetia.radio.mobile.app.mqfmbandung.NetworkUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.NanoServe;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.Stream.StreamAds;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.Stream.StreamSocket;
import com.beldetia.radio.mobile.app.mqfmbandung.Player.Utils.PlayerUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.RealmHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.RealmPlayerCookie;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.accessibility.Accessibility;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.accessibility.MusicAccess;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.accessibility.PodcastAccess;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.accessibility.RadioAccess;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.accessibility.RadioContentAccess;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.countly.EventHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ads.Ads;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ads.parm;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AdsService;
import com.beldetia.radio.mobile.app.mqfmbandung.offilne.OfflineUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.setting.SettingUtil;

import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import saschpe.exoplayer2.ext.icy.IcyHttpDataSource;
import saschpe.exoplayer2.ext.icy.IcyHttpDataSourceFactory;

/**
 * Holds at most one ExoPlayer at a time: createPlayer releases the previous one before building
 * another, and stop and releasePlayer set exoPlayer to null. That is why most public methods
 * return early when exoPlayer is null.
 */
public class SvaraMediaPlayer {
    public static final String PLAYING_TYPE = "svara.playing.type";
    public static final String TYPE_MUSIC = "svara.music";
    public static final String TYPE_RADIO = "svara.radio";
    public static final String TYPE_RADIO_CONTENT = "svara.radio.content";
    public static final String TYPE_UPLOAD = "svara.upload";
    public static final String TYPE_ADS = "svara.ads";
    /**
     * Bundle keys read back from the bundles built by getActionState, getLockActionState and
     * getAdsActionState; the type constants above are public strings for other classes to compare
     * against.
     */
    public static String SLEEP_TIMER_ON = "svara.sleep.timer";
    public static String SHOW_FREE_NOTIF = "svara.notif_free";
    public static String SOURCE_CONTENT_TYPE = "svara.source_content_type";
    public static String SEEK_HIDDEN = "svara.seek_hidden";
    public static String SHUFFLE = "svara.shuffle";
    public static String SHUFFLE_LOCK = "svara.shuffle.lock";
    public static String REPEAT_LOCK = "svara.repeat.lock";
    public static String NEXT_LOCK = "svara.next_lock";
    public static String REPEAT = "svara.repeat";
    public static String PREV_LOCK = "svara.prev.lock";
    private static String SEEK_LOCK = "svara.seek_lock";
    /**
     * Assigned in the constructor, so getInstance returns the most recently built player, or null
     * before any has been built.
     */
    private static SvaraMediaPlayer instance;
    /**
     * doRetry allows up to eight consecutive retries, each posted two seconds after the failure;
     * autoRetryCount is reset to zero when the player reaches READY or when the retries run out.
     */
    private static final int AUTO_RETRY_MAX = 8;
    private static final int AUTO_RETRY_DELAY = 2000;
    private Context mContext;
    private String userAgent;
    /**
     * One meter shared by every OkHttpDataSourceFactory that createFactory builds, so bandwidth
     * estimates carry across tracks.
     */
    private DefaultBandwidthMeter BANDWIDTH_METER;
    private SvaraPlayerListener svaraPlayerListener;
    private SimpleExoPlayer exoPlayer;
    private SvaraQueueManager svaraQueueManager;
    private StreamAds streamAds;
    private StreamSocket streamSocket;
    /**
     * Both start from the values PlayerUtils saved in preferences, and every change is written
     * back through PlayerUtils; repeatMode 0, 1 and 2 correspond to the access strings NONE, ONE
     * and ALL in getRepeatString.
     */
    private boolean shuffle;
    private int repeatMode;
    private NanoServe nanoServe;
    private ScheduledFuture<?> mScheduleFutureProgress;
    /**
     * Index into the queue manager's current order; shuffle, unshuffle and the setupAccess methods
     * may rewrite it so that it still points at the same item after reordering.
     */
    private int currentPlaying;
    /**
     * True until the first ads request returns or play(boolean) rebuilds the player; while it is
     * true and ads apply, playPrivate fetches ads instead of preparing media.
     */
    private boolean isFirstOpen;
    /**
     * Position restored by restoreSavedState; play(boolean) seeks there when it rebuilds a
     * non-radio player after a restore.
     */
    private long savedPosition;
    /**
     * Set by stop just before the player is released and cleared at the end of each state or error
     * callback; the callbacks use it to tell a user stop from a stream that ended or failed on its
     * own.
     */
    private boolean stopFromUser;
    private Handler handler;
    private Runnable runnable;
    /**
     * Set true by playPrivate and cleared on READY or right after a scheduled retry starts;
     * doRetry gives up while it is true, so a source that fails before it ever became ready stops
     * instead of looping.
     */
    private boolean isStartPlaying;
    /**
     * Records that focus loss paused active playback, so regaining focus resumes only in that case
     * and leaves a user pause alone.
     */
    private boolean isAutoPauseFromCall;
    private AudioManager audioManager;
    private RealmPlayerCookie realmPlayerCookie;
    private final ScheduledExecutorService mExecutorServiceProgress;
    /**
     * Last raw ICY stream title, or empty when the stream sent none; compared against new metadata
     * to detect title changes.
     */
    private String prefIcyTitle;
    private EventHelper eventHelper;
    private final ScheduledExecutorService mExecutorServiceFade;
    private ScheduledFuture<?> mScheduleFutureFade;
    private Handler handlerFade;
    private Runnable runnableFadeOut;
    private Runnable runnableFadeIn;
    private String TAG = "SvaraMediaPlayer";
    /**
     * Player callbacks; each one runs on the thread ExoPlayer delivers events to, and only the
     * state and error callbacks change player state.
     */
    private Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Log.d(TAG, "onTracksChanged: ");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Log.d(TAG, "onLoadingChanged: ");
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Any state change cancels a pending retry, so a stream that recovers or is replaced
            // does not get restarted two seconds later.
            cancelAutoRetryTimer();
            switch (playbackState) {
                // Buffering is reported as state 6 only while playback is wanted; a paused player
                // that buffers stays silent.
                case Player.STATE_BUFFERING:
                    if (playWhenReady){
                        svaraPlayerListener.onStateChange(6);
                    }
                    break;
                case Player.STATE_ENDED:
                    // The finished ad is reported before autoNext removes it from the queue, since
                    // afterwards getCurrentAds would point at the next ad.
                    if (svaraQueueManager.isPlayingAds()) sendAdsReport(getCurrentAds());
                    stopProgress();

                    // a live radio stream that ended without a user stop is retried
                    if (!stopFromUser && !svaraQueueManager.isPlayingAds() && getCurrentPlayable().getContentTypeInt() == 4){
                        doRetry();
                    }else {
                        // Any other end without a user stop advances through autoNext; a user stop
                        // only sends the STOP report.
                        if (!stopFromUser){
                            autoNext();
                        }else {
                            sendEventForceStop();
                        }
                    }

                    break;
                case Player.STATE_READY:
                    // The socket is keyed by the playing item's id; its data is routed to
                    // streamAds in the constructor.
                    streamSocket.connectSocket(getCurrentPlayable().getId());
                    isStartPlaying = false;
                    // A successful start resets the retry budget, so each stall later on gets the
                    // full eight retries again.
                    autoRetryCount = 0;
                    if (svaraQueueManager.isPlayingAds()){
                        eventHelper.sendAdsReport(mContext, svaraQueueManager.getAds(), exoPlayer.getDuration());
                    }else {
                        eventHelper.sendReport(mContext, svaraQueueManager.getMusic(currentPlaying), exoPlayer.getDuration());
                    }

                    String metaDataId = svaraQueueManager.getMetaDataId(currentPlaying);
                    // Without a metadata id this returns before onStateChange, startProgress and
                    // the stopFromUser reset at the end of the method.
                    if (metaDataId == null) return;
                    // The duration the player reports replaces the model's stored one when they
                    // differ, so later queue reads show the real length.
                    if (exoPlayer.getDuration() != getCurrentPlayable().getDurationMedia()){
                        svaraQueueManager.setDuration(metaDataId, exoPlayer.getDuration());
                    }
                    // Reports 3 when ready and playing, 2 when ready but paused; the progress
                    // ticker runs only in the playing case.
                    svaraPlayerListener.onStateChange(playWhenReady ? 3 : 2);
                    if (playWhenReady)
                        startProgress();

                    break;
            }
            // Cleared after every state change, so a user stop only affects the callback that
            // immediately follows it.
            stopFromUser = false;
        }

        @Override
        public void onRepeatModeChanged(int mode) {
            Log.d(TAG, "onRepeatModeChanged: ");
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean enabled) {
            Log.d(TAG, "onShuffleModeEnabledChanged: ");
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            error.printStackTrace();
            // An error that was not caused by stop is retried on a timer. After a user stop, the
            // player moves on to the next item, and if there is none it is released and the
            // listener is told it stopped.
            if (!stopFromUser){
                doRetry();
            }else {
                if (!next(false)){
                    releasePlayer();
                    svaraPlayerListener.onStop();
                }
            }
            stopFromUser = false;
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            Log.d(TAG, "onPositionDiscontinuity: ");
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Log.d(TAG, "onPlaybackParametersChanged: ");
        }

        @Override
        public void onSeekProcessed() {
            Log.d(TAG, "onSeekProcessed: ");
        }
    };
    private int autoRetryCount;
    /**
     * Replays the current index with a new player. isStartPlaying is cleared after play returns
     * because playPrivate sets it to true, and leaving it true would make the next failure stop
     * instead of retrying.
     */
    private Runnable runnableAutoRetry = () -> {
        play(currentPlaying);
        isStartPlaying = false;
    };
    /**
     * Handles focus changes. A full or transient loss pauses, and a gain resumes only when the
     * loss had paused running playback. play(false) is used so that resuming does not abandon and
     * request focus again.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = (focusChange) -> {
        switch (focusChange){
            case AudioManager.AUDIOFOCUS_GAIN:
                if (isAutoPauseFromCall){
                    play(false);
                }
                isAutoPauseFromCall = false;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Only flagged when the player was actually playing, so a track the user had
                // paused stays paused when focus returns.
                if (exoPlayer != null && exoPlayer.getPlayWhenReady()){
                    isAutoPauseFromCall = true;
                }
                pause();
                break;
        }
    };
    private AudioFocusRequest audioFocusRequest;

    /**
     * Package-private. It sets defaults, creates the single-thread executors and main handlers
     * used for the progress ticks and volume fades, then wires the stream ads and socket. Handlers
     * are bound to the constructing thread's looper, so listener callbacks posted through them
     * arrive on that thread.
     */
    SvaraMediaPlayer(Context context, SvaraQueueManager svaraQueueManager, SvaraPlayerListener svaraPlayerListener){
        this.currentPlaying = 0;
        this.isFirstOpen = true;
        this.savedPosition = 0;
        this.stopFromUser = false;
        this.isStartPlaying = true;
        this.isAutoPauseFromCall = false;
        this.mExecutorServiceProgress = Executors.newSingleThreadScheduledExecutor();
        this.handler = new Handler();
        // Posted by startProgress every 100 ms; sends the current position only while playback is
        // wanted.
        this.runnable = new Runnable() {
            @Override
            public void run() {
                if (exoPlayer != null && exoPlayer.getPlayWhenReady()){
                    svaraPlayerListener.onProgress(getProgress());
                }
            }
        };
        this.prefIcyTitle = "";
        this.mExecutorServiceFade = Executors.newSingleThreadScheduledExecutor();
        this.handlerFade = new Handler();
        // One fade step each: lowers or raises volume by 0.1 while playing. Because they run
        // through handlerFade, the volume change happens on the handler thread, not the executor
        // thread.
        this.runnableFadeOut = new Runnable() {
            @Override
            public void run() {
                if (exoPlayer != null && exoPlayer.getPlayWhenReady()){
                    if (exoPlayer.getVolume() > 0)
                        exoPlayer.setVolume(exoPlayer.getVolume() - 0.1f);
                }
            }
        };
        this.runnableFadeIn = new Runnable() {
            @Override
            public void run() {
                if (exoPlayer != null && exoPlayer.getPlayWhenReady()){
                    if (exoPlayer.getVolume() < 1)
                        exoPlayer.setVolume(exoPlayer.getVolume() + 0.1f);
                }
            }
        };
        this.autoRetryCount = 0;
        this.mContext = context;
        this.svaraQueueManager = svaraQueueManager;
        this.realmPlayerCookie = RealmPlayerCookie.init();
        this.userAgent = Util.getUserAgent(mContext, "SvaraApplication");
        this.BANDWIDTH_METER = new DefaultBandwidthMeter();
        this.svaraPlayerListener = svaraPlayerListener;
        // Shuffle and repeat start from persisted preferences, so a player built after a restart
        // keeps the user's last choice.
        this.shuffle = PlayerUtils.isShuffling(mContext);
        this.repeatMode = PlayerUtils.getRepeat(mContext);
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Published here, so getInstance returns this object once construction reaches this line.
        instance = this;
        // When the stream reports an ad the main audio fades out and the UI gets its title; when
        // it ends the audio fades back in and the UI is cleared with nulls.
        StreamAds.StreamAdsListener adsListener = new StreamAds.StreamAdsListener() {
            @Override
            public void onPlayingAds(String title, String subTitle) {
                mute(true);
                svaraPlayerListener.onAdsPlaying(title, subTitle);
            }

            @Override
            public void onAdsEnd() {
                mute(false);
                svaraPlayerListener.onAdsPlaying(null, null);
            }
        };
        streamAds = new StreamAds(mContext, adsListener);
        // Socket data is forwarded with the id of whatever item is playing when it arrives, not
        // when the socket connected.
        streamSocket = new StreamSocket(mContext, (data) -> streamAds.onAdsAvailable(getCurrentPlayable().getId(), data));
        eventHelper = new EventHelper();
    }

    public static SvaraMediaPlayer getInstance(){
        return instance;
    }

    private List<PlayableModel> getAllMusic(){
        return svaraQueueManager.getAllMusic();
    }

    /**
     * Always releases the old player first, so listeners never receive events from two players at
     * once.
     */
    private void createPlayer() {
        releasePlayer();

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        exoPlayer = ExoPlayerFactory.newSimpleInstance(mContext, trackSelector);
        exoPlayer.addListener(playerListener);
    }

    /**
     * Below SDK 22 it installs TLSSocketFactory together with the platform's default X509 trust
     * manager. If the factory yields anything other than exactly one X509TrustManager, or any step
     * throws, it returns the builder unchanged, and from SDK 22 up it never touches it.
     */
    private static OkHttpClient.Builder enableTls12OnPreLollipop(OkHttpClient.Builder client) {
        if (Build.VERSION.SDK_INT < 22) {
            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default trusted certificates.
                trustManagerFactory.init((KeyStore)null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                if(trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager))
                    return client;
                final X509TrustManager trustManager = (X509TrustManager)trustManagers[0];
                client.sslSocketFactory(new TLSSocketFactory(), trustManager);
                return client;
            } catch (Exception e) {
                e.printStackTrace();
                return client;
            }
        } else {
            return client;
        }
    }

    /**
     * Each request gets either the given cookie or a bearer token read from AuthenticationUtils at
     * request time. It also follows redirects, retries connection failures, uses no cache and has
     * 30-second timeouts.
     */
    private OkHttpClient getNewHttpClient(boolean isCookieType, String cookie) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor((Interceptor.Chain chain) -> {
                    // CDN cookie when required, otherwise the user's bearer token
                    Request.Builder builder1 = chain.request().newBuilder();
                    if (isCookieType)
                        builder1.addHeader("Cookie", cookie);
                    else
                        builder1.addHeader("Authorization", "Bearer " + AuthenticationUtils.getToken(mContext));

                    return chain.proceed(builder1.build());
                })
                .addNetworkInterceptor((Interceptor.Chain chain) ->
                        chain.proceed(chain.request()))
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .cache(null)
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);

        // Applied before build so the socket factory is part of the finished client.
        return enableTls12OnPreLollipop(builder).build();
    }

    /**
     * While an ad is playing and one is available, the ad's media URL replaces the track URL, so
     * the same call serves both tracks and ads. Constant-bitrate seeking lets streams without a
     * seek index still honour seekTo.
     */
    private MediaSource buildMediaSource(String audioUrl, int contentType, boolean isCookie, String cookie){
        String finalUrl = UrlUtil.appendApiUrl(audioUrl);

        if (svaraQueueManager.isPlayingAds() && svaraQueueManager.isAdsAvailable()){
            finalUrl = UrlUtil.appendApiUrl(svaraQueueManager.getAds().getMediaUrl());
        }

        MediaSource mediaSource = new ExtractorMediaSource.Factory(
                        createFactory(contentType, isCookie, cookie))
                .setExtractorsFactory(new DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true))
                .createMediaSource(Uri.parse(finalUrl));

        return mediaSource;
    }


    /**
     * The literal text "null" counts as no title, and otherwise any bracketed suffix is cut off.
     */
    private String getIcyTitle(){
        if (prefIcyTitle.equals("null")){
            return "";
        }
        return realIcyTitle(prefIcyTitle);
    }


    /**
     * Keeps the text before the first "[": for "Song - Artist [x]" it returns "Song - Artist "
     * with the trailing space, and a title without "[" is returned whole.
     */
    private String realIcyTitle(String icy){
        if (icy.isEmpty()) return "";

        return icy.contains("[") ? icy.substring(0, icy.indexOf("[")) : icy;
    }

    /**
     * Content type 4 is read through an ICY-aware HTTP factory whose metadata callback feeds
     * setupIcyMetadata; it sends neither cookie nor bearer token. Every other type goes through
     * OkHttp with the cookie or token header chosen by getNewHttpClient.
     */
    private DataSource.Factory createFactory(int contentType, boolean isCookie, String cookie){

        if (contentType == 4){
            IcyHttpDataSourceFactory icyHttpDataSourceFactory = new IcyHttpDataSourceFactory.Builder("Svara")
                    .setIcyHeadersListener((ih) -> {
                        Log.d(TAG, "Header Meta: "+ih.toString());
                    })
                    .setIcyMetadataChangeListener((im) -> {
                        setupIcyMetadata(im);
                    })
                    .build();

            // DefaultDataSourceFactory hands network URIs to the ICY factory and still resolves
            // local or asset URIs itself.
            return new DefaultDataSourceFactory(mContext, null, icyHttpDataSourceFactory);
        }else {
            return new OkHttpDataSourceFactory(getNewHttpClient(isCookie,
                    cookie), userAgent, BANDWIDTH_METER);
        }
    }

    /**
     * An empty, null or "null" title clears the stored title and sends null to the UI.
     */
    private void setupIcyMetadata(IcyHttpDataSource.IcyMetadata im) {
        if (im.getStreamTitle() == null || im.getStreamTitle().isEmpty() || im.getStreamTitle().equals("null")){
            prefIcyTitle = "";
            svaraPlayerListener.onIcyMetadataChange(null);
            return;
        }

        // The UI gets every update, but streamAds only hears about a title that differs from the
        // previous one, so repeated metadata for the same song triggers no ad logic.
        boolean titleChanged = !prefIcyTitle.equals(im.getStreamTitle());
        prefIcyTitle = im.getStreamTitle();
        svaraPlayerListener.onIcyMetadataChange(realIcyTitle(im.getStreamTitle()));
        if (titleChanged){
            streamAds.onIcyMetaChange(im.getStreamTitle());
        }
    }

    /**
     * Cancels any earlier schedule first so only one ticker runs; ticks fire every 100 ms on the
     * executor and are posted to the handler. Once the executor is shut down nothing is scheduled.
     */
    private void startProgress() {
        stopProgress();
        if (!mExecutorServiceProgress.isShutdown())
            mScheduleFutureProgress = mExecutorServiceProgress.scheduleAtFixedRate(() -> {
                handler.post(runnable);
            }, 100, 100, TimeUnit.MILLISECONDS);
    }

    /**
     * cancel(false) lets a tick already running finish; it only stops later ones.
     */
    private void stopProgress() {
        if (mScheduleFutureProgress != null)
            mScheduleFutureProgress.cancel(false);
    }

    /**
     * The listener is removed before release so the released player's final events cannot reach
     * playerListener.
     */
    void releasePlayer(){
        if (exoPlayer != null){
            exoPlayer.removeListener(playerListener);
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * Plays from the start with playback on and sends a STOP report for the old item first.
     */
    public boolean play(int index){
        return play(index, true);
    }

    public boolean play(int index, boolean stopPrevious){
        return play(index, true, 0, stopPrevious);
    }

    /**
     * createNewPlayer is passed on as playWhenReady; playPrivate builds a new player either way.
     * An out-of-range index only shows a toast and returns false.
     */
    public boolean play(int index, boolean createNewPlayer, long withProgress, boolean stopPrevious){
        if (!svaraQueueManager.isValidIndex(index)){
            Toast.makeText(mContext, "Invalid Index", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Sent before currentPlaying changes so the report names the item being left.
        if (stopPrevious) sendEventForceStop();

        currentPlaying = index;

        playPrivate(svaraQueueManager.getMusic(index), createNewPlayer, withProgress);

        return true;
    }

    /**
     * Resolves the id to its queue index before playing so next and prev continue from the right
     * position.
     */
    public boolean play(String id){
        if (!svaraQueueManager.isValidId(id)){
            Toast.makeText(mContext, "Invalid Id", Toast.LENGTH_SHORT).show();
            return false;
        }
        sendEventForceStop();
        currentPlaying = svaraQueueManager.getIndex(id);

        playPrivate(svaraQueueManager.getMusic(id));

        return true;
    }

    /**
     * Replaces the whole queue with one item, so play(0) is always valid afterwards.
     */
    public void play(PlayableModel model){
        svaraQueueManager.clear();
        svaraQueueManager.addMusic(model);
        currentPlaying = 0;
        svaraPlayerListener.onStart();
        play(0);
    }

    /**
     * Replaces the queue, then picks the start index: a fromIndex outside the new queue falls back
     * to 0, so asking for index 5 in a three-item list starts at item 0. The access check for the
     * item's content type must pass before onStart and playback.
     */
    public void play(List<PlayableModel> models, int fromIndex){
        sendEventForceStop();

        svaraQueueManager.clear();
        svaraQueueManager.addMusic(models);

        currentPlaying = svaraQueueManager.isValidIndex(fromIndex) ? fromIndex : 0;

        Accessibility accessibility = AuthenticationUtils.getAccessibility(mContext);

        // The type is read from the caller's list at currentPlaying, and type 23 is checked
        // against radio access.
        switch (models.get(currentPlaying).getContentTypeInt()){
            case 1:
                if (setupAccessMusic(accessibility.getMusicAccess())){
                    svaraPlayerListener.onStart();
                    playPrivate(currentPlaying);
                }
                break;
            case 4:
                if (setupAccessRadio(accessibility.getRadioAccess())){
                    svaraPlayerListener.onStart();
                    playPrivate(currentPlaying);
                }
                break;
            case 6:
                if (setupAccessUpload(accessibility.getPodcastAccess())){
                    svaraPlayerListener.onStart();
                    playPrivate(currentPlaying);
                }
                break;
            case 8:
                if (setupAccessRadioContent(accessibility.getRadioContentAccess())){
                    svaraPlayerListener.onStart();
                    playPrivate(currentPlaying);
                }
                break;
            case 23:
                if (setupAccessRadio(accessibility.getRadioAccess())){
                    svaraPlayerListener.onStart();
                    playPrivate(currentPlaying);
                    break;
                }
                // Only type 23 and unknown types stop the player when refused; a refused type 1,
                // 4, 6 or 8 leaves the previous player running.
                stop();
                break;
            default:
                stop();
                break;
        }

    }

    /**
     * Refuses with a UI message when playing is not allowed. Without unlocked shuffle it forces
     * shuffle on, and it resets repeat to 0 when the saved mode's name is not in the allowed list.
     * Without on-demand access the queue is always reshuffled (second argument false), otherwise
     * only when shuffle is on; either way shuffle returns the new index of the current item.
     */
    private boolean setupAccessMusic(MusicAccess access) {
        if (!access.isCanPlay()){
            svaraPlayerListener.sendMetaDataToUI();
            svaraPlayerListener.sendInfo("You can't play this Music");
            return false;
        }

        if (!access.isUnlockShuffle()){
            shuffle = true;
        }
        PlayerUtils.setShuffling(mContext, shuffle);


        // Example: a saved repeat of 2 maps to "ALL"; if the allowed list holds only "NONE" and
        // "ONE", repeat drops to 0 and that is persisted.
        if (!access.getRepeateMode().contains(getRepeatString(PlayerUtils.getRepeat(mContext)))){
            repeatMode = 0;
            PlayerUtils.setRepeat(mContext, repeatMode);
        }

        if (!access.isOnDemand()){
            currentPlaying = svaraQueueManager.shuffle(svaraQueueManager.getMetaDataId(currentPlaying), false);
        }else {
            if (shuffle){
                currentPlaying = svaraQueueManager.shuffle(svaraQueueManager.getMetaDataId(currentPlaying), true);
            }
        }
        return true;
    }

    /**
     * Applies the same shuffle, repeat and on-demand rules as music, using the podcast access
     * settings.
     */
    private boolean setupAccessUpload(PodcastAccess access) {
        if (!access.isCanPlay()){
            svaraPlayerListener.sendMetaDataToUI();
            svaraPlayerListener.sendInfo("You can't play this Music");
            return false;
        }

        if (!access.isUnlockShuffle()){
            shuffle = true;
        }
        PlayerUtils.setShuffling(mContext, shuffle);


        if (!access.getRepeateMode().contains(getRepeatString(PlayerUtils.getRepeat(mContext)))){
            repeatMode = 0;
            PlayerUtils.setRepeat(mContext, repeatMode);
        }

        if (!access.isOnDemand()){
            currentPlaying = svaraQueueManager.shuffle(svaraQueueManager.getMetaDataId(currentPlaying), false);
        }else {
            if (shuffle){
                currentPlaying = svaraQueueManager.shuffle(svaraQueueManager.getMetaDataId(currentPlaying), true);
            }
        }
        return true;
    }

    /**
     * Same rules as music and uploads, read from the radio-content access settings.
     */
    private boolean setupAccessRadioContent(RadioContentAccess access) {
        if (!access.isCanPlay()){
            svaraPlayerListener.sendMetaDataToUI();
            svaraPlayerListener.sendInfo("You can't play this Music");
            return false;
        }

        if (!access.isUnlockShuffle()){
            shuffle = true;
        }
        PlayerUtils.setShuffling(mContext, shuffle);


        if (!access.getRepeateMode().contains(getRepeatString(PlayerUtils.getRepeat(mContext)))){
            repeatMode = 0;
            PlayerUtils.setRepeat(mContext, repeatMode);
        }

        if (!access.isOnDemand()){
            currentPlaying = svaraQueueManager.shuffle(svaraQueueManager.getMetaDataId(currentPlaying), false);
        }else {
            if (shuffle){
                currentPlaying = svaraQueueManager.shuffle(svaraQueueManager.getMetaDataId(currentPlaying), true);
            }
        }

        return true;
    }

    /**
     * Radio only needs permission to play; shuffle is turned off in memory but not written to
     * preferences, and repeat is left unchanged.
     */
    private boolean setupAccessRadio(RadioAccess access) {
        if (!access.isCanPlay()){
            svaraPlayerListener.sendMetaDataToUI();
            svaraPlayerListener.sendInfo("You can't play this Music");
            return false;
        }
        shuffle = false;
        return true;
    }

    /**
     * Asks the UI to prepare for a replacement and then fetches the shared item asynchronously; on
     * success it becomes a one-item queue and the player is shown, on failure playback stops with
     * a message.
     */
    public void newPlay(String itemShareId, int contentType) {
        svaraPlayerListener.requestReplacePlay();
        PlayHelpers.getPlayableContent(itemShareId, contentType, new PlayHelpers.RequestListener() {
            @Override
            public void onPlayableReady(PlayableModel playableModel) {
                play(playableModel);
                svaraPlayerListener.requestShowPlayer();
            }

            @Override
            public void onRequestFailed() {
                stop();
                svaraPlayerListener.sendInfo("can't find shared content");
            }
        });
    }

    /**
     * Sends nothing without a player or with an empty queue; otherwise it sends a STOP event with
     * the current position, as an ad report while an ad plays and as a track report otherwise.
     */
    void sendEventForceStop(){
        if (exoPlayer != null && svaraQueueManager.isValidIndex(0)) {

            eventHelper.init("STOP", exoPlayer.getCurrentPosition());
            if (svaraQueueManager.isPlayingAds()){
                eventHelper.sendAdsReport(mContext, svaraQueueManager.getAds(), exoPlayer.getDuration());
            }else {
                eventHelper.sendReport(mContext, svaraQueueManager.getMusic(currentPlaying), exoPlayer.getDuration());
            }
        }
    }

    private void playPrivate(int index){
        playPrivate(svaraQueueManager.getMusic(index));
    }
    private void playPrivate(PlayableModel model){
        playPrivate(model, true, 0);
    }

    /**
     * Core start path. It claims audio focus, clears the old ICY title and retry timer, and
     * returns early on a first open with ads so getAds can restart it later. Otherwise it builds a
     * new player and prepares one of three sources: a downloaded local file, a CDN URL that needs
     * a cookie, or the plain audio URL. Every prepare is followed by afterPrepare.
     */
    private void playPrivate(PlayableModel model, boolean createNewPlayer, long withProgress){
        requestAudioFocus();
        prefIcyTitle = "";
        cancelAutoRetryTimer();
        isStartPlaying = true;

        int contentTypeInt = ModelContract.getCategoryInt(model.getContentTypeString());
        boolean gettingAds = gettingAds(contentTypeInt);

        // getAds clears isFirstOpen and calls play again when the response arrives, so this branch
        // runs at most once per first open.
        if (isFirstOpen && gettingAds){
            getAds();
            return;
        }

        // The START event is initialised with the resume position, so a resumed track reports
        // where it restarted.
        eventHelper.init("START", withProgress);

        // Ads are played only when the queue has one and the content type allows audio ads.
        svaraQueueManager.setPlayingAds(svaraQueueManager.isAdsAvailable() && gettingAds);

        createPlayer();
        // Set before prepare so the player starts as soon as it is ready when requested; with
        // false it prepares paused.
        exoPlayer.setPlayWhenReady(createNewPlayer);

        // A downloaded copy wins over any network source, and no cookie or ads URL is used for it.
        if (OfflineUtils.isLocal(mContext, OfflineUtils.getDirName(contentTypeInt), model.getId())){
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(mContext,
                    Util.getUserAgent(mContext, "svara"));

            String mediaPath = OfflineUtils.getLocalPath(mContext, OfflineUtils.getDirName(contentTypeInt), model.getId());

            MediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                                        .createMediaSource(Uri.parse(mediaPath));

            exoPlayer.prepare(mediaSource);

            afterPrepare(withProgress, gettingAds);
            return;
        }

        // The provider name is compared case-insensitively against the AWS id and any other
        // provider uses the GCP cookie. If the cookie cannot be obtained, the plain audio URL is
        // used with the bearer token instead of the quality URL.
        if (model.useCookie() && model.getAudioCdn().getProvider() != null){
            boolean isAws = model.getAudioCdn().getProvider().toUpperCase().equals(RealmPlayerCookie.COOKIE_ID_AWS);
            realmPlayerCookie.getCookie(isAws ? RealmPlayerCookie.COOKIE_ID_AWS : RealmPlayerCookie.COOKIE_ID_GCP, new RealmPlayerCookie.PlayerCookieCallback() {
                @Override
                public void onCookie(String cookie) {
                    exoPlayer.prepare(buildMediaSource(getStreamQuality(model), model.getContentTypeInt(), true, cookie));
                    afterPrepare(withProgress, gettingAds);
                }

                @Override
                public void onError() {
                    exoPlayer.prepare(buildMediaSource(model.getAudio(), model.getContentTypeInt(), false, ""));
                    afterPrepare(withProgress, gettingAds);
                }
            });
        }else {
            exoPlayer.prepare(buildMediaSource(model.getAudio(), model.getContentTypeInt(), false, ""));
            afterPrepare(withProgress, gettingAds);
        }
    }

    /**
     * When compressed audio is off, or the saved quality name is unknown, the original file is
     * used. For example "low" selects the low URL only while compression is enabled.
     */
    private String getStreamQuality(PlayableModel model) {

        if (!SettingUtil.isUseCompressAudio()){
            return model.getAudioCdn().getOriginal();
        }

        switch (SettingUtil.getStreamAudioQuality()){
            case "original":
                return model.getAudioCdn().getOriginal();
            case "excellent":
                return model.getAudioCdn().getExcellent();
            case "best":
                return model.getAudioCdn().getBest();
            case "normal":
                return model.getAudioCdn().getNormal();
            case "low":
                return model.getAudioCdn().getLow();
            case "extraLow":
                return model.getAudioCdn().getExtraLow();
            default:
                return model.getAudioCdn().getOriginal();
        }
    }

    /**
     * Resets stream-ad state for the new source, seeks when a positive resume position is given
     * and shows that position at once. While main content plays it fetches the next ad so one is
     * queued for later, and it then refreshes the UI metadata.
     */
    private void afterPrepare(long withProgress, boolean gettingAds) {
        streamAds.onStreamStopped();
        if(withProgress > 0) {
            exoPlayer.seekTo(withProgress);
            svaraPlayerListener.onProgress(withProgress);
        }
        if (!svaraQueueManager.isPlayingAds() && gettingAds){
            getAds();
        }
        svaraPlayerListener.sendMetaDataToUI();
    }

    /**
     * Only content types 1, 4, 6 and 8 can carry audio ads, each by its own access flag; any other
     * type never fetches ads.
     */
    private boolean gettingAds(int categoryInt) {
        Accessibility accessibility = AuthenticationUtils.getAccessibility(mContext);
        switch (categoryInt){
            case 1:
                return accessibility.getMusicAccess().isHasAudioAds();
            case 6:
                return accessibility.getPodcastAccess().isHasAudioAds();
            case 8:
                return accessibility.getRadioContentAccess().isHasAudioAds();
            case 4:
                return accessibility.getRadioAccess().isHasAudioAds();
        }

        return false;
    }

    public void play(){
        play(true);
    }

    /**
     * With no player and an empty queue it does nothing. With no player but a queue it rebuilds:
     * type 4 restarts from the live edge and other types resume at savedPosition. With a player it
     * just resumes.
     */
    public void play(boolean isUserClick){
        if (exoPlayer == null && svaraQueueManager.size() < 1)
            return;

        if (exoPlayer == null && svaraQueueManager.size() > 0){
            // A stale index from a restored state falls back to the first item.
            if (!svaraQueueManager.isValidIndex(currentPlaying))
                currentPlaying = 0;

            isFirstOpen = false;
            svaraPlayerListener.onStart();

            if (getCurrentPlayable().getContentTypeInt() == 4){
                play(currentPlaying);
            }else {
                play(currentPlaying, true, savedPosition, true);
            }

            svaraPlayerListener.onPlay();
            return;
        }

        // Focus is re-requested only for user actions; the focus-gain listener calls this with
        // false, since requesting again would first abandon the focus just gained.
        if (isUserClick)
            requestAudioFocus();
        exoPlayer.setPlayWhenReady(true);

        // When not yet ready, the READY callback starts the ticker instead, and a buffering player
        // is reported as state 6 right away.
        if (exoPlayer.getPlaybackState() == Player.STATE_READY)
            startProgress();

        if (exoPlayer.getPlaybackState() == Player.STATE_BUFFERING)
            svaraPlayerListener.onStateChange(6);
    }

    /**
     * Rebuilds the current item at its content position without a STOP report, and only while
     * playback is active.
     */
    public void reload(){
        if (exoPlayer != null && exoPlayer.getPlayWhenReady()){
            play(currentPlaying, true, exoPlayer.getContentPosition(), false);
        }
    }

    /**
     * Pausing keeps the player and its position; only the ticker stops.
     */
    void pause(){
        if (exoPlayer == null)
            return;
        exoPlayer.setPlayWhenReady(false);
        stopProgress();
        svaraPlayerListener.onPause();
    }

    /**
     * Stops stream-ad handling and any retry, reports STOP, releases the player and disconnects
     * the socket. Type 4 is reported as state 0 and everything else through onStop.
     */
    void stop(){
        if (exoPlayer == null)
            return;

        streamAds.onStreamStopped();
        cancelAutoRetryTimer();
        // Set before release so the callbacks that follow treat this as a user stop.
        stopFromUser = true;

        sendEventForceStop();
        releasePlayer();
        streamSocket.disconnectSocket();

        if (getCurrentPlayable() != null && getCurrentPlayable().getContentTypeInt() == 4){
            svaraPlayerListener.onStateChange(0);
        }else {
            svaraPlayerListener.onStop();
        }

    }

    /**
     * With isNextIndex the item goes right after the current one; otherwise it is appended.
     */
    public void add(PlayableModel model, boolean isNextIndex){
        if (isNextIndex)
            svaraQueueManager.addMusic(model, currentPlaying + 1);
        else
            svaraQueueManager.addMusic(model);
    }

    public void add(List<PlayableModel> models){
        svaraQueueManager.addMusic(models);
    }

    /**
     * Does nothing without a player; otherwise it starts a volume fade in the chosen direction.
     */
    private void mute(boolean isMute){
        if (exoPlayer == null) return;
        if (isMute){
            fadeOut();
        }else {
            fadeIn();
        }
    }

    /**
     * Waits 2.5 s, then lowers volume by 0.1 every 100 ms, about ten steps from full volume. When
     * the volume reaches 0 it tells streamAds the stream is silent and stops the schedule.
     */
    private void fadeOut(){
        stopFade();

        if (!mExecutorServiceFade.isShutdown())
            mScheduleFutureFade = mExecutorServiceFade.scheduleAtFixedRate(() -> {
                if (exoPlayer == null) return;
                if (exoPlayer.getVolume() <= 0) {
                    streamAds.onStreamSilent();
                    stopFade();
                }else{
                    handlerFade.post(runnableFadeOut);
                }
            }, 2500, 100, TimeUnit.MILLISECONDS);
    }

    /**
     * Starts after 100 ms and raises volume by 0.1 per tick until it reaches 1, with no initial
     * wait.
     */
    private void fadeIn(){
        stopFade();

        if (!mExecutorServiceFade.isShutdown())
        mScheduleFutureFade = mExecutorServiceFade.scheduleAtFixedRate(() -> {
            if (exoPlayer == null) return;
            if (exoPlayer.getVolume() >= 1){
                stopFade();
            }else {
                handlerFade.post(runnableFadeIn);
            }
        }, 100, 100, TimeUnit.MILLISECONDS);
    }

    /**
     * Cancels the current fade schedule so a fade-in and a fade-out never run together.
     */
    private void stopFade(){
        if (mScheduleFutureFade != null)
            mScheduleFutureFade.cancel(false);
    }

    /**
     * Users cannot skip an ad. At the end of the queue with repeat 0 it sends STOP, shows a toast
     * and returns false. Otherwise repeat ALL at the end wraps to 0, repeat ONE replays the same
     * index and anything else moves on by one. A user skip sends its own NEXT report, so
     * stopPrevious is false then to avoid a second STOP.
     */
    public boolean next(boolean isUserClick){
        if (isUserClick && svaraQueueManager.isPlayingAds())
            return false;

        cancelAutoRetryTimer();

        // Checked before the NEXT report, so the last item with repeat off produces only a STOP
        // event.
        if (isLastIndex() && repeatMode == 0){
            sendEventForceStop();
            Toast.makeText(mContext, "Last Index", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (isUserClick && exoPlayer != null) {
            eventHelper.init("NEXT", exoPlayer.getCurrentPosition());
            if (svaraQueueManager.isPlayingAds()){
                eventHelper.sendAdsReport(mContext, svaraQueueManager.getAds(), exoPlayer.getDuration());
            }else {
                eventHelper.sendReport(mContext, svaraQueueManager.getMusic(currentPlaying), exoPlayer.getDuration());
            }
        }

        if (isLastIndex() && repeatMode == 2) {
            return play(0, !isUserClick);
        }

        if (repeatMode == 1){
            return play(currentPlaying, !isUserClick);
        }

        return play(currentPlaying + 1, !isUserClick);
    }

    /**
     * After an ad, the finished ad is removed and the same track is played again, now without the
     * ad URL. stopPrevious is false because STOP was just sent. The result of removeFirstAds
     * decides whether another ad plays next.
     */
    private void autoNext() {
        if (svaraQueueManager.isPlayingAds()){
            sendEventForceStop();
            svaraQueueManager.setPlayingAds(svaraQueueManager.removeFirstAds());
            play(currentPlaying, false);
            return;
        }

        // At the end of the queue with repeat off playback ends here without the toast that next
        // would show.
        if (isLastIndex() && repeatMode == 0){
            sendEventForceStop();
            svaraPlayerListener.onStop();
            releasePlayer();
            return;
        }

        next(false);
    }

    /**
     * Ignored while an ad plays, and at the first item with repeat off it only shows a toast.
     * Otherwise it sends a PREV report and plays the previous item, the same item with repeat ONE,
     * or the last item when repeat ALL is at the first item.
     */
    void prev(){
        if (svaraQueueManager.isPlayingAds()) return;

        if (isFirstIndex() && repeatMode == 0){
            Toast.makeText(mContext, "First Index", Toast.LENGTH_SHORT).show();
            return;
        }

        if (exoPlayer != null) {
            eventHelper.init("PREV", exoPlayer.getCurrentPosition());
            eventHelper.sendReport(mContext, svaraQueueManager.getMusic(currentPlaying), exoPlayer.getDuration());
        }

        if (repeatMode == 2 && isFirstIndex()) {
            play(svaraQueueManager.getSize() - 1);
        }else if (repeatMode == 1){
            play(currentPlaying);
        }else {
            play(currentPlaying - 1);
        }
    }

    int getCurrentPlaying(){
        return currentPlaying;
    }

    public PlayableModel getCurrentPlayable(){
        return svaraQueueManager.getMusic(currentPlaying);
    }

    public PlayableModel getCurrentPlayable(String id){
        return svaraQueueManager.getMusic(id);
    }

    /**
     * Judged by whether the next index exists, so an empty queue also counts as last.
     */
    boolean isLastIndex(){
        return !svaraQueueManager.isValidIndex(currentPlaying + 1);
    }

    boolean isFirstIndex(){
        return currentPlaying == 0;
    }

    /**
     * Returns 0 when no player exists, so callers can report progress without checking.
     */
    private long getProgress() {
        if (exoPlayer != null)
            return exoPlayer.getCurrentPosition();
        return 0;
    }

    /**
     * Seeking is ignored while an ad plays or without a player.
     */
    public void seekTo(long ms){
        if (exoPlayer != null && !svaraQueueManager.isPlayingAds()){
            exoPlayer.seekTo(ms);
        }
    }

    /**
     * Toggles shuffle, persists it and reorders the queue; currentPlaying becomes the new index of
     * the same item, so playback continues unchanged.
     */
    void shuffle(){
        shuffle = !shuffle;
        PlayerUtils.setShuffling(mContext, shuffle);

        if (shuffle){
            currentPlaying = svaraQueueManager.shuffle(svaraQueueManager.getMetaDataId(currentPlaying), true);
        }else {
            currentPlaying = svaraQueueManager.unShuffle(svaraQueueManager.getMetaDataId(currentPlaying));
        }

        svaraPlayerListener.onStateChange();
    }

    /**
     * For music the cycle follows the allowed modes: from 0 it picks ALL if allowed, otherwise
     * ONE; from ALL it goes to ONE if allowed, otherwise 0; from ONE it goes to 0. Other types
     * cycle 0 to 2 to 1 to 0 without checks. The result is persisted and the UI refreshed.
     */
    public void repeat(){
        Accessibility accessibility = AuthenticationUtils.getAccessibility(mContext);

        if (getCurrentPlayable().getContentTypeInt() == 1){
            switch (repeatMode){
                case 1:
                    repeatMode = 0;
                    break;
                case 2:
                    if (accessibility.getMusicAccess().getRepeateMode().contains(getRepeatString(1))){
                        repeatMode = 1;
                    }else {
                        repeatMode = 0;
                    }
                    break;
                // When neither ALL nor ONE is allowed, repeat stays 0.
                case 0:
                    if (accessibility.getMusicAccess().getRepeateMode().contains(getRepeatString(2))){
                        repeatMode = 2;
                    }else if (accessibility.getMusicAccess().getRepeateMode().contains(getRepeatString(1))){
                        repeatMode = 1;
                    }
            }
        }else {
            switch (repeatMode){
                case 0:
                    repeatMode = 2;
                    break;
                case 2:
                    repeatMode = 1;
                    break;
                default:
                    repeatMode = 0;
            }
        }

        PlayerUtils.setRepeat(mContext, repeatMode);
        svaraPlayerListener.onStateChange();
    }

    /**
     * Starts with every control locked and the real shuffle and repeat values, then lets
     * insertLockState unlock controls by access. Later puts overwrite earlier ones for the same
     * key.
     */
    Bundle getLockActionState(){
        Bundle b = new Bundle();
        b.putBoolean(SEEK_HIDDEN, true);
        b.putBoolean(SHOW_FREE_NOTIF, false);
        b.putBoolean(SHUFFLE, true);
        b.putBoolean(SHUFFLE_LOCK, true);
        b.putInt(REPEAT, repeatMode);
        b.putBoolean(REPEAT_LOCK, true);
        b.putBoolean(SEEK_LOCK, true);
        b.putBoolean(NEXT_LOCK, true);
        b.putBoolean(PREV_LOCK, true);

        b.putBoolean(SHUFFLE, shuffle);
        b.putBoolean(SHUFFLE_LOCK, true);
        b.putInt(REPEAT, repeatMode);
        b.putBoolean(REPEAT_LOCK, true);
        b.putBoolean(SEEK_LOCK, true);
        b.putBoolean(SLEEP_TIMER_ON, svaraPlayerListener.sleepTimerOn());
        insertLockState(b);
        return b;
    }

    /**
     * Without a current item the bundle keeps the values already in it. For types 1, 6 and 8 each
     * lock follows the matching access flag, repeat being locked when no mode is allowed, and
     * every other type locks all five controls.
     */
    private void insertLockState(Bundle b) {
        if (getCurrentPlayable() == null) return;

        Accessibility accessibility = AuthenticationUtils.getAccessibility(mContext);

        switch (getCurrentPlayable().getContentTypeInt()){
            case 1:
                b.putBoolean(SHUFFLE_LOCK, !accessibility.getMusicAccess().isUnlockShuffle());
                b.putBoolean(REPEAT_LOCK, accessibility.getMusicAccess().getRepeateMode().size() < 1);
                b.putBoolean(SEEK_LOCK, !accessibility.getMusicAccess().isCanSeek());
                b.putBoolean(NEXT_LOCK, !accessibility.getMusicAccess().isCanNext());
                b.putBoolean(PREV_LOCK, !accessibility.getMusicAccess().isCanPref());
                break;
            case 6:
                b.putBoolean(SHUFFLE_LOCK, !accessibility.getPodcastAccess().isUnlockShuffle());
                b.putBoolean(REPEAT_LOCK, accessibility.getPodcastAccess().getRepeateMode().size() < 1);
                b.putBoolean(SEEK_LOCK, !accessibility.getPodcastAccess().isCanSeek());
                b.putBoolean(NEXT_LOCK, !accessibility.getPodcastAccess().isCanNext());
                b.putBoolean(PREV_LOCK, !accessibility.getPodcastAccess().isCanPref());
                break;
            case 8:
                b.putBoolean(SHUFFLE_LOCK, !accessibility.getRadioContentAccess().isUnlockShuffle());
                b.putBoolean(REPEAT_LOCK, accessibility.getRadioContentAccess().getRepeateMode().size() < 1);
                b.putBoolean(SEEK_LOCK, !accessibility.getRadioContentAccess().isCanSeek());
                b.putBoolean(NEXT_LOCK, !accessibility.getRadioContentAccess().isCanNext());
                b.putBoolean(PREV_LOCK, !accessibility.getRadioContentAccess().isCanPref());
                break;
            default:
                b.putBoolean(SHUFFLE_LOCK, true);
                b.putBoolean(REPEAT_LOCK, true);
                b.putBoolean(SEEK_LOCK, true);
                b.putBoolean(NEXT_LOCK, true);
                b.putBoolean(PREV_LOCK, true);
                break;
        }
    }

    /**
     * Returns the ads bundle while an ad plays. Otherwise it starts with controls unlocked and
     * narrows them: next locked at the last item and prev at the first item, both only with repeat
     * off. insertLockState then applies access locks on top.
     */
    Bundle getActionState(){

        if (svaraQueueManager.isPlayingAds()) return getAdsActionState();

        Bundle b = new Bundle();
        try {

            Accessibility accessibility = AuthenticationUtils.getAccessibility(mContext);

            // SEEK_HIDDEN is true for every playing type other than 4.
            b.putBoolean(SEEK_HIDDEN, svaraQueueManager.getPlayingType(currentPlaying) != 4);
            b.putBoolean(SHOW_FREE_NOTIF, false);
            b.putString(SOURCE_CONTENT_TYPE, getCurrentPlayable().getSourceContentType());

            // The free-content notice shows only for non-free items whose access lacks on-demand
            // play; types outside 1, 6 and 8 never show it.
            if (!svaraQueueManager.isFreeContent(currentPlaying)){
                switch (getCurrentPlayable().getContentTypeInt()){
                    case 1:
                        b.putBoolean(SHOW_FREE_NOTIF, !accessibility.getMusicAccess().isOnDemand());
                        break;
                    case 6:
                        b.putBoolean(SHOW_FREE_NOTIF, !accessibility.getPodcastAccess().isOnDemand());
                        break;
                    case 8:
                        b.putBoolean(SHOW_FREE_NOTIF, !accessibility.getRadioContentAccess().isOnDemand());
                        break;
                    default:
                        b.putBoolean(SHOW_FREE_NOTIF, false);
                        break;
                }
            }

            b.putBoolean(SHUFFLE, shuffle);
            b.putBoolean(SHUFFLE_LOCK, false);
            b.putInt(REPEAT, repeatMode);
            b.putBoolean(REPEAT_LOCK, false);
            b.putBoolean(SEEK_LOCK, false);
            if (repeatMode == 0 && isLastIndex()){
                b.putBoolean(NEXT_LOCK, isLastIndex());
            }else {
                b.putBoolean(NEXT_LOCK, false);
            }

            if (repeatMode == 0 && isFirstIndex()){
                b.putBoolean(PREV_LOCK, isFirstIndex());
            }else {
                b.putBoolean(PREV_LOCK, false);
            }

            b.putBoolean(SLEEP_TIMER_ON, svaraPlayerListener.sleepTimerOn());

        } catch (Exception e){
            e.printStackTrace();
        }
        insertLockState(b);
        return b;
    }

    /**
     * During ads, shuffle, repeat, seek, next and prev are all locked while the real shuffle and
     * repeat values are still shown.
     */
    private Bundle getAdsActionState() {
        Bundle b = new Bundle();
        b.putBoolean(SHUFFLE, shuffle);
        b.putBoolean(SHUFFLE_LOCK, true);
        b.putInt(REPEAT, repeatMode);
        b.putBoolean(REPEAT_LOCK, true);
        b.putBoolean(SEEK_LOCK, true);
        b.putBoolean(NEXT_LOCK, true);
        b.putBoolean(PREV_LOCK, true);

        b.putBoolean(SLEEP_TIMER_ON, svaraPlayerListener.sleepTimerOn());
        return b;
    }

    /**
     * The queue manager builds the visible queue from the current index and repeat mode.
     */
    public List<PlayableModel> getQueue(){
        return svaraQueueManager.getQueue(currentPlaying, repeatMode);
    }

    public boolean hasMedia() {
        return svaraQueueManager.size() > 0;
    }

    /**
     * Requests ads for the current item, adding the radio id only for type 8. A non-empty response
     * adds ads to the queue. On a first open, playback then restarts on the current item, with an
     * ad if one arrived and without one on an empty response or a failure.
     */
    private void getAds(){
        String radioId = null;
        if (getCurrentPlayable().getContentTypeInt() == 8){
            radioId = getCurrentPlayable().getRadioId();
        }
        parm adsParm = new parm(false, 30, "asdf",
                ModelContract.getSearchString(getCurrentPlayable().getContentTypeInt()),
                getCurrentPlayable().getId(),
                radioId);
        ServiceGenerator.createServiceAds(AdsService.class, SvaraApplication.getAppContext())
                .getAds(AuthenticationUtils.getAudioAdsId(), new Gson().toJson(adsParm))
                .enqueue(new Callback<List<Ads>>() {
                    @Override
                    public void onResponse(Call<List<Ads>> call, Response<List<Ads>> response) {
                        // Outside a first open, returned ads are only queued; they play when
                        // afterPrepare or autoNext gets to them.
                        if (response.isSuccessful() && response.body() != null && response.body().size() > 0){
                            svaraQueueManager.addAds(response.body());
                            if (isFirstOpen){
                                isFirstOpen = false;
                                svaraQueueManager.setPlayingAds(true);
                                play(currentPlaying);
                                return;
                            }
                        }

                        if (isFirstOpen) {
                            isFirstOpen = false;
                            svaraQueueManager.setPlayingAds(false);
                            play(currentPlaying);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Ads>> call, Throwable t) {
                        Log.e(TAG, "onFailure: ", t);
                        // A failed request on a first open still starts playback, leaving the
                        // playing-ads flag untouched.
                        if (isFirstOpen){
                            isFirstOpen = false;
                            play(currentPlaying);
                        }
                    }
                });
    }

    /**
     * Saves nothing with an empty queue or without a player. Otherwise the music list, id lists,
     * current index and position are serialised with Gson and stored through RealmHelper.
     */
    public void saveCurrentState(){
        if (getAllMusic().size() < 1 || exoPlayer == null) return;

        Gson gson = new Gson();
        RealmHelper.init().saveLastPlay(gson.toJson(getAllMusic()),
                gson.toJson(svaraQueueManager.getIdList()),
                gson.toJson(svaraQueueManager.getQueueId()),
                currentPlaying, exoPlayer.getCurrentPosition());
    }


    /**
     * Loads the saved queue and position and sends the position to the UI. For music it reapplies
     * the access rules, which may reshuffle and move currentPlaying, and it auto-plays only when
     * the setting says so.
     */
    public void restoreSavedState(){
        RealmHelper.init().getSavedState((musicList, idListMap, queueIdMap, currentPlaying, savedPositionInMuse) -> {
            svaraQueueManager.initLastState(musicList, idListMap, queueIdMap);

            this.currentPlaying = currentPlaying;
            this.savedPosition = savedPositionInMuse;

            svaraPlayerListener.onSaveLoaded(savedPositionInMuse);

            Accessibility accessibility = AuthenticationUtils.getAccessibility(mContext);

            if (svaraQueueManager.getMusic(currentPlaying).getContentTypeInt() == 1){
                setupAccessMusic(accessibility.getMusicAccess());
            }

            if (SettingUtil.getAutoPlayOpen(mContext)){
                play();
            }
        });
    }

    /**
     * Stops after eight retries, for example a ninth failure in a row raises the count to 9 and
     * ends playback with a message. It also stops when the source never became ready or the
     * network is unsupported; otherwise it schedules runnableAutoRetry two seconds later.
     */
    private void doRetry() {
        cancelAutoRetryTimer();
        if (++autoRetryCount > AUTO_RETRY_MAX || isStartPlaying || !NetworkUtil.isNetworkSupport()){
            stop();
            sendInfoStop();
            autoRetryCount = 0;
            return;
        }

        // A new handler per retry on the calling thread's looper, so cancelAutoRetryTimer can drop
        // exactly this pending retry.
        handleAutoRetry = new Handler();

        handleAutoRetry.postDelayed(runnableAutoRetry, AUTO_RETRY_DELAY);
    }

    /**
     * Picks the message by network state: a server message when the network is usable, otherwise
     * the slow-connection text.
     */
    private void sendInfoStop() {
        if (NetworkUtil.isNetworkSupport()){
            svaraPlayerListener.sendInfo(mContext.getString(R.string.failed_connect_server));
        }else {
            svaraPlayerListener.sendInfo("slow connection");
        }
    }

    private Handler handleAutoRetry;
    /**
     * Removes every pending message on the retry handler and clears it, so a later doRetry starts
     * with a fresh one.
     */
    private void cancelAutoRetryTimer() {
        if (handleAutoRetry == null) return;

        handleAutoRetry.removeCallbacksAndMessages(null);
        handleAutoRetry = null;
    }

    /**
     * Pushes metadata, state, position and any ICY title to the UI. Before the first play it sends
     * the restored position, and with a live player it sends the real position after that, so the
     * last value wins.
     */
    public void requestPlayerState() {
        if (getCurrentPlayable() == null) return;

        svaraPlayerListener.sendMetaDataToUI();
        svaraPlayerListener.onStateChange();
        if (isFirstOpen) svaraPlayerListener.onProgress(savedPosition);
        if (exoPlayer != null){
            svaraPlayerListener.onProgress(getProgress());
        }

        if (!getIcyTitle().isEmpty()) {
            svaraPlayerListener.onIcyMetadataChange(getIcyTitle());
        }
    }

    /**
     * Returns whatever duration ExoPlayer reports, narrowed to int, or 0 without a player.
     */
    public int getCurrentMediaDuration() {
        return exoPlayer == null ? 0 : (int) exoPlayer.getDuration();
    }

    /**
     * Stops playback, swaps in a one-item queue at position 0 and refreshes the UI without
     * starting playback.
     */
    public void replaceQueue(PlayableModel playableModel) {
        stop();
        svaraQueueManager.clear();
        svaraQueueManager.addMusic(playableModel);
        currentPlaying = 0;
        savedPosition = 0;
        requestPlayerState();
    }

    public boolean isPlayingAds(){
        return svaraQueueManager.isPlayingAds();
    }

    public Ads getCurrentAds(){
        return svaraQueueManager.getAds();
    }

    /**
     * Skips ads whose id is missing or shorter than three characters. It posts the ip address and
     * user agent held by the parm object, plus the banner flag; the response is ignored.
     */
    private void sendAdsReport(Ads ads){
        if (ads.getAdsId() == null || ads.getAdsId().length() < 3) return;

        parm adsParm = new parm(false, 30, "asdf",
                ModelContract.getSearchString(getCurrentPlayable().getContentTypeInt()),
                getCurrentPlayable().getId(),
                null);
        JSONObject object = new JSONObject();
        try {
            object.put("ipAddress", adsParm.getIpAddress());
            object.put("userAgent", adsParm.getUserAgent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceGenerator.createServiceAds(AdsService.class, SvaraApplication.getAppContext())
                .sendReport(ads.getAdsId(),ads.isBannerShowing, object.toString())
                .enqueue(new ResponseHelper<Void>() {
                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onSuccess(Void response) {

                    }
                });
    }

    /**
     * Marks the playing ad so the report sent when it ends carries the banner flag.
     */
    public void adsBannerShowing(){
        if (isPlayingAds()){
            getCurrentAds().isBannerShowing = true;
        }
    }

    private AudioAttributes createAudioAttrs() {
        AudioAttributes.Builder _audioAttrs = new AudioAttributes.Builder();
        _audioAttrs.setUsage(AudioAttributes.USAGE_MEDIA);
        _audioAttrs.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
        return _audioAttrs.build();
    }

    /**
     * Returns the stored request when there is one. Otherwise it builds a full-gain media request
     * that accepts delayed gain and sends changes to audioFocusChangeListener.
     */
    private AudioFocusRequest createAudioRequest() {
        if (audioFocusRequest != null) return audioFocusRequest;
        AudioFocusRequest.Builder _request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
        _request.setAudioAttributes(createAudioAttrs());
        _request.setAcceptsDelayedFocusGain(true);
        _request.setOnAudioFocusChangeListener(audioFocusChangeListener);
        return _request.build();
    }

    /**
     * Abandons focus first so the request starts clean. From API 26 it uses an AudioFocusRequest
     * and on older versions the stream-based call.
     */
    private void requestAudioFocus(){
        audioManager.abandonAudioFocus(audioFocusChangeListener);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            audioManager.requestAudioFocus(createAudioRequest());
        }else {
            audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    public void addToNext() {
    }

    /**
     * Maps repeatMode to the names listed in the access objects' allowed repeat modes; any value
     * other than 1 or 2 counts as NONE.
     */
    private String getRepeatString(int repeatId){
        switch (repeatId){
            case 1:
                return "ONE";
            case 2:
                return "ALL";
            default:
                return "NONE";
        }
    }

    /**
     * Callbacks for the UI or service layer; onStateChange(int) receives the numeric states used
     * above, and onStateChange() asks for a full refresh.
     */
    public interface SvaraPlayerListener {
        void onStart();
        void onPlay();
        void onPause();
        void onStop();
        void requestReplacePlay();
        void requestShowPlayer();
        void sendInfo(String info);
        void onProgress(long progress);
        void onStateChange(int state);
        void onStateChange();
        void sendMetaDataToUI();

        boolean sleepTimerOn();

        void onSaveLoaded(long savedPositionInMuse);

        void onIcyMetadataChange(String icyStreamTitle);

        void onAdsPlaying(String adsTitle, String adsSubtitle);
    }
}
