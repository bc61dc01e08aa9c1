/*
 * Static accessors that read and write each of BaseModel's eight package-private fields directly,
 * one pair per field. They touch the fields themselves and not BaseModel's setters, so any
 * subclass override of a setter is bypassed when a value goes through here. For mPosition and
 * isFavorite these methods are the only read path shown, since BaseModel has no getter for either,
 * and isFavorite has no setter there either.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Feed;

public class BaseModel$$PackageHelper {

    public static boolean accessBaseModel$FG$isInList(BaseModel baseModel) {
        return baseModel.isInList;
    }

    public static void accessBaseModel$FS$isInList(BaseModel baseModel, boolean isInList) {
        baseModel.isInList = isInList;
    }

    public static String accessBaseModel$FG$mSourceContentId(BaseModel baseModel) {
        return baseModel.mSourceContentId;
    }

    public static void accessBaseModel$FS$mSourceContentId(BaseModel baseModel, String sourceContentId) {
        baseModel.mSourceContentId = sourceContentId;
    }

    /**
     * Only shown way to read the position, which BaseModel stores through setPosition but never
     * returns.
     */
    public static int accessBaseModel$FG$mPosition(BaseModel baseModel) {
        return baseModel.mPosition;
    }

    public static void accessBaseModel$FS$mPosition(BaseModel baseModel, int position) {
        baseModel.mPosition = position;
    }

    public static boolean accessBaseModel$FG$isSelected(BaseModel baseModel) {
        return baseModel.isSelected;
    }

    public static void accessBaseModel$FS$isSelected(BaseModel baseModel, boolean isSelected) {
        baseModel.isSelected = isSelected;
    }

    public static boolean accessBaseModel$FG$isLoadingItem(BaseModel baseModel) {
        return baseModel.isLoadingItem;
    }

    public static void accessBaseModel$FS$isLoadingItem(BaseModel baseModel, boolean isLoadingItem) {
        baseModel.isLoadingItem = isLoadingItem;
    }

    public static Feed accessBaseModel$FG$mFeed(BaseModel baseModel) {
        return baseModel.mFeed;
    }

    public static void accessBaseModel$FS$mFeed(BaseModel baseModel, Feed feed) {
        baseModel.mFeed = feed;
    }

    /**
     * BaseModel has neither a getter nor a setter for isFavorite, so this pair is the only shown
     * way to read or change it.
     */
    public static boolean accessBaseModel$FG$isFavorite(BaseModel baseModel) {
        return baseModel.isFavorite;
    }

    public static void accessBaseModel$FS$isFavorite(BaseModel baseModel, boolean isFavorite) {
        baseModel.isFavorite = isFavorite;
    }

    public static String accessBaseModel$FG$mSourceContentType(BaseModel baseModel) {
        return baseModel.mSourceContentType;
    }

    public static void accessBaseModel$FS$mSourceContentType(BaseModel baseModel, String sourceContentType) {
        baseModel.mSourceContentType = sourceContentType;
    }
}
