/*
 * Picks one of five fixed relative cover paths at random and turns it into a full address with
 * UrlUtil.appendApiUrl.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper;

import com.beldetia.radio.mobile.app.mqfmbandung.UrlUtil;

import java.util.Random;

/* Stock covers on the API host for a playlist created without one */
public class RandomImage {
    private static final String[] IMAGES = {
            "images/playlist/cover-1.jpg",
            "images/playlist/cover-2.jpg",
            "images/playlist/cover-3.jpg",
            "images/playlist/cover-4.jpg",
            "images/playlist/cover-5.jpg"
    };
    private static RandomImage instance;
    private final Random random = new Random();

    public static RandomImage getInstance() {
        if (instance == null) {
            instance = new RandomImage();
        }
        return instance;
    }

    public String getImage() {
        // nextInt(5) yields an index from 0 to 4, so each of the five covers can come back, and
        // repeats are possible.
        return UrlUtil.appendApiUrl(IMAGES[random.nextInt(IMAGES.length)]);
    }
}
