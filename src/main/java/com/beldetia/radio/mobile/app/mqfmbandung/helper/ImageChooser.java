/*
 * Lets a Fragment pick a single image through the EasyImage library, handling storage permissions
 * first. The host fragment must call launchImageChooser, route its permission result to
 * requestPermissionsResult and its activity result to handleActivityResult. The reqCode given at
 * launch is kept in a field and handed back with the picked file, so one chooser can serve several
 * purposes.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.File;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

public class ImageChooser {
    /**
     * Request code the fragment receives in its permission callback for this chooser's storage
     * request.
     */
    public static final int IMAGE_REQUEST_CODE = 8;
    private EasyImage easyImage;
    private Fragment fragment;

    public interface OnImagePicked {
        void onPicked(File file, int reqCode);
    }

    /**
     * Set on each launch and echoed back in onPicked; the single-argument launch resets it to 0.
     */
    private int reqCode = 0;

    public ImageChooser(Fragment fragment) {
        this.fragment = fragment;
    }

    public void launchImageChooser(Context context) {
        launchImageChooser(context, 0);
    }

    public void launchImageChooser(Context context, int reqCode) {
        this.reqCode = reqCode;

        // A new EasyImage is built on every launch; it copies picked images into a public gallery
        // folder named Svara and allows only one selection.
        easyImage = new EasyImage.Builder(context)
                .setCopyImagesToPublicGalleryFolder(true)
                .setFolderName("Svara")
                .allowMultiple(false)
                .setChooserTitle("Choose Picture")
                .build();

        // Opens the chooser straight away only when both storage permissions are already held.
        if (ContextCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showImageChooser();
        }
        else {
            // From API 23 permissions are requested at runtime through the fragment, so the
            // chooser opens later from requestPermissionsResult; older versions grant them at
            // install.
            if (Build.VERSION.SDK_INT >= 23) {
                fragment.requestPermissions(
                        new String[] {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                        IMAGE_REQUEST_CODE);
            }
            else {
                showImageChooser();
            }
        }
    }

    /**
     * Needs launchImageChooser to have run first, since it builds the EasyImage that
     * showImageChooser uses.
     */
    public void requestPermissionsResult(int[] grantResults) {
        // Reads two results because both permissions were requested together, read first, then
        // write.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            showImageChooser();
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, OnImagePicked ImagePicked) {
        // Ignores results until a chooser has been launched.
        if (easyImage == null) {
            return;
        }

        easyImage.handleActivityResult(requestCode, resultCode, data, activity, new DefaultCallback() {

            @Override
            public void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source) {
                // Only the first file is passed on, with the reqCode stored at launch.
                if (imageFiles.length > 0) {
                    ImagePicked.onPicked(imageFiles[0].getFile(), reqCode);
                }
            }
        });
    }

    private void showImageChooser() {
        easyImage.openChooser(fragment);
    }
}
