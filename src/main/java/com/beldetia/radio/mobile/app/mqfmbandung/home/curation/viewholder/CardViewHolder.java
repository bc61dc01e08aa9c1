/*
 * Shows a rectangle row with upper and lower text over a wide cover image, inflated from
 * row_image_rectangle. Before showing the row, the bind writes the curation page id and type into
 * the model as its source. It then attaches onCoverClick for a tap and the model's own onLongClick
 * for a long press.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;

public class CardViewHolder extends BaseCurationItemHolder {

    public TextView mUpperText;
    public TextView mLowerText;
    public View mLayout;
    public ImageView mCoverArt;
    public ImageView btnPlay;

    private CardViewHolder(View view, boolean isOnMorePage) {
        super(view, isOnMorePage);
        mUpperText = view.findViewById(R.id.tv_upper);
        mLowerText = view.findViewById(R.id.tv_below);
        mLayout = view.findViewById(R.id.layout_main);
        mCoverArt = view.findViewById(R.id.img_cover_art);
        btnPlay = view.findViewById(R.id.btn_play);
    }

    public CardViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image_rectangle, parent, false), false);
    }

    @Override
    protected int getAnimation() {
        return R.anim.fade_in;
    }

    @Override
    public void onBindViewHolder(CurationPagesMetadata curationPagesMetadata, ModelWithAction model,
                                 int lineNumber, View.OnClickListener onCoverClick,
                                 View.OnClickListener onPlayClick,
                                 CurationAdapter.CurationListener curationListener) {
        // Calls the base's empty CurationAdapter overload, which does nothing.
        super.onBindViewHolder(curationPagesMetadata, model, lineNumber, onCoverClick, onPlayClick, curationListener);
        // Both branches leave the play button GONE. Categories other than 5 and 12 still have
        // onPlayClick attached to it.
        int mModelType = ModelContract.getCategoryInt(model.getContentTypeString());
        if (mModelType == 5 || mModelType == 12) {
            btnPlay.setVisibility(View.GONE);
        } else {
            btnPlay.setVisibility(View.GONE);
            btnPlay.setOnClickListener(onPlayClick);
        }
        // The source id and type are written into the model on every bind, before any click
        // listener is attached. A model shown in several curations keeps the source of its latest
        // bind.
        model.setSourceContentId(curationPagesMetadata.getCurationPageId());
        model.setSourceContentType("CurationPageContent");

        // getLines() must hold at least two entries, or List.get throws.
        mUpperText.setText(model.getLines().get(0));
        mLowerText.setText(model.getLines().get(1));

        // The wide cover and the wide placeholder are used to match the rectangle layout.
        String coverImage = model.getCoverImageWide();
        PlaceholderUtil.into(mCoverArt.getContext(), model.getImages().getPlaceholderWide(),
                coverImage, mCoverArt);

        itemView.setOnClickListener(onCoverClick);

        // Returning true consumes the long press, so it does not also fire onCoverClick.
        itemView.setOnLongClickListener(view -> {
            model.onLongClick(curationListener.getBaseActivity());
            return true;
        });
    }

    @Override
    public void onSelectCompleted(boolean isSelectionMode) {

    }
}
