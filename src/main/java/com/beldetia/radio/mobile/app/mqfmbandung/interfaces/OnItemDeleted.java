/*
 * Callback that receives the list position of an item to delete.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.interfaces;

public interface OnItemDeleted {
    void deleteSelected(int position);
}
