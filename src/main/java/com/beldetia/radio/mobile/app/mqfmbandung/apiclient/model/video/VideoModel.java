/*
 * Marks a model as playable video: besides what ModelWithAction provides, each subclass must
 * return the URL the player loads.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.video;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;

/* What the video player plays */
public abstract class VideoModel extends ModelWithAction {

    public abstract String getVideoUrl();
}
