package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.accessibility;

/**
 * What the account's membership allows, as the server sends it.
 * A new instance holds the free (most restricted) access of each part.
 */

public class Accessibility {

    /**
     * A new instance reads as a free membership, and none of its getters returns null until a
     * field is overwritten.
     */
    String type = "free";

    GlobalAccess globalAccess = new GlobalAccess();

    MusicAccess musicAccess = new MusicAccess();

    PodcastAccess podcastAccess = new PodcastAccess();

    RadioContentAccess radioContentAccess = new RadioContentAccess();

    RadioAccess radioAccess = new RadioAccess();

    public String getType() {
        return type;
    }

    public GlobalAccess getGlobalAccess() {
        return globalAccess;
    }

    public MusicAccess getMusicAccess() {
        return musicAccess;
    }

    public PodcastAccess getPodcastAccess() {
        return podcastAccess;
    }

    public RadioContentAccess getRadioContentAccess() {
        return radioContentAccess;
    }

    public RadioAccess getRadioAccess() {
        return radioAccess;
    }
}
