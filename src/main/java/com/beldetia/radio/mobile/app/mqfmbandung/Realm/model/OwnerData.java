/*
 * Realm copy of an Owner entity keyed by the owner's id, with images held as a nested ImagesData
 * record. clone builds an unmanaged copy from an Owner and getOwner rebuilds an Owner from the
 * stored fields, so the two move the same five fields in opposite directions.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm.model;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Owner;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class OwnerData extends RealmObject {

    String username;
    String firstName;
    String lastName;
    @PrimaryKey
    String id;
    ImagesData images;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ImagesData getImages() {
        return images;
    }

    public void setImages(ImagesData images) {
        this.images = images;
    }

    /**
     * Returns a new unmanaged object that is stored only when handed to Realm; the image
     * conversion is left to ImagesData.clone.
     */
    public static OwnerData clone(Owner owner){
        OwnerData ownerData = new OwnerData();
        ownerData.setId(owner.getId());
        ownerData.setFirstName(owner.getFirstName());
        ownerData.setLastName(owner.getLastName());
        ownerData.setUsername(owner.getUsername());
        ownerData.setImages(ImagesData.clone(owner.getImages()));
        return ownerData;
    }

    public Owner getOwner(){
        Owner owner = new Owner();
        owner.setId(getId());
        owner.setFirstName(getFirstName());
        owner.setLastName(getLastName());
        owner.setUsername(getUsername());
        // images is dereferenced without a check, so a record saved without images throws here.
        owner.setImages(getImages().getImages());
        return owner;
    }
}
