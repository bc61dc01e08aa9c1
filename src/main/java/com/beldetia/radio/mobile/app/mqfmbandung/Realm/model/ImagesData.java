/*
 * Stores an Images entity as a Realm object: five image strings plus a nested CoverImagesData.
 * clone copies an API Images deeply, delegating the cover images to CoverImagesData.clone.
 * getImages reverses this into a new Images with a new CoverImages. AlbumData and ArtistData both
 * rely on these two methods for their images.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm.model;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Images;

import io.realm.RealmObject;

public class ImagesData extends RealmObject {
    String image64;
    String image150;
    String image300;
    String image640;
    String imagew640;
    CoverImagesData coverImages;

    /**
     * Strings default to "", but coverImages stays null. getImages dereferences coverImages, so it
     * must be set before that call.
     */
    public ImagesData() {
        setImage64("");
        setImage150("");
        setImage300("");
        setImage640("");
        setImagew640("");
        setCoverImages(null);
    }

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

    public CoverImagesData getCoverImages() {
        return coverImages;
    }

    public void setCoverImages(CoverImagesData coverImages) {
        this.coverImages = coverImages;
    }

    public static ImagesData clone(Images images) {
        ImagesData imagesData = new ImagesData();
        imagesData.setImage64(images.getImage64());
        imagesData.setImage150(images.getImage150());
        imagesData.setImage300(images.getImage300());
        imagesData.setImage640(images.getImage640());
        imagesData.setImagew640(images.getImagew640());
        // images.getCoverImages() must be non-null, because CoverImagesData.clone reads its
        // getters directly.
        imagesData.setCoverImages(CoverImagesData.clone(images.getCoverImages()));

        return imagesData;
    }

    public Images getImages() {
        Images images = new Images();
        images.setImage64(getImage64());
        images.setImage150(getImage150());
        images.setImage300(getImage300());
        images.setImage640(getImage640());
        images.setImagew640(getImagew640());
        // The nested cover images are converted as well, so the returned Images holds no Realm
        // objects from this record.
        images.setCoverImages(getCoverImages().getCoverImages());

        return images;
    }
}
