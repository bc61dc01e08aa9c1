/*
 * Supplies a menu icon drawable. If none is given, an asynchronous Glide load of the URL starts
 * from the application context and stores the result when it arrives. Until then, getDrawable
 * falls back to the resource id.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.beldetia.radio.mobile.app.mqfmbandung.SvaraApplication;

public class MenuIconItem {

    private Drawable drawable;
    private int resId;

    public MenuIconItem(Drawable drawable, int resId, String url) {
        this.drawable = drawable;
        this.resId = resId;
        // The URL is used only when no drawable is passed in; otherwise it is ignored.
        if (drawable == null) {
            Glide.with(SvaraApplication.getAppContext())
                    .asDrawable()
                    .load(url)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(false))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // The field is replaced only when Glide delivers the image. Earlier
                            // getDrawable calls return the resource drawable, and callers that
                            // already hold it are not updated.
                            MenuIconItem.this.drawable = resource;
                        }
                    });
        }
    }

    public Drawable getDrawable(Context context) {
        // Returns the loaded or given drawable if present, else the drawable for resId resolved
        // through the caller's context.
        return drawable == null ? ContextCompat.getDrawable(context, resId) : drawable;
    }

}
