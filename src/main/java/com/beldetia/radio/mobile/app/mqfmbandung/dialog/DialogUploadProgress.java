/*
 * The dialog keeps the image, label and percentage in fields, so the setters can be called before
 * its view exists; onCreateView then applies the stored values. While the view is alive, a local
 * broadcast receiver turns each upload-progress broadcast into setPercent and tag calls. It is
 * unregistered and the binding cleared in onDestroyView, after which the setters only store their
 * values.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.dialog;

import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.DialogUploadProgressBinding;

/* Shows what is being uploaded (its image and a label) and the percentage the uploaders broadcast */
public class DialogUploadProgress extends DialogFragment {

    /**
     * UploadHelper sends its progress broadcasts with this same action string, which is how the
     * two classes are linked.
     */
    public static final String ACTION_UPLOAD_PROGRESS = "svara-upload-progress";

    private DialogUploadProgressBinding binding;
    private String image;
    private String text;
    private float percent = 0f;

    private final BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a "progress" extra keeps the current percentage, because the
            // fallback value is the current field.
            setPercent(intent.getFloatExtra("progress", percent));
            if (intent.hasExtra("message")) {
                tag(intent.getStringExtra("message"));
            }
        }
    };

    /**
     * The context argument is not read here; the image and label are only stored until the view is
     * created.
     */
    public static DialogUploadProgress newInstance(Context context, String image, String tag) {
        DialogUploadProgress dialog = new DialogUploadProgress();
        dialog.image = image;
        dialog.text = tag;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogUploadProgressBinding.inflate(inflater, container, false);
        binding.seekBar.setMax(100);
        binding.seekBar.setEnabled(false);
        changeImage(image);
        tag(text);
        setPercent(percent);
        // Registered against the inflater's context and unregistered in onDestroyView, so progress
        // arrives only while a view is shown.
        LocalBroadcastManager.getInstance(inflater.getContext())
                .registerReceiver(progressReceiver, new IntentFilter(ACTION_UPLOAD_PROGRESS));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // This must run before binding is set to null, because the context is taken from the
        // binding's root.
        LocalBroadcastManager.getInstance(binding.getRoot().getContext()).unregisterReceiver(progressReceiver);
        binding = null;
        super.onDestroyView();
    }

    public void changeImage(String image) {
        this.image = image;
        if (binding != null) {
            Glide.with(binding.cover).load(image).into(binding.cover);
        }
    }

    public void tag(String text) {
        this.text = text;
        if (binding != null) {
            binding.textLoading.setText(text);
        }
    }

    /**
     * The status comes first; for example, tag("song.mp3", "Uploading") shows "Uploading
     * song.mp3".
     */
    public void tag(String name, String status) {
        tag(status + " " + name);
    }

    public void setPercent(float percent) {
        this.percent = percent;
        if (binding != null) {
            // The fraction is truncated, not rounded: 42.7 moves the bar to 42 and shows "42%".
            binding.seekBar.setProgress((int) percent);
            binding.textPercent.setText((int) percent + "%");
        }
    }
}
