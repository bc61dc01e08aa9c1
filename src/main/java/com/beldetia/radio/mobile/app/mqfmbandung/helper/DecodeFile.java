/*
 * Shrinks an image file to fit a target size, writing the result to a private file, and returns
 * the path to use. When the decoded image already fits, or anything fails, the caller gets the
 * original photoPath back.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class DecodeFile {
    public static String decode(Context context, String photoPath, int dstWidth, int dstHeight) {
        String path = null;
        try {
            // Decoding is asked for the target size with FIT logic, so the result may still differ
            // from dstWidth by dstHeight.
            Bitmap unscaledBitmap = ScalingUtilities.decodeFile(photoPath, dstWidth, dstHeight,
                    ScalingUtilities.ScalingLogic.FIT);
            // Rescales only if either side still exceeds its limit; for example, a target of 800
            // by 600 and a decoded 1000 by 500 image rescales because the width is too large.
            if (!(unscaledBitmap.getWidth() <= dstWidth && unscaledBitmap.getHeight() <= dstHeight)) {
                Bitmap scaledBitmap = ScalingUtilities.createScaledBitmap(unscaledBitmap, dstWidth,
                        dstHeight, ScalingUtilities.ScalingLogic.FIT);
                String filename = "tmp.png";
                FileOutputStream fileOutputStream = null;
                // Same location that openFileOutput writes to, since both use the app's files
                // directory and the same name.
                File file = new File(context.getFilesDir(), filename);
                file.deleteOnExit(); // will be deleted
                path = file.getAbsolutePath();
                try {
                    fileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
                    // Write the bitmap to the file
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both bitmaps are recycled once written, so neither may be used afterwards.
                scaledBitmap.recycle();
            } else {
                // Already small enough: keep the original file
                unscaledBitmap.recycle();
            }
        } catch (Throwable e) {
        }
        if (path == null) {
            return photoPath;
        }
        return path;
    }
}
