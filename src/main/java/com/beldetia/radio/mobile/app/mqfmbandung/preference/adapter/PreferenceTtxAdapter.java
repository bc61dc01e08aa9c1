/*
 * Binds preference items as image tiles, each with a translucent tinted overlay, a title and a
 * checkmark for the selected state. The background image is loaded with Glide into a SimpleTarget,
 * so it becomes the view's background instead of filling an ImageView. A tap shows a spinner and
 * hands off to the model's onItemClick, and the callback updates the checkmark and rebinds the
 * row. Items must be PreferenceTtxModel instances, because the bind casts each one.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preference.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.beldetia.radio.mobile.app.mqfmbandung.ListAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.PreferenceCallback;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.holder.PreferenceTtxHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.model.BasePreferenceModel;
import com.beldetia.radio.mobile.app.mqfmbandung.preference.model.PreferenceTtxModel;

public class PreferenceTtxAdapter extends ListAdapter<BasePreferenceModel, PreferenceTtxHolder> {

    Context context;

    public PreferenceTtxAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public PreferenceTtxHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PreferenceTtxHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceTtxHolder holder, int position) {
        BasePreferenceModel model = get(position);
        boolean isSelected = ((PreferenceTtxModel)model).isSelected();
        // The checkmark and spinner are reset first so that a recycled holder starts clean; the
        // checkmark's final state is set at the end of the bind.
        holder.imgSelected.setVisibility(View.GONE);
        holder.loading.setVisibility(View.GONE);

        // The loaded drawable is applied as the view's background when it is ready, so the tile
        // shows no image until loading finishes.
        Glide.with(holder.item.getContext()).load(model.getImage()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                holder.viewBackground.setBackground(resource);
            }
        });

        // Selected tiles get a black overlay, while others are tinted with the model's own color.
        if(isSelected ){
            holder.viewDim.setBackgroundColor(Color.BLACK);
        }else{
            // Color.parseColor throws IllegalArgumentException if the string is not in a format it
            // accepts.
            holder.viewDim.setBackgroundColor(Color.parseColor(model.getColor()));
        }


        // At 0.4 alpha the overlay only tints the image, which stays visible underneath.
        holder.viewDim.setAlpha(0.4f);
        holder.txtTitle.setText(model.getTitle());
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the request runs, the checkmark is hidden and the spinner is shown.
                holder.imgSelected.setVisibility(View.GONE);
                holder.loading.setVisibility(View.VISIBLE);

                model.onItemClick(context, new PreferenceCallback() {
                    @Override
                    public void onComplate(boolean success) {
                        if(success){

                            holder.imgSelected.setVisibility(View.VISIBLE);
                            holder.loading.setVisibility(View.GONE);
                        }else {
                            holder.imgSelected.setVisibility(View.GONE);
                            holder.loading.setVisibility(View.GONE);

                        }
                        // Rebinding redraws the tile from the model's isSelected state, which
                        // decides the final checkmark and overlay color.
                        notifyItemChanged(position);
                    }
                });

            }
        });

        // This final assignment overrides the reset above, so after binding the checkmark always
        // matches the model's selection state.
        holder.imgSelected.setVisibility(isSelected? View.VISIBLE:View.GONE);
    }

}
