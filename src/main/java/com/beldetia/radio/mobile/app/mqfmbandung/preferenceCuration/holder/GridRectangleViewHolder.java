/*
 * Renders a curation item as a rectangular card: a background image taken from the model's cover
 * or fallback image, a tinted dim overlay, a title and a selection checkmark. Both public binding
 * overloads call the base holder first and then the private binder. The private binder fills the
 * image, overlay and title, and uses the position index to decide whether the overlay and title
 * show. Each overload then attaches the play listener to the whole card. The preference overload
 * also shows the model's selected state in the checkmark, so it must run after the private binder,
 * which always hides that checkmark.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.holder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;
import com.beldetia.radio.mobile.app.mqfmbandung.preferenceCuration.adapter.CurationPreferenceAdapter;

public class GridRectangleViewHolder extends BaseCurationItemHolder {
    public View item;
    public ImageView viewBackground;
    public View viewDim;
    public TextView txtTitle;
    public ImageView imgSelected;
    public ProgressBar loading;

    /**
     * Inflates a caller-chosen layout without attaching it to the parent, because RecyclerView
     * attaches item views itself; the layout must contain every id looked up below.
     */
    public GridRectangleViewHolder(ViewGroup parent, int layoutRId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutRId, parent, false));
    }
    /**
     * Same as above, but with the default card_inline_bg layout.
     */
    public GridRectangleViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_inline_bg, parent, false));
    }

    /**
     * Looks up every child view once so binding does not repeat findViewById; a layout missing one
     * of these ids leaves that field null, and binding then fails on it.
     */
    public GridRectangleViewHolder(View itemView) {
        super(itemView, false);
        item = itemView;
        viewBackground = (ImageView)itemView.findViewById(R.id.view_background);
        viewDim = itemView.findViewById(R.id.view_dim);
        txtTitle = (TextView)itemView.findViewById(R.id.txt_title);
        imgSelected = (ImageView)itemView.findViewById(R.id.img_selected);
        loading = (ProgressBar)itemView.findViewById(R.id.loading);
    }

    @Override
    public void onSelectCompleted(boolean w){
        if(w){
            imgSelected.setVisibility(View.VISIBLE);
        }else{
            imgSelected.setVisibility(View.GONE);
        }
    }
    /**
     * Fills the card from the model. TtxModel items take their title from getT().getName() and
     * their tint from their own color; every other model uses a black tint and its first line as
     * the title.
     */
    private void onBindViewHolder(CurationPagesMetadata curation, ModelWithAction model, int currentOwnIndex, View.OnClickListener onToggleListener, View.OnClickListener onMoreListener){
        String imgPath = "";
        if(model instanceof com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel){
            com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel ttxModel = (TtxModel) model;
            int backgroundColor = Color.BLACK;
            imgSelected.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            // The cover image wins only when it is non-null, non-empty and at least five
            // characters long; a four-character value, for example, falls back to image300.
            String coverImage300 = model.getImages().getCoverImages().getCoverImage640();
            imgPath = model.getImages().getImage300();
            if (coverImage300 != null && !coverImage300.isEmpty() && coverImage300.length() >= 5)
                imgPath = coverImage300;
            Glide.with(viewBackground)
                    .load(imgPath)
                    .into(viewBackground);

            // The tint stays black unless the color string has more than one character;
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            if (ttxModel.getColor().length() > 1)
                backgroundColor = Color.parseColor(ttxModel.getColor());

            viewDim.setBackgroundColor(backgroundColor);
            // An alpha of 0.4 keeps the background image visible through the tint.
            viewDim.setAlpha(0.4f);
            txtTitle.setText(ttxModel.getT().getName());
        }else{
            imgSelected.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            String coverImage300 = model.getImages().getCoverImages().getCoverImage640();
            imgPath = model.getImages().getImage300();
            if (coverImage300 != null && !coverImage300.isEmpty() && coverImage300.length() >= 5)
                imgPath = coverImage300;
            Glide.with(viewBackground)
                    .load(imgPath)
                    .into(viewBackground);
            viewDim.setBackgroundColor(Color.BLACK);
            viewDim.setAlpha(0.4f);
            // Requires getLines() to hold at least one entry.
            txtTitle.setText(model.getLines().get(0));
        }
        // Only index 1 shows the overlay and title; index 0 and any other value, such as 2 or -1,
        // hide both.
        if (currentOwnIndex == 0) {
            viewDim.setVisibility(View.GONE);
            txtTitle.setVisibility(View.GONE);
        } else if (currentOwnIndex == 1) {
            viewDim.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.VISIBLE);
        } else {
            viewDim.setVisibility(View.GONE);
            txtTitle.setVisibility(View.GONE);
        }
        if(model instanceof com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel){
            com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel ttxModel = (TtxModel) model;
            int backgroundColor = Color.BLACK;
            imgSelected.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            String coverImage300 = model.getImages().getCoverImages().getCoverImage640();
            imgPath = model.getImages().getImage300();
            if (coverImage300 != null && !coverImage300.isEmpty() && coverImage300.length() >= 5)
                imgPath = coverImage300;
            Glide.with(viewBackground)
                    .load(imgPath)
                    .into(viewBackground);
            if (ttxModel.getColor().length() > 1)
                backgroundColor = Color.parseColor(ttxModel.getColor());
            viewDim.setBackgroundColor(backgroundColor);
            viewDim.setAlpha(0.4f);
            txtTitle.setText(ttxModel.getT().getName());
        }else{
            imgSelected.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            String coverImage300 = model.getImages().getCoverImages().getCoverImage640();
            String imgPathh = model.getImages().getImage300();
            if (coverImage300 != null && !coverImage300.isEmpty() && coverImage300.length() >= 5)
                imgPathh = coverImage300;
            Glide.with(viewBackground)
                    .load(imgPathh)
                    .into(viewBackground);
            viewDim.setBackgroundColor(Color.BLACK);
            viewDim.setAlpha(0.4f);
            txtTitle.setText(model.getLines().get(0));
        }
        if (currentOwnIndex == 0) {
            viewDim.setVisibility(View.GONE);
            txtTitle.setVisibility(View.GONE);
        } else if (currentOwnIndex == 1) {
            viewDim.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.VISIBLE);
        } else {
            viewDim.setVisibility(View.GONE);
            txtTitle.setVisibility(View.GONE);
        }

        // Sets the toggle listener on the card; both public overloads replace it with their play
        // listener straight after this call returns.
        item.setOnClickListener(onToggleListener);
    }
    @Override
    public void onBindViewHolder(CurationPagesMetadata curation, ModelWithAction model, int currentOwnIndex, View.OnClickListener onPlayListener, View.OnClickListener onMoreListener, CurationAdapter.CurationListener listener) {
        // The base holder binds first, then the card-specific fill runs, and the card click is
        // bound last.
        super.onBindViewHolder(curation, model, currentOwnIndex, onPlayListener, onMoreListener, listener);
        onBindViewHolder(curation, model, currentOwnIndex, onPlayListener, onMoreListener);
        item.setOnClickListener(onPlayListener);
    }


    @Override
    public void onBindViewHolder(CurationPagesMetadata curation, ModelWithAction model, int currentOwnIndex, View.OnClickListener onPlayListener, View.OnClickListener onMoreListener, CurationPreferenceAdapter.CurationListener listener) {
        super.onBindViewHolder(curation, model, currentOwnIndex, onPlayListener, onMoreListener, listener);
        onBindViewHolder(curation, model, currentOwnIndex, onPlayListener, onMoreListener);
        // Must come after the private binder, which hides the checkmark for every model; a
        // selected model gets it shown again here.
        if(model.isSelected()){
            imgSelected.setVisibility(View.VISIBLE);
        }else{
            imgSelected.setVisibility(View.GONE);
        }
        item.setOnClickListener(onPlayListener);
    }

}
