/*
 * Callback that reports a chosen ModelWithAction together with its list position.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.interfaces;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;

public interface ItemSelected {
    void onSelect(ModelWithAction model, int position);
}
