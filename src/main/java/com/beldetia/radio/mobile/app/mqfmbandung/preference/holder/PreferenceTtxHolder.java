/*
 * Holds the views of one image tile, used in two ways. PreferenceTtxAdapter fills its public views
 * directly. As a BaseCurationItemHolder, it also binds curation models through two public
 * onBindViewHolder overrides; each one runs the superclass binding, then the private shared
 * binder, then installs the given click listener on the whole tile. The View constructor is
 * private, so holders are created only through the inflating constructors, which use
 * card_inline_bg or a caller-supplied layout.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preference.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.CurationPreferenceAdapter;

public class PreferenceTtxHolder extends BaseCurationItemHolder {

    public View item;
    public View viewBackground;
    public View viewDim;
    public TextView txtTitle;
    public ImageView imgSelected;
    public ProgressBar loading;


    private PreferenceTtxHolder(View itemView) {
        super(itemView, false);
        item = itemView;
        viewBackground = itemView.findViewById(R.id.view_background);
        viewDim = itemView.findViewById(R.id.view_dim);
        txtTitle = itemView.findViewById(R.id.txt_title);
        imgSelected = itemView.findViewById(R.id.img_selected);
        loading = itemView.findViewById(R.id.loading);
    }


    @Override
    public void onSelectCompleted(boolean success) {
        if(success){

            imgSelected.setVisibility(View.VISIBLE);
        }else {
            imgSelected.setVisibility(View.GONE);

        }
    }

    /**
     * Shared binding for both curation paths. A TtxModel uses its term name and its own color,
     * while any other model uses a black overlay and its first line of text.
     */
    private void onBindViewHolder(CurationPagesMetadata metadata, ModelWithAction model, int position, View.OnClickListener itemClickListener, View.OnClickListener moreListener) {
        if(model instanceof TtxModel){
            TtxModel ttxModel = (TtxModel) model;
            imgSelected.setVisibility(View.GONE);

            loading.setVisibility(View.GONE);
            Glide.with(item.getContext()).load(ttxModel.getImages().getImage300()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    viewBackground.setBackground(resource);
                }
            });

            // A color string of length 0 or 1 falls back to black; for example, "#FF0000" has
            // length 7 and is parsed.
            viewDim.setBackgroundColor(ttxModel.getColor().length()>1?Color.parseColor(ttxModel.getColor()):Color.BLACK);

            viewDim.setAlpha(0.4f);
            txtTitle.setText(ttxModel.getT().getName());
        }else {

            imgSelected.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            Glide.with(item.getContext()).load(model.getImages().getImage300()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    viewBackground.setBackground(resource);
                }
            });
            viewDim.setBackgroundColor(Color.BLACK);
            viewDim.setAlpha(0.4f);
            // This requires at least one entry in getLines(), otherwise get(0) throws
            // IndexOutOfBoundsException.
            txtTitle.setText(model.getLines().get(0));

        }

    }

    @Override
    public void onBindViewHolder(CurationPagesMetadata metadata, ModelWithAction model, int position, View.OnClickListener itemClickListener, View.OnClickListener moreListener, CurationAdapter.CurationListener listener) {
        super.onBindViewHolder(metadata, model, position, itemClickListener, moreListener, listener);
        // Runs after the superclass binding, so the tile's own views end up in the state set here.
        onBindViewHolder(metadata, model, position, itemClickListener, moreListener);
        // The click listener is set last, so it replaces any listener the superclass may have set
        // on item.
        item.setOnClickListener(itemClickListener);
    }

    @Override
    public void onBindViewHolder(CurationPagesMetadata metadata, ModelWithAction action, int position, View.OnClickListener itemClickListener, View.OnClickListener moreListener, CurationPreferenceAdapter.CurationListener listener) {
        super.onBindViewHolder(metadata, action, position, itemClickListener, moreListener, listener);
        onBindViewHolder(metadata, action, position, itemClickListener, moreListener);
        // Unlike the other overload, this path shows the checkmark from the model's selection
        // state, overriding the hidden state set by the shared binder.
        if(action.isSelected()){
            imgSelected.setVisibility(View.VISIBLE);
        }else{
            imgSelected.setVisibility(View.GONE);

        }
        item.setOnClickListener(itemClickListener);
    }

    public PreferenceTtxHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_inline_bg, parent, false));
    }

    /**
     * Lets callers reuse this holder with another layout, which must contain the same view ids
     * that the View constructor looks up.
     */
    public PreferenceTtxHolder(ViewGroup parent, int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }
}
