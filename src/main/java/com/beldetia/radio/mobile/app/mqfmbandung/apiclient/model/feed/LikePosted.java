/*
 * An empty type with no fields or methods.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.feed;

@SuppressWarnings("WeakerAccess")
public class LikePosted {
}
