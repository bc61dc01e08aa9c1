/*
 * Base class holding per-item display state: list membership, selection, a loading-placeholder
 * flag, an attached Feed, and a source content id and type. Subclasses such as UserActivitiesData
 * inherit it. Fields are package-private so code in this package, such as
 * BaseModel$$PackageHelper, can reach them directly.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Feed;

public class BaseModel {

    /**
     * These defaults make a fresh instance unselected, not in a list, not loading, at position 0,
     * with no Feed and with empty source strings.
     */
    boolean isInList = false;
    String mSourceContentId = "";
    int mPosition = 0;
    boolean isSelected = false;
    boolean isLoadingItem = false;
    Feed mFeed = null;
    boolean isFavorite = false;
    String mSourceContentType = "";

    /**
     * Returns an empty string in this class, whatever the instance holds.
     */
    public String getId() {
        return "";
    }

    public String getContentTypeString() {
        return "";
    }

    public boolean isInList() {
        return isInList;
    }

    public void setInList(boolean inList) {
        isInList = inList;
    }

    public String getSourceContentId() {
        return mSourceContentId;
    }

    public void setSourceContentId(String sourceContentId) {
        mSourceContentId = sourceContentId;
    }

    public String getSourceContentType() {
        return mSourceContentType;
    }

    public void setSourceContentType(String sourceContentType) {
        mSourceContentType = sourceContentType;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isLoadingItem() {
        return isLoadingItem;
    }

    public void setLoadingItem(boolean loadingItem) {
        isLoadingItem = loadingItem;
    }

    public Feed getFeed() {
        return mFeed;
    }

    public void setFeed(Feed feed) {
        mFeed = feed;
    }
}
