/*
 * Callbacks for moving a browsed item, by its index, into or out of a target.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.series;

public interface SeriesBrowseAdapterListener {
    void onItemAddToTarget(int index);

    void onItemRemoveFromTarget(int index);
}
