/*
 * Holds the single key string returned by PaymentService.getKey.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.membership;

public class KeyModel {

    String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
