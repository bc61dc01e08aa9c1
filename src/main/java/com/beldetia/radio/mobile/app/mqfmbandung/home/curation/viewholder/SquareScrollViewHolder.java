/*
 * Binds one curated content item into a square card with a cover image, two text lines and an
 * optional play button. The public constructors inflate row_square_scroll and look up the child
 * views once. onBindViewHolder runs the base bind first. It then decides whether the play button
 * shows, marks the model with the curation page as its source, and fills the texts from the
 * curation's chosen fields and row limits. Finally it loads the image, wires the clicks and hides
 * text by position.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;

public class SquareScrollViewHolder extends BaseCurationItemHolder {

    public ImageView mImage;
    public TextView mUpperText, mLowerText;
    public View mTextContainer;
    public ImageView btnPlay;

    /**
     * Views are found once per holder, so each bind only updates them; the upper line is made bold
     * here, once, rather than on every bind.
     */
    private SquareScrollViewHolder(View v, boolean selectable) {
        super(v, selectable);
        mUpperText = (TextView) v.findViewById(R.id.tv_upper);
        FontHelper.Bold(v.getContext(), mUpperText);

        mLowerText = (TextView) v.findViewById(R.id.tv_below);
        mImage = (ImageView) v.findViewById(R.id.img_cover_art);
        btnPlay = (ImageView) v.findViewById(R.id.btn_play);
        mTextContainer = v.findViewById(R.id.container_tv);
    }

    @Override
    public void onBindViewHolder(CurationPagesMetadata curation, ModelWithAction modelWithAction,
                                 int position, View.OnClickListener listener, View.OnClickListener listenerPlay, CurationAdapter.CurationListener curationListener) {
        super.onBindViewHolder(curation, modelWithAction, position, listener, listenerPlay, curationListener);

        // The category number is used only to decide whether the play button is shown.
        int type = ModelContract.getCategoryInt(modelWithAction.getContentTypeString());

        // The global flag overrides the category check: when it is off, the button is hidden for
        // every item whatever its type.
        if(!CustomProject.isShowButtonPlay){
            btnPlay.setVisibility(View.GONE);
        }else {
            // Content categories that have no play button
            switch (type) {
                case 5:
                case 2:
                case 12:
                case 1:
                case 8:
                case 6:
                    btnPlay.setVisibility(View.GONE);
                    break;
                // The play listener is attached only when the button is shown.
                default:
                    btnPlay.setVisibility(View.VISIBLE);
                    btnPlay.setOnClickListener(listenerPlay);
            }
        }

        // Tags the shared model with this curation page and a fixed source type before the click
        // listeners can use it.
        modelWithAction.setSourceContentId(curation.getCurationPageId());
        modelWithAction.setSourceContentType("CurationPageContent");

        // Row limits come from the curation metadata, so every item in one curation gets the same
        // limits.
        mUpperText.setMaxLines(curation.getmDynamicField1Row());
        mLowerText.setMaxLines(curation.getmDynamicField2Row());

        // The curation's field names choose which of the model's values appear in each line.
        mUpperText.setText(modelWithAction.getDynamicField1(curation.getmDynamicField1()));
        mLowerText.setText(modelWithAction.getDynamicField2(curation.getmDynamicField2()));

        // The blur drawable fills the view at once; PlaceholderUtil then loads the large cover,
        // with the model's placeholder, into the same view.
        Glide.with(mImage).load(R.drawable.bg_blur).into(mImage);
        String img = modelWithAction.getCoverImageLarge();
        PlaceholderUtil.into(mImage.getContext(), modelWithAction.getPlaceholder(), img, mImage);

        itemView.setOnClickListener(listener);
        // Returning true consumes the long press, so no normal click fires after it.
        itemView.setOnLongClickListener(v -> {
            modelWithAction.onLongClick(curationListener.getBaseActivity());
            return true;
        });

        // Every case sets all three views, so a recycled holder never keeps an earlier item's
        // visibility. For example, position 0 shows only the image and position 1 shows only the
        // upper line; positions 2 and up show both lines.
        switch (position){
            case 0:
                mLowerText.setVisibility(View.GONE);
                mUpperText.setVisibility(View.GONE);
                mTextContainer.setVisibility(View.GONE);
                break;
            case 1:
                mLowerText.setVisibility(View.GONE);
                mUpperText.setVisibility(View.VISIBLE);
                mTextContainer.setVisibility(View.VISIBLE);
                break;
            case 2:
                mLowerText.setVisibility(View.VISIBLE);
                mUpperText.setVisibility(View.VISIBLE);
                mTextContainer.setVisibility(View.VISIBLE);
                break;
            default:
                mLowerText.setVisibility(View.VISIBLE);
                mUpperText.setVisibility(View.VISIBLE);
                mTextContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A selection change needs no visual update on this card.
     */
    @Override
    public void onSelectCompleted(boolean isChecked) {

    }

    public SquareScrollViewHolder(ViewGroup parent) {
        this(parent, false);
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    public SquareScrollViewHolder(ViewGroup parent, boolean selectable) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_square_scroll, parent, false), selectable);
    }
}
