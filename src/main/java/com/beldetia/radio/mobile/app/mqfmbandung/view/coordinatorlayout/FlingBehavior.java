package com.beldetia.radio.mobile.app.mqfmbandung.view.coordinatorlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * {@link com.google.android.material.appbar.AppBarLayout.Behavior} that turns the fling velocity to match the
 * direction of the last nested scroll, and on upward flings of a {@link RecyclerView} marks the fling as consumed
 * when the list is scrolled past its first few items.
 */
public final class FlingBehavior extends AppBarLayout.Behavior {
    /**
     * First visible adapter position above which an upward fling is reported as consumed, so
     * position 4 or later counts and 0 to 3 do not.
     */
    private static final int TOP_CHILD_FLING_THRESHOLD = 3;
    private boolean isPositive;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX,
                                 float velocityY, boolean consumed) {
        float newVelocity = velocityY;
        // Flip the sign when it disagrees with the last pre-scroll direction, so 500 after an
        // upward drag becomes -500. A velocity of 0 is never changed.
        if ((velocityY > 0 && !isPositive) || (velocityY < 0 && isPositive)) {
            newVelocity = velocityY * -1;
        }

        if (target instanceof RecyclerView && newVelocity < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // This replaces the incoming consumed flag, but only for upward flings of a
            // RecyclerView.
            consumed = childAdapterPosition > TOP_CHILD_FLING_THRESHOLD;
        }

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, newVelocity, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy,
                                  int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Stored for the next fling; a dy of 0 counts as not positive.
        isPositive = dy > 0;
    }
}
