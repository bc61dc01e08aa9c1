/*
 * Reports an item moved between two positions, or dismissed at a position.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper.RecyclerView;

public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
