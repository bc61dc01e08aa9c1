/*
 * Wraps a plain title in a ModelWithAction so a heading can share lists with other action-bearing
 * models; getImages returns a new empty Images on each call.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.models;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Images;

public class SectionTitle extends ModelWithAction {
    private String title;

    public SectionTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public Images getImages() {
        return new Images();
    }
}
