/*
 * Holds the three text views of one rundown row. The ViewGroup constructor inflates row_rundown
 * without attaching it to the parent. The View constructor then looks up the type, time and
 * content views.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.rundown;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.mqfmbandung.R;

public class RundownViewHolder extends RecyclerView.ViewHolder {
    TextView textTime, textContet, textType;
    public RundownViewHolder(View itemView) {
        super(itemView);
        textType = itemView.findViewById(R.id.txt_type);
        textTime = itemView.findViewById(R.id.txt_time);
        textContet = itemView.findViewById(R.id.txt_content);
    }

    public RundownViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rundown, parent, false));

    }
}
