/*
 * An ImageView that lets normal ImageView measuring decide the width, then forces the height to
 * equal that width.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        // Set a square layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The height from super is discarded. For example, a measured 300x200 becomes 300x300,
        // even when the parent's height limit is smaller.
        final int width = getMeasuredWidth();

        setMeasuredDimension(width, width);
    }

}
