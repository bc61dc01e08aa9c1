/*
 * Binds a curation item into a tile with a bold upper text, a lower text, a medium cover image and
 * a play button. The constructor always passes false for the more-page flag. Play-button
 * visibility depends on a global project flag and on the item's content category, and text
 * visibility depends on the bind position. A row click and a long press, which calls
 * item.onLongClick, are attached on each bind.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.mqfmbandung.CustomProject;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;

public class ScrollFlatCircleViewHolder extends BaseCurationItemHolder {
    public TextView mUpperText, mLowerText;
    public ImageView mImage, btnPlay;

    @Override
    public void onSelectCompleted(boolean isSelected) {

    }

    /**
     * Private: instances are only created from a parent with the row_flat_circle layout, and never
     * as a more-page variant.
     */
    private ScrollFlatCircleViewHolder(View view) {
        super(view, false);
        mUpperText = (TextView) view.findViewById(R.id.tv_upper);
        FontHelper.Bold(view.getContext(), mUpperText);
        mLowerText = (TextView) view.findViewById(R.id.tv_below);
        mImage = (ImageView) view.findViewById(R.id.img_cover_art);
        btnPlay = (ImageView) view.findViewById(R.id.btn_play);
    }

    public ScrollFlatCircleViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_flat_circle, parent, false));
    }


    @Override
    public void onBindViewHolder(CurationPagesMetadata metadata, ModelWithAction item, int position, View.OnClickListener onClickListener, View.OnClickListener onClickBtnPlay, CurationAdapter.CurationListener listener) {
        super.onBindViewHolder(metadata, item, position, onClickListener, onClickBtnPlay, listener);

        // The play icon is loaded with fitCenter on every bind, whether or not the button ends up
        // visible.
        Glide.with(itemView.getContext())
                .load(R.drawable.ic_play_circle_mini_mini)
                .apply(new RequestOptions().fitCenter())
                .into(btnPlay);

        // Converts the item's content type string into the integer category used to decide on the
        // play button.
        int contentTypeInt = ModelContract.getCategoryInt(item.getContentTypeString());

        // When the project disables play buttons, the button is hidden and no listener is
        // attached. Otherwise category 5 gets no listener, and every other category has
        // onClickBtnPlay attached to the button.
        if (!CustomProject.isShowButtonPlay) {
            btnPlay.setVisibility(View.GONE);
        } else {

            if (contentTypeInt == 5) {
                btnPlay.setVisibility(View.GONE);
            } else {
                btnPlay.setVisibility(View.GONE);
                btnPlay.setOnClickListener(onClickBtnPlay);
            }
        }

        // Stamps the item with this curation page id and the "CurationPageContent" type before its
        // fields are read.
        item.setSourceContentId(metadata.getCurationPageId());
        item.setSourceContentType("CurationPageContent");

        // Field-1 and field-2 row counts from the metadata cap the upper and lower lines, and the
        // metadata's field selectors choose which item fields fill them.
        mUpperText.setMaxLines(metadata.getmDynamicField1Row());
        mLowerText.setMaxLines(metadata.getmDynamicField2Row());

        mUpperText.setText(item.getDynamicField1(metadata.getmDynamicField1()));
        mLowerText.setText(item.getDynamicField2(metadata.getmDynamicField2()));
        Glide.with(mImage)
                .load(R.drawable.bg_blur)
                .into(mImage);
        // The tile uses the medium cover URL. The blurred drawable is loaded into the same view
        // just before it.
        String coverArtUrl = item.getCoverImageMedium();

        PlaceholderUtil.into(mImage.getContext(), item.getPlaceholder(), coverArtUrl, mImage);
        itemView.setOnClickListener(onClickListener);
        itemView.setOnLongClickListener(v -> {
            item.onLongClick(listener.getBaseActivity());
            return true;
        });

        // Visibility is keyed on the bind position. Position 0 hides both texts and the play
        // button. Position 1 shows only the upper text. Position 2 or any higher position shows
        // both. For example, position 5 falls to default, and both lines are visible.
        switch (position) {
            case 1:
                mLowerText.setVisibility(View.GONE);
                mUpperText.setVisibility(View.VISIBLE);
                break;

            case 2:
                mLowerText.setVisibility(View.VISIBLE);
                mUpperText.setVisibility(View.VISIBLE);
                break;

            case 0:
                mLowerText.setVisibility(View.GONE);
                mUpperText.setVisibility(View.GONE);
                btnPlay.setVisibility(View.GONE);
                break;

            default:
                mLowerText.setVisibility(View.VISIBLE);
                mUpperText.setVisibility(View.VISIBLE);
                break;
        }
    }
}
