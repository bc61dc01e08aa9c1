/*
 * Pairs a past search text with its time string; both are set in the constructor and only read
 * afterwards.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.search.model;

public class SearchHistoryModel {

    private String history;
    private String time;

    public SearchHistoryModel(String history, String time) {
        this.history = history;
        this.time = time;
    }

    public String getHistory() {
        return history;
    }

    public String getTime() {
        return time;
    }
}
