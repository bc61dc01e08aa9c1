/*
 * Holds two cookie strings, cookieGCP and cookieAWS, with plain getters and setters; both stay
 * null until set.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity;

public class CookieResponse {

    String cookieGCP;
    String cookieAWS;

    public String getCookieGCP() {
        return this.cookieGCP;
    }

    public void setCookieGCP(String cookie) {
        this.cookieGCP = cookie;
    }

    public String getCookieAWS() {
        return this.cookieAWS;
    }

    public void setCookieAWS(String cookie) {
        this.cookieAWS = cookie;
    }
}
