package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.accessibility;

import java.util.ArrayList;
import java.util.List;

public class PodcastAccess {

    boolean canPlay;

    boolean onDemand;

    boolean hasAudioAds;

    boolean canNext;

    boolean canPref;

    boolean canSeek;

    boolean unlockShuffle;

    List<String> repeateMode;

    public PodcastAccess() {
        super();
        this.resetDefault();
    }

    public void resetDefault() {
        canPlay = true;
        onDemand = false;
        hasAudioAds = true;
        canNext = false;
        canPref = false;
        canSeek = false;
        unlockShuffle = false;
        repeateMode = new ArrayList<String>();
    }

    public boolean isCanPlay() {
        return canPlay;
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }

    public boolean isOnDemand() {
        return onDemand;
    }

    public void setOnDemand(boolean onDemand) {
        this.onDemand = onDemand;
    }

    public boolean isHasAudioAds() {
        return hasAudioAds;
    }

    public void setHasAudioAds(boolean hasAudioAds) {
        this.hasAudioAds = hasAudioAds;
    }

    public boolean isCanNext() {
        return canNext;
    }

    public void setCanNext(boolean canNext) {
        this.canNext = canNext;
    }

    public boolean isCanPref() {
        return canPref;
    }

    public void setCanPref(boolean canPref) {
        this.canPref = canPref;
    }

    public boolean isCanSeek() {
        return canSeek;
    }

    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

    public boolean isUnlockShuffle() {
        return unlockShuffle;
    }

    public void setUnlockShuffle(boolean unlockShuffle) {
        this.unlockShuffle = unlockShuffle;
    }

    public List<String> getRepeateMode() {
        return repeateMode;
    }

    public void setRepeateMode(List<String> repeateMode) {
        this.repeateMode = repeateMode;
    }
}
