/*
 * Lets the user pick a file from storage and hands it to the OnDocumentPicked callback.
 * launchDocumentChooser first asks Nammu for the read and write storage permissions, and only once
 * they are granted does it open the file chooser dialog, limited to the listed extensions.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;

import com.obsez.android.lib.filechooser.ChooserDialog;

import java.io.File;

import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

public class DocumentChooser {
    private Activity activity;
    private OnDocumentPicked documentPicked;

    public DocumentChooser(Activity activity, OnDocumentPicked documentPicked) {
        this.activity = activity;
        this.documentPicked = documentPicked;
    }

    /**
     * If the user refuses, the chooser is not shown and the callback is never called.
     */
    public void launchDocumentChooser() {
        Nammu.INSTANCE.askForPermission(activity, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                new PermissionCallback() {
                    @Override
                    public void permissionGranted() {
                        showDocumentChooser();
                    }

                    @Override
                    public void permissionRefused() {

                    }
                });
    }

    public interface OnDocumentPicked {
        void onPicked(File file);
    }

    /* the types DocumentHelpers.getDocIcon knows */
    private void showDocumentChooser() {
        // The chosen listener receives both a path and a File, and only the File is passed on.
        new ChooserDialog(activity)
                .withStartFile(null)
                .withFilter(false, "pdf", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "csv", "json", "png", "jpg", "jpeg")
                .withChosenListener((path, file) -> documentPicked.onPicked(file))
                .build()
                .show();
    }
}
