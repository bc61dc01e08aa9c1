/*
 * Stores menu images in the default Realm as PNG bytes keyed by a string id, so they can be saved,
 * checked for, read back as drawables or all deleted at once. Each method opens its own Realm
 * instance and closes it before returning.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.Realm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.beldetia.radio.mobile.app.mqfmbandung.Realm.model.ImageMenu;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;

public class RealmMenu {
    public static void clear(){
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(ImageMenu.class);
        realm.commitTransaction();
        realm.close();
    }

    public static void saveImageMenu(String id, Bitmap bitmap) {
        Realm realm = Realm.getDefaultInstance();

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect. The bytes are fully encoded
        // before the transaction starts.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        realm.executeTransaction(R->{
            ImageMenu imageMenu = new ImageMenu();
            imageMenu.setId(id);
            imageMenu.setData(stream.toByteArray());
            R.insertOrUpdate(imageMenu);
        });;
        realm.close();
    }

    public static Drawable getImageMenu(Context context, String id) {
        Realm realm = Realm.getDefaultInstance();
        ImageMenu imageMenu = realm.where(ImageMenu.class).equalTo("id", id).findFirst();
        if (imageMenu==null) {
            realm.close();
            return null;
        }

        // The bytes are decoded before close because the managed object cannot be read once its
        // Realm is closed. If the bytes are not a decodable image, the bitmap is null.
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageMenu.getData(), 0, imageMenu.getData().length);
        realm.close();
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static boolean isIconExist(String id) {
        boolean isExist = false;
        Realm realm = Realm.getDefaultInstance();
        ImageMenu icon = realm.where(ImageMenu.class).equalTo("id", id).findFirst();
        if(icon != null) isExist = true;
        realm.close();
        return isExist;
    }
}
