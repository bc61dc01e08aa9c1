/*
 * Binds one curation item into a square cover tile with up to two text lines and an optional
 * live/off badge, sizing the tile from the screen and styling it from page metadata.
 * onBindViewHolder runs the base bind, shows a blurred background on the cover, tags the item with
 * the curation page as its source, then sizes the cover and shadow, lays out and styles the text,
 * and loads the item's image and text. Last, it wires click and long-click on the cover. Every
 * style value is read through metadata getters with isOnMorePage, so the same item can be styled
 * differently on a more page. Each layout branch sets every constraint and padding it uses, so
 * settings from a previous bind do not carry over.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.flatSquare;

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
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.CurationItemSquareScrollBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.image.BitmapHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.ShadowHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;

/**
 * Row holder for the square scroll layout; the onMorePage flag goes to the base class and is read
 * back here as isOnMorePage.
 */
public class FlatSquareScrollHolder extends BaseCurationItemHolder {
    /**
     * Holds the inflated views; set once in the constructor and used by every bind step.
     */
    private CurationItemSquareScrollBinding binding;

    /**
     * tvLine1 is made bold once here, not on each bind.
     */
    private FlatSquareScrollHolder(CurationItemSquareScrollBinding binding, boolean onMorePage) {
        super(binding.getRoot(), onMorePage);
        this.binding = binding;
        FontHelper.Bold(binding.getRoot().getContext(), binding.tvLine1);
    }

    /**
     * Defaults to a normal curation page rather than a more page.
     */
    public FlatSquareScrollHolder(ViewGroup parent) {
        this(parent, false);
    }

    public FlatSquareScrollHolder(ViewGroup parent, boolean onMorePage) {
        // Inflates against the parent so its layout params resolve, but does not attach the view
        // to it.
        this(CurationItemSquareScrollBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), onMorePage);
    }

    @Override
    public void onBindViewHolder(CurationPagesMetadata metadata, ModelWithAction data, int position, View.OnClickListener onClickListener, View.OnClickListener selectorListener, CurationAdapter.CurationListener layoutListener) {
        super.onBindViewHolder(metadata, data, position, onClickListener, selectorListener, layoutListener);

        // bindData loads the item's own image into this same view afterwards.
        Glide.with(binding.imgCover)
                .load(R.drawable.bg_blur)
                .into(binding.imgCover);

        // The source id and type are set on the data before the click listeners that receive it
        // are attached.
        data.setSourceContentId(metadata.getCurationPageId());
        data.setSourceContentType("CurationPageContent");

        DisplayMetrics metrics = layoutListener.getBaseActivity().getResources().getDisplayMetrics();
        int orientation = layoutListener.getBaseActivity().getResources().getConfiguration().orientation;
        setupImageCover(metadata, metrics, orientation);
        setupInfoText(metadata, data, metrics, position);

        bindData(data);

        // The long-click handler returns true so the event is consumed.
        binding.imgCover.setOnClickListener(onClickListener);
        binding.imgCover.setOnLongClickListener(v -> {
            data.onLongClick(layoutListener.getBaseActivity());
            return true;
        });
    }

    private void setupImageCover(CurationPagesMetadata metadata, DisplayMetrics metrics, int orientation) {
        // Landscape uses heightPixels, so the base is the screen's portrait width in either
        // orientation; a 1080x2340 screen gives 1080 both ways.
        int screenWidth = orientation == Configuration.ORIENTATION_PORTRAIT ? metrics.widthPixels : metrics.heightPixels;

        int imageWidth;
        // Each size key picks a fraction of that width; with a 1080 px base, "large" gives 540,
        // "small" 270, and unknown keys fall back to the same third as "medium", 360.
        switch (metadata.getSize(isOnMorePage)) {
            case "extra-small":
                imageWidth = screenWidth / 5;
                break;
            case "small":
                imageWidth = screenWidth / 4;
                break;
            case "medium":
                imageWidth = screenWidth / 3;
                break;
            case "large":
                imageWidth = screenWidth / 2;
                break;
            default:
                imageWidth = screenWidth / 3;
                break;
        }

        // Width and height are set to the same value to keep the cover square.
        binding.imgCover.getLayoutParams().width = imageWidth;
        binding.imgCover.getLayoutParams().height = imageWidth;

        ShadowHelper.setupShadow(metadata, metrics, isOnMorePage, binding.cardFrame, binding.imgCover, binding.viewDim);

        ConstraintLayout.LayoutParams viewDimParams = (ConstraintLayout.LayoutParams) binding.viewDim.getLayoutParams();
        // With an outline, the dim overlay is inset by the same 1 dp as the border width so it
        // stays inside the border; without one, both are reset to zero.
        if (metadata.isImgOutline(isOnMorePage)) {
            int offset = PixelHelper.dpToPixel(1f, metrics);
            viewDimParams.setMargins(offset, offset, offset, offset);
            binding.imgCover.setBorderWidth((float) offset);
        } else {
            viewDimParams.setMargins(0, 0, 0, 0);
            binding.imgCover.setBorderWidth(0f);
        }
    }

    private void setupInfoText(CurationPagesMetadata metadata, ModelWithAction data, DisplayMetrics metrics, int position) {
        int tvAlign;
        // Left and right map to START and END, so they swap in right-to-left layouts; any other
        // value centers the text.
        switch (metadata.getTextAlign(isOnMorePage)) {
            case "left":
                tvAlign = Gravity.START;
                break;
            case "right":
                tvAlign = Gravity.END;
                break;
            case "center":
            default:
                tvAlign = Gravity.CENTER;
                break;
        }

        binding.tvLine1.setGravity(tvAlign);
        binding.tvLine2.setGravity(tvAlign);
        // Text size follows the same size key as the cover, so small tiles get small text.
        setupInfoSize(metadata.getSize(isOnMorePage));
        // Line visibility depends only on position, not on the item's content.
        setupTextVisibility(position);

        ConstraintLayout.LayoutParams textIntoCoverLayoutParams = (ConstraintLayout.LayoutParams) binding.textContainer.getLayoutParams();
        // "inside" overlays the text on a dimmed cover; "outside" or any other value puts it below
        // the cover with no dim.
        switch (metadata.getTextPosition(isOnMorePage)) {
            case "inside":
                binding.viewDim.setVisibility(View.VISIBLE);
                setupImageOverly(data);

                // 4 dp padding keeps the text off the cover edges.
                int margin = PixelHelper.dpToPixel(4, metrics);
                String alignVerticalString = metadata.getTextVertAlign(isOnMorePage);
                switch (alignVerticalString) {
                    case "top":
                        // -1 clears a ConstraintLayout constraint; each case clears the ones it
                        // does not use.
                        textIntoCoverLayoutParams.topToBottom = -1;
                        textIntoCoverLayoutParams.topToTop = binding.imgCover.getId();
                        textIntoCoverLayoutParams.bottomToBottom = -1;
                        textIntoCoverLayoutParams.bottomToTop = -1;
                        binding.textContainer.setPadding(margin, margin, margin, margin);
                        break;
                    case "bottom":
                        textIntoCoverLayoutParams.topToBottom = -1;
                        textIntoCoverLayoutParams.topToTop = -1;
                        textIntoCoverLayoutParams.bottomToBottom = binding.imgCover.getId();
                        textIntoCoverLayoutParams.bottomToTop = -1;
                        binding.textContainer.setPadding(margin, margin, margin, margin);
                        break;
                    case "middle":
                    default:
                        // constrained to both top and bottom of the cover, i.e. vertically centered
                        textIntoCoverLayoutParams.topToBottom = -1;
                        textIntoCoverLayoutParams.topToTop = binding.imgCover.getId();
                        textIntoCoverLayoutParams.bottomToBottom = binding.imgCover.getId();
                        textIntoCoverLayoutParams.bottomToTop = -1;
                        // Middle alignment drops vertical padding, since the text is centered
                        // between top and bottom.
                        binding.textContainer.setPadding(margin, 0, margin, 0);
                        break;
                }
                break;
            case "outside":
            default:
                binding.viewDim.setVisibility(View.GONE);
                // The first item gets no padding; later items get 4 dp on top and 8 dp below when
                // a shadow is shown. At density 2, position 2 with a shadow gives 8 px top and 16
                // px bottom.
                binding.textContainer.setPadding(0, position == 0 ? 0 : PixelHelper.dpToPixel(4, metrics), 0,
                        position != 0 && metadata.isShowShadow(isOnMorePage) ? PixelHelper.dpToPixel(8, metrics) : 0);
                textIntoCoverLayoutParams.topToBottom = binding.imgCover.getId();
                textIntoCoverLayoutParams.topToTop = -1;
                textIntoCoverLayoutParams.bottomToBottom = -1;
                textIntoCoverLayoutParams.bottomToTop = -1;
                break;
        }
    }

    /**
     * Sizes run from 11 to 14 sp; unknown keys use the medium size of 13 sp.
     */
    private void setupInfoSize(String infoSize) {
        switch (infoSize) {
            case "extra-small":
                binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                break;
            case "small":
                binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                break;
            case "large":
                binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            case "medium":
            default:
                binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                break;
        }
    }

    /**
     * Position 0 hides both lines, position 1 shows only the first, and every later position shows
     * both.
     */
    private void setupTextVisibility(int position) {
        switch (position) {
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
     * Fills the dim view with a black bitmap and makes the text white so it reads over the cover.
     */
    private void setupImageOverly(ModelWithAction data) {
        binding.viewDim.setImageBitmap(BitmapHelper.fromColor(Color.BLACK));
        binding.tvLine1.setTextColor(Color.WHITE);
        binding.tvLine2.setTextColor(Color.WHITE);
        // A TtxModel color longer than one character sets the dim background; a shorter one uses
        // black. A parse failure is only logged, so the previous background stays.
        if (data instanceof TtxModel) {
            TtxModel ttxModel = (TtxModel) data;
            try {
                binding.viewDim.setBackgroundColor(ttxModel.getColor().length() > 1 ? Color.parseColor(ttxModel.getColor()) : Color.BLACK);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void bindData(ModelWithAction data) {
        // Loads the 300 px image, with the item's placeholder shown until it arrives.
        PlaceholderUtil.into(binding.imgCover.getContext(), data.getImages().getPlaceholder(), data.getImages().getImage300(), binding.imgCover);
        // The lines list needs at least two entries; get(1) throws on a shorter list.
        binding.tvLine1.setText(data.getLines().get(0));
        binding.tvLine2.setText(data.getLines().get(1));

        if (data instanceof TtxModel) {
            TtxModel ttxModel = (TtxModel) data;
            // An image URL shorter than three characters counts as missing, which also covers the
            // empty string.
            boolean noImage = ttxModel.getImages().getImage300().isEmpty() || ttxModel.getImages().getImage300().length() < 3;
            if (noImage) {
                // With no image, the cover becomes a solid block of the item's color; if that
                // color cannot be parsed, colorPrimary is used instead.
                try {
                    Glide.with(binding.imgCover.getContext())
                            .load(BitmapHelper.fromColor(Color.parseColor(ttxModel.getColor()))).into(binding.imgCover);
                } catch (Exception e) {
                    Glide.with(binding.imgCover.getContext())
                            .load(BitmapHelper.fromColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorPrimary))).into(binding.imgCover);
                    e.printStackTrace();
                }
            }
        }

        // category 4 is a radio entity
        if (ModelContract.getCategoryInt(data.getContentTypeString()) == 4
                && ((Radio) data).isStreamStatManual()) {
            // Only the exact string "1" shows the red LIVE badge; any other value shows the grey
            // OFF badge. Items that are not radios, or whose stream status is not set manually,
            // get no badge.
            if (((Radio) data).getStat_stream_manual().equals("1")) {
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
    }

    /**
     * Selection changes do not alter this tile, so the callback does nothing.
     */
    @Override
    public void onSelectCompleted(boolean isSelected) {

    }
}
