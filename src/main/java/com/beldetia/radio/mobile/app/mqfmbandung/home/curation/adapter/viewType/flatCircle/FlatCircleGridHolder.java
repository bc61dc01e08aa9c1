/*
 * Binds one curation item into a circular cover with up to two text lines for grid layouts.
 * onBindViewHolder first shows a blurred background and tags the item with its curation page as
 * source. It then styles the cover and text from the section metadata, and only then loads the
 * item's image and text. Cover padding and text size both follow the grid span derived from the
 * layout string, so changing getGridSpan moves both. A TtxModel with no usable image gets a solid
 * color cover instead.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.flatCircle;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.beldetia.radio.mobile.app.mqfmbandung.PlaceholderUtil;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.CurationItemCircleBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.image.BitmapHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.ShadowHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;

public class FlatCircleGridHolder extends BaseCurationItemHolder {
    CurationItemCircleBinding binding;

    private FlatCircleGridHolder(CurationItemCircleBinding binding, boolean isOnMorePage) {
        super(binding.getRoot(), isOnMorePage);
        this.binding = binding;
        // Only the first line is made bold, and this runs once per holder rather than on each
        // bind.
        FontHelper.Bold(binding.getRoot().getContext(), binding.tvLine1);
    }

    public FlatCircleGridHolder(ViewGroup parent) {
        this(parent, false);
    }

    public FlatCircleGridHolder(ViewGroup parent, boolean isOnMorePage) {
        this(CurationItemCircleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), isOnMorePage);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(CurationPagesMetadata curationPagesMetadata, ModelWithAction model, int lineNumber, View.OnClickListener onImageClick, View.OnClickListener onPlayClick, CurationAdapter.CurationListener listener) {
        super.onBindViewHolder(curationPagesMetadata, model, lineNumber, onImageClick, onPlayClick, listener);
        // The blurred background fills the cover first. bindData later loads into the same view,
        // and Glide replaces this request with that one.
        Glide.with(binding.imgCover).load(R.drawable.bg_blur).into(binding.imgCover);
        // The model is tagged with the curation page id and a fixed content type before the click
        // handlers are attached.
        model.setSourceContentId(curationPagesMetadata.getCurationPageId());
        model.setSourceContentType("CurationPageContent");

        setupImageCover(curationPagesMetadata, listener.getBaseActivity().getResources().getDisplayMetrics());
        setupInfoText(curationPagesMetadata, lineNumber);

        bindData(model);

        binding.imgCover.setOnClickListener(onImageClick);
        // The long press hands the model to the activity and returns true, so the event is
        // consumed and no click follows it.
        binding.imgCover.setOnLongClickListener(v -> {
            model.onLongClick(listener.getBaseActivity());
            return true;
        });
    }

    private void setupImageCover(CurationPagesMetadata metadata, DisplayMetrics displayMetrics) {
        // Padding is set only when a shadow is shown: 12dp by default, 8dp for a span of 3 and 6dp
        // for a span of 4. For example, "grid-4" gives 6dp, which is converted to pixels before
        // use.
        if (metadata.isShowShadow(isOnMorePage)) {
            int padding = 12;
            switch (getGridSpan(metadata.getLayout(isOnMorePage))) {
                case 3:
                    padding = 8;
                    break;
                case 4:
                    padding = 6;
                    break;
            }
            padding = PixelHelper.dpToPixel(padding, displayMetrics);
            binding.imgCover.setPadding(padding, padding, padding, padding);
        }
        ShadowHelper.setupShadow(metadata, displayMetrics, isOnMorePage, binding.cardFrame);
        // An outline gets a 1dp border. Otherwise the width is set to 0, so a recycled view loses
        // any earlier border.
        binding.imgCover.setBorderWidth(metadata.isImgOutline(isOnMorePage) ? PixelHelper.dpToPixel(1.0F, displayMetrics) : 0f);
    }

    private void setupInfoText(CurationPagesMetadata metadata, int lineNumber) {
        int gravity;
        // Any unlisted alignment is treated the same as "center".
        switch (metadata.getTextAlign(isOnMorePage)) {
            case "left":
                gravity = Gravity.START;
                break;
            case "right":
                gravity = Gravity.END;
                break;
            case "center":
            default:
                gravity = Gravity.CENTER;
        }
        binding.tvLine1.setGravity(gravity);
        binding.tvLine2.setGravity(gravity);

        setupInfoSize(metadata.getLayout(isOnMorePage));
        setupTextVisibility(lineNumber);
    }

    /**
     * Maps a layout string to its column count. "grid" counts as 3, and any unlisted layout,
     * "grid-1" included, counts as 1.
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

    private void setupInfoSize(String layout) {
        // Spans 1 and 2 use 14sp, span 3 uses 13sp and span 4 uses 12sp, so denser grids get
        // smaller text.
        if (getGridSpan(layout) < 3) {
            binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (getGridSpan(layout) == 3) {
            binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        } else {
            binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }

    private void setupTextVisibility(int lineNumber) {
        // Java matches case 0 even though it is written after default. A count of 0 hides both
        // lines, 1 shows only the first, and any other count shows both.
        switch (lineNumber) {
            case 1:
                binding.tvLine1.setVisibility(View.VISIBLE);
                binding.tvLine2.setVisibility(View.GONE);
                break;
            default:
                binding.tvLine1.setVisibility(View.VISIBLE);
                binding.tvLine2.setVisibility(View.VISIBLE);
                break;
            case 0:
                binding.tvLine1.setVisibility(View.GONE);
                binding.tvLine2.setVisibility(View.GONE);
        }
    }

    private void bindData(ModelWithAction model) {
        // Both line reads need at least two entries in getLines(), or get throws.
        PlaceholderUtil.into(binding.imgCover.getContext(), model.getImages().getPlaceholder(), model.getImages().getImage300(), binding.imgCover);

        binding.tvLine1.setText(model.getLines().get(0));
        binding.tvLine2.setText(model.getLines().get(1));

        if (model instanceof TtxModel) {
            TtxModel ttxModel = (TtxModel) model;
            // This applies to a TtxModel whose image300 value is shorter than three characters,
            // empty included. Its cover becomes a solid color parsed from getColor. If parsing
            // throws, the theme's primary color is used and the exception is printed.
            if (ttxModel.getImages().getImage300().isEmpty() || ttxModel.getImages().getImage300().length() < 3) {
                try {
                    Glide.with(binding.imgCover.getContext()).load(BitmapHelper.fromColor(Color.parseColor(ttxModel.getColor()))).into(binding.imgCover);
                } catch (Exception e) {
                    Glide.with(binding.imgCover.getContext()).load(BitmapHelper.fromColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorPrimary))).into(binding.imgCover);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Selection has no visible effect on this holder.
     */
    @Override
    public void onSelectCompleted(boolean isSelected) {
    }
}
