/*
 * Holds one carousel item's text and image views and forces both to a square whose side is the
 * screen width stored by Tess.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.tess;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class TessHolder extends RecyclerView.ViewHolder{

    public TextView tess;
    public ImageView imgTess;

    public TessHolder(View itemView) {
        super(itemView);
        tess = (TextView)itemView.findViewById(R.id.tess);
        imgTess = (ImageView)itemView.findViewById(R.id.img_tess);

        itemView.getLayoutParams().width = Tess.width;
        // The height reuses the width, so on a 1080-pixel-wide screen each item and its image are
        // 1080 by 1080.
        int h = Tess.width;
        itemView.getLayoutParams().height = h;
        itemView.requestLayout();

        imgTess.getLayoutParams().width = Tess.width;
        imgTess.getLayoutParams().height = h;
        imgTess.requestLayout();

    }
}
