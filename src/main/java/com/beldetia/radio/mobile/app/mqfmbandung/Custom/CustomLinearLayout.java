/*
 * A LinearLayoutManager whose smoothScrollToPosition uses a scroller with its own fixed speed.
 * Each call builds a LinearSmoothScroller that takes its direction from this manager and its speed
 * from a time-per-inch constant, then starts it toward the requested position. The context given
 * to any constructor is stored, because that scroller is built from it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Custom;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLinearLayout extends LinearLayoutManager {

    /**
     * Time to scroll one inch. Dividing it by densityDpi turns it into milliseconds per pixel, so
     * the physical scroll speed is the same at every screen density.
     */
    private static final float MILLISECONDS_PER_INCH = 500f;
    private Context mContext;

    public CustomLinearLayout(Context context) {
        super(context);
        this.mContext = context;
    }

    public CustomLinearLayout(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.mContext = context;
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {

        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {

            //This controls the direction in which smoothScroll looks
            //for your view
            @Override
            public PointF computeScrollVectorForPosition
            (int targetPosition) {
                // Delegating to the layout manager lets its orientation and reverseLayout setting
                // decide which way the scroller searches.
                return CustomLinearLayout.this.computeScrollVectorForPosition(targetPosition);
            }

            //This returns the milliseconds it takes to
            //scroll one pixel.
            @Override
            protected float calculateSpeedPerPixel
            (DisplayMetrics displayMetrics) {

                // For example, at 160 dpi this gives 500 / 160 = 3.125 ms per pixel, and at 480
                // dpi about 1.04 ms per pixel, so one inch takes about 500 ms on both screens.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;

            }

        };

        // The target position is set before startSmoothScroll hands the scroller to this layout
        // manager to run.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);

    }

}
