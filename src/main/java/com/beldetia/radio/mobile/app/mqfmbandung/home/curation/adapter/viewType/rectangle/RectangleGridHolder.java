/*
 * Binds one curation item as a rectangular cover image with up to two text lines and an optional
 * LIVE/OFF stream badge. The constructors inflate the item layout, and onBindViewHolder then runs
 * setupImageCover, setupInfoText and bindData in that order for each item. setupImageCover sets
 * shadow, corner radius, outline and, in single view, aspect ratio. setupInfoText places and
 * styles the text, and bindData loads the image, text and badge. Holders are recycled, so each
 * text-position and badge branch writes visibility, padding and all four constraint anchors, so no
 * value is left over from the previous item.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.rectangle;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.CurationItemRectangleBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.image.BitmapHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.ShadowHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;

public class RectangleGridHolder extends BaseCurationItemHolder {
    /**
     * Generated view binding for the item layout; every setup method reads and writes views
     * through it.
     */
    CurationItemRectangleBinding binding;
    /**
     * Fixed for the life of the holder: when true the cover gets a size-based aspect ratio and the
     * larger 640 image instead of the 300 one.
     */
    boolean isSingleView = false;

    private RectangleGridHolder(CurationItemRectangleBinding binding, boolean onMorePage, boolean isSingleView) {
        super(binding.getRoot(), onMorePage);
        this.binding = binding;
        this.isSingleView = isSingleView;
        FontHelper.Bold(binding.getRoot().getContext(), binding.tvLine1);
    }

    /**
     * Defaults to a grid cell on the normal page (single view off, onMorePage off).
     */
    public RectangleGridHolder(ViewGroup parent) {
        this(parent, false);
    }

    /**
     * onMorePage is always passed as false from here; only the three-argument constructor can set
     * it.
     */
    public RectangleGridHolder(ViewGroup parent, boolean isSingleView) {
        this(parent, false, isSingleView);
    }

    public RectangleGridHolder(ViewGroup parent, boolean onMorePage, boolean isSingleView) {
        // The layout is inflated with attachToRoot false because the RecyclerView attaches holder
        // views itself.
        this(
                CurationItemRectangleBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                ),
                onMorePage,
                isSingleView
        );
    }

    @Override
    public void onBindViewHolder(final CurationPagesMetadata curationPagesMetadata, ModelWithAction model, final int lineNum, @Nullable View.OnClickListener onCoverClick, @Nullable View.OnClickListener onPlayClick, final CurationAdapter.CurationListener curationListener) {
        // Binds one item, with lineNum as the number of text lines to show (0, 1 or 2).
        super.onBindViewHolder(curationPagesMetadata, model, lineNum, onCoverClick, onPlayClick, curationListener);
        // Resets the cover to the blurred background drawable before bindData requests the item's
        // own image, so a recycled holder does not briefly show the previous item's cover.
        Glide.with(binding.imgCover)
                .load(R.drawable.bg_blur)
                .into(binding.imgCover);
        // Tags the model with the curation page it was shown on, before any click handler can read
        // it.
        model.setSourceContentId(curationPagesMetadata.getCurationPageId());
        model.setSourceContentType("CurationPageContent");
        // Display metrics come from the listener's activity and are used for every dp-to-pixel
        // conversion below.
        DisplayMetrics displayMetrics = curationListener.getBaseActivity().getResources().getDisplayMetrics();
        setupImageCover(curationPagesMetadata, displayMetrics);
        setupInfoText(curationPagesMetadata, model, displayMetrics, lineNum);
        bindData(model);
        binding.imgCover.setOnClickListener(onCoverClick);
        // Returning true consumes the long press, so the cover's normal click listener does not
        // also fire afterwards.
        binding.imgCover.setOnLongClickListener(view -> {
            model.onLongClick(curationListener.getBaseActivity());
            return true;
        });
    }

    private void setupImageCover(CurationPagesMetadata curationPagesMetadata, DisplayMetrics displayMetrics) {
        // The layout is always read with false here, unlike the rounding and outline flags, which
        // depend on isOnMorePage.
        int gridSpan = getGridSpan(curationPagesMetadata.getLayout(false));
        // Corner radius: 4dp for four-column grids, 6dp for any narrower layout, 0 when rounding
        // is off. For example grid-4 gives 4dp and grid-2 gives 6dp.
        ShadowHelper.setupShadow(
                curationPagesMetadata,
                curationPagesMetadata.isImgRounded(isOnMorePage) ? PixelHelper.dpToPixel(gridSpan >= 4 ? 4f : 6f, displayMetrics) : 0,
                isOnMorePage,
                binding.cardFrame,
                binding.imgCover,
                binding.viewDim
        );
        // With an outline, the dim overlay is inset by the 1dp border width so it sits inside the
        // border drawn on the cover.
        ConstraintLayout.LayoutParams layoutParams = ((ConstraintLayout.LayoutParams) binding.viewDim.getLayoutParams());
        if (curationPagesMetadata.isImgOutline(isOnMorePage)) {
            final int lineWidth = PixelHelper.dpToPixel(1, displayMetrics);
            layoutParams.setMargins(lineWidth, lineWidth, lineWidth, lineWidth);
            binding.imgCover.setBorderWidth((float) lineWidth);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
            binding.imgCover.setBorderWidth(0f);
        }
        // Ratios are width:height with width fixed at 16, so "small" gives a cover 5/16 as tall as
        // it is wide; unknown sizes fall back to 16:9.
        if (isSingleView) {
            final ConstraintLayout.LayoutParams imgLayout = ((ConstraintLayout.LayoutParams) binding.imgCover.getLayoutParams());
            switch (curationPagesMetadata.getSize(false)) {
                case "extra-small":
                    imgLayout.dimensionRatio = "16:3";
                    break;
                case "small":
                    imgLayout.dimensionRatio = "16:5";
                    break;
                case "large":
                    imgLayout.dimensionRatio = "16:12";
                    break;
                case "medium":
                default:
                    imgLayout.dimensionRatio = "16:9";
            }
        }
    }

    private void setupInfoText(CurationPagesMetadata curationPagesMetadata, ModelWithAction model, DisplayMetrics displayMetrics, int lineNumber) {
        int gravity;
        // Unknown alignment values fall back to centred text.
        switch (curationPagesMetadata.getTextAlign(isOnMorePage)){
            case "left": gravity = Gravity.START; break;
            case "right": gravity = Gravity.END; break;
            case "center": default: gravity = Gravity.CENTER; break;
        }
        binding.tvLine1.setGravity(gravity);
        binding.tvLine2.setGravity(gravity);
        // Font size follows the grid span from the layout read without the more-page flag.
        setupInfoSize(curationPagesMetadata.getLayout(false));
        setupTextVisibility(lineNumber);
        final ConstraintLayout.LayoutParams textContainerLayout = ((ConstraintLayout.LayoutParams) binding.textContainer.getLayoutParams());
        switch (curationPagesMetadata.getTextPosition(isOnMorePage)){
            case "outside": default:
                binding.viewDim.setVisibility(View.GONE);
                // Outside text gets 4dp top padding and 8dp bottom padding only when lines are
                // shown. The bottom padding also needs the shadow to be on. With lineNumber 0 both
                // paddings are 0.
                binding.textContainer.setPadding(0, lineNumber == 0 ? 0 : PixelHelper.dpToPixel(4, displayMetrics), 0, lineNumber == 0 || !curationPagesMetadata.isShowShadow(isOnMorePage) ? 0 : PixelHelper.dpToPixel(8, displayMetrics));
                // Setting -1 (ConstraintLayout's unset value) clears the other anchors, so the
                // text only hangs below the cover.
                textContainerLayout.topToBottom = binding.imgCover.getId();
                textContainerLayout.topToTop = -1;
                textContainerLayout.bottomToBottom = -1;
                textContainerLayout.bottomToTop = -1;
                binding.tvLine1.setTextColor(ThemeHelper.getColorAttr(binding.getRoot().getContext(), R.attr.colorText1));
                binding.tvLine2.setTextColor(ThemeHelper.getColorAttr(binding.getRoot().getContext(), R.attr.colorText1));
                break;
            case "inside":
                binding.viewDim.setVisibility(View.VISIBLE);
                // Must run after viewDim is made visible; it also overrides the text colours to
                // white for contrast on the overlay.
                setupImageOverly(model);
                final int padding = PixelHelper.dpToPixel(4, displayMetrics);
                // bottom anchors only the container's bottom to the cover, middle anchors both
                // edges so it centres vertically, and top anchors only its top. Unknown values
                // behave like middle.
                switch (curationPagesMetadata.getTextVertAlign(isOnMorePage)){
                    case "bottom":
                        textContainerLayout.topToBottom = -1;
                        textContainerLayout.topToTop = -1;
                        textContainerLayout.bottomToBottom = binding.imgCover.getId();
                        textContainerLayout.bottomToTop = -1;
                        binding.textContainer.setPadding(padding, padding, padding, padding);
                        break;
                    case "middle": default:
                        textContainerLayout.topToBottom = -1;
                        textContainerLayout.topToTop = binding.imgCover.getId();
                        textContainerLayout.bottomToBottom = binding.imgCover.getId();
                        textContainerLayout.bottomToTop = -1;
                        binding.textContainer.setPadding(padding, 0, padding, 0);
                        break;
                    case "top":
                        textContainerLayout.topToBottom = -1;
                        textContainerLayout.topToTop = binding.imgCover.getId();
                        textContainerLayout.bottomToBottom = -1;
                        textContainerLayout.bottomToTop = -1;
                        binding.textContainer.setPadding(padding, padding, padding, padding);
                        break;
                }
        }
    }

    /**
     * Maps a layout name to its column count; "grid" and "grid-3" both give 3, and any other name,
     * including a non-grid layout, gives 1.
     */
    private int getGridSpan(String layout) {
        switch (layout){
            case "grid-2": return 2;
            case "grid": return 3;
            case "grid-3": return 3;
            case "grid-4": return 4;
            default: return 1;
        }
    }

    private void setupInfoSize(String layout) {
        int span = getGridSpan(layout);
        // Text shrinks as columns grow: 14sp up to two columns, 13sp at three, 12sp at four.
        if (span < 3) {
            binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (span == 3) {
            binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        } else {
            binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }

    private void setupTextVisibility(int lineNumber) {
        // Any value other than 0 or 1, including negatives and values above 2, shows both lines.
        switch (lineNumber){
            case 0:
                binding.tvLine1.setVisibility(View.GONE);
                binding.tvLine2.setVisibility(View.GONE);
                break;
            case 1:
                binding.tvLine1.setVisibility(View.VISIBLE);
                binding.tvLine2.setVisibility(View.GONE);
                break;
            case 2: default:
                binding.tvLine1.setVisibility(View.VISIBLE);
                binding.tvLine2.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setupImageOverly(ModelWithAction model) {
        // Black is set first so the overlay has a colour even when the model is not a TtxModel or
        // its colour fails to parse.
        binding.viewDim.setImageBitmap(BitmapHelper.fromColor(Color.BLACK));
        binding.tvLine1.setTextColor(Color.WHITE);
        binding.tvLine2.setTextColor(Color.WHITE);
        if (model instanceof TtxModel) {
            TtxModel ttxModel = ((TtxModel) model);
            try {
                // A colour string of one character or less keeps black. A string that
                // Color.parseColor rejects, or a null string, throws inside the try and is only
                // logged, leaving the black set above.
                binding.viewDim.setImageBitmap(ttxModel.getColor().length() > 1 ? BitmapHelper.fromColor(Color.parseColor(ttxModel.getColor())) : BitmapHelper.fromColor(Color.BLACK));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void bindData(ModelWithAction model) {
        // Single view requests the 640 image and grid cells the 300 one, with the model's
        // placeholder passed alongside.
        PlaceholderUtil.into(
                binding.imgCover.getContext(),
                model.getImages().getPlaceholder(),
                isSingleView ? model.getImages().getImage640() : model.getImages().getImage300(),
                binding.imgCover
        );
        // Assumes getLines() holds at least two entries even when fewer lines are visible; a
        // shorter list throws IndexOutOfBoundsException.
        binding.tvLine1.setText(model.getLines().get(0));
        binding.tvLine2.setText(model.getLines().get(1));

        if (model instanceof TtxModel) {
            TtxModel ttxModel = ((TtxModel) model);
            // A 300 image URL shorter than 3 characters counts as missing, and the cover is then
            // filled with the model's colour. If that colour fails to parse, the app's primary
            // colour is used instead.
            if (ttxModel.getImages().getImage300().isEmpty() || ttxModel.getImages().getImage300().length() < 3) {
                try {
                    Glide.with(binding.imgCover.getContext())
                            .load(BitmapHelper.fromColor(Color.parseColor(ttxModel.getColor())))
                            .into(binding.imgCover);
                } catch (Exception e) {
                    Glide.with(binding.imgCover.getContext())
                            .load(BitmapHelper.fromColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorPrimary)))
                            .into(binding.imgCover);
                    e.printStackTrace();
                }
            }
        }
        // 4 is the radio category
        if (ModelContract.getCategoryInt(model.getContentTypeString()) == 4) {
            // Relies on every category-4 model being a Radio; any other type here would throw
            // ClassCastException.
            final Radio radio = ((Radio) model);
            if (radio.isStreamStatManual()) {
                // Only the exact string "1" shows the red LIVE badge; any other value shows the
                // grey OFF badge.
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
    public void onSelectCompleted(boolean isSelected) {

    }
}
