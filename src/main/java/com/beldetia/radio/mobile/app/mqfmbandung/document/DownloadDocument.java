/*
 * Shows a progress notification while a document's content is downloaded through a Retrofit
 * service, then hands the response body to WriteDocument to save it and reports the saved path or
 * an error to an optional listener. The constructor registers the notification channel on Android
 * O and above before the builder is created. download and the progresListener field share the
 * builder, the notification manager and a single notification id, so every progress update
 * rewrites the same notification until a result cancels it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.document;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Document;

import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadDocument {

    Context context;
    private final String CHANNEL_ID = "svara-download-document";
    DownloadDocListener downloadListener;
    NotificationManager notificationManager;
    NotificationCompat.Builder builder;
    /**
     * Every notify and cancel uses this one id, so a new post replaces the shown notification and
     * any outcome removes it.
     */
    int id = 100103;

    /**
     * Takes the notification service from the application context and starts with no listener;
     * setListener can attach one later.
     */
    public DownloadDocument(Context context) {
        this(context,
                (NotificationManager) SvaraApplication.getAppContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE), null);
    }

    public DownloadDocument(Context context, NotificationManager notificationManager, DownloadDocListener docListener) {
        this.context = context;
        this.notificationManager = notificationManager;
        this.downloadListener = docListener;

        if(isAndroidOOrHigher())
            createChannel();

        // The builder is kept as a field and reused by every download call and every progress
        // update.
        builder = new NotificationCompat.Builder(SvaraApplication.getAppContext(), CHANNEL_ID);
    }

    public void setListener(DownloadDocListener listener) {
        this.downloadListener = listener;
    }

    public void download(Document doc) {

        // Resets the text and bar to 0 of 100 on each call, since the shared builder may still
        // hold the previous download's percent.
        builder.setContentTitle(doc.getName())
                .setContentText("Taking 0%")
                .setSmallIcon(R.drawable.cloud)
                .setProgress(100, 0, false);

        notificationManager.notify(id, builder.build());

        // progresListener goes into the service so bytes read while streaming the body are
        // reported to update below.
        ServiceGenerator.createServiceDownloadDocument(
                SvaraApplication.getAppContext(), progresListener)
                .download(doc.getContent())
                .enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a successful response with a body is written; any other response reports
                // its status message instead.
                if(response.isSuccessful() && response.body() != null) {
                    SaveDocument save = new SaveDocument(doc, response.body());
                    // WriteDocument does the saving when executed with the SaveDocument; both of
                    // its outcomes cancel the notification before notifying the listener.
                    new WriteDocument(new WriteDocument.WriteDocumentListener() {
                        @Override
                        public Context getContext() {
                            return context;
                        }

                        @Override
                        public void onFailure(String error) {
                            notificationManager.cancel(id);
                            if(downloadListener != null)
                                downloadListener.onError(error);
                        }

                        @Override
                        public void onSuccess(String filePath) {
                            notificationManager.cancel(id);
                            if(downloadListener != null)
                                downloadListener.onComplete(filePath);
                        }
                    }).execute(save);
                } else {
                    notificationManager.cancel(id);
                    if(downloadListener != null)
                        downloadListener.onError(response.message());
                }
            }

            // Reached when the request fails outright, so no response exists and the throwable's
            // message is forwarded.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                notificationManager.cancel(id);
                if(downloadListener != null)
                    downloadListener.onError(t.getMessage());
            }
        });
    }

    public interface DownloadDocListener {
        void onComplete(String filePath);
        void onProgress(int progress);
        void onError(String error);
    }

    /**
     * Initialized before the constructor body runs, so update checks builder and the manager for
     * null before using them.
     */
    ServiceGenerator.ProgressListener progresListener = new ServiceGenerator.ProgressListener() {
        @Override
        public void update(Buffer buffer, long byteRead, long contentLength, long chunkSize, boolean done, int taskId) {

            if(builder != null && notificationManager != null) {
                // Percent is 100 times chunkSize divided by contentLength, truncated to an int,
                // for example chunkSize 250 of contentLength 1000 gives 25.
                int percent = (int) ((100 * chunkSize) / contentLength);

                builder.setContentText("Taking " + percent + "%")
                        .setProgress(100, percent, false);
                notificationManager.notify(id, builder.build());
                if(downloadListener != null)
                    downloadListener.onProgress(percent);
            }
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel() {
        // Creates the channel only if none with this id is registered, so constructing again keeps
        // the channel already there with its settings.
        if(notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel ch = new NotificationChannel(CHANNEL_ID, "Svara", NotificationManager.IMPORTANCE_LOW);
            ch.setDescription("Svara Downloader");
            ch.enableLights(true);
            ch.setLightColor(Color.RED);
            ch.enableVibration(true);
            ch.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(ch);
        }
    }

    /**
     * Guards createChannel, because NotificationChannel is only available from Android O.
     */
    private boolean isAndroidOOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
