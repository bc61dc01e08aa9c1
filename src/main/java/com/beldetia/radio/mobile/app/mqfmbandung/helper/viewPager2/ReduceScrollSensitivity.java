/*
 * Makes a ViewPager2 slower to start a swipe by reading its private RecyclerView through
 * reflection and tripling that view's touch-slop distance.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper.viewPager2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;

public class ReduceScrollSensitivity {
    //kurangi kepekaan viewPager2 (mTouchSlop dikali 3)
    public static void reduce(ViewPager2 viewPager2){
        try {
            Field RecyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            RecyclerViewField.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) RecyclerViewField.get(viewPager2);

            Field TouchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            TouchSlopField.setAccessible(true);
            int touchSlop = (int) TouchSlopField.get(recyclerView);
            // Each call multiplies the current value, so calling this twice on one pager gives
            // nine times the original slop.
            TouchSlopField.set(recyclerView, touchSlop*3);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If either private field is absent or inaccessible, the pager keeps its default slop.
            e.printStackTrace();
        }
    }
}
