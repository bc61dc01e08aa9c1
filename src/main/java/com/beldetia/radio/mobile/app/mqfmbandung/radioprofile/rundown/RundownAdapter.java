/*
 * Binds Rundown entries held by the generic ListAdapter to rundown rows. Each row shows the
 * entry's timestamp formatted by DateUtils, its content, and a readable label for its type. Every
 * view type gets the same holder.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.rundown;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.beldetia.radio.mobile.app.mqfmbandung.DateUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Rundown;

public class RundownAdapter extends ListAdapter<Rundown, RundownViewHolder> {
    Context mContext;
    /**
     * These are the raw type codes compared with getType(). As final fields with literal
     * initializers they count as constants, which the case labels below need.
     */
    public final String TYPE_SONG = "SONG";
    public final String TYPE_ADS = "ADVS_AUDIO";
    public final String TYPE_SOUND = "SOUND";
    public RundownAdapter(Context context){
        mContext = context;
    }

    @NonNull
    @Override
    public RundownViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
                                                int viewType) {
        return new RundownViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(@NonNull RundownViewHolder holder, int position) {
        Rundown rundown = get(position);
        holder.textTime.setText(DateUtils.toNormalHourGMT(rundown.getTimestamp()));
        holder.textContet.setText(rundown.getContent());

        String type = rundown.getType();
        // Known codes map to short labels, so "ADVS_AUDIO" shows as "Ads". Any other code reaches
        // default and is shown unchanged. A null type throws NullPointerException when switched
        // on.
        switch (type){
            case TYPE_SONG:
                type = "Song";
                break;
            case TYPE_ADS:
                type = "Ads";
                break;
            case TYPE_SOUND:
                type = "Sound";
                break;
            default:
                type = rundown.getType();
        }

        holder.textType.setText(type);

    }

}
