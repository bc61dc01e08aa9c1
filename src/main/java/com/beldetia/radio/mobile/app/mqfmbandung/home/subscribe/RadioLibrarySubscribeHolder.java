/*
 * Row holder for the flat square layout that pairs a cover image with two text lines. The private
 * constructor looks up the views once, and setupView fills them from a Radio.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.subscribe;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;

public class RadioLibrarySubscribeHolder extends RecyclerView.ViewHolder {
    public View mBtn;
    public TextView upperText;
    public TextView lowerText;
    public ImageView cover;
    public ImageView btnPlay;
    private RadioLibrarySubscribeHolder(View itemView) {
        super(itemView);
        upperText = (TextView) itemView.findViewById(R.id.tv_upper);
        lowerText = (TextView) itemView.findViewById(R.id.tv_below);
        cover = (ImageView) itemView.findViewById(R.id.img_cover_art);
        btnPlay = (ImageView) itemView.findViewById(R.id.btn_play);

    }

    RadioLibrarySubscribeHolder(ViewGroup parent) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_flat_square, parent, false));
    }

    /**
     * getLines must hold at least two entries, or List.get throws IndexOutOfBoundsException.
     */
    void setupView(Radio radio) {
        Glide.with(cover).load(radio.getImages().getImage300()).into(cover);
        upperText.setText(radio.getLines().get(0));
        lowerText.setText(radio.getLines().get(1));
    }
}
