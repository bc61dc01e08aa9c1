/*
 * Lets through at most one analytics report per call to init. init stores a status and playback
 * position and arms the helper. The first sendReport or sendAdsReport after that passes the stored
 * values and the given model to the matching PlayerEvent method, then disarms the helper, so later
 * calls do nothing until init runs again. A new helper starts disarmed, so any report sent before
 * the first init is dropped.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.countly;

import android.content.Context;

import com.beldetia.radio.mobile.app.mqfmbandung.Player.Model.PlayableModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ads.Ads;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Document;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video.Video;

public class EventHelper {

    /**
     * True means disarmed: send calls return at once. Starts true, cleared only by init.
     */
    private boolean isSend = true;
    private String status;
    private long curPos;

    public EventHelper() {

    }

    /**
     * Replaces any status and position held from an earlier init, even if they were never sent.
     * Only the last init before a send is reported.
     */
    public void init(String status, long curPos) {
        this.status = status;
        this.curPos = curPos;
        isSend = false;
    }

    /**
     * Audio overload that passes "audio" as the stream type.
     */
    public void sendReport(Context context, PlayableModel model, long totalDuration) {
        sendReport(context, model, totalDuration,"audio");
    }

    public void sendReport(Context context, PlayableModel model, long totalDuration, String streamType) {
        // The check and set happen before sending, so a second call is ignored even if the first
        // send threw while building its data.
        if (isSend) return;
        isSend = true;

        PlayerEvent.Send(context, model, status, curPos, totalDuration, streamType);
    }

    /**
     * Video reports always use PlayerEvent's fixed "video" stream type, so none is passed here.
     */
    public void sendReport(Context context, Video model, long totalDuration) {
        if (isSend) return;
        isSend = true;

        PlayerEvent.Send(context, model, status, curPos, totalDuration);
    }

    /**
     * Documents have no playback, so curPos is stored but not forwarded here or in the BaseModel
     * overload.
     */
    public void sendReport(Context context, Document model) {
        if (isSend) return;
        isSend = true;

        PlayerEvent.Send(context, model, status);
    }

    public void sendReport(Context context, BaseModel model) {
        if (isSend) return;
        isSend = true;

        PlayerEvent.Send(context, model, status);
    }

    /**
     * Whether the ad event is actually recorded is decided by PlayerEvent.Ads, which drops short
     * plays. This helper is disarmed either way.
     */
    public void sendAdsReport(Context context, Ads model, long totalDuration) {
        if (isSend) return;
        isSend = true;

        PlayerEvent.Ads(context, model, status, curPos, totalDuration);
    }
}
