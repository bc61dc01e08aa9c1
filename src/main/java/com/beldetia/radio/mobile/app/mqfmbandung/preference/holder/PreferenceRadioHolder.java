/*
 * Holds the views of one two-line radio preference row: a title, a subtitle, a cover image, an
 * action icon and a loading spinner. The ViewGroup constructor inflates row_preference_2_line
 * without attaching it to the parent, and the View constructor looks up each child by id.
 * PreferenceRadioAdapter sets these public fields directly while binding and when its click
 * callback reports back.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preference.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class PreferenceRadioHolder extends RecyclerView.ViewHolder {

    public View item;
    public TextView txtTitle;
    public TextView txtsubTitle;
    public ImageView imgCover;
    public ImageView btnAction;
    public ProgressBar loading;


    public PreferenceRadioHolder(@NonNull View view) {
        super(view);
        item = view;
        txtTitle = view.findViewById(R.id.tv_title);
        txtsubTitle = view.findViewById(R.id.tv_subtitle);
        imgCover = view.findViewById(R.id.img_cover_art);
        btnAction = view.findViewById(R.id.img_action);
        // item is the same view as the view parameter, so this lookup searches the same hierarchy
        // as the lines above.
        loading = item.findViewById(R.id.loading);
    }



    public PreferenceRadioHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_preference_2_line ,parent, false));
    }
}
