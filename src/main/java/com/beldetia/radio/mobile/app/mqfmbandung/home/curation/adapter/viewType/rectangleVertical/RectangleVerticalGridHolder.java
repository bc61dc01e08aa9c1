/*
 * Binds one curation item into a vertical rectangle grid cell: a cover image with shadow and
 * optional outline, and up to two text lines placed below or over the image. onBindViewHolder runs
 * the base binding and tags the item with the curation page as its source. It then sets up the
 * cover, the text layout and the data, in that order. The column count, read from the layout
 * string, drives corner radius and text size, and the adapter's line count decides which text
 * lines show. Constraints, paddings, margins, colors and visibility are assigned in every branch,
 * since a holder is reused across items with different settings.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.rectangleVertical;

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
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.CurationItemRectangleVertBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.image.BitmapHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.ShadowHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;

public class RectangleVerticalGridHolder extends BaseCurationItemHolder {

    /**
     * Generated view binding for the cell layout; every setup method reaches its views through it.
     */
    private CurationItemRectangleVertBinding binding;

    private RectangleVerticalGridHolder(CurationItemRectangleVertBinding binding, boolean isOnMorePage) {
        super(binding.getRoot(), isOnMorePage);
        this.binding = binding;
        FontHelper.Bold(binding.getRoot().getContext(), binding.tvLine1);
    }

    public RectangleVerticalGridHolder(ViewGroup parent) {
        this(parent, false);
    }

    public RectangleVerticalGridHolder(ViewGroup parent, boolean isOnMorePage) {
        // Inflates with attachToRoot false because RecyclerView attaches the item view itself.
        this(CurationItemRectangleVertBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), isOnMorePage);
    }

    @Override
    public void onSelectCompleted(boolean selected) {

    }

    @Override
    public void onBindViewHolder(CurationPagesMetadata curationPagesMetadata,
                                 ModelWithAction modelWithAction, int lineNumber,
                                 View.OnClickListener onCoverClick,
                                 View.OnClickListener onPlayClick,
                                 CurationAdapter.CurationListener curationListener) {
        super.onBindViewHolder(curationPagesMetadata, modelWithAction, lineNumber, onCoverClick, onPlayClick, curationListener);
        // Shows the blur drawable on the cover first; bindData later loads the item's own image
        // into the same view.
        Glide.with(binding.imgCover).load(R.drawable.bg_blur).into(binding.imgCover);
        // Writes the curation page id and a fixed source type onto the model object itself, not
        // onto the view.
        modelWithAction.setSourceContentId(curationPagesMetadata.getCurationPageId());
        modelWithAction.setSourceContentType("CurationPageContent");

        final DisplayMetrics dm = curationListener.getBaseActivity().getResources().getDisplayMetrics();
        setupImageCover(curationPagesMetadata, dm);
        setupInfoText(curationPagesMetadata, modelWithAction, dm, lineNumber);
        bindData(modelWithAction);

        binding.imgCover.setOnClickListener(onCoverClick);
        // Returning true consumes the long press, so the cover's normal click does not also fire.
        binding.imgCover.setOnLongClickListener(v -> {
            modelWithAction.onLongClick(curationListener.getBaseActivity());
            return true;
        });
    }

    private void setupImageCover(CurationPagesMetadata curationPagesMetadata, DisplayMetrics dm) {
        final int gridSpan = getGridSpan(curationPagesMetadata.getLayout(false));
        // Corner radius is 4dp at 4 or more columns, 6dp otherwise, and 0 when rounding is off;
        // for example "grid-2" with rounding gives 6dp.
        ShadowHelper.setupShadow(curationPagesMetadata,
                curationPagesMetadata.isImgRounded(isOnMorePage) ? PixelHelper.dpToPixel(gridSpan >= 4 ? 4 : 6, dm) : 0,
                isOnMorePage,
                binding.cardFrame,
                binding.imgCover,
                binding.viewDim);
        ConstraintLayout.LayoutParams imgCoverParam = (ConstraintLayout.LayoutParams) binding.viewDim.getLayoutParams();

        // With an outline, the dim layer is inset by the 1dp border so it stays inside it. The
        // else branch zeroes both values because a reused holder may still carry an outline from a
        // previous item.
        if (curationPagesMetadata.isImgOutline(isOnMorePage)) {
            int borderWidth = PixelHelper.dpToPixel(1, dm);
            imgCoverParam.setMargins(borderWidth, borderWidth, borderWidth, borderWidth);
            binding.imgCover.setBorderWidth((float) borderWidth);
        } else {
            imgCoverParam.setMargins(0, 0, 0, 0);
            binding.imgCover.setBorderWidth(0f);
        }
    }

    private void setupInfoText(CurationPagesMetadata curationPagesMetadata, ModelWithAction modelWithAction, DisplayMetrics dm, int lineNumber) {
        // Unknown alignment values keep the CENTER default.
        int align = Gravity.CENTER;
        switch (curationPagesMetadata.getTextAlign(isOnMorePage)) {
            case "left":
                align = Gravity.START;
                break;
            case "center":
                align = Gravity.CENTER;
                break;
            case "right":
                align = Gravity.END;
                break;
        }
        binding.tvLine1.setGravity(align);
        binding.tvLine2.setGravity(align);

        setupInfoSize(curationPagesMetadata.getLayout(false));
        setupTextVisibility(lineNumber);

        ConstraintLayout.LayoutParams textContainerParam = (ConstraintLayout.LayoutParams) binding.textContainer.getLayoutParams();
        // A value of -1 clears a constraint, so each case assigns all four vertical anchors of the
        // text container rather than only the ones it needs.
        switch (curationPagesMetadata.getTextPosition(isOnMorePage)) {
            case "inside":
                binding.viewDim.setVisibility(View.VISIBLE);
                setupImageOverly(modelWithAction);

                // Middle, the default, pins top and bottom to the cover so the text centers on it,
                // with side padding only. Bottom and top each pin a single edge and pad all four
                // sides by 4dp.
                switch (curationPagesMetadata.getTextVertAlign(isOnMorePage)) {
                    case "middle":
                    default:
                        textContainerParam.topToBottom = -1;
                        textContainerParam.topToTop = binding.imgCover.getId();
                        textContainerParam.bottomToBottom = binding.imgCover.getId();
                        textContainerParam.bottomToTop = -1;
                        int paddingTb = PixelHelper.dpToPixel(4, dm);
                        binding.textContainer.setPadding(paddingTb, 0, paddingTb, 0);
                        break;
                    case "bottom":
                        textContainerParam.topToBottom = -1;
                        textContainerParam.topToTop = -1;
                        textContainerParam.bottomToBottom = binding.imgCover.getId();
                        textContainerParam.bottomToTop = -1;
                        int paddingEdge = PixelHelper.dpToPixel(4, dm);
                        binding.textContainer.setPadding(paddingEdge, paddingEdge, paddingEdge, paddingEdge);
                        break;
                    case "top":
                        textContainerParam.topToBottom = -1;
                        textContainerParam.topToTop = binding.imgCover.getId();
                        textContainerParam.bottomToBottom = -1;
                        textContainerParam.bottomToTop = -1;
                        int paddingBorder = PixelHelper.dpToPixel(4, dm);
                        binding.textContainer.setPadding(paddingBorder, paddingBorder, paddingBorder, paddingBorder);
                        break;
                }
                break;
            case "outside":
            default:
                binding.viewDim.setVisibility(View.GONE);
                // With no lines shown the container gets no padding. The 8dp of bottom room is
                // kept only when a shadow is drawn.
                int paddingTop = lineNumber == 0 ? 0 : PixelHelper.dpToPixel(4, dm);
                int paddingBottom = (lineNumber == 0 || !curationPagesMetadata.isShowShadow(isOnMorePage)) ? 0 : PixelHelper.dpToPixel(8, dm);
                binding.textContainer.setPadding(0,
                        paddingTop,
                        0,
                        paddingBottom);
                // Anchoring the top to the cover's bottom places the text below the image.
                textContainerParam.topToBottom = binding.imgCover.getId();
                textContainerParam.topToTop = -1;
                textContainerParam.bottomToBottom = -1;
                textContainerParam.bottomToTop = -1;

                // The theme text color is set here because the inside case sets white, and the
                // holder may be reused.
                binding.tvLine1.setTextColor(ThemeHelper.getColorAttr(binding.getRoot().getContext(), R.attr.colorText1));
                binding.tvLine2.setTextColor(ThemeHelper.getColorAttr(binding.getRoot().getContext(), R.attr.colorText1));
                break;
        }
    }

    /**
     * Column count from the layout: "grid" counts as 3, and "grid-1" or any unknown layout counts
     * as 1.
     */
    private int getGridSpan(String layout) {
        switch (layout) {
            case "grid-2":
                return 2;
            case "grid":
            case "grid-3":
                return 3;
            case "grid-4":
                return 4;
            case "grid-1":
            default:
                return 1;
        }
    }

    /**
     * Text shrinks as columns grow: 1 or 2 columns use 14sp, 3 use 13sp and 4 use 12sp.
     */
    private void setupInfoSize(String layout) {
        int gridSpan = getGridSpan(layout);

        if (gridSpan < 3) {
            binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (gridSpan == 3) {
            binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        } else {
            binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }

    /**
     * Shows as many lines as lineNumber asks for; any value other than 0 or 1 shows both.
     */
    private void setupTextVisibility(int lineNumber) {
        switch (lineNumber) {
            case 0:
                binding.tvLine1.setVisibility(View.GONE);
                binding.tvLine2.setVisibility(View.GONE);
                break;
            case 1:
                binding.tvLine1.setVisibility(View.VISIBLE);
                binding.tvLine2.setVisibility(View.GONE);
                break;
            case 2:
            default:
                binding.tvLine1.setVisibility(View.VISIBLE);
                binding.tvLine2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Black is set before the color is read. If the item is not a TtxModel, or its color cannot be
     * parsed, the dim layer stays black.
     */
    private void setupImageOverly(ModelWithAction modelWithAction) {
        binding.viewDim.setImageBitmap(BitmapHelper.fromColor(Color.BLACK));
        binding.tvLine1.setTextColor(Color.WHITE);
        binding.tvLine2.setTextColor(Color.WHITE);

        if (modelWithAction instanceof TtxModel) {
            TtxModel ttxModel = (TtxModel) modelWithAction;
            try {
                // Color strings of one character or fewer fall back to black. Color.parseColor
                // throws on values it cannot read, and the catch below absorbs that.
                binding.viewDim.setImageBitmap(ttxModel.getColor().length() > 1 ? BitmapHelper.fromColor(Color.parseColor(ttxModel.getColor()))
                        : BitmapHelper.fromColor(Color.BLACK));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void bindData(ModelWithAction modelWithAction) {
        // The placeholder and the 300-size image both come from the item's images.
        PlaceholderUtil.into(
                binding.imgCover.getContext(),
                modelWithAction.getImages().getPlaceholder(),
                modelWithAction.getImages().getImage300(),
                binding.imgCover
        );
        // The lines list must hold at least two entries, since both indexes are read without a
        // size check.
        binding.tvLine1.setText(modelWithAction.getLines().get(0));
        binding.tvLine2.setText(modelWithAction.getLines().get(1));

        if (modelWithAction instanceof TtxModel) {
            TtxModel ttxModel = (TtxModel) modelWithAction;
            // Without a usable image, fill the cover with the item's color instead
            if (ttxModel.getImages().getImage300().isEmpty() || ttxModel.getImages().getImage300().length() < 3) {
                // Parsing the item's color can throw; the catch then fills the cover with the
                // app's primary color instead.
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
    }
}
