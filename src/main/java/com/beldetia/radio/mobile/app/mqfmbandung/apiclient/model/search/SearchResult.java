/*
 * Carries a content type string, a top DataListModel and a list of ModelWithAction items; all
 * three have setters, so code can fill them instead of Gson reflection.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.DataListModel;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;

import java.util.ArrayList;
import java.util.List;

/* One category of search results; SearchResultDeserializer builds it */
public class SearchResult {

    @SerializedName("contentType")
    @Expose
    private String mContentType;
    /**
     * Stays null until set, unlike the list below, which starts empty.
     */
    @SerializedName("topResult")
    @Expose
    private DataListModel mTopResult;
    /**
     * Declared with the ModelWithAction base type, so Gson reflection alone would build only that
     * type and not its subclasses; setDataList swaps in the caller's list reference without
     * copying.
     */
    @SerializedName("dataList")
    @Expose
    private List<ModelWithAction> mDataList = new ArrayList<>();

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public DataListModel getTopResult() {
        return mTopResult;
    }

    public void setTopResult(DataListModel topResult) {
        mTopResult = topResult;
    }

    public List<ModelWithAction> getDataList() {
        return mDataList;
    }

    public void setDataList(List<ModelWithAction> dataList) {
        mDataList = dataList;
    }
}
