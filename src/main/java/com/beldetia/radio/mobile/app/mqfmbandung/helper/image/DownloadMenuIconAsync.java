/*
 * Downloads a list of menu icon URLs as bitmaps through Glide on the AsyncTask worker thread and
 * stores each one that loads with RealmMenu.saveImageMenu, keyed by its URL. The listener supplies
 * the Context Glide loads with and receives onComplete when the task ends, whether it finished or
 * was cancelled.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.beldetia.radio.mobile.app.mqfmbandung.Realm.RealmMenu;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class DownloadMenuIconAsync extends AsyncTask<String,Integer,Boolean> {

    private DownloadImageListener listener;
    private List<String> urls;



    public DownloadMenuIconAsync(List<String> menuItems,DownloadImageListener listener){
        this.listener = listener;
        this.urls = menuItems;
    }


    @Override
    protected Boolean doInBackground(String... strings) {

        // The URLs come from the constructor; the strings passed to execute are never read.
        for (String url : urls) {
            FutureTarget<Bitmap> image = Glide.with(listener.getContext())
                    .asBitmap()
                    .load(url)
                    .submit();

            Bitmap bitmap = null;
            try {
                // get() blocks this worker until Glide finishes; a failed or interrupted load
                // leaves bitmap null, so that URL is skipped and the loop moves on.
                bitmap = image.get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (bitmap != null) {
                RealmMenu.saveImageMenu(url, bitmap);
            }

        }

        // Returns true even when every load failed.
        return true;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        listener.onComplete();
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        listener.onComplete();
    }

    public interface DownloadImageListener{
        void onComplete();
        Context getContext();
    }
}
