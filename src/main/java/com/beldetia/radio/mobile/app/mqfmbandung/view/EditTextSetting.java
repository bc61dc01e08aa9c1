/*
 * Keeps the value field locked until the edit button is pressed, and remembers the text at that
 * moment in savedValue so cancel can put it back while ok keeps the new text. setEditing switches
 * the field's enabled state and which buttons show, and the constructor ends in the non-editing
 * state.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.beldetia.radio.mobile.app.mqfmbandung.databinding.ViewEditTextSettingBinding;

/* Setting row: a title (android:title) and a value edited after the edit button, kept with ok, restored with cancel */
public class EditTextSetting extends LinearLayout {
    private ViewEditTextSettingBinding binding;
    private String savedValue = "";

    public EditTextSetting(Context context) {
        this(context, null);
    }

    public EditTextSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewEditTextSettingBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        binding.tvTitle.setText(a.getText(0));
        a.recycle();

        binding.btnEdit.setOnClickListener(v -> {
            // The snapshot is retaken on every edit press, so cancel restores the text as it was
            // when this edit began; before any edit it is empty.
            savedValue = binding.etValue.getText().toString();
            setEditing(true);
            binding.etValue.requestFocus();
        });
        binding.btnOk.setOnClickListener(v -> setEditing(false));
        binding.btnCancel.setOnClickListener(v -> {
            binding.etValue.setText(savedValue);
            setEditing(false);
        });
        setEditing(false);
    }

    /**
     * The edit button and the ok/cancel pair are never shown together: true enables the field and
     * shows ok and cancel, false shows only edit.
     */
    private void setEditing(boolean editing) {
        binding.etValue.setEnabled(editing);
        binding.btnEdit.setVisibility(editing ? View.GONE : View.VISIBLE);
        binding.btnOk.setVisibility(editing ? View.VISIBLE : View.GONE);
        binding.btnCancel.setVisibility(editing ? View.VISIBLE : View.GONE);
    }
}
