/*
 * Stores one search query and the time it was made as a Realm object, and converts to and from
 * SearchHistoryModel.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm.model;

import com.beldetia.radio.mobile.app.mqfmbandung.search.model.SearchHistoryModel;

import io.realm.RealmObject;

import java.util.Date;

public class SearchHistory extends RealmObject {
    //Variables
    private String history;
    /**
     * Kept as text, not a Date. It holds either Date.toString() output or whatever string the
     * model carried.
     */
    private String time;

    public SearchHistory(){

    }

    /**
     * Stamps the entry with the current time in Date.toString() form.
     */
    public SearchHistory(String history) {
        this.history = history;
        this.time = new Date().toString();
    }

    public SearchHistory(SearchHistoryModel item) {
        this.history = item.getHistory();
        this.time = item.getTime();
    }


    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Pairs with the constructor that takes a model, so history and time round-trip unchanged.
     */
    public SearchHistoryModel generate() {
        return new SearchHistoryModel(this.history,this.time);
    }
}
