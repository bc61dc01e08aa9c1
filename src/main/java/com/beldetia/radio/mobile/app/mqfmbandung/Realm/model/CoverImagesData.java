/*
 * Stores three cover image strings, keyed 300, 640 and 1280, as a Realm object nested inside
 * ImagesData. clone copies them from the API CoverImages, and getCoverImages builds a new
 * CoverImages from them. ImagesData calls both during its own conversions.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm.model;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.CoverImages;

import io.realm.RealmObject;

public class CoverImagesData extends RealmObject {
    String coverImage300;
    String coverImage640;
    String coverImage1280;

    /**
     * Fields default to empty strings, so unset values read as "" rather than null. clone
     * overwrites all three, so a null in the source still ends up stored as null.
     */
    public CoverImagesData() {
        setCoverImage300("");
        setCoverImage640("");
        setCoverImage1280("");
    }

    public String getCoverImage300() {
        return coverImage300;
    }

    public void setCoverImage300(String coverImage300) {
        this.coverImage300 = coverImage300;
    }

    public String getCoverImage640() {
        return coverImage640;
    }

    public void setCoverImage640(String coverImage640) {
        this.coverImage640 = coverImage640;
    }

    public String getCoverImage1280() {
        return coverImage1280;
    }

    public void setCoverImage1280(String coverImage1280) {
        this.coverImage1280 = coverImage1280;
    }

    /**
     * coverImages must be non-null, since its getters are called without a check.
     */
    public static CoverImagesData clone(CoverImages coverImages) {
        CoverImagesData coverImagesData = new CoverImagesData();
        coverImagesData.setCoverImage300(coverImages.getCoverImage300());
        coverImagesData.setCoverImage640(coverImages.getCoverImage640());
        coverImagesData.setCoverImage1280(coverImages.getCoverImage1280());

        return coverImagesData;
    }

    public CoverImages getCoverImages() {
        CoverImages coverImages = new CoverImages();
        coverImages.setCoverImage300(getCoverImage300());
        coverImages.setCoverImage640(getCoverImage640());
        coverImages.setCoverImage1280(getCoverImage1280());

        return coverImages;
    }
}
