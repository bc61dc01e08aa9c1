/*
 * Holds two playback flags that start true and go back to true through resetDefault.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.accessibility;

public class RadioAccess {

    /**
     * Package-private, so classes in this package can change the flags without the setters.
     */
    boolean canPlay;

    boolean hasAudioAds;

    public RadioAccess() {
        super();
        this.resetDefault();
    }

    public void resetDefault() {
        canPlay = true;
        hasAudioAds = true;
    }

    public boolean isCanPlay() {
        return canPlay;
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }

    public boolean isHasAudioAds() {
        return hasAudioAds;
    }

    public void setHasAudioAds(boolean hasAudioAds) {
        this.hasAudioAds = hasAudioAds;
    }
}
