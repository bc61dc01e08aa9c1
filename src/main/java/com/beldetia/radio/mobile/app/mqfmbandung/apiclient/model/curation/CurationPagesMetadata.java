/*
 * describes one section of a curation page as read by Gson: title settings, view types, an action
 * button, up to three dynamic fields, a data filter, nested child sections and two display styles.
 * Every style getter takes isOnMorePage and goes through getStyle, which picks either the normal
 * style or the styleOnMore one, so one object serves both views. The items shown in the section
 * are held apart in the transient data list, which callers fill through setData. Most fields start
 * with non-null defaults, so keys missing from the JSON leave those defaults in place
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class CurationPagesMetadata extends BaseModel {

    @SerializedName("id")
    @Expose
    private String mId;
    @SerializedName("curationPageId")
    @Expose
    private String mCurationPageId;
    @SerializedName("name")
    @Expose
    private String mName = "";
    @SerializedName("viewType")
    @Expose
    private String mViewType = "";
    /**
     * null unless the JSON sets viewTypeOnMore or setViewTypeOnMore is called. Unlike viewType, it
     * has no empty-string default
     */
    @SerializedName("viewTypeOnMore")
    @Expose
    private String mViewTypeOnMore;
    /**
     * defaults to true, unlike the other flags, so isWithTitle is true unless the JSON sets it to
     * false
     */
    @SerializedName("withTitle")
    @Expose
    private boolean mWithTitle = true;
    @SerializedName("titleTextAlign")
    @Expose
    private String mTitleTextAlign = "";
    @SerializedName("hasMore")
    @Expose
    private boolean mHasMore = false;
    @SerializedName("directDataList")
    @Expose
    private boolean mDirectDataList = false;
    @SerializedName("actionButtonEnable")
    @Expose
    private boolean mActionButtonEnable = false;
    @SerializedName("actionButtonText")
    @Expose
    private String mActionButtonText = "";
    @SerializedName("actionButtonLink")
    @Expose
    private String mActionButtonLink = "";
    @SerializedName("dynamicField1")
    @Expose
    private String mDynamicField1;
    /**
     * row counts default to 1 when the JSON omits them. The third dynamic field has no row count
     */
    @SerializedName("dynamicField1Row")
    @Expose
    private int mDynamicField1Row = 1;
    @SerializedName("dynamicField2")
    @Expose
    private String mDynamicField2;
    @SerializedName("dynamicField2Row")
    @Expose
    private int mDynamicField2Row = 1;
    @SerializedName("dynamicField3")
    @Expose
    private String mDynamicField3;
    /**
     * starts as an empty DataFilter, so getDataFilter is non-null unless the JSON sends null or
     * setDataFilter is given null
     */
    @SerializedName("dataFilter")
    @Expose
    private DataFilter mDataFilter = new DataFilter();
    /**
     * child sections use this same type, so sections can nest to any depth. The list starts empty
     */
    @SerializedName("childs")
    @Expose
    private List<CurationPagesMetadata> mChilds = new ArrayList<>();
    /**
     * two independent Style objects: style for the section itself and styleOnMore for the on-more
     * view, chosen by getStyle
     */
    @SerializedName("style")
    @Expose
    private Style mStyle = new Style();
    @SerializedName("styleOnMore")
    @Expose
    private Style mStyleOnMore = new Style();

    // contents loaded for this section, not part of the metadata
    private transient List<? extends BaseModel> mData = new ArrayList<>();

    @Override
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getCurationPageId() {
        return mCurationPageId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getViewType() {
        return mViewType;
    }

    public void setViewType(String viewType) {
        mViewType = viewType;
    }

    public String getViewTypeOnMore() {
        return mViewTypeOnMore;
    }

    public void setViewTypeOnMore(String viewTypeOnMore) {
        mViewTypeOnMore = viewTypeOnMore;
    }

    public boolean isWithTitle() {
        return mWithTitle;
    }

    public String getTitleTextAlign() {
        return mTitleTextAlign;
    }

    public boolean isHasMore() {
        return mHasMore;
    }

    public boolean isDirectDataList() {
        return mDirectDataList;
    }

    public boolean isActionButtonEnable() {
        return mActionButtonEnable;
    }

    public String getActionButtonText() {
        return mActionButtonText;
    }

    public String getActionButtonLink() {
        return mActionButtonLink;
    }

    public String getmDynamicField1() {
        return mDynamicField1;
    }

    public int getmDynamicField1Row() {
        return mDynamicField1Row;
    }

    public String getmDynamicField2() {
        return mDynamicField2;
    }

    public int getmDynamicField2Row() {
        return mDynamicField2Row;
    }

    public String getmDynamicField3() {
        return mDynamicField3;
    }

    public DataFilter getDataFilter() {
        return mDataFilter;
    }

    public void setDataFilter(DataFilter dataFilter) {
        mDataFilter = dataFilter;
    }

    public List<CurationPagesMetadata> getChilds() {
        return mChilds;
    }

    /**
     * the wildcard type lets a list of any BaseModel subtype be stored, but callers cannot add
     * items other than null through this reference
     */
    public List<? extends BaseModel> getData() {
        return mData;
    }

    public void setData(List<? extends BaseModel> data) {
        mData = data;
    }

    /**
     * returns styleOnMore when isOnMorePage is true and style otherwise. For example,
     * getSize(true) reads styleOnMore.size, while getSize(false) reads style.size
     */
    private Style getStyle(boolean isOnMorePage) {
        return isOnMorePage ? mStyleOnMore : mStyle;
    }

    public String getLayout(boolean isOnMorePage) {
        return getStyle(isOnMorePage).layout;
    }

    /**
     * changes only the on-more style, so getLayout(false) keeps its JSON value while
     * getLayout(true) returns this one
     */
    public void setLayoutOnMore(String layout) {
        mStyleOnMore.layout = layout;
    }

    public String getSize(boolean isOnMorePage) {
        return getStyle(isOnMorePage).size;
    }

    public boolean isShowShadow(boolean isOnMorePage) {
        return getStyle(isOnMorePage).showShadow;
    }

    public int getShadowLevel(boolean isOnMorePage) {
        return getStyle(isOnMorePage).shadowLevel;
    }

    public boolean isImgRounded(boolean isOnMorePage) {
        return getStyle(isOnMorePage).imgRounded;
    }

    public boolean isImgTopRounded(boolean isOnMorePage) {
        return getStyle(isOnMorePage).imgTopRounded;
    }

    public boolean isImgBottomRounded(boolean isOnMorePage) {
        return getStyle(isOnMorePage).imgBottomRounded;
    }

    public boolean isImgOutline(boolean isOnMorePage) {
        return getStyle(isOnMorePage).imgOutline;
    }

    public String getTextAlign(boolean isOnMorePage) {
        return getStyle(isOnMorePage).textAlign;
    }

    public String getTextVertAlign(boolean isOnMorePage) {
        return getStyle(isOnMorePage).textVertAlign;
    }

    public String getTextPosition(boolean isOnMorePage) {
        return getStyle(isOnMorePage).textPosition;
    }

    /**
     * display settings parsed from a style object. layout alone defaults to null; every other
     * field defaults to an empty string, false or 0
     */
    static class Style {

        @SerializedName("layout")
        @Expose
        String layout;
        @SerializedName("size")
        @Expose
        String size = "";
        @SerializedName("showShadow")
        @Expose
        boolean showShadow = false;
        @SerializedName("shadowLevel")
        @Expose
        int shadowLevel = 0;
        @SerializedName("imgRounded")
        @Expose
        boolean imgRounded = false;
        @SerializedName("imgTopRounded")
        @Expose
        boolean imgTopRounded = false;
        @SerializedName("imgBottomRounded")
        @Expose
        boolean imgBottomRounded = false;
        @SerializedName("imgOutline")
        @Expose
        boolean imgOutline = false;
        @SerializedName("textAlign")
        @Expose
        String textAlign = "";
        @SerializedName("textVertAlign")
        @Expose
        String textVertAlign = "";
        @SerializedName("textPosition")
        @Expose
        String textPosition = "";
    }
}
