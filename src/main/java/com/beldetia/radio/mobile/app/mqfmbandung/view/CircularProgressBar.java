/*
 * setProgress clamps the value to 0–100 and invalidates the view. onDraw then rebuilds the arc's
 * bounds from the current size and padding on each frame, and sweeps the primary-colour stroke in
 * proportion to the value.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;

/* Ring filled clockwise from the top by the progress (0 - 100) */
public class CircularProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress = 0f;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(PixelHelper.dpToPixel(3, getResources().getDisplayMetrics()));
        paint.setColor(ThemeHelper.getColorAttr(context, R.attr.colorPrimary));
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half its width keeps the ring's outer
        // edge inside the padding instead of clipped.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // Start angle -90 is twelve o'clock. Progress 25 sweeps 360 * 25 / 100 = 90 degrees.
        // useCenter false draws a bare arc, not a wedge.
        canvas.drawArc(oval, -90, 360 * progress / 100, false, paint);
    }
}
