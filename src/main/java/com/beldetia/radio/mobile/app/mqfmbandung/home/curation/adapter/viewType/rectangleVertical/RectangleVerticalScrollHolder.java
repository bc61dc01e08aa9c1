/*
 * Binds one curation item as a cover image with up to two text lines, all sized and styled from
 * the curation page metadata. onBindViewHolder tags the item with its source, then runs
 * setupImageCover, setupInfoText and bindData in that order, and finally attaches the click and
 * long-click handlers. The only shared state is the view binding and the inherited isOnMorePage
 * flag, which picks which metadata values apply. Holders are reused, so each branch sets every
 * constraint, padding, colour and visibility it touches, so no setting from an earlier item
 * carries over.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.rectangleVertical;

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
import com.beldetia.radio.mobile.app.mqfmbandung.databinding.CurationItemRectangleVertScrollBinding;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.FontHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.PixelHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.helper.image.BitmapHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.CurationAdapter;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.adapter.viewType.ShadowHelper;
import com.beldetia.radio.mobile.app.mqfmbandung.home.curation.viewholder.BaseCurationItemHolder;

public class RectangleVerticalScrollHolder extends BaseCurationItemHolder {

    /**
     * Set once in the constructor and used by every bind step below.
     */
    private CurationItemRectangleVertScrollBinding binding;

    /**
     * The bold font is applied once here when the holder is created, not on every bind.
     */
    private RectangleVerticalScrollHolder(CurationItemRectangleVertScrollBinding binding, boolean onMorePage) {
        super(binding.getRoot(), onMorePage);
        this.binding = binding;

        FontHelper.Bold(binding.getRoot().getContext(), binding.tvLine1);
    }

    /**
     * Convenience form that treats the item as not being on the "more" page.
     */
    public RectangleVerticalScrollHolder(ViewGroup parent) {
        this(parent, false);
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the item view itself.
     */
    public RectangleVerticalScrollHolder(ViewGroup parent, boolean onMorePage) {
        this(
                CurationItemRectangleVertScrollBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
                onMorePage
        );
    }

    @Override
    public void onBindViewHolder(CurationPagesMetadata metadata, ModelWithAction item, int lineCount, View.OnClickListener onImageClick, View.OnClickListener ignored, CurationAdapter.CurationListener listener) {
        super.onBindViewHolder(metadata, item, lineCount, onImageClick, ignored, listener);

        // The cover first gets the bg_blur drawable, so a reused holder starts from the same
        // background before bindData requests this item's image.
        Glide.with(binding.imgCover)
                .load(R.drawable.bg_blur)
                .into(binding.imgCover);

        // This changes the item object itself, so any other code holding the same model sees this
        // page id and the fixed "CurationPageContent" type.
        item.setSourceContentId(metadata.getCurationPageId());
        item.setSourceContentType("CurationPageContent");

        DisplayMetrics dm = listener.getBaseActivity().getResources().getDisplayMetrics();
        int orientation = listener.getBaseActivity().getResources().getConfiguration().orientation;

        // Order matters: the text step sets the dim overlay's visibility after the cover step
        // sizes it, and bindData runs last so a TtxModel's colour fill is loaded after the
        // placeholder request.
        setupImageCover(metadata, dm, orientation);
        setupInfoText(metadata, item, dm, lineCount);
        bindData(item);

        binding.imgCover.setOnClickListener(onImageClick);

        // Returning true consumes the long press, so the normal click listener does not also fire.
        binding.imgCover.setOnLongClickListener(view -> {
            item.onLongClick(listener.getBaseActivity());
            return true;
        });
    }

    private void setupImageCover(CurationPagesMetadata metadata, DisplayMetrics dm, int orientation) {
        // Portrait uses widthPixels and landscape uses heightPixels, so the base is the device's
        // portrait width either way, e.g. 1080 for a 1080x2340 screen in both orientations.
        int screenwidth = 0;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenwidth = dm.widthPixels;
        } else {
            screenwidth = dm.heightPixels;
        }

        int shadowpadding = 5;
        int imageCoverSize = 0;

        // Maps the size name to a fraction of that base width and a shadow padding in dp; e.g.
        // "medium" on 1080 px gives 360 px with 5 dp, and any unknown name falls back to the same
        // one-third width.
        switch (metadata.getSize(isOnMorePage)) {
            case "extra-small":
                imageCoverSize = screenwidth / 5;
                shadowpadding = 4;
                break;

            case "small":
                imageCoverSize = screenwidth / 4;
                shadowpadding = 4;
                break;

            case "medium":
                imageCoverSize = screenwidth / 3;
                break;

            case "large":
                imageCoverSize = screenwidth / 2;
                shadowpadding = 6;
                break;

            default:
                imageCoverSize = screenwidth / 3;
                break;
        }

        // Only the width is set here; the height comes from the layout.
        binding.imgCover.getLayoutParams().width = imageCoverSize;

        // The shadow padding is converted to pixels only when the image is rounded; square images
        // get no padding.
        ShadowHelper.setupShadow(
                metadata,
                metadata.isImgRounded(isOnMorePage) ? PixelHelper.dpToPixel(shadowpadding, dm) : 0,
                isOnMorePage,
                binding.cardFrame,
                binding.imgCover,
                binding.viewDim
        );

        // With an outline, the dim overlay is inset by 1 dp on every side to match a 1 dp image
        // border; otherwise both are reset to zero so a reused holder drops an earlier outline.
        ConstraintLayout.LayoutParams dimParams = (ConstraintLayout.LayoutParams) binding.viewDim.getLayoutParams();
        if (metadata.isImgOutline(isOnMorePage)) {
            int dimOffset = PixelHelper.dpToPixel(1, dm);
            dimParams.setMargins(
                    dimOffset,
                    dimOffset,
                    dimOffset,
                    dimOffset
            );
            binding.imgCover.setBorderWidth((float) dimOffset);
        } else {
            dimParams.setMargins(0,0,0,0);
            binding.imgCover.setBorderWidth(0f);
        }
    }

    private void setupInfoText(CurationPagesMetadata metadata, ModelWithAction item, DisplayMetrics dm, int lineCount) {
        // Unknown alignment values reach the default label, which falls through to the centre
        // case.
        int textDisplayGravity = Gravity.CENTER;
        switch (metadata.getTextAlign(isOnMorePage)) {
            case "left":
                textDisplayGravity = Gravity.START;
                break;

            case "right":
                textDisplayGravity = Gravity.END;
                break;

            default:
            case "center":
                textDisplayGravity = Gravity.CENTER;
                break;
        }

        binding.tvLine1.setGravity(textDisplayGravity);
        binding.tvLine2.setGravity(textDisplayGravity);

        setupInfoSize(metadata.getSize(isOnMorePage));
        setupTextVisibility(lineCount);

        // This cast requires textContainer to be a direct child of a ConstraintLayout.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.textContainer.getLayoutParams();

        // A value of -1 clears that constraint, and each branch writes all four anchors so none
        // are left over from a previous bind.
        switch (metadata.getTextPosition(isOnMorePage)) {
            case "inside":
                binding.viewDim.setVisibility(View.VISIBLE);
                setupImageOverly(item);

                int padding = PixelHelper.dpToPixel(4, dm);
                // "top" anchors the text only to the cover's top, "bottom" only to its bottom, and
                // "middle" to both so it is centred; unknown values fall through to "middle",
                // which also drops the vertical padding.
                switch (metadata.getTextVertAlign(isOnMorePage)) {
                    case "top":
                        lp.topToBottom = -1;
                        lp.topToTop = binding.imgCover.getId();
                        lp.bottomToBottom = -1;
                        lp.bottomToTop = -1;

                        binding.textContainer.setPadding(padding, padding, padding, padding);
                        break;

                    default:
                    case "middle":
                        lp.topToBottom = -1;
                        lp.topToTop = binding.imgCover.getId();
                        lp.bottomToBottom = binding.imgCover.getId();
                        lp.bottomToTop = -1;

                        binding.textContainer.setPadding(padding, 0, padding, 0);
                        break;

                    case "bottom":
                        lp.topToBottom = -1;
                        lp.topToTop = -1;
                        lp.bottomToBottom = binding.imgCover.getId();
                        lp.bottomToTop = -1;

                        binding.textContainer.setPadding(padding, padding, padding, padding);
                        break;
                }

                break;

            default:
            case "outside":
                // Outside mode hides the overlay and anchors the text below the cover.
                binding.viewDim.setVisibility(View.GONE);
                // Top padding is 4 dp unless no lines are shown; bottom padding is 8 dp only when
                // lines are shown and the shadow is enabled.
                binding.textContainer.setPadding(
                        0,
                        // top padding
                        lineCount == 0 ? 0 : PixelHelper.dpToPixel(4, dm),
                        0,
                        // bottom padding
                        ( lineCount == 0 || !metadata.isShowShadow(isOnMorePage) ? 0 : PixelHelper.dpToPixel(8, dm) )
                );

                lp.topToBottom = binding.imgCover.getId();
                lp.topToTop = -1;
                lp.bottomToBottom = -1;
                lp.bottomToTop = -1;

                // The theme text colour is restored here because inside mode sets both lines to
                // white.
                binding.tvLine1.setTextColor(ThemeHelper.getColorAttr(binding.getRoot().getContext(), R.attr.colorText1));
                binding.tvLine2.setTextColor(ThemeHelper.getColorAttr(binding.getRoot().getContext(), R.attr.colorText1));

                break;
        }
    }

    /**
     * Text grows from 11 to 14 sp with the size name; an unknown name gets 13 sp, the same as
     * "medium", matching the cover's fallback width.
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

            case "medium":
                binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                break;

            case "large":
                binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;

            default:
                binding.tvLine1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                binding.tvLine2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                break;
        }
    }

    /**
     * Any count other than 0 or 1, including negative values, shows both lines.
     */
    private void setupTextVisibility(int lineCount) {
        switch (lineCount) {
            // no lines
            case 0:
                binding.tvLine1.setVisibility(View.GONE);
                binding.tvLine2.setVisibility(View.GONE);
                break;

            // title only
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
     * Sets a black overlay and white text first, so those defaults stay if the item is not a
     * TtxModel or its colour cannot be used.
     */
    private void setupImageOverly(ModelWithAction item) {
        binding.viewDim.setImageBitmap(BitmapHelper.fromColor(Color.BLACK));
        binding.tvLine1.setTextColor(Color.WHITE);
        binding.tvLine2.setTextColor(Color.WHITE);

        if (item instanceof TtxModel) {
            TtxModel ttx = (TtxModel) item;

            // The item's colour is used only when its string is longer than one character; if
            // parsing it throws, the black overlay set above is kept.
            try {
                binding.viewDim.setImageBitmap(
                        ttx.getColor().length() > 1 ?
                                BitmapHelper.fromColor(Color.parseColor(ttx.getColor())) :
                                BitmapHelper.fromColor(Color.BLACK)
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the item's image load into the cover through PlaceholderUtil, passing both the
     * placeholder and the 300 image.
     */
    private void bindData(ModelWithAction item) {
        PlaceholderUtil.into(
                binding.imgCover.getContext(),
                item.getImages().getPlaceholder(),
                item.getImages().getImage300(),
                binding.imgCover
        );
        // Expects the item's lines list to hold at least two entries, because both indexes are
        // read whatever lineCount is.
        binding.tvLine1.setText(item.getLines().get(0));
        binding.tvLine2.setText(item.getLines().get(1));

        if (item instanceof TtxModel) {
            TtxModel ttx = (TtxModel) item;

            // An image300 value shorter than three characters counts as no image, so the cover is
            // filled with a solid bitmap of the item's colour instead.
            if (ttx.getImages().getImage300().isEmpty() || ttx.getImages().getImage300().length() < 3) {
                // text only
                try {
                    Glide.with(binding.imgCover.getContext())
                            .load(BitmapHelper.fromColor(Color.parseColor(ttx.getColor())))
                            .into(binding.imgCover);
                } catch (Exception e) {
                    // If the colour cannot be parsed, the cover falls back to the app's
                    // colorPrimary.
                    Glide.with(binding.imgCover.getContext())
                            .load(BitmapHelper.fromColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorPrimary)))
                            .into(binding.imgCover);

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Intentionally empty: this view type has nothing to update when selection completes.
     */
    @Override
    public void onSelectCompleted(boolean isSeeMoreVisible) {
    }
}
