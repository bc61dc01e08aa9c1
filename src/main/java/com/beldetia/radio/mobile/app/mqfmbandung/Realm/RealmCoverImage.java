/*
 * Stores bitmaps as full-quality JPEG bytes in Realm under an id string and reads them back as
 * decoded bitmaps, opening and closing the default Realm instance inside each call.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.CoverImage;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;

public class RealmCoverImage {

    public static void saveImage(String uuid, Bitmap bitmap) {
        Realm realm = Realm.getDefaultInstance();
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 100 keeps the most detail, but any transparency in the bitmap is
            // lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] imageBytes = baos.toByteArray();

            realm.beginTransaction();
            CoverImage coverImage = new CoverImage();
            coverImage.setId(uuid);
            coverImage.setCover(imageBytes);
            realm.insertOrUpdate(coverImage);
            realm.commitTransaction();
        } finally {
            // Closing in finally releases the instance even when compression or the write throws.
            realm.close();
        }
    }

    public static Bitmap getImage(String uuid) {
        Realm realm = Realm.getDefaultInstance();
        try {
            CoverImage coverImage = realm.where(CoverImage.class)
                    .equalTo("id", uuid)
                    .findFirst();

            // A missing record and a record without bytes both yield null, so callers cannot tell
            // them apart.
            if (coverImage == null) {
                return null;
            }

            if (coverImage.getCover() == null) {
                return null;
            }


            // Decoding happens before the finally block closes Realm, since the managed record
            // cannot be read afterwards.
            return BitmapFactory.decodeByteArray(coverImage.getCover(), 0, coverImage.getCover().length);
        } finally {
            realm.close();
        }
    }
}
