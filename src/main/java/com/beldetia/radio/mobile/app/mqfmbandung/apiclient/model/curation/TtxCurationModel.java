/*
 * curation section variant that adds a content type and its own dataList of ModelWithAction items
 * from JSON. This list is separate from the inherited transient data list, and both new fields can
 * only be set here, not read
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;

import java.util.ArrayList;
import java.util.List;

public class TtxCurationModel extends CurationPagesMetadata {

    @SerializedName("contentType")
    @Expose
    private String mContentType;
    @SerializedName("dataList")
    @Expose
    private List<ModelWithAction> mDataList = new ArrayList<>();

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public void setDataList(List<ModelWithAction> dataList) {
        mDataList = dataList;
    }
}
