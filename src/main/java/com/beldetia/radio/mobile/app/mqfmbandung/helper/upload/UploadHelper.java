/*
 * Each factory method returns a subclass for one kind of upload, and the caller chains file,
 * setUploadResult and start on it. start is left to the subclasses. They can use checkFile to
 * reject a file that is null or does not exist, getCleanFileName to get a safe form name, and
 * createProgressBody for a request body that reports progress. setDisposable runs the resulting
 * Flowable on the io scheduler. Progress reaches the dialog through local broadcasts, while the
 * result goes to the UploadResult.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper.upload;

import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.storage.StorageResponse;
import com.beldetia.radio.mobile.app.mqfmbandung.dialog.DialogUploadProgress;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FileHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ProgressUploadingRequest;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;

/**
 * Uploads one file to the server: UploadHelper.toXxx(context).file(file).setUploadResult(result).start().
 * The progress goes to the open DialogUploadProgress.
 */
public abstract class UploadHelper {

    /**
     * The caller supplies onSuccess(String) and onFailed.
     */
    public static abstract class UploadResult {
        public abstract void onSuccess(String result);

        public abstract void onFailed();

        /* DocumentFile answers with the stored file */
        public void onSuccess(StorageResponse response) {
        }
    }

    protected Context context;
    protected File file;
    protected UploadResult uploadResult;
    private Disposable disposable;

    /**
     * Each factory creates a new helper, so the state set by file and setUploadResult belongs to
     * that upload only.
     */
    public static UploadHelper toAudioPodcast(Context context) {
        return new AudioPodcast(context);
    }

    public static UploadHelper toImagePodcast(Context context) {
        return new ImagePodcast(context);
    }

    public static UploadHelper toImagePlaylist(Context context) {
        return new ImagePlaylist(context);
    }

    public static UploadHelper toImageFeed(Context context) {
        return new ImageFeed(context);
    }

    public static UploadHelper toAlbum(Context context) {
        return new ImageAlbum(context);
    }

    public static UploadHelper toArtist(Context context) {
        return new ImageArtist(context);
    }

    public static UploadHelper toProfile(Context context) {
        return new ImageProfile(context);
    }

    public static UploadHelper toCover(Context context) {
        return new ImageCover(context);
    }

    public static UploadHelper toDocumentUploader(Context context) {
        return new DocumentFile(context);
    }

    public static UploadHelper toVideoCover(Context context, String kind) {
        return new ImageVideo(context, kind);
    }

    public static UploadHelper toVideoUploader(Context context, JsonObject contentUpload) {
        return new VideoFile(context, contentUpload);
    }

    /**
     * Returns this so the calls can be chained; the file is checked only when checkFile runs.
     */
    public UploadHelper file(File file) {
        this.file = file;
        return this;
    }

    public UploadHelper setUploadResult(UploadResult uploadResult) {
        this.uploadResult = uploadResult;
        return this;
    }

    public abstract void start();

    protected void checkFile() {
        if (file == null || !file.exists()) {
            // The message includes the value, so it reads "null" when no file was set.
            throw new IllegalStateException("No file to upload: " + file);
        }
    }

    /* The file name sent in the form: only letters, digits, '.', '-' and '_' */
    protected String getCleanFileName() {
        // Every other character becomes an underscore, one for one; for example, "my photo(1).jpg"
        // becomes "my_photo_1_.jpg".
        return file.getName().replaceAll("[^a-zA-Z0-9._-]", "_");
    }

    /* Request body of the file that broadcasts the percentage sent and emits the fraction sent */
    protected ProgressUploadingRequest createProgressBody(FlowableEmitter<Double> emitter) {
        // The extension is lowercased, so "JPG" and "jpg" map to the same MIME type.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileHelper.getExtension(file).toLowerCase());
        // An extension that MimeTypeMap does not know is sent as generic binary data.
        MediaType mediaType = MediaType.parse(mimeType == null ? "application/octet-stream" : mimeType);
        // Each progress callback does two things: it broadcasts the percentage for
        // DialogUploadProgress and emits the fraction sent; for example, 512 of 2048 bytes emits
        // 0.25.
        return new ProgressUploadingRequest(file, mediaType, (percentage, transfered, length) -> {
            Intent progressIntent = new Intent(DialogUploadProgress.ACTION_UPLOAD_PROGRESS);
            progressIntent.putExtra("progress", percentage);
            LocalBroadcastManager.getInstance(SvaraApplication.getAppContext()).sendBroadcast(progressIntent);
            emitter.onNext(transfered * 1.0 / length);
        });
    }

    /* Runs the upload off the main thread */
    protected void setDisposable(Flowable<Double> upload) {
        // The progress values are ignored here and errors are only printed; the subscription is
        // kept in the disposable field.
        disposable = upload.subscribeOn(Schedulers.io()).subscribe(progress -> {
        }, Throwable::printStackTrace);
    }
}
