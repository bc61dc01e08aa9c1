/*
 * Holds a color as a hex string, "#129E47" by default, and getColor turns that string into a color
 * int.
 */
package com.beldetia.radio.mobile.app.mqfmbandung;

import android.graphics.Color;

public class Colors {
    private int attr ;



    private int color = R.color.colorPrimary;
    private String colorString = "#129E47";
    public Colors() {

    }

    public String getColorString() {
        return colorString;
    }

    public void setColorString(String colorString) {
        this.colorString = colorString;
    }

    /**
     * Color.parseColor throws IllegalArgumentException if colorString cannot be parsed.
     */
    public int getColor(){
        return  Color.parseColor(colorString);
    }


    public void setColor(int color) {
        this.color = color;
    }
}
