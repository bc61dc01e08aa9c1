/*
 * Base for anything the player can play: subclasses supply the audio source, ids, cover and the
 * media metadata builder, while this class keeps a free flag, a duration and a content type with
 * plain getters and setters. play hands this single item to the activity, and onClick hands the
 * activity the whole list together with the tapped index.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.Model;

import android.support.v4.media.MediaMetadataCompat;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.AudioCdn;

import java.util.List;

public abstract class PlayableModel extends ModelWithAction {

    /**
     * Package-private so PlayableModel$$PackageHelper, in the same package, can reach them.
     */
    boolean isFree = false;
    long durationMedia = 0;
    int contentTypeInt = 0;

    // metadata the player session and notification show for this item
    public abstract MediaMetadataCompat.Builder getMediaBuilder();

    public abstract String getAudio();

    public abstract String getAlbumId();

    public abstract String getArtistId();

    public abstract String getRadioId();

    public abstract AudioCdn getAudioCdn();

    // true when the audio comes from the CDN and needs its signed cookie
    public abstract boolean useCookie();

    public abstract String getCoverImage();

    public abstract boolean isVideo();

    /**
     * Both transparent variants return the inherited non-transparent image unless a subclass
     * overrides them.
     */
    public String getCoverImageExtraLargeTransparent() {
        return getCoverImageExtraLarge();
    }

    public String getPlaceholderTransparent() {
        return getPlaceholder();
    }

    /**
     * An empty string unless overridden.
     */
    public String getVideoUrl() {
        return "";
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public long getDurationMedia() {
        return durationMedia;
    }

    public void setDurationMedia(long durationMedia) {
        this.durationMedia = durationMedia;
    }

    public int getContentTypeInt() {
        return contentTypeInt;
    }

    public void setContentTypeInt(int contentTypeInt) {
        this.contentTypeInt = contentTypeInt;
    }

    @Override
    public void play(BaseActivity activity) {
        activity.Play(this);
    }

    public void onClick(BaseActivity activity, List<PlayableModel> items, int position, boolean byPassSearch) {
        activity.Play(items, position);
    }

    public void onAddToPlaylist(BaseActivity activity) {
    }
}
