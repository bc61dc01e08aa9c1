/*
 * Binds one curation item as a cover image with up to two text lines, sized and styled from the
 * page metadata. onBindViewHolder gathers display metrics and orientation from the listener's
 * activity, then passes them to setupImageCover (width, shadow, outline) and setupInfoText
 * (alignment, text size, visible lines, text placement). bindData then loads the item's image and
 * text. For TtxModel items that have no usable image, the item's color string is drawn as a solid
 * cover. The "inside" text position relies on setupImageOverly to tint the dim layer and set the
 * text color.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.longRectangle;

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
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.ModelWithAction;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.curation.CurationPagesMetadata;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.TtxModel;
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.CurationItemLongRectangleScrollBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.image.BitmapHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.ShadowHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;

public class LongRectangleScrollHolder extends BaseCurationItemHolder {
    CurationItemLongRectangleScrollBinding binding;

    /**
     * Makes tvLine1 bold once, when the holder is created, so rebinding a recycled holder does not
     * repeat it.
     */
    private LongRectangleScrollHolder(CurationItemLongRectangleScrollBinding binding, boolean isOnMorePage) {
        super(binding.getRoot(), isOnMorePage);
        this.binding = binding;
        FontHelper.Bold(binding.getRoot().getContext(),binding.tvLine1);
    }

    public LongRectangleScrollHolder(ViewGroup parent) {
        this(parent, false);
    }

    /**
     * Inflates without attaching to the parent, because the RecyclerView attaches the item view
     * itself.
     */
    public LongRectangleScrollHolder(ViewGroup parent, boolean isOnMorePage) {
        this(CurationItemLongRectangleScrollBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), isOnMorePage);
    }

    /**
     * Calls super first, then tags the item with the curation page id and the source type
     * "CurationPageContent" before any listener can use it.
     */
    @Override
    public void onBindViewHolder(CurationPagesMetadata metaData, ModelWithAction item, int position,
                                 View.OnClickListener onClickListener, View.OnClickListener onSeeAllClickListener, CurationAdapter.CurationListener curationListener) {
        super.onBindViewHolder(metaData, item, position, onClickListener, onSeeAllClickListener, curationListener);
        // Shows the blur drawable straight away; bindData later starts a second Glide load into
        // the same view, and Glide swaps it in once it finishes.
        Glide.with(binding.imgCover).load(R.drawable.bg_blur).into(binding.imgCover);
        item.setSourceContentId(metaData.getCurationPageId());
        item.setSourceContentType("CurationPageContent");

        DisplayMetrics displayMetrics = curationListener.getBaseActivity().getResources().getDisplayMetrics();
        int orientation = curationListener.getBaseActivity().getResources().getConfiguration().orientation;

        this.setupImageCover(metaData, displayMetrics, orientation);
        this.setupInfoText(metaData, item, displayMetrics, position);

        bindData(item);

        binding.imgCover.setOnClickListener(onClickListener);
        // Returning true consumes the long press, so the click listener on the cover does not also
        // fire.
        binding.imgCover.setOnLongClickListener(v -> {
            item.onLongClick(curationListener.getBaseActivity());
            return true;
        });
    }

    /**
     * Sets the cover width to a fraction of the portrait-width dimension. In landscape it uses
     * heightPixels, so the tiles keep the same size after rotation. For example, a width of 1080
     * px gives 270 px for "small" and 540 px for "large".
     */
    private void setupImageCover(CurationPagesMetadata metaData, DisplayMetrics displayMetrics, int orientation) {
        int deviceWidth;
        int marginDp = 5;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            deviceWidth = displayMetrics.widthPixels;
        } else {
            deviceWidth = displayMetrics.heightPixels;
        }

        // Size keys other than the four listed fall through to "medium", which divides the width
        // by 3 and uses a 5dp margin.
        switch (metaData.getSize(isOnMorePage)) {
            case "extra-small":
                marginDp = 4;
                deviceWidth /= 5;
                break;
            case "small":
                marginDp = 4;
                deviceWidth /= 4;
                break;
            case "large":
                marginDp = 6;
                deviceWidth /= 2;
                break;
            case "medium":
            default:
                marginDp = 5;
                deviceWidth /= 3;
                break;
        }

        // Only the width is changed; the height comes from the layout.
        binding.imgCover.getLayoutParams().width = deviceWidth;

        // The dp margin is passed to the shadow setup only for rounded images; unrounded images
        // get a margin of 0.
        if (metaData.isImgRounded(isOnMorePage)) {
            int margin = PixelHelper.dpToPixel(marginDp, displayMetrics);
            ShadowHelper.setupShadow(metaData, margin, isOnMorePage, binding.cardFrame, binding.imgCover, binding.viewDim);
        } else {
            ShadowHelper.setupShadow(metaData, 0, isOnMorePage, binding.cardFrame, binding.imgCover, binding.viewDim);
        }

        // With an outline, the dim overlay is inset by the same 1dp pixel value used as the border
        // width, so the overlay ends where the border begins; without one, both are reset to zero
        // for recycled views.
        ConstraintLayout.LayoutParams overlyParams = (ConstraintLayout.LayoutParams) binding.viewDim.getLayoutParams();
        if (metaData.isImgOutline(isOnMorePage)) {
            int margin = PixelHelper.dpToPixel(1.0F, displayMetrics);
            overlyParams.setMargins(margin, margin, margin, margin);
            binding.imgCover.setBorderWidth((float) margin);
        } else {
            overlyParams.setMargins(0, 0, 0, 0);
            binding.imgCover.setBorderWidth(0f);
        }
    }

    private void setupInfoText(CurationPagesMetadata metaData, ModelWithAction item, DisplayMetrics displayMetrics, int position) {
        int gravity;

        // Unknown alignment values fall back to centered text.
        switch (metaData.getTextAlign(isOnMorePage)) {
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

        // Text size follows the same size key as the cover width, so larger tiles get larger text.
        this.setupInfoSize(metaData.getSize(isOnMorePage));
        this.setupTextVisibility(position);

        ConstraintLayout.LayoutParams textContainerParam = (ConstraintLayout.LayoutParams) binding.textContainer.getLayoutParams();

        // "inside" places the text over the image with a dim layer; "outside" and any other value
        // places the text below the image and hides the dim layer.
        switch (metaData.getTextPosition(isOnMorePage)) {
            case "inside":
                binding.viewDim.setVisibility(View.VISIBLE);

                this.setupImageOverly(item);

                int padding = PixelHelper.dpToPixel(4.0F, displayMetrics);

                switch (metaData.getTextVertAlign(isOnMorePage)) {
                    case "top":
                        // -1 is ConstraintLayout's unset value. Each case clears all four vertical
                        // constraints it does not use, because a recycled holder may still carry
                        // constraints from an earlier binding.
                        textContainerParam.topToBottom = -1;
                        textContainerParam.topToTop = binding.imgCover.getId();
                        textContainerParam.bottomToBottom = -1;
                        textContainerParam.bottomToTop = -1;

                        binding.textContainer.setPadding(padding, padding, padding, padding);
                        break;
                    case "bottom":
                        textContainerParam.topToBottom = -1;
                        textContainerParam.topToTop = -1;
                        textContainerParam.bottomToBottom = binding.imgCover.getId();
                        textContainerParam.bottomToTop = -1;

                        binding.textContainer.setPadding(padding, padding, padding, padding);
                        break;
                    // Pinning both top and bottom to the image centers the text vertically, so
                    // only horizontal padding is applied here.
                    case "middle":
                    default:
                        textContainerParam.topToBottom = -1;
                        textContainerParam.topToTop = binding.imgCover.getId();
                        textContainerParam.bottomToBottom = binding.imgCover.getId();
                        textContainerParam.bottomToTop = -1;

                        binding.textContainer.setPadding(padding, 0, padding, 0);
                }
                break;
            case "outside":
            default:
                binding.viewDim.setVisibility(View.GONE);

                // Position 0 gets no padding at all. Other positions get 4dp on top, and 8dp at
                // the bottom only when the shadow is shown.
                binding.textContainer.setPadding(0,
                        position == 0 ? 0 : PixelHelper.dpToPixel(4.0F, displayMetrics),
                        0,
                        position == 0 || !metaData.isShowShadow(isOnMorePage) ? 0 : PixelHelper.dpToPixel(8.0F, displayMetrics));

                // Anchors the text container just under the image.
                textContainerParam.topToBottom = binding.imgCover.getId();
                textContainerParam.topToTop = -1;
                textContainerParam.bottomToBottom = -1;
                textContainerParam.bottomToTop = -1;

                // Restores the theme text color, because the "inside" branch may have set white on
                // this recycled view.
                binding.tvLine1.setTextColor(ThemeHelper.getColorAttr(binding.getRoot().getContext(), R.attr.colorText1));
                binding.tvLine2.setTextColor(ThemeHelper.getColorAttr(binding.getRoot().getContext(), R.attr.colorText1));
        }
    }

    /**
     * Maps the size key to sp values: extra-small 11, small 12, medium or unknown 13, large 14.
     */
    private void setupInfoSize(String size) {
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
                break;
        }
    }

    /**
     * Uses the adapter position, not the item data, to choose visible lines: position 0 shows
     * none, position 1 shows only the first line, and any later position shows both.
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
     * Always sets black first, so every binding starts from a known overlay and a recycled view
     * never keeps the previous item's tint.
     */
    private void setupImageOverly(ModelWithAction item) {
        binding.viewDim.setImageBitmap(BitmapHelper.fromColor(Color.BLACK));
        binding.tvLine1.setTextColor(Color.WHITE);
        binding.tvLine2.setTextColor(Color.WHITE);

        if (item instanceof TtxModel) {
            TtxModel ttx = (TtxModel) item;

            try {
                // Uses the item's color only when the string is longer than one character. A parse
                // failure, or any other exception here, is caught and leaves the black overlay in
                // place.
                binding.viewDim.setImageBitmap((ttx.getColor().length() > 1 ? BitmapHelper.fromColor(Color.parseColor(ttx.getColor())) : BitmapHelper.fromColor(Color.BLACK)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects getLines() to hold at least two entries, because indexes 0 and 1 are read whether or
     * not the lines are visible.
     */
    private void bindData(ModelWithAction item) {
        PlaceholderUtil.into(binding.imgCover.getContext(), item.getImages().getPlaceholder(),item.getImages().getImage300(), binding.imgCover);
        binding.tvLine1.setText(item.getLines().get(0));
        binding.tvLine2.setText(item.getLines().get(1));

        if (item instanceof TtxModel) {
            final TtxModel ttx = (TtxModel) item;

            // Image URLs shorter than 3 characters, including empty ones, count as missing, so the
            // item's color is drawn as a solid cover instead.
            if (ttx.getImages().getImage300().isEmpty() || ttx.getImages().getImage300().length() < 3) {
                try {
                    // This load replaces the placeholder load started just above.
                    Glide.with(binding.imgCover.getContext()).load(BitmapHelper.fromColor(Color.parseColor(ttx.getColor()))).into(binding.imgCover);
                } catch (Exception e) {
                    // If the color cannot be parsed, the app's primary color is used as the solid
                    // cover.
                    Glide.with(binding.imgCover.getContext()).load(BitmapHelper.fromColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorPrimary))).into(binding.imgCover);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Selection state does not change this layout, so the callback does nothing.
     */
    @Override
    public void onSelectCompleted(boolean isSelected) {

    }

}
