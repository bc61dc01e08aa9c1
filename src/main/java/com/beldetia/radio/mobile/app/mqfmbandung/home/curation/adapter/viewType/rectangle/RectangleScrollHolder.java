/*
 * Renders one curation tile as a fixed-width cover image with up to two text lines.
 * onBindViewHolder reads screen metrics from the listener's activity. setupImageCover then sizes
 * the cover and sets its shadow and outline, and setupInfoText places and styles the text inside
 * or below the image. bindData loads the picture and the lines, plus a stream badge for radio
 * items. Each layout choice comes from the item's size, alignment and position strings read with
 * isOnMorePage, and each branch resets the fields it touches, since a holder can be bound again to
 * another item.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.rectangle;

import android.content.res.Configuration;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ModelContract;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Radio;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.CurationItemRectangleScrollBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.image.BitmapHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.ShadowHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;

public class RectangleScrollHolder extends BaseCurationItemHolder {

    /**
     * Created once per holder and written by every setup method, so a view property set on one
     * bind stays until a later bind overwrites it.
     */
    CurationItemRectangleScrollBinding binding;

    /**
     * The bold font for tvLine1 is applied here, once per holder, rather than on every bind.
     */
    private RectangleScrollHolder(CurationItemRectangleScrollBinding binding, boolean isOnMorePage) {
        super(binding.getRoot(), isOnMorePage);
        this.binding = binding;

        FontHelper.Bold(binding.getRoot().getContext(), binding.tvLine1);
    }

    /**
     * Same as passing isOnMorePage as false.
     */
    public RectangleScrollHolder(ViewGroup parent) {
        this(parent, false);
    }

    public RectangleScrollHolder(ViewGroup parent, boolean isOnMorePage) {
        // Inflates with attachToRoot false, so the parent only supplies layout params and the view
        // is not added to it here.
        this(CurationItemRectangleScrollBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), isOnMorePage);
    }

    @Override
    public void onBindViewHolder(CurationPagesMetadata item, ModelWithAction action, int infoType, final View.OnClickListener headerClick, View.OnClickListener headerSubtextClick, CurationAdapter.CurationListener curationListener) {
        super.onBindViewHolder(item, action, infoType, headerClick, headerSubtextClick, curationListener);
        // The blurred background is requested first; bindData later sends the item's own image
        // request into the same view, so that later request is the one left in effect.
        Glide.with(binding.imgCover).load(R.drawable.bg_blur).into(binding.imgCover);

        // The action is tagged with this curation page as its source before any click or long
        // click can use it.
        action.setSourceContentId(item.getCurationPageId());
        action.setSourceContentType("CurationPageContent");
        // Metrics and orientation are read on each bind, so the tile width follows the current
        // rotation.
        DisplayMetrics dm = curationListener.getBaseActivity().getResources().getDisplayMetrics();
        int orientation = curationListener.getBaseActivity().getResources().getConfiguration().orientation;
        setupImageCover(item, dm, orientation);
        setupInfoText(item, action, dm, infoType);

        bindData(action);

        binding.imgCover.setOnClickListener(headerClick);
        // Returning true consumes the long press, so the click listener set just above does not
        // also fire.
        binding.imgCover.setOnLongClickListener(view -> {
            action.onLongClick(curationListener.getBaseActivity());
            return true;
        });
    }

    private void setupImageCover(CurationPagesMetadata item, DisplayMetrics dm, int orientation) {
        int targetWidth;
        // Landscape uses heightPixels, the screen side that runs across in portrait, so the width
        // is based on the same side in both orientations.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            targetWidth = dm.widthPixels;
        } else {
            targetWidth = dm.heightPixels;
        }

        int imgWidth, dimPadding;
        // Example: a portrait width of 1080 px with "small" gives 1080 / 4 = 270 px, while an
        // unknown size string falls to "medium" and gives 1080 / 3 = 360 px.
        switch (item.getSize(isOnMorePage)) {
            case "large":
                imgWidth = targetWidth / 2;
                dimPadding = 6;
                break;
            case "small":
                imgWidth = targetWidth / 4;
                dimPadding = 4;
                break;
            case "extra-small":
                imgWidth = targetWidth / 5;
                dimPadding = 4;
                break;
            case "medium":
            default:
                imgWidth = targetWidth / 3;
                dimPadding = 5;
                break;
        }
        binding.imgCover.getLayoutParams().width = imgWidth;

        // The shadow thickness is the size's padding (6, 5 or 4 dp) only when the image is
        // rounded, otherwise 0 is passed to ShadowHelper.
        int shadowThike = item.isImgRounded(isOnMorePage) ? PixelHelper.dpToPixel(dimPadding, dm) : 0;
        ShadowHelper.setupShadow(item, shadowThike, isOnMorePage, binding.cardFrame, binding.imgCover, binding.viewDim);

        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) binding.viewDim.getLayoutParams();
        // An outline insets the dim layer by 1 dp on every side and draws a border of the same
        // width, so the overlay stays inside the border; the else branch clears both for a reused
        // holder.
        if (item.isImgOutline(isOnMorePage)) {
            int pad = PixelHelper.dpToPixel(1, dm);
            param.setMargins(pad, pad, pad, pad);
            binding.imgCover.setBorderWidth((float) pad);
        } else {
            param.setMargins(0, 0, 0, 0);
            binding.imgCover.setBorderWidth(0f);
        }
    }

    private void setupInfoText(CurationPagesMetadata item, ModelWithAction action, DisplayMetrics dm, int infoType) {
        // Both lines always get the same gravity, and any value other than "left" or "right"
        // centres them.
        switch (item.getTextAlign(isOnMorePage)) {
            case "left":
                binding.tvLine1.setGravity(Gravity.START);
                binding.tvLine2.setGravity(Gravity.START);
                break;
            case "right":
                binding.tvLine1.setGravity(Gravity.END);
                binding.tvLine2.setGravity(Gravity.END);
                break;
            case "center":
            default:
                binding.tvLine1.setGravity(Gravity.CENTER);
                binding.tvLine2.setGravity(Gravity.CENTER);
                break;
        }

        setupInfoSize(item.getSize(isOnMorePage));
        setupTextVisibility(infoType);
        // These params are edited in place, and every branch below sets all four vertical anchors
        // so that anchors from an earlier bind cannot remain.
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) binding.textContainer.getLayoutParams();
        switch (item.getTextPosition(isOnMorePage)) {
            case "inside":
                // Text placed inside sits over the image, so the dim layer is shown and
                // setupImageOverly sets the colour layer and white text.
                binding.viewDim.setVisibility(View.VISIBLE);
                setupImageOverly(action);
                int pad = PixelHelper.dpToPixel(4, dm);
                // "top" anchors the container to the image top, "bottom" to its bottom, and
                // "middle" (also the default) to both, which centres it vertically; only "middle"
                // drops the vertical padding.
                switch (item.getTextVertAlign(isOnMorePage)) {
                    case "top":
                        param.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                        param.topToTop = binding.imgCover.getId();
                        param.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                        param.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                        binding.textContainer.setPadding(pad, pad, pad, pad);
                        break;
                    case "bottom":
                        param.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                        param.topToTop = ConstraintLayout.LayoutParams.UNSET;
                        param.bottomToBottom = binding.imgCover.getId();
                        param.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                        binding.textContainer.setPadding(pad, pad, pad, pad);
                        break;
                    case "middle":
                    default:
                        param.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                        param.topToTop = binding.imgCover.getId();
                        param.bottomToBottom = binding.imgCover.getId();
                        param.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                        binding.textContainer.setPadding(pad, 0, pad, 0);
                        break;
                }
                break;
            case "outside":
            default:
                binding.viewDim.setVisibility(View.GONE);

                // Example: infoType 0 hides both lines, so there is no padding. Otherwise the top
                // is 4 dp and the bottom is 8 dp only when the item shows a shadow, so infoType 2
                // without a shadow gives 4 dp on top and 0 at the bottom.
                binding.textContainer.setPadding(0, infoType == 0 ? 0 : PixelHelper.dpToPixel(4, dm), 0, (infoType == 0 || !item.isShowShadow(isOnMorePage)) ? 0 : PixelHelper.dpToPixel(8, dm));
                param.topToBottom = binding.imgCover.getId();
                param.topToTop = ConstraintLayout.LayoutParams.UNSET;
                param.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                param.bottomToTop = ConstraintLayout.LayoutParams.UNSET;

                // The theme text colour is restored here because an earlier "inside" bind on this
                // holder may have left the text white.
                binding.tvLine1.setTextColor(ThemeHelper.getColorAttr(binding.getRoot().getContext(), R.attr.colorText1));
                binding.tvLine2.setTextColor(ThemeHelper.getColorAttr(binding.getRoot().getContext(), R.attr.colorText1));
                break;
        }
    }

    /**
     * Maps the size to an sp text size: large 14, medium 13, small 12, extra-small 11, and 13 for
     * any other string.
     */
    private void setupInfoSize(String size) {
        int lineHeight;
        switch (size) {
            case "large":
                lineHeight = 14;
                break;
            case "small":
                lineHeight = 12;
                break;
            case "extra-small":
                lineHeight = 11;
                break;
            case "medium":
            default:
                lineHeight = 13;
                break;
        }
        binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, lineHeight);
        binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, lineHeight);
    }

    /**
     * 0 hides both lines, 1 shows only the first, and any other value, negatives included, shows
     * both.
     */
    private void setupTextVisibility(int type) {
        switch (type) {
            case 0:
                binding.tvLine1.setVisibility(View.GONE);
                binding.tvLine2.setVisibility(View.GONE);
                break;
            case 1:
                binding.tvLine1.setVisibility(View.VISIBLE);
                binding.tvLine2.setVisibility(View.GONE);
                break;
            default:
                binding.tvLine1.setVisibility(View.VISIBLE);
                binding.tvLine2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Black overlay and white text are the defaults. A TtxModel colour longer than one character
     * replaces the overlay, and any exception thrown while reading or parsing it is caught, which
     * leaves the black layer.
     */
    private void setupImageOverly(ModelWithAction action) {
        binding.viewDim.setImageBitmap(BitmapHelper.fromColor(Color.BLACK));
        binding.tvLine1.setTextColor(Color.WHITE);
        binding.tvLine2.setTextColor(Color.WHITE);
        if (action instanceof TtxModel) {
            TtxModel modelTtx = (TtxModel) action;
            try {
                binding.viewDim.setImageBitmap(modelTtx.getColor().length() > 1 ? BitmapHelper.fromColor(Color.parseColor(modelTtx.getColor())) : BitmapHelper.fromColor(Color.BLACK));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void bindData(ModelWithAction action) {
        PlaceholderUtil.into(binding.imgCover.getContext(), action.getImages().getPlaceholder(), action.getImages().getImage300(), binding.imgCover);
        // get(0) and get(1) require getLines() to hold at least two entries.
        binding.tvLine1.setText(action.getLines().get(0));
        binding.tvLine2.setText(action.getLines().get(1));

        if (action instanceof TtxModel) {
            TtxModel modelTtx = (TtxModel) action;
            // A TtxModel whose image300 is shorter than three characters gets a solid colour cover
            // instead. This request is sent after PlaceholderUtil, so it is the last one for
            // imgCover, and a colour that fails to parse falls back to colorPrimary.
            if (modelTtx.getImages().getImage300().isEmpty() || modelTtx.getImages().getImage300().length() < 3) {
                try {
                    Glide.with(binding.imgCover.getContext()).load(BitmapHelper.fromColor(Color.parseColor(modelTtx.getColor()))).into(binding.imgCover);
                } catch (Exception e) {
                    Glide.with(binding.imgCover.getContext()).load(BitmapHelper.fromColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorPrimary))).into(binding.imgCover);
                    e.printStackTrace();
                }
            }
        }

        // category 4 is a radio item
        if (ModelContract.getCategoryInt(action.getContentTypeString()) == 4) {
            // The cast relies on every category 4 action being a Radio, and any other type here
            // would throw ClassCastException.
            Radio radio = (Radio) action;
            // The badge appears only when the stream status is set manually: "1" shows LIVE in red
            // and any other value shows OFF in grey. Both other paths hide it, so a reused holder
            // keeps no old badge.
            if (radio.isStreamStatManual()) {
                if (radio.getStat_stream_manual().equals("1")) {
                    binding.tvStatStream.setText("LIVE");
                    binding.tvStatStream.setBackgroundResource(R.drawable.background_badge_red);
                } else {
                    binding.tvStatStream.setText("OFF");
                    binding.tvStatStream.setBackgroundResource(R.drawable.background_badge_grey);
                }
                binding.tvStatStream.setVisibility(View.VISIBLE);
            } else {
                binding.tvStatStream.setVisibility(View.GONE);
            }
        } else {
            binding.tvStatStream.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSelectCompleted(boolean mustIgnoreLongClick) {
        //no selection allowed at RectangleScrollHolder
    }
}
