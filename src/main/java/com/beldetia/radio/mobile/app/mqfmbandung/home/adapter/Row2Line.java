/*
 * Holds and fills one two-line row of a RecyclerView: a bold title, a subtitle, cover art over a
 * blurred backdrop and a more button. bindView skips loading items and otherwise wires row taps to
 * an ItemSelected callback and the more button to the model's long-click action.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseActivity;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.interfaces.ItemSelected;

public class Row2Line extends RecyclerView.ViewHolder {
    public TextView mTitle;
    public TextView mSubtitleUpper;
    public ImageView mImg;
    public ImageView imgOffline;
    public View btnMore;


    /**
     * Inflates row_2_line against the parent for its layout params but leaves attaching the view
     * to the RecyclerView.
     */
    public Row2Line(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_2_line, parent, false));
    }

    public Row2Line(View itemView) {
        super(itemView);

        mTitle = itemView.findViewById(R.id.tv_title);
        FontHelper.Bold(itemView.getContext(), mTitle);
        mSubtitleUpper = itemView.findViewById(R.id.tv_artist);
        mImg = itemView.findViewById(R.id.img_cover_art);
        imgOffline = itemView.findViewById(R.id.offline);
        btnMore = itemView.findViewById(R.id.btnMore);
    }


    /**
     * Builds a holder from the loading_item layout; bindView returns immediately for models
     * flagged as loading, so this holder's views are never filled.
     */
    public static Row2Line loading(ViewGroup parent) {
        return new Row2Line(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false));
    }


    public void bindView(ModelWithAction model, int position, BaseActivity baseActivity, ItemSelected itemSelected) {
        if (model.isLoadingItem())
            return;

        /* Blurred background first */
        Glide.with(mImg)
                .load(R.drawable.bg_blur)
                .into(mImg);

        /* Then the cover art with its placeholder */
        PlaceholderUtil.into(mImg.getContext(), model.getImages().getPlaceholder(), model.getImages().getImage300(), mImg);

        // Takes the first two entries of getLines as title and subtitle, so every bound model
        // needs at least two lines.
        mTitle.setText(model.getLines().get(0));
        mSubtitleUpper.setText(model.getLines().get(1));
        btnMore.setOnClickListener(v -> model.onLongClick(baseActivity));
        // The position is captured at bind time and passed to onSelect together with the model.
        itemView.setOnClickListener(v -> itemSelected.onSelect(model, position));
    }


}
