/*
 * Pairs a type code with either a total-progress or an item-progress payload. The type starts at
 * -1 until set, and neither payload is created by default, so either getter may return null.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress.model;

public class VideoItem {

    int type = -1;
    VideoTotalProgress videoTotalProgress;
    VideoItemProgress videoItemProgress;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public VideoTotalProgress getVideoTotalProgress() {
        return videoTotalProgress;
    }

    public void setVideoTotalProgress(VideoTotalProgress videoTotalProgress) {
        this.videoTotalProgress = videoTotalProgress;
    }

    public VideoItemProgress getVideoItemProgress() {
        return videoItemProgress;
    }

    public void setVideoItemProgress(VideoItemProgress videoItemProgress) {
        this.videoItemProgress = videoItemProgress;
    }
}
