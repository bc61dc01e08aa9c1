/*
 * Holds one share-target row's root view, icon and name label, looked up once so binding does not
 * search the layout again. The ViewGroup constructor inflates social_media_item with attachToRoot
 * false, since RecyclerView attaches rows itself.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class ShareHolder extends RecyclerView.ViewHolder {
    public View item;
    public TextView txtName;
    public ImageView imgIcon;
    public ShareHolder(View item) {
        super(item);
        this.item = item;
        imgIcon = item.findViewById(R.id.img_icon);
        txtName = item.findViewById(R.id.txt_name);
    }


    public ShareHolder(ViewGroup p){
        this(LayoutInflater.from(p.getContext()).inflate(R.layout.social_media_item, p, false));
    }
}
