/*
 * Inflates a label above an edit field and sets the label from android:label. It exposes the
 * field's text as a plain string through setText and getText.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.beldetia.radio.mobile.app.mqfmbandung.databinding.ComponentEditTextTopLabelBinding;

/* Edit text with its label (android:label) above it */
public class EditTextTopLabel extends LinearLayout {
    private ComponentEditTextTopLabelBinding binding;

    public EditTextTopLabel(Context context) {
        this(context, null);
    }

    public EditTextTopLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ComponentEditTextTopLabelBinding.inflate(LayoutInflater.from(context), this, true);
        // The single requested attribute sits at index 0; without android:label the label shows no
        // text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.label});
        binding.tvLabel.setText(a.getText(0));
        a.recycle();
    }

    public void setText(String text) {
        binding.etValue.setText(text);
    }

    public String getText() {
        // Never returns null: a null Editable gives an empty string.
        return binding.etValue.getText() == null ? "" : binding.etValue.getText().toString();
    }
}
