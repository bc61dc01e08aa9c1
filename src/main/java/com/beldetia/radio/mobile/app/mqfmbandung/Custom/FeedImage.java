/*
 * Measures the image view so that its height follows the drawable's aspect ratio at the width the
 * parent offers. Without a drawable, it falls back to normal ImageView measuring.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView that fills the width and keeps the drawable's aspect ratio
 */
public class FeedImage extends ImageView {

    public FeedImage(Context context) {
        super(context);
    }

    public FeedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Only the size part of the width spec is used, whatever its mode, and the height spec
            // is ignored.
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // For example, a 400x300 drawable given a 1080 px width gets 1080 * 300 / 400 = 810
            // px. Multiplying first keeps integer division from truncating the ratio.
            int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
