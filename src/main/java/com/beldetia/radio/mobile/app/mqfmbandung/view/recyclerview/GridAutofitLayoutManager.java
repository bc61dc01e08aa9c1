/*
 * Starts with one span, and on each layout pass resets the span count to the number of
 * columnWidth-pixel columns that fit in the inner width.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.view.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/* Grid with as many columns of columnWidth pixels as fit in the RecyclerView */
public class GridAutofitLayoutManager extends GridLayoutManager {
    private final int columnWidth;

    public GridAutofitLayoutManager(Context context, int columnWidth) {
        super(context, 1);
        this.columnWidth = columnWidth;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Skipped while the width is still 0 before measuring. There is at least one column: a 250
        // px inner width with 100 px columns gives 2, and 80 px gives 1.
        if (width > 0 && columnWidth > 0) {
            setSpanCount(Math.max(1, width / columnWidth));
        }
        super.onLayoutChildren(recycler, state);
    }
}
