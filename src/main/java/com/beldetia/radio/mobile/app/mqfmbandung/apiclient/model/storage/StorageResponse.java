/*
 * Gson response describing where an uploaded file is stored: container, key, key id, provider and
 * file size. The strings stay null and the file size stays 0 when their keys are absent, and no
 * field can be changed after parsing.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.storage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StorageResponse {

    @SerializedName("container")
    @Expose
    private String mContainer;
    @SerializedName("key")
    @Expose
    private String mKey;
    @SerializedName("keyId")
    @Expose
    private String mKeyId;
    @SerializedName("fileSize")
    @Expose
    private long mFileSize;
    @SerializedName("provider")
    @Expose
    private String mProvider;

    public String getContainer() {
        return mContainer;
    }

    public String getKey() {
        return mKey;
    }

    public String getKeyId() {
        return mKeyId;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public String getProvider() {
        return mProvider;
    }
}
