/*
 * Binds one curation item into a square card holding a cover image, an optional dim overlay and up
 * to two text lines. onBindViewHolder runs the base bind, shows a blur drawable, tags the model
 * with its source page, then calls setupImageCover, setupInfoText and bindData in that order.
 * setupInfoText in turn sets gravity, text size, line visibility and the text block's position.
 * Layout params are edited in place on the existing views, so each position branch sets all four
 * vertical anchors of the text container and its padding rather than relying on earlier values.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.flatSquare;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.CurationItemSquareBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.image.BitmapHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.ShadowHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;

public class FlatSquareGridHolder extends BaseCurationItemHolder {

    private CurationItemSquareBinding binding;

    /**
     * Applies the bold font to the first line only once, at construction, since no bind step
     * changes the typeface.
     */
    private FlatSquareGridHolder(CurationItemSquareBinding binding, boolean isOnMorePage) {
        super(binding.getRoot(), isOnMorePage);
        this.binding = binding;
        FontHelper.Bold(binding.getRoot().getContext(), binding.tvLine1);
    }


    /**
     * Selection state has no visual effect on this card.
     */
    @Override
    public void onSelectCompleted(boolean curationIsSelected) {

    }

    /**
     * Shortcut for a card that is not on the "more" page.
     */
    public FlatSquareGridHolder(ViewGroup viewGroup) {
        this(viewGroup, false);
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params and the view is
     * not added to it here.
     */
    public FlatSquareGridHolder(ViewGroup viewGroup, boolean isOnMorePage) {
        this(CurationItemSquareBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false), isOnMorePage);

    }

    /**
     * The listener argument also provides the activity used for display metrics and for the
     * long-press action.
     */
    @Override
    public void onBindViewHolder(CurationPagesMetadata curationPagesMetadata, ModelWithAction modelWithAction, int lineNumber, View.OnClickListener onClickListener, View.OnClickListener onPlayClick, CurationAdapter.CurationListener curationIsSelected) {
        super.onBindViewHolder(curationPagesMetadata, modelWithAction, lineNumber, onClickListener, onPlayClick, curationIsSelected);

        // Loads the blur drawable first so the cover shows something until bindData's image load
        // replaces it.
        Glide.with(binding.imgCover).load(R.drawable.bg_blur).into(binding.imgCover);

        // Marks the model as coming from this curation page, presumably for use by later click or
        // long-press handling.
        modelWithAction.setSourceContentId(curationPagesMetadata.getCurationPageId());
        modelWithAction.setSourceContentType("CurationPageContent");

        // Metrics are needed to turn dp sizes into pixels for margins, borders and padding.
        DisplayMetrics displayMetrics = curationIsSelected.getBaseActivity().getResources().getDisplayMetrics();
        setupImageCover(curationPagesMetadata, displayMetrics);
        setupInfoText(curationPagesMetadata, modelWithAction, displayMetrics, lineNumber);
        bindData(modelWithAction);
        binding.imgCover.setOnClickListener(onClickListener);
        // Returning true consumes the long press so it is not treated as unhandled.
        binding.imgCover.setOnLongClickListener(view -> {
            modelWithAction.onLongClick(curationIsSelected.getBaseActivity());
            return true;
        });


    }

    /**
     * When an outline is shown, the dim overlay is inset by the same 1dp as the border width so it
     * sits inside the border instead of covering it; without an outline both are zeroed.
     */
    private void setupImageCover(CurationPagesMetadata curationPagesMetadata, DisplayMetrics displayMetrics) {
        ShadowHelper.setupShadow(curationPagesMetadata, displayMetrics, isOnMorePage, binding.cardFrame, binding.imgCover, binding.viewDim);
        ConstraintLayout.LayoutParams imageOverlyParams = (ConstraintLayout.LayoutParams) binding.viewDim.getLayoutParams();

        if (curationPagesMetadata.isImgOutline(isOnMorePage)) {
            int singlePx = PixelHelper.dpToPixel(1, displayMetrics);
            imageOverlyParams.setMargins(singlePx, singlePx, singlePx, singlePx);
            binding.imgCover.setBorderWidth((float) singlePx);
        } else {
            imageOverlyParams.setMargins(0, 0, 0, 0);
            binding.imgCover.setBorderWidth(0f);
        }
    }

    /**
     * Maps text-align strings to gravity, with "center" and any unknown value both giving
     * Gravity.CENTER, and applies it to both lines.
     */
    private void setupInfoText(CurationPagesMetadata curationPagesMetadata, ModelWithAction modelWithAction, DisplayMetrics displayMetrics, int lineNumber) {
        int textGravity;
        switch (curationPagesMetadata.getTextAlign(isOnMorePage)) {
            case "right":
                textGravity = Gravity.END;
                break;
            case "left":
                textGravity = Gravity.START;
                break;
            case "center":
            default:
                textGravity = Gravity.CENTER;
        }
        binding.tvLine1.setGravity(textGravity);
        binding.tvLine2.setGravity(textGravity);

        setupInfoSize(curationPagesMetadata.getLayout(false));
        setupTextVisibility(lineNumber);

        ConstraintLayout.LayoutParams infoContainerParam = (ConstraintLayout.LayoutParams) binding.textContainer.getLayoutParams();
        // "outside" and any unknown value put the text below the cover and hide the overlay. Top
        // padding of 4dp applies only when lines are shown; bottom padding of 8dp also requires
        // the shadow to be on. For example, lineNumber 2 with no shadow gives padding 4dp top, 0
        // bottom.
        switch (curationPagesMetadata.getTextPosition(isOnMorePage)) {
            case "outside":
            default:
                binding.viewDim.setVisibility(View.GONE);
                binding.textContainer.setPadding(0, lineNumber == 0 ? 0 : PixelHelper.dpToPixel(4, displayMetrics), 0,
                        lineNumber == 0 || !curationPagesMetadata.isShowShadow(isOnMorePage) ? 0 : PixelHelper.dpToPixel(8, displayMetrics));
                // Only the top-to-bottom anchor is kept; the other three are cleared so anchors
                // from an earlier "inside" bind do not pull the text back over the image.
                infoContainerParam.topToBottom = binding.imgCover.getId();
                infoContainerParam.topToTop = ConstraintSet.UNSET;
                infoContainerParam.bottomToBottom = ConstraintSet.UNSET;
                infoContainerParam.bottomToTop = ConstraintSet.UNSET;
                break;
            // "inside" shows the overlay and draws the text on top of the cover, with the overlay
            // colour and white text set in setupImageOverly.
            case "inside":
                binding.viewDim.setVisibility(View.VISIBLE);
                setupImageOverly(modelWithAction);

                int padding = PixelHelper.dpToPixel(4, displayMetrics);
                // Vertical placement inside the image. "middle", the default, anchors both top and
                // bottom to the image to centre the block and pads only the sides. "top" and
                // "bottom" each anchor one edge and pad all four sides.
                switch (curationPagesMetadata.getTextVertAlign(isOnMorePage)) {
                    case "middle":
                    default:
                        infoContainerParam.topToBottom = ConstraintSet.UNSET;
                        infoContainerParam.topToTop = binding.imgCover.getId();
                        infoContainerParam.bottomToBottom = binding.imgCover.getId();
                        infoContainerParam.bottomToTop = ConstraintSet.UNSET;
                        binding.textContainer.setPadding(padding, 0, padding, 0);
                        break;
                    case "top":
                        infoContainerParam.topToBottom = ConstraintSet.UNSET;
                        infoContainerParam.topToTop = binding.imgCover.getId();
                        infoContainerParam.bottomToBottom = ConstraintSet.UNSET;
                        infoContainerParam.bottomToTop = ConstraintSet.UNSET;
                        binding.textContainer.setPadding(padding, padding, padding, padding);
                        break;
                    case "bottom":
                        infoContainerParam.topToBottom = ConstraintSet.UNSET;
                        infoContainerParam.topToTop = ConstraintSet.UNSET;
                        infoContainerParam.bottomToBottom = binding.imgCover.getId();
                        infoContainerParam.bottomToTop = ConstraintSet.UNSET;
                        binding.textContainer.setPadding(padding, padding, padding, padding);
                }
        }
    }

    /**
     * Turns a layout name into a column count. "grid" is treated as "grid-3", and any unknown name
     * falls back to 1, so this never returns 0.
     */
    private int getGridSpan(String layoutString) {
        switch (layoutString) {
            case "grid-1":
                return 1;
            case "grid-2":
                return 2;
            case "grid":
            case "grid-3":
                return 3;
            case "grid-4":
                return 4;
        }
        return 1;
    }

    /**
     * Text shrinks as columns grow. Span 3 uses 13sp, spans 1 and 2 use 14sp, and anything else
     * uses 12sp. For example, "grid-4" gives span 4, which falls to the default case and 12sp.
     */
    private void setupInfoSize(String layoutString) {
        switch (getGridSpan(layoutString)) {
            case 3:
                binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                break;
            case 1:
            case 2:
            case 0:
                binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            default:
                binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                break;
        }
    }

    /**
     * 0 hides both lines, 1 shows only the first, and 2 or any other value shows both.
     */
    private void setupTextVisibility(int lineNumber) {
        switch (lineNumber) {
            case 1:
                binding.tvLine1.setVisibility(View.VISIBLE);
                binding.tvLine2.setVisibility(View.GONE);
                break;
            case 2:
            default:
                binding.tvLine1.setVisibility(View.VISIBLE);
                binding.tvLine2.setVisibility(View.VISIBLE);
                break;
            case 0:
                binding.tvLine1.setVisibility(View.GONE);
                binding.tvLine2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Black is set first so it stays as the overlay if the model is not a TtxModel or its colour
     * fails to parse. Color.parseColor throws IllegalArgumentException on an unrecognised string,
     * and the catch leaves the black bitmap in place. A colour string of one character or less
     * also keeps black.
     */
    private void setupImageOverly(ModelWithAction modelWithAction) {
        binding.viewDim.setImageBitmap(BitmapHelper.fromColor(Color.BLACK));
        binding.tvLine1.setTextColor(Color.WHITE);
        binding.tvLine2.setTextColor(Color.WHITE);
        if (modelWithAction instanceof TtxModel) {
            TtxModel ttxModel = (TtxModel) modelWithAction;
            try {
                binding.viewDim.setImageBitmap(ttxModel.getColor().length() > 1 ?
                        BitmapHelper.fromColor(Color.parseColor(ttxModel.getColor())) : BitmapHelper.fromColor(Color.BLACK));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * getLines() must hold at least two entries, because index 1 is read even when only one line
     * is shown.
     */
    private void bindData(ModelWithAction modelWithAction) {
        PlaceholderUtil.into(binding.imgCover.getContext(), modelWithAction.getImages().getPlaceholder(), modelWithAction.getImages().getImage300(), binding.imgCover);
        binding.tvLine1.setText(modelWithAction.getLines().get(0));
        binding.tvLine2.setText(modelWithAction.getLines().get(1));

        if (modelWithAction instanceof TtxModel) {
            TtxModel ttxModel = (TtxModel) modelWithAction;
            // An image300 value shorter than 3 characters counts as missing. The cover is then
            // filled with the model's colour, or with colorPrimary if that colour cannot be
            // parsed. This replaces the image request started just above.
            if ((ttxModel.getImages().getImage300().isEmpty() ||
                    ttxModel.getImages().getImage300().length() < 3)) {
                try {
                    Glide.with(binding.imgCover.getContext()).load(
                            BitmapHelper.fromColor(Color.parseColor(ttxModel.getColor()))).into(binding.imgCover);
                } catch (Exception e) {
                    Glide.with(binding.imgCover.getContext()).load(
                            BitmapHelper.fromColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorPrimary))).into(binding.imgCover);
                    e.printStackTrace();
                }
            }
        }


        // category 4 is radio content
        if (ModelContract.getCategoryInt(modelWithAction.getContentTypeString()) == 4) {
            // The cast relies on every category-4 model being a Radio, so a different type with
            // that category would throw ClassCastException.
            Radio radio = (Radio) modelWithAction;
            // With manual stream status, "1" shows a red LIVE badge and any other value shows a
            // grey OFF badge. Without manual status, or for non-radio content, the badge is hidden
            // so a recycled view does not keep an earlier badge.
            if (radio.isStreamStatManual()) {
                if (radio.getStat_stream_manual().equals("1")) {
                    binding.tvStatStream.setText("LIVE");
                    binding.tvStatStream.setBackgroundResource(R.drawable.background_badge_red);
                } else {
                    binding.tvStatStream.setText("OFF");
                    binding.tvStatStream.setBackgroundResource(R.drawable.background_badge_grey);
                }
                binding.tvStatStream.setVisibility(View.VISIBLE);
            } else binding.tvStatStream.setVisibility(View.GONE);
        } else binding.tvStatStream.setVisibility(View.GONE);
    }

}
