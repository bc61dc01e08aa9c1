/*
 * Keeps cover bitmaps in a memory cache keyed by image URL and fills it on demand through Glide;
 * placeImage shows a cached bitmap at once, or on a miss loads, caches and then shows it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Player.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.collection.LruCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class PlayerImageCache {

    private LruCache<String, Bitmap> mMemoryCache;

    public PlayerImageCache() {
        // Sizes are in kilobytes: with a 256 MB max heap, maxMemory is 262144 and the cache holds
        // up to 32768 KB, one eighth of it.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;}
        };
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // The first bitmap stored for a key is kept; later ones for the same key are dropped.
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    public void placeImage(Context context, String coverImageSmall, ImageView coverImage) {
        final String key = coverImageSmall;
        Bitmap bitmap = this.getBitmapFromMemCache(key);
        if (bitmap != null) {
            coverImage.setImageBitmap(bitmap);
        } else {
            Glide.with(context).asBitmap().load(coverImageSmall)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // A copy is cached and shown so the entry is a separate bitmap from
                            // the one Glide delivered; a null config falls back to ARGB_8888.
                            Bitmap owned = resource.copy(resource.getConfig() != null ? resource.getConfig() : Bitmap.Config.ARGB_8888, false);
                            addBitmapToMemoryCache(key, owned);
                            coverImage.setImageBitmap(owned);
                        }
                    });
        }
    }
}
