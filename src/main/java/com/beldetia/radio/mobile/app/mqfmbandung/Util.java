/*
 * Static helpers for asynchronous palette extraction from a bitmap, theme and density conversion,
 * local day names, gradients that fade to transparent, and share and feed wording by category. It
 * also covers MIME lookup, a storage permission check and black-or-white contrast picking. The
 * palette path runs newInstance, then generade, which hands the bitmap to Palette in the
 * background. When Palette finishes, checkColor fills the six fields and the callback receives
 * that same vibrant object. Most category helpers map the string through
 * ModelContract.getCategoryInt, while the playlist helper switches on the lowercased string.
 */
package com.beldetia.radio.mobile.app.mqfmbandung;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;

import androidx.core.app.ActivityCompat;
import androidx.palette.graphics.Palette;

import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.AppSettings;

public class Util {

    /**
     * Holds six swatch colors read from one bitmap; the fields stay 0 until the callback fires,
     * and context is kept so checkColor can load the fallback color.
     */
    public static class vibrant {
        int vibrantColor;
        int vibrantDark;
        int vibrantLight;
        int muted;
        int mutedDark;
        int mutedLight;

        Context context;

        int defaultColor = 0;
        vibrantCallback callback;

        /**
         * Returns at once, before any color exists, so colors must be read in the callback. If the
         * bitmap is null or recycled, generade does nothing and the callback is never invoked.
         */
        public static vibrant newInstance(Context context, Bitmap bitmap, vibrantCallback callback) {

            vibrant vibrant = new vibrant();
            vibrant.callback = callback;
            vibrant.context = context;
            vibrant.generade(bitmap, vibrant);

            return vibrant;
        }

        private void generade(Bitmap bitmap, final vibrant result) {
            if (bitmap != null && !bitmap.isRecycled()) {
                // generate with a listener runs the palette work off the calling thread and
                // delivers onGenerated later, so the caller is not blocked.
                Palette.from(bitmap)
                        .maximumColorCount(500)
                        .generate(new Palette.PaletteAsyncListener() {
                            @Override
                            public void onGenerated(Palette palette) {

                                // The index picks the preferred swatch from checkColor's table: 0
                                // dark vibrant, 1 vibrant, 2 light vibrant, 3 dark muted, 4 muted,
                                // 5 light muted.
                                result.vibrantColor = checkColor(palette, 1);
                                result.vibrantLight = checkColor(palette, 2);
                                result.vibrantDark = checkColor(palette, 0);
                                result.muted = checkColor(palette, 4);
                                result.mutedLight = checkColor(palette, 5);
                                result.mutedDark = checkColor(palette, 3);
                                result.callback.res(result);
                            }
                        });
            }
        }

        /**
         * Returns data[i] if it is usable, otherwise the next usable entry, stepping forward and
         * wrapping from 5 to 0. A value counts as usable when it is below -10. An opaque ARGB int
         * has its alpha bits set and so is negative, while the default 0 for a missing swatch is
         * not. Example: asking for vibrant (1) when only muted exists checks 2, 3, then 4, and
         * returns muted.
         */
        private int checkColor(Palette palette, int i) {
            int[] data = new int[]{
                    palette.getDarkVibrantColor(defaultColor),
                    palette.getVibrantColor(defaultColor),
                    palette.getLightVibrantColor(defaultColor),
                    palette.getDarkMutedColor(defaultColor),
                    palette.getMutedColor(defaultColor),
                    palette.getLightMutedColor(defaultColor)
            };

            int hasil = data[i];

            if (hasil < -10) {
                return hasil;
            } else {
                int loop = 0;

                do {
                    i++;
                    loop++;
                    if (i >= 6) i = 0;
                    hasil = data[i];

                    // After six steps i is back at the starting index, so every swatch was
                    // rejected, and the app's bluegrey color is returned instead.
                    if (loop >= 6)//every color checked and none usable, fall back to blue grey
                    {
                        hasil = context.getResources().getColor(R.color.bluegrey);
                        break;
                    }
                }
                while (hasil >= -10);

            }

            return hasil;
        }

        public int getVibrant() {
            return vibrantColor;
        }

        public int getVibrantLight() {
            return vibrantLight;
        }

        public int getVibrantDark() {
            return vibrantDark;
        }

        public int getMuted() {
            return muted;
        }

        public int getMutedLight() {
            return mutedLight;
        }

        public int getMutedDark() {
            return mutedDark;
        }
    }

    /**
     * Receives the vibrant object once its colors are filled; it is not called when no palette was
     * generated.
     */
    public interface vibrantCallback {
        void res(vibrant vibrant);
    }


    /**
     * Method to get the color value of a theme attribute
     */
    public static int getColorFromAttr(Context context, int name) {

        // Passing true makes resolveAttribute follow references to the final value; if the theme
        // lacks the attribute, typedValue.data stays at its initial 0.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(name, typedValue, true);

        return typedValue.data;
    }

    /**
     * Method to convert dp size to pixels
     */
    public static int getPixelFromDP(Context context, int dp) {

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.625 gives
        // 26.25 + 0.5 = 26.75, which casts to 26.
        int pixel = (int) (dp * metrics.density + 0.5f);

        return pixel;
    }


    /**
     * Converting Day
     */
    public static String convertToLocalDay(String s, Context context) {
        String r = "";

        // Matching is case-sensitive on three-letter lowercase keys; any other value returns the
        // empty string, and a null s throws NullPointerException in the string switch.
        switch (s) {
            case "mon":
                r = "Senin";
                break;

            case "tue":
                r = "Selasa";
                break;

            case "wed":
                r = "Rabu";
                break;

            case "thu":
                r = "Kamis";
                break;

            case "fri":
                r = "Jumat";
                break;

            case "sat":
                r = "Sabtu";
                break;

            case "sun":
                r = "Minggu";
                break;

        }

        return r;

    }

    public static vibrant getVibrant(Context context, Bitmap bitmap, vibrantCallback callback) {
        return vibrant.newInstance(context, bitmap, callback);
    }


    /**
     * Making linear color from top to bottom for view
     */
    public static GradientDrawable toTransparantGradientTop(int coloredValue) {

        int alpha = 0; //alpha value; can be set up to 255
        // Keeps the RGB bits and sets alpha to 0, so 0xFF3366CC fades to 0x003366CC; the gradient
        // runs from the opaque color at the top to fully transparent at the bottom.
        int colorWithTransparecy = alpha << 24 | (coloredValue & 0x00FFFFFF);
        int colors[] = {coloredValue, colorWithTransparecy};

        GradientDrawable tetxs = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        tetxs.setCornerRadius(0f);
        tetxs.setGradientRadius(0.1f);
        tetxs.setGradientCenter(50f, 50f);

        return tetxs;
    }

    public static GradientDrawable toTransparantGradientBot(int coloredValue) {

        int alpha = 0x00; // alpha value; can be set up to 255

        int c = coloredValue & 0x00FFFFFF;

        // These masks AND the alpha byte rather than replace it: an opaque input gets alpha 0x69
        // and 0xC3, while a translucent input gets the bitwise AND of its own alpha with them.
        int colorWithTransparecy69 = coloredValue & 0x69FFFFFF;
        int colorWithTransparecyC3 = coloredValue & 0xC3FFFFFF;

        int colorWithTransparecy = alpha << 24 | c;
        // Five stops run evenly from the bottom. The first two are equal, so the bottom quarter is
        // solid before it fades through the C3 and 69 alphas to transparent at the top.
        int colors[] = {coloredValue, coloredValue, colorWithTransparecyC3, colorWithTransparecy69, colorWithTransparecy};

        GradientDrawable tetxs = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        tetxs.setCornerRadius(0f);
        tetxs.setGradientRadius(0.1f);
        tetxs.setGradientCenter(50f, 50f);

        return tetxs;
    }

    public static GradientDrawable toTransparantGradientArtist(int coloredValue) {


        int alpha = 0x00; // alpha value; can be set up to 255

        int c = coloredValue & 0x00FFFFFF;


        // The same two-stop fade as toTransparantGradientTop, but drawn from the opaque bottom up
        // to transparent at the top.
        int colorWithTransparecy = alpha << 24 | c;
        int colors[] = {coloredValue, colorWithTransparecy};

        GradientDrawable tetxs = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        tetxs.setCornerRadius(0f);
        tetxs.setGradientRadius(0.1f);
        tetxs.setGradientCenter(50f, 50f);

        return tetxs;
    }


    /**
     * Method to get information in feed notification
     */
    public static String getFeedReason(String category) {

        // Any code not listed here, including whatever getCategoryInt yields for an unknown
        // category, gives the empty string.
        switch (ModelContract.getCategoryInt(category)) {

            case 1:
                return "shared a Music";

            case 2:
                return "shared an Artist";

            case 3:
                return "shared an Album";

            case 4:
                return "shared a Radio";

            case 5:
                return "shared an Account";

            case 6:
                return "shared an Upload";

            case 7:
                return "shared a Playlist";

            case 8:
                return "shared a Radio Content";

            case 23:
                return "shared a Video";

            default:
                return "";
        }
    }

    /**
     * Method to get share information
     */
    public static String getShareReason(String category) {

        // Each phrase comes from the share texts held by AuthenticationUtils and gets a trailing
        // space so the caller can append a name directly.
        AppSettings.ShareText text = AuthenticationUtils.getShareText();

        switch (ModelContract.getCategoryInt(category)) {

            case 1:
                return text.getMusic() + " ";

            case 2:
                return text.getArtist() + " ";

            case 3:
                return text.getAlbum() + " ";

            case 4:
                return text.getRadio() + " ";

            case 5:
                return text.getAccount() + " ";

            case 6:
                return text.getUpload() + " ";

            case 7:
                return text.getPlaylist() + " ";

            case 8:
                return text.getRadioContent() + " ";

            case 23:
                return text.getVideo() + " ";

            default:
                return "";
        }
    }

    public static String getShareReasonPlaylist(String category) {

        AppSettings.ShareText stext = AuthenticationUtils.getShareText();

        // Lowercasing makes the match case-insensitive. Both series kinds share one phrase, and
        // every other category falls back to the playlist phrase. A null category throws
        // NullPointerException.
        switch (category.toLowerCase()) {

            case "program":
                return "This Program is for you.. ";

            case "user-series":
            case "radio-series":
                return stext.getSeries() + " ";

            default:
                return stext.getPlaylist() + " ";

        }

    }

    /**
     * Method to check category view
     */
    public static boolean onlyTitle(String category) {

        // Only category code 4 returns true; every other code falls through to false.
        switch (ModelContract.getCategoryInt(category)) {

            // radio
            case 4:
                return true;

        }

        return false;
    }

    public static String uriToMime(Uri uri, Context context) {

        String mimeType = null;

        // The content resolver is consulted only when the URI string has no extension. An
        // unrecognised extension, or no extension with a null context, returns null.
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());

        if (extension != null && extension.length() > 0) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        } else {
            if (context != null)
                mimeType = context.getContentResolver().getType(uri);
        }

        return mimeType;

    }

    public static boolean isExternalStoragePermissionGranted(BaseActivity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When the permission is not yet granted, the request is started and false is returned
            // right away; the outcome arrives later in the activity's onRequestPermissionsResult
            // with the same requestCode.
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                //Check WRITE Storage
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }


    /**
     * Method to get inverse color with condition
     */
    public static int invertColor(int mColor, int fromColor) {

        // Only a color equal to fromColor is replaced, by white or black chosen as in
        // toBlackWhite; any other color passes through unchanged, alpha included.
        if (mColor == fromColor) {
            int mancolor = 0;
            int red = (mColor >> 16) & 0xff;
            int green = (mColor >> 8) & 0xff;
            int blue = (mColor >> 0) & 0xff;

            if (red + green + blue <= (128 * 3) - 2) {
                mancolor = 0xFFFFFFFF;
            } else {
                mancolor = 0xFF000000;
            }
            return mancolor;
        }

        return mColor;
    }

    // Method to return color to white black
    public static int toBlackWhite(int mColor) {
        int mancolor = 0;
        int red = (mColor >> 16) & 0xff;
        int green = (mColor >> 8) & 0xff;
        int blue = (mColor >> 0) & 0xff;

        // Alpha is ignored. A channel sum up to 382 counts as dark and gives opaque white, while a
        // higher sum gives opaque black. For example, 0xFF7F7F7F sums to 381 and gives white, and
        // 0xFF808080 sums to 384 and gives black.
        if (red + green + blue <= (128 * 3) - 2) {
            mancolor = 0xFFFFFFFF;
        } else {
            mancolor = 0xFF000000;
        }
        return mancolor;
    }

}
