/*
 * Applies app:spacing as letter spacing in ems when the view is inflated from a layout; the
 * one-argument constructor applies none.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

/* TextView whose letter spacing (in em) comes from app:spacing */
public class LetterSpacingTextView extends AppCompatTextView {

    public LetterSpacingTextView(Context context) {
        super(context);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LetterSpacingTextView);
        // The hasValue check leaves letter spacing from the style or android:letterSpacing
        // untouched when app:spacing is absent, instead of forcing 0.
        if (a.hasValue(R.styleable.LetterSpacingTextView_spacing)) {
            setLetterSpacing(a.getFloat(R.styleable.LetterSpacingTextView_spacing, 0f));
        }
        a.recycle();
    }
}
