/*
 * Binds a curation item into a square grid tile with a bold upper text, a lower text, a large
 * cover and an optional play button. The play button appears only when the project flag allows it
 * and the item's content category is not in an excluded set. Text lines and their container are
 * shown or hidden by the bind position. The row click and a long press, which calls
 * item.onLongClick, are attached on each bind.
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

public class SquareGridViewHolder extends BaseCurationItemHolder {
    public TextView mUpperText, mLowerText;
    public ImageView mImage, btnPlay;
    public View mTextContainer;


    /**
     * Private: tiles are only built from a parent with the row_square_grid_fix layout. The upper
     * text's bold font is applied once here.
     */
    private SquareGridViewHolder(View view, boolean onMorePage) {
        super(view, onMorePage);
        mUpperText = (TextView) view.findViewById(R.id.tv_upper);
        FontHelper.Bold(view.getContext(), mUpperText);
        mLowerText = (TextView) view.findViewById(R.id.tv_below);
        mImage = (ImageView) view.findViewById(R.id.img_cover_art);
        btnPlay = (ImageView) view.findViewById(R.id.btn_play);
        mTextContainer = view.findViewById(R.id.container_tv);
    }

    /**
     * Public entry point. The caller chooses whether the tile is the more-page variant.
     */
    public SquareGridViewHolder(ViewGroup parent, boolean onMorePage) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_square_grid_fix, parent, false), onMorePage);
    }

    /**
     * Intentionally empty: the square tile has no selection marker.
     */
    @Override
    public void onSelectCompleted(boolean isSelected) {

    }


    @Override
    public void onBindViewHolder(CurationPagesMetadata metadata, ModelWithAction item, int position, View.OnClickListener onClickListener, View.OnClickListener onClickBtnPlay, CurationAdapter.CurationListener listener) {
        super.onBindViewHolder(metadata, item, position, onClickListener, onClickBtnPlay, listener);

        // Maps the item's content type string to the integer category checked in the switch below.
        int contentTypeInt = ModelContract.getCategoryInt(item.getContentTypeString());

        if (!CustomProject.isShowButtonPlay) {
            btnPlay.setVisibility(View.GONE);
        } else {
            // content categories that never show a play button
            switch (contentTypeInt) {
                case 5:
                case 2:
                case 12:
                case 1:
                case 8:
                case 6:
                    btnPlay.setVisibility(View.GONE);
                    break;
                default:
                    btnPlay.setVisibility(View.VISIBLE);
                    btnPlay.setOnClickListener(onClickBtnPlay);
                    break;
            }
        }

        // The metadata supplies each line's row limit and which item field fills it. The upper
        // line uses field 1 and the lower line uses field 2.
        mUpperText.setMaxLines(metadata.getmDynamicField1Row());
        mLowerText.setMaxLines(metadata.getmDynamicField2Row());

        mUpperText.setText(item.getDynamicField1(metadata.getmDynamicField1()));
        mLowerText.setText(item.getDynamicField2(metadata.getmDynamicField2()));
        Glide.with(mImage)
                .load(R.drawable.bg_blur)
                .into(mImage);

        // The tile uses the large cover URL, loaded after the blurred drawable into the same view.
        String imgUrl = item.getCoverImageLarge();

        PlaceholderUtil.into(mImage.getContext(), item.getPlaceholder(), imgUrl, mImage);
        itemView.setOnClickListener(onClickListener);
        itemView.setOnLongClickListener(v -> {
            item.onLongClick(listener.getBaseActivity());
            return true;
        });

        // Visibility follows the bind position, and the text container is switched together with
        // the two lines. Position 0 hides everything, so the tile shows only the image. Position 1
        // shows only the upper text. Position 2 or any higher position shows both lines.
        switch (position) {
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

            case 0:
                mLowerText.setVisibility(View.GONE);
                mUpperText.setVisibility(View.GONE);
                mTextContainer.setVisibility(View.GONE);
                break;

            default:
                mLowerText.setVisibility(View.VISIBLE);
                mUpperText.setVisibility(View.VISIBLE);
                mTextContainer.setVisibility(View.VISIBLE);
                break;
        }
    }
}
