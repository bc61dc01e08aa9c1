/*
 * Keeps the EditText background's colour filter unchanged when TextInputLayout sets an error or
 * refreshes its drawable state. Both overrides read the background's current filter, let the
 * superclass run, then put the saved filter back on the background.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Custom;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.textfield.TextInputLayout;

public class CustomTextInputLayout extends TextInputLayout {

    public CustomTextInputLayout(Context context) {
        super(context);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setError(CharSequence error) {
        // The filter is read before super runs, so any tint the superclass applies for the error
        // is overwritten afterwards. A null result here clears the filter.
        ColorFilter originalColorFilter = getBackgroundDefaultColorFilter();
        super.setError(error);
        updateBackgroundColorFilter(originalColorFilter);
    }

    @Override
    protected void drawableStateChanged() {
        ColorFilter originalColorFilter = getBackgroundDefaultColorFilter();
        super.drawableStateChanged();
        updateBackgroundColorFilter(originalColorFilter);
    }

    /**
     * Does nothing when there is no EditText or it has no background, the same case in which the
     * getter below returns null.
     */
    private void updateBackgroundColorFilter(ColorFilter filter) {
        if (getEditText() != null && getEditText().getBackground() != null)
            getEditText().getBackground().setColorFilter(filter);
    }

    private ColorFilter getBackgroundDefaultColorFilter() {
        return getEditText() != null && getEditText().getBackground() != null
                ? DrawableCompat.getColorFilter(getEditText().getBackground()) : null;
    }

}
