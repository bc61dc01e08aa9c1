/*
 * Maps a header scroll offset onto view properties: computeAlpha cross-fades an expanded and a
 * collapsed section, and moveTitle slides a title view sideways. The two alpha endpoints are read
 * once in the constructor and shared by every computeAlpha call.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper.svaraPage;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class SvaraHeaderPageHelper {

    private float expandAlpha,collapseAlpha;

    public SvaraHeaderPageHelper(Context context){
        TypedValue tv1 = new TypedValue();
        TypedValue tv2 = new TypedValue();
        // getFloat reinterprets the stored data as float bits, so these entries must hold float
        // data to give meaningful alphas.
        context.getResources().getValue(R.integer.svaraPageHeaderCollapseAlpha, tv1, true);
        context.getResources().getValue(R.integer.svaraPageHeaderExpandAlpha, tv2, true);
        collapseAlpha = tv1.getFloat();
        expandAlpha  = tv2.getFloat();
    }

    public void computeAlpha(float offset,View expandSectionView,View collapseSectionView){
        // Minus a negated term is a plus: expandAlpha + (expandAlpha - collapseAlpha) * offset;
        // with expandAlpha 1, collapseAlpha 0.5 and offset -1 this gives 0.5.
        float offsetAlphaEXpandLayout = expandAlpha - -(expandAlpha-collapseAlpha)*offset;
        expandSectionView.setAlpha(offsetAlphaEXpandLayout);

        // With collapseAlpha 0.5 and offset -1 this is 0.5; at offset 0 the section is fully
        // transparent.
        float offsetAlphaCollapseLayout = 0f + (-collapseAlpha * offset);
        collapseSectionView.setAlpha(offsetAlphaCollapseLayout);

    }

    public void moveTitle(float offset,Resources resources, View textEntity) {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textEntity.getLayoutParams();
        int paddingTop = (int) Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10,resources.getDisplayMetrics()));
        int paddingLeft = (int) Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,40,resources.getDisplayMetrics()));
        int firstPadding = (int) Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,13,resources.getDisplayMetrics()));
        // At density 2 the dp values become 26 and 80 px, so offset -0.5 gives 26 + 40 = 66 px;
        // the int cast truncates toward zero.
        int newDimen =  (int) (firstPadding - paddingLeft * offset);
        layoutParams.leftMargin = newDimen;
        layoutParams.topMargin = paddingTop;
        textEntity.setLayoutParams(layoutParams);
    }
}
