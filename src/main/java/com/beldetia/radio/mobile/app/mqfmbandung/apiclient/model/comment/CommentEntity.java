/*
 * comment model with no fields, marked @Parcel so it can travel in Parcels
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.comment;

import org.parceler.Parcel;

@Parcel
public class CommentEntity {
}
