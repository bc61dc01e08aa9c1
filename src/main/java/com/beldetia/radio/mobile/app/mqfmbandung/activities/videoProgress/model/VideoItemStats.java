/*
 * Holds playback statistics for one piece of content as a Gson-mapped object: a content id, a
 * progress string, and two DurationDetail amounts, maxCurrent and length. The @SerializedName keys
 * fix the JSON names, and @Expose marks the fields for a Gson instance built to honor it. Every
 * field starts non-null, with empty strings and zero durations in milliseconds, so a fresh
 * instance can be read before any setter runs.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.activities.videoProgress.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoItemStats {

    @Expose
    @SerializedName("contentId")
    String contentId = "";

    @Expose
    @SerializedName("progress")
    String progress = "";

    @Expose
    @SerializedName("maxCurrent")
    DurationDetail maxCurrent = new DurationDetail();

    @Expose
    @SerializedName("length")
    DurationDetail length = new DurationDetail();

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public DurationDetail getMaxCurrent() {
        return maxCurrent;
    }

    public void setMaxCurrent(DurationDetail maxCurrent) {
        this.maxCurrent = maxCurrent;
    }

    public DurationDetail getLength() {
        return length;
    }

    public void setLength(DurationDetail length) {
        this.length = length;
    }

    /**
     * Pairs a long amount with a unit label that defaults to "millisecond"; nothing in these
     * classes converts value by its unit.
     */
    public static class DurationDetail {

        @Expose
        @SerializedName("value")
        long value = 0;

        @Expose
        @SerializedName("unit")
        String unit = "millisecond";

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
