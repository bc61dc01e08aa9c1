/*
 * Lets the user pick an audio file from storage and hands the chosen File to the OnAudioPicked
 * callback given at construction. launchAudioChooser first asks for read and write storage
 * permissions, and only the granted path opens the file dialog; the callback fires from the
 * dialog's chosen listener.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;

import com.obsez.android.lib.filechooser.ChooserDialog;

import java.io.File;

import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

public class AudioChooser {
    private Activity activity;
    private OnAudioPicked audioPicked;


    public AudioChooser(Activity activity, OnAudioPicked audioPicked) {
        this.activity = activity;
        this.audioPicked = audioPicked;
    }

    public void launchAudioChooser() {
        // Both storage permissions are requested together; refusal is ignored, so the dialog
        // simply never appears and the callback is not called.
        Nammu.INSTANCE.askForPermission(activity, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                new PermissionCallback() {
                    @Override
                    public void permissionGranted() {
                        showMusicChooser();
                    }

                    @Override
                    public void permissionRefused() {

                    }
                });
    }

    public interface OnAudioPicked {
        void onPicked(File file);
    }

    private void showMusicChooser() {
        // Only files whose extensions are in the list below are offered.
        new ChooserDialog(activity)
                .withStartFile(null)
                .withFilter(false, "mp3", "aac", "amr", "m4a","oog", "wav")
                .withChosenListener((path, file) -> audioPicked.onPicked(file))
                .build()
                .show();
    }
}
