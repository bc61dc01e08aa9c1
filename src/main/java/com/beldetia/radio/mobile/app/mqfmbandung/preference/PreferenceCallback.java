/*
 * Callback type that delivers one boolean result on completion.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preference;

public interface PreferenceCallback {
    /**
     * Implementers receive the isRadio flag as the only argument.
     */
    void onComplate(boolean isRadio);
}
