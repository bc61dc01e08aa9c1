/*
 * Holds the image strings for one item at several sizes, plus placeholders and nested cover and
 * vertical images, as Gson maps them from JSON. @Parcel lets Images$$Parcelable read and write
 * these package-private fields directly, so a new field has to be added to both its write and read
 * in matching order.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Images {

    @SerializedName("image64")
    @Expose
    String image64 = "";

    @SerializedName("image150")
    @Expose
    String image150 = "";

    @SerializedName("image300")
    @Expose
    String image300 = "";

    @SerializedName("image640")
    @Expose
    String image640 = "";

    @SerializedName("imagew640")
    @Expose
    String imagew640 = "";

    @SerializedName("imageOri")
    @Expose
    String imageOri = "";

    @SerializedName("placeholder")
    @Expose
    String placeholder = "";

    @SerializedName("placeholderWide")
    @Expose
    String placeholderWide = "";

    /**
     * Starts as an empty CoverImages, so a response without this key still yields a non-null
     * object.
     */
    @SerializedName("coverImages")
    @Expose
    CoverImages coverImages = new CoverImages();

    @SerializedName("verticalImage")
    @Expose
    VerticalImage verticalImage = new VerticalImage();

    public String getImage64() {
        return image64;
    }

    public void setImage64(String image64) {
        this.image64 = image64;
    }

    public String getImage150() {
        return image150;
    }

    public void setImage150(String image150) {
        this.image150 = image150;
    }

    public String getImage300() {
        return image300;
    }

    public void setImage300(String image300) {
        this.image300 = image300;
    }

    public String getImage640() {
        return image640;
    }

    public void setImage640(String image640) {
        this.image640 = image640;
    }

    public String getImagew640() {
        return imagew640;
    }

    public void setImagew640(String imagew640) {
        this.imagew640 = imagew640;
    }

    public String getImageOri() {
        return imageOri;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getPlaceholderWide() {
        return placeholderWide;
    }

    public CoverImages getCoverImages() {
        // Guards against a JSON null by returning a fresh, unstored CoverImages, so edits to it
        // are lost unless they are passed to setCoverImages.
        return coverImages == null ? new CoverImages() : coverImages;
    }

    public void setCoverImages(CoverImages coverImages) {
        this.coverImages = coverImages;
    }

    public VerticalImage getVerticalImage() {
        // Unlike getCoverImages, this has no null fallback; a null verticalImage is returned as
        // is.
        return verticalImage;
    }
}
