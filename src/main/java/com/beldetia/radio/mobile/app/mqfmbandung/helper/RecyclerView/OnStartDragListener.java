/*
 * Called with the view holder whose drag should begin.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper.RecyclerView;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
