/*
 * Holds a square cover image with upper and lower captions and a clickable area. The View
 * constructor applies the bold typeface to the upper caption once, so recycled rows keep it
 * without the adapter rebinding it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;

public class RowImageSquaredViewHolder extends RecyclerView.ViewHolder {
    public TextView mUpperText;
    public TextView mLowerText;
    public ImageView mImage;
    public View mBtn;

    public RowImageSquaredViewHolder(View view) {
        super(view);
        mBtn = view.findViewById(R.id.btn);
        mUpperText = (TextView) view.findViewById(R.id.tv_upper);
        // Uses the inflated view's own context, so the font is applied whichever constructor
        // created the holder.
        FontHelper.Bold(view.getContext(), mUpperText);
        mLowerText = (TextView) view.findViewById(R.id.tv_below);
        mImage = (ImageView) view.findViewById(R.id.img_cover_art);
    }

    public RowImageSquaredViewHolder(Context context, ViewGroup parent) {
        this(LayoutInflater.from(context).inflate(
                R.layout.row_image_squared,
                parent,
                false
        ));
    }
}
