/*
 * Holds one row of the layout-setting list, inflated from row_setting_layout. It caches the row's
 * title, icon and check mark views so the adapter can bind them without repeated lookups.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.setting.dialog.Layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class LayoutSettingHolder extends RecyclerView.ViewHolder {

    public View view;
    public TextView txtTitle;
    public ImageView imgIcon, imgCheck;

    public LayoutSettingHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_setting_layout, parent, false));
    }

    public LayoutSettingHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        txtTitle = itemView.findViewById(R.id.txt_name);
        imgCheck = itemView.findViewById(R.id.img_added);
        imgIcon = itemView.findViewById(R.id.img_icon);
    }
}
