/*
 * Binds one curation item into a fixed-size circular cover with up to two text lines for
 * horizontally scrolled sections. onBindViewHolder shows a blurred background and tags the item
 * with its curation page. It then sizes and styles the cover and text, and finally loads the
 * item's image and text. Unlike the grid holder, cover size, padding and text size all follow the
 * metadata's size string. The cover's side is a fraction of a screen dimension chosen by
 * orientation. A TtxModel with no usable image gets a solid color cover.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.flatCircle;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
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
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.CurationItemCircleScrollBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.image.BitmapHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.ShadowHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;

public class FlatCircleScrollHolder extends BaseCurationItemHolder {
    CurationItemCircleScrollBinding binding;

    private FlatCircleScrollHolder(CurationItemCircleScrollBinding binding, boolean isOnMorePage) {
        super(binding.getRoot(), isOnMorePage);
        this.binding = binding;
        // Only the first line is made bold, and this runs once per holder rather than on each
        // bind.
        FontHelper.Bold(binding.getRoot().getContext(), binding.tvLine1);
    }

    public FlatCircleScrollHolder(ViewGroup parent) {
        this(parent, false);
    }

    public FlatCircleScrollHolder(ViewGroup parent, boolean isOnMorePage) {
        this(CurationItemCircleScrollBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), isOnMorePage);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(CurationPagesMetadata curationPagesMetadata, ModelWithAction model, int lineNumber, View.OnClickListener onImageClick, View.OnClickListener onPlayClick, CurationAdapter.CurationListener listener) {
        super.onBindViewHolder(curationPagesMetadata, model, lineNumber, onImageClick, onPlayClick, listener);
        // The blurred background fills the cover first. bindData later loads into the same view,
        // and Glide replaces this request with that one.
        Glide.with(binding.imgCover).load(R.drawable.bg_blur).into(binding.imgCover);
        model.setSourceContentId(curationPagesMetadata.getCurationPageId());
        model.setSourceContentType("CurationPageContent");

        // Orientation is read on every bind, so after rotation new binds size covers from the
        // other screen dimension.
        setupImageCover(curationPagesMetadata, listener.getBaseActivity().getResources().getDisplayMetrics(), listener.getBaseActivity().getResources().getConfiguration().orientation);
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

    private void setupImageCover(CurationPagesMetadata metadata, DisplayMetrics displayMetrics, int orientation) {
        int dimension;

        // Portrait uses the screen width in pixels, and any other orientation uses the height.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            dimension = displayMetrics.widthPixels;
        } else {
            dimension = displayMetrics.heightPixels;
        }

        // The size string divides that dimension: extra-small by 5, small by 4, large by 2, and
        // medium or any unlisted size by 3. For example, a 1080px-wide portrait screen with
        // "small" gives 1080 / 4 = 270px.
        switch (metadata.getSize(isOnMorePage)) {
            case "extra-small":
                dimension = dimension / 5;
                break;
            case "small":
                dimension = dimension / 4;
                break;
            case "large":
                dimension = dimension / 2;
                break;
            case "medium":
            default:
                dimension = dimension / 3;
                break;
        }

        // Width and height get the same value, keeping the cover square.
        binding.imgCover.getLayoutParams().width = dimension;
        binding.imgCover.getLayoutParams().height = dimension;

        // With a shadow, padding is 6dp for extra-small and 8dp for small. It stays 12dp for
        // medium, large and anything else, and is converted to pixels before use.
        if (metadata.isShowShadow(isOnMorePage)) {
            int padding = 12;
            switch (metadata.getSize(isOnMorePage)) {
                case "extra-small":
                    padding = 6;
                    break;
                case "small":
                    padding = 8;
                    break;
                case "medium":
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

        setupInfoSize(metadata.getSize(isOnMorePage));
        setupTextVisibility(lineNumber);
    }

    private void setupInfoSize(String size) {
        // Text size steps with cover size: 11sp for extra-small, 12sp for small, 14sp for large,
        // and 13sp for medium or any unlisted size.
        switch (size) {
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
        // Both line reads below need at least two entries in getLines(), or get throws.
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
