/*
 * Inflates the row layout into itself and fills the title from android:title. Three click
 * listeners then only toggle the password area's visibility, so the typed text lives solely in the
 * edit field and nothing else is stored here.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.beldetia.radio.mobile.app.mqfmbandung.databinding.ViewEditTextPasswordSettingBinding;

/* Setting row for the password: a tap on the title (android:title) opens the password field, ok or cancel closes it */
public class EditTextPasswordSetting extends LinearLayout {
    private ViewEditTextPasswordSettingBinding binding;

    public EditTextPasswordSetting(Context context) {
        this(context, null);
    }

    public EditTextPasswordSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewEditTextPasswordSettingBinding.inflate(LayoutInflater.from(context), this, true);
        // Asking for a single attribute puts it at index 0; a layout without android:title gives
        // null text, which leaves the title empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        binding.tvTitle.setText(a.getText(0));
        a.recycle();

        binding.tvTitle.setOnClickListener(v -> binding.layoutPassword.setVisibility(View.VISIBLE));
        binding.btnOk.setOnClickListener(v -> binding.layoutPassword.setVisibility(View.GONE));
        binding.btnCancel.setOnClickListener(v -> {
            // Cancel clears what was typed, whereas ok only hides the area and keeps the text.
            binding.etValue.setText("");
            binding.layoutPassword.setVisibility(View.GONE);
        });
        binding.layoutPassword.setVisibility(View.GONE);
    }
}
