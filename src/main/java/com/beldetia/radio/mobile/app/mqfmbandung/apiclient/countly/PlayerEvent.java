/*
 * Builds a string-keyed segmentation map for a content or ad interaction and records it as a
 * Countly event under one fixed key. Every public method takes the account, location and app id
 * from AuthenticationUtils and content fields from its model. Keys that a model has no value for
 * get a single space rather than being left out. After each recorded event, recordDummy records
 * eleven more events under the same key. Only the recording calls are inside the try, so an
 * exception while building the map reaches the caller.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.countly;

import android.content.Context;

import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ads.Ads;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Document;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Playlist;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioContent;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Upload;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;

import java.util.HashMap;
import java.util.Map;

import ly.count.android.sdk.Countly;

public class PlayerEvent {

    /**
     * Event key shared by every recorded event, including the ones from recordDummy.
     */
    private static final String CountlyName = "coba_apa_ya";

    // event based entity constant
    public static final String STATUS_START = "START";
    public static final String STATUS_STOP = "STOP";
    public static final String STATUS_PREV = "PREV";
    public static final String STATUS_NEXT = "NEXT";
    public static final String STATUS_TAKE_OFFLINE = "";
    public static final String STATUS_REMOVE_OFFLINE = "REMOVE_OFFLINE";
    public static final String STATUS_DOC_OPEN = "OPEN";
    public static final String STATUS_DOC_DOWNLOAD = "DOWNLOAD";

    /**
     * The fraction played is progress over currentLength, and the event counts as finished at 0.99
     * or above. For example, 5940 of 6000 gives 0.99, which is finished. 5900 of 6000 gives about
     * 0.983, which is not.
     */
    public static void Send(Context context, PlayableModel content, String status, long progress, long currentLength, String streamType) {
        float percentTimePlayed = progress * 1.0f / currentLength;
        boolean finish = percentTimePlayed < 0.99f ? false : true;

        // This runs after the fraction is computed, so clamping changes only the reported "length"
        // value and not "percent" or "isFinish".
        if (currentLength < 0) {
            currentLength = 0;
        }

        Map<String, String> Segmentation = new HashMap<>();
        Segmentation.put("accountId", AuthenticationUtils.getLoggeInUserId(context));
        Segmentation.put("membershipStatus", AuthenticationUtils.getAccessibility(context).getType());
        Segmentation.put("contentId", content.getId());
        // The content type is sent as the string ModelContract maps from the model's integer type.
        Segmentation.put("contentType", ModelContract.getSearchString(content.getContentTypeInt()));
        Segmentation.put("albumId", content.getAlbumId());
        Segmentation.put("artistId", content.getArtistId());
        Segmentation.put("radioId", content.getRadioId());
        // The owner id is filled with the artist id. Unlike the other overloads, this one sends no
        // ownerType key.
        Segmentation.put("ownerId", content.getArtistId());
        Segmentation.put("sourceContentId", content.getSourceContentId());
        Segmentation.put("sourceContentType", content.getSourceContentType());
        // A negative position is reported as 0. The raw value is still used for "percent".
        Segmentation.put("current", "" + (progress >= 0 ? progress : 0));
        Segmentation.put("length", "" + currentLength);
        // Formats the fraction, not a 0 to 100 value, so 0.983 becomes "0.98". String.format uses
        // the default locale, so the decimal separator can vary by device.
        Segmentation.put("percent", "" + String.format("%.2f", percentTimePlayed));
        Segmentation.put("status", status);
        Segmentation.put("isFinish", "" + finish);
        // Location and app id come from the application context, not from the context passed in.
        Segmentation.put("location", "[" + AuthenticationUtils.getLongLat(SvaraApplication.getAppContext()) + "]");
        Segmentation.put("appId", AuthenticationUtils.getLoggeInAppUserId(SvaraApplication.getAppContext()));
        Segmentation.put("streamType", streamType);
        try {
            Countly.sharedInstance().recordEvent(CountlyName, Segmentation, 1);
            recordDummy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same percent and finish rules as the playable overload. Membership status is a fixed
     * placeholder, album, artist and radio are blank, and the stream type is always "video".
     */
    public static void Send(Context context, Video v, String status, long progress, long currentLength)
    {
        float percentTimePlayed = progress * 1.0f / currentLength;
        boolean finish = percentTimePlayed < 0.99f ? false : true;

        if (currentLength < 0) {
            currentLength = 0;
        }

        Map<String, String> Segmentation = new HashMap<>();
        Segmentation.put("accountId", AuthenticationUtils.getLoggeInUserId(context));
        Segmentation.put("membershipStatus", "change_method");
        Segmentation.put("contentId", v.getId());
        Segmentation.put("contentType", v.getContentTypeString());
        Segmentation.put("albumId", " ");
        Segmentation.put("artistId", " ");
        Segmentation.put("radioId", " ");
        Segmentation.put("ownerType", v.getOwnerType());
        Segmentation.put("ownerId", v.getOwnerId());
        Segmentation.put("sourceContentId", v.getSourceContentId());
        Segmentation.put("sourceContentType", v.getSourceContentType());
        Segmentation.put("current", "" + (progress >= 0 ? progress : 0));
        Segmentation.put("length", "" + currentLength);
        Segmentation.put("percent", "" + String.format("%.2f", percentTimePlayed));
        Segmentation.put("status", status);
        Segmentation.put("isFinish", "" + finish);
        Segmentation.put("location", "[" + AuthenticationUtils.getLongLat(SvaraApplication.getAppContext()) + "]");
        Segmentation.put("appId", AuthenticationUtils.getLoggeInAppUserId(SvaraApplication.getAppContext()));
        Segmentation.put("streamType", "video");
        try {
            Countly.sharedInstance().recordEvent(CountlyName, Segmentation, 1);
            recordDummy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for open or download actions on documents. There is no playback, so current, length,
     * percent, isFinish and the source fields are all sent as a single space.
     */
    public static void Send(Context context, Document model, String status) {
        Map<String, String> Segmentation = new HashMap<>();
        Segmentation.put("accountId", AuthenticationUtils.getLoggeInUserId(context));
        Segmentation.put("membershipStatus", "change_method");
        Segmentation.put("contentId", model.getId());
        Segmentation.put("contentType", model.getContentTypeString());
        Segmentation.put("albumId", " ");
        Segmentation.put("artistId", " ");
        Segmentation.put("radioId", " ");
        Segmentation.put("ownerType", " ");
        Segmentation.put("ownerId", model.getOwnerId());
        Segmentation.put("sourceContentId", " ");
        Segmentation.put("sourceContentType", " ");
        Segmentation.put("current", " ");
        Segmentation.put("length", " ");
        Segmentation.put("percent", " ");
        Segmentation.put("status", status);
        Segmentation.put("isFinish", " " );
        Segmentation.put("location", "[" + AuthenticationUtils.getLongLat(SvaraApplication.getAppContext()) + "]");
        Segmentation.put("appId", AuthenticationUtils.getLoggeInAppUserId(SvaraApplication.getAppContext()));
        Segmentation.put("streamType", " ");
        try {
            Countly.sharedInstance().recordEvent(CountlyName, Segmentation, 1);
            recordDummy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Generic content event with no playback data. The owner id is picked by runtime type.
     * Playlist, Upload and Video use their owner's id, RadioContent uses its radio's id, and any
     * other type gets a blank.
     */
    public static void Send(Context context, BaseModel model, String status) {
        Map<String, String> Segmentation = new HashMap<>();
        Segmentation.put("accountId", AuthenticationUtils.getLoggeInUserId(context));
        Segmentation.put("membershipStatus", "change_method");
        Segmentation.put("contentId", model.getId());
        Segmentation.put("contentType", model.getContentTypeString());
        Segmentation.put("albumId", " ");
        Segmentation.put("artistId", " ");
        Segmentation.put("radioId", " ");
        Segmentation.put("ownerType", " ");
        // Branches are checked in order, so a model matching more than one type takes the first
        // branch that fits.
        if (model instanceof Playlist) {
            Segmentation.put("ownerId", ((Playlist) model).getOwner().getId());
        } else if (model instanceof Upload) {
            Segmentation.put("ownerId", ((Upload) model).getOwner().getId());
        } else if (model instanceof RadioContent) {
            Segmentation.put("ownerId", ((RadioContent) model).getRadio().getId());
        } else if (model instanceof Video) {
            Segmentation.put("ownerId", ((Video) model).getOwner().getId());
        } else {
            Segmentation.put("ownerId" , " ");
        }
        Segmentation.put("sourceContentId", " ");
        Segmentation.put("sourceContentType", " ");
        Segmentation.put("current", " ");
        Segmentation.put("length", " ");
        Segmentation.put("percent", " ");
        Segmentation.put("status", status);
        Segmentation.put("isFinish", " " );
        Segmentation.put("location", "[" + AuthenticationUtils.getLongLat(SvaraApplication.getAppContext()) + "]");
        Segmentation.put("appId", AuthenticationUtils.getLoggeInAppUserId(SvaraApplication.getAppContext()));
        Segmentation.put("streamType", " ");
        try {
            Countly.sharedInstance().recordEvent(CountlyName, Segmentation, 1);
            recordDummy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ad events use a lower threshold of 0.8. For example, 24 of 30 seconds gives 0.8 and is
     * recorded, while 20 of 30 gives about 0.67 and returns before anything is built. Length is
     * not clamped here, and no streamType key is sent.
     */
    public static void Ads(Context context, Ads ads, String status, long progress, long currentLength) {
        float percentTimePlayed = progress * 1.0f / currentLength;
        boolean finish = percentTimePlayed < 0.8f ? false : true;

        // only ads played for at least 80% are reported
        if (!finish) {
            return;
        }

        Map<String, String> Segmentation = new HashMap<>();
        Segmentation.put("accountId", AuthenticationUtils.getLoggeInUserId(context));
        Segmentation.put("membershipStatus", "free");
        // Blank when getId is null. Otherwise the value comes from getAdsId.
        Segmentation.put("contentId", ads.getId() == null ? " " : ads.getAdsId());
        Segmentation.put("contentType", "Ads");
        Segmentation.put("albumId", " ");
        Segmentation.put("artistId", " ");
        Segmentation.put("radioId", " ");
        Segmentation.put("ownerId", " ");
        // The source is the audio ads id from AuthenticationUtils, with the source type fixed to
        // "Zones".
        Segmentation.put("sourceContentId", AuthenticationUtils.getAudioAdsId());
        Segmentation.put("sourceContentType", "Zones");
        Segmentation.put("current", "" + (progress >= 0 ? progress : 0));
        Segmentation.put("length", "" + currentLength);
        Segmentation.put("percent", "" + String.format("%.2f", percentTimePlayed));
        // A null status is sent as a single space, so the map never holds a null status.
        Segmentation.put("status", status == null ? " " : status);
        Segmentation.put("isFinish", "" + finish);
        Segmentation.put("location", "[" + AuthenticationUtils.getLongLat(SvaraApplication.getAppContext()) + "]");
        Segmentation.put("appId", AuthenticationUtils.getLoggeInAppUserId(SvaraApplication.getAppContext()));
        try {
            Countly.sharedInstance().recordEvent(CountlyName, Segmentation, 1);
            recordDummy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records eleven events under the shared key, each with the fifteen keys dummy to dummy15 all
     * set to "true". The map is cleared after each record and refilled on the next pass, so every
     * one of these events carries the same fifteen keys. This method has no try of its own;
     * callers invoke it inside theirs, so its exceptions are caught and printed there.
     */
    private static void recordDummy(){
        HashMap<String, String> segments = new HashMap<>();
        for(int i = 0; i < 11; i++){
            segments.put("dummy", "true");
            segments.put("dummy2", "true");
            segments.put("dummy3", "true");
            segments.put("dummy4", "true");
            segments.put("dummy5", "true");
            segments.put("dummy6", "true");
            segments.put("dummy7", "true");
            segments.put("dummy8", "true");
            segments.put("dummy9", "true");
            segments.put("dummy10", "true");
            segments.put("dummy11", "true");
            segments.put("dummy12", "true");
            segments.put("dummy13", "true");
            segments.put("dummy14", "true");
            segments.put("dummy15", "true");

            Countly.sharedInstance().recordEvent(CountlyName, segments, 1);
            segments.clear();
        }
    }
}
