package com.beldetia.radio.mobile.app.mqfmbandung;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/* Images whose small placeholder image (a URL from the API) shows while the real one loads */
public class PlaceholderUtil {

    public interface CallbackPH {
        void onPlaceholderReady(Drawable placeholder);

        void onFailed();
    }

    /* The placeholder shows until the image has loaded, and stays if it fails */
    public static void into(Context context, String placeholder, String url, ImageView imageView) {
        RequestBuilder<Drawable> placeholderRequest = Glide.with(imageView).load(placeholder);
        Glide.with(imageView)
                .load(url)
                .thumbnail(placeholderRequest)
                .error(placeholderRequest.clone())
                .into(imageView);
    }

    /* Loads the placeholder image alone */
    public static void load(Context context, String placeholder, CallbackPH callback) {
        Glide.with(context).load(placeholder).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.onPlaceholderReady(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onFailed();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
