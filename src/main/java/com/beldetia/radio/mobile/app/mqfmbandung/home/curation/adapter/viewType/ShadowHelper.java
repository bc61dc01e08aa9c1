/*
 * Styles a curation card and up to two images from section metadata, for either the normal or the
 * alternate style chosen by useAlternateStyle. The overloads narrow step by step into the last
 * one, passing null for absent images and turning the rounded flag into a corner radius. With
 * shadows on, the card gets the theme background, the radius, an elevation picked by shadow level
 * and corner flags, and the images are rounded only on the sides the metadata asks for. With
 * shadows off, the card is transparent and flat and every image corner gets the same radius.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType;

import android.graphics.Color;
import android.util.DisplayMetrics;

import com.github.captain_miao.optroundcardview.OptRoundCardView;
import com.makeramen.roundedimageview.Corner;
import com.makeramen.roundedimageview.RoundedImageView;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;

public class ShadowHelper {
    public static void setupShadow(CurationPagesMetadata curationPagesMetadata, DisplayMetrics displayMetrics, boolean useAlternateStyle, OptRoundCardView cardView){
        setupShadow(curationPagesMetadata, displayMetrics, useAlternateStyle, cardView, null, null);
    }

    public static void setupShadow(CurationPagesMetadata curationPagesMetadata, DisplayMetrics displayMetrics, boolean useAlternateStyle, OptRoundCardView cardView, RoundedImageView imageView){
        setupShadow(curationPagesMetadata, displayMetrics, useAlternateStyle, cardView, imageView, null);
    }

    public static void setupShadow(CurationPagesMetadata curationPagesMetadata, DisplayMetrics displayMetrics, boolean useAlternateStyle, OptRoundCardView cardView, RoundedImageView imageView1, RoundedImageView imageView2){
        // Stays 0 when images are not rounded, so every radius set below leaves the corners
        // square.
        int cornerRadius = 0;
        boolean isImgRounded = curationPagesMetadata.isImgRounded(useAlternateStyle);
        if(isImgRounded) {
            // Fixed at 8 dp, converted to pixels for this display by PixelHelper.
            cornerRadius = PixelHelper.dpToPixel(8f, displayMetrics);
        }
        setupShadow(curationPagesMetadata, cornerRadius, useAlternateStyle, cardView, imageView1, imageView2);
    }

    public static void setupShadow(CurationPagesMetadata curationPagesMetadata, int cornerRadius, boolean useAlternateStyle, OptRoundCardView cardView, RoundedImageView imageView1, RoundedImageView imageView2) {
        if(curationPagesMetadata.isShowShadow(useAlternateStyle)) {
            cardView.setCardBackgroundColor(ThemeHelper.getColorAttr(cardView.getContext(), R.attr.colorBackground1));
            cardView.setRadius(cornerRadius);
            int shadowLevel = curationPagesMetadata.getShadowLevel(useAlternateStyle);
            float elevation;
            // Level 0 gives 1, 1 gives 3, 3 gives 9, 4 gives 11 and 5 gives 16. Level 2 and any
            // other value, negative or above 5, fall to 6. The chosen value goes to setElevation
            // without any dp conversion.
            switch(shadowLevel){
                case 0:
                    elevation = 1.0f;
                    break;
                case 1:
                    elevation = 3.0f;
                    break;
                case 3:
                    elevation = 9.0f;
                    break;
                case 4:
                    elevation = 11.0f;
                    break;
                case 5:
                    elevation = 16.0f;
                    break;
                default:
                    elevation = 6.0f;
                    break;
            }
            cardView.setElevation(elevation);

            // Bottom and top flags are checked independently, so both may apply. Corners whose
            // flag is false are not touched and keep any radius set earlier on the same view.
            if(curationPagesMetadata.isImgBottomRounded(useAlternateStyle)){
                if (imageView1 != null) {
                    imageView1.setCornerRadius(Corner.BOTTOM_LEFT, cornerRadius);
                    imageView1.setCornerRadius(Corner.BOTTOM_RIGHT, cornerRadius);
                }
                if (imageView2 != null) {
                    imageView2.setCornerRadius(Corner.BOTTOM_LEFT, cornerRadius);
                    imageView2.setCornerRadius(Corner.BOTTOM_RIGHT, cornerRadius);
                }
            }
            if(curationPagesMetadata.isImgTopRounded(useAlternateStyle)){
                if (imageView1 != null) {
                    imageView1.setCornerRadius(Corner.TOP_LEFT, cornerRadius);
                    imageView1.setCornerRadius(Corner.TOP_RIGHT, cornerRadius);
                }
                if (imageView2 != null) {
                    imageView2.setCornerRadius(Corner.TOP_LEFT, cornerRadius);
                    imageView2.setCornerRadius(Corner.TOP_RIGHT, cornerRadius);
                }
            }
            // The first two arguments follow the top-rounded flag and the last two follow
            // isImgRounded.
            cardView.showCorner(curationPagesMetadata.isImgTopRounded(useAlternateStyle),
                    curationPagesMetadata.isImgTopRounded(useAlternateStyle),
                    curationPagesMetadata.isImgRounded(useAlternateStyle),
                    curationPagesMetadata.isImgRounded(useAlternateStyle));

        }else{
            // Without a shadow the card radius is not set here; only the images get cornerRadius,
            // on all four corners.
            cardView.setCardBackgroundColor(Color.TRANSPARENT);
            cardView.setElevation(0);
            if (imageView1 != null) {
                imageView1.setCornerRadius(cornerRadius);
            }
            if (imageView2 != null) {
                imageView2.setCornerRadius(cornerRadius);
            }
        }
    }
}
