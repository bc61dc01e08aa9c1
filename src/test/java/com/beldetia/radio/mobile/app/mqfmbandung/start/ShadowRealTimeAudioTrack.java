package com.beldetia.radio.mobile.app.mqfmbandung.start;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * An audio output that plays at its sample rate, as a device's does: the playback head moves with the clock while
 * playing, up to what was written. (Robolectric's takes every frame at once, so a song would end as soon as it is
 * loaded.) Registered for every test in robolectric.properties.
 */
@Implements(AudioTrack.class)
public class ShadowRealTimeAudioTrack extends ShadowAudioTrack {
    @RealObject
    private AudioTrack track;
    private long playedFrames;
    /**
     * -1 means not playing. Otherwise it holds the nanoTime when play started or the last flush
     * happened while playing.
     */
    private long playingSinceNanos = -1;

    @Override
    @Implementation
    protected void play() {
        super.play();
        // A second play while already playing keeps the start time, so the head does not jump
        // back.
        if (playingSinceNanos < 0) playingSinceNanos = System.nanoTime();
    }

    @Implementation
    protected void native_pause() {
        // Freezes the head where it reached, so a later play continues from there.
        playedFrames = headPosition();
        playingSinceNanos = -1;
    }

    @Implementation
    protected void native_stop() {
        native_pause();
    }

    @Override
    @Implementation
    protected void flush() {
        super.flush();
        playedFrames = 0;
        // Flush restarts the head at zero and, while playing, restarts its clock.
        if (playingSinceNanos >= 0) playingSinceNanos = System.nanoTime();
    }

    @Override
    @Implementation
    protected int getPlaybackHeadPosition() {
        // The int holds about 13.5 hours of frames at 44100 Hz (2^31 / 44100 ≈ 48695 s).
        return (int) headPosition();
    }

    private long headPosition() {
        long written = super.getPlaybackHeadPosition();
        long frames = playedFrames;
        // For example, 0.5 s of playing at 44100 Hz adds 22050 frames.
        if (playingSinceNanos >= 0) frames += (System.nanoTime() - playingSinceNanos) * track.getSampleRate() / 1_000_000_000L;
        // Capped at the frames written. With 10000 frames written, after 1 s at 44100 Hz the head
        // reads 10000.
        return Math.min(written, frames);
    }
}
