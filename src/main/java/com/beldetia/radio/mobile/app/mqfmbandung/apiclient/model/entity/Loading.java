/*
 * Model with action that returns a new empty Images on every call and an empty placeholder string.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;

public class Loading extends ModelWithAction {

    @Override
    public Images getImages() {
        return new Images();
    }

    @Override
    public String getPlaceholder() {
        return "";
    }
}
