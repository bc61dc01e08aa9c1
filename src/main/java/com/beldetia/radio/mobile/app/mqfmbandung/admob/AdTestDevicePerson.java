package com.beldetia.radio.mobile.app.mqfmbandung.admob;

/* A test device whose AdMob requests get test ads */
public class AdTestDevicePerson {
    private String id;

    public AdTestDevicePerson(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
