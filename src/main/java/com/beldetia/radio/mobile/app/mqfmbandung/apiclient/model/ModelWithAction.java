/*
 * Abstract base for API items that the app shows with cover art and lets the user tap, play or
 * keep offline. Subclasses supply the Images record that every image getter reads, and the text
 * lines and click actions default to empty values or do nothing until overridden. The three
 * dynamic-field getters ask getDynamicField first and fall back to the matching entry of getLines,
 * and onOffline checks the local Realm store for this item's id.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model;

import android.content.Context;

import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.OfflineData;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Images;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ModelWithAction extends BaseModel {

    /**
     * Package-private and null by default; hasPlaylistContentId treats both null and an empty
     * string as absent.
     */
    String PLAYLIST_CONTENT_ID = null;

    public abstract Images getImages();

    public List<CharSequence> getLines() {
        // An override must still return at least three entries, since getDynamicField1 to 3 read
        // indexes 0, 1 and 2.
        return new ArrayList<CharSequence>(Arrays.asList("", "", ""));
    }

    public List<CharSequence> getSearchLines(Context context) {
        return getLines();
    }

    public String getCoverImageSmall() {
        return getImages().getImage64();
    }

    public String getCoverImageMedium() {
        return getImages().getImage150();
    }

    public String getCoverImageLarge() {
        return getImages().getImage300();
    }

    public String getCoverImageExtraLarge() {
        return getImages().getImage640();
    }

    /**
     * The wide cover getters need getCoverImages to be non-null as well as getImages.
     */
    public String getWideCoverImageSmall() {
        return getImages().getCoverImages().getCoverImage300();
    }

    public String getWideCoverImageMedium() {
        return getImages().getCoverImages().getCoverImage640();
    }

    public String getWideCoverImageLarge() {
        return getImages().getCoverImages().getCoverImage1280();
    }

    public String getCoverImageWide() {
        return getImages().getImagew640();
    }

    public String getImageOri() {
        return getImages().getImageOri();
    }

    public String getPlaceholder() {
        return getImages().getPlaceholder();
    }

    public String getAuthor() {
        return "";
    }

    public String getOwnerId() {
        return "";
    }

    // value of a field chosen by the curation page; null falls back to the item's lines
    public String getDynamicField(String field) {
        return null;
    }

    public CharSequence getDynamicField1(String field) {
        return getDynamicField(field, 0);
    }

    public CharSequence getDynamicField2(String field) {
        return getDynamicField(field, 1);
    }

    public CharSequence getDynamicField3(String field) {
        return getDynamicField(field, 2);
    }

    private CharSequence getDynamicField(String field, int line) {
        String value = getDynamicField(field);
        // Example: getDynamicField2 with a field the subclass does not handle gets null here and
        // returns getLines().get(1).
        return value != null ? value : getLines().get(line);
    }

    public boolean hasPlaylistContentId() {
        return PLAYLIST_CONTENT_ID != null && !PLAYLIST_CONTENT_ID.isEmpty();
    }

    public String getPlaylistContentId() {
        return PLAYLIST_CONTENT_ID;
    }

    public void setPlaylistContentId(String playlistContentId) {
        PLAYLIST_CONTENT_ID = playlistContentId;
    }

    public boolean onOffline() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // The instance is closed in finally, so it is released whether the query returns or
            // throws; one or more matching rows count as offline.
            return realm.where(OfflineData.class).equalTo("id", getId()).findAll().size() > 0;
        } finally {
            realm.close();
        }
    }

    public void onClick(BaseActivity activity) {
    }

    public void onClick(BaseActivity activity, int position) {
        // The position is set before onClick, so the subclass's onClick can read it.
        setPosition(position);
        onClick(activity);
    }

    public void onLongClick(BaseActivity activity) {
    }

    public void play(BaseActivity activity) {
        onClick(activity);
    }
}
