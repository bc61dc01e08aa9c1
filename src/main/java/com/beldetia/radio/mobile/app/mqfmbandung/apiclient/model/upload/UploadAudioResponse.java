/*
 * Gson response to an audio upload, holding the "audio" string, which is null when the key is
 * absent.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.upload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadAudioResponse {

    @SerializedName("audio")
    @Expose
    private String mAudio;

    public String getAudio() {
        return mAudio;
    }
}
