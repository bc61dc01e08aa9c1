package com.beldetia.radio.mobile.app.mqfmbandung.Custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;

/**
 * Custom CardView button with a text and an icon on the right
 * imgRead --> icon image
 * text    --> button text
 */

public class ButtonRightIcon extends CardView {

    /**
     * Clicks go to this inner view rather than the card itself, and only the AttributeSet
     * constructor assigns it.
     */
    View toClick;

    public ButtonRightIcon(Context context) {
        super(context);
    }

    public ButtonRightIcon(Context context, AttributeSet attrs) {
        super(context, attrs);

        //Get Text and textSize
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.textSize,
                android.R.attr.src,
                android.R.attr.text
        });

        //Default text size (14sp)
        final int sdefaultValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, Resources.getSystem().getDisplayMetrics());
        //init Text with font Text
        CharSequence tvText = a.getText(2);
        // getDimensionPixelSize already returns pixels, so the size is applied below with
        // COMPLEX_UNIT_PX to avoid scaling it twice.
        int textSize = a.getDimensionPixelSize(0, sdefaultValue);
        // Recycle only after every value has been read; the TypedArray must not be used
        // afterwards.
        a.recycle();

        //Get Image <src> of custom view
        TypedArray customValue = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ButtonRightIcon, 0, 0);
        //init Image <src> of custom view
        int imgRead = customValue.getResourceId(0, -1);
        //init isBold
        boolean isBold = customValue.getBoolean(1, false);
        customValue.recycle();

        //Create View Builder
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this card, so the lookups below search the
        // inflated children.
        View v = inflater.inflate(R.layout.button_right_icon, this, true);

        //Set Text
        TextView tvName = ((TextView) v.findViewById(R.id.tvName));
        tvName.setText(tvText);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        //Change to Bold text
        if (isBold) {
            FontHelper.Bold(getContext(), tvName);
        }

        //Set Image src of custom view
        ((ImageView) v.findViewById(R.id.imgIcon)).setImageResource(imgRead);

        //Set radius for CardView
        setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, Resources.getSystem().getDisplayMetrics()));

        if (Build.VERSION.SDK_INT >= 21) {
            // setElevation takes pixels, so this is 8px whatever the screen density.
            setElevation(8);
        }

        toClick = v.findViewById(R.id.toClick);
    }

    /**
     * Forwarded to toClick, so a listener set before the AttributeSet constructor has run cannot
     * be stored.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        toClick.setOnClickListener(listener);
    }

    public ButtonRightIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
