/*
 * Plays audio ads fetched from an ad service in the gaps of a radio stream, driven by signals from
 * the stream. onAdsAvailable requests ads for an airtime slot through Retrofit and queues them.
 * The head of the queue is loaded paused into one of two ExoPlayer instances, so one ad can play
 * while the next buffers. Icy metadata carrying a bracketed "|code" marker checks that the
 * prepared ad matches the broadcast slot and announces it, onStreamSilent starts playback, and a
 * finished ad frees its player and hands over to the next. The ad fields, ready flag and queue are
 * shared by the network callback, both player listeners and the public methods.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Svara.Stream;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.gson.Gson;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ads.Ads;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ads.parm;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.AdsService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StreamAds {

    private static final String TAG = "StreamAds";

    /**
     * preparedAds is the ad loaded but not yet started; playingAds is the one currently audible.
     */
    private Ads playingAds,preparedAds;
    /**
     * The two players alternate: createPlayer fills exoPlayer when it is null, otherwise
     * exoPlayer2, so the next ad can buffer while the current one plays.
     */
    private SimpleExoPlayer exoPlayer,exoPlayer2;
    private StreamAdsListener streamAdsListener;
    private Context context;
    private List<Ads> adsList = new ArrayList<>();
    /**
     * Set only when the prepared player reaches READY while paused; playAds will not announce an
     * ad until then.
     */
    private boolean isAdsReadyToPlay = false;

    public StreamAds(Context context, StreamAdsListener streamAdsListener){
        this.context = context;
        this.streamAdsListener = streamAdsListener;
    }

    public void onAdsAvailable(String channelId, AirtimeData airtimeData){
        Log.d(TAG, "onAdsAvailable: ");
        // The request is skipped when the prepared ad already carries this slot's code, so
        // repeated notices for one slot do not queue duplicate ads.
        if(preparedAds == null)  getAds(channelId,airtimeData);
        else
        {
            if(!preparedAds.getRiseContentCode().equals(airtimeData.code)){
                getAds(channelId, airtimeData);
            }
        }
    }

    private void getAds(String channelId,AirtimeData airtimeData) {
        int page = 4;
        parm parm = new parm(true,airtimeData.getDuration(),airtimeData.getCode(),ModelContract.getSearchString(page),channelId,channelId);

        Call<List<Ads>> call = ServiceGenerator.createServiceAds(AdsService.class,context).getAds(AuthenticationUtils.getAudioAdsId(),
                new Gson().toJson(parm));

        call.enqueue(new Callback<List<Ads>>() {
            @Override
            public void onResponse(Call<List<Ads>> call, Response<List<Ads>> response) {
                // A failed call or an empty body leaves the queue unchanged, and nothing is
                // retried.
                if(response.body() == null) return;
                adsList.addAll(response.body());
                // Preparation starts only when nothing is prepared; otherwise new ads wait in the
                // queue until onAdsPrepared(true) pulls the next one.
                if(preparedAds == null) createPlayer();
            }

            @Override
            public void onFailure(Call<List<Ads>> call, Throwable t) {
                Log.d(TAG, "onFailure: "+t.getMessage());
            }
        });
    }

    private void createPlayer(){
        if(adsList.isEmpty()) return;

        if(exoPlayer == null) createPlayer1();
        else createPlayer2();
    }

    private void createPlayer1(){
        releasePlayer1();

        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        exoPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        exoPlayer.addListener(playerListener1);
        // The queue head is prepared with playWhenReady false, so its READY event marks it ready
        // instead of promoting it to playing.
        preparedAds = adsList.get(0);
        adsList.remove(0);
        exoPlayer.setPlayWhenReady(false);
        exoPlayer.prepare(buildMediaSource(preparedAds.getMediaUrl()));
    }

    private void createPlayer2(){
        releasePlayer2();

        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        exoPlayer2 = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        exoPlayer2.addListener(playerListener2);
        preparedAds = adsList.get(0);
        adsList.remove(0);
        exoPlayer2.setPlayWhenReady(false);
        exoPlayer2.prepare(buildMediaSource(preparedAds.getMediaUrl()));
    }

    private void releasePlayer1(){
        if(exoPlayer != null){
            exoPlayer.removeListener(playerListener1);
            exoPlayer.release();
            exoPlayer = null;
        }

    }

    private void releasePlayer2(){
        if(exoPlayer2 != null){
            exoPlayer2.removeListener(playerListener2);
            exoPlayer2.release();
            exoPlayer2 = null;
        }
    }

    private MediaSource buildMediaSource(String url) {
        return new ExtractorMediaSource.Factory(
                new DefaultDataSourceFactory(context, "StreamPlayer"))
                .setExtractorsFactory(new DefaultExtractorsFactory())
                .createMediaSource(Uri.parse(url));
    }

    private void onAdsPrepared(boolean playWhenReady){
        Log.d(TAG, "onAdsPrepared: ");
        // READY while paused means buffered and waiting; READY with playWhenReady true means
        // playback has just started.
        if(!playWhenReady){
            isAdsReadyToPlay = true;
        }
        else{
            // READY can fire again after rebuffering, and this guard keeps the prepared ad from
            // being promoted twice.
            if(playingAds != null) return;
            playingAds = preparedAds;
            preparedAds = null;
            isAdsReadyToPlay = false;
            // The queue advances at once, so the following ad buffers on the other player while
            // this one plays.
            createPlayer();
        }
    }

    private void clearAds(){
        // The listener is not called here; callers that need onAdsEnd send it themselves.
        preparedAds = playingAds = null;
        releasePlayer1();
        releasePlayer2();
        adsList.clear();
        isAdsReadyToPlay = false;
    }

    private void playAds(){
        Log.d(TAG, "playAds: ");
        // Example: the stream marks an ad break while the next ad is still buffering
        // (isAdsReadyToPlay false), so every ad is dropped and the listener is told the ads ended.
        if(preparedAds == null || !isAdsReadyToPlay){
            clearAds();
            streamAdsListener.onAdsEnd();
        }
        else
        {
            // While an ad is still playing, the announcement waits; the STATE_ENDED handlers call
            // playAds again once it finishes.
            if(playingAds != null) return;
            streamAdsListener.onPlayingAds(preparedAds.getPrimaryText(),preparedAds.getImage());
        }
    }

    public void onStreamSilent() {
        // exoPlayer is started when present, otherwise exoPlayer2; nothing happens if neither
        // exists.
        if(exoPlayer == null) {
            if(exoPlayer2 != null) exoPlayer2.setPlayWhenReady(true);
        }
        else exoPlayer.setPlayWhenReady(true);
    }

    public void onStreamStopped() {
        if(exoPlayer != null) exoPlayer.stop();
        if(exoPlayer2 != null) exoPlayer2.stop();
        clearAds();
    }

    public void onIcyMetaChange(String metaData) {
        Log.d(TAG, "onIcyMetaChange: "+metaData);
        if(!isAds(metaData)) return;

        // Any marker arriving with nothing prepared, or with a code that differs from the prepared
        // ad, discards all queued and loaded ads.
        if(preparedAds == null || !getAdsCode(metaData).equals(preparedAds.getRiseContentCode())) clearAds();
        else playAds();
    }

    private boolean isAds(String metaData){
        int start = metaData.indexOf("[");
        // A marker needs a '|' at or after the first '['; for example "Song [X|42]" counts, while
        // "A|B [X]" does not.
        if(start < 0) return false;
        metaData = metaData.substring(start);
        return metaData.contains("|");
    }

    // the code sits between the '|' and the closing bracket
    private String getAdsCode(String metaData){
        metaData = metaData.substring(metaData.indexOf("["));
        // Example: "Title [X|42]" becomes "[X|42]", then the characters after '|' up to but not
        // including the last one, giving "42". The last character is dropped whatever it is.
        metaData = metaData.substring(metaData.indexOf("|") + 1, metaData.length() - 1);
        return metaData;
    }

    /**
     * onPlayingAds receives the ad's primary text and image; onAdsEnd is sent once no ready ad
     * remains.
     */
    public interface StreamAdsListener{
        void onPlayingAds(String text, String thumbnail);
        void onAdsEnd();
    }

    //region player
    private Player.EventListener playerListener1 = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // STATE_READY goes to onAdsPrepared. STATE_ENDED frees this player, clears playingAds
            // and calls playAds, so the ad prepared on the other player is announced or the break
            // ends.
            switch (playbackState){
                case Player.STATE_READY:
                    StreamAds.this.onAdsPrepared(playWhenReady);
                    break;
                case Player.STATE_ENDED:
                    Log.d(TAG, "onPlayerStateChanged: END");
                    releasePlayer1();
                    playingAds = null;
                    playAds();
                    break;
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // A playback error drops every ad and both players without calling onAdsEnd.
            clearAds();
        }
    };

    /**
     * This listener mirrors playerListener1 for exoPlayer2, so each player releases only itself
     * when its ad ends.
     */
    private Player.EventListener playerListener2 = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState){
                case Player.STATE_READY:
                    StreamAds.this.onAdsPrepared(playWhenReady);
                    break;
                case Player.STATE_ENDED:
                    releasePlayer2();
                    playingAds = null;
                    playAds();
                    break;
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            clearAds();
        }
    };

    //endregion
}
