/*
 * Adds nothing to TextWatcherHelper; subclasses still only write afterTextChanged.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper;

public abstract class TextListener extends TextWatcherHelper {
}
